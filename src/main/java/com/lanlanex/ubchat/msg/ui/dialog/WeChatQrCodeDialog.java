/*
 * Shows another user's WeChat QR code and lets the user save it. The constructor stores the user
 * and context before calling initView, because initView loads the image immediately.
 */
package com.lanlanex.ubchat.msg.ui.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.SavePhotoUtil;
import com.lanlanex.ubchat.msg.R;

public class WeChatQrCodeDialog extends BaseDialog {

    private Context context;
    private ImageView ivCode;
    private UserEntity userEntity;

    public WeChatQrCodeDialog(@NonNull Context context, UserEntity userEntity) {
        super(context);
        this.userEntity = userEntity;
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_wechat_qr_code_tips);
        ivCode = (ImageView) findViewById(R.id.iv_wx_code);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // getWechat() serves as the image source for both display and saving. userEntity must be
        // non-null, because it is dereferenced during construction.
        ImageLoaderManager.getInstance().loadImage(context, userEntity.getWechat(), ivCode);
        findViewById(R.id.rtv_save).setOnClickListener(v -> {
            //  Save
            SavePhotoUtil.instance.saveImage(context, userEntity.getWechat());
            dismiss();
        });
    }
}

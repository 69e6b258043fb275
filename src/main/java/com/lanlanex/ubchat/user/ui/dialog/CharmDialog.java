/*
 * Shows another user's charm card, with their avatar, credit level, credit value and credit title
 * taken from a UserInfoDataEntity. It has a close button and can also be closed with the back key
 * or by touching outside it.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.compress.ImageLoader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.UserInfoDataEntity;

public class CharmDialog extends BaseDialog {

    public CharmDialog(UserInfoDataEntity entity , Context context) {
        super(context);
        setContentView(R.layout.vv_userdialog_charm_other);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView(context, entity);
    }

    private void initView(Context context, UserInfoDataEntity entity) {
        ImageView img = findViewById(R.id.img_til);
        TextView charm_num = findViewById(R.id.tv_charm_num);
        TextView num = findViewById(R.id.tv_num);
        TextView title = findViewById(R.id.tv_title);
        // A null entity leaves the texts and image as the layout defines them; only the close
        // button is wired.
        if(entity!=null){
            // The level gets a prefix, so level 5 shows as "LV.5".
            charm_num.setText("LV."+entity.getCredit_level());
            num.setText(entity.getCredit());
            ImageLoader.ImageLoaderManager.getInstance().loadListImage(context, entity.getHeadimage(), img);
            title.setText(entity.getCredit_title());
        }
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}

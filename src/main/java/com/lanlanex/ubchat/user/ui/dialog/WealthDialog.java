/*
 * Shows a user's wealth level, wealth value, title and image from a UserInfoDataEntity. The close
 * icon, the back key and a tap outside all close it. With null data, all four views keep their
 * layout defaults and only the close handler is set.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.UserInfoDataEntity;

public class WealthDialog extends BaseDialog {

    public WealthDialog(UserInfoDataEntity data,@NonNull Context context) {
        super(context);
        setContentView(R.layout.vv_userdialog_wealth_other);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView(context,data);
    }
    private void initView(Context context, UserInfoDataEntity data) {
        ImageView img_til = findViewById(R.id.img_til);

        TextView tv_wealth_num = findViewById(R.id.tv_wealth_num);
        TextView tv_num = findViewById(R.id.tv_num);
        TextView tv_title = findViewById(R.id.tv_title);

        if(data!=null){
            // The level is prefixed with "LV."; for example, level 5 shows "LV.5".
            tv_wealth_num.setText("LV."+data.getWealth_level());
            tv_num.setText(data.getWealth());
            tv_title.setText(data.getWealth_title());
            // The image is loaded from the entity's head image URL into img_til.
            ImageLoaderManager.getInstance().loadListImage(context,data.getHeadimage(),img_til);

        }



        // Close is wired regardless of data, so the dialog can always be closed from its icon.
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}

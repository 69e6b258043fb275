package com.lanlanex.ubchat.user.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.dialog.BadgeDialogs;

@SuppressWarnings("SameParameterValue")
public class HeadTipDialogs {


    public static final class HeadTipDialog extends LegacyDialogs.LegacyDialogBuilder<BadgeDialogs.BadgeDialog> {

        /**
         * The only view with a click handler; it both closes the dialog and notifies the caller.
         */
        private TextView iknowView;

        private TextView wrong1Image;
        private TextView wrong2Image;
        private TextView wrong3Image;
        private TextView wrong4Image;

        /**
         * The single image set with setImageResource; the four wrong views get backgrounds
         * instead.
         */
        private ImageView centerImage;

        public HeadTipDialog(FragmentActivity activity, int sex, View.OnClickListener iknowViewOnClick) {
            super(activity);

            setupViews(iknowViewOnClick);
            setGenderImages(sex);
        }

        private void setGenderImages(int sex) {
            //女
            if (sex == 2) {
                centerImage.setImageResource(R.mipmap.iv_headtip_woman_ok);
                // The wrong views are TextViews, so their pictures are applied as backgrounds
                // rather than image resources.
                wrong1Image.setBackgroundResource(R.mipmap.img_hdtip_woman_wrong1);
                wrong2Image.setBackgroundResource(R.mipmap.img_hdtip_woman_wrong2);
                wrong3Image.setBackgroundResource(R.mipmap.img_hdtip_woman_wrong3);
                wrong4Image.setBackgroundResource(R.mipmap.img_hdtip_woman_wrong4);
            } else {
                centerImage.setImageResource(R.mipmap.iv_headtip_man_ok);
                wrong1Image.setBackgroundResource(R.mipmap.img_hdtip_man_wrong1);
                wrong2Image.setBackgroundResource(R.mipmap.img_hdtip_man_wrong2);
                wrong3Image.setBackgroundResource(R.mipmap.img_hdtip_man_wrong3);
                wrong4Image.setBackgroundResource(R.mipmap.img_hdtip_man_wrong4);
            }

        }

        private void setupViews(View.OnClickListener iknowViewOnClick) {
            setContentView(R.layout.dialog_changehead_tips);

            // Back-key cancel closes the dialog without calling iknowViewOnClick, since only
            // tv_iknow invokes it.
            setCancelable(true);

            centerImage = findViewById(R.id.iv_center);

            wrong1Image = findViewById(R.id.iv_wrong_1);
            wrong2Image = findViewById(R.id.iv_wrong_2);
            wrong3Image = findViewById(R.id.iv_wrong_3);
            wrong4Image = findViewById(R.id.iv_wrong_4);

            iknowView = findViewById(R.id.tv_iknow);

            iknowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss happens first, so the caller's listener runs after the dialog has
                    // started closing.
                    dismiss();
                    iknowViewOnClick.onClick(v);
                }
            });

        }
    }

}

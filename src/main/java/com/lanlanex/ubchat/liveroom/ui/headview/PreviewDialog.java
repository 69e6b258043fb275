/*
 * Shows a centred dialog that previews a room background image with a close button. The caller
 * constructs the Builder and then calls setEssenceSelectRoomEntity to load the picture.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.EssenceSelectRoomEntity;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.ApplyMicDialogHolder;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

/**
 * Has no members of its own; the dialog is built through the nested Builder.
 */
public class  PreviewDialog extends DialogFragment {

    public static final class Builder
            extends LegacyDialogs.LegacyDialogBuilder<ApplyMicDialogHolder.ApplyMicDialog> {

        private final ImageView mIvContent;
        private final ImageView mIvClose;

        /**
         * Sets the centre gravity before the content view, then wires the close icon to dismiss
         * the dialog.
         */
        public Builder(FragmentActivity activity) {
            super(activity);
            setGravity(Gravity.CENTER);
            setContentView(R.layout.dialog_live_room_bg_preview);
            mIvContent = (ImageView) findViewById(R.id.iv_content);
            mIvClose = (ImageView) findViewById(R.id.iv_close);


            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDialog().dismiss();
                }
            });

        }


        /**
         * Builds the image URL from the entity id, a 290 by 516 dp size converted to pixels,
         * img_extend, and a fixed query prefix. It loads the image with a 10 dp value and a
         * placeholder drawable, and returns this so calls can be chained.
         */
        public Builder setEssenceSelectRoomEntity(EssenceSelectRoomEntity.ListBean entity) {
            ImageLoaderManager.getInstance().loadImageWithSizeAndPlaceholder(getContext()
                    ,RoomUtils.buildImageUrl(entity.getId(), ConvertUtils.dp2px(290),ConvertUtils.dp2px(516),entity.getImg_extend(),"?imageView2/1/w/")
                    ,mIvContent,DisplayUtils.DensityHelper.dpToPx(getContext(),10),R.drawable.dialog_load_room_bg);
            return this;
        }
    }
}

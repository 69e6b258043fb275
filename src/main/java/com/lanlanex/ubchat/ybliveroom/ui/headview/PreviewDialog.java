/*
 * Builds a centred dialog that previews a room's background image and has a close button. The
 * builder's constructor sets the layout and the close action. loadRoomBackground fills the image
 * and returns the builder so calls can be chained.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.u;
import com.lanlanex.ubchat.common.base.BaseDialogBuilder;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.utils.ScreenUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.EssenceSelectRoomEntity;
import com.lanlanex.ubchat.ybliveroom.ui.roomcontent.RoomContentPage;
import com.lanlanex.ubchat.ybliveroom.util.RoomUtils;

public class PreviewDialog extends DialogFragment {
    public static final class RoomBgPreviewBuilder extends BaseDialogBuilder.BaseBuilder<RoomContentPage.RoomContentItem> {
        private final ImageView bgImage;
        private final ImageView closeButton;

        public RoomBgPreviewBuilder(FragmentActivity activity) {
            super(activity);
            setGravity(Gravity.CENTER);
            setContentView(R.layout.dialog_live_room_bg_preview);
            // Both views are looked up once in the constructor and kept in final fields, so
            // loadRoomBackground can reach the image view later.
            bgImage = (ImageView) findViewById(R.id.iv_content);
            closeButton = (ImageView) findViewById(R.id.iv_close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getDialog is called when the click happens, so it dismisses whatever dialog
                    // has been created by then.
                    getDialog().dismiss();
                }
            });

        }

        public RoomBgPreviewBuilder loadRoomBackground(EssenceSelectRoomEntity.EssenceRoomItem room) {
            // The URL comes from RoomUtils.buildImageUrl, given the room's image, two size values,
            // the image type and a query prefix. The image is drawn with corners rounded by 10 dp,
            // converted to pixels, and the dialog_load_room_bg drawable is given as the
            // placeholder.
            ImageLoader.getInstance().loadRoundImage(getContext(), RoomUtils.buildImageUrl(room.getImage(), u.a(290.0f), u.a(516.0f), room.getImageType(), "?imageView2/1/w/"), bgImage, ScreenUtils.DpConverter.dp2px(getContext(), 10.0f), R.drawable.dialog_load_room_bg);
            return this;
        }

    }

}

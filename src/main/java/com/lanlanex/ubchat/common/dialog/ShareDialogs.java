/*
 * Builds a bottom-sheet share dialog listing four fixed platforms in one grid row, and broadcasts
 * the chosen platform on LiveBus under a caller-supplied key. The constructor fills the shares
 * list first, then sizes the grid's span to its length and gives the same list to the adapter, so
 * adapter positions index shares directly. Picking a platform does not close the dialog; only the
 * cancel button does.
 */
package com.lanlanex.ubchat.common.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.adapter.LiveRoomShareAdapter;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs.LegacyDialogBuilder;
import com.lanlanex.ubchat.common.umeng.Platform;
import com.lanlanex.ubchat.common.umeng.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogs {

    public static class ShareBuilder extends LegacyDialogBuilder<ShareBuilder> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

        /**
         * Filled once by addPlatforms; its order defines both the grid columns and the
         * position-to-platform lookup in onItemClick.
         */
        final List<ShareBean> shares = new ArrayList<>();
        private final TextView titleView, cancelView;
        private final LiveRoomShareAdapter adapter;
        private String eventKey;
        private final RecyclerView platformList;

        public ShareBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_share);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            platformList = findViewById(R.id.rv_platform);
            cancelView = findViewById(R.id.tv_cancel);
            titleView = findViewById(R.id.tv_title);
            addPlatforms();
            adapter = new LiveRoomShareAdapter(getContext());
            // Span count equals shares.size(), 4 here, so all platforms sit in one row; if
            // addPlatforms ran after this line the span would be 0, which GridLayoutManager
            // rejects.
            platformList.setLayoutManager(new GridLayoutManager(getContext(), shares.size()));
            platformList.setAdapter(adapter);
            platformList.setItemAnimator(null);
            adapter.addData(shares);
            cancelView.setOnClickListener(this);
            adapter.setOnItemClickListener(this);
        }

        public ShareBuilder setTitle(String title) {
            // Null or empty titles are ignored, keeping whatever text the layout defines.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            return this;
        }

        /**
         * The key under which onItemClick posts; it stays null unless this is called.
         */
        public ShareBuilder setEventKey(String eventKey) {
            this.eventKey = eventKey;
            return this;
        }

        private void addPlatforms() {
            shares.add(new ShareBean(R.mipmap.live_room_icon_wechat, getString(R.string.share_platform_wechat), Platform.WECHAT, false));
            shares.add(new ShareBean(R.mipmap.live_room_icon_circle_of_friends, getString(R.string.share_platform_friend_wechat), Platform.CIRCLE, false));
            shares.add(new ShareBean(R.mipmap.live_room_icon_qq, getString(R.string.share_platform_qq), Platform.QQ, false));
            shares.add(new ShareBean(R.mipmap.live_room_icon_qzone, getString(R.string.share_platform_qzone), Platform.QZONE, false));
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            // Dismisses the built dialog when one exists, otherwise falls back to the builder's
            // own dismiss.
            if (getDialog() != null) {
                getDialog().dismiss();
            } else dismiss();
        }


        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            // Looks up the platform by adapter position, e.g. position 2 posts Platform.QQ, and
            // leaves closing the dialog to whatever observes the event.
            LiveBus.getInstance().postValue(eventKey, shares.get(position).getSharePlatform());


        }
    }


}

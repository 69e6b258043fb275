/*
 * Builds a dialog anchored to the bottom of the screen that lists gift chat messages and reacts
 * when a row is tapped. The builder inflates the layout and sets up the list in its constructor.
 * setMessages stores a message list, and refresh then hands it to the adapter. Tapping a type 8
 * message fills in and shows a reusable gift detail dialog. Tapping a type 131 message posts a
 * LiveBus event about the sender. Both taps then dismiss this list.
 */
package com.lanlanex.ubchat.ybliveroom.ui.roomcontent;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.BaseDialogBuilder;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.ybliveroom.data.model.chat.GiftMsgBodyEntity;
import com.lanlanex.ubchat.ybliveroom.data.model.chat.GiftMsgMoreBodyEntity;
import com.lanlanex.ubchat.ybliveroom.ui.chat.GiftDetailDialog;
import com.lanlanex.ubchat.ybliveroom.ui.chat.RoomChatRecyclerAdapter;
import com.lanlanex.ubchat.ybliveroom.ui.roomcontent.adapter.GiftListAdapter;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;

import java.util.List;

/**
 * 礼物记录弹窗
 */

public class GiftListDialog extends DialogFragment {

    /**
     * Does all of its setup in the constructor, so the list and its click handling are ready
     * before any messages arrive.
     */
    public final static class GiftListBuilder extends BaseDialogBuilder.BaseBuilder<RoomContentPage.RoomContentItem> {

        private GiftListAdapter adapter;
        private RecyclerView recyclerView;
        List<ChatMsgEntity> messages;
        /**
         * Created on the first type 8 tap and then kept, so later taps reuse the same detail
         * dialog instead of building a new one.
         */
        private GiftDetailDialog.GiftDetailBuilder giftDetailDialog;

        public GiftListBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_gift_list);
            setAnimStyle(BaseDialog.DialogStyle.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            initRecyclerView();
        }

        private void initRecyclerView() {
            recyclerView = findViewById(R.id.rv_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setStackFromEnd(true);
            // Reverse layout places adapter position 0 at the bottom edge, and later positions
            // stack upward from it.
            layoutManager.setReverseLayout(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                    .color(getResources().getColor(R.color.room_color_F1F1F1))
                    .build());
            adapter = new GiftListAdapter();
            // Declares that the list's own size does not change with adapter content, so data
            // changes do not trigger a re-measure of the RecyclerView.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            setGiftListItemClickListener();
        }

        private void setGiftListItemClickListener() {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    ChatMsgEntity item = adapter.getItem(i);
                    // Message types other than 8 and 131 have no case, so tapping them does
                    // nothing and the list stays open.
                    switch (item.msghead.getMsgType()) {
                        case 8: //礼物消息

                            GiftMsgBodyEntity giftMsg = (GiftMsgBodyEntity) item.msgbody;
                            // The detail builder must exist before showGiftNotice writes to it. On
                            // the first tap the builder's show() is called, and on later taps its
                            // existing dialog is shown again.
                            if (giftDetailDialog == null) {
                                giftDetailDialog = new GiftDetailDialog.GiftDetailBuilder(getActivity());
                                showGiftNotice(giftMsg);
                                giftDetailDialog.show();
                            } else {
                                showGiftNotice(giftMsg);
                                giftDetailDialog.getDialog().show();
                            }
                            getDialog().dismiss();
                            break;
                        case 131:
                            GiftMsgMoreBodyEntity giftMoreMsg = (GiftMsgMoreBodyEntity) item.msgbody;
                            // When the sender's stealth flag is 1, only a stealth-clicked event is
                            // posted, and the sender's uid is not sent out.
                            if (giftMoreMsg.getSender().getStealth()==1){
                                LiveBus.getDefault().postEvent((Object) LiveBusKeys.STEALTH_USER_CLICKED, true );
                            }else {
                                LiveBus.getDefault().postEvent(LiveBusKeys.OPEN_USER_PROFILE, giftMoreMsg.getSender().getUid());
                            }

                            getDialog().dismiss();
                            break;
                    }
                }
            });
        }

        private void showGiftNotice(GiftMsgBodyEntity giftMsg) {
            // The getter's values are passed before the sender's values, for both the ids and the
            // nicknames.
            giftDetailDialog.setUserIds(giftMsg.getGetter().getUid(), giftMsg.getSender().getUid());
            giftDetailDialog.setNicknames(resolveNickname(giftMsg.getGetter().getNickname()),
                    resolveNickname(giftMsg.getSender().getNickname()));
        }

        /**
         * If no user is logged in, the nickname is returned unchanged. Otherwise it is passed
         * through formatNickname together with the current user's own nickname.
         */
        private String resolveNickname(String nickname) {
            return UserManager.currentUser != null ? RoomChatRecyclerAdapter.formatNickname(nickname, UserManager.currentUser.getNickname()) : nickname;
        }

        /**
         * Only stores the reference, so nothing on screen changes until refresh is called.
         */
        public GiftListBuilder setMessages(List<ChatMsgEntity> messages) {
            this.messages = messages;
            return this;
        }

        /**
         * Hands the stored list to the adapter and replaces whatever it showed before. Call
         * setMessages first, or the previously stored list is shown again.
         */
        public GiftListBuilder refresh() {
            adapter.setNewData(messages);
            return this;
        }
    }

}

/*
 * Lets the user edit the room's announcement text and save it. On construction it requests the
 * current topic, and the ROOM_TOPIC observer fills the edit field with it. A text watcher keeps
 * toContent in step with the field and shows a count out of 300. The save button sends rid and
 * toContent through updateRoomTopic, and the UPDATE_ROOM_TOPIC reply shows a toast and closes the
 * dialog.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.TopicEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

public final class RoomAnnouncementDialog {

     public static final class Builder extends LegacyDialogs.LegacyDialogBuilder<Builder> {

        private final EditText ed_content;
        private final TextView tv_num_max;
        private RoomViewModel mRoomViewModel;

        /**
         * Room id used both for loading the topic and for saving it.
         */
        private int rid = 0;
        /**
         * Mirrors the edit field; it also changes when the loaded topic is set into the field,
         * because setText triggers the watcher. Pressing save before either happens sends an empty
         * string.
         */
        private String  toContent="";

        /**
         * viewModel must be a RoomViewModel, or the cast throws a ClassCastException.
         */
        public Builder(FragmentActivity activity,int rid, AbsViewModel viewModel) {
            super(activity);
            this.rid=rid;
            mRoomViewModel = (RoomViewModel) viewModel;
            setContentView(R.layout.dialog_upd_room_announcement);
            LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
            ll_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDialog().dismiss();
                }
            });
            ed_content = (EditText) findViewById(R.id.ed_content);
            tv_num_max = (TextView) findViewById(R.id.tv_num_max);
            TextView tv_bind = (TextView) findViewById(R.id.tv_bind);

            tv_bind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends whatever is typed, with no check here; the dialog stays open until the
                    // reply event arrives.
                    mRoomViewModel.updateRoomTopic(rid,toContent);
                }
            });

            ed_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The counter shows the current length, for example 42 characters gives
                    // "42/300"; this code only displays 300 and does not cut the text.
                    toContent = ed_content.getText().toString();
                    if (!TextUtils.isEmpty(toContent)) {
                        int number = ed_content.getText().length();
                        tv_num_max.setText(number + "/" + 300);
                    } else {
                        tv_num_max.setText("0/" + 300);
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // fetchTopic is called before the observers are added, so an answer that comes in after
            // construction still reaches them.
            mRoomViewModel.fetchTopic(rid);
            dataObserver(activity);
        }


         @Override
         public BaseDialog getDialog() {
             return super.getDialog();
         }

         /**
          * Both observers are bound to the activity, so they outlive this dialog; if the context
          * resolves to no LifecycleOwner, nothing is registered.
          */
         protected void dataObserver(Context mContext) {

            LifecycleOwner activity = AppUtils.asLifecycleOwner(mContext);
            if (activity != null) {
                LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_TOPIC, TopicEntity.class).observe(activity, new Observer<TopicEntity>() {
                    @Override
                    public void onChanged(TopicEntity entity) {
                        if(entity == null){
                            return;
                        }
                        // Both title and content must be non-empty; a topic with content but an
                        // empty title leaves the field blank.
                        if(!TextUtils.isEmpty(entity.getTopic_title()) && !TextUtils.isEmpty(entity.getTopic_content())){
                            ed_content.setText(entity.getTopic_content());
                        }
                    }
                });

                LiveBus.getInstance().getEvent(LiveEventKeys.UPDATE_ROOM_TOPIC, BaseResponse.class).observe(activity, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse response) {
                        if(response == null){
                            return;
                        }
                        // Only a non-empty message closes the dialog; the response code is not
                        // checked, and an empty message leaves the dialog open with no toast.
                        if(!TextUtils.isEmpty(response.getMessage())){
                            ToastHelper.showText(response.getMessage());
                            getDialog().dismiss();
                        }
                    }
                });
            }

        }
    }
}

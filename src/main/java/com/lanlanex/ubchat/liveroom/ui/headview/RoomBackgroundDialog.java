/*
 * Lets the user pick a room background from a horizontal list, preview it and save it.
 * Construction requests the list, and the ROOM_BACKGROUND_LIST observer builds a new adapter that
 * marks the current background. Tapping a tile selects it, enables the save icon and posts
 * ROOM_BACKGROUND_PREVIEW with the image URL. Saving sends the selected value through
 * setRoomBackImgFromBackgroundDialog, and a 200 reply closes the dialog. Any other way of closing
 * posts ROOM_BACKGROUND_DIALOG_DISMISS through onDismissListener.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomBgEntity;
import com.lanlanex.ubchat.liveroom.ui.headview.adapter.RoomBackgroundAdapter;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.List;

public final class RoomBackgroundDialog {

    public static final class Builder extends LegacyDialogs.LegacyDialogBuilder<Builder> implements View.OnClickListener {

        private RoomViewModel mRoomViewModel;

        private final RecyclerView recyclerView;
        private final ImageView img_bind;
        /**
         * Rebuilt on each list event. onClick can only run after a tile tap, because img_bind gets
         * its listener there, so by then this field is set.
         */
        private RoomBackgroundAdapter roomBackgroundAdapter;
        private int rid = 0;
        private String toContent = "";
        /**
         * Latest list from the bus; the item click handler indexes into it, so it must match the
         * adapter's data.
         */
        private List<RoomBgEntity.ListBean> list;

        public Builder(FragmentActivity activity,int rid, AbsViewModel viewModel) {
            super(activity);
            this.rid = rid;
            mRoomViewModel = (RoomViewModel) viewModel;
            setContentView(R.layout.dialog_background_room);
            recyclerView = (RecyclerView) findViewById(R.id.recy);
            img_bind = (ImageView) findViewById(R.id.img_bind);

            // Registered up front so that cancelling also posts the dismiss event; only a
            // successful save removes it.
            addOnDismissListener(onDismissListener);


            // Called with type 0 for this rid before the observers are added.
            mRoomViewModel.fetchRoomBackgrounds(rid+"",0);
            dataObserver(activity);
        }

         @Override
         public BaseDialog getDialog() {
             return super.getDialog();
         }

         protected void dataObserver(Context mContext) {

            // The observers stay bound to the activity and each opening builds a new builder, so a
            // builder whose dialog is closed leaves the results to the one shown.
            LifecycleOwner activity = AppUtils.asLifecycleOwner(mContext);
            if (activity != null) {
                LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_BACKGROUND_LIST, RoomBgEntity.class).observe(activity, new Observer<RoomBgEntity>() {
                    @Override
                    public void onChanged(RoomBgEntity entity) {
                        // The isShowing check keeps a closed builder's observer from touching
                        // views.
                        if(entity == null || !isShowing()){
                            return;
                        }
                        String currid = entity.getCurrid();
                        list = entity.getList();

                        // An empty list leaves the recycler view as it was.
                        if (list.size() > 0) {

                            // A currid of "0" builds the adapter with -1, so no tile is marked.
                            if(TextUtils.equals("0",currid)){

                                roomBackgroundAdapter = new RoomBackgroundAdapter(-1);

                            }else{
                                // If no id matches, the adapter is built with -1 and no tile is
                                // marked.
                                roomBackgroundAdapter = new RoomBackgroundAdapter(-1);
                                // The loop does not stop at a match, so with repeated ids the last
                                // one wins; for example, currid "5" with ids 3, 5, 8 builds the
                                // adapter with 1.
                                for (int i = 0 ;i<list.size();i++){
                                    if(TextUtils.equals(currid,list.get(i).getId()+"")){
                                        roomBackgroundAdapter = new RoomBackgroundAdapter(i);
                                    }
                                }
                            }



                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(roomBackgroundAdapter);

                            // Data is set after the adapter is attached, so the initial mark from
                            // the constructor applies to this list.
                            roomBackgroundAdapter.setNewData(entity.getList());

                            roomBackgroundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                    String img_url = list.get(i).getImg_url();
                                    roomBackgroundAdapter.setSelectPosi(i);

                                    // The save icon becomes clickable only after a tile is tapped,
                                    // and its background changes to the save artwork at the same
                                    // time.
                                    img_bind.setOnClickListener(Builder.this);
                                    img_bind.setBackgroundResource(R.mipmap.icon_baocun_room_background);

                                    LiveBus.getInstance().postEvent(LiveEventKeys.ROOM_BACKGROUND_PREVIEW,img_url);


                                }
                            });


                        }
                    }
                });

                LiveBus.getInstance().getEvent(LiveEventKeys.SET_ROOM_BACKGROUND, BaseResponse.class).observe(activity, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse response) {
                        if(response == null || !isShowing()){
                            return;
                        }
                        // Only code 200 closes the dialog; any other code is ignored without a
                        // toast.
                        if(response.getCode() == 200){
                            // Removed before dismiss so that a successful save does not also post
                            // ROOM_BACKGROUND_DIALOG_DISMISS.
                            getDialog().removeOnDismissListener(onDismissListener);
                            ToastHelper.showText(response.getMessage());
                            getDialog().dismiss();

                        }
                    }
                });
            }

        }

        /**
         * Posts true on ROOM_BACKGROUND_DIALOG_DISMISS whenever the dialog closes while this
         * listener is still attached.
         */
        private final BaseDialog.OnDismissListener onDismissListener = new BaseDialog.OnDismissListener() {
            @Override
            public void onDismiss(BaseDialog dialog) {
                LiveBus.getInstance().postEvent(LiveEventKeys.ROOM_BACKGROUND_DIALOG_DISMISS,true);
            }
        };
        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.img_bind) {
                // A value of 0 from the adapter sends nothing.
                int selectImg = roomBackgroundAdapter.getSelectImg();
                if(selectImg==0){
                    return;
                }
                // The selected value goes first and the room id second.
                mRoomViewModel.setRoomBackImgFromBackgroundDialog(selectImg,rid);
            }
        }
    }
}

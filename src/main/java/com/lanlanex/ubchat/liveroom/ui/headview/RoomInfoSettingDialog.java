/*
 * Builds an editing dialog for a room's announcement, name and cover, fills it from the server and
 * saves it back through RoomViewModel. The constructor wires the views, asks the view model for
 * the current room info, then observes the LiveBus ROOM_INFO_CHECK event, whose handler fills both
 * text fields and sets updPic. updPic is the one shared cover value: it holds either a remote URL
 * from that event or a local file path chosen through the picker. The confirm button uses the
 * cover's prefix to choose how to save. initSetUi runs on every edit, so the confirm button takes
 * its ready background once all three values are present.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.ypx.imagepicker.b_2;
import com.ypx.imagepicker.bean.ImageItem;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.network.inter.ResultCallback;
import com.lanlanex.ubchat.common.widget.RoundImageView;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.PermissionUtils2;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.chat.RoomInfoCheckEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.HashMap;

public final class RoomInfoSettingDialog {

    private final static String TAG = "RoomInfoSettingDialog";

    public final static class Builder extends LegacyDialogs.LegacyDialogBuilder<Builder> {

        private final ImageView img_back;
        private final TextView tv_num_max;
        private final EditText ed_content;
        private final EditText ed_room_name;
        private final ConstraintLayout cl_upd_pic;
        private final RoundImageView img_room_pic;
        private final LinearLayout ll_ok;


        private RoomViewModel mRoomViewModel;
        /**
         * Room id, sent as the "rid" string in both the info request and the update map.
         */
        private int rid = 0;
        /**
         * Cover source, empty until the room info arrives or a picture is picked; a value starting
         * with http is sent as is, anything else goes through compress-and-upload.
         */
        private String updPic = "";

        /**
         * The view model passed in must really be a RoomViewModel, since the cast below throws
         * ClassCastException for any other subclass.
         */
        public Builder(FragmentActivity activity, int rid, AbsViewModel absViewModel) {
            super(activity);
            this.rid = rid;
            this.mRoomViewModel = (RoomViewModel) absViewModel;

            setContentView(R.layout.dialog_info_setting_room);

            img_back = findViewById(R.id.img_back);
            ed_content = findViewById(R.id.ed_content);
            // The counter is updated in onTextChanged, so getText already holds the new content
            // when it is measured.
            ed_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    initSetUi();
                    // Example: 12 characters shows "12/300"; at 300 or more the counter keeps its
                    // last value and each further change shows the limit toast instead, while the
                    // colour is set either way.
                    if (ed_content.getText().length() < 300)
                        tv_num_max.setText(ed_content.getText().length() + "/" + 300);
                    else
                        ToastHelper.showText("房间公告最多300字");
                    tv_num_max.setTextColor(activity.getResources().getColor(R.color.color_80E7E4F9));
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Assigned after the watcher above is attached; the watcher reads it only on a text
            // change, and the first change comes after this constructor has set it, from the
            // room-info observer or from typing.
            tv_num_max = findViewById(R.id.tv_num_max);
            ed_room_name = findViewById(R.id.ed_room_name);
            // Name edits only re-check whether the confirm button can show its ready state.
            ed_room_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    initSetUi();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            cl_upd_pic = findViewById(R.id.cl_upd_pic);
            cl_upd_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goSelectUpdatePic();
                }
            });
            img_room_pic = findViewById(R.id.img_room_pic);

            ll_ok = findViewById(R.id.ll_ok);
            // Checks run in order: cover, then announcement, then name; the first empty one shows
            // its toast and returns, so no request is sent and no loading dialog appears.
            ll_ok.setOnClickListener(v -> {
                String content = ed_content.getText().toString();
                String titles = ed_room_name.getText().toString();

                if (TextUtils.isEmpty(updPic)) {
                    ToastHelper.showText("房间封面不能为空");
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    ToastHelper.showText("房间公告不能为空");
                    return;
                }

                if (TextUtils.isEmpty(titles)) {
                    ToastHelper.showText("房间名称不能为空");
                    return;
                }

                // Every value is sent as a string; rid is turned into text by concatenation, e.g.
                // 1024 becomes "1024".
                HashMap<String, String> map = new HashMap<>();
                map.put("rid", rid + "");
                map.put("content", content);
                map.put("title", titles);
                map.put("cover", updPic);

                // Both callbacks of either route close the loading dialog, so every finished
                // request clears it; success also closes this dialog, while failure keeps it open
                // for another try.
                LoadingDialog.showDefaultDialog(getActivity());
                // 封面为网络地址
                if (map.get("cover").startsWith("http")) {
                    mRoomViewModel.updateRoomInfo(map, new ResultCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            LoadingDialog.dismissDialog();
                            ToastHelper.showText(response.getMessage());
                            dismiss();
                        }

                        @Override
                        public void onFail(String errMsg) {
                            LoadingDialog.dismissDialog();
                            ToastHelper.showText(errMsg);
                        }
                    });

                } else {
                    // Any cover without the http prefix, such as a path returned by
                    // getRealPathFromURI, takes the compress-and-upload route with the same map.
                    mRoomViewModel.compressAndUploadCover(map, new ResultCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            LoadingDialog.dismissDialog();
                            ToastHelper.showText(response.getMessage());
                            dismiss();
                        }

                        @Override
                        public void onFail(String errMsg) {
                            LoadingDialog.dismissDialog();
                            ToastHelper.showText(errMsg);
                        }
                    });
                }
            });

            //请求房间信息
            HashMap<String, String> map = new HashMap<>();
            map.put("rid", rid + "");
            // Only the request is sent here; the result comes back later through the LiveBus event
            // observed below, not as a return value.
            mRoomViewModel.checkRoomInfo(map);
            dataObserver(activity);
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * Observes ROOM_INFO_CHECK for the lifetime of the owner derived from the context; when no
         * owner is found it returns without observing, so the form and updPic stay empty.
         */
        protected void dataObserver(Context context) {
            LifecycleOwner owner = AppUtils.asLifecycleOwner(context);
            if (owner == null) return;
            LiveBus
                    .getInstance()
                    .getLiveData(LiveEventKeys.ROOM_INFO_CHECK, RoomInfoCheckEntity.class)
                    .observe(owner, new Observer<RoomInfoCheckEntity>() {
                        @Override
                        public void onChanged(RoomInfoCheckEntity roomRedWealthListEntity) {
                            // A null event is ignored and leaves the current field values in
                            // place.
                            if (roomRedWealthListEntity == null) return;
                            // Setting the text fires both watchers, so initSetUi runs here while
                            // updPic still holds its earlier value.
                            ed_content.setText(roomRedWealthListEntity.getContent());
                            ed_room_name.setText(roomRedWealthListEntity.getR_name());
                            // The server's cover becomes the current cover and replaces any local
                            // path picked before.
                            updPic = roomRedWealthListEntity.getCover();
                            ImageLoaderManager.getInstance().loadImage(getActivity(), updPic, img_room_pic);
                            // Sets the counter directly, which also covers text of 300 or more
                            // that the watcher leaves unchanged.
                            tv_num_max.setText(ed_content.getText().length() + "/" + 300);
                        }
                    });
        }

        /**
         * Returns at the first empty value among announcement, name and cover; only when all three
         * are non-empty does it switch the confirm button to its ready background.
         */
        private void initSetUi() {
            if (TextUtils.isEmpty(ed_content.getText().toString())) {
                return;
            }
            if (TextUtils.isEmpty(ed_room_name.getText().toString())) {
                return;
            }
            if (TextUtils.isEmpty(updPic)) {
                return;
            }
            ll_ok.setBackgroundResource(R.drawable.bg_room_info_setting_ok_true);
        }

        /**
         * Opens the picker only when storage permission is held; otherwise it only requests
         * permission, and nothing here reopens the picker, so the user taps the cover area again.
         */
        private void goSelectUpdatePic() {
            if (PermissionUtils2.hasStoragePermission((Context) getActivity())) {
                showSelectPhotoDialog();
            } else {
                PermissionUtils2.requestStoragePermission(getActivity());
            }
        }

        private void showSelectPhotoDialog() {
            // Only the first item of a non-empty result list is used; a null or empty list leaves
            // the cover unchanged.
            b_2.b(getActivity(), list -> {
                if (list != null && list.size() > 0) {
                    ImageItem imagePath = list.get(0);
                    Uri uri = imagePath.getUri();
                    String imgPath = getRealPathFromURI(uri);
                    // Shows this dialog again if it is no longer showing when the picker result
                    // comes back.
                    if (false == getDialog().isShowing()) {
                        getDialog().show();
                    }
                    // An empty path keeps the previous cover and only shows a toast and logs the
                    // failure.
                    if (TextUtils.isEmpty(imgPath)) {
                        ToastHelper.showText("获取图片路径失败。");
                        AppLogger.i(TAG, "getRealPathFromURI is null");
                    } else {
                        updPic = imgPath;
                        initSetUi();
                        ImageLoaderManager.getInstance().loadImage(getActivity(), updPic, img_room_pic);
                    }
                }
            });
        }

        /**
         * Resolves a content URI to a file path. With no cursor it falls back to the URI's own
         * path; otherwise it reads the MediaStore DATA column of the first row. A missing column
         * or an empty cursor yields "", which the caller reports as a failure.
         */
        private String getRealPathFromURI(Uri contentUri) {
            String photoPath = "";
            ContentResolver resolver = getActivity().getContentResolver();
            Cursor cursor = resolver.query(contentUri, null, null, null, null);
            if (cursor == null) {
                photoPath = contentUri.getPath();
            } else {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (cursor.moveToFirst() && idx >= 0) {
                    photoPath = cursor.getString(idx);
                }
                // Closed on every path that got a cursor, after reading.
                cursor.close();
            }
            return photoPath;
        }
    }
}

/*
 * Edits two automatic replies, an opening reply (type 1) and a gift reply (type 2), and saves them
 * through MineViewModel, with each result delivered back on its own LiveBus event. On start both
 * replies are requested, and each entity that arrives fills its own views through setViewsContent.
 * Saving runs in one of two orders: with a newly picked photo, the image is uploaded first and its
 * upload event then starts both text saves; without one, both saves start at once. Each save
 * result raises the shared UP_LOAD_SUCCESS counter, and only when it reaches 2 does the screen
 * close the loading dialog and finish.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.image.GlideImageEngine;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.AutoGetDefaultResponseEntity;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;
import com.lanlanex.ubchat.user.utils.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class AutoResponseActivity extends AbstractCommonViewActivity<MineViewModel> implements View.OnClickListener {

    private EditText etFouceText;

    private EditText etGiftText;

    private TextView tvFouceNum;

    private TextView tvGiftNum;

    private Switch swAuto;

    private ImageView ivMedia;

    private ImageView ivAdd;

    private ImageView ivDelete;

    private TextView tvUpLoad;

    /**
     * Character cap enforced by both text watchers and shown as the right side of the length
     * counters.
     */
    private final int mMaxMun = 45;

    /**
     * Local path of a photo picked in this session, set only from the picker result. An image
     * already on the server, shown by setViewsContent, leaves it empty and so is not uploaded
     * again.
     */
    private String ImagePath;

    private Dialog loadingDialog;

    public volatile int loadedCount = 0;//已加载的回复数

    /**
     * Shared by the focus and gift save observers and reset to 0 when it reaches 2, so a later
     * save starts counting from zero.
     */
    public volatile int UP_LOAD_SUCCESS = 0;//上传成功的次数，两项都成功后结束

    /**
     * Taken from the loaded gift reply. When it is non-empty, a save without a new image sends "1"
     * as the gift save's fifth argument; otherwise it sends "0".
     */
    private String mResponseThird = "";

    /**
     * Sent with both saves: it becomes "1" after the delete icon is tapped and returns to "0" once
     * a new photo is picked.
     */
    private String isDelImg = "0";

    /**
     * Switch state read at save time, "1" when checked and "0" otherwise.
     */
    private String mStatus;


    @Override
    public int getLayoutId() {
        return R.layout.my_activity_auto_response;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
        initData();

    }

    private void initView() {
        setTitle("自动回复");
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(view -> {
            finish();
        });
        etFouceText = findViewById(R.id.et_fouce_text);
        etGiftText = findViewById(R.id.et_gift_text);
        tvFouceNum = findViewById(R.id.tv_fouce_number);
        tvGiftNum = findViewById(R.id.tv_gift_number);

        swAuto = findViewById(R.id.sw_auto_response);
        ivMedia = findViewById(R.id.iv_media);
        ivAdd = findViewById(R.id.iv_add_icon);
        ivDelete = findViewById(R.id.iv_delete_icon);
        tvUpLoad = findViewById(R.id.tv_upload);

        ivMedia.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvUpLoad.setOnClickListener(this);
        setEtListener();
    }

    /**
     * Each request's result comes back on its own event and is applied by the matching observer in
     * dataObserver, in whatever order the results arrive.
     */
    private void initData() {
        //1 开场 2礼物回复
        mViewModel.loadAutoResponseInfo(mViewModel.eventFocusResponse, String.valueOf(1));
        mViewModel.loadAutoResponseInfo(mViewModel.eventGiftResponse, String.valueOf(2));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_media) {
            selectPhoto(1);
        } else if (view.getId() == R.id.iv_delete_icon) {
            // With the path cleared, the next save skips the image upload, and isDelImg "1" tells
            // both saves that the image was removed.
            ImagePath = "";
            isDelImg = "1";
            ivMedia.setImageDrawable(null);
            ivAdd.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_upload) {
            upLoad();
        }
    }

    private void upLoad() {
        // The dialog opens before either branch, so every save path has to end in
        // dismissProgressDialog, which the result observers call.
        showProgressDialog("正在设置，请稍后..");
        // With a picked photo, the text saves wait for the eventImageUpload result so that the
        // gift save can carry the uploaded URL.
        if (!TextUtils.isEmpty(ImagePath)) {
            mViewModel.uploadAutoResponseImage(ImagePath, mViewModel.eventImageUpload, "2");

        } else {
            upLoadFouceInfo();
            // No image is sent, so the gift save gets an empty image and a flag from
            // mResponseThird: "1" if the loaded gift reply had a value there, "0" if not.
            if (!TextUtils.isEmpty(mResponseThird)) {
                upLoadGiftInfo("", "1");
            } else {
                upLoadGiftInfo("", "0");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the value that ends the picker chain in selectPhoto. Only the request code and a
        // non-null intent are checked, not the result code.
        if (requestCode == 101 && data != null) {
            isDelImg = "0";
            ivDelete.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            // Only the first entry is read, so the returned list must hold at least one photo.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            ImagePath = resultPhotos.get(0).path;
            ImageLoaderManager.getInstance().loadImage(this, ImagePath, ivMedia);
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The focus reply fills the opening text and the switch through setViewsContent; a null
        // entity is ignored.
        LiveBus.getInstance().getEvent(mViewModel.eventFocusResponse, AutoGetDefaultResponseEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                applyFocusResponse((AutoGetDefaultResponseEntity) o);
            }

            public void applyFocusResponse(AutoGetDefaultResponseEntity applyResult) {
                if (applyResult != null) {
                    String type = applyResult.getType();
                    String response_text = applyResult.getResponse_text();
                    String response_image = applyResult.getResponse_image();
                    String status = applyResult.getStatus();
                    setViewsContent(type, response_text, response_image, status);
                    loadedCount++;
                }
            }
        });
        LiveBus.getInstance().getEvent(mViewModel.eventGiftResponse, AutoGetDefaultResponseEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                applyGiftResponse((AutoGetDefaultResponseEntity) o);
            }

            public void applyGiftResponse(AutoGetDefaultResponseEntity applyResult) {
                if (applyResult != null) {
                    String type = applyResult.getType();
                    String response_text = applyResult.getResponse_text();
                    String response_image = applyResult.getResponse_image();
                    // Only the gift reply supplies mResponseThird, which upLoad reads later.
                    mResponseThird = applyResult.getResponse_third();
                    String status = applyResult.getStatus();
                    setViewsContent(type, response_text, response_image,status);
                    loadedCount++;
                }
            }
        });

        // Fires after uploadAutoResponseImage. Element 0 is the uploaded image URL, and element 1
        // is passed on unchanged as the gift save's fifth argument; then both saves start.
        LiveBus.getInstance().getEvent(mViewModel.eventImageUpload, List.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                applyUploadedInfo((List<String>) o);
            }

            public void applyUploadedInfo(List<String> applyResult) {
                if (applyResult != null) {
                    String resultUrl = applyResult.get(0);
                    String typeAndId = applyResult.get(1);
                    upLoadFouceInfo();
                    upLoadGiftInfo(resultUrl, typeAndId);
                }
            }
        });
        // Both save observers share UP_LOAD_SUCCESS, so finishing needs one non-null result from
        // each event; a null result is not counted.
        LiveBus.getInstance().getEvent(mViewModel.eventFocusUpload, String.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onUploadResult((String) o);
            }

            public void onUploadResult(String applyResult) {
                if (applyResult != null) {
                    UP_LOAD_SUCCESS++;
                    if (UP_LOAD_SUCCESS == 2) {
                        UP_LOAD_SUCCESS = 0;
                        dismissProgressDialog();
                        ToastHelper.showText("设置成功！");
                        finish();
                    }

                }
            }
        });
        // Counts the same way as the focus observer: whichever result arrives second dismisses the
        // dialog, shows the toast and finishes.
        LiveBus.getInstance().getEvent(mViewModel.eventGiftUpload, String.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onUploadResult((String) o);
            }

            public void onUploadResult(String applyResult) {
                if (applyResult != null) {
                    UP_LOAD_SUCCESS++;
                    if (UP_LOAD_SUCCESS == 2) {
                        UP_LOAD_SUCCESS = 0;
                        dismissProgressDialog();
                        ToastHelper.showText("设置成功！");
                        finish();
                    }

                }
            }
        });
    }


    /**
     * 上传开场白
     */
    private void upLoadFouceInfo() {
        String str = etFouceText.getText().toString().trim();
        // An empty trimmed text sets the text-delete flag to "1", and the empty string is still
        // passed along.
        String isDelText = str.length() == 0 ? "1" : "0";
        if (swAuto.isChecked()) {
            mStatus = "1";
        } else {
            mStatus = "0";
        }
        // Type "1" save: no image, a fifth argument fixed at "0", the status from the switch, and
        // both delete flags.
        mViewModel.modifyAutoResponseInfo(mViewModel.eventFocusUpload, String.valueOf(1), str, "", "0", mStatus, isDelText,isDelImg);

    }

    /**
     * 上传礼物回复
     */
    private void upLoadGiftInfo(String responImage, String resultTitle) {
        String str = etGiftText.getText().toString().trim();
        String isDelText = str.length() == 0 ? "1" : "0";

        // Type "2" save: the image URL (empty when no image was uploaded), the caller's flag, and
        // a status fixed at "1" whatever the switch shows.
        mViewModel.modifyAutoResponseInfo(mViewModel.eventGiftUpload, String.valueOf(2), str, responImage, resultTitle, "1", isDelText,isDelImg);

    }

    /**
     * Routes a loaded reply by type: "1" fills the opening text and the switch, and any other
     * non-empty type fills the gift text and image. An empty type changes nothing, and an empty
     * text, status or URL leaves that view as it was.
     */
    private void setViewsContent(String type, String textContent, String mediaUrl,String status) {

        if (!TextUtils.isEmpty(type)) {
            if (TextUtils.equals(type, "1")) {
                if (!TextUtils.isEmpty(textContent)) {
                    etFouceText.setText(textContent);
                }
                if (!TextUtils.isEmpty(status)) {
                    swAuto.setChecked(TextUtils.equals(status,"1"));
                }
            } else {
                if (!TextUtils.isEmpty(textContent)) {
                    etGiftText.setText(textContent);
                }
                // Shows the server image and swaps the add icon for the delete icon, but does not
                // set ImagePath, so saving without picking a new photo uploads no image.
                if (!TextUtils.isEmpty(mediaUrl)) {
                    ivDelete.setVisibility(View.VISIBLE);
                    ivAdd.setVisibility(View.GONE);
                    ImageLoaderManager.getInstance().loadImage(this, mediaUrl, ivMedia);
                }
            }

        }

    }

    private void selectPhoto(int maxCount) {
        // The last chained value, 101, is the request code matched in onActivityResult; onClick
        // calls this with 1.
        EasyPhotos.createAlbum((this), true, true, GlideImageEngine.getInstance())
                .a("com.lanlanex.ubchat.fileprovider").a(maxCount).b(false).e(false).g(101);
    }

    private void setEtListener() {
        etFouceText.addTextChangedListener(new TextWatcher() {
            // Copy of the text before each edit, used to undo an edit that goes past the limit.
            private String b;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
                b = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with 44 characters, pasting 3 gives 47, which is over 45, so the field
                // is reset to the 44-character copy and the cursor moves to the end. setText
                // re-enters this watcher, but the restored text is within the limit, so it is not
                // reverted again.
                if (s.toString().length() > mMaxMun) {
                    etFouceText.setText(b);

                    int selection = etFouceText.getText().length();
                    etFouceText.setSelection(selection);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including the revert, so the counter shows the final
                // length, for example "44/45".
                tvFouceNum.setText(etFouceText.getText().length() + "/" + mMaxMun);
            }
        });
        etGiftText.addTextChangedListener(new TextWatcher() {
            private String b;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
                b = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Applies the same limit handling to the gift text, using this watcher's own copy.
                if (s.toString().length() > mMaxMun) {
                    etGiftText.setText(b);

                    int selection = etGiftText.getText().length();
                    etGiftText.setSelection(selection);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvGiftNum.setText(etGiftText.getText().length() + "/" + mMaxMun);
            }
        });
    }

    /**
     * The guard lets this be called even when the dialog was never created or is already hidden.
     */
    private void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * show loading with msg
     *
     * @param msg loading info
     */
    private void showProgressDialog(String msg) {

        // The dialog is built only once and reused afterwards, so the message from the first call
        // stays on it.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(this, msg, true);
        }
        loadingDialog.show();
    }
}

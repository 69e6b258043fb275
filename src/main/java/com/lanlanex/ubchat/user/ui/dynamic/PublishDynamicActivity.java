/*
 * Composes and publishes a post made of text of up to 140 characters, either several photos or one
 * video, an optional recorded voice clip and an optional location. Media comes from the launch
 * intent (a fresh pick or a saved draft), from the picker or from the preview, and is kept in
 * photos. Publishing runs through the view model, and each result returns on a LiveBus channel
 * observed in dataObserver. For photos the chain is: optional voice upload, then a token request,
 * then compress-and-upload one photo per result until every id is collected and publish is called.
 * The recorder is a small state machine driven by the record button through updateState. Leaving
 * with unsaved input offers to store a JSON draft under "square_publish_draft", which a successful
 * publish removes.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.base.BaseActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.compress.PhotoCompressor;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.PublishDraftEntity;
import com.lanlanex.ubchat.common.data.model.QiniuTokenEntity;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.dialog.GeneralTipDialog;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CountdownTimer;
import com.lanlanex.ubchat.common.utils.PermissionUtils2;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.VoiceRecordPlayer;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.PublishDynamicAdapter;
import com.lanlanex.ubchat.user.utils.imagepicker.CustomImgPickerPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发布动态
 */
public class PublishDynamicActivity extends AbsLifecycleActivity<PublishViewModel> implements View.OnClickListener {

    /**
     * 是否是视频
     */
    public final static String IS_VIDEO = "is_video";

    /**
     * 图片
     */
    public final static String MEDIA_DATA = "media_data";

    /**
     * 发布内容
     */
    public final static String CONTENT = "content";
    /**
     * 地址
     */
    public final static String ADDRESS = "address";
    /**
     * 文件路径
     */
    public final static String VOICE = "voice";
    /**
     * 录制时间
     */
    public final static String RECORD_TIME = "record_time";
    /**
     * Recorder states kept in state. onClick reads the current one to choose the next transition
     * for the record button. PALY is playback of the recorded clip.
     */
    public final static int START = 0;
    public final static int STOP = 1;
    public final static int PALY = 2;
    public final static int RESET = 3;
    /**
     * Banner shown by initView only when the screen was launched with a non-null media list. Its
     * close button hides it and sets isClose.
     */
    private ImageView img_close_td;
    private LinearLayout ll_td;




    /**
     * Created in initData. It counts seconds up while recording and drives the display during
     * playback. onDestroy cancels it, so it relies on initData having run.
     */
    private CountdownTimer rxTimer;
    /**
     * Starts at RESET. updateState stores its argument here at the end of each transition, except
     * START without audio permission, which leaves RESET and returns early.
     */
    public int state = RESET;
    /**
     * Seconds recorded, raised by one on each timer tick during recording. It is the starting
     * value for the playback display and is saved into drafts.
     */
    private int mRecordTimeCount; //录音时间
    private TextView mRecordingTime;
    private ImageView mRecordVoiceIv;
    private LinearLayout llVoice;
    /**
     * Empty or null means no recording. A non-empty value shows the play controls in initData and
     * makes publish upload the voice before the photos.
     */
    private String voicePath;
    private TextView mRecordCancelIv;
    private TextView mRecordSendIv;
    private RecyclerView mMediaRv;
    private EditText mContentEt;
    /**
     * Selected media. In video mode only element 0 is read. Drag reordering swaps items in this
     * list directly, and onDelete replaces it with the adapter's list before removing an item.
     */
    private ArrayList<ImageItem> photos;
    private PublishDynamicAdapter mMediaAdapter;
    private RoundTextView rtvPublish;
    private RelativeLayout rlVideo;
    private ImageView ivVideo;
    private ImageView ivAddVideo;
    private RelativeLayout rlAddress;
    private TextView tvAddress;
    private ImageView ivAddressLeft;
    private ImageView ivAddressRight;
    private String address;
    /**
     * Upload tokens from the token response. Photo i is uploaded with data.get(i), so the upload
     * chain needs at least as many tokens as photos.
     */
    List<QiniuTokenEntity> data;
    /**
     * Ids returned by each photo upload, in upload order. It is recreated on every token response,
     * and its size is the index of the next photo to upload.
     */
    ArrayList<String> ids;

    private String content;

    /**
     * Set when the banner is closed by the user.
     */
    private boolean isClose;

    /**
     * Taken from the intent, then recomputed by initRecyData from whether the first selected item
     * is a video.
     */
    private boolean isVideo = false;
    /**
     * Id returned by the voice upload. It stays null when no voice was recorded and is passed to
     * publish with the photo ids.
     */
    private String voiceId;
    private TextView tv_moretext_num;
    private SVGAImageView svLeft;
    private SVGAImageView svRight;

    /**
     * Launches the screen with a fresh media selection, passed as a serializable extra. A null
     * context is logged and ignored. FLAG_ACTIVITY_NEW_TASK is added for non-Activity contexts,
     * which Android requires when starting an activity from outside an activity.
     */
    public static void start(Context context, boolean isVideo, ArrayList<ImageItem> photos) {
        if (context == null) {
            AppLogger.logError("start PublishDynamicActivity failed! because context is null");
            return;
        }
        Intent intent = new Intent(context, PublishDynamicActivity.class);
        intent.putExtra(IS_VIDEO, isVideo);
        intent.putExtra(MEDIA_DATA, photos);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Launches the screen from a saved draft, rebuilding ImageItems from the stored paths. A video
     * draft yields at most one item, and an empty video path gives an empty list. With a null
     * draft no extras are set, so initBundleData falls back to its defaults.
     */
    public static void start(Context context, PublishDraftEntity draftEntity) {
        if (context == null) {
            AppLogger.logError("start PublishDynamicActivity failed! because context is null");
            return;
        }
        Intent intent = new Intent(context, PublishDynamicActivity.class);
        if (draftEntity != null) {
            intent.putExtra(IS_VIDEO, draftEntity.isVideo());
            intent.putExtra(CONTENT, draftEntity.getContent());
            intent.putExtra(ADDRESS, draftEntity.getAddress());
            intent.putExtra(VOICE, draftEntity.getVoicePath());
            intent.putExtra(RECORD_TIME, draftEntity.getmRecordTimeCount());
            ArrayList<ImageItem> photos = new ArrayList<>();
            if (draftEntity.isVideo()) {
                if (!TextUtils.isEmpty(draftEntity.getVideoPath())) {
                    photos.add(ImageItem.withPath(context, draftEntity.getVideoPath()));
                }
            } else {
                if (draftEntity.getPhotoPath() != null && draftEntity.getPhotoPath().size() > 0) {
                    for (String s : draftEntity.getPhotoPath()) {
                        photos.add(ImageItem.withPath(context, s));
                    }
                }
            }
            intent.putExtra(MEDIA_DATA, photos);
        }
        // As in the other start method, a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        // It is added whether or not a draft was given.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Reads the extras written by either start method. Missing ones give false, null or 0, so
     * photos, address, voicePath and content may all be null here, and later code checks for that.
     */
    @Override
    protected void initBundleData() {
        Intent intent = getIntent();
        isVideo = intent.getBooleanExtra(IS_VIDEO, false);
        photos = (ArrayList<ImageItem>) intent.getSerializableExtra(MEDIA_DATA);
        address = intent.getStringExtra(ADDRESS);
        voicePath = intent.getStringExtra(VOICE);
        content = intent.getStringExtra(CONTENT);
        mRecordTimeCount = intent.getIntExtra(RECORD_TIME, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    /**
     * Order matters: initView binds the views, initData fills them and creates the adapter and
     * timer, and only then does initListener attach listeners to them.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Video upload result. An empty string only closes the loading dialog. "0" means failure.
        // Any other value is the video id, passed as publish's third argument with empty image and
        // voice arguments.
        LiveBus.getInstance().getLiveData(mViewModel.videoUploadTag, String.class).observe(this, uploadResult -> {
            if (TextUtils.isEmpty(uploadResult)) {
                LoadingDialog.dismissDialog();
            } else {
                if (TextUtils.equals("0", uploadResult)) {
                    ToastHelper.showText("上传失败");
                    LoadingDialog.dismissDialog();
                } else {
                    mViewModel.publish(mContentEt.getText().toString(), "", String.valueOf(uploadResult), "", address);
                }
            }
        });
        // A publish code of 200 clears the stored draft, closes the screen and posts
        // PUBLISH_DYNAMIC_SUCCESS. Any other code only shows a toast and keeps the screen open, so
        // the user can retry.
        LiveBus.getInstance().getEvent(mViewModel.publishTag, Integer.class).observe(this, entity -> {
            LoadingDialog.dismissDialog();
            if (entity == 200) {
                ToastHelper.showText("发布成功!");
                SpHelper.getInstance().remove("square_publish_draft");
                finish();
                LiveBus.getInstance().postEvent(CommonKeys.PUBLISH_DYNAMIC_SUCCESS, true);
            } else {
                ToastHelper.showText("发布失败");
            }
        });
        // Token response. On code 200 with a non-empty token list it starts the upload chain with
        // photo 0. ids is reset first, so each attempt counts from zero. A null response or null
        // photos is ignored.
        LiveBus.getInstance().getLiveData(mViewModel.imageUploadTokenTag, BaseResponse.class).observe(this, entityBaseResponse -> {
            if (entityBaseResponse == null) {
                return;
            }
            if (photos == null) {
                return;
            }
            ids = new ArrayList<>();
            if (entityBaseResponse.getCode() == 200) {
                data = (List<QiniuTokenEntity>) entityBaseResponse.getData();
                if (data == null || data.size() == 0) {
                    ToastHelper.showText("上传失败");
                    LoadingDialog.dismissDialog();
                } else {
                    // Progress starts at "0/n", where n is the number of photos. Each upload
                    // result below advances it.
                    LoadingDialog.showDialog(PublishDynamicActivity.this, "正在上传 0/" + photos.size());
                    // mPicFile is reused, so it is cleared first to make the compressor handle
                    // only the current photo.
                    mPicFile.clear();
                    mPicFile.add(new File(photos.get(0).path));
                    // Compressed output goes to the app's files directory. Only the success
                    // callback moves the chain forward, and an error closes the dialog.
                    PhotoCompressor.compress(PublishDynamicActivity.this, AppMemContext.appContext.getFilesDir().getPath(), mPicFile, new PhotoCompressor.PhotoCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            // Uploads photo 0 with token 0. The remaining photos are chained from
                            // the imageUploadTag observer below.
                            mViewModel.uploadFile(file.getPath(), data.get(0));
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastHelper.showText("上传失败");
                            LoadingDialog.dismissDialog();
                        }
                    });
                }
            } else {
                ToastHelper.showText(entityBaseResponse.getMessage());
                LoadingDialog.dismissDialog();
            }
        });
        // Result of one photo upload. Empty or "0" stops the whole chain with a violation toast.
        // Otherwise the id is stored and either publish runs or photo ids.size() is compressed and
        // uploaded. With 3 photos: after the first id, ids.size() is 1, so photo 1 goes out with
        // data.get(1); after the third id, 3 == 3 and publish runs.
        LiveBus.getInstance().getLiveData(mViewModel.imageUploadTag, String.class).observe(this, entityBaseResponse -> {
            if (TextUtils.isEmpty(entityBaseResponse) || TextUtils.equals("0", entityBaseResponse)) {
                ToastHelper.showText("图片疑似违规请更换");
                LoadingDialog.dismissDialog();
            } else {
                ids.add(String.valueOf(entityBaseResponse));
                LoadingDialog.showDialog(PublishDynamicActivity.this, "正在上传 " + ids.size() + "/" + photos.size());
                if (ids.size() == photos.size()) {
                    StringBuilder images = new StringBuilder();
                    for (String id : ids) {
                        images.append(id).append(",");
                    }
                    // Joins the ids with commas and drops the trailing one, e.g. ids 11 and 12
                    // give "11,12," and then "11,12".
                    String imageString = images.substring(0, images.toString().length() - 1);
                    mViewModel.publish(mContentEt.getText().toString(), imageString, "", voiceId, address);
                } else {
                    mPicFile.clear();
                    mPicFile.add(new File(photos.get(ids.size()).path));
                    PhotoCompressor.compress(PublishDynamicActivity.this, AppMemContext.appContext.getFilesDir().getPath(), mPicFile, new PhotoCompressor.PhotoCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            mViewModel.uploadFile(file.getPath(), data.get(ids.size()));
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastHelper.showText("上传失败");
                            LoadingDialog.dismissDialog();
                        }
                    });
                }
            }
        });

        // The voice upload comes before the photos. Its id is kept in voiceId, which the final
        // publish call reads, and then the photo path continues through loadPhotoUploadToken.
        LiveBus.getInstance().getLiveData(mViewModel.voiceUploadTag, String.class).observe(this, entityBaseResponse -> {
            // Same failure rule as the photo uploads: an empty string or "0" ends the attempt and
            // closes the dialog.
            if (TextUtils.isEmpty(entityBaseResponse) || TextUtils.equals("0", entityBaseResponse)) {
                ToastHelper.showText("语音上传失败");
                LoadingDialog.dismissDialog();
            } else {
                voiceId = String.valueOf(entityBaseResponse);
                // Builds the comma-separated list of photo extensions that the token request
                // expects. The extension is the text after the last dot, e.g. "a/b.jpg" gives
                // "jpg".
                StringBuilder images = new StringBuilder();
                for (ImageItem item : photos) {
                    if (!TextUtils.isEmpty(item.path)) {
                        String extension3 = item.path.substring(item.path.lastIndexOf(".") + 1);
                        images.append(extension3).append(",");
                    }
                }
                String imageString = images.substring(0, images.toString().length() - 1);
                mViewModel.loadPhotoUploadToken(imageString);
            }
        });
        // Any location string posted on LOCATION_SELECTED goes through showLocation, so an empty
        // one clears the location.
        LiveBus.getInstance().getLiveData(CommonKeys.LOCATION_SELECTED, String.class).observe(this, s -> {
            showLocation(s);
        });
    }

    private void initListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        ivAddressRight.setOnClickListener(this);
        mRecordVoiceIv.setOnClickListener(this);
        mRecordCancelIv.setOnClickListener(this);
        mRecordSendIv.setOnClickListener(this);
        rtvPublish.setOnClickListener(this);
        // Drag-to-reorder for the media grid. Swiping is disabled (swipe flags 0), which is why
        // onSwiped is empty.
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The grid gets four-way dragging; any other layout only moves up and down.
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof GridLayoutManager) { //网格，四向的
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
                //其他布局 两向的
                final int linearFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(linearFlags, swipeFlags);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // With at most 8 items, the last adapter position can neither be dragged nor
                // dropped on. Above 8 the check compares against getItemCount() itself, a position
                // no holder has, so no item is excluded.
                if (recyclerView.getAdapter().getItemCount() > 8) {
                    if (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() || !super.canDropOver(recyclerView, viewHolder, target)) {
                        return false;
                    }
                    int fromPosition = viewHolder.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    // Moves the item by adjacent swaps so the items in between shift by one.
                    // Moving 0 to 2 in [A,B,C] swaps (0,1), then (1,2), giving [B,C,A], the same
                    // order notifyItemMoved shows.
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(photos, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(photos, i, i - 1);
                        }
                    }
                    // The grid is told about the move only after photos has been reordered.
                    mMediaAdapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                } else {

                    if (viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1 || !super.canDropOver(recyclerView, viewHolder, target)) {
                        return false;
                    }
                    int fromPosition = viewHolder.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(photos, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(photos, i, i - 1);
                        }
                    }
                    mMediaAdapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }
            }

            // Uses the same rule as onMove for drop targets: below 9 items the last position
            // refuses drops.
            @Override
            public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
                if (recyclerView.getAdapter().getItemCount() > 8) {
                    if (target.getAdapterPosition() == recyclerView.getAdapter().getItemCount()) {
                        return false;
                    }

                    return super.canDropOver(recyclerView, current, target);
                } else {
                    if (target.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1) {
                        return false;
                    }
                    return super.canDropOver(recyclerView, current, target);
                }
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (photos.size() > 0) {
                    String selectImage = "";
                    for (int i = 0; i < photos.size(); i++) {
                        if (i == 0) {
                            selectImage = selectImage + photos.get(i).getId();
                        } else {
                            selectImage = selectImage + "," + photos.get(i).getId();
                        }
                    }
                }
            }
        }).attachToRecyclerView(mMediaRv);

        // The adapter exists only when initData ran in photo mode. A screen that started in video
        // mode gets the adapter and this listener in onActivityResult instead.
        if (mMediaAdapter != null) {
            mMediaAdapter.setListener(mediaAdapterClickListener);
        }
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter stays blank up to 140 characters and shows the overflow as a negative
                // number above that, e.g. 150 characters show "-10". publish refuses text over
                // 140.
                int editNum = mContentEt.getText().length();
                tv_moretext_num.setText(editNum > 140 ? String.valueOf(140 - editNum) : "");
            }
        });
    }


    /**
     * Sets up the layout for video or photo mode. Video mode shows the first item's thumbnail, or
     * the add icon when there is no media. Photo mode builds a three-column grid adapter. It then
     * restores text, voice and location from the intent and creates the timer.
     */
    private void initData() {
        if (isVideo) {
            rlVideo.setVisibility(View.VISIBLE);
            llVoice.setVisibility(View.INVISIBLE);
            mMediaRv.setVisibility(View.GONE);
            ll_td.setVisibility(View.GONE);
            if (photos != null && photos.size() > 0) {
                ivAddVideo.setVisibility(View.VISIBLE);
                ImageItem item = photos.get(0);
                ImageLoaderManager.getInstance().loadImage(PublishDynamicActivity.this, item.getPath(), ivVideo);
            } else {
                ivAddVideo.setVisibility(View.GONE);
                ivVideo.setImageResource(R.mipmap.ic_publish_add);
            }
        } else {
            rlVideo.setVisibility(View.GONE);
            llVoice.setVisibility(View.VISIBLE);
            mMediaRv.setVisibility(View.VISIBLE);
            ll_td.setVisibility(View.GONE);
            mMediaAdapter = new PublishDynamicAdapter();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            mMediaRv.setLayoutManager(gridLayoutManager);
            mMediaRv.setAdapter(mMediaAdapter);
            if (photos != null) {
                mMediaAdapter.setImages(photos);
            }

        }

        if (!TextUtils.isEmpty(content)) {
            mContentEt.setText(content);
        }

        // A restored voice path goes to STOP. Because voicePath is non-empty, that branch shows
        // the play icon with cancel and send. rxTimer is still null at this point, which is why
        // STOP checks it for null.
        if (TextUtils.isEmpty(voicePath)) {
            resetVoiceUI();
        } else {
            updateState(STOP);
        }

        if (TextUtils.isEmpty(address)) {
            clearLocation();
        } else {
            showLocation(address);
        }
        rxTimer = new CountdownTimer();

        cn.kpswitch.b.d.a(mContentEt);
        // Shows the counter for restored text right away, since the watcher only reacts to later
        // edits.
        int editNum = mContentEt.getText().length();
        tv_moretext_num.setText(editNum > 140 ? String.valueOf(140 - editNum) : "");

        // Loads the animation asset once for both side views and holds them at frame 0. The
        // recorder states only toggle their visibility. A parse error leaves them empty.
        SVGAParser.Companion.shareParser().parse("voice_purple.svga", new SVGAParser.ParseCallback() {
            @Override
            public void onComplete(@androidx.annotation.NonNull SVGAVideoEntity svgaVideoEntity) {
                svLeft.setVideoItem(svgaVideoEntity);
                svRight.setVideoItem(svgaVideoEntity);
                svLeft.stepToFrame(0, true);
                svRight.stepToFrame(0, true);
            }
            @Override
            public void onError() {

            }
        });

    }

    /**
     * Binds the views. It runs before initData, so photos here is still the raw extra, and the
     * banner is shown only when a media list was passed.
     */
    private void initView() {
        ll_td = ((LinearLayout) findViewById(R.id.ll_td));
        img_close_td = ((ImageView) findViewById(R.id.img_close_td));

        if (photos != null) {
            ll_td.setVisibility(View.VISIBLE);
        } else {
            ll_td.setVisibility(View.GONE);
        }
        img_close_td.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_td.setVisibility(View.GONE);
                isClose = true;
            }
        });

        mRecordingTime = (TextView) findViewById(R.id.recordingTime);
        mRecordVoiceIv = (ImageView) findViewById(R.id.recordIv);
        mRecordCancelIv = (TextView) findViewById(R.id.cancelRecord);
        mRecordSendIv = (TextView) findViewById(R.id.sendRecord);
        mMediaRv = findViewById(R.id.rv_dynamic_media);
        mContentEt = findViewById(R.id.et_dynamic_content);
        rtvPublish = findViewById(R.id.rtv_publish);
        llVoice = (LinearLayout) findViewById(R.id.ll_voice);
        rlVideo = (RelativeLayout) findViewById(R.id.rl_video);
        ivVideo = (ImageView) findViewById(R.id.iv_video);
        ivAddVideo = (ImageView) findViewById(R.id.iv_addvideo);
        rlAddress = (RelativeLayout) findViewById(R.id.rl_address);
        tvAddress = (TextView) findViewById(R.id.tv_location);
        ivAddressLeft = (ImageView) findViewById(R.id.iv_address);
        ivAddressRight = (ImageView) findViewById(R.id.iv_address_state);
        tv_moretext_num = (TextView) findViewById(R.id.tv_moretext_num);
        svLeft = (SVGAImageView) findViewById(R.id.sv_left);
        svRight = (SVGAImageView) findViewById(R.id.sv_right);
    }

    /**
     * 重置语音UI
     */
    private void resetVoiceUI() {
        mRecordTimeCount = 0;
        voicePath = "";
        state = RESET;
        mRecordingTime.setText("点击开始录音");
        mRecordCancelIv.setVisibility(View.GONE);
        mRecordSendIv.setVisibility(View.GONE);
        mRecordVoiceIv.setImageResource(R.mipmap.ic_publish_voice_start);
        svLeft.setVisibility(View.GONE);
        svRight.setVisibility(View.GONE);
    }


    /**
     * Runs the side effects of entering a state, then stores it. START needs audio permission;
     * without it, the permission is requested and the method returns with state RESET instead of
     * START.
     */
    private void updateState(int state) {
        switch (state) {
            case START:
                if (PermissionUtils2.hasAudioPermission(this)) {
                    mRecordTimeCount = 0;
                    mRecordCancelIv.setVisibility(View.GONE);
                    mRecordSendIv.setVisibility(View.GONE);
                    mRecordVoiceIv.setImageResource(R.mipmap.ic_publish_voice_stop);
                    mRecordingTime.setText(s2mm_dd(mRecordTimeCount));
                    // The callback's flag says whether a usable recording exists. If true, the
                    // temp file becomes voicePath, the counter stops, and play with cancel/send
                    // appears. If false, everything resets.
                    VoiceRecordPlayer.getInstance().startRecord((ok) -> {
                        if (ok) {
                            voicePath = VoiceRecordPlayer.getInstance().getTempFilePath();
                            rxTimer.cancel();
                            mRecordCancelIv.setVisibility(View.VISIBLE);
                            mRecordSendIv.setVisibility(View.VISIBLE);
                            mRecordVoiceIv.setImageResource(R.mipmap.ic_publish_voice_play);
                        } else {
                            resetVoiceUI();
                        }
                    });
                    // Each tick adds one second to mRecordTimeCount and redraws it as mm:ss.
                    rxTimer.start(1000, 1000, new CountdownTimer.CountdownCallback() {
                        @Override
                        public void action(long t) {
                            mRecordTimeCount++;
                            mRecordingTime.setText(s2mm_dd(mRecordTimeCount));
                        }
                    });
                    svLeft.setVisibility(View.VISIBLE);
                    svRight.setVisibility(View.VISIBLE);
                } else {
                    PermissionUtils2.requestAudioPermission(PublishDynamicActivity.this,
                            "请允许访问您的麦克风，以便您录制语音",
                            "录制语音签名需要使用麦克风，请允许乐聊访问您的麦克风");
                    this.state = RESET;
                    return;
                }
                break;
            // Ends any recording or playback and stops the counter. If no voicePath exists yet, a
            // recorder duration of 0 resets with a toast. Otherwise the temp file is kept as the
            // clip.
            case STOP:
                mRecordingTime.setText(s2mm_dd(mRecordTimeCount));
                VoiceRecordPlayer.getInstance().cancelRecord();
                VoiceRecordPlayer.getInstance().stopPlay();
                if (rxTimer != null) {
                    rxTimer.cancel();
                }
                //首次录音
                if (TextUtils.isEmpty(voicePath)) {
                    if (VoiceRecordPlayer.getInstance().getAudioDuration() == 0) {
                        ToastHelper.showText("录制时间太短，不可少于3s,请重新录制");
                        resetVoiceUI();
                    } else {
                        voicePath = VoiceRecordPlayer.getInstance().getTempFilePath();
                        mRecordVoiceIv.setImageResource(R.mipmap.ic_publish_voice_play);
                    }
                } else {
                    mRecordCancelIv.setVisibility(View.VISIBLE);
                    mRecordSendIv.setVisibility(View.VISIBLE);
                    mRecordVoiceIv.setImageResource(R.mipmap.ic_publish_voice_play);
                }
                svLeft.setVisibility(View.GONE);
                svRight.setVisibility(View.GONE);
                break;
            // Plays voicePath and drives the display from the timer. Each tick shows
            // mRecordTimeCount minus the callback value t, e.g. a 12-second clip with t = 5 shows
            // "00:07".
            case PALY:
                mRecordVoiceIv.setImageResource(R.mipmap.ic_publish_voice_pause);
                mRecordingTime.setText(s2mm_dd(mRecordTimeCount));
                // The completion callback runs outside updateState, so it sets state to STOP
                // itself and restores the idle controls.
                VoiceRecordPlayer.getInstance().startPlay(voicePath, (ok) -> {
                    PublishDynamicActivity.this.state = STOP;
                    rxTimer.cancel();
                    mRecordCancelIv.setVisibility(View.VISIBLE);
                    mRecordSendIv.setVisibility(View.VISIBLE);
                    mRecordVoiceIv.setImageResource(R.mipmap.ic_publish_voice_play);
                    svLeft.setVisibility(View.GONE);
                    svRight.setVisibility(View.GONE);
                    mRecordingTime.setText(s2mm_dd(mRecordTimeCount));
                });
                rxTimer.startFrom(mRecordTimeCount, new CountdownTimer.CountdownCallback() {
                    @Override
                    public void action(long t) {
                        mRecordingTime.setText(s2mm_dd(mRecordTimeCount - (int) t));
                    }
                });
                mRecordCancelIv.setVisibility(View.GONE);
                mRecordSendIv.setVisibility(View.GONE);
                svLeft.setVisibility(View.VISIBLE);
                svRight.setVisibility(View.VISIBLE);
                break;
            // Stops playback and clears the recording.
            case RESET:
                VoiceRecordPlayer.getInstance().stopPlay();
                resetVoiceUI();
                break;
        }
        this.state = state;
    }


    /**
     * Formats seconds as zero-padded mm:ss: 75 gives minute 1 and second 15, so "01:15". Minutes
     * above 99 simply grow to more digits.
     */
    private String s2mm_dd(int timeCount) {
        StringBuilder sb = new StringBuilder();
        int minute = timeCount / 60;
        sb.append((minute < 10 ? "0" : "") + minute).append(":");
        int second = timeCount % 60;
        sb.append((second < 10 ? "0" : "") + second);
        return sb.toString();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            exitTip();
        } else if (v.getId() == R.id.rtv_publish || v.getId() == R.id.sendRecord) {
            publish();
        } else if (v.getId() == R.id.recordIv) {
            if (state == START || state == PALY) {
                updateState(STOP);
            } else if (state == STOP) {
                //首次录音
                if (TextUtils.isEmpty(voicePath)) {
                    updateState(START);
                }
                //重复录音
                else {
                    updateState(PALY);
                }
            } else if (state == RESET) {
                updateState(START);
            }
        } else if (v.getId() == R.id.cancelRecord) {
            // Discards the clip: the path is nulled and playback stopped before the reset.
            voicePath = null;
            VoiceRecordPlayer.getInstance().stopPlay();
            updateState(RESET);
        } else if (v.getId() == R.id.iv_video) {
            if (photos == null || photos.size() == 0) {
                return;
            }
            // Opens the video preview with request code 119. The preview's RESULT_OK means the
            // video was deleted.
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            intent.putExtra(VideoPreviewActivity.EXTRA_VIDEO_PATH, photos.get(0).path);
            startActivityForResult(intent, 119);
        } else if (v.getId() == R.id.rl_address) {
            getAddress();
        } else if (v.getId() == R.id.iv_address_state) {
            clearLocation();
        }
    }

    /**
     * After the video is deleted (code 119, RESULT_OK), clears photos and switches to the grid,
     * creating the adapter and its listener if video mode never did. initRecyData with the emptied
     * list then shows the photo layout.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 119 && resultCode == Activity.RESULT_OK) {

            if (photos != null) {
                photos.clear();
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            mMediaRv.setLayoutManager(gridLayoutManager);
            if (mMediaAdapter == null) {
                mMediaAdapter = new PublishDynamicAdapter();
                mMediaAdapter.setListener(mediaAdapterClickListener);
            }
            mMediaRv.setAdapter(mMediaAdapter);
            initRecyData();
        }
    }

    /**
     * Opens the location screen when location permission is held; otherwise only requests it, so
     * the user has to tap again.
     */
    private void getAddress() {
        if (PermissionUtils2.hasLocationPermission(PublishDynamicActivity.this)) {
            startActivity(new Intent(PublishDynamicActivity.this, PositioningActivity.class));
        } else {
            PermissionUtils2.requestLocationPermission(PublishDynamicActivity.this);
        }
    }

    /**
     * Stores and shows the address with the selected icons. An empty value falls back to
     * clearLocation, which stores "" instead.
     */
    private void showLocation(String address) {
        this.address = address;
        if (TextUtils.isEmpty(this.address)) {
            clearLocation();
            return;
        }
        tvAddress.setText(this.address);
        ivAddressLeft.setImageResource(R.mipmap.ic_publish_address_left_s);
        ivAddressRight.setImageResource(R.mipmap.ic_publish_address_right_s);
    }

    private void clearLocation() {
        address = "";
        tvAddress.setText("所在位置");
        ivAddressLeft.setImageResource(R.mipmap.ic_publish_address_left_n);
        ivAddressRight.setImageResource(R.mipmap.ic_publish_address_right_n);
    }

    /**
     * 发布内容
     */
    private void publish() {
        // Hides the keyboard and stops voice playback before validating, so the clip is not
        // playing during the upload.
        KeyboardUtils.hideSoftInput(mContentEt);
        VoiceRecordPlayer.getInstance().stopPlay();
        // Same 140-character limit that the counter under the text field shows.
        if (mContentEt.getText().length() > 140) {
            new GeneralTipDialog(this)
                    .setContent("输入内容超过规定字数，请重新编辑")
                    .setTipEnterText("知道了")
                    .show();
            return;
        }

        // At least one photo or the video is required; text or voice alone cannot be published.
        if (photos == null || photos.size() == 0) {
            ToastHelper.showText("请添加照片或视频");
            return;
        }

        // A video is sent as a single file, and its result arrives on videoUploadTag.
        if (isVideo) {
            String filePath = photos.get(0).getPath();
            LoadingDialog.showDialog(PublishDynamicActivity.this, "正在上传");
            mViewModel.uploadVideo(filePath);
        } else {
            LoadingDialog.showDialog(PublishDynamicActivity.this, "正在上传");
            // With a voice clip, the voice is handled first, and voiceUploadTag continues with
            // the photos. Without one, loadPhotoUploadToken is called with the lower-cased extensions of
            // all photo paths, for example "jpg,png".
            if (!TextUtils.isEmpty(voicePath)) {
                mViewModel.uploadVoice(voicePath);
            } else {
                StringBuilder images = new StringBuilder();
                for (ImageItem item : photos) {
                    if (!TextUtils.isEmpty(item.path)) {
                        String extension = item.path.substring(item.path.lastIndexOf(".") + 1);
                        images.append(extension.toLowerCase()).append(",");
                    }
                }
                String imageString = images.substring(0, images.toString().length() - 1);
                mViewModel.loadPhotoUploadToken(imageString);
            }
        }
    }

    /**
     * Single-element list passed to the compressor. It is cleared before each add, so one call
     * compresses exactly the current photo.
     */
    private List<File> mPicFile = new ArrayList<>();

    /**
     * Opens the multi-image picker with the app's presenter. The list it returns replaces photos,
     * and the layout is rebuilt through initRecyData.
     */
    private void selectAlbum() {
        ImagePicker.withMulti(new CustomImgPickerPresenter())
                .a(9)
                .c(4)
                .b(MimeType.ofAll())
                .c(true)
                .b(true)
                .h(true)
                .g(false)
                .f(true)
                .e(true)
                .a(true)
                .i(true)
                .j(true)
                .b(0)
                .a(3 * 20 * 1000L)
                .b(photos)
                .a(this, photos -> {
                    this.photos = photos;
                    initRecyData();
                });
    }

    /**
     * Chooses the layout from the first item: a video shows its thumbnail, photos fill the grid. A
     * null or empty list shows the photo layout and hands that list to the adapter. The banner is
     * hidden on every path.
     */
    private void initRecyData() {
        if (photos != null && photos.size() > 0) {
            isVideo = photos.get(0).isVideo();
            if (isVideo) {
                ll_td.setVisibility(View.GONE);
                rlVideo.setVisibility(View.VISIBLE);
                llVoice.setVisibility(View.INVISIBLE);
                mMediaRv.setVisibility(View.GONE);
                ll_td.setVisibility(View.GONE);
                ivAddVideo.setVisibility(View.VISIBLE);
                ImageItem item = photos.get(0);
                ImageLoaderManager.getInstance().loadImage(PublishDynamicActivity.this, item.getPath(), ivVideo);
            } else {
                rlVideo.setVisibility(View.GONE);
                llVoice.setVisibility(View.VISIBLE);
                mMediaRv.setVisibility(View.VISIBLE);
                ll_td.setVisibility(View.GONE);
                if (mMediaAdapter != null) {
                    mMediaAdapter.setImages(photos);
                }
                if (isClose) {
                    ll_td.setVisibility(View.GONE);
                } else {
                    ll_td.setVisibility(View.GONE);
                }

            }
        } else {
            rlVideo.setVisibility(View.GONE);
            llVoice.setVisibility(View.VISIBLE);
            mMediaRv.setVisibility(View.VISIBLE);
            ll_td.setVisibility(View.GONE);
            if (mMediaAdapter != null) {
                mMediaAdapter.setImages(photos);
            }
            ll_td.setVisibility(View.GONE);
            llVoice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grid callbacks. The add cell opens the picker, and a photo cell opens a preview at pos over
     * a copy of photos, whose result replaces the list.
     */
    private final PublishDynamicAdapter.PublishActionListener mediaAdapterClickListener = new PublishDynamicAdapter.PublishActionListener() {
        @Override
        public void onMedia(boolean add, ImageItem item, int pos) {
            if (add) {
                KeyboardUtils.hideSoftInput(mContentEt);
                selectAlbum();
            } else if (item != null) {
                ImagePicker.preview(PublishDynamicActivity.this, new CustomImgPickerPresenter(), new ArrayList<>(photos), pos, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        photos = items;
                        initRecyData();
                    }
                });
            }
        }

        @Override
        public void onDelete(int pos) {
            AppLogger.logError("pos = " + pos);
            if (mMediaAdapter == null) {
                return;
            }
            // photos is re-read from the adapter so the removal happens on the list the grid
            // shows. An out-of-range pos is ignored.
            photos = mMediaAdapter.getImages();
            if (photos != null && photos.size() > pos) {
                photos.remove(pos);
                mMediaAdapter.notifyDataSetChanged();
                if (photos.size() > 0) {
                    if (isClose) {
                        ll_td.setVisibility(View.GONE);
                    } else {
                        ll_td.setVisibility(View.GONE);
                    }
                } else {
                    ll_td.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * With any input, offers to keep it: "不保留" removes the stored draft, and "保留" stores the
     * snapshot as JSON. The snapshot is taken when the dialog opens, not when the choice is made.
     * Without input, it only confirms leaving.
     */
    private void exitTip() {
        if (isNeedSave()) {
            PublishDraftEntity draft = getDraft();
            new GeneralDialog(this)
                    .setTitle("提示")
                    .setContent("保留此次编辑？")
                    .setBtnText("不保留", "保留")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            SpHelper.getInstance().remove("square_publish_draft");
                            finish();
                        }

                        @Override
                        public void onConfirm() {
                            SpHelper.getInstance().put("square_publish_draft", new Gson().toJson(draft));
                            finish();
                        }
                    })
                    .show();
        } else {
            new GeneralDialog(this)
                    .setTitle("提示")
                    .setContent("要放弃发布动态吗？")
                    .setBtnText("取消", "确定")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * True when any of text, media, address or voice is present. This decides which exit dialog is
     * shown.
     */
    private boolean isNeedSave() {
        if (!TextUtils.isEmpty(mContentEt.getText())) {
            return true;
        }
        if (photos != null && photos.size() > 0) {
            return true;
        }
        if (!TextUtils.isEmpty(address)) {
            return true;
        }
        if (!TextUtils.isEmpty(voicePath)) {
            return true;
        }
        return false;
    }

    /**
     * Snapshot with the fields the draft start method reads back. A video saves only the first
     * path; photos save every path in their current order.
     */
    private PublishDraftEntity getDraft() {
        PublishDraftEntity entity = new PublishDraftEntity();
        entity.setVideo(isVideo);
        entity.setAddress(address);
        entity.setmRecordTimeCount(mRecordTimeCount);
        entity.setVoicePath(voicePath);
        entity.setContent(mContentEt.getText().toString());
        if (isVideo) {
            if (photos != null && photos.size() > 0) {
                entity.setVideoPath(photos.get(0).getPath());
            }
        } else {
            if (photos != null && photos.size() > 0) {
                ArrayList<String> photosStr = new ArrayList<>();
                for (ImageItem imageItem : photos) {
                    photosStr.add(imageItem.getPath());
                }
                entity.setPhotoPath(photosStr);
            }
        }
        return entity;
    }

    /**
     * Uses a light status bar font for this screen.
     */
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Back goes through the same exit dialog as the cancel button, so the draft prompt cannot be
     * skipped.
     */
    @Override
    public void onBackPressed() {
        exitTip();
    }

    /**
     * Stops recording, playback and the timer when the screen is destroyed, so the recorder and
     * timer stop updating its views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceRecordPlayer.getInstance().cancelRecord();
        VoiceRecordPlayer.getInstance().stopPlay();
        rxTimer.cancel();
    }

    /**
     * Full-screen preview that plays the video at EXTRA_VIDEO_PATH with standard media controls.
     * Back returns RESULT_CANCELED, and delete returns RESULT_OK, which the publish screen treats
     * as removing the video.
     */
    public static class VideoPreviewActivity extends BaseActivity {
        public static String EXTRA_VIDEO_PATH = "video_path";
        private VideoView videoView;
        private TextView delete;
        private ImageView back;

        @Override
        public int getLayoutId() {
            return R.layout.video_publish_preview;
        }

        @Override
        public void initViews(Bundle savedInstanceState) {
            videoView = findViewById(R.id.video_preview);
            delete = findViewById(R.id.video_delete);
            back = findViewById(R.id.video_back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
            Uri uri = Uri.parse(getIntent().getStringExtra(EXTRA_VIDEO_PATH));
            videoView.setVideoURI(uri);
            videoView.setMediaController(new MediaController(this));
            videoView.start();
        }
    }

    /**
     * 状态: 0:开始录制 1:停止录制 2:播放录制 3:重置
     */

}

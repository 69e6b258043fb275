/*
 * Composes and publishes a post made of text plus either photos, a video or one voice recording,
 * along with topics. Topics live in four parallel lists kept aligned by index and are drawn in a
 * flow layout whose slot 0 is always the add-topic chip, so slot p shows list index p-1. The send
 * button's selected state marks that there is something to send. onClick picks one of three upload
 * paths, and the LiveBus observers registered in dataObserver carry each path on to publishing and
 * closing the page. Picker and topic screens report back through onActivityResult under request
 * codes 101, 102 and 103.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.kpswitch.b.d;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.b_2;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.dialog.LoadingDialog2;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.image.GlideImageEngine;
import com.lanlanex.ubchat.common.utils.AudioPlayer;
import com.lanlanex.ubchat.common.utils.CountDownHelper;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicVoiceEntity;
import com.lanlanex.ubchat.user.data.model.LocalDeployMediaData;
import com.lanlanex.ubchat.user.ui.dynamic.adapter.DeployMediaAdapter;
import com.lanlanex.ubchat.user.ui.dynamic.media.MediaSelectDialogs;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.KeyboardWatcher;
import com.lanlanex.ubchat.user.utils.MediaUtils;
import com.lanlanex.ubchat.user.widget.autoflow.AutoFlowAdapter;
import com.lanlanex.ubchat.user.widget.autoflow.AutoFlowLayout;
import com.lanlanex.ubchat.user.widget.dynamic.DynamicVoiceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态页
 */
public class DeployActivity extends AbsLifecycleActivity<DeployViewModel> implements View.OnClickListener {

    /**
     * Send button; its selected state means there is content to send. updateSendBtnStatus writes
     * it, and onClick and onBackPressed read it.
     */
    private TextView mDeployTv;
    /**
     * Photo-or-video chooser. It is built on first use and reused, and it is dismissed when a
     * SELECT_MEDIA_TYPE event arrives.
     */
    private Dialog selectWhichDialog;
    private static final String TAG = "DeployFragment";
    /**
     * 图片、视频素材Rv
     **/
    private RecyclerView mMediaRv;
    /**
     * 表情、图片、语音操作容器
     **/
    private View mActionContainer;
    /**
     * 发布动态文本框
     */
    private EditText mContentEt;
    /**
     * 适配器
     */
    private DeployMediaAdapter mMediaAdapter;

    /**
     * Limit handed to the photo picker in selectPhoto.
     */
    private static final int MAX_PHOTO_COUNT = 9;

    /**
     * Created on first call to showVoiceRecord and kept, so later calls reuse the same fragment
     * and listener.
     */
    private VoiceRecordFragment mVoiceRecordFragment;

    /**
     * 录音和图片按钮
     */
    private ImageView mIvVoice, mIvImg;
    /**
     * 语音控件
     */
    private DynamicVoiceView dynamicVoiceView;
    /**
     * Topic chips: position 0 is the add chip, and position p shows topicData[p-1].
     */
    private AutoFlowLayout sendDynamicTopicFly;
    /**
     * Index i of topicData, topicIdList, topicActivityTypeList and topicTypeList describes one
     * topic; every add and remove touches all four at the same index.
     */
    private final ArrayList<String> topicData = new ArrayList<>();//话题 名称
    /**
     * An id of "-1" marks a topic that does not exist yet; tapping its chip only shows a toast.
     */
    private final ArrayList<String> topicIdList = new ArrayList<>();//话题 Id
    /**
     * A value of "2" shows the extra icon on that topic's chip.
     */
    private final ArrayList<String> topicActivityTypeList = new ArrayList<>();//话题类型
    private final ArrayList<Integer> topicTypeList = new ArrayList<>();//话题类型 0 选择话题 ，1 自定义话题
    /**
     * Set from the list size after the topic screen returns, raised by initBundleData and lowered
     * by delTopicSelected; the add chip refuses to open when it equals 3.
     */
    private int topicNum;//已选择列入控制台的话题 计数，限制 3 条
    /**
     * Reused buffers: setTopicContent clears them, and setTopicStr turns them into topicChooseStr
     * and topicCustomStr.
     */
    private final StringBuffer topicChooseSbf = new StringBuffer();//选择的话题名称
    private final StringBuffer topicCustomSbf = new StringBuffer();//自定义话题名称
    /**
     * Extra keys that initBundleData reads to preselect one topic.
     */
    public static final String INTENT_TOPIC_ID = "INTENT_TOPIC_ID";
    public static final String INTENT_TOPIC_NAME = "INTENT_TOPIC_NAME";
    public static final String INTENT_TOPIC_ACTIVITY_TYPE = "INTENT_TOPIC_ACTIVITY_TYPE";
    /**
     * Runs the 100 ms delayed actions after focus or panel changes; cancelled in onDestroy.
     */
    private final CountDownHelper delayTimer = new CountDownHelper();

    /**
     * 图片选择器------
     */
    private ArrayList<Photo> photos = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.deploy_dynamic_fragment;
    }

    /**
     * Order matters: initTitleBar binds mContentEt and the icons, and initMediaRecyclerView binds
     * mActionContainer. initListener needs both, updateTypeBtn needs the icons, and
     * initAutoTopicFly must assign sendDynamicTopicFly before refreshTopicFly draws it.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initTitleBar();
        initMediaRecyclerView();
        d.a(mContentEt);
        initListener();
        updateTypeBtn();
        initAutoTopicFly();
        refreshTopicFly();
    }

    /**
     * A topic is preselected only when the name extra is non-empty. It is stored as a chosen topic
     * (type 0), and its id and activity type are added even if null so the four lists stay
     * aligned.
     */
    @Override
    protected void initBundleData() {
        Intent intent = getIntent();
        if (intent != null){
            String name = intent.getStringExtra(INTENT_TOPIC_NAME);
            String id = intent.getStringExtra(INTENT_TOPIC_ID);
            String activityType = intent.getStringExtra(INTENT_TOPIC_ACTIVITY_TYPE);
            if (!TextUtils.isEmpty(name)){
                topicData.add(name);
                topicTypeList.add(0);
                topicIdList.add(id);
                topicActivityTypeList.add(activityType);
                topicNum++;
            }
        }
    }

    /**
     * Tapping chip 0 opens the topic screen with request code 103, passing the current count and
     * names, unless three topics are already set. Tapping any other chip opens the detail page for
     * the topic at index position-1.
     */
    private void initAutoTopicFly() {
        sendDynamicTopicFly = findViewById(R.id.send_dynamic_topic_fly);
        sendDynamicTopicFly.setOnItemClickListener((position, view) -> {
            if (position == 0) {
                StatisticsUtils.onEvent("G13");
                if (topicNum == 3) {
                    ToastUtils.show("一个动态最多添加3个话题哦");
                    return;
                }
                Intent intent = new Intent(this, AddTopicActivity.class);
                intent.putExtra("topicNum", topicNum);
                intent.putStringArrayListExtra("TOPIC_SELECTED_LIST", topicData);
                startActivityForResult(intent, 103);
            } else {
                if (TextUtils.equals("-1", topicIdList.get(position - 1))){
                    ToastUtils.show("动态发出后，才可成功创建该话题");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("topicId", topicIdList.get(position - 1));
                SubPageActivity.startSubPageActivity(this, TopicDetailFragment.class, bundle);
            }
        });
    }

    /**
     * Removes one topic by list index from all four lists so they stay aligned. The guard checks
     * only topicData and topicTypeList. The flow layout is redrawn in every case.
     */
    private void delTopicSelected(int position) {
        if (!topicData.isEmpty() && !topicTypeList.isEmpty()) {
            topicNum--;
            topicData.remove(position);
            topicTypeList.remove(position);
            topicIdList.remove(position);
            topicActivityTypeList.remove(position);
        }
        refreshTopicFly();
    }

    /**
     * Builds a new adapter on every call. For example, with topics A and B the dataset is the add
     * label, A and B, at positions 0 to 2.
     */
    private void refreshTopicFly() {
        List<String> mDataset = new ArrayList<>();
        mDataset.add("添加话题");
        if (!topicData.isEmpty()) {
            mDataset.addAll(topicData);
        }
        sendDynamicTopicFly.setAdapter(new AutoFlowAdapter(mDataset) {
            @Override
            public View getView(int position) {
                @SuppressLint("InflateParams") View view = LayoutInflater.from(DeployActivity.this).inflate(R.layout.add_topic_autofly_item_view, null);
                TextView mNoteTv = view.findViewById(R.id.tvTopicName);
                ImageView mDelIv = view.findViewById(R.id.ivTopicDelIcon);
                ImageView ivLeftIcon = view.findViewById(R.id.ivRightIcon);
                View viewDelView = view.findViewById(R.id.viewDelView);
                TextView tvTopicJ = view.findViewById(R.id.tvTopicJ);
                // The add chip hides its delete controls and uses bold text, and its click is
                // handled by the layout's item listener.
                if (position == 0) {
                    viewDelView.setVisibility(View.GONE);
                    mDelIv.setVisibility(View.GONE);
                    mNoteTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvTopicJ.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    viewDelView.setVisibility(View.VISIBLE);
                    mDelIv.setVisibility(View.VISIBLE);
                    // Only topic chips read topicActivityTypeList; position 0 would have no entry
                    // at index -1.
                    ivLeftIcon.setVisibility(TextUtils.equals("2", topicActivityTypeList.get(position - 1)) ? View.VISIBLE : View.GONE);
                }
                // Both delete targets convert chip position to list index, so deleting chip 2
                // removes topic index 1.
                mDelIv.setOnClickListener(v -> onDelIconClick(position, v));
                viewDelView.setOnClickListener(v -> onDelViewClick(position, v));
                mNoteTv.setText(mDataset.get(position));
                return view;
            }

            private void onDelIconClick(int position, View v) {
                delTopicSelected(position - 1);
            }

            private void onDelViewClick(int position, View v) {
                delTopicSelected(position - 1);
            }
        });
    }

    /**
     * 输入框监听
     */
    private boolean hasTextContent = false;
    /**
     * Set by the recorder callback and cleared by the voice view's delete listener. It enables
     * sending, picks the voice upload path and blocks adding pictures.
     */
    private boolean hasVoice = false;// 是否有录音

    private void initListener() {
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text does not count as content, so "   " leaves sending disabled
                // unless media or voice exists.
                hasTextContent = s.toString().trim().length() > 0;
                // The toast fires only when the length is exactly 1500; this check does not stop
                // further input.
                if (s.length() == 1500) {
                    ToastUtils.show("超出字数限制");
                }
                updateSendBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard height is copied onto the action container, so the voice panel opens at the
        // same height as the keyboard. Hiding the keyboard changes nothing, so the last height
        // stays.
        KeyboardWatcher.attach(getWindow().getDecorView(),
              new KeyboardWatcher.KeyboardListener() {
                  @Override
                  public void onKeyboardShown(int height) {
                      LogUtils.i("keyBoardShow height= " + height);
                      ViewGroup.LayoutParams layoutParams = mActionContainer.getLayoutParams();
                      layoutParams.height = height;
                      mActionContainer.setLayoutParams(layoutParams);
                  }

                  @Override
                  public void onKeyboardHidden(int height) {
                  }
              });
        mContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.d(TAG, "hasFocus:" + hasFocus);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * titleBar
     */
    private void initTitleBar() {
        // Besides the title, this binds the content field, the send and back buttons, the voice
        // and picture icons and the voice view, which later methods rely on.
        TextView mTitleTv = findViewById(R.id.tv_fqbar_title);//titleBar title
        mTitleTv.setText("发布动态");

        //发送
        mContentEt = findViewById(R.id.et_dynamic_content);
        mDeployTv = findViewById(R.id.tv_fqbar_deploy_dnayic);
        mDeployTv.setOnClickListener(this);
        mDeployTv.setVisibility(View.VISIBLE);

        View vLeftBack = findViewById(R.id.iv_fqbar_left_btn);//返回按钮
        vLeftBack.setOnClickListener(this);



        //录音、图片选择
        mIvVoice = findViewById(R.id.iv_voice);
        mIvVoice.setOnClickListener(this);
        mIvImg = findViewById(R.id.iv_pic);
        mIvImg.setOnClickListener(this);
        dynamicVoiceView = findViewById(R.id.dvv_voice);
        // The voice view stays hidden until a recording arrives in the recorder callback.
        dynamicVoiceView.setVisibility(View.GONE);
        dynamicVoiceView.setVoiceDeleteListener(new DynamicVoiceView.VoiceDeleteListener() {
            @Override
            public void onVoiceDelete() {
                // Deleting the recording re-enables adding pictures and re-checks whether anything
                // is left to send.
                hasVoice = false;
                updateSendBtnStatus();
            }
        });

        // The picture and voice icons make the field unfocusable, so a tap on it restores focus,
        // hides the voice panel and calls d.a after 100 ms.
        mContentEt.setOnClickListener(v -> {
            if (!v.hasFocus()) {
                mContentEt.setFocusable(true);
                mContentEt.setFocusableInTouchMode(true);
                mContentEt.requestFocus();
                if (mActionContainer.getVisibility() == View.VISIBLE) {
                    mActionContainer.setVisibility(View.GONE);
                }
                delayTimer.start(100, l -> d.a(mContentEt));
            }
        });
    }


    /**
     * 功能选择、素材内容Rv
     **/
    private boolean isAudio;

    /**
     * Sets up the horizontal media list with dividers. Taps on the add item open a picker, and
     * delete taps remove an item and re-check the send state.
     */
    private void initMediaRecyclerView() {
        mActionContainer = findViewById(R.id.actionContainer);
        mMediaRv = findViewById(R.id.rv_dynamic_media);
        mMediaAdapter = new DeployMediaAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mMediaRv.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(this.getResources().getDrawable(R.drawable.depoly_dynamic_meidia_item_diliver_shape));//设置分割线
        mMediaRv.addItemDecoration(dividerItemDecoration);
        mMediaRv.setAdapter(mMediaAdapter);
        mMediaAdapter.setMediaList(null, 1);//有“+”在最后
        //添加素材按钮+
        mMediaAdapter.setOnItemClickListener((adapter, view, position) -> {
            LocalDeployMediaData data = mMediaAdapter.getItem(position);
            if (data == null) {
                return;
            }
            // Only the add item reacts. If other items already exist, the media is photos, so the
            // photo picker opens directly; with only the add item, the user first picks photo or
            // video.
            if (data.mediaType == LocalDeployMediaData.TYPE_ADD) {
                if (mMediaAdapter.getData().size() > 1) {//多张时选择图片
                    selectPhoto();
                } else {
                    showSelectWhichMediaDialog();
                }
            }
        });
        // 删除
        mMediaAdapter.setOnDeleteClickListener(pos -> {
            LogUtils.d("pos = " + pos);
            deleteMediaType(pos);
            updateSendBtnStatus();
        });
    }

    /**
     * 在某个位置删除媒体
     *
     * @param index 要删除的位置
     */
    private void deleteMediaType(int index) {
        // Removes the item at index from both the adapter data and photos, so the two are expected
        // to share the same order.
        if (mMediaAdapter == null) {
            return;
        }
        List<LocalDeployMediaData> dataList = mMediaAdapter.getData();
        //添加的数据大于删除的索引才进行删除
        if (dataList.size() > index) {
            dataList.remove(index);
            photos.remove(index);
            mMediaAdapter.notifyItemRemoved(index);
            mMediaAdapter.notifyItemRangeChanged(index, dataList.size() - 1);
            //如果删除后，最后一位不是添加图片对象，则添加添加按钮
            if (dataList.size() - 1 < 0) {
                mMediaAdapter.setMediaList(null, 0);
            } else {
                if (dataList.get(dataList.size() - 1).mediaType != LocalDeployMediaData.TYPE_ADD) {
                    LocalDeployMediaData mediaData = new LocalDeployMediaData();
                    mediaData.mediaType = LocalDeployMediaData.TYPE_ADD;
                    dataList.add(mediaData);
                    mMediaAdapter.notifyItemInserted(dataList.size() - 1);
                    mMediaAdapter.notifyItemRangeChanged(7, dataList.size() - 1);
                }
            }
        }
    }

    /**
     * Handles back, send, picture and voice clicks by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_fqbar_left_btn) {
            // Back leaves at once only when there is no text and no video. Otherwise the exit
            // prompt appears, while onBackPressed decides by the send button's state instead.
            if (!hasTextContent && (mMediaAdapter == null || !MediaUtils.isVideoMediaList(mMediaAdapter.getData()))) {
                finish();
            } else {
                exitTip();
            }
        } else if (v.getId() == R.id.tv_fqbar_deploy_dnayic) {
            // Sending goes ahead only when updateSendBtnStatus has marked content present.
            if (mDeployTv.isSelected()) {
                KeyboardUtils.hideSoftInput(mContentEt);
                StatisticsUtils.onEvent("G5");
                // The loading dialog is dismissed later by the LiveBus result observers.
                LoadingDialog2.show(this, "正在发送...", R.color.color_half_transparent);
                // There are three send paths. Video or photos are uploaded first, and the
                // SEND_DEPLOY event then publishes with the media list. Voice is uploaded first, and
                // VOICE_UPLOAD_RESULT then publishes. Text and topics alone are published
                // directly.
                if (MediaUtils.isVideoMediaList(mMediaAdapter.getData())) {
                    mViewModel.uploadMedia(mMediaAdapter.getData(),
                            LocalDeployMediaData.TYPE_VIDEO);
                } else if (!mMediaAdapter.getData().isEmpty()
                        && mMediaAdapter.getData().get(0).mediaType == LocalDeployMediaData.TYPE_PIC) {
                    mViewModel.uploadMedia(mMediaAdapter.getData(),
                            LocalDeployMediaData.TYPE_PIC);
                } else if (hasVoice) {//录了音频
                    // replaceSign becomes 1 or 0 here and is read again when the voice upload
                    // result comes back.
                    mViewModel.uploadUserSound(AudioPlayer.getInstance().getUserId(), 2,replaceSign?1:0);
                } else {
                    // Topic strings are rebuilt just before publishing, so the current topic lists
                    // are used; there is no media list on this path.
                    setTopicStr();
                    if (!TextUtils.isEmpty(topicCustomStr))
                        StatisticsUtils.onEvent("G18");
                    mViewModel.publishDynamic(null, mContentEt.getText().toString(), topicCustomStr, topicChooseStr);
                }
            } else {
                ToastUtils.show("未输入发送内容");
            }
        } else if (v.getId() == R.id.iv_pic) {
            // Switching to pictures is refused while a recording exists. Otherwise the voice panel
            // is hidden, the media list is shown and the icons swap; no picker opens here.
            mContentEt.setFocusable(false);
            if (hasVoice){
                ToastUtils.show("图片和视频不支持和音频同时上传哦～");
                return;
            }
            mActionContainer.setVisibility(View.GONE);
            mMediaRv.setVisibility(View.VISIBLE);
            delayTimer.start(100, l -> {
                if (isFinishing()) {
                    return;
                }
                d.a(mContentEt);
            });
            isAudio = false;
            updateTypeBtn();
        } else if (v.getId() == R.id.iv_voice) {
            // Recording is refused when media is present (item 0 is not the add item), when a
            // recording already exists, or while the user is on a mic.
            mContentEt.setFocusable(false);

            boolean containsPhoto;
            containsPhoto = mMediaAdapter != null && mMediaAdapter.getData().size() > 0
                  && mMediaAdapter.getData().get(0).mediaType != LocalDeployMediaData.TYPE_ADD;
            if (containsPhoto) {
                ToastUtils.show("图片和视频不支持和音频同时上传哦～");
                return;
            }
            if (hasVoice){
                ToastUtils.show("最多只能一个音频～");
                return;
            }
            if (UserManager.isOnMic) {
                ToastUtils.show("在麦位上不能录制语音");
                return;
            }
            // The recorder is shown 100 ms after d.b is called and the icons switch to voice mode.
            mMediaRv.setVisibility(View.GONE);
            d.b(mContentEt);
            isAudio = true;
            updateTypeBtn();
            delayTimer.start(100, l -> showVoiceRecord());
        }
    }


    /**
     * Exactly one of the two icons shows as selected, following isAudio.
     */
    public void updateTypeBtn() {
        mIvVoice.setImageResource(isAudio ? R.mipmap.ic_user_dynamic_voice_selected :
              R.mipmap.ic_user_dynamic_voice_unselect);
        mIvImg.setImageResource(isAudio ? R.mipmap.ic_user_dynamic_pic_unselect :
              R.mipmap.ic_user_dynamic_pic_select);
    }

    /**
     * 更新发动态切换
     */
    private void updateSendBtnStatus() {
        // 控件销毁 不处理
        if (mDeployTv == null) {
            return;
        }
        // Sending is enabled when any of these holds: real media (item 0 is not the add item), a
        // recording, or non-blank text. With only the add item, blank text and no voice, the
        // button is unselected.
        boolean containsPhoto;
        containsPhoto = mMediaAdapter != null && mMediaAdapter.getData().size() > 0
                && mMediaAdapter.getData().get(0).mediaType != LocalDeployMediaData.TYPE_ADD;
        containsPhoto = containsPhoto || hasVoice;
        mDeployTv.setSelected(containsPhoto || hasTextContent);
    }

    /**
     * 显示选择图片or视频的对话框
     */
    private void showSelectWhichMediaDialog() {
        //隐藏键盘
        KeyboardUtils.hideSoftInput(mContentEt);
        // Built once and then reused; keyboard hiding happens before every show.
        if (selectWhichDialog == null) {
            selectWhichDialog = new MediaSelectDialogs.SelectMediaDialog(this)
                    .create();
        }
        selectWhichDialog.show();
    }

    /**
     * 选择图片
     */
    private void selectPhoto() {
        // The 101 here matches the photo branch of onActivityResult, which replaces photos with
        // the returned list.
        b_2
                .a(this,
                      true,
                      true,
                      GlideImageEngine.getInstance())
                .a("com.lanlanex.ubchat.fileprovider")
                .a(MAX_PHOTO_COUNT)
                .b(false)
                .e(false)
              .a(photos)
                .g(101);
    }

    /**
     * 选择视频
     */
    public void selectVideo() {
        // The 102 here matches the video branch of onActivityResult.
        b_2
                .a(this,
                      true,
                      true,
                      GlideImageEngine.getInstance()
                )
                .a("com.lanlanex.ubchat.fileprovider")
                .a(1)
                .a(new String[]{"video"})
                .g(102);
    }

    /**
     * 选择图片or视频回调
     * 101-图片 102-视频
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent, such as an empty return, is ignored in all three branches. The photo
        // and video branches replace both photos and the adapter list with the returned items.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (data == null) {
                return;
            }
            photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            mMediaAdapter.setMediaList(photos, LocalDeployMediaData.TYPE_PIC);
            LogUtils.d(TAG, "photo:" + photos.toString());
            //滚到最后
            mMediaRv.smoothScrollToPosition(mMediaAdapter.getData().size() - 1);
            updateSendBtnStatus();
            StatisticsUtils.onEvent("G7");
        } else if (requestCode == 102) {
            if (data == null) {
                return;
            }
            photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            mMediaAdapter.setMediaList(photos, LocalDeployMediaData.TYPE_VIDEO);
            updateSendBtnStatus();
            StatisticsUtils.onEvent("G8");
        }else if (requestCode == 103){
            if (data == null) {
                return;
            }
            // Returned topics are appended to the existing ones, so each returned list must have
            // the same length to keep the four lists aligned. The count is then taken from
            // topicData.
            topicData.addAll(data.getStringArrayListExtra("topicNameData"));
            topicIdList.addAll(data.getStringArrayListExtra("topicIdData"));
            topicTypeList.addAll(data.getIntegerArrayListExtra("topicTypeList"));
            topicActivityTypeList.addAll(data.getStringArrayListExtra("topicActivityTypeList"));
            topicNum = topicData.size();
            refreshTopicFly();
        }
    }

    /**
     * 内容 话题组装
     */
    private void setTopicContent(ArrayList<String> topicData, ArrayList<Integer> topicTypeList, ArrayList<String> topicIdList) {
        // Both buffers and both result strings are cleared first, so a repeated send never carries
        // topics over from an earlier attempt. Chosen topics (type 0) add their id; custom ones
        // add their name; each entry is followed by "|=+=|".
        topicCustomSbf.setLength(0);
        topicChooseSbf.setLength(0);
        topicChooseStr = "";
        topicCustomStr = "";
        if (topicData.isEmpty()) {
            return;
        }
        for (int i = 0; i < topicTypeList.size(); i++) {
            if (topicTypeList.get(i) == 0) {
                topicChooseSbf.append(topicIdList.get(i)).append("|=+=|");
            } else {
                topicCustomSbf.append(topicData.get(i)).append("|=+=|");
            }
        }
    }
    /**
     * Strips the trailing five-character separator. For example, ids 12 and 34 build
     * "12|=+=|34|=+=|" (14 characters), which becomes "12|=+=|34". Any non-empty buffer has at
     * least 5 characters, so the length check passes.
     */
    private void setTopicStr() {
        setTopicContent(topicData, topicTypeList, topicIdList);
        if (topicChooseSbf.length() > 4){
            topicChooseStr = topicChooseSbf.toString().substring(0, topicChooseSbf.length() - 5);
        }
        if (topicCustomSbf.length() > 4){
            topicCustomStr = topicCustomSbf.toString().substring(0, topicCustomSbf.length() - 5);
        }
    }

    /**
     * Filled by setTopicStr and reset by setTopicContent before each publish.
     */
    private String topicChooseStr = "";//选择话题字符串拼接
    private String topicCustomStr = ""; //自定义话题名称字符串拼接
    /**
     * Registers four lifecycle-bound LiveBus observers that continue the send chain started in
     * onClick and handle the chooser's result.
     */
    @Override
    protected void dataObserver() {
        super.dataObserver();
        // True means the media upload finished, so the post is published with the adapter's media
        // list. False ends sending with an error toast and leaves the page open.
        LiveBus.getInstance().with(EventKeys.SEND_DEPLOY, Boolean.class)
                .observe(this, new androidx.lifecycle.Observer() {
                    @Override
                    public void onChanged(Object value) {
                        handleSendResult((Boolean) value);
                    }

                    public void handleSendResult(Boolean isDeploy) {
                        LogUtils.d("-------- deploy = " + isDeploy);
                        if (isDeploy) {
                            setTopicStr();
                            if (!TextUtils.isEmpty(topicCustomStr))
                                StatisticsUtils.onEvent("G18");
                            mViewModel.publishDynamic(mMediaAdapter.getData(),
                                    mContentEt.getText().toString(), topicCustomStr, topicChooseStr);
                        } else {
                            LoadingDialog2.dismiss();
                            ToastUtils.show("发送失败，请重新发送。");
                        }
                    }
                });
        // A state of 200 shows success, closes the page and posts CLOSE_DEPLOY. 6001 only
        // dismisses the loading dialog, so the user stays on the page. Any other state closes the
        // page and posts CLOSE_DEPLOY without the success toast.
        LiveBus.getInstance().with(EventKeys.DEPLOY_RESULT, Integer.class)
                .observe(this, new androidx.lifecycle.Observer() {
                    @Override
                    public void onChanged(Object value) {
                        handleAddResult((Integer) value);
                    }

                    public void handleAddResult(Integer state) {
                        LogUtils.d("-------- add deploy = " + state);
                        if (state == 200) {
                            ToastUtils.show("发送成功");
                            LoadingDialog2.dismiss();
                            finish();
                            LiveBus.getInstance().postEvent(EventKeys.CLOSE_DEPLOY, true);
                        } else if (state == 6001) {
                            LoadingDialog2.dismiss();
                        } else {
                            finish();
                            LiveBus.getInstance().postEvent(EventKeys.CLOSE_DEPLOY, true);
                            LoadingDialog2.dismiss();
                        }
                    }
                });
        // Closes the chooser dialog, then opens the photo picker for 1 or the video picker for 2;
        // any other value opens nothing.
        LiveBus.getInstance().with(EventKeys.SELECT_MEDIA_TYPE, Integer.class)
                .observe(this, new androidx.lifecycle.Observer() {
                    @Override
                    public void onChanged(Object value) {
                        handleSelectResult((Integer) value);
                    }

                    public void handleSelectResult(Integer type) {
                        if (selectWhichDialog != null) {
                            selectWhichDialog.dismiss();
                        }
                        if (type == 1) {
                            selectPhoto();
                        } else if (type == 2) {
                            selectVideo();
                        }
                    }
                });
        // The loading dialog is dismissed before publishing on both outcomes. A nonzero result
        // first posts REPLACE_SIGN_RESET when the recording set replaceSign.
        LiveBus.getInstance().with(EventKeys.VOICE_UPLOAD_RESULT, Integer.class)
                .observe(this, new androidx.lifecycle.Observer() {
                    @Override
                    public void onChanged(Object value) {
                        handleVoiceResult((Integer) value);
                    }

                    public void handleVoiceResult(Integer result) {
                        LoadingDialog2.dismiss();
                        // A result of 0 means the voice upload failed. Any other value is passed
                        // on to publishTopic as the uploaded voice's result.
                        if (result == 0) {
                            ToastUtils.show("发送失败");
                        } else {
                            if (replaceSign){
                                LiveBus.getInstance().postEvent(EventKeys.REPLACE_SIGN_RESET, true);
                            }
                            setTopicStr();
                            if (!TextUtils.isEmpty(topicCustomStr))
                                StatisticsUtils.onEvent("G18");
                            mViewModel.publishTopic(mContentEt.getText().toString(),
                                    result,topicCustomStr, topicChooseStr);
                        }
                    }
                });
    }

    /**
     * Confirming leaves the page; cancelling only closes the prompt.
     */
    private void exitTip() {
        new MessageDialogs.MessageBuilder(this)
                .setMessage("退出后当前编辑内容会清空，确定退出？")
                .setInputListener(new MessageDialogs.InputListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        StatisticsUtils.onEvent("G11");
                        finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Adjust-resize with keyboard support lets the layout shrink when the keyboard opens, which
     * the keyboard height listener relies on.
     */
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .keyboardEnable(true)
                .statusBarColor(R.color.white).init();
    }

    /**
     * Any text, media or recording makes back show the exit prompt first.
     */
    @Override
    public void onBackPressed() {
        if (mDeployTv != null && mDeployTv.isSelected()) {
            exitTip();
        } else {
            finish();
        }
    }

    /**
     * Cancelling the timer stops pending 100 ms actions from touching views after the page is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delayTimer != null) {
            delayTimer.cancel(); // stop countdown
        }
    }

    /**
     * Taken from the recorder callback. It is sent as a flag with the voice upload and triggers
     * REPLACE_SIGN_RESET after a successful upload.
     */
    private boolean replaceSign = false;

    /**
     * The panel is made visible on every call, but the listener is set and the fragment is added
     * only while it is not yet added.
     */
    private void showVoiceRecord() {
        if (isFinishing()) {
            return;
        }
        if (mVoiceRecordFragment == null) {
            mVoiceRecordFragment = VoiceRecordFragment.newInstance();
        }
        mActionContainer.setVisibility(View.VISIBLE);
        if (mVoiceRecordFragment.isAdded()) {
            return;
        }
        mVoiceRecordFragment.setVoiceRecordListener(new VoiceRecordFragment.VoiceRecordListener() {
            @Override
            public void onVoiceRecorded(int duration, String path,boolean replaceSign) {
                // Media is checked again because it may have been added after the recorder opened.
                boolean containsPhoto;
                containsPhoto = mMediaAdapter != null && mMediaAdapter.getData().size() > 0
                        && mMediaAdapter.getData().get(0).mediaType != LocalDeployMediaData.TYPE_ADD;
                if (containsPhoto) {
                    ToastUtils.show("图片和视频不支持和音频同时上传哦～");
                    return;
                }
                // Storing the flag, setting hasVoice, showing the recording and hiding the panel
                // come before updateSendBtnStatus, which reads hasVoice.
                DeployActivity.this.replaceSign = replaceSign;
                hasVoice = true;
                dynamicVoiceView.setData(new DynamicVoiceEntity(duration, path));
                dynamicVoiceView.setVisibility(View.VISIBLE);
                mActionContainer.setVisibility(View.GONE);
                d.a(mContentEt);
                updateSendBtnStatus();
            }
        });
        // commitAllowingStateLoss lets this delayed commit run even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.actionContainer,
                mVoiceRecordFragment).commitAllowingStateLoss();
    }

    /**
     * No topic extras are added, so initBundleData preselects no topic.
     */
    public static void open(Context context){
        context.startActivity(new Intent(context, DeployActivity.class));
    }
}

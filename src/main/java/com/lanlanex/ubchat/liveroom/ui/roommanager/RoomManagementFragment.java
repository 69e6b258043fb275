/*
 * Edits one room's settings: the title (capped at 10 characters), the announcement (capped at
 * 250), a topic tag, the cover image and the PK switch, and links to the room's manager and host
 * lists. initView wires the views and asks RoomViewModel for the manager list, host list, manage
 * info and PK status. The answers come back as LiveBus events observed in dataObserver, which fill
 * the fields and record the original title and announcement. For the cover, the user picks a photo
 * from the album, crops it with UCrop, and onActivityResult stores the result in coverPath. Saving
 * first uploads that cover through QiniuUploader when coverPath is set, then submits the text and
 * tag, and the save-result event closes the activity. Leaving with the back button or through
 * test() compares the fields with the recorded originals and asks before discarding.
 */
package com.lanlanex.ubchat.liveroom.ui.roommanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.yalantis.ucrop.UCrop;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.RoomManageInfoEntity;
import com.lanlanex.ubchat.common.dialog.LoadingDialog2;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.image.GlideImageEngine;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.photopicker.FileUtils2;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.callback.Condition;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.utils.upload.QiniuUploader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MyManagerEntity;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter.TopicAdapter;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 房间管理
 * <p>
 * 功能1：房间管理员 -> 跳转房间管理员列表
 * 功能2：房间主持人 -> 跳转房间主持人列表
 * 功能3：更换封面图
 * 功能4：房间标题和房间公告
 * 功能5：房间主题选择
 * 功能6：开启pk玩法
 **/
public class RoomManagementFragment extends AbsLifecycleFragment<RoomViewModel> implements View.OnClickListener, Condition {
    public static final String cropImagesDir = "/crop_images";
    /**
     * Read once when the class is first loaded, so AppMemContext.appContext has to be non-null by
     * then.
     */
    public static final String filesDir = AppMemContext.appContext.getFilesDir().getAbsolutePath();
    private ImageView backButton;
    private ImageView thumbImage;
    private TextView changeThumbText;
    private ConstraintLayout managerLayout;
    private ConstraintLayout hostLayout;
    private TextView managerCountText;
    private TextView hostCountText;
    private TextView saveText;
    private EditText titleEdit;
    private EditText topicEdit;
    private TextView statusText;
    private View shadowView;
    /**
     * Both lists start empty in initView, are replaced by LiveBus results and are handed to the
     * host and manager sub-pages as parcelable lists.
     */
    private ArrayList<MyManagerEntity> hostList;
    private ArrayList<MyManagerEntity> managerList;
    private TopicAdapter topicAdapter;
    private RecyclerView topicRecycler;
    private TextView selectTopicText;
    private LinearLayout pkSelectLayout;
    private Switch pkSwitch;
    /**
     * Local path of the cropped cover. Any non-empty value makes saveOrSubmit upload before
     * submitting and makes hasUnsavedChanges report a change.
     */
    private String coverPath;
    private int managerRid;
    private int roomType;
    private int gameId;//游戏房间玩法标识
    private String selectedTopicTag;
    /**
     * A value of -1 means no topic is chosen, which keeps the save button disabled and makes
     * submitRoom refuse to send.
     */
    private int selectedTopicIndex = -1;
    /**
     * Both originals stay null until ROOM_MANAGE_INFO arrives, and they are the baseline that
     * hasUnsavedChanges compares against.
     */
    private String originalTitle;//原始房间标题
    private String originalContent;//原始房间公告
    /**
     * If the bundle lacks this key it defaults to true, so the PK row is shown.
     */
    private boolean chaosBattleShown;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_room_management;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Missing int extras default to 0, so managerRid is 0 for every request if the caller
        // passed none.
        managerRid = bundle.getInt("manager_rid", 0);
        roomType = bundle.getInt("room_type", 0);
        gameId = bundle.getInt("game_id", 0);
        chaosBattleShown = bundle.getBoolean("chaosBattleIsShow", true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        pkSelectLayout = getViewById(R.id.pkSelect);
        pkSwitch = getViewById(R.id.pkSwitch);
        changeThumbText = getViewById(R.id.tv_change_thum);
        thumbImage = getViewById(R.id.iv_thum);
        backButton = getViewById(R.id.iv_left_btn);
        managerLayout = getViewById(R.id.cl_manager);
        hostLayout = getViewById(R.id.cl_host);
        managerCountText = getViewById(R.id.tv_count);
        hostCountText = getViewById(R.id.tv_count_host);
        saveText = getViewById(R.id.tv_save);
        titleEdit = getViewById(R.id.et_title);
        topicEdit = getViewById(R.id.et_topic);
        statusText = getViewById(R.id.tv_status);
        shadowView = getViewById(R.id.view_shadow);
        selectTopicText = getViewById(R.id.tv_select_topic);
        topicRecycler = getViewById(R.id.rv_list);
        managerList = new ArrayList<>();
        hostList = new ArrayList<>();
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be turned back on by the next line.
        changeThumbText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        changeThumbText.getPaint().setAntiAlias(true);
        managerLayout.setOnClickListener(this);
        hostLayout.setOnClickListener(this);
        changeThumbText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        saveText.setOnClickListener(this);
        // The watchers are attached before any data arrives, so the later setText calls in
        // handleTopicInfo also run the length caps, updateSaveButton and the statistics events.
        this.addTitleAndTopicWatchers();
        initTopicAdapter();
        //请求房间管理员
        mViewModel.getManagerList(0, this.managerRid);
        mViewModel.getRoomHostList(0, this.managerRid);
        //请求房间公告，主题
        mViewModel.fetchRoomManageInfo(this.managerRid);

        // When the picker is hidden, the save button can still only be enabled if the server's tag
        // matches an entry in the tag list, because only that match sets selectedTopicIndex.
        if (RoomUtils.isStatusOne(this.roomType)) {
            topicRecycler.setVisibility(View.VISIBLE);
            selectTopicText.setVisibility(View.VISIBLE);
        } else {
            topicRecycler.setVisibility(View.GONE);
            selectTopicText.setVisibility(View.GONE);
        }

        if (chaosBattleShown) {
            pkSelectLayout.setVisibility(View.VISIBLE);
        } else {
            pkSelectLayout.setVisibility(View.GONE);
        }
        // The PK status is fetched even when the PK row is hidden.
        mViewModel.fetchPkStatus(String.valueOf(this.managerRid));


        // The PK_SWITCH_STATUS observer calls setChecked, which also reaches this listener
        // whenever the state actually changes, so the fetched status is sent back through
        // setTeamWarSwitch as 1 or 0.
        pkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mViewModel.setTeamWarSwitch(String.valueOf(managerRid), isChecked ? 1 : 0 );
            }
        });
    }

    /**
     * Shows the topic tags in a 4-column grid, where a click leaves exactly one item selected.
     */
    private void initTopicAdapter() {
        topicAdapter = new TopicAdapter();
        topicRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        topicRecycler.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomManageInfoEntity.TagListBean tagListBean = topicAdapter.getItem(position);
                selectedTopicTag = tagListBean.getTag();
                // Clears every item's flag first, so that only the clicked item is marked. The
                // index ends up as the clicked position.
                for (int i = 0; i < topicAdapter.getData().size(); i++) {
                    topicAdapter.getItem(i).setSelect(false);
                    selectedTopicIndex = i;
                }
                tagListBean.setSelect(true);
                // The whole list is redrawn because any earlier selection may sit at another
                // position.
                topicAdapter.notifyDataSetChanged();
                selectedTopicIndex = position;
                updateSaveButton();
            }
        });
    }

    private void addTitleAndTopicWatchers() {
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText itself rather than s. Both hold the same content here, and
                // the Editable is needed for the selection calls.
                Editable editable = titleEdit.getText();
                int len = editable.length();

                // Input is cut once it passes 10 characters, keeping the first 10.
                if (len > 10) {
                    // Worked example: pasting makes 13 characters with the cursor at 13. The text
                    // is cut to its first 10, the cursor 13 is past the new length 10, so it moves
                    // to 10 and the toast shows. If the cursor had been at 5, it would stay at 5
                    // and no toast would appear.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 10);
                    // setText runs this watcher again. On that pass the length is at most 10, so
                    // only updateSaveButton runs.
                    titleEdit.setText(newStr);
                    editable = titleEdit.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                        ToastHelper.showText("房间标题最多10个字哦");
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including the programmatic setText calls, so event
                // "C7" is also logged when data loads or text is cut.
                StatisticsUtils.onEvent("C7");
            }
        });
        topicEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = topicEdit.getText();
                int len = editable.length();
                // Same rule as the title with a cap of 250. For example, 260 characters with the
                // cursor at the end become the first 250, the cursor moves to 250 and the toast
                // shows.
                if (len > 250) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 250);
                    // Re-enters this watcher once, and that pass skips the cut because the length
                    // is now at most 250.
                    topicEdit.setText(newStr);
                    editable = topicEdit.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                        ToastHelper.showText("房间公告最多250个字哦");
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Logs "C8" on every change, programmatic ones included.
                StatisticsUtils.onEvent("C8");
            }
        });
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getEvent(LiveEventKeys.PK_SWITCH_STATUS, Integer.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object data) {
                        handleCheckedChange((Integer) data);
                    }

                    public void handleCheckedChange(Integer call){
                        // A status of 1 checks the switch and any other value unchecks it.
                        pkSwitch.setChecked(call == 1);
                    }
                });

        LiveBus.getInstance()
                .getEvent(LiveEventKeys.MANAGER_LIST, List.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleManagerList((List) o);
                    }

                    public void handleManagerList(List list) {
                        // A null or empty result leaves both the count text and the previous
                        // managerList unchanged.
                        if (list != null && list.size() > 0) {
                            managerCountText.setText(String.valueOf(list.size()));
                            // Cast to ArrayList so it can be passed through putParcelableArrayList
                            // when the manager page opens.
                            managerList = (ArrayList<MyManagerEntity>) list;
                        }

                    }
                });
        LiveBus.getInstance()
                .getEvent(LiveEventKeys.HOST_LIST, List.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleHostList((List) o);
                    }

                    public void handleHostList(List list) {
                        // Unlike the manager count, an empty or null host result shows "0", though
                        // hostList keeps its earlier content.
                        if (list != null && list.size() > 0) {
                            hostCountText.setText(String.valueOf(list.size()));
                            hostList = (ArrayList<MyManagerEntity>) list;
                        } else {
                            hostCountText.setText("0");
                        }
                    }
                });
        LiveBus.getInstance()
                .getEvent(LiveEventKeys.SAVE_ROOM_MANAGE_INFO, BaseResponse.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleSaveResult((BaseResponse) o);
                    }

                    public void handleSaveResult(BaseResponse data) {
                        // A null response leaves the page open.
                        if (data != null) {
                            // 按所选标签的玩法类型处理：与当前gameId一致则直接关闭，否则先通知玩法变更再关闭
                            if (RoomUtils.getGameTypeCode(selectedTopicTag) == 1) {
                                if (gameId == 1) {
                                    getActivity().finish();
                                    return;
                                }
                                LiveBus.getInstance().postValue(LiveEventKeys.GAME_TYPE_ONE_CHANGED,true);
                            } else if(RoomUtils.getGameTypeCode(selectedTopicTag) == 2){
                                if(gameId == 2){
                                    getActivity().finish();
                                    return;
                                }
                                LiveBus.getInstance().postValue(LiveEventKeys.GAME_TYPE_TWO_CHANGED,true);
                            }
                            getActivity().finish();
                        }
                    }
                });

        //房间管理页面数据初始化
        LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_MANAGE_INFO, RoomManageInfoEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                handleTopicInfo((RoomManageInfoEntity) data);
            }

            public void handleTopicInfo(RoomManageInfoEntity data){
                if (data != null) {
                    // If the server title is longer than 10 characters, the watcher shortens the
                    // field, so it no longer equals originalTitle and hasUnsavedChanges reports a
                    // change.
                    titleEdit.setText(data.getTopic_title());
                    topicEdit.setText(data.getTopic_content());

                    // Recorded after setText, from the server values rather than from the field
                    // contents.
                    originalTitle = data.getTopic_title();
                    originalContent = data.getTopic_content();

                    // The new tag list must be in the adapter before selectTopicTag searches it.
                    topicAdapter.setNewData(data.getTag_list());
                    selectTopicTag(data.getTag());

                    ImageLoaderManager.getInstance().loadRoundedImageWithRadius(getContext(), data.getPhone_hall_poster()
                            , thumbImage
                            , DisplayUtils.DensityHelper.dpToPx(getContext(), 8.0F));
                    // An is_check value of 1 shows the status label and the checked background,
                    // and any other value hides the label.
                    if (data.getIs_check() == 1) {
                        statusText.setVisibility(View.VISIBLE);
                        shadowView.setBackgroundResource(R.drawable.drawable_live_room_manage_thum_bg_checked);
                    } else {
                        statusText.setVisibility(View.GONE);
                        shadowView.setBackgroundResource(R.drawable.drawable_live_room_manage_thum_bg_normal);
                    }
                    // Recomputed once all fields and the tag are set, because the watchers ran
                    // before the tag was selected.
                    updateSaveButton();
                }
            }
        });

    }

    /**
     * An empty tag changes nothing, which leaves selectedTopicIndex at -1 on first load. Otherwise
     * the tag is stored even if no item matches. Matching items are flagged without clearing the
     * others, and if several match the index ends at the last one.
     */
    private void selectTopicTag(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        selectedTopicTag = tag;
        for (int i = 0; i < topicAdapter.getData().size(); i++) {
            RoomManageInfoEntity.TagListBean tagListBean = topicAdapter.getItem(i);
            if (TextUtils.equals(tagListBean.getTag(), tag)) {
                tagListBean.setSelect(true);
                selectedTopicIndex = i;
            }
        }
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The album result comes back to onActivityResult under request code 101, which leads on
        // to cropImage.
        if (v.getId() == R.id.tv_change_thum) {
            //选择图片
            EasyPhotos.createAlbum(this, true, true, GlideImageEngine.getInstance())
                    .a("com.lanlanex.ubchat.fileprovider")
                    .a(1)
                    .b(false)
                    .e(false)
                    .g(101);
        } else if (v.getId() == R.id.cl_manager) {
            // The manager page receives the room id and the list already loaded, so it can show it
            // at once.
            Bundle bundle = new Bundle();
            bundle.putInt("manager_rid", managerRid);
            bundle.putParcelableArrayList("manager_list", managerList);
            SubPageActivity.startSubPageActivity(getContext(), RoomManagerFragment.class, bundle);
        } else if (v.getId() == R.id.iv_left_btn) {
            // Asks through confirmExit only when the title, the announcement or the cover differs
            // from what was loaded.
            if(hasUnsavedChanges()) {
                confirmExit();
            } else {
                finishActivity();
            }
        } else if (v.getId() == R.id.tv_save) {
            saveOrSubmit();
        } else if (v.getId() == R.id.cl_host) {
            Bundle bundle = new Bundle();
            bundle.putInt("host_rid", managerRid);
            bundle.putParcelableArrayList("host_list", hostList);
            SubPageActivity.startSubPageActivity(getContext(), RoomHostFragment.class, bundle);
        }
    }

    /**
     * With no new cover it submits at once. Otherwise submitRoom runs only after the upload
     * succeeds, inside onUploadResult.
     */
    private void saveOrSubmit() {
        //提交房间管理的数据
        if (TextUtils.isEmpty(coverPath)) {
            //没有修改封面
            submitRoom();
            return;
        }
        // Passes 3 as the upload type to QiniuUploader.
        uploadCover(coverPath, 3);
    }

    /**
     * 裁剪方法
     *
     * @param uri uri
     */
    private void cropImage(Uri uri) {
        //创建文件存储裁剪的图片
        final String saveFileName = FileUtils2.generateFileName("jpg");
        // Example shape: filesDir + "/crop_images" + "/" + the generated .jpg name.
        final String newFilePath = filesDir + cropImagesDir + File.separator + saveFileName;
        File newFile = FileUtils2.createFile(newFilePath);
        AppLogger.logError("newFile  path  = " + newFile.getAbsolutePath());
        Uri destinationUri = Uri.fromFile(newFile);
        UCrop.Options options = new UCrop.Options();
        options.d(true);
        options.k(ActivityCompat.getColor(getContext(), com.lanlanex.ubchat.common.R.color.color_181818));
        options.l(ActivityCompat.getColor(getContext(), com.lanlanex.ubchat.common.R.color.color_181818));
        options.e(false);
        options.n(ActivityCompat.getColor(getContext(), com.lanlanex.ubchat.common.R.color.white));
        options.o(com.lanlanex.ubchat.common.R.mipmap.commom_picker_back);
        // Crops to a square of at most 400x400. The result returns to this fragment's
        // onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1.0F, 1.0F)
                .withMaxResultSize(400, 400)
                .withOptions(options)
                .start(getContext(), this);
        if (newFile.exists())
            newFile.delete();
    }

    /**
     * Checks the title, then the announcement, then the topic. The first failure shows a toast and
     * stops, so nothing is sent.
     */
    private void submitRoom() {
        //这里调用提交房间公告或者标题主题公告接口
        String title = titleEdit.getText().toString();
        String content = topicEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastHelper.showText("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showText("请输入公告");
            return;
        }
        if (selectedTopicIndex == -1) {
            ToastHelper.showText("请选择主题");
            return;
        }
        // This is the only place that sends the title, announcement and tag.
        mViewModel.updateRoomTopicWithTag(managerRid, title, content, selectedTopicTag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful crop stores its path in coverPath. The cover is only uploaded later, when
        // saving.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data == null) {
                return;
            }
            final Uri resultUri = UCrop.getOutput(data);
            // Once coverPath is set, hasUnsavedChanges stays true until the activity finishes,
            // because nothing here clears it.
            coverPath = resultUri.getPath();
            //这里加载封面
            ImageLoaderManager.getInstance().loadRoundedImageWithRadius(getContext(), coverPath, thumbImage, DisplayUtils.DensityHelper.dpToPx(getContext(), 8.0F));
        } else if (resultCode == UCrop.RESULT_ERROR) {
            if (data == null) {
                return;
            }
            ToastHelper.showText(UCrop.getError(data).getMessage());
        }
        // Checked on its own, apart from the result code. Only the first returned photo is
        // cropped.
        if (requestCode == 101) {
            if (data == null) {
                return;
            }
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            cropImage(photos.get(0).uri);
        }

    }

    /**
     * Checks the coverPath field rather than the parameter, and saveOrSubmit passes the same value
     * for both.
     */
    private void uploadCover(String coverPath, int type) {
        if (TextUtils.isEmpty(this.coverPath)) {
            ToastHelper.showText("请选择封面");
            return;
        }
        // The loading dialog stays open until onUploadResult dismisses it.
        LoadingDialog2.show(getContext(), "封面上传中...");

        QiniuUploader.getInstance().requestTokenAndUpload(coverPath, type, (isSuccess, cloudPath) -> {
            onUploadResult(coverPath, isSuccess, cloudPath);
        });
    }

    private void onUploadResult(String coverPath, boolean isSuccess, int cloudPath) {
        // Dismissed first, so the dialog closes on success and on failure alike.
        LoadingDialog2.dismiss();
        if (isSuccess) {
            AppLogger.logError("上传成功!");
            // On success it reloads the thumbnail from the local file, shows the status label and
            // then submits the text. submitRoom's checks can still stop that submit.
            ToastHelper.showText("已上传，后台审核通过后展示");
            //加载封面
            ImageLoaderManager.getInstance().loadRoundedImageWithRadius(getContext(), coverPath, thumbImage, DisplayUtils.DensityHelper.dpToPx(getContext(), 8.0F));
            statusText.setVisibility(View.VISIBLE);
            submitRoom();
        } else {
            // On failure nothing is submitted, and coverPath is kept, so the next save uploads
            // again.
            ToastHelper.showText("上传失败");
            AppLogger.logError("上传失败!");
        }
    }

    @Override
    public boolean test() {
        //返回时检查是否有未保存的改动
        if(hasUnsavedChanges()) {
            confirmExit();
            return true;
        } else {
            getActivity().finish();
            return false;
        }
    }

    /**
     * Confirm runs saveOrSubmit and closes the dialog, and the activity then finishes only through
     * the save-result observer. Cancel finishes without saving.
     */
    private void confirmExit() {
        new MessageDialogs.MessageBuilder(getActivity())
                .setMessage("是否保存改动？")
                .setCancelText("不保存")
                .setConfirmText("保存")
                .setInputListener(new MessageDialogs.InputListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        saveOrSubmit();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        getActivity().finish();
                    }
                })
                .show();
    }

    /**
     * The topic tag and the PK switch are not compared. Example: before ROOM_MANAGE_INFO arrives,
     * originalTitle is null and the field is "". TextUtils.equals(null, "") is false, so this
     * reports a change.
     */
    public boolean hasUnsavedChanges() {
        return !TextUtils.equals(originalTitle, titleEdit.getText().toString()) ||
                !TextUtils.equals(originalContent, topicEdit.getText().toString()) ||
                !TextUtils.isEmpty(coverPath);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    private void updateSaveButton() {
        String title = titleEdit.getText().toString();
        String content = topicEdit.getText().toString();

        // Save is enabled only when the title and announcement are non-empty and a topic index is
        // set.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && selectedTopicIndex != -1) {
            saveText.setTextColor(getResources().getColor(R.color.fanqie_primary_color));
            saveText.setEnabled(true);
        } else {
            saveText.setTextColor(getResources().getColor(R.color.hall_home_bdbdbd));
            saveText.setEnabled(false);
        }
    }
}

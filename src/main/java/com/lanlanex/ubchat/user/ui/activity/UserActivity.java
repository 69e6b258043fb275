/*
 * Lets the signed-in user view and edit their own profile. Each row is filled from the cached
 * UserEntity in AppMemContext, and field edits go to MineViewModel through pickers, dialogs and
 * child activities. Results come back two ways: onActivityResult for activities started here, and
 * LiveBus events subscribed in dataObserver. Those observers update both the visible rows and the
 * cached entity. The screen also plays the voice signature with IjkPlayerManager, where a Timer
 * drives the seek bar and a self-reposting Handler drives the time label. It keeps an album grid
 * in AlbumAdapter with an add slot while fewer than four items exist, and when something changed
 * it broadcasts userInfoChangedEvent from onDestroy.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bigkoo.pickerview.f.b_2;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ijkplayer.widget.media.IjkPlayerManager;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractAccessPerActivity;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.data.model.UserInfoVoiceEntity;
import com.lanlanex.ubchat.common.dialog.GeneralTipDialog;
import com.lanlanex.ubchat.common.image.GlideImageEngine;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.PermissionUtils2;
import com.lanlanex.ubchat.common.utils.TimeUtil;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.utils.upload.QiniuUploader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.AlbumBean;
import com.lanlanex.ubchat.user.data.model.CallBackEntity;
import com.lanlanex.ubchat.user.ui.activity.user_info.MyLabelEditActivity;
import com.lanlanex.ubchat.user.ui.adapter.AlbumAdapter;
import com.lanlanex.ubchat.user.ui.advertise.EditPopItemAdapter;
import com.lanlanex.ubchat.user.ui.dialog.HeightDialog;
import com.lanlanex.ubchat.user.ui.dialog.OptionDialog;
import com.lanlanex.ubchat.user.ui.dynamic.media.MediaSelectDialogs;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;
import com.lanlanex.ubchat.user.ui.vm.VideoSignVM;
import com.lanlanex.ubchat.user.utils.BirthdayPicker;
import com.lanlanex.ubchat.user.utils.DialogFactory;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.ImageCropper;
import com.lanlanex.ubchat.user.utils.OneKeyBindHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * @description 编辑个人信息
 **/
public class UserActivity extends AbstractAccessPerActivity<MineViewModel> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Request codes compared in onActivityResult. REQUEST_CAMERA is the code takePhoto starts the
     * capture with. REQUEST_PHOTO results are copied by ImageCropper and then uploaded as a head
     * image. REQUEST_PICKED sends a resolved file to the head-image upload, and
     * REQUEST_ALBUM_PICKED sends one to the album upload.
     */
    private static final int REQUEST_CAMERA = 6;
    private static final int REQUEST_PHOTO = 5;
    private static final  int REQUEST_PICKED = 7;
    private static final int REQUEST_ALBUM_PICKED = 8;;
    /**
     * UPDATE_NIKE_NAME and UPDATE_SIGN go to UpdateUserInfoActivity both as the "type" extra and
     * as the request code, so one number picks the editor and the onActivityResult branch.
     * SELECT_ALBUM and SELECT_VIDEO are the codes the media picker builders are started with.
     */
    public static final int SELECT_CITY = 3;
    public static final int UPDATE_NIKE_NAME = 1;
    public static final int UPDATE_SIGN = 2;
    public static final int UPDATE_SEX = 4;
    public static final int SELECT_ALBUM = 101;
    public static final int  UPDATE_PROLOGUE = 102;
    public static final int  SELECT_VIDEO = 103;
    public static final String KEY_ID = "key_id";
    /**
     * Generated once when the class initialises and handed to AppRouter.startRecordVoice.
     * dataObserver listens on the same name, so any event posted under it reloads the user detail.
     */
    public static final String EVENT_RECORD = IdGenerator.generateId();

    /**
     * Starts this activity from the given context with the id stored under KEY_ID.
     */
    public static void open(Context context, String id) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }

    /**================================   编辑Item ================================*/
    private RelativeLayout rvVideoSign;
    private TextView tvVideoState;
    private ImageView ivHead;        //头像
    private TextView tvNickname;     //昵称
    private TextView tvSex;          //性别
    private TextView tvBirthday;     //生日
    private TextView tvPrice;        //所在地
    private TextView tvHeight;       //身高
    private TextView tvEmoState;    //情感状态
    private TextView tvEdu;         //学历
    private TextView tvYearIncome;     //年收入
    private TextView tvJob;            //职业
    private TextView tvSign;           //签名
    private TextView tvSignature;      //签名
    private TextView tvTag;            //标签
    private TextView tvPhone;          //手机号
    private LabelsView labelsView; //标签控件
    private TextView tvTagTip;  //标签待完善
    private LinearLayout llVoice;  //语音个性签名 录制声音
    private LinearLayout llVoicePlay;  //语音个性签名播放
    private ImageView ivVoiceReset;
    private TextView tvVoiceState;
    /**
     * Shows the voice signature length in minutes and seconds; during playback the Handler
     * overwrites it with the current position.
     */
    private TextView tv_dro;
    /**
     * Built only in onDestroy, and only when userInfoChange is set.
     */
    private List<String> userInfoChangeData;             //用户信息变更数据
    /**
     * Remote head image address taken from a successful tokenTag result; it is posted in
     * userInfoChangeData on destroy.
     */
    private String headNetUrl;    //头像网址
    /**
     * Local path last passed to uploadImg; the tokenTag observer shows this file in ivHead once
     * the upload succeeds.
     */
    private String filePath;    //头像本地路径
    /**
     * ARGB text colours: NEED_FIll for rows still showing 待完善 or 请完善, HAS_DATA for rows that hold
     * a value.
     */
    private final int NEED_FIll = 0xffb4aaff;   //待完善
    private final int HAS_DATA = 0xffcbcbcb;    //已完善
    /**
     * The voice progress bar. Its max is set to the player's duration in milliseconds on prepare,
     * and the Timer moves its progress every 50 ms.
     */
    SeekBar playSeekBar;
    private ImageView img_bird;
    /**================================   地址数据 ================================*/
    private b_2<String> optionsPickerBuilderAd;
    /**
     * provinceBeanList and cityList run in parallel: cityList.get(i) holds the second-level names
     * for provinceBeanList.get(i). Both are filled once by parseJson in initView.
     */
    ArrayList<String> provinceBeanList = new ArrayList<>(); //省级数据
    ArrayList<List<String>> cityList = new ArrayList<>();   //地市级数据
    /**
     * Working fields that parseJson reassigns for each province and each city entry.
     */
    ArrayList<String> cities;
    private JSONObject cityObject;

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_user_info;
    }
    private void initView() {
        img_bird=findViewById(R.id.img_bird);
        tv_dro=findViewById(R.id.tv_dro);
        tvNickname=findViewById(R.id.tv_nickname);
        playSeekBar=findViewById(R.id.playSeekBar);
        // Returning true consumes every touch, so the user cannot drag the bar; only playback code
        // moves it.
        playSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Parses the bundled city asset on the calling thread before any click handler exists, so
        // addressClick finds the lists ready. A missing asset gives an empty string, which fails
        // JSON parsing and leaves both lists empty. A malformed entry midway leaves them partly
        // filled.
        parseJson(getJson(UserActivity.this,"city.json"));
        tvVoiceState=findViewById(R.id.tv_voice_state);
        tvSex = findViewById(R.id.tv_sex);
        tvBirthday = findViewById(R.id.tv_birthday);
        tvPrice = findViewById(R.id.tv_price);
        tvHeight = findViewById(R.id.tv_height);
        tvEmoState = findViewById(R.id.tv_emo_state);
        tvEdu = findViewById(R.id.tv_edu);
        tvYearIncome = findViewById(R.id.tv_year_income);
        tvJob = findViewById(R.id.tv_job);
        tvSign = findViewById(R.id.tv_sign);
        tvSignature = findViewById(R.id.tv_signature);
        tvTag = findViewById(R.id.tv_tag);
        tvPhone = findViewById(R.id.tv_phone);
        ivHead = findViewById(R.id.iv_head);
        labelsView = findViewById(R.id.label_view);
        tvTagTip = findViewById(R.id.tv_tag_tip);
        llVoice=findViewById(R.id.ll_voice);
        llVoicePlay=findViewById(R.id.ll_voice_hide);
        ivVoicePlay=findViewById(R.id.iv_voice_play);
        ivVoiceReset=findViewById(R.id.iv_voice_reset);
        rvVideoSign=findViewById(R.id.rv_video_sign);
        tvVideoState=findViewById(R.id.tv_video_state);
    }

    /**
     * Formats a millisecond position through Date. The hour field is not printed, so minutes stay
     * in 0–59; with a whole-hour time zone offset, 75000 gives "01:15".
     */
    private String parseTime(int time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        return simpleDateFormat.format(new Date(time));
    }
    /**
     * Binds views, wires every row's click handler, shows the cached profile and then starts
     * background reloads whose results reach the observers registered in dataObserver.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Brings back the camera output Uri that onSaveInstanceState stored. If the activity was
        // recreated during a capture, the REQUEST_CAMERA branch can still fall back to it.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        initView(); //初始化view

        //根据视频签名状态显示文案
        if(AppMemContext.getUserEntity()!=null){
            // Only the four known status strings change the label; null or any other value keeps
            // the text from the layout.
            if(AppMemContext.getUserEntity().getUser_video_status()!=null) {
                switch (AppMemContext.getUserEntity().getUser_video_status()) {
                    case "-1":
                        //待提交
                        tvVideoState.setText("去上传");
                        break;
                    case "0":
                        //审核中
                        tvVideoState.setText("视频签名审核中");
                        break;
                    case "1":
                        //已通过
                        tvVideoState.setText("视频签名已通过");
                        break;
                    case "2":
                        //已拒绝
                        tvVideoState.setText("视频签名已拒绝");
                        break;
                }
            }
        }

        //城市选择
        findViewById(R.id.ll_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressClick();
            }
        });
        //编辑昵称
        findViewById(R.id.ll_nickname).setOnClickListener(view -> {
            // The current nickname goes to the editor as "content", and the new one returns in the
            // "value" extra handled under UPDATE_NIKE_NAME.
            Intent intent = new Intent(this, UpdateUserInfoActivity.class);
            intent.putExtra("type", UPDATE_NIKE_NAME);
            intent.putExtra("content", AppMemContext.getUserEntity().getNickname());
            startActivityForResult(intent, UPDATE_NIKE_NAME);
            StatisticsUtils.trackEvent("H25");
        });
        //编辑性别
        findViewById(R.id.ll_sex).setOnClickListener(view -> {
            // The sex row only shows a toast; no editor is opened from this screen.
            ToastHelper.showText("性别只允许修改一次哦~");
        });
        //编辑签名
        findViewById(R.id.ll_sign).setOnClickListener(view -> {
            Intent intent = new Intent(this, UpdateUserInfoActivity.class);
            intent.putExtra("type", UPDATE_SIGN);
            intent.putExtra("content", AppMemContext.getUserEntity().getSignature());
            startActivityForResult(intent, UPDATE_SIGN);
            StatisticsUtils.trackEvent("H27");
        });
        //是否显示实名认证
        if(TextUtils.equals("1",AppMemContext.getUserEntity().getIs_realname_auth())){
            // The badge shows only for the exact string "1"; null or any other value hides it.
            img_bird.setVisibility(View.VISIBLE);
        }else {
            img_bird.setVisibility(View.GONE);
        }
        //编辑生日
        findViewById(R.id.ll_birthday).setOnClickListener(v -> {
            selectBirth();
        });
        //编辑头像
        findViewById(R.id.ll_head).setOnClickListener(v -> {
            showUploadImgDialog();
        });
        //编辑语音签名
        findViewById(R.id.ll_voice).setOnClickListener(v -> {
            // Compares against the label the voiceInfoResult observer sets for status 0. While it
            // reads 审核中 recording is refused; otherwise the recorder opens and current playback is
            // closed through stopaudio.
            if (!TextUtils.equals("审核中", tvVoiceState.getText().toString())) {
                AppRouter.startRecordVoice(EVENT_RECORD);
                stopaudio();
            } else {
                ToastHelper.showText("语音签名审核中暂无法编辑");
            }
        });
        //重录语音签名
        ivVoiceReset.setOnClickListener(v -> {
            AppRouter.startRecordVoice(EVENT_RECORD);
            stopaudio();
        });
        //播放声音
        ivVoicePlay.setOnClickListener(v -> {
           // A missing voice entity or an empty sound URL ends the click with a toast and leaves
           // the player untouched.
           if(souceEntity==null||TextUtils.isEmpty(souceEntity.getSound_url())){
               ToastHelper.showText("语音签名加载失败");
               return;
           }else {
               // isPause is true whenever nothing is playing, so each click toggles between the
               // play branch and the pause branch below.
               if (isPause) {
                   isPause = false;
                   try {
                       ivVoicePlay.setImageResource(R.mipmap.ic_voice_pause);
                       // isPlayComplete is true at start and after playback ends, so those clicks
                       // reload the source and wait for onPrepared. After a user pause it is
                       // false, and start() resumes from the paused position.
                       if (isPlayComplete) {
                           IjkPlayerManager.getInstance().stop();
                           IjkPlayerManager.getInstance().setDataSource(souceEntity.getSound_url());
                       } else {
                            IjkPlayerManager.getInstance().start();
                           // An empty message starts the Handler loop that refreshes tv_dro every
                           // 100 ms while the player reports playing.
                           Message message2 = Message.obtain();
                           handler.sendMessage(message2);
                       }

                       // Listeners are set again on the shared player on every play click.
                       // onPrepared starts playback, kicks the label loop, seeks to 0 and sizes
                       // the seek bar to the duration cast to int.
                       IjkPlayerManager.getInstance().getPlayer().setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                           @Override
                           public void onPrepared(IMediaPlayer mp) {
                               isPause = false;
                               mp.start();
                               Message message = Message.obtain();
                               handler.sendMessage(message);
                               mp.seekTo(0);
                               playSeekBar.setMax((int) mp.getDuration());
                           }
                       });

                       // Marks the playback as paused and complete so the next click reloads the
                       // source. The UI reset runs through runOnUiThread, and clearing the
                       // Handler's messages ends the label loop.
                       IjkPlayerManager.getInstance().getPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                           @Override
                           public void onCompletion(IMediaPlayer iMediaPlayer) {
                               isPause = true;
                               isPlayComplete = true;
                               runOnUiThread(()-> {
                                   handler.removeCallbacksAndMessages(null);
                                   if(IjkPlayerManager.getInstance().isPlaying()){
                                    IjkPlayerManager.getInstance().pause();
                                   }else {
                                     IjkPlayerManager.getInstance().stop();
                                   }
                                   ivVoicePlay.setImageResource(R.mipmap.ic_voice_play);
                                   playSeekBar.setProgress(0);
                               });
                           }
                       });
                   } catch (Exception e) {
                         e.printStackTrace();
                   }
                   // Any earlier timer is cancelled first, so at most one progress timer from this
                   // handler runs at a time.
                   if (timer != null) {
                       timer.cancel();
                       timer = null;
                       System.gc();
                   }
                   // Polls the player every 50 ms from the first tick; the bar moves only while
                   // the player reports playing, and any exception in a tick is ignored.
                   timer = new Timer();
                   timer.schedule(new TimerTask() {
                       @Override
                       public void run() {
                           try {
                               if (IjkPlayerManager.getInstance() != null && IjkPlayerManager.getInstance().isPlaying()) {
                                   int currentPosition = (int) IjkPlayerManager.getInstance().getPlayer().getCurrentPosition();
                                   playSeekBar.setProgress(currentPosition);
                               }
                           } catch (Exception e) {
                           }
                       }
                   }, 0, 50);
               } else {
                   // A user pause sets isPlayComplete to false, so the next click resumes instead
                   // of reloading, and it drops the progress timer.
                   isPause = true;
                   ivVoicePlay.setImageResource(R.mipmap.ic_voice_play);
                   IjkPlayerManager.getInstance().pause();
                   isPlayComplete = false;
                   timer.cancel();
                   timer = null;
               }
           }
        });
        //上传视频签名
        rvVideoSign.setOnClickListener(view -> {
            // Status "-1" or "2" opens the uploader, and "0" or "1" opens the manager with
            // sign_state 1; null or any other status does nothing.
            if(TextUtils.equals(AppMemContext.getUserEntity().getUser_video_status(),"-1")||TextUtils.equals(AppMemContext.getUserEntity().getUser_video_status(),"2")){
                //去上传
                startActivity(new Intent(this,SignVideoUploadActivity.class));
            }else if(TextUtils.equals(AppMemContext.getUserEntity().getUser_video_status(),"1")||TextUtils.equals(AppMemContext.getUserEntity().getUser_video_status(),"0")){
                //查看视频
                Intent intent =new Intent(this, SignVideoManageActivity.class);
                intent.putExtra("sign_state",1);
                startActivity(intent);
            }
        });
        //编辑身高
        findViewById(R.id.ll_height).setOnClickListener(view -> {
            // Unparsable cached values fall back to sex 1 and height -1. The picked height is
            // shown with "cm", saved under "height" and written back to the cache so the next open
            // starts from it.
            int sex = NumberUtils.parseIntOrDefault(AppMemContext.getUserEntity().getSex(), 1);
            int height = NumberUtils.parseIntOrDefault(AppMemContext.getUserEntity().getHeight(), -1);
            new HeightDialog.HeightPickerDialog(this, sex, height)
                    .setOnHeightSelectListener(integer -> {
                        tvHeight.setText(String.valueOf(integer)+"cm");
                        tvHeight.setTextColor(HAS_DATA);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("height", integer);
                        mViewModel.saveUserInfo(params);
                        AppMemContext.getUserEntity().setHeight(integer+"");
                    }).create().show();
        });
        //编辑情感状态
        findViewById(R.id.ll_emo_state).setOnClickListener(view -> {
            // Because isEmpty already rules out "0", the test below comes down to an empty
            // saveValue. An empty value shows 请完善 and saves nothing; any other value, "0"
            // included, goes to the server. The cache keeps showValue so initUserInfo can display
            // it as is.
            new OptionDialog.OptionPickerDialog(this, 1, AppMemContext.getUserEntity().getEmotional_state())
                    .setOnOptionSelectListener((saveValue, showValue) -> {
                        //saveValue为保存的值，showValue为要显示的值
                        if(TextUtils.isEmpty(saveValue)&& !TextUtils.equals("0",saveValue)){
                            tvEmoState.setText("请完善");
                            tvEmoState.setTextColor(NEED_FIll);
                        }else {
                            tvEmoState.setText(showValue);
                            tvEmoState.setTextColor(HAS_DATA);
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("emotional_state", saveValue);
                            mViewModel.saveUserInfo(params);
                            AppMemContext.getUserEntity().setEmotional_state(showValue);
                        }
                    }).create().show();
        });
        //编辑学历
        findViewById(R.id.ll_edu).setOnClickListener(view -> {
            // Same flow as the emotional state row, with dialog argument 3 and the server key
            // "education".
            new OptionDialog.OptionPickerDialog(this, 3, AppMemContext.getUserEntity().getEducation())
                    .setOnOptionSelectListener((saveValue, showValue) -> {
                        if(TextUtils.isEmpty(saveValue)&& !TextUtils.equals("0",saveValue)){
                            tvEdu.setText("请完善");
                            tvEdu.setTextColor(NEED_FIll);
                        }else {
                            tvEdu.setText(showValue);
                            tvEdu.setTextColor(HAS_DATA);
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("education", saveValue);
                            mViewModel.saveUserInfo(params);
                            AppMemContext.getUserEntity().setEducation(showValue);
                        }
                    }).create().show();
        });
        //编辑年收入
        findViewById(R.id.ll_year_income).setOnClickListener(view -> {
            // Same flow again, with dialog argument 2 and the server key "annual_income".
            new OptionDialog.OptionPickerDialog(this, 2, AppMemContext.getUserEntity().getAnnual_income())
                    .setOnOptionSelectListener((saveValue, showValue) -> {
                        if(TextUtils.isEmpty(saveValue)&&!TextUtils.equals("0",saveValue)){
                            tvYearIncome.setText("请完善");
                            tvYearIncome.setTextColor(NEED_FIll);
                        }else {
                            tvYearIncome.setText(showValue);
                            tvYearIncome.setTextColor(HAS_DATA);
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("annual_income", saveValue);
                            mViewModel.saveUserInfo(params);
                            AppMemContext.getUserEntity().setAnnual_income(showValue);
                        }
                    }).create().show();
        });
        //编辑职业
        findViewById(R.id.ll_job).setOnClickListener(view -> {
            // The chosen job comes back through the "select_job" LiveBus event handled in
            // dataObserver, not through onActivityResult.
            startActivity(new Intent(this, JobSelectActivity.class));
        });
        //编辑标签
        findViewById(R.id.ll_tag).setOnClickListener(view -> {
            startActivity(new Intent(this, MyLabelEditActivity.class));
        });
        //编辑电话
        findViewById(R.id.ll_phone).setOnClickListener(view -> {
            // Binding is offered only while the row still shows 待完善, which initUserInfo sets for
            // an empty phone.
            if(TextUtils.equals(tvPhone.getText().toString(),"待完善")) {
                OneKeyBindHelper.startOneKeyBind(this, "", true);
            }
        });
        // Starting in the paused state means the first click on the play button takes the play
        // branch.
        isPause = true;
        int screenWidth = DisplayUtils.DensityHelper.getScreenWidth(this);
        // The adapter gets the screen width, and its item clicks go to this activity's
        // onItemClick.
        mAdapter = new AlbumAdapter(R.layout.item_user_album_list, screenWidth);
        mAdapter.setOnItemClickListener(this);

        // The cached entity is drawn first so the rows fill at once. The three loads then refresh
        // it in the background through the LiveBus observers.
        initUserInfo(AppMemContext.getUserEntity());
        //静默刷新
        mViewModel.loadUserDetail(AppMemContext.getUserEntity().getUid());
        mViewModel.loadPrologue();
        mViewModel.loadUser();
    }
    /**
     *  根据传进来的值初始化展示
     * @param entity
     */
    private void initUserInfo (UserEntity entity) {
        // Returns while views are unbound because every row below writes to them. For the sex row,
        // "2" shows 女 and anything else, null included, shows 男.
        if(ivHead==null)return;
        //头像
        ImageLoaderManager.getInstance().loadCornerImage(this, entity.getHeadimage(), ivHead, MyGlideRoundedCornersTransformation.CornerType.ALL, 6);
        //昵称
        tvNickname.setText(entity.getNickname());
        //性别
        if (TextUtils.equals("2", entity.getSex()))
            tvSex.setText("女");
        else
            tvSex.setText("男");
        // A birthday containing "0000", such as "0000-00-00", is treated as unset and shows 待完善.
        if (!TextUtils.isEmpty(entity.getBirthday())&&!entity.getBirthday().contains("0000")){
            tvBirthday.setText(entity.getBirthday());
            tvBirthday.setTextColor(HAS_DATA);
        }else{
            tvBirthday.setText("待完善");
            tvBirthday.setTextColor(NEED_FIll);
        }
        //所在地
        if (TextUtils.isEmpty(entity.getCity()))
            tvPrice.setText("未知");
        else
            tvPrice.setText(entity.getCity());
        // Heights below 150 count as unset: "180" shows 180cm, while "140" shows 待完善.
        if(TextUtils.isEmpty(entity.getHeight())||NumberUtils.parseInt(entity.getHeight())<150){
            tvHeight.setText("待完善");
            tvHeight.setTextColor(NEED_FIll);
        }else {
            tvHeight.setText(entity.getHeight()+"cm");
            tvHeight.setTextColor(HAS_DATA);
        }
        if(TextUtils.isEmpty(entity.getEmotional_state())){
            tvEmoState.setText("待完善");
            tvEmoState.setTextColor(NEED_FIll);
        }else {
            tvEmoState.setText(entity.getEmotional_state());
            tvEmoState.setTextColor(HAS_DATA);
        }
        if(TextUtils.isEmpty(entity.getAnnual_income())){
            tvYearIncome.setText("待完善");
            tvYearIncome.setTextColor(NEED_FIll);
        }else {
            tvYearIncome.setText(entity.getAnnual_income());
            tvYearIncome.setTextColor(HAS_DATA);
        }
        if(TextUtils.isEmpty(entity.getEducation())){
            tvEdu.setText("待完善");
            tvEdu.setTextColor(NEED_FIll);
        }else {
            tvEdu.setText(entity.getEducation());
            tvEdu.setTextColor(HAS_DATA);
        }

        if(TextUtils.isEmpty(entity.getOccupation())){
            tvJob.setText("待完善");
            tvJob.setTextColor(NEED_FIll);
        }else {
            tvJob.setText(entity.getOccupation());
            tvJob.setTextColor(HAS_DATA);
        }
        // An empty signature puts a hint into tvSignature. A filled one clears tvSign and shows
        // the text in tvSignature, so the two views never both carry content.
        if(TextUtils.isEmpty(entity.getSignature())){
            tvSign.setText("待完善");
            tvSign.setTextColor(NEED_FIll);
            tvSignature.setText("添加个性签名，交友成功率提高2倍");
        }else {
            tvSign.setText("");
            tvSignature.setText(entity.getSignature());
        }
        // A null or empty label list hides LabelsView and shows the tip; otherwise the label names
        // are rendered.
        if (entity.getLabel_list() == null || entity.getLabel_list().size() == 0) {
            tvTag.setText("待完善");
            tvTag.setTextColor(NEED_FIll);
            labelsView.setVisibility(View.GONE);
            tvTagTip.setVisibility(View.VISIBLE);
        } else {
            tvTag.setText("");
            tvTagTip.setVisibility(View.GONE);
            labelsView.setVisibility(View.VISIBLE);
            ArrayList<String> list = new ArrayList<>();
            for (UserEntity.Label label : entity.getLabel_list()) {
                list.add(label.getLabel_name());
            }
            labelsView.setLabels(list);
            ArrayList<Integer> ints = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Marks even positions as selected, so five labels select positions 0, 2 and 4.
                if (i % 2 == 0) {
                    ints.add(i);
                }
            }
            labelsView.setSelects(ints);
        }
        if(TextUtils.isEmpty(entity.getPhone())){
           tvPhone.setText("待完善");
           tvPhone.setTextColor(NEED_FIll);
        }else {
           tvPhone.setText(entity.getPhone());
           tvPhone.setTextColor(HAS_DATA);
        }


        // The video label is refreshed only when the passed entity has a task list. The status
        // itself is read from the cached AppMemContext entity, not from the argument.
        if(entity.getTask_list()!=null) {
            if (AppMemContext.getUserEntity() != null) {
                if (AppMemContext.getUserEntity().getUser_video_status() != null) {
                    switch (AppMemContext.getUserEntity().getUser_video_status()) {
                        case "-1":
                            //待提交
                            tvVideoState.setText("去上传");
                            break;
                        case "0":
                            //审核中
                            tvVideoState.setText("视频签名审核中");
                            break;
                        case "1":
                            //已通过
                            tvVideoState.setText("视频签名已通过");
                            break;
                        case "2":
                            //已拒绝
                            tvVideoState.setText("视频签名已拒绝");
                            break;
                    }
                }
            }
        }
    }


    @Override
    protected void initStatusBar() {
        // Sets a fixed dark status bar colour with light icons over the base class setup.
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarColor("#FF1B1941")
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initToolBar() {
        TextView tvTitle = findViewById(R.id.tv_fqbar_title);
        tvTitle.setText("我的资料");
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        //返回：停止语音播放后关闭页面
        findViewById(R.id.iv_fqbar_left_btn)
                .setOnClickListener(v -> {
                    // Back stops voice playback, the label loop and the progress timer, and stops
                    // the player if one exists, before finishing.
                    AppRouter.closeVoice();
                    handler.removeCallbacksAndMessages(null);
                    if(timer!=null) {
                        timer.cancel();
                        timer=null;
                    }
                    if(IjkPlayerManager.getInstance().getPlayer()!=null){
                        IjkPlayerManager.getInstance().stop();
                    }
                    finish();
                });
    }

    @Override
    protected void initBundleData() {
        if (getIntent() == null) {

        }

    }


    private Uri photoUri, uploadUri;

    /**
     * Bottom sheet whose rows map by position in items: 0 camera, 1 gallery, 2 cancel.
     */
    public void showUploadImgDialog() {
        final String[] items = new String[]{getString(R.string.update_icon_camera), getString(R.string.update_icon_gallery), getString(R.string.cancel)};
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomBgTransparentDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = getLayoutInflater().inflate(R.layout.shop_poplayout, null);
        window.setContentView(view);
        TextView head = (TextView) view.findViewById(R.id.vipName);
        head.setText("上传照片");
        ListView listView = view.findViewById(R.id.shop_pop_listview);
        EditPopItemAdapter adapter = new EditPopItemAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 2) {//取消
                    dialog.dismiss();
                } else {
                    // Both the camera and the gallery need mounted external storage; otherwise
                    // only a toast appears.
                    if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
                        if (i == 0) {
                            //拍照
                            if(PermissionUtils2.hasCameraAndStoragePermissions(UserActivity.this)){
                                takePhoto();
                            }else {
                                PermissionUtils2.requestCameraPermission(UserActivity.this);
                            }

                        } else if (i == 1) {
                            //相册
                            if(PermissionUtils2.hasStoragePermission(UserActivity.this)) {
                                invokePhoto();
                            }else {
                                PermissionUtils2.requestStoragePermission(UserActivity.this);
                            }

                        }
                    } else {
                        ToastHelper.showText("未检测到sd卡");
                    }
                    // The sheet closes after any non-cancel choice, whether or not the camera or
                    // gallery actually opened.
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Kept between calls and rewritten on each code 391 result.
     */
    private boolean isHaveAllPermissions = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag ends false at the first denied entry and true when every entry is granted:
        // [GRANTED, DENIED] gives false. An empty array leaves the previous value, which starts as
        // true.
        if (requestCode == 391) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isHaveAllPermissions = false;
                    break;
                } else {
                    isHaveAllPermissions = true;
                }
            }
            if (isHaveAllPermissions) {
                takePhoto();
            } else {
                ToastHelper.showText("请正确设置权限");
            }

        } else if (requestCode == 392) {
            // For code 392 only the first grant result is checked.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                invokePhoto();
            }else {
                ToastHelper.showText("请正确设置权限");
            }
        }
    }

    private void selectBirth() {
        // Sex falls back to 1 when the cached value does not parse. The picked date is formatted
        // by TimeUtil into mBirthday, which the birthdayField observer shows once the update
        // succeeds.
        int sex = 1;
        try {
            sex = Integer.parseInt(AppMemContext.getUserEntity().getSex());
        } catch (Exception e) {
        }

        BirthdayPicker.showBirthdayPicker(this, sex, (date, view) -> {
            mBirthday = TimeUtil.instance.getDate(date.getTime());
            mViewModel.updateBirthday(mBirthday);
            StatisticsUtils.trackEvent("H29");
        });
    }

    private void uploadHeadImg(String path, int from) {
        // Used for the 292 result. On success the local path, not a remote URL, is loaded into
        // ivHead; a failure is only logged.
        QiniuUploader.getInstance().requestTokenAndUpload(path, from, (success, key) -> {
            if (success) {
                AppLogger.logError("上传成功!");
                ImageLoaderManager.getInstance()
                        .loadCornerImage(this, path, ivHead, MyGlideRoundedCornersTransformation.CornerType.ALL, 6);
            } else {
                AppLogger.logError("上传失败!");
            }
        });
    }


    /**
     * Registers the LiveBus observers that complete the requests sent from this screen. Each one
     * updates views, the cached entity and the change flags used by onDestroy.
     */
    @Override
    protected void dataObserver() {
        super.dataObserver();
        // A settings refresh reloads the user; the same topic is observed again further down, and
        // each registration calls loadUser.
        LiveBus.getInstance().getEvent(EventTopics.refreshSettingsEvent, Integer.class).observe(this, integer -> {
            mViewModel.loadUser();
        });
        // Saves the picked occupation and updates the row; the cached entity is not changed here.
        LiveBus.getInstance().getEvent("select_job", String.class).observe(this, s -> {
            HashMap<String, Object> params = new HashMap<>();
            params.put("occupation", s);
            mViewModel.saveUserInfo(params);
            tvJob.setText(s);
            tvJob.setTextColor(HAS_DATA);
        });
        // Every reloaded user entity redraws all rows through initUserInfo.
        LiveBus.getInstance().getEvent(mViewModel.userEntityTag, UserEntity.class)
                .observe(this, userInfoEntity -> {
                    initUserInfo(userInfoEntity);
                });
        // Closes the spinner. On success it clears photos and reloads the album list, which comes
        // back through albumListEvent.
        LiveBus.getInstance().getLiveData(mViewModel.albumTag, Boolean.class).observe(this, result -> {
            dismissProgressDialog();
            if (result) {
                ToastHelper.showText("上传成功");
                if (AppMemContext.getUserEntity() != null) {
                    photos.clear();
                    mViewModel.loadAlbumList(AppMemContext.getUserEntity().getUid());
                }

            } else {
                ToastHelper.showText("上传失败请重试");
            }

        });

        // deleteId is negative when no server delete is pending, so the event is then ignored.
        // Otherwise the first bean with that id is removed and deleteId is reset to -1 so a
        // repeated event changes nothing.
        LiveBus.getInstance().getEvent(mViewModel.deletePhotoByIdTag, Integer.class).observe(this, result -> {
            if (deleteId < 0) return;
            for (AlbumBean bean : mAdapter.getData()) {
                if (bean.getId() == deleteId) {
                    mAdapter.getData().remove(bean);
                    break;
                }
            }
            // Puts the add slot back when the grid drops below four items without one.
            if (mAdapter.getData().size() < 4 && !mAdapter.containAdd()) {
                mAdapter.getData().add(new AlbumBean("", "", 0, false));
            }
            mAdapter.notifyDataSetChanged();
            deleteId = -1;
        });

        // Shows mNiceName, the value stored in onActivityResult when the edit was sent, and marks
        // the profile as changed. The cache is updated only when an entity exists.
        LiveBus.getInstance().getLiveData(mViewModel.nicknameField, Boolean.class).observe(this, result -> {
            if (result) {
                tvNickname.setText(mNiceName);
                userInfoChange = true;
                if (AppMemContext.getUserEntity() == null) return;
                AppMemContext.getUserEntity().setNickname(mNiceName);
            }
        });

        // Rebuilds albumBeans from the list. A null or empty list gives just the add slot, two
        // beans give three items, and four or more beans give no add slot.
        LiveBus.getInstance().getEvent(EventKeys.albumListEvent, List.class)
                .observe(this, new Observer<List>() {
                    @Override
                    public void onChanged(List albumBeans) {
                        albumBeans(albumBeans);
                    }

                    public void albumBeans(List beans) {
                        UserActivity.this.albumBeans.clear();
                        // onItemClick treats an item whose id is 0 as the add slot, which is how
                        // this placeholder is recognised there.
                        if (CollectionUtils.isEmpty(beans)) {
                            UserActivity.this.albumBeans.add(new AlbumBean("", "", 0, false));
                        } else {

                            UserActivity.this.albumBeans.addAll(beans);
                            if (UserActivity.this.albumBeans.size() < 4) {
                                UserActivity.this.albumBeans.add(new AlbumBean("", "", 0, false));
                            }
                        }

                        mAdapter.setNewData(UserActivity.this.albumBeans);
                    }
                });


        // On success shows mCity and caches mCity and mProvince on the user entity.
        LiveBus.getInstance().getLiveData(mViewModel.regionField, Boolean.class).observe(this, result -> {
            if (result) {
                tvPrice.setText(mCity);
                userInfoChange = true;
                AppMemContext.getUserEntity().setCity(mCity);
                AppMemContext.getUserEntity().setProvince(mProvince);
            }
        });

        LiveBus.getInstance().getLiveData(mViewModel.signatureField, Boolean.class).observe(this, result -> {
            if (result) {
                tvSignature.setText(mSign);
                userInfoChange = true;
                AppMemContext.getUserEntity().setSignature(mSign);
            }
        });

        // Shows the mBirthday that selectBirth sent and stores it in the cache.
        LiveBus.getInstance().getLiveData(mViewModel.birthdayField, Boolean.class).observe(this, result -> {
            if (result) {
                tvBirthday.setText(mBirthday);
                userInfoChange = true;
                AppMemContext.getUserEntity().setBirthday(mBirthday);
            }
        });

        // "1" shows 男 and any other value shows 女; mSex is cached as given.
        LiveBus.getInstance().getLiveData(mViewModel.sexField, Boolean.class).observe(this, result -> {
            if (result) {
                if (TextUtils.equals(mSex, "1"))
                    tvSex.setText("男");
                else
                    tvSex.setText("女");
                userInfoChange = true;
                AppMemContext.getUserEntity().setSex(mSex);
            }
        });

        // A null result fails. A non-zero code with non-empty data is success: code 1 with a URL
        // stores that URL as headNetUrl, sets both change flags and shows the local filePath. Code
        // 0, or a non-zero code without data, becomes a toast when the message is empty and a tip
        // dialog showing the message otherwise.
        LiveBus.getInstance().getLiveData(mViewModel.tokenTag, CallBackEntity.class).observe(this, qnTokenResult -> {
            AppLogger.logError("qnTokenResult token = " + qnTokenResult);
            dismissProgressDialog();
            if (qnTokenResult == null) {
                ToastHelper.showText("头像上传失败");
            } else if (qnTokenResult.getCode() != 0 && !TextUtils.isEmpty(qnTokenResult.getData())) {
                ToastHelper.showText("头像上传成功");
                headNetUrl = qnTokenResult.getData();
                AppMemContext.getUserEntity().setHeadimage(headNetUrl);
                userInfoChange = true;
                headImageChange = true;
                ImageLoaderManager.getInstance().loadCornerImage(this, filePath, ivHead, MyGlideRoundedCornersTransformation.CornerType.ALL, 6);
            } else if (TextUtils.isEmpty(qnTokenResult.getMessage())) {
                ToastHelper.showText("头像上传失败");
            } else {
                new GeneralTipDialog(UserActivity.this)
                        .setContent(qnTokenResult.getMessage())
                        .setTipEnterText("知道了").show();
            }
        });
        //声音签名
        LiveBus.getInstance().getLiveData(mViewModel.voiceInfoResult, UserInfoVoiceEntity.class).observe(this, data->{
            // A missing entity or a null URL shows the record row. Status 0 also shows the record
            // row but labels it 审核中, which blocks the record click. Status 1 shows the play row
            // with the length; other statuses leave visibility as it was.
            souceEntity=data;
            if(souceEntity==null||souceEntity.getSound_url()==null){
                llVoice.setVisibility(View.VISIBLE);
                llVoicePlay.setVisibility(View.GONE);
            }else {
                    if(souceEntity.getStatus() == 0){
                    llVoice.setVisibility(View.VISIBLE);
                    llVoicePlay.setVisibility(View.GONE);
                    tvVoiceState.setText("审核中");
                     }else if(souceEntity.getStatus() == 1){
                        llVoice.setVisibility(View.GONE);
                    llVoicePlay.setVisibility(View.VISIBLE);
                        // The duration is read as seconds: 75 gives "01:15" and 605 gives "10:05".
                        // Values of 100 minutes or more print all their digits.
                        int duration = NumberUtils.parseInt(souceEntity.getDuration());
                        String dro_s = duration / 60 > 9 ? duration / 60 + "" : "0" + duration / 60;
                        String dro_f = duration % 60 > 9 ? duration % 60 + "" : "0" + duration % 60;
                        tv_dro.setText(dro_s +":" + dro_f);
                    }
            }

        });
        // Stops and resets playback UI when another part of the app asks for it, including the
        // seek bar and the progress timer.
        LiveBus.getInstance().getEvent(EventKeys.stopVoicePlayEvent, Boolean.class).observe(this, result -> {

            IjkPlayerManager.getInstance().stop();
            ivVoicePlay.setImageResource(R.mipmap.ic_voice_play);
            isPause = true;
            // 如果在通话中，需要重新打开麦克风
            if (AppMemContext.isBackground) {
                // When the app is in the background during a voice call, audio is switched back on
                // and live mode is cleared after the stop.
                if (AppMemContext.voiceCall) {
                    AppRouter.enableAudio();
                    AppMemContext.setLiveMode(false);
                }
            }
            playSeekBar.setProgress(0);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        });
        //监听录音数据
        LiveBus.getInstance().getEvent(EVENT_RECORD, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Reloads the user detail after a voice recording event so the voice row can pick
                // up the new state.
                mViewModel.loadUserDetail(AppMemContext.getUserEntity().getUid());
            }
        });
        // Closes the media type dialog, then 1 opens the photo picker and 2 the video picker, each
        // for one item; other values only close the dialog.
        LiveBus.getInstance().getEvent(EventKeys.selectMediaTypeEvent, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (selectWhichDialog != null) {
                    selectWhichDialog.dismiss();
                }

                if (integer == 1) {
                    selectAlbum(1);
                } else if (integer == 2) {
                    selectVideo(1);
                }

            }
        });

        LiveBus.getInstance().getEvent(EventTopics.refreshSettingsEvent, Integer.class).observe(this, integer -> {
            mViewModel.loadUser();
        });

        // Both video signature events reload the user so the video status label can change.
        LiveBus.getInstance().getEvent(VideoSignVM.uploadSuccessKey,String.class).observe(this,string->{
            mViewModel.loadUser();
        });

        LiveBus.getInstance().getEvent(VideoSignVM.loadSuccessKey,String.class).observe(this,string->{
            mViewModel.loadUser();
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK) {
        } else {
            switch (requestCode) {
                case UPDATE_NIKE_NAME:
                    // The editor returns the new nickname in "value". mNiceName keeps it so the
                    // nicknameField observer can show it after the server accepts it.
                    String content = data.getStringExtra("value");
                    mViewModel.updateNickname(content);
                    mNiceName = content;
                    StatisticsUtils.trackEvent("H26");
                    break;
                case UPDATE_SIGN://个性签名
                    // Same pattern for the signature, kept in mSign for the signatureField
                    // observer.
                    String sign  = data.getStringExtra("value");
                    mViewModel.updateSignature(sign);
                    mSign = sign;
                    StatisticsUtils.trackEvent("H28");
                    break;
                case REQUEST_PHOTO: //相册回调
                    if (data != null) {
                        Uri uri = data.getData();
                        // The picked image is copied by ImageCropper first, and the head upload
                        // starts in its completion callback.
                        ImageCropper.copyThen(this, uri, () -> doCropPhoto(uri, false));
                    }
                    break;
                case REQUEST_CAMERA:
                    // Prefers the Uri in the result intent and falls back to photoUri from
                    // takePhoto. A null result reaches doCropPhoto, which then does nothing.
                    Uri dataResult = null;
                    if (data != null && data.getData() != null) {
                        dataResult = data.getData();
                    }
                    if (dataResult == null) {
                        if (photoUri != null) {
                            dataResult = photoUri;
                        }
                    }
                    doCropPhoto(dataResult, false);
                    break;
                case REQUEST_PICKED:
                    // On Android Q and later the media Uri is resolved by ImageCropper into a file
                    // Uri with uploadUri. An IOException shows a toast and leaves the branch; the
                    // file must exist before the head upload starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (mediaHeadImageUri != null && !TextUtils.isEmpty(mediaHeadImageUri.getPath())) {
                            try {
                                mPrivateHeadImageUri = ImageCropper.getInstance().resolveFileUri(this, mediaHeadImageUri,uploadUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastHelper.showText("图片存储异常");
                                break;
                            }
                            File file = new File(mPrivateHeadImageUri.getPath());
                            if (file.exists()) {
                                uploadImg(file.getPath());
                                showProgressDialog("正在上传中...请稍候");

                            } else {
                                ToastHelper.showText("图片存储异常");
                            }
                        }
                    } else {
                        //小于Android版本Q的做法
                        if (uploadUri != null && !TextUtils.isEmpty(uploadUri.getPath())) {
                            // Before Android Q, uploadUri's path is used directly as the file to
                            // upload.
                            final File file = new File(uploadUri.getPath());
                            if (file.exists()) {
                                uploadImg(file.getPath());
                                showProgressDialog("正在上传中...请稍候");
                            } else {
                                ToastHelper.showText("图片存储异常");
                            }
                        }
                    }
                    break;
                case REQUEST_ALBUM_PICKED:
                    // Same resolution as REQUEST_PICKED, but the file goes to the album upload as
                    // type 1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (mediaHeadImageUri != null && !TextUtils.isEmpty(mediaHeadImageUri.getPath())) {
                            try {
                                mPrivateHeadImageUri = ImageCropper.getInstance().resolveFileUri(this, mediaHeadImageUri,uploadUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastHelper.showText("图片存储异常");
                                break;
                            }
                            File file = new File(mPrivateHeadImageUri.getPath());
                            if (file.exists()) {
                                uploadAlbumImg(file.getPath(), 1);
                                showProgressDialog("正在上传中...请稍候");

                            } else {
                                ToastHelper.showText("图片存储异常");
                            }
                        }
                    } else {
                        //小于Android版本Q的做法
                        if (uploadUri != null && !TextUtils.isEmpty(uploadUri.getPath())) {
                            final File file = new File(uploadUri.getPath());
                            if (file.exists()) {
                                uploadAlbumImg(file.getPath(), 1);
                                showProgressDialog("正在上传中...请稍候");
                            } else {
                                ToastHelper.showText("图片存储异常");
                            }
                        }
                    }

                    break;
                case 292:
                    // This result carries a local path in "img_path", which goes straight to the
                    // head image upload.
                    uploadHeadImg(data.getStringExtra("img_path"), 1);
                    StatisticsUtils.trackEvent("H23");
                    break;
                case SELECT_VIDEO:
                    // return here ends the method, which has the same effect as break because
                    // nothing follows the switch.
                    if (data == null) return;
                    photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (CollectionUtils.isEmpty(photos)) return;
                    Photo photo = photos.get(0);
                    AppLogger.logError("phtoto", "phtoto = " + photo.toString());
                    AppLogger.logError("phtoto", "type = " + photo.type);
                    showProgressDialog("正在上传中...请稍候");
                    // Only the first picked item is uploaded, as album type 2.
                    uploadAlbumImg(photo.path, 2);
                    break;
                case SELECT_ALBUM:
                    if (data == null) return;
                    // photos is replaced with the picker result and later handed back to the
                    // picker builder in selectAlbum.
                    photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (CollectionUtils.isEmpty(photos)) return;
                    Photo photo2 = photos.get(0);
                    AppLogger.logError("phtoto", "phtoto = " + photo2.toString());
                    AppLogger.logError("phtoto", "type = " + photo2.type);
                    // The first picked photo's Uri goes through doCropPhoto with isAlbum set,
                    // which uploads it as album type 1.
                    doCropPhoto(photo2.uri, true);

                    break;
                default:
                    break;
            }
        }
    }

    private Dialog loadingDialog;

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is created once, so the content of the first call is the text shown; later calls
     * reuse the same dialog.
     */
    public void showProgressDialog(String content) {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(UserActivity.this, content, true);
        }
        loadingDialog.show();
    }

    private void uploadImg(String path) {
        // fetchToken starts the head image upload, which reports through tokenTag. filePath is
        // kept so that observer can show the local image.
        mViewModel.fetchToken(path);
        filePath = path;
    }

    private void uploadAlbumImg(String path, int type) {
        // Callers pass type 1 for images and 2 for videos.
        mViewModel.uploadAlbum(path, type);
    }

    /**
     * 上传所选图片：isAlbum 为 true 时上传到相册，否则上传为头像
     */
    protected void doCropPhoto(Uri uri, boolean isAlbum) {
        // A null Uri or one with an empty path does nothing and shows no spinner.
        if (!isAlbum) {
            if (uri != null) {
                if (!TextUtils.isEmpty(uri.getPath())) {
                    uploadImg(getRealPathFromURI(uri));
                    showProgressDialog("正在上传中...请稍候");
                }
            }
        } else {
            if (uri != null) {
                if (!TextUtils.isEmpty(uri.getPath())) {
                    uploadAlbumImg(getRealPathFromURI(uri), 1);
                    showProgressDialog("正在上传中...请稍候");
                }
            }

        }

    }
    /**
     * This resolves a content Uri to a file path through the MediaStore DATA column. When the
     * resolver returns no cursor, no row or no DATA column, the Uri's own path is used.
     */
    private String getRealPathFromURI( Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null );
        if (cursor == null) {
          return  contentUri.getPath();
        }else {
            int idx = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA);
            // Uses the DATA column when the first row exists and the column is present; otherwise
            // the Uri's own path is returned. The cursor is closed on both of these paths.
            String path = cursor.moveToFirst() && idx >= 0 ? cursor.getString( idx ) : contentUri.getPath();
            cursor.close();
            return path;
        }
    }
    protected void invokePhoto() {
        Intent openAlbumIntent = new Intent( Intent.ACTION_PICK, null );
            openAlbumIntent.setDataAndType(  MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*" );

        try {
            // The callback uploads the first returned image's Uri as a head image; a null or empty
            // result does nothing, and any exception from starting the picker is ignored.
            com.ypx.imagepicker.b_2.b(this, images -> {
                if(images!=null&&images.size()>0){
                    doCropPhoto(images.get(0).getUri(), false);
                }
            });
        } catch (Exception e) {

        }
    }


    protected void takePhoto() {
        // Inserts a new MediaStore image row titled with a timestamp such as "yyyy_MM_dd_HH_mm_ss"
        // and hands its Uri to the camera as the output target.
        try {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String filename = timeStampFormat.format(new Date());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, filename);
            // photoUri is kept so the REQUEST_CAMERA branch can use it when the result intent has
            // no data, and so onSaveInstanceState can preserve it.
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(captureIntent, REQUEST_CAMERA);
        } catch (Exception e) {

        }
    }

    /**
     * Stops voice playback and the label loop, and when anything changed, posts the change summary
     * before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        stopaudio();
        handler.removeCallbacksAndMessages(null);
        if (userInfoChange) {
            // The list is ordered [changed, head changed, filePath, headNetUrl]. A nickname-only
            // edit gives ["true", "false", null, null].
            userInfoChangeData = new ArrayList<>();
            userInfoChangeData.add(String.valueOf(userInfoChange));
            userInfoChangeData.add(String.valueOf(headImageChange));
            userInfoChangeData.add(filePath);
            userInfoChangeData.add(headNetUrl);
            LiveBus.getInstance().postEvent(EventTopics.userInfoChangedEvent, userInfoChangeData);
            // Drops the delayed refresh that onResume posted.
            mHandler.removeCallbacks(refreshUserInfo);
        }
        try {
            if(handler!=null){
                handler.removeCallbacksAndMessages(null);
            }
            if(timer!=null){
                timer.cancel();
            }
            timer=null;
            IjkPlayerManager.getInstance().stop();
        } catch (Exception e) {
             }finally {
            // The player is stopped again in finally, so an exception thrown earlier in the try
            // still ends with a stop call.
            IjkPlayerManager.getInstance().stop();
        }
        super.onDestroy();
        System.gc();
    }

    /**
     * Stops the label loop and the progress timer. A playing voice is paused and the icon reset,
     * with isPause set so the next click takes the play branch.
     */
    @Override
    protected void onPause() {
        try {
            if(handler!=null){
                handler.removeCallbacksAndMessages(null);
            }
            if(timer!=null){
                timer.cancel();
            }
            timer=null;
            if(IjkPlayerManager.getInstance().getPlayer()!=null&&IjkPlayerManager.getInstance().isPlaying()){
                IjkPlayerManager.getInstance().pause();
                isPause = true;
                ivVoicePlay.setImageResource(R.mipmap.ic_voice_play);
            }
        } catch (Exception e) {
        }

        super.onPause();
    }
    /**
     * Also pauses the player whenever one exists, whether it is playing or not.
     */
    @Override
    protected void onStop() {
        try {
            if(handler!=null){
                handler.removeCallbacksAndMessages(null);
            }
            if(timer!=null){
                timer.cancel();
            }
            timer=null;
            if(IjkPlayerManager.getInstance().getPlayer()!=null){
                IjkPlayerManager.getInstance().pause();
            }
        } catch (Exception e) {
              }
        super.onStop();
    }

    /**
     * Closes voice through AppRouter and marks the local state as paused; the play icon is not
     * changed here.
     */
    private void stopaudio(){
        AppRouter.closeVoice();
           isPause = true;
    }

    /**
     * The single permission returned from getPerList; isAutoCheckPer returning false leaves the
     * request to the explicit calls above.
     */
    public static final String[] CAMERA_PER_LIST = new String[]{
            Manifest.permission.CAMERA
    };

    @Override
    public String[] getPerList() {
        return CAMERA_PER_LIST;
    }
    @Override
    public boolean isAutoCheckPer() {
        return false;
    }
    @Override
    public void onPerGranted() {

    }

    private AlbumAdapter mAdapter;
    /**
     * Id of the album item waiting for a server delete, or -1 when none is pending.
     */
    private int deleteId = -1;
    private Uri mediaHeadImageUri;
    private Dialog selectWhichDialog;
    private  Uri  mPrivateHeadImageUri;
    /**
     * An id of 0 marks the add slot and opens the media type dialog, which is created once and
     * reused. The choice comes back through selectMediaTypeEvent. Any other item opens the delete
     * sheet.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AlbumBean bean = (AlbumBean) adapter.getData().get(position);
        if (bean == null) return;
        if (bean.getId() == 0) {
            if (selectWhichDialog == null) {
                selectWhichDialog = new MediaSelectDialogs.SelectMediaDialog(this)
                        .create();
            }
            selectWhichDialog.show();
        } else {
            showAlbumImgDialog(bean, position);

        }
    }

    public void showAlbumImgDialog(AlbumBean bean, int position) {
        // Rows map by position: 0 deletes and 1 cancels.
        final String[] items = new String[]{"删除", "取消"};
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomBgTransparentDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = getLayoutInflater().inflate(R.layout.shop_poplayout, null);
        window.setContentView(view);
        TextView head = (TextView) view.findViewById(R.id.vipName);
        head.setText("上传照片");
        ListView listView = view.findViewById(R.id.shop_pop_listview);
        EditPopItemAdapter adapter = new EditPopItemAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 1) {//取消
                    dialog.dismiss();
                } else {
                    // Id -1 marks an item that exists only locally. It is removed from the adapter
                    // and from photos without calling the server. Other ids are deleted remotely,
                    // and the list updates in the deletePhotoByIdTag observer.
                    if (bean.getId() == -1) {
                        mAdapter.remove(position);
                        for (Photo photo : photos) {
                            if (TextUtils.equals(photo.path, bean.getThumb_url())) {
                                photos.remove(photo);
                                break;
                            }
                        }
                        // After a local removal the add slot is restored if the grid has fewer
                        // than four items and no slot yet.
                        if (mAdapter.getData().size() < 4 && !mAdapter.containAdd()) {
                            mAdapter.addData(new AlbumBean("", "", 0, false));
                        }
                    } else {
                        // Kept so the deletePhotoByIdTag observer knows which bean to remove once
                        // the server confirms.
                        deleteId = bean.getId();
                        mViewModel.deletePhotoById(bean.getId());
                    }
                    dialog.dismiss();

                }
            }
        });

    }

    private void selectAlbum(int count) {
        // Builds the photo picker with the app's file provider authority and the given count,
        // passes the current photos list, and starts it with SELECT_ALBUM, which onActivityResult
        // handles.
        com.huantansheng.easyphotos.b_2.a(this, true, true, GlideImageEngine.getInstance())
                .a("com.lanlanex.ubchat.fileprovider")
                .a(count)
                .b(false)
                .e(false)
                .a(photos)
                .g(SELECT_ALBUM);

    }

    private void selectVideo(int count) {

        // Builds the picker with the same authority and count and the type string "video", and
        // starts it with SELECT_VIDEO.
        com.huantansheng.easyphotos.b_2.a(this, true, true, GlideImageEngine.getInstance())
                .a("com.lanlanex.ubchat.fileprovider")
                .a(count)
                .a(new String[]{"video"})
                .f(15)
                .g(SELECT_VIDEO);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules a user reload 1.5 seconds later on mHandler.
        mHandler.postDelayed(refreshUserInfo, 1500);
    }

    //地址选择
    private void addressClick() {
        // The callback receives a first-level and a second-level index into provinceBeanList and
        // cityList, picks the name to save, shows it and sends it as "city".
        optionsPickerBuilderAd = new com.bigkoo.pickerview.b.a_2(this, new com.bigkoo.pickerview.d.e() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                String city;
                // For a municipality or special region name, or for the 不限 entry, the province
                // name is saved instead. Picking 不限 at index 0 of a province's list therefore
                // saves that province.
                if (TextUtils.equals("北京", cityList.get(options1).get(options2)) || TextUtils.equals("上海", cityList.get(options1).get(options2))
                        || TextUtils.equals("天津", cityList.get(options1).get(options2))
                        || TextUtils.equals("重庆", cityList.get(options1).get(options2))
                        || TextUtils.equals("澳门", cityList.get(options1).get(options2))
                        || TextUtils.equals("香港", cityList.get(options1).get(options2))) {
                    city = provinceBeanList.get(options1);
                } else if (TextUtils.equals("不限", cityList.get(options1).get(options2))) {
                    city = provinceBeanList.get(options1);
                } else {
                    city = cityList.get(options1).get(options2);
                }
                // The chosen indices are kept in AppMemContext.followCount and fansCount and
                // passed back to the builder below on the next open; isVerified is set to true.
                AppMemContext.followCount = options1;
                AppMemContext.fansCount = options2;
                AppMemContext.isVerified = true;
                tvPrice.setText(city);
                HashMap<String, Object> params = new HashMap<>();
                params.put("city", city);
                mViewModel.saveUserInfo(params);

            }
        })
                .c("所在地") //标题
                .k(Color.WHITE)
                .a(AppMemContext.followCount, AppMemContext.fansCount, 0)
                .e(Color.WHITE)
                .f(Color.WHITE)
                .g(0xFFcccccc)
                .a(Color.parseColor("#FF050505"))
                .b(Color.parseColor("#FF9A9A9A"))
                .g(Color.parseColor("#FF000000"))
                .l(getResources().getColor(R.color.black))
                .d(false)
                .c(false)
                .d(0)
                .a(new com.bigkoo.pickerview.d.d() {
                    @Override
                    public void a(int options1, int options2, int options3) {

                    }
                })
                .a();
        // Both lists come from parseJson and must line up index for index.
        optionsPickerBuilderAd.a(provinceBeanList, cityList);
        optionsPickerBuilderAd.d();
    }

    /**
     * Builds provinceBeanList and, for each province, a list of second-level names. A
     * JSONException stops parsing and keeps whatever was already added.
     */
    public void parseJson(String value) {
        //先遍历一级列表
        try {
            JSONArray arr = new JSONArray(value);
            for (int i = 0; i < arr.length();i++) {
                JSONObject obj = arr.optJSONObject(i);
                String name = obj.getString("name");
                // Strips administrative words from the province name, for example "广东省" becomes
                // "广东".
                String newName = name.replace("省", "").replace("市", "").replace("区", "").replace("特别行政", "").replace("自治", "").replace("洲", "").replace("族", "").replace("壮", "").replace("回", "").replace("维吾尔", "").replace("朝鲜", "");
                provinceBeanList.add(newName);
                //遍历二级列表
                JSONArray cityArr = obj.getJSONArray("cityList");
                // A fresh list per province, so each cityList entry is independent.
                cities = new ArrayList<>();
                //添加不限选项
                for (int j = 0; j < cityArr.length() + 1; j++) {
                    //每个省份先插入“不限”（直辖市、港澳及海外除外）
                    if (j == 0) {
                        // The loop runs one step past the array length. Step 0 only reads the
                        // first entry to decide on the 不限 row, and step j adds entry j-1. Three
                        // cities A, B, C give ["不限", A, B, C].
                        cityObject = cityArr.optJSONObject(j);
                    } else {
                        cityObject = cityArr.optJSONObject(j - 1);
                    }
                    // Second-level names are stripped of a shorter list of words than province
                    // names.
                    String nameCity = cityObject.optString("name").replace("省", "").replace("市", "").replace("区", "").replace("特别行政", "").replace("自治", "").replace("洲", "");
                    if (j == 0) {
                        // The check uses the first city's stripped name, not the province name.
                        // When it is one of the listed names, the list gets no 不限 row.
                        if (!TextUtils.equals("北京", nameCity) && !TextUtils.equals("上海", nameCity) && !TextUtils.equals("天津", nameCity) && !TextUtils.equals("重庆", nameCity) && !TextUtils.equals("澳门", nameCity) && !TextUtils.equals("香港", nameCity) && !TextUtils.equals("海外", nameCity)) {
                            cities.add("不限");
                        }
                    } else {
                        cities.add(nameCity);
                    }

                }
                cityList.add(cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads a whole asset into memory in 1 KB chunks. On an IOException, whatever was read so far
     * is returned, which may be empty.
     */
    public static String getJson(Context context, String fileName) {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = bufferedStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Decodes the bytes with the platform default charset.
        return outputStream.toString();
    }

    
    /**
     * Saves photoUri so the camera fallback in onActivityResult survives recreation of the
     * activity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoUri != null) {
            outState.putParcelable("photoUri", photoUri);
        }
    }

    /**
     * Photos from the last picker result; local album removals also delete from it by matching
     * path against thumb_url.
     */
    private ArrayList<Photo> photos = new ArrayList<>();

    /**
     * 编辑的签名
     */
    private String mSign ;
    /**
     * 编辑的昵称
     */
    private String mNiceName;
    /**
     * 省份
     */
    private String mProvince;

    /**
     * 选择的地址
     */
    private String mCity;

    /**
     * 选择到性别
     */
    private String mSex;
    /**
     * 选择到生日
     */
    private String mBirthday;

    /**
     * 个人信息是否发生改变
     */
    private boolean userInfoChange = false;
    /**
     * Set only by a successful head image upload and reported second in userInfoChangeData.
     */
    private boolean headImageChange = false;


    /**
     * Runs refreshUserInfo after each resume; the Handler binds to the thread that constructs the
     * activity.
     */
    private final Handler mHandler = new Handler();
    /**
     * Skips the reload when no view model is attached.
     */
    private final Runnable refreshUserInfo = () -> {
        if (mViewModel == null) return;
        mViewModel.loadUser();
    };

    /**
     * Each message updates tv_dro with the player position and posts another message 100 ms later
     * while the player is playing. The loop stops on its own when playback stops, or when
     * removeCallbacksAndMessages clears it.
     */
    final Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if(IjkPlayerManager.getInstance() != null){
                if (IjkPlayerManager.getInstance().isPlaying()) {
                    // 得到当前进度
                    tv_dro.setText(parseTime((int) IjkPlayerManager.getInstance().getPlayer().getCurrentPosition()));
                    Message msg = Message.obtain();
                    handler.sendMessageDelayed(msg, 100);
                }
            }
            return false;
        }
    });
    private final int currentPosition = 0;
    private Timer timer;
    private final List<AlbumBean> albumBeans = new ArrayList<>();
    private final String prologue = "";
    boolean isPause;
    /**
     * Starts true so the first play click loads the data source instead of resuming.
     */
    boolean isPlayComplete = true;
    ImageView ivVoicePlay;
    /**
     * Latest voice signature entity from voiceInfoResult; its sound URL is what the play button
     * loads.
     */
    private UserInfoVoiceEntity souceEntity;

    private static final int MUST_PERMISSION_GRANTED_TAKE_PHOTO = 1;
    private static final int MUST_PERMISSION_GRANTED_PIC = 2;

}

/*
 * Runs the video matching screen, which loops a searching sound from the app assets, spins an
 * animation behind the user's avatar, scrolls recent match records every three seconds, and lets
 * the user switch the sound and the camera status. Camera and microphone permissions are checked
 * first, with dialogs when they are missing. initData then starts and binds VideoMatchService,
 * except for a user whose sex is "2" without real-person auth "1", who gets a prompt instead. The
 * binder status, two LiveBus events and an ACTION_SERVICE_NEED broadcast each switch between the
 * matching layout ll and the choose-again layout. The static playBackground flag carries the sound
 * choice across instances, while the pause, stop, restart and resume callbacks stop the player and
 * prepare it again.
 */
package com.lanlanex.ubchat.livehall.ui.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.dialog.GeneralPackDialog;
import com.lanlanex.ubchat.common.utils.action.AppActions;
import com.lanlanex.ubchat.common.utils.event.EventKeys;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils2;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.data.model.FastChdedRecData;
import com.lanlanex.ubchat.livehall.service.VideoMatchService;
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoMatchActivity extends AbsLifecycleActivity<HallViewModel> {
    /**
     * Both permissions must be granted together: initAger checks this array through
     * checkPermission, and initChoose checks the same two one by one.
     */
    private static final String[] VIDEO_PERMISSION = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
    };
  /**
   * Request code passed to requestPermissions; onRequestPermissionsResult ignores results carrying
   * any other code.
   */
  private static final int RESULT_CODE_STARTAUDIO = 1;
  /**
   * Static, so a sound-off choice carries over to the next instance of this screen; the back
   * button resets it to true.
   */
  private static boolean playBackground = true;
  /**
   * Matching layout, always shown opposite ll_choose_again: each place that shows one hides the
   * other.
   */
  private RelativeLayout ll;
  /**
   * Set in onServiceConnected and null until the bind completes, so a choose-again click before
   * then does nothing.
   */
  private VideoMatchService myService;
  /**
   * Set right after bindService, so onDestroy unbinds only when a bind was requested.
   */
  private boolean isBound = false;
  /**
   * Grows without limit and is taken modulo the list size, so the rotation wraps around.
   */
  private int taskPosition = 0;
  private ImageView img_icon;
  private ImageView img_bg_anim;
  private LinearLayout ll_click;
  private ImageView img_sound_choose;
  /**
   * onRestart repeats the permission check only while this is false.
   */
  private boolean isQX = false;
  /**
   * 1 means sound on and 2 sound off; initView seeds it from playBackground and the sound button
   * flips it.
   */
  private int initClick = 1;
  private int initFlag = 1;
  private MediaPlayer player;
  /** Set when onPause stops the player, so that onResume prepares it again. */
  private boolean stopped = false;
  private AssetManager assetManager;
  /**
   * Filled by the history observer, which appends on each delivery and never clears the list.
   */
  private final ArrayList<SpannableStringBuilder> strings = new ArrayList<>();
  /**
   * Schedules task_list; onDestroy removes its pending posts.
   */
  private final Handler mHandler = new Handler();
  private TextView tv_sxt;
  private ImageView img_sxt;
  /**
   * 2 means the camera is on (label offers to close it) and 1 off; the click toggles
   * UserManager.cameraStatus between "1" and "2" to match.
   */
  private int initSxt = 2;
  private LinearLayout ll_choose_again;
  //实现本地匹配的广播
  public ChooseAgainReceiver broadcastReceiver;
  /**
   * Action the receiver listens for; any broadcast with it shows the choose-again layout.
   */
  public static final String ACTION_SERVICE_NEED = "action.ServiceNeed";



  private TextSwitcher tv_left;
  private ImageView img_pic;
  private ImageView img_qh;
  private TextView tv_one, tv_two;

  // 轮播匹配记录文字的任务
  private final Runnable task_list = new Runnable() {
    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
      if (tv_left != null && strings.size() > 0) {
        tv_left.setText(strings.get(taskPosition % strings.size()));
        taskPosition++;
        mHandler.postDelayed(task_list, 3000);
      }
    }
  };
  private ImageButton iv_fqbar_left_btn;

  @Override
  public int getLayoutId() {
    return R.layout.activity_voice_match;
  }

  @Override
  protected void initStatusBar() {
    ScreenUtils2.setLightStatusBar(this, false);
    ScreenUtils2.setTranslucentStatusBar(this);
  }


  @Override
  public void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    UserManager.inMatchPage = false;
    // Created before any view; every later lifecycle callback calls it without a null check except
    // onPause and onStop.
    player = new MediaPlayer();
    assetManager = getAssets();
    try {
      // An asset descriptor can span a larger file, so the offset and length pick out just this
      // sound.
      AssetFileDescriptor fileDescriptor = assetManager.openFd("searching.mp3");
      player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
      player.setLooping(true);
      player.prepare();
      // Prepared either way, so the sound button can start it later; it only starts now when the
      // sound is on.
      if (playBackground) {
        player.start();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction(ACTION_SERVICE_NEED);
    broadcastReceiver = new ChooseAgainReceiver();
    // Registered before the views exist, so the receiver touches ll_choose_again and ll only after
    // initView has set them.
    registerReceiver(broadcastReceiver, filter);
    // Runs after the player is built, because the sound button listener calls player directly.
    initView();
  }

  private void initView() {
    ll = (RelativeLayout) findViewById(R.id.ll);
    ll_choose_again =(LinearLayout) findViewById(R.id.ll_choose_again);
    ll_choose_again.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The choose-again layout does nothing until the service is bound; once bound it returns
        // to the matching layout and asks the service to match again.
        if (null != myService) {
          ll_choose_again.setVisibility(View.GONE);
          ll.setVisibility(View.VISIBLE);
          myService.initAgain();
        }
      }
    });
    img_qh = findViewById(R.id.fold);
    img_qh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Only closes the screen; unlike the back button it leaves the service running and keeps
        // the sound choice.
        VideoMatchActivity.this.finish();
      }
    });
    tv_sxt=findViewById(R.id.tv_sxt);
    final LinearLayout ll_sxt=findViewById(R.id.ll_sxt);
    img_sxt=findViewById(R.id.img_sxt);
    ll_sxt.setVisibility(View.VISIBLE);
    img_sxt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Each click swaps the label, the icon and UserManager.cameraStatus together, so they stay
        // consistent.
        if (initSxt == 2) {
          initSxt = 1;
          tv_sxt.setText("开启摄像头");
          img_sxt.setBackgroundResource(R.mipmap.bg_sxt_open_match);
          UserManager.cameraStatus = "2";
        }else {
          initSxt = 2;
          tv_sxt.setText("关闭摄像头");
          img_sxt.setBackgroundResource(R.mipmap.bg_sxt_close_match);
          UserManager.cameraStatus = "1";
        }
      }
    });
    img_icon = findViewById(R.id.img_icon);
    img_icon.setBackgroundResource(R.mipmap.video_icon_match);
    iv_fqbar_left_btn = findViewById(R.id.iv_fqbar_left_btn);
    iv_fqbar_left_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //结束服务
        stopService(new Intent(VideoMatchActivity.this, VideoMatchService.class));
        VideoMatchActivity.this.finish();
        playBackground =true;
      }
    });
    img_sound_choose = findViewById(R.id.img_sound_choose);
    ll_click = findViewById(R.id.ll_click);
    // Icon and initClick follow the static flag, so a sound-off choice from an earlier visit shows
    // correctly.
    img_sound_choose.setBackgroundResource(playBackground ? R.mipmap.sound_open_match : R.mipmap.sound_close_match);
    initClick = playBackground ? 1 : 2;
    ll_click.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (initClick == 1) {
          initClick = 2;
          img_sound_choose.setBackgroundResource(R.mipmap.sound_close_match);
          // Pausing, unlike stop, keeps the player prepared, so the next click can call start
          // directly.
          player.pause();
          playBackground = false;
        } else if (initClick == 2) {
          initClick = 1;
          img_sound_choose.setBackgroundResource(R.mipmap.sound_open_match);
          player.start();
          playBackground = true;
        }
      }
    });
    tv_one = findViewById(R.id.tv_one);
    tv_two = findViewById(R.id.tv_two);
    img_bg_anim = findViewById(R.id.img_bg_anim);
    img_pic = findViewById(R.id.img_pic);
    tv_left = findViewById(R.id.tv_left);
     //获取用户头像
    ImageLoader.getInstance().display(this, UserManager.getUser().getHeadimage(), img_pic);
    final Animation rotate = AnimationUtils.loadAnimation(VideoMatchActivity.this, R.anim.rotate_anim);
    if (rotate !=null) {
      // The rotation starts once here and is not restarted by later lifecycle callbacks.
      img_bg_anim.startAnimation(rotate);
    } else {
      img_bg_anim.setAnimation(rotate);
      img_bg_anim.startAnimation(rotate);
    }
    // 请求数据
    HashMap<String, String> params = new HashMap<>();
    // Asks for history of type "2"; the result arrives later through fetchHistoryKey in
    // dataObserver.
    params.put("type", "2");
    mViewModel.fetchHistory(params);

    // Runs last because initData writes to tv_one and tv_two, which must already be found.
    initChoose();

  }

  private void initChoose() {
    // Both granted leads straight to initData; otherwise initAger decides how to ask.
    if (ContextCompat.checkSelfPermission(VideoMatchActivity.this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(VideoMatchActivity.this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
      initData();
    } else {
      initAger();
    }

  }

  private void initAger() {
    // Before API 23 permissions come with installation, so there is nothing to request.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return;
    }
    if (checkPermission(this, VIDEO_PERMISSION)) {
      return;
    }
    // The rationale flag is false both before the first request and after a permanent refusal;
    // when both flags are false a request dialog appears, and if either is true the user is sent
    // to settings.
    boolean proptMicroPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);
    boolean proptCameraPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
    // 无需展示权限说明时，直接请求权限
    if (!proptMicroPermission && !proptCameraPermission) {
      new GeneralDialog(VideoMatchActivity.this)
              .setTitle("权限申请") // 权限申请
              .setContent("请允许访问您的麦克风和相机") // 设置内容
              .setBtnText("取消", "好的")
              .setOnClickListener(new GeneralDialog.ButtonListener() {
                @Override
                public void onCancel() {
                  // Refusing either dialog closes the screen without matching.
                  finish();
                }

                @Override
                public void onConfirm() {
                  // The order here, audio then camera, is the order onRequestPermissionsResult
                  // reads grantResults in.
                  ActivityCompat.requestPermissions(VideoMatchActivity.this,
                          new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, RESULT_CODE_STARTAUDIO);
                }
              })
              .show();

    } else {
      // 需要展示权限说明时，引导用户去设置页开启
      new GeneralDialog(VideoMatchActivity.this)
              .setTitle("请开启麦克风和相机权限") // 权限申请
              .setContent("") // 设置内容
              .setBtnText("取消", "去设置")
              .setOnClickListener(new GeneralDialog.ButtonListener() {
                @Override
                public void onCancel() {
                  finish();
                }

                @Override
                public void onConfirm() {
                  // 跳转到该APP的详情设置页面
                  toSetting(VideoMatchActivity.this);
                }
              })
              .show();


    }
  }

  /**
   * 跳转到权限页面
   *
   * @param context 默认直接到该app
   */
  public static void toSetting(Context context) {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // A package URI makes the settings action open this app's own details page.
    intent.setData(Uri.parse("package:" + context.getPackageName()));
    context.startActivity(intent);
  }

  /**
   * 检测是否拥有权限
   *
   * @param context     : 上下文
   * @param permissions : 权限列表
   * @return true:有权限；false:未授予权限
   */
  public static boolean checkPermission(Context context, String... permissions) {
    // Returns false at the first permission not granted; an empty list returns true.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }
  private void initData() {
    // After onPause or onStop the player is stopped, so it must be prepared before start; it is
    // started only when the sound is on and not already playing.
    if (playBackground && player != null && !player.isPlaying()) {
      try {
        player.prepare();
        player.start();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
        //用户自身（女）
    if (TextUtils.equals("2",UserManager.getUser().getSex())) {
      //没有真人认证
      if(!TextUtils.equals("1",UserManager.getUser().getIs_realperson_auth())){
        // Without auth the tips show and a prompt opens, but the service is never started here.
        tv_one.setVisibility(View.VISIBLE);
        tv_two.setVisibility(View.VISIBLE);
        new GeneralPackDialog(VideoMatchActivity.this)
                .setTitle("温馨提示")
                .setContent("悦友提倡真是真实交友，真人认证后可以继续视频速配，还能获得红包奖励哦~")
                .setBtnText("稍后再说", "真人认证")
                .setOnClickListener(new GeneralPackDialog.ButtonListener() {
                  @Override
                  public void onCancel() {
                    // Later closes the screen; confirming opens the auth page, and on return
                    // onRestart runs initChoose again, repeating this check.
                    finish();
                  }

                  @Override
                  public void onConfirm() {
                    AppActions.openRealPersonAuth();
                  }
                })
                .show();
        // An empty user_sound means no voice signature, so the tip asks for both an avatar and a
        // recording.
        if (!TextUtils.equals("", UserManager.getUser().getUser_sound())){
          //已有语音签名
          tv_one.setText("上传最美头像");
        }else {
          tv_one.setText( "上传最美头像和录制语音签名");
        }

      }else {
        //已认证
        if (!TextUtils.equals("", UserManager.getUser().getUser_sound())){
          //已有语音签名
          tv_one.setVisibility(View.GONE);
          tv_two.setVisibility(View.GONE);
        }else {
          tv_one.setText("录制语音签名");

        }
        // Started and bound: starting keeps the service alive on its own, and binding hands back
        // the binder that reports the match status.
        Intent intent = new Intent(this, VideoMatchService.class);
        startService(intent);
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
        isBound = true;
      }
    } else {
            //用户自身（男）
      Intent intent = new Intent(this, VideoMatchService.class);
      startService(intent);
      bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
      isBound = true;
    }
  }

  @Override
  protected void dataObserver() {
    super.dataObserver();

    // A true or false value makes no difference; any event shows the choose-again layout and hides
    // ll.
    LiveBus.getInstance().getEvent(EventKeys.SHOW_CHOOSE_AGAIN,Boolean.class).observe(this, new Observer() {
      @Override
      public void onChanged(Object o) {
        showChooseAgain((Boolean)o);
      }

      public void showChooseAgain(Boolean myBroad) {
        ll_choose_again.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
      }
    });

    // The reverse of the show event, again ignoring the value.
    LiveBus.getInstance().getEvent(EventKeys.HIDE_CHOOSE_AGAIN,Boolean.class).observe(this, new Observer() {
      @Override
      public void onChanged(Object o) {
        hideChooseAgain((Boolean)o);
      }
      public void hideChooseAgain(Boolean myBroad) {
        ll_choose_again.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
      }
    });



    LiveBus.getInstance().getEvent(mViewModel.fetchHistoryKey,List.class).observe(this, (list) -> {
      // Each record becomes one line: man nickname in orange, a white " 和 ", woman nickname in
      // orange, then white text. Two records add two lines.
      if (list == null) return;
      for (int i = 0; i < list.size(); i++) {
        final SpannableStringBuilder styleText = new SpannableStringBuilder();
        styleText.append(NumberUtils.styleText(((FastChdedRecData) list.get(i)).getMan_nickname(), Color.parseColor("#FFED8149"), null));
        styleText.append(NumberUtils.styleText(" 和 ", Color.parseColor("#FFFFFF"), null));
        styleText.append(NumberUtils.styleText(((FastChdedRecData) list.get(i)).getWoman_nickname(), Color.parseColor("#FFED8149"), null));
        styleText.append(NumberUtils.styleText(" 快乐的开聊了 ", Color.parseColor("#FFFFFF"), null));
        strings.add(styleText);
      }
      tv_left.setFactory(() -> {
        TextView t = new TextView(VideoMatchActivity.this);
        t.setTextSize(2,12);
        t.setGravity(Gravity.CENTER);
        return t;
      });
      if (strings.size() > 0) {
        tv_left.setText(strings.get(0));
        mHandler.post(task_list);
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the rotation so it cannot reach views after the activity is gone.
    mHandler.removeCallbacks(task_list);
    if (isBound) {
      unbindService(mServiceConnection);
    }
    // 关闭声音播放
    player.stop();
    // Released here; the player must not be used after this point.
    player.release();
  }
  @Override
  protected void onPause() {
    super.onPause();
    // The player is stopped, not paused, so every restart must call prepare() again. onRestart,
    // initData and onResume do this.
    if (player !=null) { //停止播放
      player.stop();
      stopped = true;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // onRestart and initData prepare and start the stopped player again only with the sound on,
    // and onRestart only after onStop. After a pause alone (a dialog over the screen), or with the
    // sound off, it is prepared here, so that the sound key can start it, and started when the
    // sound is on. A player that could not read its sound (see initViews) can't be prepared and
    // stays silent.
    if (stopped && !player.isPlaying()) {
      try {
        player.prepare();
        if (playBackground) {
          player.start();
        }
      } catch (IOException | IllegalStateException e) {
        e.printStackTrace();
      }
    }
    stopped = false;
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (player !=null) {
      // Stopping an already stopped player is allowed. It leaves stopped as onPause set it, and
      // onRestart prepares the player again.
      player.stop();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    // grantResults follows the request order: RECORD_AUDIO first, then CAMERA. The length check
    // covers an interrupted request, which returns empty arrays. A permission refused for good (no
    // rationale to show: the system no longer asks) sends the user to the settings page.
    if (requestCode == RESULT_CODE_STARTAUDIO && grantResults.length >= 2) {
      boolean isRecordAgree = grantResults[0] == PackageManager.PERMISSION_GRANTED;
      boolean isCameraAgree = grantResults[1] == PackageManager.PERMISSION_GRANTED;
      if (isCameraAgree && isRecordAgree){
        initData();
      } else if (!isRecordAgree && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)
              || !isCameraAgree && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
        toSetting(this);
      }
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Runs after onStop; with the sound on it prepares and starts the player, so the later
    // onResume finds it playing and skips its own prepare. With the sound off, onResume prepares
    // it instead.
    if (playBackground) {
      player.isPlaying();
      initClick = 1;
      img_sound_choose.setBackgroundResource(R.mipmap.sound_open_match);
      try {
        player.prepare();
        player.start();
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      img_sound_choose.setBackgroundResource(R.mipmap.sound_close_match);
    }
    if (!isQX) {
      // Re-checks permissions on return, for example from the settings page or the auth page, and
      // reaches initData again when granted.
      initChoose();
    }

  }

  ServiceConnection mServiceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      VideoMatchService.LocalBinder binder = (VideoMatchService.LocalBinder) service;
      myService = binder.getService();
      int status = binder.getStatus();
      // Status 401 shows the choose-again layout and 200 the matching layout; any other status
      // leaves both as they are.
      if (status == 401) {
        //展现重新匹配
        ll_choose_again.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
      } else if (status == 200) {
        //隐藏重新匹配
        ll_choose_again.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
  };
  /**
   * 开启本地匹配的broadcastReceiver
   */
  private class ChooseAgainReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      //展现重新匹配出来
      ll_choose_again.setVisibility(View.VISIBLE);
      ll.setVisibility(View.GONE);
    }
  }

}

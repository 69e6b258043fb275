/*
 * Runs the voice-matching waiting screen: it loops a searching sound from the app assets, spins an
 * animation behind the user's avatar, and rotates a ticker of recent matches fetched through the
 * view model. Before matching it checks the record-audio permission (initChoose leads to initData
 * or initAger), and initData starts and binds VoiceMatchService, whose binder result picks between
 * the matching view and the try-again view. The static playBackground flag carries the sound
 * on/off choice across instances, and the lifecycle callbacks stop, re-prepare and restart the
 * MediaPlayer around it. LiveBus events switch between the two views, and onDestroy removes the
 * ticker, the binding and the player.
 */
package com.lanlanex.ubchat.livehall.ui.activitys;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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
import android.util.TypedValue;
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
import com.lanlanex.ubchat.arch.mvvm.event.EventKeys;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.dialog.GeneralPackDialog;
import com.lanlanex.ubchat.common.utils.CommonEvents;
import com.lanlanex.ubchat.common.utils.ScreenUtils2;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.actions.AppActions;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.data.model.FastChdedRecData;
import com.lanlanex.ubchat.livehall.service.VoiceMatchService;
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *   语音匹配
 */

public class VoiceMatchActivity extends AbsLifecycleActivity<HallViewModel> {

    private ImageView img_bg_anim;
    private ImageView img_pic;
    private TextSwitcher tv_left;
    private AssetManager assetManager;
    /**
     * Set only in onServiceConnected, so it stays null until the binding connects; until then the
     * choose-again click does nothing.
     */
    private VoiceMatchService myService;
    /**
     * Set right after bindService in initData, so onDestroy calls unbindService only when a bind
     * was requested.
     */
    private boolean isBound = false;
    private RelativeLayout ll;
    private TextView tv_one;
    private TextView tv_two;
    private ImageView img_sound_choose;
    private LinearLayout ll_click;
    private RelativeLayout rl;
    private ImageView img_icon;
    private ImageButton iv_fqbar_left_btn;
    /**
     * Read only in onRestart: while it is false, each return to this screen reruns initChoose, so
     * the permission and signature checks repeat.
     */
    private boolean isQX = false;
    /**
     * Passed to checkPermission in initAger; it holds the same permission that initChoose and
     * onRequestPermissionsResult test.
     */
    private static final String[] VOICE_PERMISSION = {Manifest.permission.RECORD_AUDIO};
    private MediaPlayer player;
    /** Set when onPause stops the player, so that onResume prepares it again. */
    private boolean stopped = false;
    /**
     * Toggle state for the sound button: 1 means sound on, 2 means muted. initView sets it from
     * playBackground, so after reopening muted the first tap turns the sound back on.
     */
    private int initClick = 1;
    private int clickCount = 1;
    private boolean log= false;
    private String uid;
    /**
     * Event key made by EventKeys.createKey; initData posts it through AppActions.postEvent when
     * the user chooses to record a voice signature, just before this screen finishes.
     */
    public static final String EVENT_RECORD = EventKeys.createKey();

    private LinearLayout ll_choose_again;
    /**
     * Sent with requestPermissions in initAger and matched in onRequestPermissionsResult, so
     * results for other request codes are ignored there.
     */
    private static final int RESULT_CODE_STARTAUDIO = 0x01;

    /**
     * Static, so the sound choice outlives this activity: muting and then folding the screen means
     * the next instance prepares the sound without starting it. Only the back button resets it to
     * true.
     */
    private static boolean playBackground = true;

    @Override
    protected void initStatusBar() {
        ScreenUtils2.setStatusBarDarkMode(this, false);
        ScreenUtils2.setTranslucentStatusBar(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_match;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Cleared when the screen opens and set back to true in onDestroy, so it is false while
        // this screen exists.
        UserManager.voiceMatchInactive = false;
        /**
         * mediaPlayer  音效
         */
        player = new MediaPlayer();
        assetManager = getAssets();
        try {
            // openFd returns the asset's region inside the package file, which is why
            // setDataSource needs the start offset and length as well as the descriptor.
            AssetFileDescriptor fd = assetManager.openFd("searching.mp3");
            player.setDataSource(fd.getFileDescriptor(),fd.getStartOffset(), fd.getLength());
            player.setLooping(true);
            // Prepared synchronously so start can follow at once. On an IOException the player is
            // left without a source and the screen stays silent.
            player.prepare();
            // With the sound muted earlier the player is prepared but not started, so the sound
            // key's start call can play it right away.
            if (playBackground) {
                player.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        initView();
    }

    private void initView() {
        ll = findViewById(R.id.ll);
        rl = findViewById(R.id.rl);
        img_icon = findViewById(R.id.img_icon);
        img_icon.setBackgroundResource(R.mipmap.voice_icon_match);
        rl.setBackground(getResources().getDrawable(R.drawable.match_circle_red));
        iv_fqbar_left_btn = findViewById(R.id.iv_fqbar_left_btn);
        iv_fqbar_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the fold button, this also stops the started service, ending the match
                // instead of leaving it running in the background.
                finish();
                stopService(new Intent(VoiceMatchActivity.this, VoiceMatchService.class));
                playBackground = true;
            }
        });
        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        img_sound_choose = findViewById(R.id.img_sound_choose);
        ll_click = findViewById(R.id.ll_click);

        img_sound_choose.setBackgroundResource(playBackground ? R.mipmap.sound_open_match : R.mipmap.sound_close_match);
        // Keeps the toggle state in step with the icon just chosen, so the first tap always flips
        // to the other state.
        initClick = playBackground ? 1 : 2;
        ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pause keeps the playback position, so the later start resumes the loop rather
                // than restarting it. The static flag is updated as well, so onRestart and a new
                // instance follow the choice.
                if(initClick == 1){
                    initClick = 2;
                    img_sound_choose.setBackgroundResource(R.mipmap.sound_close_match);
                    player.pause();
                    playBackground = false;
                }else if(initClick == 2){
                    initClick = 1;
                    img_sound_choose.setBackgroundResource(R.mipmap.sound_open_match);
                    player.start();
                    playBackground = true;
                }
            }
        });
        findViewById(R.id.fold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes: the service was started with startService, so it keeps running
                // after onDestroy unbinds.
                finish();
            }
        });
        ll_choose_again = findViewById(R.id.ll_choose_again);
        ll_choose_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the binding connects the click is ignored and both views stay as they
                // are.
                if (myService != null){
                    myService.initAgain();
                    ll_choose_again.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);
                }
            }
        });
        img_bg_anim = findViewById(R.id.img_bg_anim);
        img_pic = findViewById(R.id.img_pic);
        tv_left = findViewById(R.id.tv_left);
        ImageLoader.getInstance().displayAvatar(this, UserManager.getUser().getHeadimage(), img_pic);
        // The rotation animation loaded from the rotate_anim resource spins the background ring
        // behind the avatar.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        if (animation != null) {
            img_bg_anim.startAnimation(animation);
        } else {
            img_bg_anim.setAnimation(animation);
            img_bg_anim.startAnimation(animation);
        }

        // The result returns through mViewModel.fetchHistoryKey, which dataObserver turns into the
        // ticker lines.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        mViewModel.fetchHistory(map);

        // Runs last because initData writes tv_one and tv_two, which must already be found by this
        // point.
        initChoose();

    }
    //初始化判断  有没有开启权限，快速语音匹配权限
    private void initChoose(){
        // A granted permission goes straight to matching; otherwise initAger shows a dialog, and
        // matching waits for the permission result or for onRestart.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
            initData();
        }else {
            initAger();
        }
    }
    //初始化权限
    private void initAger(){
        //Android版本低于23时不申请
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        //检测是否有以下动态权限
        String[] permissions = VOICE_PERMISSION;
        // Returns without starting matching; in this flow it is reached only when initChoose found
        // the permission missing.
        if (checkPermission(VoiceMatchActivity.this, permissions)) {
            return;
        }

        //开启申请权限
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            new GeneralDialog(VoiceMatchActivity.this).setTitle("权限申请")
                    .setContent("请允许访问您的麦克风")
                    .setBtnText("取消", "好的")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                @Override
                public void onCancel() {
                    // Cancelling either dialog closes the screen, so matching never starts without
                    // the microphone.
                    VoiceMatchActivity.this.finish();
                }

                @Override
                public void onConfirm() {
                    String[] params = new String[]{Manifest.permission.RECORD_AUDIO};
                    // The answer arrives in onRequestPermissionsResult under
                    // RESULT_CODE_STARTAUDIO.
                    ActivityCompat.requestPermissions(VoiceMatchActivity.this,
                            params,
                            RESULT_CODE_STARTAUDIO);
                }
            }).show();
        }else {
            /**
             * 跳转到设置页
             */
            new GeneralDialog(VoiceMatchActivity.this).setTitle("请开启麦克风权限")
                    .setContent("")
                    .setBtnText("取消", "去设置")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                @Override
                public void onCancel() {
                    VoiceMatchActivity.this.finish();
                }

                @Override
                public void onConfirm() {
                    toSetting(VoiceMatchActivity.this);
                }
            }).show();
        }
    }

    /**
     * 去设置
     */
    public static void toSetting(Context context) {
        Intent mIntent = new Intent();
        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI makes the settings screen open on this app's own details page, where
        // the user can grant the microphone.
        mIntent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(mIntent);
    }
    /**
     * 检查权限
     */
    public static boolean checkPermission(Context context, String... permissions) {
        // Before Android M there are no runtime grants, so every permission counts as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Every listed permission must be granted: the first one missing returns false, and an
        // empty list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Users whose sex is "2" must have a voice signature (user_sound not "") before matching
     * starts; everyone else starts matching at once. startService keeps the service alive after
     * onDestroy unbinds, and bindService delivers the binder to mServiceConnection.
     */
    private void initData() {
        // The sex value is compared as the string "2"; any other value, including null, goes to
        // the else branch and matches with no signature check.
        if (TextUtils.equals("2", UserManager.getUser().getSex())) {
            tv_one.setVisibility(View.VISIBLE);
            tv_two.setVisibility(View.VISIBLE);
            //如果已经录制了语音签名
            if (!TextUtils.equals("", UserManager.getUser().getUser_sound())) {
                //开启服务
                Intent intent = new Intent(this, VoiceMatchService.class);
                startService(intent);
                bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
                isBound = true;
                ToastUtils.showToast("开始匹配...");
                //验证要显示的提示
                if (!TextUtils.equals("1", UserManager.getUser().getIs_realperson_auth())) {
                    tv_one.setText("上传最美头像");
                } else {
                    tv_one.setVisibility(View.GONE);
                    tv_two.setVisibility(View.GONE);
                }

            } else {
                //录制语音签名
                if (!TextUtils.equals("1", UserManager.getUser().getIs_realperson_auth())) {
                    tv_one.setText("上传最美头像和录制语音签名");
                } else {
                    tv_one.setText("录制语音签名");
                }
                // Read before the dialog opens, so onConfirm tests the status as it was when the
                // dialog was shown.
                String user_sound_status = UserManager.getUser().getUser_sound_status();
                new GeneralPackDialog(this).setTitle("温馨提示")
                        .setContent("好伴提倡真实交友，录制语音签名后即可速配，还能获得红包奖励哦~")
                        .setBtnText("稍后再说", "录制语音签名")
                        .setOnClickListener(new GeneralPackDialog.ButtonListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                        // While the status is "0" the user only sees a toast and this screen stays
                        // open; any other status posts EVENT_RECORD and closes the screen.
                        if (TextUtils.equals("0", user_sound_status)) {
                            ToastUtils.showToast("语音签名审核中暂无法编辑");
                        } else {
                            AppActions.postEvent(EVENT_RECORD);
                            finish();
                        }
                    }
                }).show();
            }
        } else {
            // Users for whom the signature check does not apply get the tips hidden and start
            // matching straight away.
            tv_one.setVisibility(View.GONE);
            tv_two.setVisibility(View.GONE);
            //开启服务
            Intent intent = new Intent(this, VoiceMatchService.class);
            startService(intent);
            bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
            isBound = true;
            ToastUtils.showToast("开始匹配...");

        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();

        // The posted Boolean is ignored: receiving the event alone shows the try-again view.
        // Observing with this activity as lifecycle owner stops delivery once it is destroyed.
        LiveBus.getInstance().subscribe(CommonEvents.EventKeys.SHOW_MATCH_AGAIN, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ll_choose_again.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
            }
        });
        LiveBus.getInstance().subscribe(CommonEvents.EventKeys.HIDE_MATCH_AGAIN, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ll_choose_again.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
            }
        });


        // Each FastChdedRecData becomes one ticker line, for example "A 和 B 快乐的开聊了 ", with the two
        // nicknames in orange and the joining text in white. Lines are appended to strings, and a
        // null list is ignored.
        LiveBus.getInstance().subscribe(mViewModel.fetchHistoryKey, List.class).observe(this, list -> {
            if (list == null) return;
            for (int i = 0; i < list.size(); i++) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                spannableStringBuilder.append(NumberUtils.toColoredSpan(((FastChdedRecData) list.get(i)).getMan_nickname(), Color.parseColor("#FFED8149"), null));
                spannableStringBuilder.append(NumberUtils.toColoredSpan(" 和 ", Color.parseColor("#FFFFFF"), null));
                spannableStringBuilder.append(NumberUtils.toColoredSpan(((FastChdedRecData) list.get(i)).getWoman_nickname(), Color.parseColor("#FFED8149"), null));
                spannableStringBuilder.append(NumberUtils.toColoredSpan(" 快乐的开聊了 ", Color.parseColor("#FFFFFF"), null));

                strings.add(spannableStringBuilder);
            }
            // The factory builds the views the TextSwitcher alternates between, each with 12sp
            // centred text.
            tv_left.setFactory(() -> {
                TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setGravity(Gravity.CENTER);
                return textView;
            });
            if (strings.size() > 0) {
                tv_left.setText(strings.get(0));
                tv_left.setText(NumberUtils.toColoredSpan("", Color.parseColor("#FFED8149"), null));
                // Starts the rotation at the current taskPosition; task_list then shows one line
                // every 3000 ms.
                mHandler.post(task_list);
            }
        });

    }

    /**
     * Ticker lines shared between the fetchHistoryKey observer, which appends to them, and
     * task_list, which reads them.
     */
    private final ArrayList<SpannableStringBuilder> strings = new ArrayList<>();
    /**
     * Built with no looper argument while the activity is created on the main thread, so task_list
     * runs there and may touch tv_left.
     */
    private final Handler mHandler = new Handler();
    /**
     * Rotates the recent-match ticker: shows strings[taskPosition % size] and reschedules itself
     * every 3000 ms; with 3 entries the positions run 0,1,2,0,1,... It stops rescheduling only
     * when the list is empty or tv_left is null, and onDestroy removes it.
     */
    private final Runnable task_list = new Runnable() {
        @Override
        public void run() {
            if (tv_left != null && strings.size() > 0) {
                tv_left.setText(strings.get(taskPosition % strings.size()));
                taskPosition++;
                mHandler.postDelayed(task_list, 3000);
            }
        }
    };
    /**
     * Never reset; the modulo in task_list keeps the index in range even when more lines are
     * appended.
     */
    private int taskPosition = 0;

    @Override
    protected void onDestroy() {
        // Removes pending ticks first so task_list cannot run after the views are gone.
        mHandler.removeCallbacks(task_list);
        if (isBound) {
            unbindService(mServiceConnection);
        }
        player.stop();
        player.release();
        // Nulled after release so the null checks in onPause and onStop skip the player during
        // teardown.
        player = null;
        UserManager.voiceMatchInactive = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // stop, not pause, leaves the player needing prepare before it can start again; the
        // stopped flag tells onResume to do that.
        super.onPause();
        if (player != null) {
            player.stop();
            stopped = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onRestart prepares and starts the stopped player again only after onStop and with the
        // sound on. After a pause alone (a dialog such as the permission request over the screen),
        // or with the sound off, it is prepared here, so that the sound key can start it, and
        // started when the sound is on. A player that could not read its sound (see initViews)
        // can't be prepared and stays silent.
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
        // After onPause the player is already stopped, and stopping again leaves it stopped;
        // onRestart or onResume prepares it afterwards.
        if (player != null) {
            player.stop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs after onStop and before onResume: with the sound on it prepares and
        // starts here, so onResume finds the player playing and skips its own prepare.
        if (playBackground) {
            player.isPlaying();
            // Resets the toggle to on, matching the icon, so the next tap mutes.
            initClick = 1;
            img_sound_choose.setBackgroundResource(R.mipmap.sound_open_match);
            try {
                player.prepare();
                player.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            //就让他继续暂停
            img_sound_choose.setBackgroundResource(R.mipmap.sound_close_match);
        }
        // Reruns the checks each time the screen returns, for example from the settings page: a
        // permission granted there now leads into initData.
        if (!isQX) {
            initChoose();
        }
    }

    /**
     * 接收权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a grant for this request code starts matching. A denial leaves the screen as it is,
        // and initChoose runs again on restart; one refused for good (no rationale to show: the
        // system no longer asks) sends the user to the settings page.
        if (requestCode == RESULT_CODE_STARTAUDIO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            //开启麦克风权限
            initData();
        } else if (requestCode == RESULT_CODE_STARTAUDIO && grantResults.length > 0
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            toSetting(this);
        }

    }

    //连接服务
    ServiceConnection mServiceConnection = new ServiceConnection() {
        //连接成功调用
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the binder that VoiceMatchService returns from its bind call.
            VoiceMatchService.VoiceMatchBinder voiceMatchBinder = (VoiceMatchService.VoiceMatchBinder) service;
            myService = voiceMatchBinder.getService();
            // A value of 401 shows the try-again view and 200 shows the matching view; any other
            // value leaves both views as they were.
            int initError = voiceMatchBinder.getInitError();
            if (initError == 401){
                //数据为401，显示重新匹配界面
                ll_choose_again.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
            } else if (initError == 200){
                //显示匹配界面
                ll_choose_again.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
            }
        }

        //断开连接成功后调用
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

}

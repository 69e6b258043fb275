/*
 * Floating, draggable red-pack badge for a live room that shows either the truth or the welfare
 * queue, chosen by redType. refreshPacks copies the queue from RedPackManager into a local deque
 * and makes the head currentRedPack. The pack's showType then decides between notifying the
 * listener, starting a countdown, or showing 开抢 with a protect timer. Countdown ticks and
 * protect-timer callbacks post REFRESH_RED_PACK on LiveBus. showNextTruthPack and
 * showNextWelfarePack advance both the manager and the local deque, and a tap posts an open or
 * pool event. Detaching cancels both timers and drops the listener.
 */
package com.lanlanex.ubchat.ybliveroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.s;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.CountDownHelper;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.OpenRedPackArg;
import com.lanlanex.ubchat.ybliveroom.data.model.RedPackBean;
import com.lanlanex.ubchat.ybliveroom.ui.redpack.RedPackManager;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;

import java.util.ArrayDeque;
import java.util.List;

public class RedPackView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    private TextView countDownText;
    private CountDownHelper countDownHelper;
    private ImageView redBgView;
    private TextView redPackCountText;
    private ImageView redCoverView;
    /**
     * Local copies of the manager's lists. Because the head is polled into currentRedPack, each
     * deque holds only the packs after the one shown.
     */
    private final ArrayDeque<RedPackBean.RedPackItem> truthPacks = new ArrayDeque<>();
    private final ArrayDeque<RedPackBean.RedPackItem> welfarePacks = new ArrayDeque<>();
    /**
     * Raw Y of the last accepted touch event, used to compute drag deltas in onTouch.
     */
    int lastRawY;
    /**
     * Raw Y at finger down. A release within touchSlop of it counts as a tap.
     */
    private float downRawY;
    private int touchSlop;
    private View moveContainer;
    /**
     * The pack a tap opens. In handleRedPack its getPriv value also drives the protect timer.
     */
    private RedPackBean.RedPackItem currentRedPack;
    /**
     * Set on detach. It stops the 1-second handling and the protect-timer posts from acting.
     */
    private boolean detached;
    public static final int TYPE_TRUTH = 0;
    public static final int TYPE_WELFARE = 1;

    private int redType = TYPE_TRUTH;

    private OnLoadRedPackInfoListener loadInfoListener;

    private int screenHeight;

    /**
     * Last value from the countdown. The showNext methods do nothing while it is above 1, and taps
     * pass it on.
     */
    private long countDownSeconds;
    private CountDownHelper protectTimer;

    /**
     * False when the countdown started at exactly 60 or 10, which mutes the refresh posts at both
     * marks for that run.
     */
    boolean shouldNotifyRefresh;


    public RedPackView(Context context) {
        this(context, null);
    }

    public RedPackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_red_pack, this);
        findViewById(R.id.name);
        moveContainer = findViewById(R.id.moveContainer);
        countDownText = findViewById(R.id.countDownTime);
        redBgView = findViewById(R.id.redBg);
        redCoverView = findViewById(R.id.redCover2);
        redPackCountText = findViewById(R.id.redPackCount);
        // The stack count stays hidden until a pack or list with more than one entry is loaded.
        redPackCountText.setVisibility(INVISIBLE);
        setOnClickListener(null);


        moveContainer.setOnTouchListener(this);
        // Platform distance below which a finger counts as not having moved.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        screenHeight = ScreenUtils.INSTANCE.getScreenHeight(getContext());

        moveContainer.setOnClickListener(this);

        // Applies the images for the default truth type; callers switch types with setRedType.
        setRedType(redType);
    }


    public void setRedType(int type) {
        redType = type;
        // Any value other than TYPE_TRUTH gets the welfare images.
        if(redType == TYPE_TRUTH) {
            redBgView.setImageResource(R.mipmap.icon_truth_red_envelope);
            redCoverView.setImageResource(R.mipmap.icon_mul_truth_envelope);
        } else {
            redBgView.setImageResource(R.mipmap.icon_welfare_envelope);
            redCoverView.setImageResource(R.mipmap.icon_mul_welfare_envelope);
        }
    }

    /**
     * 刷新红包列表
     */
    public void refreshPacks() {
        // Only the queue of the current type is reloaded.
        if(redType == TYPE_TRUTH) {
            loadTruthPacks();
        } else {
            loadWelfarePacks();
        }
    }

    /**
     * 加载福利彩红包
     */
    private void loadWelfarePacks() {
        List<RedPackBean.RedPackItem> dtos = RedPackManager.getInstance().getWelfarePacks();
        // When s.d reports true for the list, the badge hides, and the local deque and
        // currentRedPack keep their old contents.
        if (s.d(dtos)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        welfarePacks.clear();
        welfarePacks.addAll(dtos);

        // The head leaves the deque and becomes currentRedPack, so the deque keeps only the packs
        // after it.
        RedPackBean.RedPackItem red = welfarePacks.pollFirst();
        if (red == null) {
            return;
        }

        currentRedPack = red;
        int showType = red.getShowType();
        // showType 1 hands the pack to the listener. showType 2 marks it open now, shows the stack
        // cover when getNum exceeds 1, and starts the protect timer from getPriv. Any other value
        // only sets currentRedPack.
        if (showType == 1) {
            if (loadInfoListener != null) {
                loadInfoListener.onWelfarePackReady(red.getId(), red.getBonus());
            }
        } else if (showType == 2) {
            countDownText.setText("开抢");
            if (red.getNum() > 1) {
                redPackCountText.setVisibility(VISIBLE);
                redCoverView.setVisibility(View.VISIBLE);
            } else {
                redPackCountText.setVisibility(View.INVISIBLE);
                redCoverView.setVisibility(View.INVISIBLE);
            }
            redPackCountText.setText(String.valueOf(red.getNum()));
            startProtectTimer(red.getPriv());
        }
    }

    private void loadTruthPacks() {
        List<RedPackBean.RedPackItem> redList = RedPackManager.getInstance().getTruthPacks();
        if (s.d(redList)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        truthPacks.clear();
        truthPacks.addAll(redList);

        // Unlike welfare, the truth count is the list size taken before the head is polled. Three
        // packs show 3 with the cover, and 2 remain in the deque.
        redPackCountText.setText(String.valueOf(redList.size()));
        if(redList.size() > 1) {
            redCoverView.setVisibility(View.VISIBLE);
            redPackCountText.setVisibility(View.VISIBLE);
        } else {
            redCoverView.setVisibility(View.INVISIBLE);
            redPackCountText.setVisibility(View.INVISIBLE);
        }

        RedPackBean.RedPackItem redPack = truthPacks.pollFirst();
        if (redPack == null) {
            return;
        }

        currentRedPack = redPack;
        int showType =  redPack.getShowType();
        if(showType == 1) {
            if(loadInfoListener != null) loadInfoListener.onTruthPackReady(redPack.getId(), redPack.getBonus());
        } else if(showType == 2) {
            countDownText.setText("开抢");
            startProtectTimer( redPack.getPriv() );
        }
    }

    private void startCountDown( final long seconds) {
        if(countDownHelper == null) {
            countDownHelper = new CountDownHelper();
        }

        // A countdown that starts at exactly 60 or 10 suppresses both refresh posts. One starting
        // at 30 posts once when it reaches 10.
        shouldNotifyRefresh = seconds != 60 && seconds != 10;
        countDownHelper.cancel();
        countDownHelper.startCountDown(seconds, this::onCountDownTick);
    }

    private void onCountDownTick(long seconds) {
        countDownSeconds = seconds;
        if (countDownText != null) {
            // Each tick shows the remaining seconds with an s suffix, for example 5s.
            countDownText.setText(seconds + "s");
        }

        if( (seconds == 60 || seconds == 10) && shouldNotifyRefresh) {
            // 通知刷新奖池和福利彩列表
            LiveBus.get().post(LiveBusKeys.REFRESH_RED_PACK, true);
        }
        // At 1 second the pack becomes grabbable and a 16-second protect timer starts. This is
        // skipped after detach.
        if (seconds == 1 && !detached) {
            countDownText.setText("开抢");
            // 开始保护计时
            startProtectTimer(16L);
        }
    }

    /**
     * 开始打开红包保护计时
     */
    private void startProtectTimer(long seconds) {
        // Zero means no protection, and any running protect timer is then left as it is.
        if(seconds == 0) return;

        if(protectTimer == null) protectTimer = new CountDownHelper();
        // Cancelling first keeps only one protect countdown active. The helper takes milliseconds,
        // so 16 becomes 16000.
        protectTimer.cancel();
        protectTimer.startMillisCountDown(seconds * 1000, this::onProtectTimeout);
    }
    private void onProtectTimeout(long seconds) {

        Log.d(TAG, "protectTime:" + seconds);
        // While attached, each callback from the protect timer posts a refresh of the pool and
        // welfare lists.
        if(!detached) {
            LogUtils.info(TAG, "主动刷新红包列表");

            // 通知刷新奖池和福利彩列表
            LiveBus.get().post(LiveBusKeys.REFRESH_RED_PACK, true);
        }
    }

    public void showNextTruthPack() {
        // Blocked while a countdown is above 1 second. A value of 0 (no countdown yet) or 1 lets
        // it through.
        if(countDownSeconds > 1) return;

        cancelProtectTimer();
        // Drops the head of the manager's truth list before the local deque is read.
        RedPackManager.getInstance().popTruthPack();

        // The size is taken before polling, so the count includes the pack about to be shown. With
        // 2 left it shows 2 and the cover; with 1 left both are hidden.
        int size = truthPacks.size();
        if(size == 0) {
            // With nothing left locally, the badge hides and currentRedPack keeps its old value.
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        RedPackBean.RedPackItem red = truthPacks.pollFirst();
        if (red == null) {
            return;
        }
        currentRedPack = red;

        redPackCountText.setText(String.valueOf(size));
        if(size > 1) {
            redCoverView.setVisibility(View.VISIBLE);
            redPackCountText.setVisibility(View.VISIBLE);
        } else {
            redCoverView.setVisibility(View.INVISIBLE);
            redPackCountText.setVisibility(View.INVISIBLE);
        }

        if (loadInfoListener != null) {
            loadInfoListener.onTruthPackReady(red.getId(), red.getBonus());
        }
    }

    /**
     * 显示福利彩下个红包
     */
    public void showNextWelfarePack() {
        if(countDownSeconds > 1) return;

        cancelProtectTimer();
        RedPackManager.getInstance().popWelfarePack();
        // When the deque is empty, the badge hides and the manager's welfare list is also set to
        // null.
        if (welfarePacks.size() == 0) {
            setVisibility(GONE);
            RedPackManager.getInstance().setWelfarePacks((List) null);
            return;
        }

        setVisibility(VISIBLE);

        RedPackBean.RedPackItem red = welfarePacks.pollFirst();
        if (red == null) {
            return;
        }

        currentRedPack = red;
        if (loadInfoListener != null) {
            loadInfoListener.onWelfarePackReady(red.getId(), red.getBonus());
        }
    }

    /**
     * 处理红包消息,准备显示红包
     */
    public void handleRedPack(RedPackBean.RedPackItem pack) {
        if (pack == null) {
            return;
        }
        // The incoming pack becomes current before it is queued, whatever its showType.
        currentRedPack = pack;

        // Truth packs only go to the manager. Welfare packs also update the badge count from
        // getNum before they are added.
        if (redType == TYPE_TRUTH) {
            RedPackManager.getInstance().addTruthPack(pack);
        } else {
            setVisibility(VISIBLE);
            if (pack.getNum() > 1) {
                redPackCountText.setVisibility(VISIBLE);
                redCoverView.setVisibility(View.VISIBLE);
            } else {
                redPackCountText.setVisibility(View.INVISIBLE);
                redCoverView.setVisibility(View.INVISIBLE);
            }
            redPackCountText.setText(String.valueOf(pack.getNum()));
            RedPackManager.getInstance().addWelfarePack(pack);
        }


        int showType = pack.getShowType();
        // showType 1 starts a countdown of getPriv seconds. showType 2 is open now, with a protect
        // timer. showType 0 moves straight to the next queued pack, which the countdown guard in
        // the showNext methods can block.
        if (showType == 1) {
            startCountDown(pack.getPriv());
        } else if (showType == 2) {
            countDownText.setText("开抢");
            startProtectTimer(currentRedPack.getPriv());
        } else if (showType == 0) {
            if (redType == TYPE_TRUTH) {
                showNextTruthPack();
            } else {
                showNextWelfarePack();
            }
        }
    }

    /**
     * 停止保护计时
     */
    public void cancelProtectTimer() {
        if(protectTimer != null) protectTimer.cancel();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Requested on every event so the parent lets this view keep the rest of the gesture, such
        // as a drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Marks the view as detached so later timer callbacks do nothing, then releases the
        // listener and both timers.
        detached = true;
        loadInfoListener = null;
        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;

        }
        if(protectTimer != null) {
            protectTimer.cancel();
            protectTimer = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates are used because the translation moves this view and would shift
        // local ones.
        int curRawY = (int)event.getRawY();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within one view height of the top or bottom of the screen are ignored. The
                // early return also skips updating lastRawY.
                if (event.getRawY() < getHeight() || event.getRawY() > screenHeight - getHeight()) return false;
                // For example, last 500 and current 520 move the badge down 20 px by translation.
                int dtY = curRawY - lastRawY;
                float newY = getTranslationY() + dtY;
                setTranslationY(newY);
                break;
            case MotionEvent.ACTION_UP:
                // Little total movement counts as a tap and goes through the click handler; a drag
                // does not click.
                if (Math.abs(event.getRawY() - downRawY) < touchSlop) {
                    moveContainer.performClick();
                }
                break;
        }

        lastRawY = curRawY;

        // Consuming every event keeps the container's own click handling out, so taps arrive only
        // through performClick above.
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.moveContainer) {
            if(redType == TYPE_TRUTH) {
                if (currentRedPack == null) return;

                StatisticsUtils.onEvent("D48");

                // If more truth packs wait behind the current one, the pool screen is shown and
                // the manager's head is stamped with the remaining countdown. Otherwise the
                // current pack opens directly.
                if(truthPacks.size() >= 1) {
                    RedPackBean.RedPackItem redPack = RedPackManager.getInstance().peekTruthPack();

                    if(redPack != null) redPack.setRemainSeconds((int)countDownSeconds);
                    LiveBus.get().post(LiveBusKeys.SHOW_RED_PACK_POOL, true);
                } else {
                    LiveBus.get().post(LiveBusKeys.OPEN_TRUTH_RED_PACK, currentRedPack);
                }
            } else {
                if (currentRedPack == null) return;

                StatisticsUtils.onEvent("D47");
                // Welfare taps always open the current pack directly, carrying its id, bonus, type
                // and the remaining countdown seconds.
                OpenRedPackArg openArg = new OpenRedPackArg(currentRedPack.getId(), countDownSeconds, currentRedPack.getBonus(), currentRedPack.getType());
                LiveBus.get().post(LiveBusKeys.OPEN_WELFARE_RED_PACK, openArg);
            }
        }
    }

    public void setOnLoadRedPackInfoListener(OnLoadRedPackInfoListener o) {
        this.loadInfoListener = o;
    }

    /**
     * Called with the id and bonus of a pack made current by refreshPacks, showNextTruthPack or
     * showNextWelfarePack.
     */
    public interface OnLoadRedPackInfoListener {
        void onTruthPackReady(String redPackId, int bonus);
        void onWelfarePackReady(String redPackId, int bonus);
    }

    public static String TAG = "RedPackView";
}

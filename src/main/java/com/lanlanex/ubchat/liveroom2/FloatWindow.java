/*
 * Shows a draggable overlay window for the current live room and manages its lifetime through a
 * single shared instance. showWindow builds the view only when no window exists and AppMemContext
 * holds both a room id and a label; it restores the saved position, attaches the view and starts
 * four endless rotations. The touch listener moves the window while dragging, stores each new
 * position back into AppMemContext and turns a short tap into a click. dismissWindow detaches the
 * view and clears the references, which must happen before showWindow can build a new window.
 */
package com.lanlanex.ubchat.liveroom2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

public class FloatWindow {
  private FloatWindow() {
  }

  /**
   * The instance is created on the first call, through the holder class's initialization.
   */
  public static FloatWindow getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private WindowManager windowManager;
  private View floatView;
  private WindowManager.LayoutParams layoutParams;
  private final Point screenSize = new Point();
  private int statusBarHeight = 0;
  private ObjectAnimator spinAnimatorOne;
  private ObjectAnimator spinAnimatorTwo;
  private ObjectAnimator mainSpinAnimator;
  private ObjectAnimator spinAnimatorThree;
  private TextView titleView;

  private void showWindow(final Context context) {
    AppLogger.logError("RoomChatFragment", "FloatWindowUtil showWindow");

    // When a window already exists or the room data is missing, nothing is built and only the
    // background flag is cleared.
    if (windowManager == null && floatView == null
        && !TextUtils.isEmpty(AppMemContext.chatRoomId)
        && !TextUtils.isEmpty(AppMemContext.chatLabel)) {

      windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      floatView = LayoutInflater.from(context).inflate(R.layout.live_room_view_float_log, null);
      // screenSize is filled here but read nowhere else in this class.
      windowManager.getDefaultDisplay().getSize(screenSize);
      AppLogger.logError("RoomChatFragment", "FloatWindowUtil DIS" + floatView.getWidth());
      ImageView imageView = floatView.findViewById(R.id.iv_float);
      ImageView spinViewOne = floatView.findViewById(R.id.iv_anim_one);
      ImageView spinViewTwo = floatView.findViewById(R.id.iv_anim_two);
      ImageView spinViewThree = floatView.findViewById(R.id.iv_anim_three);
      ImageLoaderManager.getInstance().loadListImage(context, AppMemContext.chatRoomId, imageView);
      titleView = floatView.findViewById(R.id.tv_title);
      titleView.setText(AppMemContext.chatLabel);
      ((ImageView) floatView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // getExitTip returns null or an empty string when no prompt is needed, and
          // TextUtils.isEmpty treats both the same, so the close button exits at once.
          if (TextUtils.isEmpty(getExitTip())) {
            CcProxy.goDismissFloat();
            CcProxy.exitLiveRoomLogin();
          } else {
            new GeneralDialog(context)
                .setContent(getExitTip())
                .setBtnText("关闭", "留在直播间")
                .setOnClickListener(new GeneralDialog.ButtonListener() {
                  @Override
                  public void onConfirm() {
                    // Clears the call, background and audio flags before the window is dismissed
                    // and the room is left.
                    AppMemContext.isInCall = false;
                    AppMemContext.isBackground = false;
                    AppMemContext.audioBusy = false;
                    CcProxy.goDismissFloat();
                    CcProxy.exitLiveRoomLogin();
                  }

                  @Override
                  public void onCancel() {

                  }
                })
                .show();
          }
        }
      });
      setupTouchListener(context);

      layoutParams = new WindowManager.LayoutParams();
      layoutParams.format = PixelFormat.RGBA_8888;
      layoutParams.gravity = Gravity.START | Gravity.TOP;
      // FLAG_NOT_FOCUSABLE with FLAG_NOT_TOUCH_MODAL keeps key focus with the app and passes
      // touches outside the overlay to the windows below.
      layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
          | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
      layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      //恢复上一次的位置
      if (AppMemContext.adShowCount == 0) {
        AppMemContext.adShowCount = DisplayUtils.densityHelper.getScreenWidth(context) - floatView.getWidth();
      }
      if (AppMemContext.sessionCount == 0) {
        // Default vertical position is 65% of the screen height; for a 2000 px screen, y starts at
        // 1300.
        AppMemContext.sessionCount = (int) (DisplayUtils.densityHelper.getScreenHeight(context) * 0.65);
      }

      layoutParams.x = AppMemContext.adShowCount;
      layoutParams.y = AppMemContext.sessionCount;

      // Must come after layoutParams is complete, because updateLayout later edits this same
      // object in place to move the window.
      windowManager.addView(floatView, layoutParams);

      // ofFloat with one value animates from the view's current rotation to 360, so one full
      // clockwise turn every 9 seconds, repeated without end.
      mainSpinAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 360);
      mainSpinAnimator.setDuration(9000);
      mainSpinAnimator.setRepeatCount(ValueAnimator.INFINITE);
      mainSpinAnimator.setRepeatMode(ValueAnimator.RESTART);
      mainSpinAnimator.setInterpolator(new LinearInterpolator());
      mainSpinAnimator.start();

      spinAnimatorOne = ObjectAnimator.ofFloat(spinViewOne, "rotation", 360);
      spinAnimatorOne.setDuration(3000);
      spinAnimatorOne.setRepeatCount(ValueAnimator.INFINITE);
      spinAnimatorOne.setRepeatMode(ValueAnimator.RESTART);
      spinAnimatorOne.setInterpolator(new LinearInterpolator());
      spinAnimatorOne.start();

      // Turns the opposite way (-360) so this ring spins against rings one and three, at one turn
      // per 3 seconds.
      spinAnimatorTwo = ObjectAnimator.ofFloat(spinViewTwo, "rotation", -360);
      spinAnimatorTwo.setDuration(3000);
      spinAnimatorTwo.setRepeatCount(ValueAnimator.INFINITE);
      spinAnimatorTwo.setRepeatMode(ValueAnimator.RESTART);
      spinAnimatorTwo.setInterpolator(new LinearInterpolator());
      spinAnimatorTwo.start();

      spinAnimatorThree = ObjectAnimator.ofFloat(spinViewThree, "rotation", 360);
      spinAnimatorThree.setDuration(3000);
      spinAnimatorThree.setRepeatCount(ValueAnimator.INFINITE);
      spinAnimatorThree.setRepeatMode(ValueAnimator.RESTART);
      spinAnimatorThree.setInterpolator(new LinearInterpolator());
      spinAnimatorThree.start();
    } else {
      AppMemContext.setBackground(false);
    }
  }

  /**
   * Maps the call status to the exit prompt: 1 and 2 give a confirmation text, 0 gives null and
   * any other value an empty string.
   */
  private String getExitTip() {
    switch (AppMemContext.callStatus) {
      case 1:
        return "退出后将断开连麦，是否退出房间?";
      case 2:
        return "将断开连麦并于3分钟后关闭直播间，是否退出？";
      case 0:
        return null;
      default:
        return "";
    }
  }

  /**
   * Only valid while a window exists; titleView is null before showWindow and after dismissWindow.
   */
  public void setTitle(String title) {
    titleView.setText(title);
  }

  /**
   * Must run after floatView is inflated, since it attaches listeners to it; any exception is
   * logged and the window then has no drag or click handling.
   */
  private void setupTouchListener(final Context context) {
    try {
      floatView.setOnClickListener(FloatWindow::onFloatClicked);
      final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
      // The status bar height is looked up by resource name; if the resource is missing,
      // statusBarHeight stays 0 and the drag offset below does nothing.
      int statusDimen = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
      if (statusDimen > 0) {
        statusBarHeight = context.getResources().getDimensionPixelSize(statusDimen);
      }
      floatView.setOnTouchListener(new View.OnTouchListener() {
        int downX;
        int downY;
        boolean isClick;
        int targetX;
        boolean shouldSnap;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              // Stores the touch point relative to the view, so dragging keeps the finger at the
              // same spot inside the window.
              downX = (int) event.getX();
              downY = (int) event.getY();
              isClick = true;
              return true;
            case MotionEvent.ACTION_MOVE:
              // The move stops counting as a click once the finger has gone the system touch slop
              // from the down point on either axis.
              if (Math.abs(downX - event.getX()) >= touchSlop
                  || Math.abs(downY - event.getY()) >= touchSlop) {
                isClick = false;
              }
              // Subtracting the down offset from the raw screen position puts the window's corner
              // under the finger; a touch at x=20 inside the view with rawX=300 puts the window at
              // x=280.
              layoutParams.x = (int) (event.getRawX() - downX);
              layoutParams.y = (int) (event.getRawY() - downY - statusBarHeight);
              AppLogger.logError("TAG", "x---->" + layoutParams.x);
              AppLogger.logError("TAG", "y---->" + layoutParams.y);

              //返回时候保存位置
              AppMemContext.adShowCount = layoutParams.x;
              AppMemContext.sessionCount = layoutParams.y;
              updateLayout();
              return true;
            case MotionEvent.ACTION_UP:

              // A tap that never left the slop is sent to the click listener, and returning false
              // then leaves the event unconsumed.
              if (isClick) {
                floatView.performClick();
              }
              // Chooses the nearer side from the window's center; with a 1080 px display and a 200
              // px view at x=500, 500+100 >= 540, so targetX = 880, and at x=300 it is 0.
              if (layoutParams.x + floatView.getMeasuredWidth() / 2
                  >= windowManager.getDefaultDisplay().getWidth() / 2) {
                targetX = windowManager.getDefaultDisplay().getWidth() - floatView.getMeasuredWidth();
              } else {
                targetX = 0;
              }
              if (shouldSnap) {
                dismissWindow();
              }
              return !isClick;
            default:
              break;
          }
          return false;
        }

        private void startSnapAnimation() {
          // The duration equals the distance in pixels, so a 580 px move takes 580 ms, and each
          // frame writes x and relayouts the window.
          ValueAnimator animator = ValueAnimator.ofInt(layoutParams.x, targetX)
              .setDuration(Math.abs(layoutParams.x - targetX));
          animator.setInterpolator(new BounceInterpolator());
          animator.addUpdateListener(animation -> onSnapUpdate(animation));
          animator.start();
        }

        private void onSnapUpdate(ValueAnimator animation) {
          layoutParams.x = (int) animation.getAnimatedValue();
          updateLayout();
        }
      });
    } catch (Exception e) {
      AppLogger.logError("flooooaaa", e.getMessage());
    }
  }

  /**
   * Acts only when AppMemContext marks the app as in the background: it enables voice and asks
   * CcProxy to start the float view.
   */
  private static void onFloatClicked(View view) {
    if (AppMemContext.isBackground) {
      AppMemContext.isVoiceEnabled = true;
      CcProxy.startFloatView();
    }
  }

  public void show2(final Context context) {
    this.showWindow(context);
  }

  /**
   * The finally block clears the references even when removal throws, so the guard in showWindow
   * lets a later call build a new window.
   */
  public void dismissWindow() {
    try {
      if (windowManager != null && floatView != null) {
        AppLogger.logError("RoomChatFragment", "FloatWindowUtil dismissWindow");
        windowManager.removeViewImmediate(floatView);
      }
    } catch (Exception e) {
      AppLogger.logError(e.getMessage());
    } finally {
      windowManager = null;
      floatView = null;
      titleView = null;
    }
  }

  /**
   * Skips the update once dismissWindow has cleared floatView, so moves or animation frames after
   * removal do not reach the window manager.
   */
  private void updateLayout() {
    if (floatView != null && layoutParams != null) {
      windowManager.updateViewLayout(floatView, layoutParams);
    }
  }

  /**
   * Hiding only changes visibility; the window stays attached and keeps its position and
   * animators.
   */
  public void hideFloatView() {
    if (this.floatView != null) {
      this.floatView.setVisibility(View.GONE);
    }
  }

  public void showFloatView() {
    if (this.floatView != null) {
      floatView.setVisibility(View.VISIBLE);
    }
  }

  private static class SingletonHolder {
    private static final FloatWindow INSTANCE = new FloatWindow();
  }

  public interface Callback2 {
    void run();
  }

  private static final int DEFAULT_MARGIN = 100;
  private int dragOffset;
}

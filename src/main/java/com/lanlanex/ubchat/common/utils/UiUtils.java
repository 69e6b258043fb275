/*
 * Static UI helpers used across the app: tap debouncing, text drawn onto badge bitmaps, dp/sp/px
 * conversion, null-tolerant visibility setters, a loading dialog, vibration, list scrolling and
 * count and phone-number formatting. The click, vibration and frame checks keep their last
 * accepted or last seen time in static fields, so every caller in the process shares one window
 * per check. Each badge method decodes a drawable, makes a mutable copy and draws white text at
 * offsets scaled from the image size on an 82-by-23 unit grid, returning null if any step throws.
 * The count formatters hand fractional thousands to DecimalUtils.divideWithScale.
 */
package com.lanlanex.ubchat.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;

public class UiUtils {

    /**
     * Time of the last click that isClickWithin accepted; it starts at 0, so the first check
     * always passes.
     */
    private static long lastClickTime;
    /**
     * Default window used by isRepeatedClick.
     */
    private final static long CLICK_INTERVAL_MS = 600;
    private static final int DEBOUNCE_MS = 600;        // 震动节流间隔
    private static final int FRAME_INTERVAL_MS = 68;   // 刷新节流间隔
    /**
     * Set on every isVibrateAllowed call, including refused ones.
     */
    private static long lastVibrateTime = 0;
    /**
     * Set only when isFrameAllowed returns true.
     */
    private static long lastFrameTime = 0;

    // 是否为默认间隔内的重复点击
    public static boolean isRepeatedClick() {
        // Same as isClickWithin(600).
        return UiUtils.isClickWithin(CLICK_INTERVAL_MS);
    }

    /**
     * Returns true when less than ms has passed since the last accepted click. A refused click
     * does not move lastClickTime, so the window counts from the last accepted one: accepted at
     * 1000, a call at 1400 with 600 gives 400 and is refused, and a call at 1700 gives 700, is
     * accepted and records 1700.
     */
    public static boolean isClickWithin(long ms) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A difference of 0 (same millisecond) or a negative one (clock set back) is not treated
        // as a repeat.
        if (0 < timeD && timeD < ms) { // 间隔内的重复点击无效
            return true;
        }
        // Only accepted clicks are recorded.
        lastClickTime = time;
        return false;
    }

    // 在背景图上绘制单行文字
    public static Bitmap drawSingleTextBitmap(Context context, int resId, String text) {
        // Any exception, including one from a null decode result reaching getConfig, ends in a
        // null return.
        try {
            Resources resources = context.getResources();
            float density = resources.getDisplayMetrics().density;
            // decodeResource gives an immutable bitmap, and a Canvas needs a mutable one, hence
            // the copy below.
            Bitmap original = BitmapFactory.decodeResource(resources, resId);
            Bitmap.Config config = original.getConfig();
            if (config == null) {
                // Fallback when the decoded bitmap reports no config; RGB_565 keeps no alpha
                // channel.
                config = Bitmap.Config.RGB_565;
            }
            Bitmap copy = original.copy(config, true);
            Canvas canvas = new Canvas(copy);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            // 9 dp in pixels, truncated to an int.
            paint.setTextSize((int) (9 * density));
            Rect bounds = new Rect();
            // Only the measured height is used, to pull the baseline down by half the text height.
            paint.getTextBounds(text, 0, text.length(), bounds);
            // xRatio is height/23 and yRatio is width/82, so every offset below is in grid units
            // that scale with the image: a 164×46 bitmap gives 2 px per unit on both axes.
            double xRatio = 1.0d * copy.getHeight() / 23.00;
            double yRatio = 1.0d * copy.getWidth() / 82.00;
            // Integer division before widening: a height of 45 gives 22, not 22.5.
            double h = copy.getHeight() / 2;
            double offset = 2.0 * xRatio;
            // With a 46 px high image, h is 23, offset is 4 and y is 19.
            double y = h - offset; // 文字基准纵坐标
            // For text this check accepts, x is 9*xRatio + len*yRatio + 1, with len 35 for one
            // character and 30 otherwise; on a 164×46 image two such characters start at 18 + 60 +
            // 1 = 79.
            if (Utils.INSTANCE.isChinese(text)) {
                int len = text.length() == 1 ? 35 : 30;
                canvas.drawText(text, (float) (xRatio * 9.0d + yRatio * ((double) len)) + 1.0f, (float) ((y - 1.0d) + ((double) (bounds.height() / 2)) + 3.0d), paint);
            } else if (Utils.INSTANCE.isOtherLanguage(text)) {
                canvas.drawText(text, (float) (xRatio * 9.0d + yRatio * 30.0d) + 1.0f, (float) (y + ((double) (bounds.height() / 2)) + 3.0d), paint);
            } else {
                // Remaining text is placed by length: one character at 13 height units plus 30
                // width units, two characters at 9 plus 30, longer text at 30 width units only.
                if (text.length() == 1) {
                    canvas.drawText(text, (float) (xRatio * 13.0d + yRatio * 30.0d) + 1.0f, (float) (y + ((double) (bounds.height() / 2)) + 3.0d), paint);
                } else if (text.length() == 2) {
                    canvas.drawText(text, (float) (xRatio * 9.0d + yRatio * 30.0d) + 1.0f, (float) (y + ((double) (bounds.height() / 2)) + 3.0d), paint);
                } else {
                    canvas.drawText(text, (float) (yRatio * 30.0d) + 1.0f, (float) (y + ((double) (bounds.height() / 2)) + 3.0d), paint);
                }
            }
            return copy;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 在背景图上绘制两行文字
     *
     * @param context 上下文
     * @param resId   背景图
     * @param num1    第一行
     * @param num2    第二行
     * @return 绘制后的图片，失败时为 null
     */
    public static Bitmap drawDualTextBitmap(Context context, int resId, String num1, String num2) {
        // num1 goes near 30 width units from the left in 7 dp text, and num2 goes near the left
        // edge in bold 6 dp text; both baselines derive from the same y, so the two strings sit
        // side by side.
        try {
            Resources resources = context.getResources();
            float density = resources.getDisplayMetrics().density;
            Bitmap original = BitmapFactory.decodeResource(resources, resId);
            Bitmap.Config config = original.getConfig();
            if (config == null) {
                config = Bitmap.Config.RGB_565;
            }
            Bitmap copy = original.copy(config, true);
            Canvas canvas = new Canvas(copy);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize((int) (7 * density));
            Rect bounds = new Rect();
            paint.getTextBounds(num1, 0, num1.length(), bounds);
            double xRatio = 1.0d * copy.getHeight() / 23.00;
            double yRatio = 1.0d * copy.getWidth() / 82.00;
            double h = copy.getHeight() / 2;
            double offset = 2.0 * xRatio;
            double y = h - offset; // 文字基准纵坐标
            if (Utils.INSTANCE.isChinese(num1)) {
                // This lowered y stays in effect for num2 as well, and a num2 that passes
                // isChinese subtracts one more pixel.
                y -= 1.0d;
                int len = num1.length() == 1 ? 35 : 30;
                canvas.drawText(num1, (float) (xRatio * 9.0d + yRatio * ((double) len)) + 2.0f, (float) (((double) (bounds.height() / 2)) + y) + 3.0f, paint);
            } else if (Utils.INSTANCE.isOtherLanguage(num1)) {
                canvas.drawText(num1, (float) (xRatio * 9.0d + yRatio * 30.0d) + 2.0f, (float) (((double) (bounds.height() / 2)) + y) + 3.0f, paint);
            } else {
                if (num1.length() == 1) {
                    canvas.drawText(num1, (float) (xRatio * 10.0d + yRatio * 30.0d), (float) (((double) (bounds.height() / 2)) + y) + 2.0f, paint);
                } else if (num1.length() == 2) {
                    canvas.drawText(num1, (float) (xRatio * 7.0d + yRatio * 30.0d), (float) (((double) (bounds.height() / 2)) + y) + 2.0f, paint);
                } else {
                    canvas.drawText(num1, (float) (yRatio * 30.0d) + 5.0f, (float) (((double) (bounds.height() / 2)) + y) + 2.0f, paint);
                }
            }


            // A fresh Canvas on the same copy keeps num1's pixels and draws num2 over them with
            // its own bold paint.
            canvas = new Canvas(copy);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setColor(Color.WHITE);
            paint.setTextSize((int) (6 * density));

            bounds = new Rect();

            // bounds now holds num2's measurement, so the baselines below use num2's height.
            paint.getTextBounds(num2, 0, num2.length(), bounds);
            if (Utils.INSTANCE.isChinese(num2)) {
                // len is 3 width units for a single character and 1 otherwise; the extra
                // height-unit term is 6 for one character and 5 for more.
                int len = num2.length() == 1 ? 3 : 1;
                if (num2.length() > 1) {
                    canvas.drawText(num2, (float) (yRatio * ((double) len) + xRatio * 5.0d) + 1.0f, (float) ((y - 1.0d) + ((double) (bounds.height() / 2))) + 3.0f, paint);
                } else {
                    canvas.drawText(num2, (float) (yRatio * ((double) len) + xRatio * 6.0d) + 1.0f, (float) ((y - 1.0d) + ((double) (bounds.height() / 2))) + 3.0f, paint);
                }
            } else {
                // Any other num2 starts one width unit from the left, 5 px below y plus half its
                // height.
                canvas.drawText(num2, (float) (yRatio * 1.0d), (float) (y + ((double) (bounds.height() / 2))) + 5.0f, paint);
            }
            return copy;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 在背景图上绘制两行文字
     *
     * @param context 上下文
     * @param resId   背景图
     * @param num1    第一行
     * @param num2    第二行
     * @return 绘制后的图片，失败时为 null
     */
    public static Bitmap drawDualTextBitmapV1(Context context, int resId, String num1, String num2) {
        // Same layout as drawDualTextBitmap, except that a num2 of more than one character passing
        // isChinese sits 2 px rather than 3 px below its computed baseline.
        try {
            Resources resources = context.getResources();
            float density = resources.getDisplayMetrics().density;
            Bitmap original = BitmapFactory.decodeResource(resources, resId);
            Bitmap.Config config = original.getConfig();
            if (config == null) {
                config = Bitmap.Config.RGB_565;
            }
            Bitmap copy = original.copy(config, true);
            Canvas canvas = new Canvas(copy);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize((int) (7 * density));
            Rect bounds = new Rect();
            paint.getTextBounds(num1, 0, num1.length(), bounds);
            double xRatio = 1.0d * copy.getHeight() / 23.00;
            double yRatio = 1.0d * copy.getWidth() / 82.00;
            double h = copy.getHeight() / 2;
            double offset = 2.0 * xRatio;
            double y = h - offset; // 文字基准纵坐标
            if (Utils.INSTANCE.isChinese(num1)) {
                y -= 1.0d;
                int len = num1.length() == 1 ? 35 : 30;
                canvas.drawText(num1, (float) (xRatio * 9.0d + yRatio * ((double) len)) + 2.0f, (float) (((double) (bounds.height() / 2)) + y) + 3.0f, paint);
            } else if (Utils.INSTANCE.isOtherLanguage(num1)) {
                canvas.drawText(num1, (float) (xRatio * 9.0d + yRatio * 30.0d) + 2.0f, (float) (((double) (bounds.height() / 2)) + y) + 3.0f, paint);
            } else {
                if (num1.length() == 1) {
                    canvas.drawText(num1, (float) (xRatio * 10.0d + yRatio * 30.0d), (float) (((double) (bounds.height() / 2)) + y) + 2.0f, paint);
                } else if (num1.length() == 2) {
                    canvas.drawText(num1, (float) (xRatio * 7.0d + yRatio * 30.0d), (float) (((double) (bounds.height() / 2)) + y) + 2.0f, paint);
                } else {
                    canvas.drawText(num1, (float) (yRatio * 30.0d) + 5.0f, (float) (((double) (bounds.height() / 2)) + y) + 2.0f, paint);
                }
            }


            canvas = new Canvas(copy);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setColor(Color.WHITE);
            paint.setTextSize((int) (6 * density));

            bounds = new Rect();

            paint.getTextBounds(num2, 0, num2.length(), bounds);
            if (Utils.INSTANCE.isChinese(num2)) {
                int len = num2.length() == 1 ? 3 : 1;
                if (num2.length() > 1) {
                    canvas.drawText(num2, (float) (yRatio * ((double) len) + xRatio * 5.0d) + 1.0f, (float) ((y - 1.0d) + ((double) (bounds.height() / 2))) + 2.0f, paint);
                } else {
                    canvas.drawText(num2, (float) (yRatio * ((double) len) + xRatio * 6.0d) + 1.0f, (float) ((y - 1.0d) + ((double) (bounds.height() / 2))) + 3.0f, paint);
                }
            } else {
                canvas.drawText(num2, (float) (yRatio * 1.0d), (float) (y + ((double) (bounds.height() / 2))) + 5.0f, paint);
            }
            return copy;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 在背景图上绘制两行文字
     *
     * @param context 上下文
     * @param resId   背景图
     * @param num1    第一行
     * @param num2    第二行
     * @return 绘制后的图片，失败时为 null
     */
    public static Bitmap drawDualTextBitmapV2(Context context, int resId, String num1, String num2) {
        // Same layout as drawDualTextBitmap, except that num1 in the isChinese and isOtherLanguage
        // branches and num2 in both isChinese branches use +2 px instead of +3 px on the baseline.
        try {
            Resources resources = context.getResources();
            float density = resources.getDisplayMetrics().density;
            Bitmap original = BitmapFactory.decodeResource(resources, resId);
            Bitmap.Config config = original.getConfig();
            if (config == null) {
                config = Bitmap.Config.RGB_565;
            }
            Bitmap copy = original.copy(config, true);
            Canvas canvas = new Canvas(copy);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize((int) (7 * density));
            Rect bounds = new Rect();
            paint.getTextBounds(num1, 0, num1.length(), bounds);
            double xRatio = 1.0d * copy.getHeight() / 23.00;
            double yRatio = 1.0d * copy.getWidth() / 82.00;
            double h = copy.getHeight() / 2;
            double offset = 2.0 * xRatio;
            double y = h - offset; // 文字基准纵坐标
            if (Utils.INSTANCE.isChinese(num1)) {
                y -= 1.0d;
                int len = num1.length() == 1 ? 35 : 30;
                canvas.drawText(num1, (float) (xRatio * 9.0d + yRatio * ((double) len)) + 2.0f, (float) (((double) (bounds.height() / 2)) + y) + 2.0f, paint);
            } else if (Utils.INSTANCE.isOtherLanguage(num1)) {
                canvas.drawText(num1, (float) (xRatio * 9.0d + yRatio * 30.0d) + 2.0f, (float) (((double) (bounds.height() / 2)) + y) + 2.0f, paint);
            } else {
                if (num1.length() == 1) {
                    canvas.drawText(num1, (float) (xRatio * 10.0d + yRatio * 30.0d), (float) (((double) (bounds.height() / 2)) + y) + 2.0f, paint);
                } else if (num1.length() == 2) {
                    canvas.drawText(num1, (float) (xRatio * 7.0d + yRatio * 30.0d), (float) (((double) (bounds.height() / 2)) + y) + 2.0f, paint);
                } else {
                    canvas.drawText(num1, (float) (yRatio * 30.0d) + 5.0f, (float) (((double) (bounds.height() / 2)) + y) + 2.0f, paint);
                }
            }


            canvas = new Canvas(copy);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setColor(Color.WHITE);
            paint.setTextSize((int) (6 * density));

            bounds = new Rect();

            paint.getTextBounds(num2, 0, num2.length(), bounds);
            if (Utils.INSTANCE.isChinese(num2)) {
                int len = num2.length() == 1 ? 3 : 1;
                if (num2.length() > 1) {
                    canvas.drawText(num2, (float) (yRatio * ((double) len) + xRatio * 5.0d) + 1.0f, (float) ((y - 1.0d) + ((double) (bounds.height() / 2))) + 2.0f, paint);
                } else {
                    canvas.drawText(num2, (float) (yRatio * ((double) len) + xRatio * 6.0d) + 1.0f, (float) ((y - 1.0d) + ((double) (bounds.height() / 2))) + 2.0f, paint);
                }
            } else {
                canvas.drawText(num2, (float) (yRatio * 1.0d), (float) (y + ((double) (bounds.height() / 2))) + 5.0f, paint);
            }
            return copy;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 在背景图上绘制两行文字
     *
     * @param context 上下文
     * @param resId   背景图
     * @param num1    第一行
     * @param num2    第二行
     * @return 绘制后的图片，失败时为 null
     */
    public static Bitmap drawDualTextBitmapV3(Context context, int resId, String num1, String num2) {
        // Same layout as drawDualTextBitmap, except that a multi-character num2 passing isChinese
        // gets +4 px and a single-character one +2 px on the baseline.
        try {
            Resources resources = context.getResources();
            float density = resources.getDisplayMetrics().density;
            Bitmap original = BitmapFactory.decodeResource(resources, resId);
            Bitmap.Config config = original.getConfig();
            if (config == null) {
                config = Bitmap.Config.RGB_565;
            }
            Bitmap copy = original.copy(config, true);
            Canvas canvas = new Canvas(copy);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize((int) (7 * density));
            Rect bounds = new Rect();
            paint.getTextBounds(num1, 0, num1.length(), bounds);
            double xRatio = 1.0d * copy.getHeight() / 23.00;
            double yRatio = 1.0d * copy.getWidth() / 82.00;
            double h = copy.getHeight() / 2;
            double offset = 2.0 * xRatio;
            double y = h - offset; // 文字基准纵坐标
            if (Utils.INSTANCE.isChinese(num1)) {
                y -= 1.0d;
                int len = num1.length() == 1 ? 35 : 30;
                canvas.drawText(num1, (float) (xRatio * 9.0d + yRatio * ((double) len)) + 2.0f, (float) (((double) (bounds.height() / 2)) + y) + 3.0f, paint);
            } else if (Utils.INSTANCE.isOtherLanguage(num1)) {
                canvas.drawText(num1, (float) (xRatio * 9.0d + yRatio * 30.0d) + 2.0f, (float) (((double) (bounds.height() / 2)) + y) + 3.0f, paint);
            } else {
                if (num1.length() == 1) {
                    canvas.drawText(num1, (float) (xRatio * 10.0d + yRatio * 30.0d), (float) (((double) (bounds.height() / 2)) + y) + 2.0f, paint);
                } else if (num1.length() == 2) {
                    canvas.drawText(num1, (float) (xRatio * 7.0d + yRatio * 30.0d), (float) (((double) (bounds.height() / 2)) + y) + 2.0f, paint);
                } else {
                    canvas.drawText(num1, (float) (yRatio * 30.0d) + 5.0f, (float) (((double) (bounds.height() / 2)) + y) + 2.0f, paint);
                }
            }


            canvas = new Canvas(copy);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setColor(Color.WHITE);
            paint.setTextSize((int) (6 * density));

            bounds = new Rect();

            paint.getTextBounds(num2, 0, num2.length(), bounds);
            if (Utils.INSTANCE.isChinese(num2)) {
                int len = num2.length() == 1 ? 3 : 1;
                if (num2.length() > 1) {
                    canvas.drawText(num2, (float) (yRatio * ((double) len) + xRatio * 5.0d) + 1.0f, (float) ((y - 1.0d) + ((double) (bounds.height() / 2))) + 4.0f, paint);
                } else {
                    canvas.drawText(num2, (float) (yRatio * ((double) len) + xRatio * 6.0d) + 1.0f, (float) ((y - 1.0d) + ((double) (bounds.height() / 2))) + 2.0f, paint);
                }
            } else {
                canvas.drawText(num2, (float) (yRatio * 1.0d), (float) (y + ((double) (bounds.height() / 2))) + 5.0f, paint);
            }
            return copy;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
     * density 2.75 is 27.5, which becomes 28.
     */
    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }


    /**
     * scaledDensity includes the user's font-size setting, so the same sp value gives more pixels
     * when system text is enlarged.
     */
    public static int spToPx(Context context, float sp) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    /**
     * 返回的字符串包含高亮信息
     */
    public static SpannableStringBuilder highlightText(Context context, String text, String highlightStr, int colorResId) {
        // Only the first occurrence of highlightStr is colored. An empty highlightStr is contained
        // at index 0 and yields a zero-length span.
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        if (text.contains(highlightStr)) {
            int start = text.indexOf(highlightStr);
            int end = start + highlightStr.length();
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorResId)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }


    /**
     * These three setters ignore a null view and otherwise set the visibility directly.
     */
    public static void setViewVisible(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    public static void setViewGone(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    public static void setViewInvisible(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * The dialog is built but not shown; the caller must call show(). One flag controls both
     * outside-touch and back-key dismissal.
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        Dialog loadingDialog = new Dialog(context, R.style.common_loading_dialog);
        // 设置点击屏幕外部是否可让Dialog消失
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        // 设置是否可以用“返回键”让Dialog消失
        loadingDialog.setCancelable(cancelable);
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        View v = LayoutInflater.from(context).inflate(R.layout.common_ns_loading, null);
        // 设置布局
        loadingDialog.setContentView(v);
        // 提示文字
        TextView tipTextView = v.findViewById(R.id.tipTextView);
        // 显示文字
        tipTextView.setText(msg);
        // 加载动画
        ImageView imageView = v.findViewById(R.id.img);
        // 使用ImageView显示动画
        imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.common_loading_dialog_animation));
        // The spin animation is already started on the ImageView when the dialog is returned.
        return loadingDialog;
    }

    /**
     * 震动
     *
     * @param context 上下文
     */
    public static void vibrate2(Context context) {
        // Vibrating requires the VIBRATE permission declared in the manifest.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50); //震动50ms
    }

    /**
     * 查找第一个可见位置
     * @param recyclerView RecyclerView 对象
     * @return 第一个可见项的位置
     */
    public static int findFirstVisiblePosition(RecyclerView recyclerView) {
        // Returns 0 for a null view and for layout managers that are not LinearLayoutManager;
        // GridLayoutManager extends it and is handled. An empty list gives
        // RecyclerView.NO_POSITION (-1).
        if (recyclerView == null) {
            return 0;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return 0;
    }

    /**
     * 震动
     *
     * @param context 上下文
     */
    public static void vibrateThrottled(Context context) {
        // Shares lastVibrateTime with isVibrateAllowed, so rapid calls produce at most occasional
        // 20 ms pulses.
        if (!isVibrateAllowed()) return;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(20); //震动20ms
    }

    /**
     * Every call, even a refused one, resets lastVibrateTime, so the 600 ms gap must be quiet:
     * calls at 0, 500 and 1000 ms allow the first (if nothing came in the prior 600 ms) and refuse
     * the other two, because each measures only 500 ms from the previous call.
     */
    public static boolean isVibrateAllowed() {
        long now = System.currentTimeMillis();
        boolean ok = now - lastVibrateTime >= DEBOUNCE_MS;
        lastVibrateTime = now;
        return ok;
    }

    /**
     * Unlike isVibrateAllowed, the time moves only on success; a call every 50 ms passes at 0,
     * 100, 200 and so on, since 50 is under 68 but 100 is not.
     */
    public static boolean isFrameAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastFrameTime >= FRAME_INTERVAL_MS) {
            lastFrameTime = now;
            return true;
        }
        return false;
    }


    public static void showVideoVoiceConflictTip() {
        // Fires only while both AppMemContext flags are true and the stored flag is unset; the
        // flag is set only after the toast is shown, so the tip appears once per stored flag.
        if (!PrefsManager.getInstance().isConflictTipShown() && AppMemContext.isBackground && AppMemContext.audioBusy) {
            ToastHelper.showText("播放视频和语音时，说话不会在房间播放哦");
            PrefsManager.getInstance().setConflictTipShown(true);
        }
    }

    public static String maskPhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Keeps characters 0 to 2 and from index 7 onward: "13812345678" becomes
            // "138****5678". Input shorter than 7 characters makes substring throw; null or empty
            // returns null.
            String prefix = phoneNumber.substring(0, 3);
            String suffix = phoneNumber.substring(7);
            return prefix + "****" + suffix;
        } else {
            return null;
        }
    }

    public static boolean isTypeOneOrThree(int type) {
        // True only for 1 and 3.
        return type == 1 || type == 3;
    }

    /**
     * list滑动到指定位置，异常时记录日志
     * @param TAG 日志标签
     * @param view 列表
     * @param pos 目标位置
     */
    public static void smoothScrollSafely(final String TAG, final ListView view, final int pos) {

        // A null list is ignored without logging.
        if (view == null) {
            return;
        }
        try {
            // The scroll runs in the posted Runnable about 10 ms later, after this method has
            // returned, outside this try block.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.smoothScrollToPosition(pos);
                }
            },10);


        } catch (IndexOutOfBoundsException e) {
            AppLogger.logError(TAG, "smoothScrollToPosition," + "错误信息：" + e.getMessage());
        }
    }

    /**
     * 数值转为规定格式的String，小写k，比如56k 或 100
     */
    public static String formatCountLower(long number) {
        // Traced outputs: 999 gives "999"; 1000 and 56000 are multiples of 1000 and give "1k" and
        // "56k"; 1234 gives 1.23 and "1.23k"; 1500 prints as "1.5k" because double text drops
        // trailing zeros; 1999 rounds half-up to 2.00 and prints "2.0k"; 123456 truncates to
        // "123k". Negative multiples of 1000 give values like "-2k", other negatives "0".
        if (number == 0) {
            return "0";
        }
        if (number > 0 && number < 1000) {
            return number + "";
        }
        // 100000 is a multiple of 1000, so it returns here as "100k".
        if (number % 1000 == 0) {
            return number / 1000 + "k";
        }
        if (number > 1000 && number < 100000) {
            return DecimalUtils.divideWithScale(Double.parseDouble(number + ""), 1000, 2) + "k";
        }
        if (number == 100000) {
            return "100K";
        }
        if (number > 100000) {
            return number / 1000 + "k";
        }
        return "0";
    }

    /**
     * 数值转为规定格式的String，大写K，比如56K 或100K
     */
    public static String formatCountUpper(long number) {
        // Same rules as formatCountLower with an uppercase K: 1234 gives "1.23K" and 56000 gives
        // "56K".
        if (number == 0) {
            return "0";
        }
        if (number > 0 && number < 1000) {
            return number + "";
        }
        if (number % 1000 == 0) {
            return number / 1000 + "K";
        }
        if (number > 1000 && number < 100000) {
            return DecimalUtils.divideWithScale(Double.parseDouble(number + ""), 1000, 2) + "K";
        }
        if (number == 100000) {
            return "100K";
        }
        if (number > 100000) {
            return number / 1000 + "K";
        }
        return "0";
    }

    /**
     * Pixels to dp for the given context.
     */
    public static int getPixelSize(Context context, int px) {
        // Divides by density and rounds: 31 px at density 2 is 15.5, which becomes 16.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One text on the badge picture; see drawSingleTextBitmap.
     */
    public static Bitmap drawDualTextBitmap(Context context, int resId, String text) {
        // Three-argument overload that draws one line of text through drawSingleTextBitmap.
        return drawSingleTextBitmap(context, resId, text);
    }
}

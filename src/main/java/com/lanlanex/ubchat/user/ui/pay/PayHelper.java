package com.lanlanex.ubchat.user.ui.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanlanex.ubchat.user.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * Static helpers for the payment screens: reading a response stream, showing confirm and progress
 * dialogs, parsing key=value strings and running chmod.
 */
public class PayHelper {

    /**
     * 读取流，转换成string
     *
     * @param inputStream 输入流
     */
    public static String readStream(InputStream inputStream) {
        // Uses the platform default charset, so a body in another encoding is decoded by that
        // default.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        try {
            // readLine drops the line breaks, so a multi-line body comes back joined into one
            // line.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read error the lines read so far are still returned; the caller cannot tell a
            // partial result from a full one.
            e.printStackTrace();
        } finally {
            try {
                // The stream is always closed here, even on failure, so callers must not reuse it
                // afterwards.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 展示dialog
     *
     * @param title   标题
     * @param message 文本
     */
    public static void showIconDialog(Activity activity, String title, String message, int iconId) {
        // Showing a dialog on a finishing or destroyed activity (one a rotation replaced while a
        // payment ran) would fail or leak its window, so the call is skipped silently.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(iconId);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.Ensure, null);
            builder.show();
        }
    }

    /**
     * 带回调 展示dialog
     *
     * @param title   标题
     * @param message 文本
     */
    public static void showDialogWithListener(Activity activity, String title, String message, int iconId,
                                              DialogInterface.OnClickListener okDialogListener) {
        if (!activity.isFinishing()) {
            // Same as showIconDialog, but with a transparent-background style and a listener run
            // when the confirm button is pressed.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog);
            builder.setIcon(iconId);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.Ensure, okDialogListener);
            builder.show();
        }
    }

    /**
     * 不做任何处理
     */
    public static void doNothing(String title, String message) {

    }



    /**
     * 显示进度条
     *
     * @param context           上下文
     * @param title             进度标题
     * @param message           进度信息
     * @param indeterminate     进度条样式：定量和不定量
     * @param indeterminateDrawable 未使用
     * @return Dialog
     */
    public static ProgressDialog showProgressDialog(Context context, CharSequence title,
                                                    CharSequence message, boolean indeterminate,
                                                    boolean indeterminateDrawable) {
        // Not cancelable by back press or outside touch; the caller must keep the returned dialog
        // and dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(indeterminate);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * 将 key=value 形式的字符串解析为json
     *
     * @param json      键值对字符串
     * @param separator 键值对之间的分隔符
     * @return json对象
     */
    public static JSONObject parseQuery(String json, String separator) {
        JSONObject jsonObj = new JSONObject();
        try {
            // The separator is a regular expression, so a separator like "|" or "." must be
            // escaped by the caller.
            String param[] = json.split(separator);
            for (int i = 0; i < param.length; i++) {
                String req[] = param[i].split("=");
                // The value is taken from after the first "=", so values may themselves contain
                // "=": "a=b=c" gives key "a", value "b=c". A piece with no "=" throws here, which
                // ends the loop; pairs parsed before it are kept.
                jsonObj.put(req[0], param[i].substring(req[0].length() + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * 修改文件权限
     *
     * @param execute 权限模式
     * @param dir     文件路径
     */
    public static void chmod(String execute, String dir) {
        try {
            // The mode and path are joined into one command string that exec splits on whitespace,
            // so a path with spaces breaks into several arguments.
            String cmd = "chmod " + execute + " " + dir;
            // The process is started but never waited on, so the permission change may not have
            // happened when this returns.
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}

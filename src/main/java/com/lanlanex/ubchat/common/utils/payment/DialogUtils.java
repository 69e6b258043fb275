/*
 * Static helpers used around payment. They read a stream into a string, show alert and progress
 * dialogs, change file permissions through a chmod process, and parse separator-delimited
 * key=value text into a JSONObject. The helpers are independent and share no state.
 */
package com.lanlanex.ubchat.common.utils.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanlanex.ubchat.common.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class DialogUtils {

    /**
     * read data from the input stream
     *
     * @param in the InputStream
     */

    public static String readStream(InputStream in) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        reader = new BufferedReader(new InputStreamReader(in));
        try {
            String line = "";
            // readLine drops line terminators, so lines are joined with no separator; on a read
            // error, the text gathered so far is returned.
            while ((line = reader.readLine()) != null)
                sb.append(line);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream passed in is closed on every path, so the caller cannot read from it
                // afterwards.
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public static void emptyHandler(String paramString1, String paramString2) {
    }

    public static void showAlertDialog(Activity context, String title,
                                       String message, int icon) {
        // A finishing activity can no longer host a window, so no dialog is built for it.
        if (context.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(message);
        // With a null listener, the positive button only dismisses the dialog.
        builder.setPositiveButton(R.string.Ensure, null);
        builder.show();
    }

    public static void showAlertDialogWithListener(Activity context,
                                                   String title, String message, int icon,
                                                   DialogInterface.OnClickListener listenerOK) {
        if (context.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.CustomBgTransparentDialog);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.Ensure, listenerOK);
        builder.show();
    }


    /**
     * change the permission of file
     *
     * @param path       the file path
     */

    public static void chmodFile(String permission, String path) {
        try {
            // Passing an array keeps a path containing spaces as one argument. exec returns once
            // the process starts, without waiting for its exit status.
            String[] command = {"chmod", permission, path};
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * show progress var
     *
     * @param title      ProgressDialog title
     * @param message    ProgressDialog message
     */
    public static ProgressDialog showProgressDialog(Context context,
                                                    CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {
        ProgressDialog loading = new ProgressDialog(context);
        loading.setTitle(title);
        loading.setMessage(message);
        loading.setIndeterminate(indeterminate);
        loading.setCancelable(false);
        loading.show();
        return loading;
    }

    public static JSONObject splitToJson(String content, String separator) {
        String[] lStr;
        JSONObject json = new JSONObject();
        try {
            // String.split treats the separator as a regular expression, so characters such as '|'
            // or '.' must be escaped by the caller.
            lStr = content.split(separator);
            for (int i = 0; i < lStr.length; i++) {
                String str = lStr[i];
                // The value is everything after the first '=', so "sign=a=b" gives key sign and
                // value "a=b". An entry with no '=' throws inside substring, which ends the loop
                // through the catch and returns the pairs parsed so far.
                String[] lstr2 = lStr[i].split("=");
                json.put(lstr2[0],
                        str.substring(lstr2[0].length() + 1));
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return json;
    }


}

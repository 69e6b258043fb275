/*
 * Parses an '&'-separated payment response, picking out the tn, responseCode and responseMsg
 * fields. It then either opens the payment web page with the decoded tn or shows the URL-decoded
 * code and message as a toast. pay is a thin entry point that forwards to handlePayResult.
 */
package com.lanlanex.ubchat.common.utils.payment;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;

public class ThirdPayUtils {
    public static final int CODE_FIRST  = 100;
    public static final int CODE_SECOND = 110;
    public static final int TYPE_ONE    = 1;
    public static final int TYPE_TWO    = 2;

    public static final String PAY_NOW =  "paynow";

    public static final String ALI_THIRD_PARTY =  "ali_third";
    public static final String ALI_MAIN =  "ali_main";

    public static final String WEIXIN_THIRD_PARTY =  "weixin_third";
    public static final String WEIXIN_MAIN =  "weixin_main";


    private static final String TAG = "PayUtil";


    public static void handlePayResult(Activity ctx, String content) {
        String newResult[];
        String mStrTN = "";
        String result = "";
        String resultMsg = "";
        newResult = content.split("&");
        for (int i = 0; i < newResult.length; i++) {
            // Fields are matched by substring rather than by exact key, and for each of the three
            // fields the last matching entry wins.
            if (newResult[i].contains("tn")) {
                mStrTN = newResult[i];
            }
            if (newResult[i].contains("responseCode")) {
                result = newResult[i];
            }
            if (newResult[i].contains("responseMsg")) {
                resultMsg = newResult[i];
            }
        }

        AppLogger.logDebug(TAG + "1", mStrTN);
        // String.replace removes every "tn=" occurrence, so "tn=abc%3D" becomes "abc%3D", which
        // the decode below turns into "abc=".
        mStrTN = mStrTN.replace("tn=", "");
        AppLogger.logDebug(TAG + "2", mStrTN);
        if (TextUtils.isEmpty(mStrTN)) {
            // An empty tn means no order number came back; result and resultMsg still carry their
            // "key=" prefixes in the logged and shown text.
            AppLogger.logError("strTN == null，" + EncodeUtils.urlDecode(result) + ":" + EncodeUtils.urlDecode(resultMsg));
            ToastHelper.showLong(EncodeUtils.urlDecode(result) + ":" + EncodeUtils.urlDecode(resultMsg));
            return;
        } else {
            mStrTN = EncodeUtils.urlDecode(mStrTN);
            AppLogger.logDebug(TAG + "3", mStrTN);
            ShowWebActivity.startNowPay(ctx, mStrTN, false);

            return;
        }
    }

    /**
     * content is the signed order answer ("tn=...&responseCode=...&responseMsg=...").
     */
    public static void pay(Activity ctx, String content) {
        handlePayResult(ctx, content);
    }
}

/*
 * Groups three unrelated helpers: picking an offer package from FlowInfoBean by trigger,
 * forwarding a low-balance call to ChargeHelper's recharge dialog, and marking the start and end
 * of a web page visit with StatisticsUtils.
 */
package com.lanlanex.ubchat.common.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lanlanex.ubchat.common.data.model.FlowInfoBean;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;

import java.util.List;

/**
 * Offer-package lookup, the balance prompt of a call, and page tracking for web pages.
 */
public class AppRouter2 {

    /**
     * The package offered for the trigger (its "trigger_type"); the first package when none names
     * it, null when there is none.
     */
    public static FlowInfoBean.PackageListDTO getPackageByTrigger(FlowInfoBean flowInfoBean, int triggerType) {
        if (flowInfoBean == null) {
            return null;
        }
        List<FlowInfoBean.PackageListDTO> packages = flowInfoBean.getPackage_list();
        if (packages == null || packages.isEmpty()) {
            return null;
        }
        // Each package is turned into a JSON tree so that "trigger_type" is read by its serialized
        // name, and a package without that key is skipped. Example: triggerType 2 with packages of
        // type 1 and 2 returns the second; when none matches, the first package is returned.
        Gson gson = new Gson();
        for (FlowInfoBean.PackageListDTO pkg : packages) {
            JsonElement tree = gson.toJsonTree(pkg);
            if (tree.isJsonObject() && tree.getAsJsonObject().has("trigger_type")
                    && tree.getAsJsonObject().get("trigger_type").getAsInt() == triggerType) {
                return pkg;
            }
        }
        return packages.get(0);
    }

    /**
     * Balance too low for a call: shows the recharge prompt (3 voice, 4 video).
     */
    public static void sendCallStatus(Activity activity, String uid, int callType) {
        ChargeHelper.showRechargeDialog(activity, uid, callType);
    }

    /**
     * url is not used; tracking is per activity, so pair each call with untrackPage.
     */
    public static void trackPage(Activity activity, String url) {
        StatisticsUtils.onPageStartFor(activity);
    }

    public static void untrackPage(Activity activity) {
        StatisticsUtils.onPageEndFor(activity);
    }
}

/*
 * Builds the addresses of the app's web pages from one host. Each page is a hash route under
 * /mobile/#/ followed by a versions query that carries the app's version name. All values are
 * static finals computed once, when the class is first initialized, so they embed the host,
 * version name and channel code in effect at that moment and do not reflect later changes. The
 * privacy policy and user agreement pages also append the channel code as flavor. getFlavor reads
 * a build flavor by reflection, and four upper-case aliases at the end copy existing fields.
 */
package com.lanlanex.ubchat.common.utils.config;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.AppUtils;

import java.lang.reflect.Field;

public class UrlConfig {

        /**
         * These initializers call methods, so they are not compile-time constants: Java evaluates
         * them during class initialization instead of inlining them into callers.
         */
        public static final String taskCenterUrl = ApiUrls.ubanHost + "/mobile/#/new/taskCenter?versions=" + AppUtils.getVersionName();
        public static final String taskPopUrl = ApiUrls.ubanHost + "/mobile/#/taskPop?versions=" + AppUtils.getVersionName();
        public static final String taskCenterPgUrl = ApiUrls.ubanHost + "/mobile/#/taskcenterpg?versions=" + AppUtils.getVersionName();
        public static final String fpznUrl = ApiUrls.ubanHost + "/mobile/#/fpzn?versions=" + AppUtils.getVersionName();
        public static final String anchorIncomeUrl = ApiUrls.ubanHost + "/mobile/#/anchorincome?versions=" + AppUtils.getVersionName();
        public static final String helpConventionUrl = ApiUrls.ubanHost + "/mobile/#/helpCenter/convention?versions=" + AppUtils.getVersionName();

        public static final String integralDetailsUrl = ApiUrls.ubanHost + "/mobile/#/new/integralDetails?versions=" + AppUtils.getVersionName();
        public static final String goldDetailsUrl = ApiUrls.ubanHost + "/mobile/#/new/goldDetails?versions=" + AppUtils.getVersionName();
        public static final String charmSystemUrl = ApiUrls.ubanHost + "/mobile/#/charmSystem?versions=" + AppUtils.getVersionName();
        public static final String wealthSystemUrl = ApiUrls.ubanHost + "/mobile/#/wealthSystem?versions=" + AppUtils.getVersionName();
        public static final String helpCenterUrl = ApiUrls.ubanHost + "/mobile/#/helpCenter?versions=" + AppUtils.getVersionName();


        /**
         * Appends AppMemContext.channelCode as flavor; if that is still null when the class
         * initializes, string concatenation appends the text null.
         */
        public static final String privacyPolicyUrl = ApiUrls.ubanHost + "/mobile/#/privacyPolicy?versions=" + AppUtils.getVersionName() + "&flavor=" + AppMemContext.channelCode;
        public static final String userAgreementUrl = ApiUrls.ubanHost + "/mobile/#/userAgreement?versions=" + AppUtils.getVersionName() + "&flavor=" + AppMemContext.channelCode;
        public static final String tvUrl = ApiUrls.ubanHost + "/mobile/#/TV?versions=" + AppUtils.getVersionName();
        public static final String withdrawalUrl = ApiUrls.ubanHost + "/mobile/#/new/withdrawal?versions=" + AppUtils.getVersionName();
        public static final String integralMallUrl = ApiUrls.ubanHost + "/mobile/#/new/integralMall?versions=" + AppUtils.getVersionName();
        /**
         * Holds the same address as withdrawalUrl.
         */
        public static final String withdrawalPageUrl = ApiUrls.ubanHost + "/mobile/#/new/withdrawal?versions=" + AppUtils.getVersionName();
        public static final String shareUrl = ApiUrls.ubanHost + "/mobile/#/activity/share?versions=" + AppUtils.getVersionName();
        public static final String luckyDrawUrl = ApiUrls.ubanHost + "/mobile/#/activity/luckyDraw?versions=" + AppUtils.getVersionName();
        public static final String signInPopUpUrl = ApiUrls.ubanHost + "/mobile/#/new/signInPopUp?versions=" + AppUtils.getVersionName();
        public static final String limitedTimeOfferUrl = ApiUrls.ubanHost + "/mobile/#/new/activity/limitedTimeOffer?versions=" + AppUtils.getVersionName();
        public static final String luckyBoxRuleUrl = ApiUrls.ubanHost + "/mobile/#/luckyBoxRule?versions=" + AppUtils.getVersionName();
        public static final String blindBoxRuleUrl = ApiUrls.ubanHost + "/mobile/#/blindboxrule?versions=" + AppUtils.getVersionName();
        /**
         * Unlike the other routes, this one carries no versions query.
         */
        public static final String fansIllustrationUrl = ApiUrls.ubanHost + "/mobile/#/fansIllustration";
        public static final String confessionWallUrl = ApiUrls.ubanHost + "/mobile/#/confessionwall?versions=" + AppUtils.getVersionName();
    public static final String redPacketDescriptionUrl = ApiUrls.ubanHost + "/mobile/#/redpacketdescription?versions=" + AppUtils.getVersionName();
    public static final String allSaintsDayBoxRuleUrl = ApiUrls.ubanHost + "/mobile/#/allsaintsdayboxule?versions=" + AppUtils.getVersionName();

        /**
         * Loads the BuildConfig class of the running package by name and reads its static FLAVOR
         * field, which is why get receives null. Any failure, such as a missing class or field or
         * a non-String value, prints the stack trace and yields an empty string, so the catch path
         * never returns null.
         */
        public static String getFlavor() {
            try {

                Class<?> clazz = Class.forName(AppMemContext.appContext.getPackageName() + ".BuildConfig");
                Field field = clazz.getDeclaredField("FLAVOR");
                String flavor = (String) field.get(null);
                return flavor;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

    

    /**
     * Static fields initialize in textual order, so these aliases, declared after the fields they
     * copy, receive the built strings. Placed above those fields, they would copy null.
     */
    public static final String USER_AGREEMENT_URL = userAgreementUrl;
    public static final String PRIVACY_POLICY_URL = privacyPolicyUrl;
    public static final String CONFESSION_WALL_URL = confessionWallUrl;
    public static final String getLimitedTimeOfferUrl = limitedTimeOfferUrl;
}

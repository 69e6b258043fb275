/*
 * Holds the string event ids passed to the statistics helpers. Some numeric codes are mapped to
 * connection status texts by StatisticsUtils.getStatusMessage, and named ids cover screen and tab
 * events. Callers compare and send these values as plain strings.
 */
package com.lanlanex.ubchat.common.utils.statistics;

/**
 * 用户事件事件id
 */

public class EventIds {

    public final static String EVENT_901 = "901";
    public final static String EVENT_902 = "902";
    public final static String EVENT_903 = "903";
    public final static String EVENT_904 = "904";
    public final static String EVENT_905 = "905";
    public final static String EVENT_906 = "906";
    public final static String EVENT_907 = "907";
    /**
     * Has the same value as EVENT_907, so events sent under either constant compare equal in
     * TextUtils.equals and cannot be told apart once reported.
     */
    public final static String EVENT_907_ALIAS = "907";

    public final static String EVENT_908 = "908";
    public final static String EVENT_909 = "909";
    public final static String EVENT_910 = "910";
    public final static String EVENT_911 = "911";
    public final static String EVENT_912 = "912";
    public final static String EVENT_913 = "913";
    public final static String EVENT_914 = "914";
    public final static String EVENT_915 = "915";
    public final static String EVENT_916 = "916";
    public final static String EVENT_917 = "917";
    public final static String EVENT_918 = "918";
    public final static String EVENT_919 = "919";
    public final static String EVENT_920 = "920";
    /**
     * The 7100, 7104, 7108, 7200 and 7204 codes are the ones getStatusMessage turns into chat and
     * live connection texts. The other 72xx codes fall through to its default message.
     */
    public final static String EVENT_7100 = "7100";
    public final static String EVENT_7104 = "7104";
    public final static String EVENT_7108 = "7108";
    public final static String EVENT_7200 = "7200";
    public final static String EVENT_7204 = "7204";
    public final static String EVENT_7205 = "7205";
    public final static String EVENT_7206 = "7206";
    public final static String EVENT_7207 = "7207";
    public final static String EVENT_7208 = "7208";
    public final static String EVENT_7209 = "7209";

    public final static String EVENT_300001 = "300001";
    public final static String EVENT_300002 = "300002";
    public final static String EVENT_300003 = "300003";
    public final static String EVENT_300004 = "300004";
    public final static String EVENT_300005 = "300005";
    public final static String EVENT_300006 = "300006";
    public final static String EVENT_300007 = "300007";
    public final static String EVENT_300008 = "300008";
    public final static String EVENT_300009 = "300009";
    public final static String EVENT_300010 = "300010";
    public final static String EVENT_300011 = "300011";


    //闪屏页
    public final static String SPLASH_EVENT = "dssSplash";

    //登录事件
    public final static String LOGIN_PHONE_CODE_EVENT = "dssLogin_phoneCode";
    /**
     * Each named id is a dss prefix, then a screen name, then an action after the underscore. This
     * id and the phone-code id above separate the two login paths.
     */
    public final static String LOGIN_ONE_KEY_EVENT = "dssLogin_oneKey";

    //个人信息选择页面
    public final static String USER_DATA_START_EVENT = "dssUserData_start";
    public final static String USER_DATA_CLICK_CONFIRM_EVENT = "dssUserData_clickConfirm";

    //自选标签页面
    public final static String MY_LABEL_EDIT_START_EVENT = "dssMyLabelEdit_start";
    /**
     * Two click actions on the label-editing screen, recorded separately from that screen's start
     * event.
     */
    public final static String MY_LABEL_EDIT_CLICK_JUMP_EVENT = "dssMyLabelEdit_clickJump";
    public final static String MY_LABEL_EDIT_CLICK_START_APP_EVENT = "dssMyLabelEdit_clickStartApp";


    //主页（tab）的显示事件
    public final static String MAIN_TAB_ACTIVITY_EVENT = "dssMain_tabActivity";

    //主页（tab）点击事件（点击的哪个tab）
    public final static String MAIN_HOME_EVENT = "dssMain_home";
    /**
     * One id per main tab click, alongside the home id above. The display of the tab screen itself
     * uses a separate id, MAIN_TAB_ACTIVITY_EVENT.
     */
    public final static String MAIN_PARTY_EVENT = "dssMain_party";
    public final static String MAIN_DYNAMIC_EVENT = "dssMain_dynamic";
    public final static String MAIN_MESSAGE_EVENT = "dssMain_message";
    public final static String MAIN_MINE_EVENT = "dssMain_mine";



}

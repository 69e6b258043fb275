/*
 * Holds static icon resource ids and labels for the live-room management and feature menus. Each
 * label array has the same length as its icon array: six entries and four entries.
 */
package com.lanlanex.ubchat.liveroom.util;

import com.lanlanex.ubchat.liveroom.R;

/**
 * 直播间图标资源类
 */
public class RoomIconResources {

    /**
     * 直播间管理图标资源
     */
    public static final String[] roomManageLabels = new String[]{"", "", "", "",
            "", ""};
    public static final int[] roomManageIcons = new int[]{R.mipmap.fjgj_icon_fjgl_default, R.mipmap.fjgj_icon_bjsz_default,
            R.mipmap.fjgj_icon_fjtx_default, R.mipmap.fjgj_icon_gongping_default,
            R.mipmap.fjgj_icon_shangsuo_default, R.mipmap.fjgj_icon_yinyue_default};

    /**
     * 直播间功能图标资源
     */
    public static final String[] roomFeatureLabels = new String[]{"", "", "", ""};
    public static final int[] roomFeatureIcons = new int[]{R.mipmap.fjwf_icon_caimi_default, R.mipmap.fjwf_icon_xindong_default,
            R.mipmap.fjwf_icon_tuanzhan_default, R.mipmap.fjwf_icon_youxi_default};
}

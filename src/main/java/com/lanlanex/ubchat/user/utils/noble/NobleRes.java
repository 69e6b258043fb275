/*
 * Holds parallel lookup tables of level names, drawable resource ids and .svga asset file names,
 * read directly as static arrays and matched by index. nobleTitles, nobleIcons and
 * nobleApproachSvgs each have eight entries, so index i describes one level in all three; index 0
 * pairs 骑士 with noble_icon_1 and qishi_approach_svga.svga. noblePrivilegeNames and nobleOpenIcons
 * both hold seventeen entries, so one index reaches both. Nothing here checks bounds, so callers
 * must keep every index below the length of the array it reads.
 */
package com.lanlanex.ubchat.user.utils.noble;

import com.lanlanex.ubchat.user.R;

/**
 * nobleCloseIcons holds nine entries whose resource names match nobleOpenIcons from index 8 to 16,
 * so close index j corresponds to open index j + 8; for example, close index 0 and open index 8
 * are both guizu_jifen images. nobleUidNumIcons has ten entries whose names end in their own
 * index, so digit 7 reads index 7. noblePendantIcons and noblePendantSvgs hold four entries each,
 * eight in total, the same count as nobleTitles.
 */
public class NobleRes {

    //---------------------------------贵族级别 图片资源 特权图片资源 ---------------------------------------------------------------------------

    /**
     * 贵族级别名称
     */
    public static final String[] nobleTitles = new String[]{"骑士", "男爵", "子爵", "伯爵", "侯爵", "公爵", "亲王", "至尊王者"};
    /**
     * 贵族级别 图片组
     */
    public static final int[] nobleIcons = {
            R.mipmap.noble_icon_1,
            R.mipmap.noble_icon_2,
            R.mipmap.noble_icon_3,
            R.mipmap.noble_icon_4,
            R.mipmap.noble_icon_5,
            R.mipmap.noble_icon_6,
            R.mipmap.noble_icon_7,
            R.mipmap.noble_icon_8,
    };
    /**
     * 贵族 uid 数字图片组
     */
    public static final int[] nobleUidNumIcons = new int[]{
            R.mipmap.noble_uid_num_0,
            R.mipmap.noble_uid_num_other_1,
            R.mipmap.noble_uid_num_2,
            R.mipmap.noble_uid_num_3,
            R.mipmap.noble_uid_num_4,
            R.mipmap.noble_uid_num_5,
            R.mipmap.noble_uid_num_6,
            R.mipmap.noble_uid_num_7,
            R.mipmap.noble_uid_num_8,
            R.mipmap.noble_uid_num_9
    };

    /* 贵族挂件图片组 ---------------------------------------------------------------------------*/

    public static final int[] noblePendantIcons = new int[]{
            R.mipmap.noble_pendant_qishi,
            R.mipmap.noble_pendant_nanjue,
            R.mipmap.noble_pendant_zijue,
            R.mipmap.noble_pendant_bojue
    };

    /* 贵族挂件Svg ---------------------------------------------------------------------------*/

    public static final String[] noblePendantSvgs = new String[]{
            "noble_pendant_houjue.svga",
            "noble_pendant_gongjue.svga",
            "noble_pendant_qinwang.svga",
            "noble_pendant_zhizun.svga"
    };

    /**
     * 贵族权限  开通图片
     */
    public static final int[] nobleOpenIcons = new int[]{
            R.mipmap.noble_guizu_shenfen_open,
            R.mipmap.noble_guizu_guajian_open,
            R.mipmap.noble_touxiang_kuang_open,
            R.mipmap.noble_jinchang_texiao_open,
            R.mipmap.noble_maixu_open,
            R.mipmap.noble_guizu_liwu_open,
            R.mipmap.noble_jingyan_jiasu_open,
            R.mipmap.noble_mingpian_zhuagnshi_open,
            R.mipmap.noble_guizu_jifen_open,
            R.mipmap.noble_zuojia_open,
            R.mipmap.noble_xiaoxi_qipao_open,
            R.mipmap.noble_gongliao_pifu_open,
            R.mipmap.noble_zuigun_nicheng_open,
            R.mipmap.noble_songli_guangbo_open,
            R.mipmap.noble_ziti_bianse_open,
            R.mipmap.noble_fangti_open,
            R.mipmap.noble_shenmiren_open
    };

    /**
     * 贵族权限关闭图片
     */
    public static final int[] nobleCloseIcons = new int[]{
            R.mipmap.noble_guizu_jifen_close,
            R.mipmap.noble_zuojia_close,
            R.mipmap.noble_xiaoxi_qipao_close,
            R.mipmap.noble_gongliao_pifu_close,
            R.mipmap.noble_zuigun_nicheng_close,
            R.mipmap.noble_songli_guangbo_close,
            R.mipmap.noble_ziti_bianse_close,
            R.mipmap.noble_fangti_close,
            R.mipmap.noble_shenmiren_close
    };

    /**
     * 贵族权限名称
     */
    public static final String[] noblePrivilegeNames = new String[]{
            "贵族身份",
            "贵族挂件",
            "头像框",
            "进场特效",
            "前排麦序",
            "贵族礼物",
            "经验加速",
            "名片装饰框",
            "贵族元宝",
            "专属座驾",
            "消息气泡",
            "公聊皮肤",
            "尊贵昵称",
            "送礼广播",
            "字体变色",
            "防踢防禁言",
            "神秘人"
    };

    /**
     * 贵族进场特效 Svg
     */
    public static final String[] nobleApproachSvgs = new String[]{
            "qishi_approach_svga.svga",
            "nanjue_approach_svga.svga",
            "zijue_approach_svga.svga",
            "bojue_approach_svga.svga",
            "houjue_approach_svga.svga",
            "gongjue_approach_svga.svga",
            "qinwang_approach_svga.svga",
            "zhizun_approach_svga.svga"
    };
}

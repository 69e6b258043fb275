/*
 * Collects the integer ids of live-room IM message types as public constants, with no state or
 * logic. Most names repeat the value. The exceptions are MSG_1_ONE (1001), MSG_1_00 (1000), and
 * MSG_NEG33 and MSG_NEG333 for the negative ids, so search by value before adding one. Every value
 * here is distinct. Keep it that way, because two equal constants used as labels in one switch
 * would not compile.
 */
package com.lanlanex.ubchat.liveroom.util;

/**
 * IM 消息类型常量集合。
 */
public class LiveMsgTypes {

    /** 文本消息/纯文档消息·通用 */
    public static final int MSG_1 = 1;
    //房间积分变更消息
    public static final int MSG_24 = 24;
    /**
     * 系统公屏福袋
     */
    public static final int MSG_25 = 25;
    /**
     * 点评成功消息推送
     */
    public static final int MSG_16002 = 16002;
    /**
     * 标记消息
     */
    public static final int MSG_31 = 31;

    /**
     * 房间内公屏文本
     */
    public static final int MSG_34 = 34;

    /**
     * 房间赠送礼物信息
     */
    public static final int MSG_35 = 35;

    /**
     * 推送守护变更信息
     */
    public static final int MSG_36 = 36;


    /**
     * 房间系统定时任务推送消息
     */
    public static final int MSG_40 = 40;

    /**
     * 恋爱房坐下成功消息推送
     */
    public static final int MSG_44 = 44;


    /**
     * 后台管理推送禁言处理
     */
    public static final int MSG_57 = 57;


    /**
     * 清空公屏内容
     */
    public static final int MSG_59 = 59;


    /**
     * 恋爱房设置麦位数量
     */
    public static final int MSG_1008 = 1008;


    /**
     * 抱包厢麦
     */
    public static final int MSG_101 = 101;


    /**
     * 麦位禁麦/解麦
     */
    public static final int MSG_102 = 102;


    /**
     * 用户申请上麦取消
     */
    public static final int MSG_103 = 103;


    /**
     * 邀请上麦
     */
    public static final int MSG_104 = 104;


    /**
     * 用户是否同意上麦
     */
    public static final int MSG_105 = 105;


    /**
     * 通知用户上麦/下麦
     */
    public static final int MSG_106 = 106;


    /**
     * 抱用户上麦
     */
    public static final int MSG_107 = 107;


    /**
     * 摩托车通用推送
     */
    public static final int MSG_108 = 108;


    /**
     * 飞行系统通用推送
     */
    public static final int MSG_109 = 109;


    /**
     * 邀请上麦过期通知
     */
    public static final int MSG_110 = 110;


    /**
     * 用户申请上麦过期通知
     */
    public static final int MSG_111 = 111;


    /**
     * 踢用户下麦
     */
    public static final int MSG_112 = 112;


    /**
     * 后台设置/取消管理员
     */
    public static final int MSG_113 = 113;


    /**
     * 踢出包厢
     */
    public static final int MSG_114 = 114;

    /**
     * 115 and 116 continue the numeric run 101–114 declared just above.
     */
    public static final int MSG_115 = 115;
    public static final int MSG_116 = 116;


    /**
     * 多种/单张文档
     */
    public static final int MSG_1_ONE = 1001;

    /**
     * 图片消息
     */
    public static final int MSG_2 = 2;


    /**
     * Value 1002, beside 1000 (MSG_1_00) and 1001 (MSG_1_ONE) in the 1000s block.
     */
    public static final int MSG_1002 = 1002;


    /**
     * Named MSG_1_00, but its value is 1000, not 100. MSG_100 is the separate constant holding
     * 100.
     */
    public static final int MSG_1_00 = 1000;


    /**
     * 截屏
     */
    public static final int MSG_3 = 3;


    public static final int MSG_10003 = 10003;


    /**
     * One of two negative ids, with MSG_NEG333. A check that accepts only positive type codes
     * would exclude both.
     */
    public static final int MSG_NEG33 = -33;


    public static final int MSG_NEG333 = -333;


    /**
     * 3001 is the only id in the 3000s.
     */
    public static final int MSG_3001 = 3001;


    /**
     * 美化文档
     */
    public static final int MSG_5 = 5;


    /**
     * 生效文档
     */
    public static final int MSG_6 = 6;


    /**
     * 路演文档
     */
    public static final int MSG_7 = 7;


    /**
     * 添加
     */
    public static final int MSG_8 = 8;


    /**
     * 结束
     */
    public static final int MSG_9 = 9;


    /**
     * 查询
     */
    public static final int MSG_10 = 10;


    /**
     * 锁定文档
     */
    public static final int MSG_11 = 11;


    /**
     * 开始路演
     */
    public static final int MSG_14 = 14;


    /**
     * MSG_15 fills the gap between MSG_14 and MSG_16 in the 14–20 run.
     */
    public static final int MSG_15 = 15;


    /**
     * 设置别人为管理员
     */
    public static final int MSG_16 = 16;


    /**
     * 取消管理员
     */
    public static final int MSG_17 = 17;

    /**
     * 进入房间
     */
    public static final int MSG_18 = 18;
    /**
     * 翻页
     */
    public static final int MSG_19 = 19;
    /**
     * 批注文档
     */
    public static final int MSG_20 = 20;
    /**
     * 初始页
     */
    public static final int MSG_27 = 27;
    /**
     * 视频文档
     */
    public static final int MSG_23 = 23;
    /**
     * 5003, 6100 and 6000 are declared out of numeric order, so look them up by value rather than
     * by position.
     */
    public static final int MSG_5003 = 5003;
    public static final int MSG_6100 = 6100;
    public static final int MSG_6000 = 6000;
    //----------实时弹幕
    public static final int MSG_42 = 42;
    //房间公告
    public static final int MSG_26 = 26;
    //[90]请求连麦消息推送(连麦待处理列表新增)
    public static final int MSG_90 = 90;
    //[75]坐上麦后，房间禁播/解播
    public static final int MSG_75 = 75;
    //[78]上麦后禁言/取消禁言
    public static final int MSG_78 = 78;
    //[79]上麦后静音/取消静音
    public static final int MSG_79 = 79;
    //[86]房间抽奖通用推送
    public static final int MSG_86 = 86;
    //[100]推送房间内在线人数、观众总数
    public static final int MSG_100 = 100;
    //[162]全局通知
    public static final int MSG_162 = 162;
    //[163]大转盘
    public static final int MSG_163 = 163;
    //全麦直播，切换模式
    public static final int MSG_10117 = 10117;
    //用户在线状态推送
    public static final int MSG_118 = 118;
    //全麦直播邀请上麦过期
    public static final int MSG_20119 = 20119;


    /////////////////////pk 相关////////////////////////////////

    //团战PK[5秒]定时推送
    public static final int MSG_20147 = 20147;
    //团战PK当轮结束
    public static final int MSG_20148 = 20148;
    //团战PK整场结束
    public static final int MSG_20149 = 20149;

    //全麦直播，从缓存中删除
    public static final int MSG_139 = 139;
    //pk调价铃声
    public static final int MSG_120 = 120;

    //公聊区 游戏PK邀请 66
    public static final int MSG_132 = 132;
    //公聊区 游戏PK邀请
    public static final int MSG_133 = 133;
    //游戏PK通知
    public static final int MSG_153 = 153;

    /**
     * From here to MSG_159 the ids are declared in no numeric order (134, 131, 135, …). Check that
     * a value is unused before adding a new one.
     */
    public static final int MSG_134 = 134;
    public static final int MSG_131 = 131;
    public static final int MSG_135 = 135;
    public static final int MSG_136 = 136;
    public static final int MSG_144 = 144;
    public static final int MSG_10146 = 10146;
    /**
     * 218 sits among the 130s–150s, so ordering gives no hint of where a value lives.
     */
    public static final int MSG_218 = 218;
    public static final int MSG_137 = 137;
    public static final int MSG_138 = 138;
    public static final int MSG_140 = 140;
    public static final int MSG_141 = 141;
    /**
     * 20151 shares the 201xx range with 20147–20149 and 20160–20171.
     */
    public static final int MSG_20151 = 20151;
    public static final int MSG_142 = 142;
    public static final int MSG_143 = 143;
    public static final int MSG_150 = 150;
    public static final int MSG_152 = 152;
    public static final int MSG_154 = 154;
    public static final int MSG_155 = 155;
    public static final int MSG_156 = 156;
    public static final int MSG_157 = 157;
    public static final int MSG_158 = 158;
    public static final int MSG_159 = 159;
    /**
     * 15137, 10137, 13137, 12137 and the later 14137 all end in 137, like MSG_137, but each is a
     * separate value.
     */
    public static final int MSG_15137 = 15137;
    public static final int MSG_10137 = 10137;
    public static final int MSG_13137 = 13137;
    public static final int MSG_12137 = 12137;

    //PK心动值排行 新
    public static final int MSG_14137 = 14137;


    //红包雨开始
    public static final int MSG_20160 = 20160;
    /**
     * 20170 and 20171 follow 20160 (red-packet rain start) in the same 201xx range.
     */
    public static final int MSG_20170 = 20170;
    public static final int MSG_20171 = 20171;

    //主播点赞
    public static final int MSG_16001 = 16001;
    /**
     * 160 is distinct from 16001 and 16003 despite the shared prefix, so always compare full
     * values.
     */
    public static final int MSG_160 = 160;
    /**
     * 16003 completes the 16001–16003 run, with MSG_16002 declared near the top.
     */
    public static final int MSG_16003 = 16003;
}

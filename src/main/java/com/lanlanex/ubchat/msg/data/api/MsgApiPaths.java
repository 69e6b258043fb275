/*
 * Holds the endpoint path strings used by MsgApi's annotations. Fields of an interface are
 * implicitly public static final, and as constant strings they are allowed inside annotations such
 * as @GET. Paths that start with a slash resolve from the host root, and paths without one resolve
 * relative to the base URL's path.
 */
package com.lanlanex.ubchat.msg.data.api;

public interface MsgApiPaths {

    /**
     * 用户ID签名
     */
    String userSignPath = "/ucenter/user/getUserSign";

    /**
     * 获取用户消息中心的公告列表
     */
    String noticeListPath = "/dynamic/notice/getNoticeListByType";

    /**
     * 获取最新公告数
     */
    String newNoticeCountPath = "/dynamic/notice/getNewNoticeCount";

    /**
     * 获取关注列表动态个数
     */
    String followListCountPath = "/dynamic/dynamicList/getFollowListCount";

    /**
     * 获取用户信息
     */
    String userInfoPath = "/ucenter/user/getUserInfo";

    /**
     * 获取亲密度详情
     */
    String intimacyPath = "/ucenter/user/getIntimacyByTwoUser";

    /**
     * 获取守护信息
     */
    String guardianInfoPath = "/ucenter/user/getUserGuardianInfo";

    //    关注用户
    String addFollowPath = "ucenter/follow/addFollow";

    /**
     * 计算当前实际开通守护要花费的虚拟币数量
     */
    String guardNeedMoneyPath = "/ucenter/guard/needMoney";

    /**
     * 开通守护
     */
    String guardBindPath = "/ucenter/guard/bindGuard";

    /**
     * MsgApi.getTease requests this path with no parameters.
     */
    String teasePath = "/anchorExcitation/matchChat/getTease";

    String chooseTopicPath = "/anchorExcitation/matchChat/chooseTopic";

    /**
     * 用户关系查询
     */
    String relationWithPath = "/ucenter/userRelation/relationWith";

    /**
     * MsgApi.handleChangeRelation sends user_s, r_type, apply_id and confirm to this path.
     */
    String handleChangeRelationPath = "/ucenter/userRelation/handleChangeRelation";

    /**
     * 消息渲染获取信息
     */
    String userConInfoPath = "ucenter/user/getUserConInfo";

    /**
     * 获取常用语列表
     */
    String commonWordsPath = "/ucenter/chat/commonWords";
}

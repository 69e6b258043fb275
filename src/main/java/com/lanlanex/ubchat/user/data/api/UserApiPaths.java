/*
 * Gathers the server endpoint paths used by the user features as public static final String
 * constants, one per call, each preceded by a note naming the action. The class has no state and
 * no methods, so callers read the fields directly. The first path segment names a server area such
 * as ucenter, dynamic, gift, oAuth, common, room or task, but the fields are not ordered by area.
 */
package com.lanlanex.ubchat.user.data.api;

/**
 * Each value is a compile-time constant, so javac copies it into every class that reads it and
 * into any annotation argument; after a value changes, those classes must be rebuilt to see the
 * new text. Some values start with "/" and some do not, and several names hold the same string,
 * such as GET_FANS_LIST and GET_FANS_LIST_V2 or ADD_FOLLOW and ADD_FOLLOW_ACTION, so editing one
 * of them leaves the other as it was.
 */
public class UserApiPaths {

    //获取管理员列表
    public static final String GET_MANAGER_LIST = "room/roomManage/getManagerList";
    //取消房间管理员
    public static final String CANCEL_ROOM_MANAGER = "/room/roomManage/cancleRoomManager";
    //检测是否锁定
    public static final String GET_ROOM_LOCK = "/room/roomLock/getIsLock";
    //验证房间密码
    public static final String VERIFY_ROOM_LOCK = "/room/roomLock/verifyRoomLock";
    //获取动态列表
    public static final String DYNAMIC_FOLLOW_LIST = "/dynamic/dynamicList/dynamicFollow";
    //获取发现页动态列表
    public static final String DYNAMIC_INDEX = "/dynamic/dynamicList/dynamicIndex";
    //获取推荐动态列表
    public static final String GET_RECOMMEND_DYNAMIC_LIST = "/dynamic/dynamicList/getRecommendDynamicList";
    //获取默认话题接口
    public static final String GET_DEFAULT_TOPIC = "/dynamic/topic/getDefaultTopic";
    //动态详情
    public static final String DYNAMIC_DETAIL = "/dynamic/dynamicAction/dynamicDetail";
    //点赞
    public static final String ADD_PRAISE = "/dynamic/praise/addPraise";
    //取消点赞
    public static final String CANCEL_PRAISE = "/dynamic/praise/cancelPraise";
    //发动态获取token地址
    public static final String GET_PHOTO_UPLOAD_TOKEN = "/dynamic/photo/getUploadToken";
    //获取发动态时的视频上传token
    public static final String GET_VIDEO_UPLOAD_TOKEN = "/dynamic/video/getUploadToken";
    //获取关注的话题列表
    public static final String GET_FOLLOW_TOPIC_LIST = "/dynamic/topicFollow/getFollowTopicList";
    //获取话题信息接口
    public static final String GET_TOPIC_INFO = "/dynamic/topic/getTopicInfo";
    //关注话题
    public static final String SEND_FOLLOW_TOPIC = "/dynamic/topicFollow/sendFollowTopic";
    //取消关注话题
    public static final String CANCEL_FOLLOW_TOPIC = "/dynamic/topicFollow/cancleFollowTopic";
    //聊天用户数
    public static final String REPORT_CHAT_USER_NUM = "/ucenter/user/chatUserNum";
    //最近增加的列表接口
    public static final String GET_USER_NEW_ADD_LIST = "/dynamic/topic/getUserNewAddList";
    //推荐的话题列表接口
    public static final String GET_RECOMMEND_TOPIC_LIST = "/dynamic/topic/getRecommendTopicList";
    //获取话题预览接口
    public static final String GET_RECOMMEND_TOPIC_PREVIEW_LIST = "/dynamic/topic/getRecommendTopicPreviewList";
    //搜索话题
    public static final String SEARCH_TOPIC = "/dynamic/topic/search";
    //获取话题下的动态
    public static final String GET_TOPIC_DYNAMIC_LIST = "/dynamic/topic/getTopicDynamicList";
    //删除最近添加列表
    public static final String DELETE_USER_NEW_ADD_LIST = "/dynamic/topic/delUserNewAddList";
    //获取动态评论列表
    public static final String GET_DYNAMIC_COMMENT_LIST = "/dynamic/comment/getDynamicCommentList";
    //添加评论
    public static final String ADD_COMMENT = "/dynamic/comment/addComment";
    //关注方法
    public static final String ADD_FOLLOW = "/ucenter/follow/addFollow";
    //获取虚拟装扮所有列表接口(所有虚拟装扮)
    public static final String GET_DRESSUP_ALL_LIST = "/gift/dressupShop/getAllList";
    //获取虚拟装扮可用列表接口
    public static final String GET_DRESSUP_AVAILABLE_LIST = "/gift/dressupShop/getAvailableList";
    //互相关注
    public static final String GET_MUTUAL_FOLLOW_LIST = "/ucenter/follow/mutualFollowList";
    //购买徽章
    public static final String BUY_BADGE = "/gift/dressupShop/buyBadge";
    //购买头像框
    public static final String BUY_FRAME = "/gift/dressupShop/buyFrame";
    //购买座驾
    public static final String BUY_CAR = "/gift/dressupShop/buyCar";
    //装扮商店库存列表
    public static final String GET_STOCK_LIST = "/gift/dressupShop/getStockList";
    //装扮首页
    public static final String DRESS_INDEX = "/ucenter/dress/index";
    //装扮分类
    public static final String GET_USER_DRESS_TYPE = "/ucenter/dress/getUserDressType";
    //新获得装扮列表
    public static final String GET_USER_NEW_DRESS = "/ucenter/dress/getUserNewDress";
    //根据分类型获取装扮
    public static final String GET_USER_DRESS = "/ucenter/dress/getUserDress";
    //激活头像框
    public static final String ACTIVE_FRAME = "/ucenter/dress/activeFrame";
    //激活气泡框
    public static final String ACTIVE_BUBBLE = "/ucenter/dress/activeBubble";
    //激活座驾
    public static final String ACTIVE_CAR = "/ucenter/dress/activeCar";
    //激活徽章
    public static final String ACTIVE_BADGE = "/ucenter/dress/activeBadge";
    //获取用户背包信息
    public static final String GET_MY_PACKAGE = "/ucenter/userPackage/getMyPackage";
    //获取自动回复信息
    public static final String GET_AUTO_RESPONSE_INFO = "/ucenter/autoResponse/getAutoResponseInfo";
    //生成自动回复时的上传token接口
    public static final String GET_AUTO_RESPONSE_UPLOAD_TOKEN = "/ucenter/autoResponse/getAutoResponseUploadToken";
    //修改自动回复内容接口
    public static final String MODIFY_AUTO_RESPONSE_INFO = "/ucenter/autoResponse/modifyAutoResponseInfo";
    //获取贵族列表
    public static final String GET_USER_NOBLE_LIST = "/ucenter/userNoble/getUserNobleList";
    //获取贵族价格
    public static final String NOBLE_PRICE = "/ucenter/userNoble/noblePrice";
    //激活贵族
    public static final String ACTIVE_NOBLE = "/ucenter/userNoble/activeNoble";
    //贵族购买失败调用接口
    public static final String NOBLE_PAY_FAIL = "/ucenter/userNoble/payFail";
    //贵族保级
    public static final String NOBLE_SCORE_PROTECT = "/ucenter/userNoble/scoreProtect";
    //贵族隐身功能
    public static final String SET_STEALTH = "/ucenter/userNoble/setStealth";
    //客服列表
    public static final String GET_CUSTOMER_SERVICE = "/common/appConf/getCustomerService";
    //发表动态
    public static final String ADD_DYNAMIC = "dynamic/dynamicAction/addDynamic";
    //获取用户个人动态列表
    public static final String GET_USER_DYNAMIC_LIST = "/dynamic/dynamicList/getUserDynamicList";
    //动态置顶
    public static final String SET_DYNAMIC_STICKY = "/dynamic/dynamicAction/setDynamicSticky";
    //取消动态置顶
    public static final String CANCEL_DYNAMIC_STICKY = "/dynamic/dynamicAction/cancleDynamicSticky";
    //删除动态
    public static final String DELETE_DYNAMIC = "/dynamic/dynamicAction/delDynamic";
    //记录查看
    public static final String ACCESS_USER = "/dynamic/access/accessUser";
    //谁看过我
    public static final String GET_ACCESS_USER_LIST = "/dynamic/access/getAccessUserList";
    //删除评论
    public static final String DELETE_COMMENT = "/dynamic/comment/delComment";
    //获取新标签列表
    public static final String GET_NEW_LABEL_LIST = "/chara/userLabel/getNewLabelList";
    //获取自己的标签列表
    public static final String GET_USER_LABEL_LIST = "/chara/userLabel/getUserLabelList";
    //更新用户个人标签
    public static final String UPDATE_USER_LABEL = "/chara/userLabel/updateUserLabel";
    //获取声音信息
    public static final String GET_USER_SOUND = "/chara/userSound/getUserSound";
    //获取随机昵称和头像图片地址
    public static final String GET_RANDOM_USERNAME_AND_HEAD = "/ucenter/user/randomUsernameAndHead";
    //打招呼
    public static final String BECKONING = "ucenter/chat/beckoning";
    //获取声音上传token
    public static final String GET_USER_SOUND_UPLOAD_TOKEN = "/chara/userSound/getUploadUserSoundToken";
    //获取音乐上传token
    public static final String GET_MUSIC_UPLOAD_TOKEN = "music/uploadMusic/getUploadMusicToken";
    //获取网易状态
    public static final String GET_NETEASE_CODE_STATUS = "/common/appInfo/getNetEaseCodeStatus";
    //获取黑名单列表
    public static final String GET_USER_BLACK_LIST = "/ucenter/reportBlack/getUserBlackList";
    //拉黑
    public static final String SET_BLACK = "/ucenter/reportBlack/setBlack";
    //获取手机号绑定信息
    public static final String GET_MOBILE_STATUS = "ucenter/mobileVerify/getMobileStatus";
    //绑定手机号
    public static final String BIND_MOBILE = "/ucenter/mobileVerify/bindingMobile";
    //绑定第三方手机号
    public static final String BIND_MOBILE_THIRD = "/ucenter/mobileVerify/bindingMobileThird";
    //获取第三方手机号绑定信息
    public static final String GET_MOBILE_STATUS_THIRD = "/ucenter/mobileVerify/getMobileStatusThird";

    //虚拟装扮->商店、获取分类
    public static final String DRESSUP_SHOP_INDEX = "/gift/dressupShop/index";
    //新上方法
    public static final String GET_DRESSUP_NEW = "/gift/dressupShop/getNew";
    //获取推荐装扮
    public static final String GET_DRESSUP_RECOMMEND = "/gift/dressupShop/getRecommond";
    //取消关注
    public static final String CANCEL_FOLLOW = "/ucenter/follow/cancleFollow";
    //获取头像框框类型
    public static final String GET_AVATAR_TYPE = "/ucenter/userRelation/getAvatarType";
    //头像框框状态设置
    public static final String SET_AVATAR_FRAME = "/ucenter/userRelation/setAvatarFrame";
    //获取用户状态
    public static final String GET_USER_STATUS = "/ucenter/user/getUserStatus";
    //获取用户详情接口
    public static final String GET_USER_DETAIL_INFO = "/ucenter/user/getUserInfo";
    //删除相册图片
    public static final String DELETE_ALBUM_PHOTO = "/ucenter/userAlbum/delPhoto";
    //关注方法
    public static final String ADD_FOLLOW_ACTION = "/ucenter/follow/addFollow";
    //取消关注
    public static final String CANCEL_FOLLOW_ACTION = "/ucenter/follow/cancleFollow";
    //拉黑
    public static final String SET_BLACK_ACTION = "/ucenter/reportBlack/setBlack";
    //相册排序接口
    public static final String RESORT_ALBUM_PHOTO = "/ucenter/userAlbum/resortPhoto";
    //获取相册图片
    public static final String GET_ALBUM_PHOTO = "/ucenter/userAlbum/getUserPhoto";
    //获取声音信息
    public static final String GET_USER_SOUND_V2 = "chara/userSound/getUserSound";
    //获取装扮分类
    public static final String GET_USER_DRESS_TYPE_V2 = "ucenter/dress/getUserDressType";
    //获取守护信息
    public static final String GET_GUARD_INFO = "ucenter/guard/guardInfo";
    //获取守护所需金额
    public static final String GET_GUARD_NEED_MONEY = "ucenter/guard/needMoney";
    //解除守护
    public static final String RELIEVE_GUARD = "ucenter/guard/relieveGuard";
    //获取职业列表接口
    public static final String GET_OCCUPATION_LIST = "ucenter/user/getOccupationList";
    //真人认证
    public static final String REAL_PERSON_AUTH = "ucenter/auth/realPersonAuth";
    //获取FaceId
    public static final String GET_FACE_ID = "ucenter/auth/getFaceId";
    //同步实名认证信息
    public static final String SYNC_REALNAME_AUTH = "ucenter/auth/syncRealnameAuth";
    //关注方法
    public static final String ADD_FOLLOW_SPACED = " ucenter/follow/addFollow";
    //取消关注
    public static final String CANCEL_FOLLOW_SPACED = " ucenter/follow/cancleFollow";
    //用户粉丝列表
    public static final String GET_FANS_LIST = "/ucenter/follow/fansList";
    //获取聊天价格列表
    public static final String GET_CHAT_PRICE_LIST = "/ucenter/user/chatPriceList";
    //青少年模式首页
    public static final String YOUNGSTER_INDEX = "/ucenter/userconf/youngsterIndex";
    //获取充值列表
    public static final String GET_RECHARGE_LIST = "/ucenter/user/rechargeList";
    //获取钱包
    public static final String GET_WALLET = "ucenter/asset/wallet";
    //用户反馈
    public static final String USER_FEEDBACK = "/ucenter/reportBlack/userFeedBack";
    //获取互相关注列表
    public static final String GET_MUTUAL_FRIEND_LIST = "/ucenter/follow/mutualFollowList";
    //获取关注列表
    public static final String GET_FOLLOWING_LIST = "/ucenter/follow/followList";
    //亲密度列表
    public static final String GET_INTIMACY_LIST = "/ucenter/follow/intimacyList";
    //亲密度剔除
    public static final String REMOVE_INTIMACY = "/ucenter/follow/removeIntimacy";
    //获取粉丝列表
    public static final String GET_FANS_LIST_V2 = "/ucenter/follow/fansList";
    //获取官方账号信息
    public static final String GET_OFFICIAL_DATA = "common/appConf/getOfficialData";
    //任务中心绑定码
    public static final String BIND_TASK_CODE = "/task/taskCenter/bindCode";
    //获取相册图片
    public static final String GET_ALBUM_PHOTO_V2 = "/ucenter/userAlbum/getUserPhoto";
    //删除相册图片
    public static final String DELETE_ALBUM_PHOTO_V2 = "/ucenter/userAlbum/delPhoto";
    //获取装扮介绍
    public static final String GET_DRESS_INTRO = "/ucenter/dress/getDressIntro";
    //获取我创建的房间
    public static final String GET_MY_ROOM = "/ucenter/userRoom/getMyRoom";
    //获取活动列表
    public static final String GET_ACTIVITY_LIST = "/activity/activityList/getActList";
    //获取自我介绍
    public static final String GET_PROLOGUE = "/ucenter/user/getPrologue";
    //更改自我介绍
    public static final String SET_PROLOGUE = "/ucenter/user/setPrologue";
    //获取任务列表
    public static final String GET_TASK_LIST = "/task/taskCenter/getTaskList";
    //获取收藏列表
    public static final String GET_COLLECT_LIST = "/ucenter/collect/collectList";
    //钻石兑换
    public static final String CONVERT_DIAMOND = "/ucenter/currencyConversion/convertDiamond";
    //我要关系页面
    public static final String RELATION_WITH = "/ucenter/userRelation/relationWith";
    //获取关系任务
    public static final String GET_RELATION_TASK = "/ucenter/userRelation/getRelationTask";
    //查看指定关系列表
    public static final String GET_RELATION_LISTS = "/ucenter/userRelation/relationLists";

    //关系特权
    public static final String RELATION_PRIVILEGE = "/ucenter/userRelation/relationPrivilege";
    //获取特权类型
    public static final String PRIVILEGE_TYPE = "/ucenter/userRelation/privilegeType";
    //获取我和用户的关系
    public static final String RELATION_TYPE = "/ucenter/userRelation/relationType";
    //申请关系
    public static final String APPLY_RELATION = "/ucenter/userRelation/applyRelation";

    //解除关系
    public static final String UNBIND_RELATION = "/ucenter/userRelation/unBindRelation";
    //获取关注列表
    public static final String GET_FOLLOW_LIST = "/ucenter/follow/followList";
    //获取用户礼物墙（新）
    public static final String GET_USER_GIFT_WALL_NEW = "ucenter/dress/getUserGiftWallNew";
    //获取用户礼物
    public static final String GET_USER_GIFT = "ucenter/dress/getUserGift";
    //装扮库存列表
    public static final String GET_DRESS_STOCK_LIST = "/gift/dressupShop/getDressStockList";
    //获取道具信息
    public static final String GET_PROP_INFO = "/gift/dressupShop/getPropInfo";
    //虚拟道具购买接口
    public static final String BUY_PROP = "/gift/dressupShop/buyProp";
    //获取消息礼包列表
    public static final String GET_MESSAGE_PACKAGE_LIST = "/ucenter/messagePackage/getUserPackageList";
    //修改礼包展示状态
    public static final String UPDATE_PACKAGE_SHOW_STATUS = "/ucenter/messagePackage/updateUserPackageShowStatus";
    //相册点赞
    public static final String LIKE_PHOTO = "ucenter/userAlbum/likePhoto";
    //头像点赞
    public static final String LIKE_HEADIMG = "ucenter/user/likeHeadimg";
    //获取动态评论列表
    public static final String GET_DYNAMIC_COMMENT_LIST_V2 = "dynamic/comment/getDynamicCommentList";
    //获取动态点赞列表
    public static final String GET_PRAISE_LIST = "dynamic/praise/praiseList";
    //举报某人
    public static final String REPORT_USER = "ucenter/reportBlack/reportUser";
    //举报动态
    public static final String REPORT_DYNAMIC = "dynamic/dynamicAction/reportDynamic";
    //举报评论
    public static final String REPORT_COMMENT = "dynamic/comment/reportComment";
    //举报房间
    public static final String REPORT_ROOM = "room/roomLive/reportRoom";
    //绑定邀请人
    public static final String BIND_INVITATION_CODE = "ucenter/userInvitation/bindCode";
    //点赞
    public static final String ADD_PRAISE_V2 = "dynamic/praise/addPraise";
    //取消点赞
    public static final String CANCEL_PRAISE_V2 = "dynamic/praise/cancelPraise";
    //获取个人动态列表
    public static final String GET_USER_DYNAMIC_LIST_V2 = "dynamic/dynamicList/getUserDynamicList";
    //获取yb任务列表
    public static final String GET_YB_TASK_LIST = "mobileapp/taskCenter/ybTaskList";
    //拉黑
    public static final String SET_BLACK_V2 = "ucenter/reportBlack/setBlack";
    //获取守护所需金额
    public static final String GET_GUARD_NEED_MONEY_V2 = "ucenter/guard/needMoney";
    //获取视频上传token
    public static final String GET_USER_VIDEO_UPLOAD_TOKEN = "chara/userVideo/getUploadUserVideoToken";
    //获取视频
    public static final String GET_USER_VIDEO = "chara/userVideo/getUserVideo";
    //删除视频
    public static final String DELETE_USER_VIDEO = "chara/userVideo/deleteUserVideo";
    //获取用户礼物墙
    public static final String GET_USER_GIFT_WALL = "/ucenter/dress/getUserGiftWall";
    //注销账号
    public static final String CANCEL_ACCOUNT = "/oAuth/regLogin/cancellation";
    //发送退出登录消息
    public static final String SEND_LOGOUT_MSG = "/common/message/logoutSend";
    //获取通用设置
    public static final String GET_COMMON_CONFS = "/ucenter/userconf/commonConfs";
    //通用设置切换
    public static final String UPDATE_COMMON_CONF = "/ucenter/userconf/updateCommon";
    //获取所有礼物收集标签列表接口
    public static final String GET_GIFT_WALL_LABELS = "gift/giftWall/getAllLabel";
    //发送登录消息
    public static final String SEND_LOGIN_MSG = "/common/message/msgLoginSend";
    //发送重置密码消息
    public static final String SEND_PASSWORD_MSG = "/common/message/msgPassWordSend";
    //重置密码
    public static final String RESET_PWD = "/oAuth/userVerify/resetPWD";
    //修改密码
    public static final String CHANGE_PASSWORD = "/oAuth/userVerify/changePassword";
    //发送绑定手机消息
    public static final String SEND_BINDING_MSG = "/common/message/msgBindingSend";

    //登录
    public static final String LOGIN = "/oAuth/regLogin/login";
    //密码登陆
    public static final String PASS_LOGIN = "/oAuth/regLogin/passlogin";
    //第三方登录
    public static final String THIRD_LOGIN = "/oAuth/thirdLogin/index";
    //修改用户信息
    public static final String UPDATE_USER_INFO = "/ucenter/user/updateUserInfo";
    //获取图片上传token
    public static final String GET_IMAGE_UPLOAD_TOKEN = "/common/uploadImage/getImageUploadToken";
    //获取相册上传token
    public static final String UPLOAD_ALBUM_TOKEN = "/dynamic/photo/uploadAlbumToken";
    //设置密码
    public static final String SET_PWD = "/oAuth/userVerify/setPWD";
    //修改密码
    public static final String CHANGE_PWD = "/oAuth/userVerify/changePWD";
    //上传图片
    public static final String UPLOAD_PHOTO = "/common/uploadImage/uploadPhoto";
    //获取用户信息
    public static final String GET_USER_INFO = "/ucenter/user/getUserInfo";
    //获取个人中心信息
    public static final String GET_CENTER_INFO = "/ucenter/user/getCenterInfo";
    //绑定手机号
    public static final String BINDING_MOBILE = "/ucenter/user/bindingMobile";
    //获取余额
    public static final String GET_BALANCE = "ucenter/user/getBalance";
    //获取新通知数量
    public static final String GET_NEW_NOTICE_COUNT = "/dynamic/notice/getNewNoticeCount";
    //创建订单
    public static final String CREATE_ORDER = "/mobile/pay/createOrder";
    //校验订单
    public static final String CHECK_ORDER = "/mobile/pay/checkOrder";
    //充值幸运奖励
    public static final String RECHARGE_LUCK_AWARD = "mobile/pay/rechargeLuckAward";
    //退出登陆
    public static final String LOGIN_OUT = "/oAuth/regLogin/loginOut";
}

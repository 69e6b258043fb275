/*
 * Defines the keys that event publishers and subscribers pass around, so both sides refer to an
 * event through the same field. The eventTopicN fields, roomLockStatusTopic and roomPasswordTopic
 * take their text from IdGenerator calls, which run in declaration order when the class
 * initializes. Every other field is a literal string or a copy of another field. Aliases built
 * from other fields hold the same text as their source, while lookalike names whose text differs,
 * even only by case, hold different keys. All fields are final and the class keeps no other state.
 */
package com.lanlanex.ubchat.common.utils.config;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;

/**
 * 统一管理事件订阅发送的唯一 Id
 */
public class EventTopics {



    /**
     * Reading any generated field first runs the whole static initializer, so all the IdGenerator
     * calls in this class happen together, in textual order, before the value comes back. Because
     * the text is produced at run time, these fields are not constant expressions: they cannot be
     * switch case labels and must be compared with equals against the field itself.
     */
    public static final String eventTopic1 = IdGenerator.generateShortId("ui");//刷新个人信息，重新获取用户缓存数据

    public static final String eventTopic2 = IdGenerator.generateShortId("ui");//获取个人信息计数

    /**
     * Passes "task" where its neighbours pass "ui"; that argument is the only difference in how it
     * is made. Both ends of this event must read this field rather than repeat the IdGenerator
     * call.
     */
    public static final String eventTopic3 = IdGenerator.generateShortId("task");//点击邀请圈内用户

    public static final String eventTopic4 = IdGenerator.generateShortId("ui");//礼物信息

    public static final String eventTopic5 = IdGenerator.generateShortId("ui");//点击静音

    public static final String eventTopic6 = IdGenerator.generateShortId("ui");//等待观众加入中

    public static final String eventTopic7 = IdGenerator.generateShortId("ui");//更新数据

    public static final String eventTopic8 = IdGenerator.generateShortId("ui");//第三页编辑页数据

    public static final String eventTopic9 = IdGenerator.generateShortId("ui");//第四页首页内容

    /**
     * Uses the generateShortId overload without an argument. eventTopic10 and eventTopic11 come
     * from two separate calls and are two separate fields, so nothing here ties one to the other.
     */
    public static final String eventTopic10 = IdGenerator.generateShortId();//礼物
    public static final String eventTopic11 = IdGenerator.generateShortId();//守护

    public static final String eventTopic12 = IdGenerator.generateShortId("ui");//滑动到排行榜
    public static final String eventTopic13 = IdGenerator.generateShortId("ui");//滑动到底部
    public static final String eventTopic14 = IdGenerator.generateShortId("ui");//刷新数据

    public static final String eventTopic15 = IdGenerator.generateShortId("ui");//点赞
    public static final String eventTopic16 = IdGenerator.generateShortId("ui");//评论
    public static final String eventTopic17 = IdGenerator.generateShortId("ui");//取消点赞

    /**
     * Carries the same comment as eventTopic15 but is its own field with its own IdGenerator call,
     * so nothing in this class links code on eventTopic15 to this field. The same holds for
     * eventTopic19 and eventTopic17.
     */
    public static final String eventTopic18 = IdGenerator.generateShortId("ui");//点赞
    public static final String eventTopic19 = IdGenerator.generateShortId("ui");//取消点赞
    public static final String eventTopic20 = IdGenerator.generateShortId("ui");//跳转评论
    public static final String eventTopic21 = IdGenerator.generateShortId("ui");//跳转动态@人
    public static final String eventTopic22 = IdGenerator.generateShortId("ui");//更新动态首页数据【关注，取消关注 等】


    /**
     * These two pass "chat" as the IdGenerator argument, the only change from the surrounding "ui"
     * fields.
     */
    public static final String eventTopic23 = IdGenerator.generateShortId("chat");//消息
    public static final String eventTopic24 = IdGenerator.generateShortId("chat");//IM登录成功

    public static final String eventTopic25 = IdGenerator.generateShortId("ui");//finishAll page

    public static final String eventTopic26 = IdGenerator.generateShortId("ui");//恋人请求
    public static final String eventTopic27 = IdGenerator.generateShortId("ui");//取消

    public static final String eventTopic28 = IdGenerator.generateShortId("ui");//已读（清除）
    public static final String eventTopic29 = IdGenerator.generateShortId("ui");//同意
    public static final String eventTopic30 = IdGenerator.generateShortId("ui");//拒绝
    public static final String eventTopic31 = IdGenerator.generateShortId("ui");//跳转对话
    public static final String eventTopic32 = IdGenerator.generateShortId("ui");//点赞
    public static final String eventTopic33 = IdGenerator.generateShortId("ui");//取消点赞
    public static final String eventTopic34 = IdGenerator.generateShortId("ui");//跳转订单详情
    public static final String eventTopic35 = IdGenerator.generateShortId("ui");//消息用户订单
    public static final String eventTopic36 = IdGenerator.generateShortId("ui");//消息用户取消接单
    public static final String eventTopic37 = IdGenerator.generateShortId("ui");//消息用户新订单

    public static final String eventTopic38= IdGenerator.generateShortId("ui");//个人信息关联到恋人【用于删除别人的位置】
    public static final String eventTopic39= IdGenerator.generateShortId("ui");//个人信息解除关联【用于恢复删除的位置】

    public static final String eventTopic40= IdGenerator.generateShortId("ui");//恋人列表 点击item
    public static final String eventTopic41= IdGenerator.generateShortId("ui");//恋人列表 搜索

    /**
     * From here several fields use the argument-free generateShortId again, mixed with prefixed
     * calls further down. The overload that builds a field is fixed at this point, and callers
     * only ever see the stored result.
     */
    public static final String eventTopic42= IdGenerator.generateShortId();//点击恋人tab
    public static final String eventTopic43= IdGenerator.generateShortId();//点击验证tab
    public static final String eventTopic44= IdGenerator.generateShortId();//点击打招呼
    public static final String eventTopic45= IdGenerator.generateShortId();//点击点赞
    public static final String eventTopic46= IdGenerator.generateShortId();//编辑墙
    public static final String eventTopic47= IdGenerator.generateShortId();//点击查看
    public static final String eventTopic48= IdGenerator.generateShortId();//更新订单信息
    public static final String eventTopic49= IdGenerator.generateShortId();//消息接收到新订单
    public static final String eventTopic50= IdGenerator.generateShortId();//消息取消订单
    public static final String eventTopic51= IdGenerator.generateShortId();//消息接受用户订单
    public static final String eventTopic52= IdGenerator.generateShortId();//派对房显示VIP
    public static final String eventTopic53= IdGenerator.generateShortId("ui");//发起约会或派对成功，计数并跳转到约会成功页面

    public static final String eventTopic54= IdGenerator.generateShortId();//派对房显示点击invite
    public static final String eventTopic55= IdGenerator.generateShortId("ui");//选择混战模式
    public static final String eventTopic56= IdGenerator.generateShortId("ui");//选择团队模式
    public static final String eventTopic57= IdGenerator.generateShortId("ui");//新手demo 跳转app
    public static final String eventTopic58= IdGenerator.generateShortId("ui");//第一次连接IM 刷新订单数据
    public static final String eventTopic59= IdGenerator.generateShortId("ui");//派对房显示新建话题的按钮
    public static final String eventTopic60= IdGenerator.generateShortId("ui");//语音房 创建话题
    public static final String eventTopic61= IdGenerator.generateShortId();//退订更新恋人状态

    public static final String eventTopic62= IdGenerator.generateShortId("ui");//派对和约会预告信息
    public static final String eventTopic63= IdGenerator.generateShortId("ui");//预告开播信息IM刷新
    public static final String eventTopic64= IdGenerator.generateShortId("ui");//别人回复我的预告信息
    public static final String eventTopic65= IdGenerator.generateShortId("ui");//预告信息订单后更新

    /**
     * Switches to IdGenerator.generateId, a different method from generateShortId, for most of the
     * remaining generated fields. The method chosen here decides the stored text, so swapping one
     * for the other changes the key that every user of the field sees.
     */
    public static final String eventTopic66= IdGenerator.generateId();//新建房间点击invite
    public static final String eventTopic67= IdGenerator.generateId();//改变麦位
    public static final String eventTopic68= IdGenerator.generateId();//新人派对 语音房移麦
    public static final String eventTopic69= IdGenerator.generateId();//新建房间 中邀请好友VIP
    public static final String eventTopic70= IdGenerator.generateId();//我再派对房时，被对方拉入，我主动离房，在IM回调update
    /**
     * Has the same comment as eventTopic70 but is built by its own generateId call. Publishers and
     * subscribers must agree on which of the two fields they use, since this class links them in
     * no way.
     */
    public static final String eventTopic71= IdGenerator.generateId();//我再派对房时，被对方拉入，我主动离房，在IM回调update
    public static final String eventTopic72= IdGenerator.generateId();//关闭派对、约会房间
    public static final String eventTopic73= IdGenerator.generateId();//座位多了以后调整其他音频优先级相同  // 注销，调大..优先级
    public static final String eventTopic74= IdGenerator.generateId();//座位多了以后调整其他音频优先级相同  // 注销，调小..优先级

    public static final String eventTopic75= IdGenerator.generateId();//清空语音房
    public static final String eventTopic76= IdGenerator.generateId();//加人起麦
    public static final String eventTopic77= IdGenerator.generateId();//头像阴影背景boss请求
    public static final String eventTopic78= IdGenerator.generateId();//语音房boss请求调整为上麦
    public static final String eventTopic79 = IdGenerator.generateId();//语音房boss 拒绝连麦


    /**
     * eventTopic80 and eventTopic81 repeat the comment of eventTopic70 and eventTopic71, yet they
     * are four distinct fields, each filled by its own call.
     */
    public static final String eventTopic80= IdGenerator.generateId();//我再派对房时，被对方拉入，我主动离房，在IM回调update
    public static final String eventTopic81= IdGenerator.generateId();//我再派对房时，被对方拉入，我主动离房，在IM回调update

    public static final String eventTopic82= IdGenerator.generateId();//刷新坐骑和头像
    public static final String eventTopic83= IdGenerator.generateId();//刷新mi其他在的动态
    public static final String eventTopic84= IdGenerator.generateId();//刷新mi其他退的动态
    public static final String eventTopic85= IdGenerator.generateId();//刷新mi其他退的动态
    public static final String eventTopic86= IdGenerator.generateId();//刷新钱包
    public static final String eventTopic87= IdGenerator.generateId();//任务退出

    /**
     * SWITCH_MAIN_TAB further down copies this value, so the two names carry one key; editing this
     * initializer changes both.
     */
    public static final String eventTopic88= IdGenerator.generateId();//预告新建回复我
    public static final String eventTopic89= IdGenerator.generateId();//公屏消息
    public static final String eventTopic90= IdGenerator.generateId();//公屏消息
    public static final String eventTopic91= IdGenerator.generateId();//消息进入groubing
    public static final String eventTopic92= IdGenerator.generateId();//别人回复我的消息

    public static final String eventTopic93= IdGenerator.generateId();//预告加入人数
    public static final String eventTopic94= IdGenerator.generateId();//预告示范人数

    public static final String eventTopic95= IdGenerator.generateId();//离开麦位，静麦
    public static final String eventTopic96= IdGenerator.generateId();//上麦  去静麦，起麦

    public static final String eventTopic98= IdGenerator.generateId();//移除指定用户的指定文本消息
    public static final String eventTopic99= IdGenerator.generateId();//公屏消息中礼物动画
    public static final String eventTopic100= IdGenerator.generateId();//提示任务信息
    public static final String eventTopic101= IdGenerator.generateId();//提示任务信息
    public static final String eventTopic102= IdGenerator.generateId();//派对房显示VIP
    public static final String eventTopic103= IdGenerator.generateId();//财富等级升级
    public static final String eventTopic104= IdGenerator.generateId();//抱上麦位
    public static final String eventTopic105= IdGenerator.generateId();//移麦
    public static final String eventTopic106= IdGenerator.generateId();//无麦位

    public static final String eventTopic107= IdGenerator.generateId();
    public static final String eventTopic108= IdGenerator.generateId();
    public static final String eventTopic109= IdGenerator.generateId();//礼物呼叫

    public static final String eventTopic110= IdGenerator.generateId();//公屏消息
    public static final String eventTopic111= IdGenerator.generateId();//消息进入groubing
    public static final String eventTopic112= IdGenerator.generateId();//直播关闭
    public static final String eventTopic113= IdGenerator.generateId();//进入后台
    public static final String eventTopic114= IdGenerator.generateId();//返回前台
    public static final String eventTopic115= IdGenerator.generateId();//自动显示排行

    public static final String eventTopic116= IdGenerator.generateId();//boss移麦取消全麦
    public static final String eventTopic117= IdGenerator.generateId();//刷新黑名单
    public static final String eventTopic118= IdGenerator.generateId();//恋人开播监听
    public static final String eventTopic119= IdGenerator.generateId();//刷新黑名单2

    public static final String eventTopic120= IdGenerator.generateId();//取关 点赞 回调刷新
    public static final String eventTopic121= IdGenerator.generateId();//因为越界锁死弹框处理
    public static final String eventTopic122= IdGenerator.generateId();//带null类型通知调用数据
    public static final String eventTopic123= IdGenerator.generateId();
    public static final String eventTopic124= IdGenerator.generateId();//移除全屏公聊消息
    public static final String eventTopic125= IdGenerator.generateId();//通知刷新随主播tab

    public static final String eventTopic126= IdGenerator.generateId();//进房邀麦
    public static final String eventTopic127= IdGenerator.generateId();//房间公告更新消息
    public static final String eventTopic128= IdGenerator.generateId();//房间公告更新消息
    public static final String eventTopic129= IdGenerator.generateId();//上麦  无麦位
    public static final String eventTopic130= IdGenerator.generateId();//进入房间
    public static final String eventTopic131= IdGenerator.generateId();

    public static final String eventTopic132= IdGenerator.generateId();
    public static final String eventTopic133= IdGenerator.generateId();

    public static final String eventTopic134= IdGenerator.generateId();//刷新黑名单2
    public static final String eventTopic135= IdGenerator.generateId();//邀请跳转拉人
    public static final String eventTopic136= IdGenerator.generateId();//是否开启申请boss连麦

    public static final String eventTopic137= IdGenerator.generateId();//无麦情况下观众锁麦状态更新
    public static final String eventTopic138= IdGenerator.generateId();//顶麦消息
    public static final String eventTopic139= IdGenerator.generateId();//房间消息免打扰
    public static final String eventTopic140= IdGenerator.generateId();//跳转邀请别人
    public static final String eventTopic141= IdGenerator.generateId();//跳转邀请别人
    public static final String eventTopic142= IdGenerator.generateId();//换肤
    public static final String eventTopic143= IdGenerator.generateId();//公会房间提示
    public static final String eventTopic144= IdGenerator.generateId();//公聊飞屏
    public static final String eventTopic145= IdGenerator.generateId();//直播间红包概率
    public static final String eventTopic146= IdGenerator.generateId();//含有check信息的直播间红包概率

    public static final String eventTopic147= IdGenerator.generateId();//进入房间领取红包
    public static final String eventTopic148= IdGenerator.generateId(); //开启红包
    public static final String eventTopic149= IdGenerator.generateId();//级别大于等于30显示发红包
    public static final String eventTopic150= IdGenerator.generateId();//刷新红包分数等级
    public static final String eventTopic151= IdGenerator.generateId();//feathure刷新话题行为
    public static final String eventTopic152= IdGenerator.generateId();//禁言
    public static final String eventTopic153= IdGenerator.generateId();//获取奖品信息
    public static final String eventTopic154= IdGenerator.generateId();//禁言后撤回入场消息
    public static final String eventTopic155= IdGenerator.generateId();


    public static final String eventTopic156= IdGenerator.generateId();//添加奖品通知
    public static final String eventTopic157= IdGenerator.generateId();//领取奖品
    public static final String eventTopic158= IdGenerator.generateId();//奖品列表没数据
    public static final String eventTopic159= IdGenerator.generateId();
    public static final String eventTopic160= IdGenerator.generateId();//领取奖品成功
    public static final String eventTopic161= IdGenerator.generateId();//抽奖星球要钥匙
    public static final String eventTopic162= IdGenerator.generateId();//清楚奖品
    public static final String eventTopic163= IdGenerator.generateId();//回复我可以显示奖品数量
    public static final String eventTopic164= IdGenerator.generateId();//删除消息
    public static final String eventTopic165= IdGenerator.generateId();//入场提示动画
    public static final String eventTopic166= IdGenerator.generateId();
    public static final String eventTopic167= IdGenerator.generateId();

    /**
     * Passes "UI" in upper case, unlike the "ui" used with generateShortId above, so both the
     * method and the argument differ from those fields.
     */
    public static final String eventTopic168= IdGenerator.generateId("UI");//世界话题显示人物头像

    public static final String eventTopic169= IdGenerator.generateId("UI");//feathure会话列表进入会话

    /**
     * Returns to generateShortId("ui"), the same call as eventTopic1, yet it is a separate field
     * filled by a separate call.
     */
    public static final String eventTopic170= IdGenerator.generateShortId("ui");//语音房结束页数据通讯

    public static final String eventTopic171= IdGenerator.generateShortId("room");//邀请页有问答行为更新

    /**
     * The last generated eventTopicN field; it passes a longer descriptive argument to generateId.
     */
    public static final String eventTopic172= IdGenerator.generateId("jump_room_web_page");//直播页面跳转到房间时，页面销毁

    /**
     * From here most fields hold plain literals. Each such field is a constant variable, so it may
     * be a switch case label. Reading only these fields does not run the static initializer or any
     * IdGenerator call.
     */
    public static final String APPLY_MIC_FAILED = "APPLY_MIC_FAILED";

    /**
     * "BALANCE_CHANGED", balanceChanged and balanceChangedEvent look alike but hold different
     * text, so each is a different key from the other two.
     */
    public static final String BALANCE_CHANGED = "BALANCE_CHANGED";

    public static final String BIND_PHONE_SUCCESS = "BIND_PHONE_SUCCESS";

    public static final String CALL_REQUEST_FAILED = "CALL_REQUEST_FAILED";

    public static final String CAR_PREVIEW = "CAR_PREVIEW";

    public static final String CHECK_CHAT_RESULT = "CHECK_CHAT_RESULT";

    public static final String CLOSE_DIALOG_AND_REFRESH = "CLOSE_DIALOG_AND_REFRESH";

    /**
     * DYNAMIC_DETAIL_CHANGED, KEY_DYNAMIC_DETAIL_CHANGED and DYNAMIC_DETAIL_UPDATED are three
     * different keys, and nothing here maps one to another.
     */
    public static final String DYNAMIC_DELETED = "DYNAMIC_DELETED";

    public static final String DYNAMIC_DETAIL_CHANGED = "DYNAMIC_DETAIL_CHANGED";

    public static final String DYNAMIC_PRAISED = "DYNAMIC_PRAISED";

    public static final String DYNAMIC_UPDATED = "DYNAMIC_UPDATED";

    /**
     * Copies closeRoomEvent, which is declared further down, so both hold the text
     * "closeRoomEvent". The qualified name EventTopics.closeRoomEvent is what lets this forward
     * reference compile; a simple name would be an illegal forward reference. It reads the right
     * value because closeRoomEvent is a constant variable, which also makes EXIT_ROOM one.
     */
    public static final String EXIT_ROOM = EventTopics.closeRoomEvent;

    public static final String FAST_MATCH_TOKEN = "FAST_MATCH_TOKEN";

    public static final String FOLLOWER_DYNAMIC_COUNT = "FOLLOWER_DYNAMIC_COUNT";

    public static final String GOLD_CHANGED = "GOLD_CHANGED";

    public static final String KEY_ADVERTISE_LIST = "KEY_ADVERTISE_LIST";

    public static final String MAIN_TAB_UNREAD_NUMBER = "MAIN_TAB_UNREAD_NUMBER";

    /**
     * Follows the same forward-reference pattern as EXIT_ROOM. It holds the text of
     * collapseRoomEvent, so both names carry one key, and it only works because that field is
     * initialized from a literal.
     */
    public static final String MASK_GIFT_EFFECT = EventTopics.collapseRoomEvent;

    /**
     * NO_DISTURB_SETTING, KEY_NO_DISTURB_SETTING and noDisturbSetting are three separate keys
     * despite the similar names.
     */
    public static final String NO_DISTURB_SETTING = "NO_DISTURB_SETTING";

    public static final String ONE_CHARGE_GAIN = "ONE_CHARGE_GAIN";

    public static final String OPEN_ROOM = "OPEN_ROOM";

    public static final String OPEN_VIDEO_CALL = "OPEN_VIDEO_CALL";

    public static final String OUTER_PAGE_CHANGED = "OUTER_PAGE_CHANGED";

    public static final String PREVIEW_DRESS = "PREVIEW_DRESS";

    public static final String PRIVACY_SETTING = "PRIVACY_SETTING";

    /**
     * RELATION_PAGE_CLOSE and RELATION_PAGE_CLOSED differ by one letter and are two different
     * keys.
     */
    public static final String RELATION_PAGE_CLOSE = "RELATION_PAGE_CLOSE";

    public static final String RELATION_PAGE_CLOSED = "RELATION_PAGE_CLOSED";

    public static final String ROOM_LIFT_CLICK = "ROOM_LIFT_CLICK";

    public static final String SCROLL_TO_TOP = "SCROLL_TO_TOP";

    /**
     * KEY_SCROLL_TOP_AND_REFRESH and PUBLISH_DYNAMIC_SUCCESS both copy this value, so all three
     * names carry the same key and changing this literal moves all of them. scrollTopRefresh and
     * scrollToTopRefresh remain different keys.
     */
    public static final String SCROLL_TO_TOP_REFRESH = "SCROLL_TO_TOP_REFRESH";

    public static final String SCROLL_TO_TOP_RELOAD = "SCROLL_TO_TOP_RELOAD";

    public static final String SIGN_WINDOW_LOADED = "SIGN_WINDOW_LOADED";

    public static final String TUIKIT_LOGOUT = "TUIKIT_LOGOUT";

    public static final String UNREAD_MESSAGE_COUNT = "UNREAD_MESSAGE_COUNT";

    public static final String UPDATE_ROOM_INFO = "UPDATE_ROOM_INFO";

    /**
     * String comparison is case-sensitive, so "USER_INFO" here and "userInfo" further down are
     * different keys.
     */
    public static final String USER_INFO = "USER_INFO";

    public static final String USER_INFO_CHANGED = "USER_INFO_CHANGED";

    public static final String USER_INFO_REFRESH = "USER_INFO_REFRESH";

    public static final String YOUNG_MODE_OPEN_RESULT = "YOUNG_MODE_OPEN_RESULT";

    public static final String advertiseListEvent = "advertiseListEvent";

    public static final String balanceChanged = "balanceChanged";

    public static final String bindPhoneSuccess = "bindPhoneSuccess";

    public static final String carResourceLoaded = "carResourceLoaded";

    public static final String chooseRecommendRoomTopic = "chooseRecommendRoomTopic";

    public static final String chooseYoungBoyTopic = "chooseYoungBoyTopic";

    public static final String clearAllMessages = "clearAllMessages";

    public static final String closeLoginPageEvent = "closeLoginPageEvent";

    /**
     * EXIT_ROOM copies this text, so this field must stay a literal. If it became a computed
     * value, the earlier qualified reference would read null during initialization.
     */
    public static final String closeRoomEvent = "closeRoomEvent";

    /**
     * MASK_GIFT_EFFECT copies this text and depends on it staying a literal, for the same reason
     * as closeRoomEvent.
     */
    public static final String collapseRoomEvent = "collapseRoomEvent";

    public static final String dressBuyDialogDismiss = "dressBuyDialogDismiss";

    public static final String dressCheckReset = "dressCheckReset";

    public static final String dressStoreRecommend = "dressStoreRecommend";

    public static final String dressStoreRefresh = "dressStoreRefresh";

    public static final String enterRoomEvent = "enterRoomEvent";

    /**
     * A literal despite its eventTopic prefix; its text is fixed and unrelated to the generated
     * eventTopicN values.
     */
    public static final String eventTopicRefresh = "eventTopicRefresh";

    public static final String finishThirdLoginEvent = "finishThirdLoginEvent";

    public static final String floatPermissionEvent = "floatPermissionEvent";

    public static final String floatRoomEvent = "floatRoomEvent";

    public static final String followListChanged = "followListChanged";

    public static final String giftAllLabel = "giftAllLabel";

    /**
     * The stored text is "giftConfigTopic", not the field name. CLOSE_YOUNG_MODE_RESULT copies it,
     * so the two names carry one key, and any other use of the literal "giftConfigTopic" would
     * share that key too.
     */
    public static final String youngPwdCheckTopic = "giftConfigTopic";

    public static final String giftSent = "giftSent";

    /**
     * Holds "giftStatusTopic"; the key is this text, which does not follow the field name.
     */
    public static final String youngModeSetTopic = "giftStatusTopic";

    public static final String isForceIntoRoomTopic = "isForceIntoRoomTopic";

    public static final String jumpRoomTopic = "jumpRoomTopic";

    public static final String messageHomeTabSelected = "messageHomeTabSelected";

    public static final String messageTabVisible = "messageTabVisible";

    public static final String mineRefresh = "mineRefresh";

    public static final String oneKeyInitResult = "oneKeyInitResult";

    public static final String onlineCheckFailed = "onlineCheckFailed";

    public static final String onlineCheckSuccess = "onlineCheckSuccess";

    public static final String openWechat = "openWechat";

    public static final String payAmountChanged = "payAmountChanged";

    public static final String readAllMessages = "readAllMessages";

    public static final String refreshFlowInfo = "refreshFlowInfo";

    public static final String refreshSettingsEvent = "refreshSettingsEvent";

    /**
     * A literal key, separate from roomLockStatusTopic below, whose text is generated at run time.
     */
    public static final String roomLockStatus = "roomLockStatus";

    // the lock status and password answers that MainTabActivity observes
    public static final String roomLockStatusTopic = IdGenerator.generateId();

    /**
     * Generated at class initialization like the eventTopicN fields even though it sits among
     * literals, so it is not a constant and reading it runs the static initializer.
     */
    public static final String roomPasswordTopic = IdGenerator.generateId();

    public static final String roomSwitchedTopic = "roomSwitchedTopic";

    /**
     * scrollTopRefresh, scrollToTopRefresh and SCROLL_TO_TOP_REFRESH hold three different texts
     * and so are three keys.
     */
    public static final String scrollTopRefresh = "scrollTopRefresh";

    public static final String searchRoomRecommend = "searchRoomRecommend";

    public static final String sharePlatformEvent = "sharePlatformEvent";

    public static final String shareResultEvent = "shareResultEvent";

    public static final String showFansExplain = "showFansExplain";

    public static final String showRedPackRecords = "showRedPackRecords";

    public static final String splashReadyEvent = "splashReadyEvent";

    public static final String switchToMessageTab = "switchToMessageTab";

    public static final String updateCloseMainTab = "updateCloseMainTab";

    public static final String updateSettingsTopic = "updateSettingsTopic";

    public static final String userGiftWallNew = "userGiftWallNew";

    public static final String userInfo = "userInfo";

    /**
     * userInfoChangedEvent, userInfoChanged and USER_INFO_CHANGED are three different keys.
     */
    public static final String userInfoChangedEvent = "userInfoChangedEvent";

    public static final String userSoundTopic = "userSoundTopic";

    public static final String youngModeCloseResult = "youngModeCloseResult";

    /**
     * BLACK_STATUS_EVENT and BLACKLIST_CHANGED are separate keys with separate text.
     */
    public static final String BLACK_STATUS_EVENT = "BLACK_STATUS_EVENT";

    public static final String DYNAMIC_DETAIL_UPDATED = "DYNAMIC_DETAIL_UPDATED";

    public static final String DYNAMIC_LIST_REFRESH = "DYNAMIC_LIST_REFRESH";

    public static final String DYNAMIC_LIST_RELOAD = "DYNAMIC_LIST_RELOAD";

    public static final String DYNAMIC_LIST_UPDATE = "DYNAMIC_LIST_UPDATE";

    public static final String BLACKLIST_CHANGED = "BLACKLIST_CHANGED";

    /**
     * Copies youngPwdCheckTopic, which is declared earlier, so it holds "giftConfigTopic" and
     * shares that key. The simple-name reference compiles because the source field comes first.
     */
    public static final String CLOSE_YOUNG_MODE_RESULT = youngPwdCheckTopic;

    public static final String FOLLOW_CHANGED = "FOLLOW_CHANGED";

    public static final String UNFOLLOW_RESULT = "UNFOLLOW_RESULT";

    public static final String USER_BLOCKED = "USER_BLOCKED";

    public static final String USER_USE_JOIN_ROOM = "USER_USE_JOIN_ROOM";

    public static final String carAutoPlayJoinRoom = "carAutoPlayJoinRoom";

    public static final String dynamicClosed = "dynamicClosed";

    public static final String dynamicRefresh = "dynamicRefresh";

    public static final String giftResourceDownloaded = "giftResourceDownloaded";

    public static final String mineDressCarUpdated = "mineDressCarUpdated";

    public static final String FILTER_SEX_SELECTED = "FILTER_SEX_SELECTED";

    public static final String KEY_DYNAMIC_DETAIL_CHANGED = "KEY_DYNAMIC_DETAIL_CHANGED";

    public static final String KEY_DYNAMIC_PRAISED = "KEY_DYNAMIC_PRAISED";

    public static final String KEY_LIST_RELOAD = "KEY_LIST_RELOAD";

    public static final String KEY_NO_DISTURB_SETTING = "KEY_NO_DISTURB_SETTING";

    /**
     * An alias of SCROLL_TO_TOP_REFRESH with the same text, not a key of its own.
     */
    public static final String KEY_SCROLL_TOP_AND_REFRESH = SCROLL_TO_TOP_REFRESH;

    public static final String KEY_TAB_SCROLL_TOP = "KEY_TAB_SCROLL_TOP";

    public static final String LOCATION_SELECTED = "LOCATION_SELECTED";

    public static final String MISSION_CENTER_TITLE = "MISSION_CENTER_TITLE";

    /**
     * Another alias of SCROLL_TO_TOP_REFRESH, so sending under this name uses the same key as
     * KEY_SCROLL_TOP_AND_REFRESH and SCROLL_TO_TOP_REFRESH.
     */
    public static final String PUBLISH_DYNAMIC_SUCCESS = SCROLL_TO_TOP_REFRESH;

    public static final String RTC_REJOIN_SUCCESS = "RTC_REJOIN_SUCCESS";

    public static final String SQUARE_SCROLL_TOP = "SQUARE_SCROLL_TOP";

    /**
     * Copies the generated eventTopic88, so it is not a constant and cannot be a case label. It
     * must stay declared after eventTopic88, because static fields are assigned in textual order
     * and a qualified reference to a field not yet assigned would read null.
     */
    public static final String SWITCH_MAIN_TAB = eventTopic88;

    public static final String WALLET_MONEY_UPDATED = "WALLET_MONEY_UPDATED";

    public static final String balanceChangedEvent = "balanceChangedEvent";

    public static final String balanceCheck = "balanceCheck";

    public static final String burnMessageRead = "burnMessageRead";

    public static final String callErrorCode = "callErrorCode";

    public static final String cancelMicTimerEvent = "cancelMicTimerEvent";

    public static final String chatErrorCode = "chatErrorCode";

    public static final String chatHistoryCleared = "chatHistoryCleared";

    public static final String copyWechat = "copyWechat";

    /**
     * dynamicPraised, DYNAMIC_PRAISED and KEY_DYNAMIC_PRAISED are three different keys.
     */
    public static final String dynamicPraised = "dynamicPraised";

    public static final String embeddedUnreadCount = "embeddedUnreadCount";

    public static final String eventTopicHideSquareDot = "eventTopicHideSquareDot";

    public static final String eventTopicOpenPublish = "eventTopicOpenPublish";

    public static final String eventTopicSelectAddress = "eventTopicSelectAddress";

    public static final String eventTopicSquareDotCount = "eventTopicSquareDotCount";

    public static final String guideFollow = "guideFollow";

    public static final String hostRequestMic = "hostRequestMic";

    public static final String inputMessage = "inputMessage";

    public static final String inputText = "inputText";

    public static final String intimacyChanged = "intimacyChanged";

    public static final String lackBalance = "lackBalance";

    public static final String noDisturbSetting = "noDisturbSetting";

    public static final String playGift = "playGift";

    public static final String pollStateEvent = "pollStateEvent";

    public static final String privateChatEvent = "privateChatEvent";

    public static final String refreshDynamicList = "refreshDynamicList";

    public static final String reloadDynamicList = "reloadDynamicList";

    public static final String scrollToTopRefresh = "scrollToTopRefresh";

    public static final String showGiftDialog = "showGiftDialog";

    public static final String showGiftInfo = "showGiftInfo";

    public static final String toastMessage = "toastMessage";

    public static final String typingStatus = "typingStatus";

    /**
     * unreadCount, unreadCountEvent, UNREAD_MESSAGE_COUNT and embeddedUnreadCount each hold
     * different text, so they are four keys.
     */
    public static final String unreadCount = "unreadCount";

    public static final String unreadCountEvent = "unreadCountEvent";

    public static final String userInfoChanged = "userInfoChanged";

    public static final String wechatUnlock = "wechatUnlock";

    public static final String CONVERSATION_CHANGED = "CONVERSATION_CHANGED";

    public static final String callMessageClicked = "callMessageClicked";

    /**
     * PLAY_GIFT_EFFECT and playGift are different keys, and neither copies the other.
     */
    public static final String PLAY_GIFT_EFFECT = "PLAY_GIFT_EFFECT";
}

/*
 * Models a room's state for the current user: user and host identity, counts, gateway address and
 * port, video stream settings, red-pack and game switches, and nested entities for boxes,
 * rankings, games, sharing and a VIP seat. objectFromData builds an instance from a JSON string
 * with a default Gson. Gson writes fields directly by their declared names and skips the setters.
 * Most accessors only read or write one field. getIs_truelove, setIs_truelove and isIs_host2
 * instead reach the host status returned by MicStatusManager.getInstance(), so for them the answer
 * comes from state held outside this entity.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.BaseEntity;
import com.lanlanex.ubchat.common.data.model.GiftRankEntity;
import com.lanlanex.ubchat.common.umeng.ShareEntity;
import com.lanlanex.ubchat.common.widget.banner.live.BannerBean;
import com.lanlanex.ubchat.liveroom.data.model.chat.DrawCardEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GrabHatInfoBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ScufflePkBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;

import java.io.Serializable;
import java.util.List;

/**
 * 进入房间初始化参数
 */
public class RoomInfoEntity extends BaseEntity implements Serializable {
    /**
     * A public field, so any code can flip it without a setter. Gson also fills it from the key
     * isRoomSwitch, and false stays when that key is absent.
     */
    public boolean isRoomSwitch = false; //房间当前的开关
    /**
     * The two box entities are separate references, each null until parsed or set, so callers have
     * to check them one by one.
     */
    private ActiveBoxEntity active_temp_box;  //临时宝箱
    private ActiveBoxEntity active_box;   //native的宝箱

    /**
     * 红包打开背景 1,旧，2,新版
     */
    private int red_pack_background = 1;
    /**
     * 亲密度领取礼物时间 默认 -2
     * -2 默认前端隐藏
     * -1  没有权限
     * 0 以上 已经领取，并提示多少秒后领取
     */
    private int gift_bag_time = -2;

    private int uid;
    private int user_count;
    private int fans_count;
    private int artist_uid;
    private int credit_level;
    private String nickname;
    private String headimage;
    private int rid;
    private int status;
    //主播标志 0：主播<br>，1：房管
    private int user_iden;
    //    本场直播的收费模式，0，非收费。1固定收费（入场费，只限本次直播）2按摩秒收费（观众按房间设置价格付费即可，与官方聊天间分割比率）3，脱单PK模式设置为''
    private int room_type;
    /**
     * The counts above are int fields, so a JSON number beyond the int range fails to parse into
     * them, while this long field holds values up to 2^63-1.
     */
    private long hot_price;
    private String open_time;
    //判断观众是否是当前房间的娱乐嘉宾(任务开启答题) 0，未关注 1，已关注
    private boolean is_follow;
//    判断用户是否被禁言，0，未被禁言 1，被禁言

    private int is_black;
    //判断用户是否被踢出房间 true 是被踢出了房间 是禁言 false
    private boolean is_banspeek;
    //根据uid 是否匹配房间 主播 0，否 1，是
    private int is_manager;
    //1：房主；0：嘉宾
    private boolean is_host;
    //房间体验卷
    private String room_token;
    //gateway 服务器的ip地址
    private String g_ip;
    //gateway 服务器的端口
    private int g_port;
    //视频云的名字，主要是用于展示更新结构之后房间内 右上角的提示
    private String video_line;
    //视频云直播域名
    private String video_domain;
    //视频云直播码
    private String video_flow;
    //视频云推流端口
    private String video_port;
    //话题
    private String topic_title;
    private String topic_content;
    //agoia声音token
    private String agoia_token;
    /**
     * Because the class implements Serializable, Java serialization of an instance works only if
     * this object, the list elements and the other nested entities are serializable too, or are
     * null.
     */
    private ShareEntity share;
    private String m_s;
    //房主的用户ID
    private String roomowner_uid;
    //是否真爱 0 非真爱 1真爱
    private int is_truelove;
    //真爱搓背
    private String truelove_brage;
    //真爱等级
    private int truelove_level;
    //是否守护
    private int is_guard;
    //等级
    private int guard_level;
    //守护gid
    private int guard_gid;
    //    1：则说明禁言不允许上麦。2,则说明要涩涩了不允许上麦
    private int allow_mic;
    //    房间狼头 0为普通房间，2为PK房间，3为狼人杀房间
    private int chat_type;
    private int luckGame;
    private long lucktime;
    private int isLock;//参与游戏的《抱枕星球》的lobby状态
    private long endtime;//数据球结束时间
    private long gameType;
    private int isLock2;//参与游戏的《cp游戏》的lobby状态
    //    游戏列表是否开放 0：关闭  1：开放
    private int game_switch;

    // 是否开放游戏 默认0：关闭  1：开放
    private int game_switch_level;

    // 是否有红包活动
    private boolean is_have_redpack;
    //除去游戏 判断交友bar的数据是否需要在房间内，如果是1 代表不在房间内，服务器处理掉，仅仅用来做开关
    private int chaosBattleIsShow;

    //是否有新的红包
    private boolean new_red_pack;
    //是否所有红包都已领取，true 有新的未领取的红包 false 全部领取
    private boolean have_red;
    //活动列表
    private List<BannerBean> activity;
    //房间内贡献榜
    private List<GiftRankEntity> ct_sg_rank;
    //新游戏上线协议
    private GrabHatInfoBodyEntity gameInfo;
    private ScufflePkBodyEntity chaosBattleInfo;
    private DrawCardEntity drawCardEntity;
    /// 判断所有游戏的id
    private int gameId = 0;
    /// 判断是否建立了游戏房间，默认:false 没有游戏族 true 建立了游戏族
    private boolean isBuildRoom;
    /// 判断是否建立了游戏房间之后，是否打开的游戏房
    private boolean isStartGame;
    /// 判断是否签到成功
    private int isSigned;

    /**
     * 游戏结算报告身份
     * 0：房间所有人，1：主播（使用该字段的拿直接判断此字段）
     */
    private String identity;

    // 房间短ID
    private int short_rid;
    // vip位
    private RoomVipSeatEntity vipInfo;

    public ActiveBoxEntity getActive_temp_box() {
        return active_temp_box;
    }

    public void setActive_temp_box(ActiveBoxEntity active_temp_box) {
        this.active_temp_box = active_temp_box;
    }

    public ActiveBoxEntity getActive_box() {
        return active_box;
    }

    public void setActive_box(ActiveBoxEntity active_box) {
        this.active_box = active_box;
    }

    /**
     * 获取红包背景
     */
    public int getRed_pack_background() {
        // Returns 1 unless a setter or the parsed JSON gave another value. The class declares no
        // constructor, so Gson uses the implicit one, and field initial values survive for keys
        // the JSON omits.
        return red_pack_background;
    }

    public void setRed_pack_background(int red_pack_background) {
        this.red_pack_background = red_pack_background;
    }

    public int getGift_bag_time() {
        // Starts at -2 by the same rule, so a room whose JSON lacks gift_bag_time reports -2 here.
        // Any value 0 or above passes through unchanged.
        return gift_bag_time;
    }

    public void setGift_bag_time(int gift_bag_time) {
        this.gift_bag_time = gift_bag_time;
    }

    public boolean isHave_red() {
        return have_red;
    }

    public void setHave_red(boolean have_red) {
        this.have_red = have_red;
    }

    public int getGame_switch() {
        return game_switch;
    }

    public void setGame_switch(int game_switch) {
        this.game_switch = game_switch;
    }

    public int getGame_switch_level() {
        return game_switch_level;
    }

    public void setGame_switch_level(int game_switch_level) {
        this.game_switch_level = game_switch_level;
    }

    public int getChaosBattleIsShow() {
        return chaosBattleIsShow;
    }

    public void setChaosBattleIsShow(int chaosBattleIsShow) {
        this.chaosBattleIsShow = chaosBattleIsShow;
    }

    public boolean isIs_have_redpack() {
        return is_have_redpack;
    }

    public void setIs_have_redpack(boolean is_have_redpack) {
        this.is_have_redpack = is_have_redpack;
    }

    public int getIsLock2() {
        return isLock2;
    }

    public void setIsLock2(int isLock2) {
        this.isLock2 = isLock2;
    }

    public long getGameType() {
        return gameType;
    }

    public void setGameType(long gameType) {
        this.gameType = gameType;
    }

    /**
     * Returns the stored list itself, or null when the key was absent from the JSON.
     */
    public List<GiftRankEntity> getCt_sg_rank() {
        return ct_sg_rank;
    }

    public void setCt_sg_rank(List<GiftRankEntity> ct_sg_rank) {
        this.ct_sg_rank = ct_sg_rank;
    }

    public long getEndtime() {
        return endtime;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public long getLucktime() {
        return lucktime;
    }

    public void setLucktime(long lucktime) {
        this.lucktime = lucktime;
    }

    public int getLuckGame() {
        return luckGame;
    }

    public void setLuckGame(int luckGame) {
        this.luckGame = luckGame;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public int getAllow_mic() {
        return allow_mic;
    }

    public void setAllow_mic(int allow_mic) {
        this.allow_mic = allow_mic;
    }

    public ScufflePkBodyEntity getChaosBattleInfo() {
        return chaosBattleInfo;
    }

    public void setChaosBattleInfo(ScufflePkBodyEntity chaosBattleInfo) {
        this.chaosBattleInfo = chaosBattleInfo;
    }

    public DrawCardEntity getDrawCardEntity() {
        return drawCardEntity;
    }

    public void setDrawCardEntity(DrawCardEntity drawCardEntity) {
        this.drawCardEntity = drawCardEntity;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    /**
     * True only when isSigned is exactly 1. The class has no setter for isSigned, so its value
     * comes only from a parsed isSigned key or stays 0, which reads as false.
     */
    public boolean isSingedHost() {
        return isSigned == 1;
    }

    public boolean isStartGame() {
        return isStartGame;
    }

    /**
     * The assignment works without this. only because the parameter is named startGame and does
     * not shadow the field. Renaming the parameter to isStartGame would make the line assign the
     * parameter to itself and leave the field untouched.
     */
    public void setStartGame(boolean startGame) {
        isStartGame = startGame;
    }

    public boolean isBuildRoom() {
        return isBuildRoom;
    }

    /**
     * Same rule as setStartGame: the parameter name buildRoom keeps the bare assignment aimed at
     * the field.
     */
    public void setBuildRoom(boolean buildRoom) {
        isBuildRoom = buildRoom;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getShort_rid() {
        return short_rid;
    }

    public void setShort_rid(int short_rid) {
        this.short_rid = short_rid;
    }

    public GrabHatInfoBodyEntity getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GrabHatInfoBodyEntity gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * Returns 0 when neither the JSON nor a setter supplied a value, because the field is
     * initialised to 0.
     */
    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * Ignores the is_truelove field and answers from the host status held by MicStatusManager,
     * mapping true to 1 and false to 0. A value parsed from JSON lands only in the private field,
     * because Gson skips setters, and only toString reads that field.
     */
    public int getIs_truelove() {
        return MicStatusManager.getInstance().getHostStatus().isTrueLove() ? 1 : 0;
    }

    public void setIs_truelove(int is_truelove) {
        // Writes to the host status, not to the field, and turns the int into a boolean: only 1
        // gives true. So setIs_truelove(2) followed by getIs_truelove() returns 0, and any other
        // reader of that host status sees the change.
        MicStatusManager.getInstance().getHostStatus().setTrueLove(is_truelove == 1);
    }

    public String getTruelove_brage() {
        return truelove_brage;
    }

    public void setTruelove_brage(String truelove_brage) {
        this.truelove_brage = truelove_brage;
    }

    public int getTruelove_level() {
        return truelove_level;
    }

    public void setTruelove_level(int truelove_level) {
        this.truelove_level = truelove_level;
    }

    public int getIs_guard() {
        return is_guard;
    }

    public void setIs_guard(int is_guard) {
        this.is_guard = is_guard;
    }

    public int getGuard_level() {
        return guard_level;
    }

    public void setGuard_level(int guard_level) {
        this.guard_level = guard_level;
    }

    public int getGuard_gid() {
        return guard_gid;
    }

    public void setGuard_gid(int guard_gid) {
        this.guard_gid = guard_gid;
    }

    public String getRoomowner_uid() {
        // Maps null to an empty string, so callers can call String methods on the result without a
        // null check. Any other value comes back unchanged. It is a String, while uid and
        // artist_uid are ints, so comparing them needs a conversion.
        return roomowner_uid == null ? "" : roomowner_uid;
    }

    public void setRoomowner_uid(String roomowner_uid) {
        this.roomowner_uid = roomowner_uid;
    }

    public String getM_s() {
        return m_s;
    }

    public void setM_s(String m_s) {
        this.m_s = m_s;
    }

    /**
     * Declared among the methods but still ordinary instance fields. Gson fills them from the keys
     * mobile_live_title and phone_hall_poster like any other field.
     */
    private String mobile_live_title;
    private String phone_hall_poster;

    public String getPhone_hall_poster() {
        return phone_hall_poster;
    }

    public void setPhone_hall_poster(String phone_hall_poster) {
        this.phone_hall_poster = phone_hall_poster;
    }

    public String getMobile_live_title() {
        return mobile_live_title;
    }

    public void setMobile_live_title(String mobile_live_title) {
        this.mobile_live_title = mobile_live_title;
    }

    public String getAgoia_token() {
        return agoia_token;
    }

    public void setAgoia_token(String agoia_token) {
        this.agoia_token = agoia_token;
    }

    public static RoomInfoEntity objectFromData(String str) {

        // A new Gson is built on every call. A null str gives a null result. Malformed JSON, or a
        // value of the wrong type for a field, makes Gson throw a JsonSyntaxException instead of
        // returning a partial object. No naming policy or annotations are set, so JSON keys must
        // match field names exactly, such as gift_bag_time, isLock2 or vipInfo, and nested
        // entities and lists are built by the same rule.
        return new Gson().fromJson(str, RoomInfoEntity.class);
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getArtist_uid() {
        return artist_uid;
    }

    public void setArtist_uid(int artist_uid) {
        this.artist_uid = artist_uid;
    }

    public int getCredit_level() {
        return credit_level;
    }

    public void setCredit_level(int credit_level) {
        this.credit_level = credit_level;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public long getHot_price() {
        return hot_price;
    }

    public void setHot_price(long hot_price) {
        this.hot_price = hot_price;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public boolean isIs_banspeek() {
        return is_banspeek;
    }

    public void setIs_banspeek(boolean is_banspeek) {
        this.is_banspeek = is_banspeek;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }

    public String getRoom_token() {
        return room_token;
    }

    public void setRoom_token(String room_token) {
        this.room_token = room_token;
    }

    public String getG_ip() {
        return g_ip;
    }

    public void setG_ip(String g_ip) {
        this.g_ip = g_ip;
    }

    public int getG_port() {
        return g_port;
    }

    public void setG_port(int g_port) {
        this.g_port = g_port;
    }

    public String getVideo_line() {
        return video_line;
    }

    public void setVideo_line(String video_line) {
        this.video_line = video_line;
    }

    public String getVideo_domain() {
        return video_domain;
    }

    public void setVideo_domain(String video_domain) {
        this.video_domain = video_domain;
    }

    public String getVideo_flow() {
        return video_flow;
    }

    public void setVideo_flow(String video_flow) {
        this.video_flow = video_flow;
    }

    public String getVideo_port() {
        return video_port;
    }

    public void setVideo_port(String video_port) {
        this.video_port = video_port;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public String getTopic_content() {
        return topic_content;
    }

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    /**
     * 调试使用此方法
     */
    @Override
    public String toString() {
        // Prints the is_truelove field rather than getIs_truelove, so after setIs_truelove the
        // printed value and the getter can disagree. active_temp_box and active_box are not
        // printed. Lists and nested entities appear through their own toString.
        return "RoomInfoEntity{" +
                "isRoomSwitch=" + isRoomSwitch +
                ", uid=" + uid +
                ", user_count=" + user_count +
                ", fans_count=" + fans_count +
                ", artist_uid=" + artist_uid +
                ", credit_level=" + credit_level +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", rid=" + rid +
                ", red_pack_background=" + red_pack_background +
                ", gift_bag_time=" + gift_bag_time +
                ", status=" + status +
                ", user_iden=" + user_iden +
                ", room_type=" + room_type +
                ", hot_price=" + hot_price +
                ", open_time='" + open_time + '\'' +
                ", is_follow=" + is_follow +
                ", is_black=" + is_black +
                ", is_banspeek=" + is_banspeek +
                ", is_manager=" + is_manager +
                ", is_host=" + is_host +
                ", room_token='" + room_token + '\'' +
                ", g_ip='" + g_ip + '\'' +
                ", g_port=" + g_port +
                ", video_line='" + video_line + '\'' +
                ", video_domain='" + video_domain + '\'' +
                ", video_flow='" + video_flow + '\'' +
                ", video_port='" + video_port + '\'' +
                ", topic_title='" + topic_title + '\'' +
                ", topic_content='" + topic_content + '\'' +
                ", agoia_token='" + agoia_token + '\'' +
                ", share=" + share +
                ", m_s='" + m_s + '\'' +
                ", roomowner_uid='" + roomowner_uid + '\'' +
                ", is_truelove=" + is_truelove +
                ", truelove_brage='" + truelove_brage + '\'' +
                ", truelove_level=" + truelove_level +
                ", is_guard=" + is_guard +
                ", guard_level=" + guard_level +
                ", guard_gid=" + guard_gid +
                ", allow_mic=" + allow_mic +
                ", chat_type=" + chat_type +
                ", luckGame=" + luckGame +
                ", lucktime=" + lucktime +
                ", isLock=" + isLock +
                ", endtime=" + endtime +
                ", gameType=" + gameType +
                ", isLock2=" + isLock2 +
                ", game_switch=" + game_switch +
                ", game_switch_level=" + game_switch_level +
                ", is_have_redpack=" + is_have_redpack +
                ", chaosBattleIsShow=" + chaosBattleIsShow +
                ", new_red_pack=" + new_red_pack +
                ", have_red=" + have_red +
                ", activity=" + activity +
                ", ct_sg_rank=" + ct_sg_rank +
                ", gameInfo=" + gameInfo +
                ", chaosBattleInfo=" + chaosBattleInfo +
                ", drawCardEntity=" + drawCardEntity +
                ", gameId=" + gameId +
                ", isBuildRoom=" + isBuildRoom +
                ", isStartGame=" + isStartGame +
                ", isSigned=" + isSigned +
                ", identity='" + identity + '\'' +
                ", short_rid=" + short_rid +
                ", vipInfo=" + vipInfo +
                ", mobile_live_title='" + mobile_live_title + '\'' +
                ", phone_hall_poster='" + phone_hall_poster + '\'' +
                '}';
    }

    public RoomVipSeatEntity getVipInfo() {
        // Null when the JSON had no vipInfo key. Otherwise Gson builds a RoomVipSeatEntity by
        // matching that class's field names.
        return vipInfo;
    }

    public void setVipInfo(RoomVipSeatEntity vipInfo) {
        this.vipInfo = vipInfo;
    }

    public boolean isIs_host2() {
        // Does not read the is_host field. It asks the host status held by MicStatusManager
        // whether the user is room owner or host, so at any moment it can differ from isIs_host.
        return MicStatusManager.getInstance().getHostStatus().isRoomOwnerOrHost();
    }

    public boolean isIs_host() {
        // Returns only what Gson parsed from the key is_host or what setIs_host assigned, whatever
        // the host status read by isIs_host2 says.
        return is_host;
    }

    public void setIs_host(boolean is_host) {
        this.is_host = is_host;
    }

    public int getUser_iden() {
        return user_iden;
    }

    public void setUser_iden(int user_iden) {
        this.user_iden = user_iden;
    }

    public List<BannerBean> getActivity() {
        // Returns the stored list itself, not a copy, or null when the JSON had no activity key.
        return activity;
    }

    public void setActivity(List<BannerBean> activity) {
        this.activity = activity;
    }
}

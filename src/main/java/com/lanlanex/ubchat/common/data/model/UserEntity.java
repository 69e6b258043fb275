/*
 * Holds one user's profile, wallet, room, badge, chat-bubble and verification data as Gson reads
 * it from JSON, together with small nested beans for tasks, photos, guard info, gifts and labels.
 * objectFromData turns a JSON string into an instance, and Gson fills each field by its declared
 * name, so most getters return stored values unchanged. A few getters derive values:
 * getTruthDuration falls back to parsing duration, AuthTask.getGive_num trims a trailing ".0", and
 * the boolean helpers turn integer flags into true or false. Equality and hashing use uid alone,
 * so two instances with the same uid match in sets and maps whatever their other fields hold.
 * Several fields are reachable through two accessor pairs with different names that share one
 * storage slot.
 */
package com.lanlanex.ubchat.common.data.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.utils.AppLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Description:User实体bean
 */
public class UserEntity extends BaseEntity {
    /**
     * The only field that equals and hashCode look at, so changing it on an instance already held
     * in a HashSet or HashMap key leaves that instance filed under its old hash. Gson fills it
     * from the JSON key uid.
     */
    private String uid;
    private String phone;
    /**
     * Starts as the empty string, so an instance whose JSON had no nickname key returns "" from
     * getNickname instead of null. A setNickname(null) call still stores null, and toString then
     * prints the word null between the quotes.
     */
    private String nickname = "";
    private String sex;
    private String headimage;
    private String headimage500;
    private String money;
    private String tokencoin;
    private String wealth;
    private int wealth_level;
    private int credit_level;
    private String credit;
    private int is_anchor = 0;
    private int is_follow;
    private int back_id;
    private String back_img_extend;
    private String avatar_frame;
    /**
     * A plain list of strings, separate from user_brage (medal entities) and user_use_brage and
     * gift_badge (badge entities). Each has its own accessors and JSON key, and nothing here keeps
     * them in step with each other.
     */
    private List<String> user_badge;
    private String distance;
    private int is_host = 0;
    private int is_broker = 0;
    /**
     * Text form of a length that getTruthDuration reads only while truthDuration is 0. Only the
     * characters before the first dot count, so "45.9" is read as 45, with no rounding.
     */
    private String duration;

    /**
     * Reads back_img, which is declared further down the class. It is a different field from
     * backimg and from back_img_extend, and each of those has its own getter, setter and JSON key.
     */
    public String getBack_img() {
        return back_img;
    }

    public void setBack_img(String back_img) {
        this.back_img = back_img;
    }

    private String user_sound;
    /**
     * Takes priority in getTruthDuration whenever it is non-zero. The default 0 means "fall back
     * to parsing duration", so a real length of 0 cannot be told apart from an unset one.
     */
    private int truthDuration;
    private boolean voicePlaying;
    private String handsome_num;
    private String love_top1;
    /**
     * isBanned returns true only when this holds exactly 1. Any other number, including the
     * default 0, counts as not banned.
     */
    private int is_block;
    private String height;
    private String emotional_state;
    private String weight;
    private String annual_income;
    private String occupation;
    private String education;
    private String is_realname_auth;
    private String is_realperson_auth;
    private String is_mobile_auth;
    /**
     * Starts as "", so getOn_tv returns "" rather than null when the JSON has no on_tv key.
     */
    private String on_tv = "";
    /**
     * Nested object with five named task slots. It stays null when the JSON has no task_list key,
     * so callers must check it before reading a slot.
     */
    private TaskList task_list;
    private int message_price;
    private int voice_price;
    private int video_price;
    private int follow_num;
    private int friend_count;
    private String backimg;
    /**
     * Nested object whose num text and photo list are stored separately. It stays null when the
     * key is missing from the JSON.
     */
    private UserPhotosData user_photos;
    private int gift_total;
    private int get_gift;
    private int is_show_profit;
    private String integral;
    private int answer_video;
    private int answer_voice;
    private int fate;
    private int matchmaker;
    /**
     * Starts at -1, so getRid returns -1 rather than 0 for an instance whose JSON had no rid key.
     * The same holds for micnum, whose default is also -1.
     */
    private int rid = -1;
    private String token;
    private int is_perfect;
    /**
     * Defaults to 1 rather than 0, so getOs returns 1 when the key is absent from the JSON.
     */
    private int os = 1;
    private String identity;
    private String city;
    private String fans_level;
    private String fans_title;
    private String province;
    private long fanscount;
    private String constellation;
    private int age;
    private String signature;
    private String birthday;
    private String birthday_s;
    private int dynamic_count;
    private String true_love_brage;
    private String params;
    private String is_truelove;
    private int truelove_level;
    private String truelove_brage;
    private String is_guard;
    private int guard_level;
    private String guard_gid;
    private int love_level;

    public String getFans_level() {
        return fans_level;
    }

    public void setFans_level(String fans_level) {
        this.fans_level = fans_level;
    }

    public String getFans_title() {
        return fans_title;
    }

    public void setFans_title(String fans_title) {
        this.fans_title = fans_title;
    }

    private int is_charge;
    private int is_one_bag;
    private int is_black;
    /**
     * Read by isInRoom, which counts only the values 2 and 3 as in a room. Every other value,
     * including the default 0, yields false.
     */
    private int  status;
    private int user_track_rid;
    /**
     * isShowRoomState returns true only while this is 0. A fresh instance therefore reports true
     * until a non-zero value is set or parsed.
     */
    private int istrackroom;
    private int issetpass = 0;
    /**
     * Starts as "", so getRealphone returns an empty string rather than null when the key is
     * absent from the JSON.
     */
    private String realphone = "";
    private String chatMsg;
    /**
     * Two readers give opposite views of this flag. getIsslide returns the raw int, while
     * isIsslide returns true only when the value is 0.
     */
    private int isslide;
    /**
     * isNotdisturb returns true only when this is 0, and the default is 0. getIsnotdisturb returns
     * the raw number, so callers comparing the int and callers using the boolean see the same
     * state from opposite sides.
     */
    private int isnotdisturb;
    private int gold;
    /**
     * A boxed Long starting at 0L. setGoldcoin(null) stores null, and any caller that unboxes the
     * getter's result into a long then throws NullPointerException. It is left out of toString.
     */
    private Long goldcoin = 0L;
    public Long getGoldcoin() {
        return goldcoin;
    }

    public void setGoldcoin(Long goldcoin) {
        this.goldcoin = goldcoin;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this entity. The field starts as an empty ArrayList, so the result is non-null unless a
     * setter or the parsed JSON put null there.
     */
    public ArrayList<UserUseBadgeEntity> getUser_use_brage() {
        return user_use_brage;
    }

    public void setUser_use_brage(ArrayList<UserUseBadgeEntity> user_use_brage) {
        this.user_use_brage = user_use_brage;
    }

    /**
     * Defaults to 1.0f, so getFrame_ratio returns 1.0 for an instance whose JSON had no
     * frame_ratio key.
     */
    private float frame_ratio = 1.0f;
    private int noble_id;
    private int stealth;
    private int micnum = -1;
    private int room_type_track;
    /**
     * A separate int from guard_level, with its own getGuardLevel and setGuardLevel and its own
     * JSON key guardLevel. Writing one never changes the other.
     */
    private int guardLevel;
    private int is_manager;
    private int is_new_user;
    private int onlineWeight;
    private String txImSign;
    /**
     * Gson maps the JSON key isCService to this field. The accessors are isCService and
     * setCService, and the setter's parameter is named CService.
     */
    private boolean isCService;
    private int is_ribbon;
    private String bg_url;
    /**
     * 用户勋章
     */
    private List<EnterRoomMedalEntity> user_brage;
    /**
     * 用户背包里的 勋章
     */
    private ArrayList<UserUseBadgeEntity> user_use_brage = new ArrayList<>();

    /**
     * 用户拥有的礼物买的勋章
     */
    private List<GiftBadgeEntity> gift_badge;

    /**
     * Storage behind getBack_img and setBack_img, which are declared near the top of the class.
     */
    private String back_img;


    private int car_id;
    private String car_resource_type;
    private List<GiftBean> gift_lists;
    /**
     * gift_dl_num and gift_all_num are stored as given. Nothing here recomputes them from
     * gift_lists, so they can disagree with that list's size.
     */
    private int gift_dl_num;
    private int gift_all_num;
    private String gift_txt;
    private GuardInfo guardinfo;
    private WechatUnlockInfo wechat_unlock_info;
    private int is_new;
    private List<Label> label_list;
    private String user_video;
    private String user_video_status;
    private boolean tehui;
    private String fatematching_old;
    private String fatematching;
    private String real_person_reason;
    private String real_person_image;
    private int user_apply_status;
    private int user_status;
    private String type;
    private String wechat_auth;
    private String wechat_reason;
    private String wechat;
    private String imei_used;
    private String user_sound_status;
    private String is_friend;
    private String is_real_peoson_headimg;
    private List<AuthTask> auth_tasks;
    private int first_video_free;
    private int first_voice_free;

    /**
     * Exposed through getBubble_img and setBubble_img. Gson still reads it from the JSON key
     * bubble_img_backage, so renaming the field changes which key fills it.
     */
    private String bubble_img_backage = "";

    /**
     * Reads and writes font_color, whose JSON key is font_color. The accessor name
     * bubble_text_color never appears in the JSON mapping.
     */
    public String getBubble_text_color() {
        return font_color;
    }

    public void setBubble_text_color(String font_color) {
        this.font_color = font_color;
    }

    private String font_color = "";


    /**
     * Reads bubble_img_ro, whose JSON key is bubble_img_ro. The same pattern holds for the lu
     * accessors, which use bubble_img_lo. The rd and ld accessors match their field names.
     */
    public String getBubble_img_ru() {
        return bubble_img_ro;
    }

    public void setBubble_img_ru(String bubble_img_ro) {
        this.bubble_img_ro = bubble_img_ro;
    }

    public String getBubble_img_rd() {
        return bubble_img_rd;
    }

    public void setBubble_img_rd(String bubble_img_rd) {
        this.bubble_img_rd = bubble_img_rd;
    }

    public String getBubble_img_ld() {
        return bubble_img_ld;
    }

    public void setBubble_img_ld(String bubble_img_ld) {
        this.bubble_img_ld = bubble_img_ld;
    }

    public String getBubble_img_lu() {
        return bubble_img_lo;
    }

    public void setBubble_img_lu(String bubble_img_lo) {
        this.bubble_img_lo = bubble_img_lo;
    }

    /**
     * All four corner images start as "". A missing JSON key therefore makes their getters return
     * an empty string, not null.
     */
    private String bubble_img_ro = "";
    private String bubble_img_rd = "";
    private String bubble_img_ld = "";
    private String bubble_img_lo = "";

    public String getBubble_img() {
        return bubble_img_backage;
    }

    public void setBubble_img(String bubble_img_backage) {
        this.bubble_img_backage = bubble_img_backage;
    }


    public String getBubble_id() {
        return bubble_id;
    }

    public void setBubble_id(String bubble_id) {
        this.bubble_id = bubble_id;
    }

    /**
     * A string starting as "0", not an int. Comparing it against a number needs parsing or a
     * string compare, for example "0".equals(getBubble_id()).
     */
    private String bubble_id = "0";

    public int getAnchor_type() {
        return anchor_type;
    }

    public void setAnchor_type(int anchor_type) {
        this.anchor_type = anchor_type;
    }

    private int anchor_type;

    public String getToImselectMsg() {
        return toImselectMsg;
    }

    public void setToImselectMsg(String toImselectMsg) {
        this.toImselectMsg = toImselectMsg;
    }

    public int getToImselectType() {
        return toImselectType;
    }

    public void setToImselectType(int toImselectType) {
        this.toImselectType = toImselectType;
    }

    private int toImselectType = 0;

    private String toImselectMsg = "";

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    /**
     * A non-zero value makes getTruthDuration return it and ignore duration. Setting 0 turns the
     * parse of duration back on.
     */
    public void setTruthDuration(int truthDuration) {
        this.truthDuration = truthDuration;
    }

    public void setLove_top1(String love_top1) {
        this.love_top1 = love_top1;
    }

    public int getIs_block() {
        return is_block;
    }

    public void setIs_block(int is_block) {
        this.is_block = is_block;
    }

    public int getFriend_count() {
        return friend_count;
    }

    public void setFriend_count(int friend_count) {
        this.friend_count = friend_count;
    }

    /**
     * Same storage as getUser_track_id and setUser_track_id further down. Either pair reads and
     * writes user_track_rid.
     */
    public int getUser_track_rid() {
        return user_track_rid;
    }

    public void setUser_track_rid(int user_track_rid) {
        this.user_track_rid = user_track_rid;
    }

    /**
     * getGuardinfo and getGuardInfo, and likewise the two setters, read and write the single
     * guardinfo field.
     */
    public GuardInfo getGuardinfo() {
        return guardinfo;
    }

    public void setGuardinfo(GuardInfo guardinfo) {
        this.guardinfo = guardinfo;
    }

    public String getGift_txt() {
        return gift_txt;
    }

    public void setGift_txt(String gift_txt) {
        this.gift_txt = gift_txt;
    }

    public int getGift_dl_num() {
        return gift_dl_num;
    }

    public void setGift_dl_num(int gift_dl_num) {
        this.gift_dl_num = gift_dl_num;
    }

    public int getGift_all_num() {
        return gift_all_num;
    }

    public void setGift_all_num(int gift_all_num) {
        this.gift_all_num = gift_all_num;
    }

    public List<GiftBean> getGift_lists() {
        return gift_lists;
    }

    public void setGift_lists(List<GiftBean> gift_lists) {
        this.gift_lists = gift_lists;
    }

    public int getRoom_type_track() {
        return room_type_track;
    }

    public void setRoom_type_track(int room_type_track) {
        this.room_type_track = room_type_track;
    }


    /**
     * Shares is_ribbon with getIsRibbon and setIsRibbon. In the same way, getBg_url and
     * getRoomBgUrl share bg_url.
     */
    public int getIs_ribbon() {
        return is_ribbon;
    }

    public void setIs_ribbon(int is_ribbon) {
        this.is_ribbon = is_ribbon;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public String getRoom_owner() {
        return room_owner;
    }

    public void setRoom_owner(String room_owner) {
        this.room_owner = room_owner;
    }

    private String room_owner;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }


    public int getFirst_video_free() {
        return first_video_free;
    }

    public void setFirst_video_free(int first_video_free) {
        this.first_video_free = first_video_free;
    }

    public int getFirst_voice_free() {
        return first_voice_free;
    }

    public void setFirst_voice_free(int first_voice_free) {
        this.first_voice_free = first_voice_free;
    }

    public void setUser_badge(List<String> user_badge) {
        this.user_badge = user_badge;
    }

    /**
     * Plain ints with their own JSON keys voice and video. They are separate from voice_price,
     * video_price, answer_voice and answer_video.
     */
    private int voice;
    private int video;

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public WechatUnlockInfo getWechat_unlock_info() {
        return wechat_unlock_info;
    }

    public void setWechat_unlock_info(WechatUnlockInfo wechat_unlock_info) {
        this.wechat_unlock_info = wechat_unlock_info;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getUser_video() {
        return user_video;
    }

    public void setUser_video(String user_video) {
        this.user_video = user_video;
    }

    public String getUser_video_status() {
        return user_video_status;
    }

    public void setUser_video_status(String user_video_status) {
        this.user_video_status = user_video_status;
    }


    public boolean isTehui() {
        return tehui;
    }

    public void setTehui(boolean tehui) {
        this.tehui = tehui;
    }

    public String getFatematching_old() {
        return fatematching_old;
    }

    public void setFatematching_old(String fatematching_old) {
        this.fatematching_old = fatematching_old;
    }

    public String getFatematching() {
        return fatematching;
    }

    public void setFatematching(String fatematching) {
        this.fatematching = fatematching;

    }


    public String getReal_person_reason() {
        return real_person_reason;
    }

    public void setReal_person_reason(String real_person_reason) {
        this.real_person_reason = real_person_reason;
    }

    public String getReal_person_image() {
        return real_person_image;
    }

    public void setReal_person_image(String real_person_image) {
        this.real_person_image = real_person_image;
    }

    public GuardInfo getGuardInfo() {
        return guardinfo;
    }

    public int getGet_gift() {
        return get_gift;
    }

    public void setGet_gift(int get_gift) {
        this.get_gift = get_gift;
    }

    public void setGuardInfo(GuardInfo guardinfo) {
        this.guardinfo = guardinfo;
    }

    public int getGift_total() {
        return gift_total;
    }

    public void setGift_total(int gift_total) {
        this.gift_total = gift_total;
    }

    public int getUser_apply_status() {
        return user_apply_status;
    }

    public void setUser_apply_status(int user_apply_status) {
        this.user_apply_status = user_apply_status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWechat_auth() {
        return wechat_auth;
    }

    public void setWechat_auth(String wechat_auth) {
        this.wechat_auth = wechat_auth;
    }

    public String getWechat_reason() {
        return wechat_reason;
    }

    public void setWechat_reason(String wechat_reason) {
        this.wechat_reason = wechat_reason;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getImei_used() {
        return imei_used;
    }

    public void setImei_used(String imei_used) {
        this.imei_used = imei_used;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(String is_friend) {
        this.is_friend = is_friend;
    }

    public String getUser_sound_status() {
        return user_sound_status;
    }

    public void setUser_sound_status(String user_sound_status) {
        this.user_sound_status = user_sound_status;
    }

    /**
     * Builds a new Gson on each call and reads the string into a fresh UserEntity. Keys missing
     * from the JSON keep the field defaults above, and unknown keys are ignored. A null argument
     * yields null, and malformed JSON throws JsonSyntaxException.
     */
    public static UserEntity objectFromData(String str) {
        return new Gson().fromJson(str, UserEntity.class);
    }

    public String getIs_real_peoson_headimg() {
        return is_real_peoson_headimg;
    }

    public void setIs_real_peoson_headimg(String is_real_peoson_headimg) {
        this.is_real_peoson_headimg = is_real_peoson_headimg;
    }

    public List<AuthTask> getAuth_tasks() {
        return auth_tasks;
    }

    public void setAuth_tasks(List<AuthTask> auth_tasks) {
        this.auth_tasks = auth_tasks;
    }

    /**
     * One entry of auth_tasks, carrying a task id, title, sub type and a give_num amount held as
     * text. getGive_num tidies that text before returning it and writes the tidied form back, so
     * the stored value can change on a read.
     */
    public static class AuthTask {

        private int task_id;
        private String title;
        private int sub_type;
        private String give_num;

        public int getTask_id() {
            return task_id;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSub_type() {
            return sub_type;
        }

        public void setSub_type(int sub_type) {
            this.sub_type = sub_type;
        }

        /**
         * When the text ends in ".0", every ".0" in it is removed and the result is saved back
         * into give_num. So "20.0" becomes "20", and "1.0.0" becomes "1". "20.00" does not end in
         * ".0" and is returned unchanged. give_num must be non-null, because endsWith is called on
         * it directly.
         */
        public String getGive_num() {
            if (give_num.endsWith(".0")) {
                give_num = give_num.replace(".0", "");
            }
            return give_num;
        }

        public void setGive_num(String give_num) {
            this.give_num = give_num;
        }
    }


    public int getAnswer_video() {
        return answer_video;
    }

    public void setAnswer_video(int answer_video) {
        this.answer_video = answer_video;
    }

    public int getAnswer_voice() {
        return answer_voice;
    }

    public void setAnswer_voice(int answer_voice) {
        this.answer_voice = answer_voice;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getOn_tv() {
        return on_tv;
    }

    public void setOn_tv(String on_tv) {
        this.on_tv = on_tv;
    }

    public int getIs_show_profit() {
        return is_show_profit;
    }

    public void setIs_show_profit(int is_show_profit) {
        this.is_show_profit = is_show_profit;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public String getBackimg() {
        return backimg;
    }

    public void setBackimg(String backimg) {
        this.backimg = backimg;
    }

    public UserPhotosData getUser_photos() {
        return user_photos;
    }

    public void setUser_photos(UserPhotosData user_photos) {
        this.user_photos = user_photos;
    }

    public int getFate() {
        return fate;
    }

    public void setFate(int fate) {
        this.fate = fate;
    }

    public int getMatchmaker() {
        return matchmaker;
    }

    public void setMatchmaker(int matchmaker) {
        this.matchmaker = matchmaker;
    }

    public int getMessage_price() {
        return message_price;
    }

    public void setMessage_price(int message_price) {
        this.message_price = message_price;
    }

    public int getVoice_price() {
        return voice_price;
    }

    public void setVoice_price(int voice_price) {
        this.voice_price = voice_price;
    }

    public int getVideo_price() {
        return video_price;
    }

    public void setVideo_price(int video_price) {
        this.video_price = video_price;
    }


    public TaskList getTask_list() {
        return task_list;
    }

    public void setTask_list(TaskList task_list) {
        this.task_list = task_list;
    }


    public String getIs_realname_auth() {
        return is_realname_auth;
    }


    public void setIs_realname_auth(String is_realname_auth) {
        this.is_realname_auth = is_realname_auth;
    }


    public String getIs_realperson_auth() {
        return is_realperson_auth;
    }


    public void setIs_realperson_auth(String is_realperson_auth) {
        this.is_realperson_auth = is_realperson_auth;
    }

    public String getIs_mobile_auth() {
        return is_mobile_auth;
    }

    public void setIs_mobile_auth(String is_mobile_auth) {
        this.is_mobile_auth = is_mobile_auth;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getEmotional_state() {
        return emotional_state;
    }

    public void setEmotional_state(String emotional_state) {
        this.emotional_state = emotional_state;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAnnual_income() {
        return annual_income;
    }

    public void setAnnual_income(String annual_income) {
        this.annual_income = annual_income;
    }


    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public int getIs_host() {
        return is_host;
    }

    public void setIs_host(int is_host) {
        this.is_host = is_host;
    }

    /**
     * True only for is_block equal to 1. getIs_block exposes the raw number for callers that need
     * the other values.
     */
    public boolean isBanned() {
        return is_block == 1;
    }

    public String getLove_top1() {
        return love_top1;
    }

    public String getHandsome_num() {
        return handsome_num;
    }

    public void setHandsome_num(String handsome_num) {
        this.handsome_num = handsome_num;
    }

    /**
     * Never returns null: a null field becomes "". The field itself may still hold null, and
     * toString prints that raw value.
     */
    public String getUser_sound() {
        if (user_sound == null) {
            return "";
        }
        return user_sound;
    }

    public void setUser_sound(String user_sound) {
        this.user_sound = user_sound;
    }

    /**
     * A non-zero truthDuration is returned as is; for example, 30 gives 30 whatever duration
     * holds. Otherwise duration is split on dots and the first piece is parsed, so "12.5" gives
     * ["12","5"] and then 12, "-3.2" gives -3, and "8" gives 8. A null duration, or text such as
     * "1e3" that is not an integer, gives 0.
     */
    public int getTruthDuration() {
        if (truthDuration != 0) {
            return truthDuration;
        } else {
            if (duration == null) {
                return 0;
            }
            // split takes a regular expression, so the dot is escaped. An unescaped "." would
            // match every character and leave no usable first piece.
            String[] split = duration.split("\\.");
            // A non-numeric part such as "" from ".5" is read as 0.
            if (split.length > 0) {
                try {
                    return Integer.parseInt(split[0]);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
            return 0;
        }
    }

    public boolean isVoicePlaying() {
        return voicePlaying;
    }

    public void setVoicePlaying(boolean voicePlaying) {
        this.voicePlaying = voicePlaying;
    }



    public String getBack_img_extend() {
        return back_img_extend;
    }

    public void setBack_img_extend(String back_img_extend) {
        this.back_img_extend = back_img_extend;
    }

    public int getIs_broker() {
        return is_broker;
    }

    public void setIs_broker(int is_broker) {
        this.is_broker = is_broker;
    }

    public String getTruelove_brage() {
        return truelove_brage;
    }

    public void setTruelove_brage(String truelove_brage) {
        this.truelove_brage = truelove_brage;
    }

    public String getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(String chatMsg) {
        this.chatMsg = chatMsg;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public float getFrame_ratio() {
        return frame_ratio;
    }

    public void setFrame_ratio(float frame_ratio) {
        this.frame_ratio = frame_ratio;
    }

    public int getNoble_id() {
        return noble_id;
    }

    public void setNoble_id(int noble_id) {
        this.noble_id = noble_id;
    }

    public int getStealth() {
        return stealth;
    }

    public void setStealth(int stealth) {
        this.stealth = stealth;
    }


    public int getIsslide() {
        return isslide;
    }

    public int getIsnotdisturb() {
        return isnotdisturb;
    }

    public void setIsnotdisturb(int isnotdisturb) {
        this.isnotdisturb = isnotdisturb;
    }

    /**
     * True only when isnotdisturb is 0, which is the default.
     */
    public boolean isNotdisturb() {
        return isnotdisturb == 0;
    }

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    public String getRealphone() {
        return realphone;
    }

    public void setRealphone(String realphone) {
        this.realphone = realphone;
    }

    public int getIssetpass() {
        return issetpass;
    }

    public void setIssetpass(int issetpass) {
        this.issetpass = issetpass;
    }

    /**
     * Returns room_type_track, the same value as getRoom_type_track. It has no setter of its own,
     * so writes go through setRoom_type_track.
     */
    public int getRoom_type() {
        return room_type_track;
    }


    public int getIstrackroom() {
        return istrackroom;
    }

    public void setIstrackroom(int istrackroom) {
        this.istrackroom = istrackroom;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUser_track_id() {
        return user_track_rid;
    }

    public void setUser_track_id(int user_track_rid) {
        this.user_track_rid = user_track_rid;
    }

    /**
     * Only status values 2 and 3 count as in a room. Adding a new in-room status means extending
     * this check.
     */
    public boolean isInRoom() {
        return status == 2 || status == 3;
    }

    /**
     * True only while istrackroom is 0. getIstrackroom returns the raw number.
     */
    public boolean isShowRoomState() {
        return istrackroom == 0;
    }

    /**
     * True only when isslide is 0, the reverse of reading the raw int as a truth value.
     */
    public boolean isIsslide() {
        return isslide == 0;
    }

    public void setIsslide(int isslide) {
        this.isslide = isslide;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getLove_level() {
        return love_level;
    }

    public void setLove_level(int love_level) {
        this.love_level = love_level;
    }

    public String getIs_truelove() {
        return is_truelove;
    }

    public void setIs_truelove(String is_truelove) {
        this.is_truelove = is_truelove;
    }

    public int getTruelove_level() {
        return truelove_level;
    }

    public void setTruelove_level(int truelove_level) {
        this.truelove_level = truelove_level;
    }

    public String getIs_guard() {
        return is_guard;
    }

    public void setIs_guard(String is_guard) {
        this.is_guard = is_guard;
    }

    public int getGuard_level() {
        return guard_level;
    }

    public void setGuard_level(int guard_level) {
        this.guard_level = guard_level;
    }

    public String getGuard_gid() {
        return guard_gid;
    }

    public void setGuard_gid(String guard_gid) {
        this.guard_gid = guard_gid;
    }

    public String getTrue_love_brage() {
        return true_love_brage;
    }

    public void setTrue_love_brage(String true_love_brage) {
        this.true_love_brage = true_love_brage;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday_s() {
        return birthday_s;
    }

    public void setBirthday_s(String birthday_s) {
        this.birthday_s = birthday_s;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }


    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }


    public String getCity() {
        return city;
    }


    public void setCity(String city) {
        this.city = city;
    }


    public long getFanscount() {
        return fanscount;
    }

    public void setFanscount(long fanscount) {
        this.fanscount = fanscount;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getOnlineWeight() {
        return onlineWeight;
    }

    public void setOnlineWeight(int onlineWeight) {
        this.onlineWeight = onlineWeight;
    }

    public int getIsRibbon() {
        return is_ribbon;
    }

    public void setIsRibbon(int is_ribbon) {
        this.is_ribbon = is_ribbon;
    }

    public String getRoomBgUrl() {
        return bg_url;
    }

    public void setRoomBgUrl(String bg_url) {
        this.bg_url = bg_url;
    }

    public boolean isCService() {
        return isCService;
    }


    public void setCService(boolean CService) {
        isCService = CService;
    }

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public String getCar_resource_type() {
        return car_resource_type;
    }

    public void setCar_resource_type(String car_resource_type) {
        this.car_resource_type = car_resource_type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTokencoin() {
        return tokencoin;
    }

    public void setTokencoin(String tokencoin) {
        this.tokencoin = tokencoin;
    }

    public String getWealth() {
        return wealth;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public int getCredit_level() {
        return credit_level;
    }

    public void setCredit_level(int credit_level) {
        this.credit_level = credit_level;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }


    public int getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(int is_anchor) {
        this.is_anchor = is_anchor;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public int getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(int is_perfect) {
        this.is_perfect = is_perfect;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * Gson matches keys by field name, not by where the field sits, so declaring it here among the
     * methods does not change parsing.
     */
    private String is_fans_group_open;

    public String getIs_fans_group_open() {
        return is_fans_group_open;
    }

    public void setIs_fans_group_open(String is_fans_group_open) {
        this.is_fans_group_open = is_fans_group_open;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }


    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }


    public String getTxImSign() {
        return txImSign;
    }

    public void setTxImSign(String txImSign) {
        this.txImSign = txImSign;
    }


    public int getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }


    public int getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getBack_id() {
        return back_id;
    }

    public void setBack_id(int back_id) {
        this.back_id = back_id;
    }

    public int getDynamic_count() {
        return dynamic_count;
    }

    public void setDynamic_count(int dynamic_count) {
        this.dynamic_count = dynamic_count;
    }

    public String getHeadimage500() {
        return headimage500;
    }

    public void setHeadimage500(String headimage500) {
        this.headimage500 = headimage500;
    }

    public int getIs_charge() {
        return is_charge;
    }

    public void setIs_charge(int is_charge) {
        this.is_charge = is_charge;
    }

    public int getIs_one_bag() {
        return is_one_bag;
    }

    public void setIs_one_bag(int is_one_bag) {
        this.is_one_bag = is_one_bag;
    }

    public List<EnterRoomMedalEntity> getUser_brage() {
        return user_brage;
    }

    public void setUser_brage(List<EnterRoomMedalEntity> user_brage) {
        // Writes a fixed message under the UserEntity tag on every call, before storing. The list
        // itself is not logged.
        AppLogger.log("UserEntity", "setUser_brage: 2020/8/10");
        this.user_brage = user_brage;
    }

    public List<GiftBadgeEntity> getGift_badge() {
        return gift_badge;
    }

    public void setGift_badge(List<GiftBadgeEntity> gift_badge) {
        this.gift_badge = gift_badge;
    }

    public List<String> getUser_badge() {
        return user_badge;
    }

    public int getMicnum() {
        return micnum;
    }

    public void setMicnum(int micnum) {
        this.micnum = micnum;
    }

    public List<Label> getLabel_list() {
        return label_list;
    }

    public void setLabel_list(List<Label> label_list) {
        this.label_list = label_list;
    }

    /**
     * Builds a one-line dump of most fields in a fixed order, with nested objects and lists
     * printed through their own toString. goldcoin, the bubble and font_color fields, the wechat
     * fields, guardinfo, gift_lists and user_use_brage are not listed, so a new field shows up
     * here only if it is added by hand.
     */
    @Override
    public String toString() {
        return "UserEntity{" +
                "uid='" + uid + '\'' +
                ", phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", headimage='" + headimage + '\'' +
                ", headimage500='" + headimage500 + '\'' +
                ", money='" + money + '\'' +
                ", tokencoin='" + tokencoin + '\'' +
                ", wealth='" + wealth + '\'' +
                ", wealth_level=" + wealth_level +
                ", credit_level=" + credit_level +
                ", credit='" + credit + '\'' +
                ", is_follow=" + is_follow +
                ", back_id=" + back_id +
                ", back_img_extend='" + back_img_extend + '\'' +
                ", avatar_frame='" + avatar_frame + '\'' +
                ", user_badge=" + user_badge +
                ", distance='" + distance + '\'' +
                ", is_anchor=" + is_anchor +
                ", is_host=" + is_host +
                ", is_broker=" + is_broker +
                ", duration='" + duration + '\'' +
                ", user_sound='" + user_sound + '\'' +
                ", truthDuration=" + truthDuration +
                ", voicePlaying=" + voicePlaying +
                ", handsome_num='" + handsome_num + '\'' +
                ", love_top1='" + love_top1 + '\'' +
                ", is_block=" + is_block +
                ", height='" + height + '\'' +
                ", emotional_state='" + emotional_state + '\'' +
                ", weight='" + weight + '\'' +
                ", annual_income='" + annual_income + '\'' +
                ", occupation='" + occupation + '\'' +
                ", education='" + education + '\'' +
                ", is_realname_auth='" + is_realname_auth + '\'' +
                ", is_realperson_auth='" + is_realperson_auth + '\'' +
                ", is_mobile_auth='" + is_mobile_auth + '\'' +
                ", on_tv='" + on_tv + '\'' +
                ", task_list=" + task_list +
                ", message_price=" + message_price +
                ", voice_price=" + voice_price +
                ", video_price=" + video_price +
                ", follow_num=" + follow_num +
                ", friend_count=" + friend_count +
                ", backimg='" + backimg + '\'' +
                ", user_photos=" + user_photos +
                ", gift_total=" + gift_total +
                ", get_gift=" + get_gift +
                ", is_show_profit=" + is_show_profit +
                ", integral='" + integral + '\'' +
                ", answer_video=" + answer_video +
                ", answer_voice=" + answer_voice +
                ", fate=" + fate +
                ", matchmaker=" + matchmaker +
                ", rid=" + rid +
                ", token='" + token + '\'' +
                ", is_perfect=" + is_perfect +
                ", os=" + os +
                ", identity='" + identity + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", fanscount=" + fanscount +
                ", constellation='" + constellation + '\'' +
                ", age=" + age +
                ", signature='" + signature + '\'' +
                ", birthday='" + birthday + '\'' +
                ", birthday_s='" + birthday_s + '\'' +
                ", dynamic_count=" + dynamic_count +
                ", true_love_brage='" + true_love_brage + '\'' +
                ", params='" + params + '\'' +
                ", is_truelove='" + is_truelove + '\'' +
                ", truelove_level=" + truelove_level +
                ", truelove_brage='" + truelove_brage + '\'' +
                ", is_guard='" + is_guard + '\'' +
                ", guard_level=" + guard_level +
                ", guard_gid='" + guard_gid + '\'' +
                ", love_level=" + love_level +
                ", is_charge=" + is_charge +
                ", is_one_bag=" + is_one_bag +
                ", is_black=" + is_black +
                ", status=" + status +
                ", user_track_rid=" + user_track_rid +
                ", istrackroom=" + istrackroom +
                ", issetpass=" + issetpass +
                ", realphone='" + realphone + '\'' +
                ", chatMsg='" + chatMsg + '\'' +
                ", isslide=" + isslide +
                ", isnotdisturb=" + isnotdisturb +
                ", gold=" + gold +
                ", frame_ratio=" + frame_ratio +
                ", noble_id=" + noble_id +
                ", stealth=" + stealth +
                ", micnum=" + micnum +
                ", room_type_track=" + room_type_track +
                ", guardLevel=" + guardLevel +
                ", is_manager=" + is_manager +
                ", is_new_user=" + is_new_user +
                ", onlineWeight=" + onlineWeight +
                ", txImSign='" + txImSign + '\'' +
                ", isCService=" + isCService +
                ", is_ribbon=" + is_ribbon +
                ", bg_url='" + bg_url + '\'' +
                ", user_brage=" + user_brage +
                ", gift_badge=" + gift_badge +
                ", car_id=" + car_id +
                ", label_list=" + label_list +
                '}';
    }

    /**
     * Two entities are equal when their uid strings match, whatever their other fields hold.
     * TextUtils.equals treats two null uids as equal, so two entities without a uid compare equal.
     * The getClass check means an instance of a subclass never equals a plain UserEntity, even
     * when the uid matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        UserEntity userEntity = (UserEntity) obj;
        return TextUtils.equals(uid,userEntity.uid);
    }

    /**
     * Hashes uid alone to stay consistent with equals. A null uid hashes to a fixed value:
     * Objects.hash over a single null gives 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uid);
    }

    /**
     * Five named task slots, each filled from the nested JSON object under the matching key. Any
     * slot the JSON leaves out stays null.
     */
    public static class TaskList {

        private TaskBean video_sign;
        private TaskBean head_image;
        private TaskBean complete_info;
        private TaskBean sign_video;
        private TaskBean complete_label;

        public TaskBean getVideo_sign() {
            return video_sign;
        }

        public void setVideo_sign(TaskBean video_sign) {
            this.video_sign = video_sign;
        }

        public TaskBean getHead_image() {
            return head_image;
        }

        public void setHead_image(TaskBean head_image) {
            this.head_image = head_image;
        }

        public TaskBean getComplete_info() {
            return complete_info;
        }

        public void setComplete_info(TaskBean complete_info) {
            this.complete_info = complete_info;
        }

        public TaskBean getSign_video() {
            return sign_video;
        }

        public void setSign_video(TaskBean sign_video) {
            this.sign_video = sign_video;
        }

        public TaskBean getComplete_label() {
            return complete_label;
        }

        public void setComplete_label(TaskBean complete_label) {
            this.complete_label = complete_label;
        }
    }

    /**
     * Both desc and task_id are kept as text. Unlike AuthTask, whose task_id is an int, comparing
     * these ids numerically needs parsing.
     */
    public static class TaskBean {

        private String desc;
        private String task_id;

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * num is stored as text and is not tied to list. Nothing here keeps num equal to list.size(),
     * and list stays null when the JSON has no list key.
     */
    public static class UserPhotosData {

        private String num;
        private List<UserPhotosBeanXX> list;

        public List<UserPhotosBeanXX> getList() {
            return list;
        }

        public void setList(List<UserPhotosBeanXX> list) {
            this.list = list;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * A non-static inner class, so each instance belongs to an enclosing UserPhotosData.
         * Creating one directly in code needs an outer instance, written as photos.new
         * UserPhotosBeanXX().
         */
        public class UserPhotosBeanXX {
            private String type;
            private int id;
            private String baseimg_url;
            private String img_url;
            private String name;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBaseimg_url() {
                return baseimg_url;
            }

            public void setBaseimg_url(String baseimg_url) {
                this.baseimg_url = baseimg_url;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Description: 真爱字段
     */
    public static class GuardInfo implements Serializable {

        private String guard_days;
        private String active_uid;
        private String nickname;
        private String headimage;
        /**
         * Held as text here, while UserEntity keeps its own guard_level as an int. Moving values
         * between the two needs conversion. Every field of this Serializable class is a String.
         */
        private String guard_level;
        private String guard_name;
        private String intimacy;

        public String getGuard_days() {
            return guard_days;
        }

        public void setGuard_days(String guard_days) {
            this.guard_days = guard_days;
        }

        public String getActive_uid() {
            return active_uid;
        }

        public void setActive_uid(String active_uid) {
            this.active_uid = active_uid;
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

        public String getGuard_level() {
            return guard_level;
        }

        public void setGuard_level(String guard_level) {
            this.guard_level = guard_level;
        }

        public String getGuard_name() {
            return guard_name;
        }

        public void setGuard_name(String guard_name) {
            this.guard_name = guard_name;
        }

        public String getIntimacy() {
            return intimacy;
        }

        public void setIntimacy(String intimacy) {
            this.intimacy = intimacy;
        }
    }

    /**
     * Description: 礼物Bean
     */
    public static class GiftBean {

        /**
         * gid is text while type is an int, and both are stored exactly as parsed.
         */
        private String gid;
        private String img_url;
        private String name;
        private int type;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Description: 标签Bean
     */
    public static class Label extends BaseEntity {

        /**
         * Has its own uid field, separate from the enclosing entity's uid. add_time is kept as raw
         * text, and nothing here parses it into a time value.
         */
        private String id;
        private String uid;
        private String label_id;
        private String add_time;
        private String label_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getLabel_id() {
            return label_id;
        }

        public void setLabel_id(String label_id) {
            this.label_id = label_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }
    }

}

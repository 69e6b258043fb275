/*
 * Flat mutable profile record with one private field per value, each with a getter that returns it
 * as stored and a setter that overwrites it. No method validates, copies or derives anything.
 * Related values, such as a level and its amount or a birthday and an age, stay consistent only if
 * callers set them together. Unset ints read 0, and unset strings and lists read null.
 */
package com.lanlanex.ubchat.user.data.model;

import java.util.List;

public class DataBean {

    /**
     * Identifiers mix types: uid and user_track_rid are ints while rid is a String, so comparing
     * or passing them across needs an explicit conversion.
     */
    private int uid;
    private String rid;
    private String room_type;
    private String nickname;
    private String headimage;
    /**
     * headimage and headimage500 are independent strings; setting one leaves the other unchanged.
     */
    private String headimage500;
    private String avatar_frame;
    /**
     * An int here, whereas DressBean keeps frame_ratio as a float defaulting to 1.0f; a DataBean
     * whose ratio is never set reads 0.
     */
    private int frame_ratio;
    private String sex;
    private String signature;
    private String constellation;
    private String province;
    private String city;
    /**
     * wealth and wealth_level, like credit and credit_level below, are separate fields. No level
     * is computed from its amount, so setWealth(500) leaves wealth_level at whatever it held
     * before.
     */
    private int wealth;
    private int wealth_level;
    private int credit_level;
    private int credit;
    /**
     * birthday, birthday_s and age are unrelated fields; age is not recomputed when either
     * birthday string changes.
     */
    private String birthday;
    private String birthday_s;
    private String identity;
    private int age;
    /**
     * The is_* fields, like stealth and noble_entrance, are raw int flags with no boolean helpers,
     * so each caller decides which values count as set; an unset flag reads 0.
     */
    private int is_black;
    private int is_follow;
    /**
     * Counters such as fanscount, follow_num, dynamic_count and friend_count are never incremented
     * here; they change only through their setters.
     */
    private int fanscount;
    private int follow_num;
    private String backimg;
    private int dynamic_count;
    private int noble_id;
    private int stealth;
    private int noble_entrance;
    private String user_sound;
    /**
     * duration, love_top1 and handsome_num are strings, so any numeric use of them needs parsing
     * by the caller.
     */
    private String duration;
    private int friend_count;
    private int is_block;
    private int is_host;
    private int gift_total;
    private int get_gift;
    private String love_top1;
    private int love_fans;
    private int is_love;
    private int is_anchor;
    private int is_broker;
    private int status;
    private int user_track_rid;
    private int room_type_track;
    private String handsome_num;
    /**
     * Declared List<?>, so readers get elements only as Object and must cast, and setUser_badge
     * accepts a list of any element type.
     */
    private List<?> user_badge;
    /**
     * Both lists default to null, not to empty lists, so iterate them only after a null check.
     */
    private List<LabelListBean> label_list;

    /**
     * Each accessor below touches exactly one field, with no validation, copying or conversion.
     */
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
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

    public String getHeadimage500() {
        return headimage500;
    }

    public void setHeadimage500(String headimage500) {
        this.headimage500 = headimage500;
    }

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    public int getFrame_ratio() {
        return frame_ratio;
    }

    public void setFrame_ratio(int frame_ratio) {
        this.frame_ratio = frame_ratio;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getWealth() {
        return wealth;
    }

    public void setWealth(int wealth) {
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

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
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

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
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

    public int getDynamic_count() {
        return dynamic_count;
    }

    public void setDynamic_count(int dynamic_count) {
        this.dynamic_count = dynamic_count;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the returned list
     * show up in this bean.
     */
    public List<?> getUser_badge() {
        return user_badge;
    }

    /**
     * Stores the given reference as is; passing null makes getUser_badge return null afterwards.
     */
    public void setUser_badge(List<?> user_badge) {
        this.user_badge = user_badge;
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

    public int getNoble_entrance() {
        return noble_entrance;
    }

    public void setNoble_entrance(int noble_entrance) {
        this.noble_entrance = noble_entrance;
    }

    public String getUser_sound() {
        return user_sound;
    }

    public void setUser_sound(String user_sound) {
        this.user_sound = user_sound;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Returns the stored list itself, not a copy, so callers share it with this bean.
     */
    public List<LabelListBean> getLabel_list() {
        return label_list;
    }

    public void setLabel_list(List<LabelListBean> label_list) {
        this.label_list = label_list;
    }

    public int getFriend_count() {
        return friend_count;
    }

    public void setFriend_count(int friend_count) {
        this.friend_count = friend_count;
    }

    public int getIs_block() {
        return is_block;
    }

    public void setIs_block(int is_block) {
        this.is_block = is_block;
    }

    public int getIs_host() {
        return is_host;
    }

    public void setIs_host(int is_host) {
        this.is_host = is_host;
    }

    public int getGift_total() {
        return gift_total;
    }

    public void setGift_total(int gift_total) {
        this.gift_total = gift_total;
    }

    public int getGet_gift() {
        return get_gift;
    }

    public void setGet_gift(int get_gift) {
        this.get_gift = get_gift;
    }

    public String getLove_top1() {
        return love_top1;
    }

    public void setLove_top1(String love_top1) {
        this.love_top1 = love_top1;
    }

    public int getLove_fans() {
        return love_fans;
    }

    public void setLove_fans(int love_fans) {
        this.love_fans = love_fans;
    }

    public int getIs_love() {
        return is_love;
    }

    public void setIs_love(int is_love) {
        this.is_love = is_love;
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(int is_anchor) {
        this.is_anchor = is_anchor;
    }

    public int getIs_broker() {
        return is_broker;
    }

    public void setIs_broker(int is_broker) {
        this.is_broker = is_broker;
    }

    /**
     * status is returned as a raw int; no meaning is attached to its values here.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns an int, unlike getRid, which returns a String.
     */
    public int getUser_track_rid() {
        return user_track_rid;
    }

    public void setUser_track_rid(int user_track_rid) {
        this.user_track_rid = user_track_rid;
    }

    public int getRoom_type_track() {
        return room_type_track;
    }

    /**
     * room_type_track is an int while room_type is a String, and setting one does not update the
     * other.
     */
    public void setRoom_type_track(int room_type_track) {
        this.room_type_track = room_type_track;
    }

    public String getHandsome_num() {
        return handsome_num;
    }

    public void setHandsome_num(String handsome_num) {
        this.handsome_num = handsome_num;
    }

}

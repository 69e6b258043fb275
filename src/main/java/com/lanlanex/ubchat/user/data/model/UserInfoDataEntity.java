/*
 * Holds one user's profile as a flat, mutable record of 75 fields, 61 of them Strings, plus the
 * inner UserPhotosData type. Each field has a getter and setter that return and store the value as
 * given. Nothing is computed, validated or kept consistent between fields, so related values such
 * as birthday and age, or a count and its list, agree only if whoever fills the object sets them
 * that way. The class is Serializable and extends BaseEntity, and toString prints most fields on
 * one line.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;
import com.lanlanex.ubchat.common.data.model.WechatUnlockInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field changes it, and bytes written by the old shape then fail to
 * read back. Serialization also writes every non-transient field, so each nested object and list
 * element stored here must be Serializable at runtime.
 */
public class UserInfoDataEntity extends BaseEntity implements Serializable {

    /**
     * The id is text here, while UserNobleInfoEntity keeps uid as an int. To match the two,
     * convert first: String.valueOf(123) gives "123", which equals() accepts where == on Strings
     * would not.
     */
    private String uid;
    private String nickname;
    private String headimage;
    private String headimage500;
    private String avatar_frame;
    /**
     * A primitive float, so it is never null: it reads 0.0f until set, and an absent value cannot
     * be told apart from a real zero.
     */
    private float frame_ratio;
    private String sex;
    private String signature;
    private String constellation;
    private String province;
    private String city;
    private String education;
    private String annual_income;
    private String emotional_state;
    private String occupation;
    /**
     * These flags are Strings, not booleans, so callers compare text. An unset flag is null, and
     * calling equals() on it throws NullPointerException, so put the literal first.
     */
    private String is_mobile_auth;
    private String is_realname_auth;
    private String is_realperson_auth;
    private String wealth;
    private String wealth_level;
    private String credit_level;
    private String credit;
    private String birthday;
    private String height;
    private String weight;
    private String birthday_s;
    /**
     * Age is stored on its own and is not derived from birthday or birthday_s. Setting one of
     * these leaves the others unchanged.
     */
    private String age;
    private String is_black;
    private String is_follow;
    /**
     * Counts are text. Integer.parseInt(fanscount) throws NumberFormatException both when the
     * field is null and when it holds something like "1.2k", so parsing callers must catch it.
     */
    private String fanscount;
    private String follow_num;
    private String friend_count;
    private String backimg;
    private String dynamic_count;
    /**
     * The badge list is stored and returned by reference. A list passed to setUser_badge and later
     * changed by its owner changes what getUser_badge returns.
     */
    private List<String> user_badge;
    /**
     * The type is the non-static inner class declared at the bottom, so each instance is tied to
     * an enclosing UserInfoDataEntity.
     */
    private UserPhotosData user_photos;
    /**
     * Elements are UserDynamicsData photo records. The separate dynamic_count String is not kept
     * equal to this list's size.
     */
    private List<UserDynamicsData> user_dynamics;
    private String noble_id;
    private String stealth;
    private String user_sound;
    private String duration;
    private List<LabelListBean> label_list;
    private String is_block;
    private String gift_total;
    private String get_gift;
    private String status;
    private String distance;
    private String is_real_peoson_headimg;
    private String headimage_like_num;
    private String headimage_is_like;
    /**
     * Unlike the String counts above, this is a primitive int: it defaults to 0 and can never be
     * null.
     */
    private int be_beckon_num;
    private String wealth_title;
    private String credit_title;
    private String money;
    private String integral;
    private Guardinfo guardinfo;
    /**
     * The WeChat value, its auth flag and wechat_unlock_info are three independent fields. Setting
     * one neither checks nor updates the others.
     */
    private String wechat;
    private String wechat_auth;

    /**
     * The video reference and its status are separate Strings, and nothing ensures a status exists
     * when a video is set.
     */
    private String user_video;
    private String user_video_status;
    /**
     * Prices and the two first-free values are primitive ints, so 0 reads the same whether it was
     * stored explicitly or never set. A caller cannot use 0 alone to tell "free" from "missing".
     */
    private int voice_price;
    private int video_price;
    private int first_voice_free;
    private int first_video_free;
    private String gift_txt;
    /**
     * Both are plain ints with no range check; any value, including negatives, is stored as given.
     */
    private int identity;
    private int user_apply_status;

    private WechatUnlockInfo wechat_unlock_info;
    private String room_phone_hall_poster;
    private String room_mobile_live_title;
    private String room_hot_value;
    private String user_track_rid;
    /**
     * Gift counts are text like the other counters, so comparing them as Strings orders "10"
     * before "9".
     */
    private String  gift_dl_num;
    private String  gift_all_num;

    /**
     * Not printed by toString, so a logged dump of this object never shows it.
     */
    private String is_fans_group_open;

    /**
     * Accessor names copy the field names, underscores included. Bean introspection therefore sees
     * a property named gift_txt, not giftTxt, and renaming a field means renaming its pair too.
     */
    public String getGift_txt() {
        return gift_txt;
    }

    public void setGift_txt(String gift_txt) {
        this.gift_txt = gift_txt;
    }

    public String getGift_dl_num() {
        return gift_dl_num;
    }

    public void setGift_dl_num(String gift_dl_num) {
        this.gift_dl_num = gift_dl_num;
    }

    public String getGift_all_num() {
        return gift_all_num;
    }

    public void setGift_all_num(String gift_all_num) {
        this.gift_all_num = gift_all_num;
    }

    public String getUser_track_rid() {
        return user_track_rid;
    }

    public void setUser_track_rid(String user_track_rid) {
        this.user_track_rid = user_track_rid;
    }

    public String getRoom_phone_hall_poster() {
        return room_phone_hall_poster;
    }

    public void setRoom_phone_hall_poster(String room_phone_hall_poster) {
        this.room_phone_hall_poster = room_phone_hall_poster;
    }

    public String getRoom_mobile_live_title() {
        return room_mobile_live_title;
    }

    public void setRoom_mobile_live_title(String room_mobile_live_title) {
        this.room_mobile_live_title = room_mobile_live_title;
    }

    public String getRoom_hot_value() {
        return room_hot_value;
    }

    public void setRoom_hot_value(String room_hot_value) {
        this.room_hot_value = room_hot_value;
    }

    /**
     * The setter for this value is further down, after the identity and apply-status accessors,
     * not beside its getter.
     */
    public int getFirst_voice_free() {
        return first_voice_free;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getIs_fans_group_open() {
        return is_fans_group_open;
    }

    public void setIs_fans_group_open(String is_fans_group_open) {
        this.is_fans_group_open = is_fans_group_open;
    }

    public int getUser_apply_status() {
        return user_apply_status;
    }

    public void setUser_apply_status(int user_apply_status) {
        this.user_apply_status = user_apply_status;
    }

    public void setFirst_voice_free(int first_voice_free) {
        this.first_voice_free = first_voice_free;
    }

    public int getFirst_video_free() {
        return first_video_free;
    }

    public void setFirst_video_free(int first_video_free) {
        this.first_video_free = first_video_free;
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

    public WechatUnlockInfo getWechat_unlock_info() {
        return wechat_unlock_info;
    }

    public void setWechat_unlock_info(WechatUnlockInfo wechat_unlock_info) {
        this.wechat_unlock_info = wechat_unlock_info;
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

    public String getWechat_auth() {
        return wechat_auth;
    }

    public void setWechat_auth(String wechat_auth) {
        this.wechat_auth = wechat_auth;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public Guardinfo getGuardinfo() {
        return guardinfo;
    }

    public void setGuardinfo(Guardinfo guardinfo) {
        this.guardinfo = guardinfo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getWealth_title() {
        return wealth_title;
    }

    public void setWealth_title(String wealth_title) {
        this.wealth_title = wealth_title;
    }

    public String getCredit_title() {
        return credit_title;
    }

    public void setCredit_title(String credit_title) {
        this.credit_title = credit_title;
    }

    public String getHeadimage_like_num() {
        return headimage_like_num;
    }

    public void setHeadimage_like_num(String headimage_like_num) {
        this.headimage_like_num = headimage_like_num;
    }

    public String getHeadimage_is_like() {
        return headimage_is_like;
    }

    public void setHeadimage_is_like(String headimage_is_like) {
        this.headimage_is_like = headimage_is_like;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's state.
     */
    public List<UserDynamicsData> getUser_dynamics() {
        return user_dynamics;
    }

    /**
     * Keeps the caller's list reference. Passing null makes getUser_dynamics return null, not an
     * empty list.
     */
    public void setUser_dynamics(List<UserDynamicsData> user_dynamics) {
        this.user_dynamics = user_dynamics;
    }

    public int getBe_beckon_num() {
        return be_beckon_num;
    }

    public void setBe_beckon_num(int be_beckon_num) {
        this.be_beckon_num = be_beckon_num;
    }

    public String getIs_real_peoson_headimg() {
        return is_real_peoson_headimg;
    }

    public void setIs_real_peoson_headimg(String is_real_peoson_headimg) {
        this.is_real_peoson_headimg = is_real_peoson_headimg;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Returns null until setUser_photos is called; callers must check before calling getList() or
     * getNum().
     */
    public UserPhotosData getUser_photos() {
        return user_photos;
    }

    public void setUser_photos(UserPhotosData user_photos) {
        this.user_photos = user_photos;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    /**
     * Returns the primitive float, so callers get 0.0f rather than null when the ratio was never
     * set.
     */
    public float getFrame_ratio() {
        return frame_ratio;
    }

    public void setFrame_ratio(float frame_ratio) {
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

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getAnnual_income() {
        return annual_income;
    }

    public void setAnnual_income(String annual_income) {
        this.annual_income = annual_income;
    }

    public String getEmotional_state() {
        return emotional_state;
    }

    public void setEmotional_state(String emotional_state) {
        this.emotional_state = emotional_state;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getIs_mobile_auth() {
        return is_mobile_auth;
    }

    public void setIs_mobile_auth(String is_mobile_auth) {
        this.is_mobile_auth = is_mobile_auth;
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

    public String getWealth() {
        return wealth;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public String getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(String wealth_level) {
        this.wealth_level = wealth_level;
    }

    public String getCredit_level() {
        return credit_level;
    }

    public void setCredit_level(String credit_level) {
        this.credit_level = credit_level;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBirthday_s() {
        return birthday_s;
    }

    public void setBirthday_s(String birthday_s) {
        this.birthday_s = birthday_s;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIs_black() {
        return is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getFanscount() {
        return fanscount;
    }

    public void setFanscount(String fanscount) {
        this.fanscount = fanscount;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public String getFriend_count() {
        return friend_count;
    }

    public void setFriend_count(String friend_count) {
        this.friend_count = friend_count;
    }

    public String getBackimg() {
        return backimg;
    }

    public void setBackimg(String backimg) {
        this.backimg = backimg;
    }

    public String getDynamic_count() {
        return dynamic_count;
    }

    public void setDynamic_count(String dynamic_count) {
        this.dynamic_count = dynamic_count;
    }

    public List<String> getUser_badge() {
        return user_badge;
    }

    /**
     * Stores the given reference as is, with no copy and no null check.
     */
    public void setUser_badge(List<String> user_badge) {
        this.user_badge = user_badge;
    }

    public String getNoble_id() {
        return noble_id;
    }

    public void setNoble_id(String noble_id) {
        this.noble_id = noble_id;
    }

    public String getStealth() {
        return stealth;
    }

    public void setStealth(String stealth) {
        this.stealth = stealth;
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

    public List<LabelListBean> getLabel_list() {
        return label_list;
    }

    /**
     * Stores the caller's list directly, so later changes to that list show up here too.
     */
    public void setLabel_list(List<LabelListBean> label_list) {
        this.label_list = label_list;
    }

    public String getIs_block() {
        return is_block;
    }

    public void setIs_block(String is_block) {
        this.is_block = is_block;
    }

    public String getGift_total() {
        return gift_total;
    }

    public void setGift_total(String gift_total) {
        this.gift_total = gift_total;
    }

    public String getGet_gift() {
        return get_gift;
    }

    public void setGet_gift(String get_gift) {
        this.get_gift = get_gift;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * String fields are quoted, and null shows as 'null'. Numbers, lists and nested objects are
     * printed unquoted through their own toString. For example, an unset user_photos prints as
     * user_photos=null, while a set one prints as UserPhotosData{...}. The integral and
     * is_fans_group_open fields do not appear in the output.
     */
    @Override
    public String toString() {
        return "UserInfoDataEntity{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", headimage500='" + headimage500 + '\'' +
                ", avatar_frame='" + avatar_frame + '\'' +
                ", frame_ratio=" + frame_ratio +
                ", sex='" + sex + '\'' +
                ", signature='" + signature + '\'' +
                ", constellation='" + constellation + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", education='" + education + '\'' +
                ", annual_income='" + annual_income + '\'' +
                ", emotional_state='" + emotional_state + '\'' +
                ", occupation='" + occupation + '\'' +
                ", is_mobile_auth='" + is_mobile_auth + '\'' +
                ", is_realname_auth='" + is_realname_auth + '\'' +
                ", is_realperson_auth='" + is_realperson_auth + '\'' +
                ", wealth='" + wealth + '\'' +
                ", wealth_level='" + wealth_level + '\'' +
                ", credit_level='" + credit_level + '\'' +
                ", credit='" + credit + '\'' +
                ", birthday='" + birthday + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", birthday_s='" + birthday_s + '\'' +
                ", age='" + age + '\'' +
                ", is_black='" + is_black + '\'' +
                ", is_follow='" + is_follow + '\'' +
                ", fanscount='" + fanscount + '\'' +
                ", follow_num='" + follow_num + '\'' +
                ", friend_count='" + friend_count + '\'' +
                ", backimg='" + backimg + '\'' +
                ", dynamic_count='" + dynamic_count + '\'' +
                ", user_badge=" + user_badge +
                ", user_photos=" + user_photos +
                ", user_dynamics=" + user_dynamics +
                ", noble_id='" + noble_id + '\'' +
                ", stealth='" + stealth + '\'' +
                ", user_sound='" + user_sound + '\'' +
                ", duration='" + duration + '\'' +
                ", label_list=" + label_list +
                ", is_block='" + is_block + '\'' +
                ", gift_total='" + gift_total + '\'' +
                ", get_gift='" + get_gift + '\'' +
                ", status='" + status + '\'' +
                ", distance='" + distance + '\'' +
                ", is_real_peoson_headimg='" + is_real_peoson_headimg + '\'' +
                ", headimage_like_num='" + headimage_like_num + '\'' +
                ", headimage_is_like='" + headimage_is_like + '\'' +
                ", be_beckon_num=" + be_beckon_num +
                ", wealth_title='" + wealth_title + '\'' +
                ", credit_title='" + credit_title + '\'' +
                ", money='" + money + '\'' +
                ", guardinfo=" + guardinfo +
                ", wechat='" + wechat + '\'' +
                ", wechat_auth='" + wechat_auth + '\'' +
                ", user_video='" + user_video + '\'' +
                ", user_video_status='" + user_video_status + '\'' +
                ", voice_price=" + voice_price +
                ", video_price=" + video_price +
                ", first_voice_free=" + first_voice_free +
                ", first_video_free=" + first_video_free +
                ", gift_txt='" + gift_txt + '\'' +
                ", identity=" + identity +
                ", user_apply_status=" + user_apply_status +
                ", room_phone_hall_poster='" + room_phone_hall_poster + '\'' +
                ", room_mobile_live_title='" + room_mobile_live_title + '\'' +
                ", room_hot_value='" + room_hot_value + '\'' +
                ", user_track_rid='" + user_track_rid + '\'' +
                ", gift_dl_num='" + gift_dl_num + '\'' +
                ", gift_all_num='" + gift_all_num + '\'' +
                ", wechat_unlock_info=" + wechat_unlock_info +
                '}';
    }


    /**
     * Being a non-static inner class, it can only be created through an enclosing instance, as
     * outer.new UserPhotosData(). Plain new UserPhotosData() does not compile from a static
     * context. It keeps a hidden reference to that outer object, which Java serialization also
     * writes out.
     */
    public class UserPhotosData implements Serializable {
        /**
         * The list and num are set separately, so num is not kept equal to list.size(); for
         * example, num may read "5" while the list holds two entries.
         */
        private List<UserPhotosBeanXX> list;
        private  String num;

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
         * The list is printed through its own toString, and num in quotes, so an empty holder
         * prints as UserPhotosData{list=null, num='null'}.
         */
        @Override
        public String toString() {
            return "UserPhotosData{" +
                    "list=" + list +
                    ", num='" + num + '\'' +
                    '}';
        }
    }

}

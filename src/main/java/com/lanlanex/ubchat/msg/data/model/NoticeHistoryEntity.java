/*
 * Gson model of one notice-history record: the sender in NoticeUserEntity, flags and counters as
 * ints, times as strings, and the related dynamic's text plus photo, video and voice lists. Each
 * objectFromData builds its class from a JSON string with a fresh Gson, which matches JSON keys to
 * the snake_case field names exactly, so renaming a field silently stops it being filled. Keys
 * absent from the JSON leave ints at 0, strings and lists at null, and fname at its empty default.
 */
package com.lanlanex.ubchat.msg.data.model;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

/**
 * Extends BaseEntity, so the inherited fields are filled from the same JSON object as the ones
 * declared here.
 */
public class NoticeHistoryEntity extends BaseEntity {

    /**
     * Nested JSON object parsed into NoticeUserEntity; null when the key is absent.
     */
    private NoticeUserEntity user;
    /**
     * Gson reads these int fields from JSON numbers or numeric strings; any other value, such as
     * true, makes fromJson throw JsonSyntaxException.
     */
    private int is_follow;
    private int notice_type;
    private int is_black;
    private int is_black_from;
    /**
     * Times are kept as the raw strings from the JSON; nothing in this class parses them.
     */
    private String notice_addtime;
    private String notice_curtime;
    private int dynamic_id;
    private String dynamic_content;
    private String dynamic_commont;
    /**
     * Photo and video lists share the NoticeMediaEntity shape; each list is null, not empty, when
     * its key is missing.
     */
    private List<NoticeMediaEntity> dynamic_photo;
    private List<NoticeMediaEntity> dynamic_video;
    private List<NoticeMediaVoice> dynamic_voice;
    private int num;
    private int dynamic_commont_delete;
    private int dynamic_delete;
    /**
     * Initialised to an empty string so it stays non-null when the JSON omits fname; an explicit
     * JSON null still overwrites it with null.
     */
    private String fname = "";

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getIs_black_from() {
        return is_black_from;
    }

    public void setIs_black_from(int is_black_from) {
        this.is_black_from = is_black_from;
    }

    /**
     * Parses a whole record with a new Gson instance on each call; a null or empty string yields
     * null, and malformed JSON throws JsonSyntaxException.
     */
    public static NoticeHistoryEntity objectFromData(String str) {

        return new Gson().fromJson(str, NoticeHistoryEntity.class);
    }

    public NoticeUserEntity getUser() {
        return user;
    }

    public void setUser(NoticeUserEntity user) {
        this.user = user;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(int notice_type) {
        this.notice_type = notice_type;
    }

    public String getNotice_addtime() {
        return notice_addtime;
    }

    public void setNotice_addtime(String notice_addtime) {
        this.notice_addtime = notice_addtime;
    }

    public String getNotice_curtime() {
        return notice_curtime;
    }

    public void setNotice_curtime(String notice_curtime) {
        this.notice_curtime = notice_curtime;
    }

    public int getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(int dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public String getDynamic_content() {
        return dynamic_content;
    }

    public void setDynamic_content(String dynamic_content) {
        this.dynamic_content = dynamic_content;
    }

    public String getDynamic_commont() {
        return dynamic_commont;
    }

    public void setDynamic_commont(String dynamic_commont) {
        this.dynamic_commont = dynamic_commont;
    }

    public List<NoticeMediaEntity> getDynamic_photo() {
        return dynamic_photo;
    }

    public void setDynamic_photo(List<NoticeMediaEntity> dynamic_photo) {
        this.dynamic_photo = dynamic_photo;
    }

    public List<NoticeMediaEntity> getDynamic_video() {
        return dynamic_video;
    }

    public void setDynamic_video(List<NoticeMediaEntity> dynamic_video) {
        this.dynamic_video = dynamic_video;
    }


    /**
     * Static, so it is created without an enclosing NoticeHistoryEntity, as Gson does when parsing
     * the user object; all three fields are strings, including from_uid.
     */
    public static class NoticeUserEntity {
        private String from_uid;
        private String from_nickname;
        private String from_headimage;

        /**
         * Parses a standalone user JSON object with the same key-to-field rules as the outer
         * class.
         */
        public static NoticeUserEntity objectFromData(String str) {

            return new Gson().fromJson(str, NoticeUserEntity.class);
        }

        public String getFrom_uid() {
            return from_uid;
        }

        public void setFrom_uid(String from_uid) {
            this.from_uid = from_uid;
        }

        public String getFrom_nickname() {
            return from_nickname;
        }

        public void setFrom_nickname(String from_nickname) {
            this.from_nickname = from_nickname;
        }

        public String getFrom_headimage() {
            return from_headimage;
        }

        public void setFrom_headimage(String from_headimage) {
            this.from_headimage = from_headimage;
        }
    }

    /**
     * Every media attribute, including duration, width and height, is a string, so callers must
     * convert them before doing arithmetic.
     */
    public static class NoticeMediaEntity {

        private String videoname;
        private String duration;
        private String imageurl;
        private String videourl;
        private String video_width;
        private String video_height;
        private String photothumburl;

        /**
         * Parses one media JSON object on its own, returning null for null or empty input.
         */
        public static NoticeMediaEntity objectFromData(String str) {

            return new Gson().fromJson(str, NoticeMediaEntity.class);
        }

        public String getVideoname() {
            return videoname;
        }

        public void setVideoname(String videoname) {
            this.videoname = videoname;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getVideo_width() {
            return video_width;
        }

        public void setVideo_width(String video_width) {
            this.video_width = video_width;
        }

        public String getVideo_height() {
            return video_height;
        }

        public void setVideo_height(String video_height) {
            this.video_height = video_height;
        }

        public String getPhotothumburl() {
            return photothumburl;
        }

        public void setPhotothumburl(String photothumburl) {
            this.photothumburl = photothumburl;
        }
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getDynamic_commont_delete() {
        return dynamic_commont_delete;
    }

    public void setDynamic_commont_delete(int dynamic_commont_delete) {
        this.dynamic_commont_delete = dynamic_commont_delete;
    }

    public int getDynamic_delete() {
        return dynamic_delete;
    }

    public void setDynamic_delete(int dynamic_delete) {
        this.dynamic_delete = dynamic_delete;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    /**
     * Voice entry type for dynamic_voice; it has no objectFromData, and Gson still fills its
     * package-private fields through reflection.
     */
    public static class NoticeMediaVoice {
        String voiceurl;
        String duration;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getVoiceurl() {
            return voiceurl;
        }

        public void setVoiceurl(String voiceurl) {
            this.voiceurl = voiceurl;
        }
    }


    public List<NoticeMediaVoice> getDynamic_voice() {
        return dynamic_voice;
    }

    public void setDynamic_voice(List<NoticeMediaVoice> dynamic_voice) {
        this.dynamic_voice = dynamic_voice;
    }
}

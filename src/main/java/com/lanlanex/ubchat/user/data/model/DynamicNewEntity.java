/*
 * Holds one post with its poster in InfoBean and its media in lists of PhotoBean, VideoBean and
 * VoiceBean. The class and every nested bean implement Serializable, so an instance can travel
 * whole through Java serialization, for example as an Intent extra. That works only while every
 * non-transient field's type, including the List implementations, stays serializable. Besides the
 * reply fields it carries clickedShowAll and play, two flags that are not transient and so travel
 * with the object.
 */
package com.lanlanex.ubchat.user.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class DynamicNewEntity implements Serializable {
    /**
     * A String with a setter, so a caller can replace the whole status text. It is null when
     * absent.
     */
    private String beckon_status;
    /**
     * clickedShowAll and play both start false on every new instance and change only through their
     * setters.
     */
    private boolean clickedShowAll;
    private String confinfo;
    private String content;
    /**
     * curtime and datetime are two time strings with no setters. They are null when absent.
     */
    private String curtime;
    private String datetime;
    private String dynamicid;
    private InfoBean info;
    /**
     * is_follow and is_praise are ints with setters, while is_friend is read-only. All three are 0
     * when absent.
     */
    private int is_follow;
    private int is_friend;
    private int is_praise;
    /**
     * The media lists are typed here, unlike the Object lists in DynamicEntity, and each is null
     * when its key is missing.
     */
    private List<PhotoBean> photo;
    private boolean play;
    /**
     * position is a String with a setter, so a caller can overwrite it.
     */
    private String position;
    private String replynum;
    /**
     * upnum is a String here, unlike the int in DynamicEntity. Counting up means parsing "4" to 4,
     * adding one and writing "5" back through setUpnum.
     */
    private String upnum;
    private List<VideoBean> video;
    /**
     * viewsnum has no setter and stays the parsed string, or null when absent.
     */
    private String viewsnum;
    private List<VoiceBean> voice;

    public String getBeckon_status() {
        return beckon_status;
    }

    public void setBeckon_status(String beckon_status) {
        this.beckon_status = beckon_status;
    }

    public boolean isClickedShowAll() {
        return clickedShowAll;
    }

    public void setClickedShowAll(boolean clickedShowAll) {
        this.clickedShowAll = clickedShowAll;
    }

    public String getConfinfo() {
        return confinfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCurtime() {
        return curtime;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDynamicid() {
        return dynamicid;
    }

    public InfoBean getInfo() {
        return info;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    /**
     * The boolean's getter is named getPlay, not isPlay.
     */
    public boolean getPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getReplynum() {
        return replynum;
    }

    public void setReplynum(String replynum) {
        this.replynum = replynum;
    }

    public String getUpnum() {
        return upnum;
    }

    public void setUpnum(String upnum) {
        this.upnum = upnum;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public void setVideo(List<VideoBean> video) {
        this.video = video;
    }

    public String getViewsnum() {
        return viewsnum;
    }

    public List<VoiceBean> getVoice() {
        return voice;
    }

    public static class PhotoBean implements Serializable {
        /**
         * Photo sizes are ints and 0 when absent, so code dividing height by width must guard
         * against a zero width.
         */
        private int photo_height;
        private int photo_width;
        private String photobigurl;
        private String photothumburl;

        public int getPhoto_height() {
            return photo_height;
        }

        public int getPhoto_width() {
            return photo_width;
        }

        public String getPhotobigurl() {
            return photobigurl;
        }

        public String getPhotothumburl() {
            return photothumburl;
        }

        /**
         * Only the thumbnail url can be replaced; the big url and the sizes are read-only.
         */
        public void setPhotothumburl(String photothumburl) {
            this.photothumburl = photothumburl;
        }
    }

    public static class VideoBean implements Serializable {
        private String imageurl;

        public String getImageurl() {
            return imageurl;
        }

        private String nickname;
        /**
         * In VideoBean the photo sizes are strings while the video sizes are ints, so code mixing
         * the two needs a conversion.
         */
        private String photo_height;
        private String photo_width;
        private String uid;
        private int video_height;
        private int video_width;
        private String videourl;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhoto_height() {
            return photo_height;
        }

        public String getPhoto_width() {
            return photo_width;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getVideo_height() {
            return video_height;
        }

        public int getVideo_width() {
            return video_width;
        }

        public String getVideourl() {
            return videourl;
        }
    }

    public static class VoiceBean implements Serializable {
        /**
         * duration is a string, so "15" must be parsed to 15 before any arithmetic, and null must
         * be handled.
         */
        private String duration;
        private String voiceurl;

        public String getDuration() {
            return duration;
        }

        public String getVoiceurl() {
            return voiceurl;
        }
    }

    public static class InfoBean implements Serializable {
        /**
         * Age and the level fields are strings, while chat_number and chat_rag_num are ints and 0
         * when absent. Only chat_rag_num can be changed after parsing.
         */
        private String age;
        private String avatar_frame;
        private String charm_level;
        private int chat_number;
        private String chat_rag;
        private int chat_rag_num;
        private String headimage;
        private String is_new;
        private String is_realname_auth;
        private String is_realperson_auth;
        private String nickname;
        private String sex;
        private String uid;
        private String user_room_status;
        private String user_track_rid;
        private String wealth_level;

        public String getAge() {
            return age;
        }

        public String getAvatar_frame() {
            return avatar_frame;
        }

        public String getCharm_level() {
            return charm_level;
        }

        public int getChat_number() {
            return chat_number;
        }

        public String getChat_rag() {
            return chat_rag;
        }

        public int getChat_rag_num() {
            return chat_rag_num;
        }

        public void setChat_rag_num(int chat_rag_num) {
            this.chat_rag_num = chat_rag_num;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getIs_realname_auth() {
            return is_realname_auth;
        }

        public String getIs_realperson_auth() {
            return is_realperson_auth;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getUid() {
            return uid;
        }

        public String getUser_room_status() {
            return user_room_status;
        }

        public String getUser_track_rid() {
            return user_track_rid;
        }

        public String getWealth_level() {
            return wealth_level;
        }
    }
}

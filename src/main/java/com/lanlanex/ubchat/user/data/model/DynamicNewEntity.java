package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class DynamicNewEntity {
    private String beckon_status;
    private boolean clickedShowAll;
    private String confinfo;
    private String content;
    private String curtime;
    private String datetime;
    private String dynamicid;
    private String info;
    private int is_follow;
    private int is_friend;
    private int is_praise;
    private List<PhotoBean> photo;
    private boolean play;
    private String position;
    private String replynum;
    private String upnum;
    private List<VideoBean> video;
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

    public String getInfo() {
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

    public boolean isPlay() {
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

    public static class PhotoBean {
        private String photo_height;
        private String photo_width;
        private String photothumburl;

        public String getPhoto_height() {
            return photo_height;
        }

        public String getPhoto_width() {
            return photo_width;
        }

        public String getPhotothumburl() {
            return photothumburl;
        }

        public void setPhotothumburl(String photothumburl) {
            this.photothumburl = photothumburl;
        }
    }

    public static class VideoBean {
        private String imageurl;

        public String getImageurl() {
            return imageurl;
        }

        private String nickname;
        private String photo_height;
        private String photo_width;
        private String uid;
        private String video_height;
        private String video_width;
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

        public String getVideo_height() {
            return video_height;
        }

        public String getVideo_width() {
            return video_width;
        }

        public String getVideourl() {
            return videourl;
        }
    }

    public static class VoiceBean {
    }
}

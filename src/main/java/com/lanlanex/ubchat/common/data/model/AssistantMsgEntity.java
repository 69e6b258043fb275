/*
 * Holds the values of one assistant message as plain fields, each with a getter and setter and no
 * other logic. It extends BaseEntity, so it is Serializable. Times, links and image references are
 * all kept as raw strings, and the type codes are ints that read 0 until set.
 */
package com.lanlanex.ubchat.common.data.model;

public class AssistantMsgEntity extends BaseEntity {
    private String body;
    private String content;
    /**
     * end_time is a raw string, like start_time. Nothing here parses the two or compares them, so
     * any ordering between them is left to callers.
     */
    private String end_time;
    private String backimage;
    private String headimage;
    private String headimage_anchor;
    private String image_url;
    /**
     * link_url and url_link are separate fields with separate accessors, so setting one does not
     * change the other.
     */
    private String link_content;
    private String link_url;
    private String nickname;
    private String phonehallposter;
    private String start_time;
    private String text_link;
    private String text_unlink;
    private String title;
    private String upperimage;
    private String url_link;
    private int jump_type;//跳转类型
    private int noble_id;
    private int open_type;
    private int rid;
    /**
     * jump_type through sub_type read 0 when never set, so callers cannot tell an unset code from
     * an explicit 0.
     */
    private int sub_type;

    /**
     * Accessor names keep the field's underscore, as in getNoble_id rather than getNobleId, so
     * bean-style property names match the field names. Renaming a field means changing its field,
     * getter and setter together to keep that match.
     */
    public int getNoble_id() {
        return noble_id;
    }

    public void setNoble_id(int noble_id) {
        this.noble_id = noble_id;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getPhonehallposter() {
        return phonehallposter;
    }

    public void setPhonehallposter(String phonehallposter) {
        this.phonehallposter = phonehallposter;
    }

    public String getHeadimage_anchor() {
        return headimage_anchor;
    }

    public void setHeadimage_anchor(String headimage_anchor) {
        this.headimage_anchor = headimage_anchor;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUpperimage() {
        return upperimage;
    }

    public void setUpperimage(String upperimage) {
        this.upperimage = upperimage;
    }

    public String getBackimage() {
        return backimage;
    }

    public void setBackimage(String backimage) {
        this.backimage = backimage;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getLink_content() {
        return link_content;
    }

    public void setLink_content(String link_content) {
        this.link_content = link_content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public String getText_link() {
        return text_link;
    }

    public void setText_link(String text_link) {
        this.text_link = text_link;
    }

    public String getUrl_link() {
        return url_link;
    }

    public void setUrl_link(String url_link) {
        this.url_link = url_link;
    }

    public String getText_unlink() {
        return text_unlink;
    }

    public void setText_unlink(String text_unlink) {
        this.text_unlink = text_unlink;
    }
}

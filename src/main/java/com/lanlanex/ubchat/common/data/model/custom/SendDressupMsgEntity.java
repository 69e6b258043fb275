/*
 * Bean of six values with getters and setters and no checks; everything but day is text, so the
 * price is shown as given and is never computed with.
 */
package com.lanlanex.ubchat.common.data.model.custom;

/**
 * Payload of a chat message that offers a store item: the item and its price for some days, and the sender's avatar.
 */
public class SendDressupMsgEntity extends BaseCustomMsgBodyEntity {
    private String name;
    private String desc;
    private String img_url;
    private String headimage;
    private String price;
    /**
     * A plain count of days with no range check; left unset it reads 0.
     */
    private int day;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg_url() {
        return img_url;
    }
    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getHeadimage() {
        return headimage;
    }
    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }

    public int getDay() {
        return day;
    }
    public void setDay(int day) {
        this.day = day;
    }
}

/*
 * Dress item that doubles as a SectionEntity row. The three-argument constructor builds a header
 * row, and the no-argument constructor builds an item row whose fields are then read through
 * getters. Item data is mostly int codes, which helper methods turn into booleans or fixed display
 * labels. Only id, stock_type and frame_ratio have setters.
 */
package com.lanlanex.ubchat.user.data.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DressBean extends SectionEntity<Integer> {

    private String id;
    private String img_url;
    private String name;
    private String price;
    private String desc;
    private String link;
    private String source;
    private String explain;
    /**
     * type, day, canbuy, state, expired and stock_type are int codes. An unset one reads 0, which
     * getObtainState maps to its state-0 label.
     */
    private int type;
    private int day;
    private int canbuy;
    private int state;
    private int expired;
    private int stock_type;
    /**
     * Defaults to 1.0f rather than 0, so a bean whose ratio is never set still reports 1.0.
     */
    private float frame_ratio=1.0f;

    public float getFrame_ratio() {
        return frame_ratio;
    }

    public void setFrame_ratio(float frame_ratio) {
        this.frame_ratio = frame_ratio;
    }

    /**
     * Assigned only by the header constructor; the no-argument constructor leaves it false.
     */
    public boolean showAll;

    public DressBean(boolean isHeader, boolean allShow, String header) {
        super(isHeader, header);
        showAll = allShow;
    }

    /**
     * Creates an item row, with isHeader false and an empty header string.
     */
    public DressBean() {
        super(false, "");
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getSource() {
        return source;
    }

    public String getExplain() {
        return explain;
    }

    public int getType() {
        return type;
    }

    public int getStock_type() {
        return stock_type;
    }

    public int getDay() {
        return day;
    }

    public int getCanbuy() {
        return canbuy;
    }

    public int getState() {
        return state;
    }

    public int getExpired() {
        return expired;
    }

    /**
     * isExpired and outOfTime apply the same test. Only expired == 1 counts, so 0, 2 or any other
     * value reads as not expired.
     */
    public boolean isExpired() {
        return expired == 1;
    }

    public boolean canBuy() {
        return canbuy == 1;
    }

    public boolean outOfTime() {
        return expired == 1;
    }

    /**
     * Maps state 1, 0 and 2 to three fixed labels; any other code, such as 3 or -1, yields an
     * empty string rather than null.
     */
    public String getObtainState() {
        if (state == 1) {
            return "已获取";
        } else if (state == 0) {
            return "立即获取";
        }else if(state == 2){
            return "礼物墙";
        }
        return "";
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStock_type(int stock_type) {
        this.stock_type = stock_type;
    }

    /**
     * stock_type 1, 2 and 3 each have a label, and anything else returns an empty string. These
     * codes match isBadgeType, isFrameType and isCarType, so a change to one set must be mirrored
     * in the other.
     */
    public String getStockTypeDesc() {
        if(stock_type==1){
            return "勋章";
        }
        if(stock_type==2){
            return "头像框";
        }
        if(stock_type==3){
            return "座驾";
        }
        return "";
    }
    public boolean isBadgeType(){
        return stock_type == 1;
    }
    public boolean isFrameType(){
        return stock_type == 2;
    }
    public boolean isCarType(){
        return stock_type == 3;
    }
    /**
     * Lists every field except frame_ratio, and includes the showAll header flag.
     */
    @Override
    public String toString() {
        return "DressBean{" +
                "id='" + id + '\'' +
                ", img_url='" + img_url + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", desc='" + desc + '\'' +
                ", link='" + link + '\'' +
                ", source='" + source + '\'' +
                ", explain='" + explain + '\'' +
                ", type=" + type +
                ", day=" + day +
                ", canbuy=" + canbuy +
                ", state=" + state +
                ", expired=" + expired +
                ", stock_type=" + stock_type +
                ", showAll=" + showAll +
                '}';
    }
}

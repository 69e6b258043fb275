/*
 * Holds one read-only backpack item: name, image address, an int count and a description. All four
 * have getters only, so code can read them but not change them.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 * 背包里的一件物品 (优惠券、钻石券或礼物)
 */
public class MyPackageBean {
    private String name;
    private String img;
    private int num;
    private String desc;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getNum() {
        return num;
    }

    public String getDesc() {
        return desc;
    }
}

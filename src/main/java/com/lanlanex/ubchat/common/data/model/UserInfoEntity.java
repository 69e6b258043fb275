/*
 * Extends the base user record with follow, fan, gift, noble, access and is_banspeek fields, each
 * held in this class's own private fields. Several accessors override the parent's, so calls made
 * through the parent type on a UserInfoEntity read and write these fields. Each field declared
 * here is an int or a string, with no validation or derivation.
 */
package com.lanlanex.ubchat.common.data.model;

public class UserInfoEntity extends UserEntity {

    /**
     * follow_num : 关注数量
     * followNum : 粉丝数量
     * get_gift : 累计收到礼物
     * gift_total : 累计送出礼物
     * love_fans : 上一周期粉丝数量
     * friend_count : 好友数量
     * is_love
     * */
    private int get_gift;//累计收到礼物
    /**
     * The int counters default to 0, so an unset count and a true zero look the same.
     */
    private int gift_total;//累计送出礼物
    private int is_love;
    private int follow_num;//关注数量
    private int love_fans;
    private int friend_count;//好友数量
    private int noble_entrance;
    private int followNum;//粉丝数量
    private int is_banspeek;//禁言次数


    public int getAccess_count() {
        return access_count;
    }

    public void setAccess_count(int access_count) {
        this.access_count = access_count;
    }

    private int access_count;

    private String noble_expire;//贵族到期时间

    public String getNoble_expire() {
        return noble_expire;
    }

    public void setNoble_expire(String noble_expire) {
        this.noble_expire = noble_expire;
    }


    /**
     * Overrides the parent accessor and reads this class's own friend_count, so it returns
     * whatever was last set on this object through these methods.
     */
    @Override
    public int getFriend_count() {
        return friend_count;
    }

    @Override
    public void setFriend_count(int friend_count) {
        this.friend_count = friend_count;
    }

    public int getIs_love() {
        return is_love;
    }

    public void setIs_love(int is_love) {
        this.is_love = is_love;
    }

    @Override
    public int getGet_gift() {
        return get_gift;
    }

    @Override
    public void setGet_gift(int get_gift) {
        this.get_gift = get_gift;
    }

    @Override
    public int getGift_total() {
        return gift_total;
    }

    @Override
    public void setGift_total(int gift_total) {
        this.gift_total = gift_total;
    }

    public int getLove_fans() {
        return love_fans;
    }

    public void setLove_fans(int love_fans) {
        this.love_fans = love_fans;
    }

    public int getNoble_entrance() {
        return noble_entrance;
    }

    public void setNoble_entrance(int noble_entrance) {
        this.noble_entrance = noble_entrance;
    }

    /**
     * followNum and follow_num are two distinct fields that differ only in spelling; setting one
     * never changes the other.
     */
    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }


    @Override
    public int getFollow_num() {
        return follow_num;
    }

    @Override
    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getIs_banspeek() {
        return is_banspeek;
    }

    public void setIs_banspeek(int is_banspeek) {
        this.is_banspeek = is_banspeek;
    }

    /**
     * Returns the same followNum field as getFollowNum, despite a boolean-style name and an int
     * return type.
     */
    public int isFollowNum() {
        return followNum;
    }
}

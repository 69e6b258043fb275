/*
 * Decodes, with Gson, a gift record meant for several receivers at once: gift name, count, id,
 * resource type, price, draw id and message, plus four string-keyed maps. The helper methods read
 * those maps, splitting the total count across group entries, testing the first isGroup entry, and
 * reading the first group entry's value and its matching streamerNum. Each helper tolerates a null
 * map and falls back to a fixed default.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.Iterator;
import java.util.Map;

public class GiftMoreEntity extends BaseEntity {
    /**
     * body : {"gift":{"giftcount":1,"gid":4,"giftname":"冰淇淋","restype":1,"hotprice":0.1},"sender":{"level":1,"authentication":"","wealth":11420000,"micnum":0,"headimage":"","type":1,"vip":3},"getter":{"headimage":{...},"uid":[...],"nickname":{...}}}
     */

    private String giftname;
    private int giftcount;
    private int gid;
    private int restype;
    private String hotprice;
    private int userdrawid;
    private String msg;
    /**
     * getSingleStreamNum looks up a group key in streamerNum, so these maps are expected to share
     * keys; each map is null when its key is missing from the JSON.
     */
    private Map<String, Integer> group;
    private Map<String, Integer> isGroup;
    private Map<String, String> streamerId;
    private Map<String, Integer> streamerNum;

    public static GiftMoreEntity objectFromData(String str) {
        return new Gson().fromJson(str, GiftMoreEntity.class);
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public int getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(int giftcount) {
        this.giftcount = giftcount;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getRestype() {
        return restype;
    }

    public void setRestype(int restype) {
        this.restype = restype;
    }

    public String getHotprice() {
        return hotprice;
    }

    public void setHotprice(String hotprice) {
        this.hotprice = hotprice;
    }

    public int getUserdrawid() {
        return userdrawid;
    }

    public void setUserdrawid(int userdrawid) {
        this.userdrawid = userdrawid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, Integer> getGroup() {
        return group;
    }

    public void setGroup(Map<String, Integer> group) {
        this.group = group;
    }

    public Map<String, Integer> getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(Map<String, Integer> isGroup) {
        this.isGroup = isGroup;
    }

    public Map<String, String> getStreamerId() {
        return streamerId;
    }

    public void setStreamerId(Map<String, String> streamerId) {
        this.streamerId = streamerId;
    }

    public Map<String, Integer> getStreamerNum() {
        return streamerNum;
    }

    public void setStreamerNum(Map<String, Integer> streamerNum) {
        this.streamerNum = streamerNum;
    }


    /**
     * Integer division of giftcount by the number of group entries, so the remainder is dropped:
     * 10 gifts over 3 entries gives 3. A null or empty group returns the whole giftcount, which
     * also keeps the divisor from being zero.
     */
    public int getOneUserGetGiftCount() {
        if (group != null && group.size() > 0) {
            return giftcount / group.size();
        }

        return giftcount;
    }

    /**
     * True only when the first entry in the isGroup map's iteration order holds exactly 1; a null
     * or empty map, a null value or any other number gives false.
     */
    public boolean isGroupGift() {
        boolean isGroupGift = false;
        if (isGroup != null) {
            Iterator<String> iterator = isGroup.keySet().iterator();
            // only the first entry is checked
            if (iterator.hasNext()) {
                String key = iterator.next();
                Integer isGroupGiftInt = isGroup.get(key);
                if (isGroupGiftInt != null && isGroupGiftInt == 1) {
                    isGroupGift = true;
                }
            }
        }

        return isGroupGift;
    }

    /**
     * Returns the value of the first group entry in iteration order, or -1 when group is null or
     * empty; the loop body runs at most once.
     */
    public int getMsgGroup() {
        int msgGroup = -1;
        if (group != null) {
            for (String key : group.keySet()) {
                msgGroup = group.get(key);
                break;
            }
        }

        return msgGroup;
    }


    /**
     * Takes the first group key and returns its streamerNum value, e.g. group {"a":5} with
     * streamerNum {"a":2} gives 2. Returns -1 when group is null or empty, streamerNum is null, or
     * streamerNum has no entry for that key.
     */
    public int getSingleStreamNum() {
        int SingleStreamNum = -1;
        if (group != null) {
            for (String key : group.keySet()) {
                Integer num = streamerNum != null ? streamerNum.get(key) : null;
                if (num != null) {
                    SingleStreamNum = num;
                }
                break;
            }
        }

        return SingleStreamNum;
    }

}

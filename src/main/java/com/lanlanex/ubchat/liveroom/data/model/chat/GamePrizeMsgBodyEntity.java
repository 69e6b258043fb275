/*
 * A socket body announcing a game prize. It names the getter, the room and the game, and gift
 * lists the awarded items.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import java.util.List;

import com.lanlanex.ubchat.common.data.model.UserEntity;

import com.google.gson.Gson;

/**
 * Socket message body; Gson fills it from the msgbody JSON.
 */
public class GamePrizeMsgBodyEntity extends BaseMsgBodyEntity {

    public static GamePrizeMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, GamePrizeMsgBodyEntity.class);
    }

    public UserEntity getter;

    public UserEntity getGetter() {
        return getter;
    }

    public RoominfoBean roominfo;

    public RoominfoBean getRoominfo() {
        return roominfo;
    }

    public String gamename;

    public String getGamename() {
        return gamename;
    }

    public GiftBean gift;

    public GiftBean getGift() {
        return gift;
    }

    /**
     * An int id. It stays 0 when the key is missing.
     */
    public int gameId;

    public int getGameId() {
        return gameId;
    }

    /**
     * Only roomname is mapped from the room object.
     */
    public static class RoominfoBean {
    
        public String roomname;

        public String getRoomname() {
            return roomname;
        }
    }

    /**
     * Holds the counts, a giftArr list of items, and a single giftname. Read giftArr when there
     * are several items and giftname for the single summary name.
     */
    public static class GiftBean {
    
        /**
         * count and awardCount are separate ints read as given. This class does not relate them to
         * each other.
         */
        public int count;

        public int getCount() {
            return count;
        }

        public int awardCount;

        public int getAwardCount() {
            return awardCount;
        }

        /**
         * Becomes null, not an empty list, when absent. Guard it before iterating.
         */
        public List<GamePrizeMsgBodyEntity.GiftArr> giftArr;

        public List<GamePrizeMsgBodyEntity.GiftArr> getGiftArr() {
            return giftArr;
        }
        
        public String giftname;

        public String getGiftname() {
            return giftname;
        }
        }

    /**
     * A nested class of GamePrizeMsgBodyEntity, not of GiftBean. The count and the id are strings
     * here, so parse them before using them as numbers.
     */
    public static class GiftArr {
    
        public String giftcount;

        public String getGiftcount() {
            return giftcount;
        }

        public String giftname;

        public String getGiftname() {
            return giftname;
        }

        public String giftgid;

        public String getGiftgid() {
            return giftgid;
        }
    }
}

/*
 * Gson model of an anchor's fan group: anchor header info, fan count, a membership value, a price
 * and member avatars, each with a plain getter.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class AnchorFansGroupInfoEntity {

    public FansInfoBean fansInfo;

    public FansInfoBean getFansInfo() {
        return fansInfo;
    }

    public int fansNumber;

    public int getFansNumber() {
        return fansNumber;
    }

    /**
     * Stored as an int, not a boolean, so any value the server sends is kept as is, and a missing
     * key leaves 0.
     */
    public int isInFansGroup;

    public int getIsInFansGroup() {
        return isInFansGroup;
    }

    public int fansGroupPrice;

    public int getFansGroupPrice() {
        return fansGroupPrice;
    }

    /**
     * Null, not empty, when the key is absent.
     */
    public List<FansGroupUserBean> anchorFansGroupList;

    public List<FansGroupUserBean> getAnchorFansGroupList() {
        return anchorFansGroupList;
    }

    /**
     * Header details for the anchor, which are null when fansInfo is missing from the JSON.
     */
    public static class FansInfoBean {
    
        public String anchorHeadimage;

        public String getAnchorHeadimage() {
            return anchorHeadimage;
        }

        public String anchorTitle;

        public String getAnchorTitle() {
            return anchorTitle;
        }

        public String title;

        public String getTitle() {
            return title;
        }
    }

    public static class FansGroupUserBean {
    
        public String headimage;

        public String getHeadimage() {
            return headimage;
        }
    }
}

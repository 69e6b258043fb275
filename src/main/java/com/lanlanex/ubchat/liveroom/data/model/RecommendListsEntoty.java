package com.lanlanex.ubchat.liveroom.data.model;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class RecommendListsEntoty {

    public static class HotLivesBean {
    }

    public static class LivesBean {
    }
}

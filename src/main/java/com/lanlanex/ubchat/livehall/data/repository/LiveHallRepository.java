/*
 * Fetches one page of followed users for the given type and posts the result on the bus under
 * FOLLOW_KEY, where the follow screen's observers pick it up.
 */
package com.lanlanex.ubchat.livehall.data.repository;

/**
 * 我的关注: the followed users, posted under FOLLOW_KEY.
 */
public class LiveHallRepository extends HallRepository {
    public static final String FOLLOW_KEY = "hall_follow_list";

    public void loadFollows(int page, int pageSize, int type) {
        postData(apiService.getFollows(page, pageSize, type), FOLLOW_KEY);
    }
}

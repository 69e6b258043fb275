/*
 * Runs room searches and loads the suggestions shown before typing, posting each result under its
 * own key so observers of results and of suggestions never receive each other's data.
 */
package com.lanlanex.ubchat.livehall.data.repository;

/**
 * 搜索: rooms found for a word (TYPE_ROOM) or the suggestions shown before typing (TYPE_DEFAULT).
 */
public class SearchRepository extends HallRepository {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ROOM = 1;
    public static final String SEARCH_KEY = "hall_search_result";
    public static final String DEFAULT_SEARCH_KEY = "hall_search_default";

    public void search(String keyword, int page, int pageSize, int type) {
        postData(apiService.search(keyword, page, pageSize, type), SEARCH_KEY);
    }

    public void loadDefaultSearch(int type) {
        // The suggestion list is an empty-keyword search of the first page with 20 entries, using
        // the caller's type.
        postData(apiService.search("", 1, 20, type), DEFAULT_SEARCH_KEY);
    }
}

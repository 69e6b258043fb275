/*
 * Search view model that passes room searches and the default-search request to the
 * SearchRepository held by AbsViewModel, fixing the search type for each call.
 */
package com.lanlanex.ubchat.livehall.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.livehall.data.repository.SearchRepository;

/**
 * 搜索
 */
public class SearchViewModel extends AbsViewModel<SearchRepository> {

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    public void search(String keyword, int page, int pageSize) {
        // The type is always TYPE_ROOM, so callers choose only the keyword and paging.
        mRepository.search(keyword, page, pageSize, SearchRepository.TYPE_ROOM);
    }

    public void loadDefaultSearch() {
        // Uses TYPE_DEFAULT and takes no paging arguments.
        mRepository.loadDefaultSearch(SearchRepository.TYPE_DEFAULT);
    }
}

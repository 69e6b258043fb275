/*
 * Loads the game list for a LiveBus key. It first posts a cached copy from preferences, then
 * refreshes that cache from the network. loadCachedGameList runs before the request; if a cache
 * exists, it posts the cache and clears useCache. After that, network results only update
 * preferences and are not posted, and failures are not posted either. With no cache, listeners get
 * the network list, or null if the request fails or returns no usable data. Every subscription
 * goes into a CompositeDisposable that onCleared empties.
 */
package com.lanlanex.ubchat.common.data.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.api.ApiService;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.GameInfoEntity;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;

import java.util.List;

public class GameListRepository {


    protected ApiService api;
    private io.reactivex.disposables.CompositeDisposable disposables;


    // Cleared once a cached list has been posted; network results are then not posted
    private boolean useCache = true;


    public GameListRepository() {
        if (api == null) {
            api = RetrofitHelper.getInstance().createService(ApiService.class);
        }
    }

    /**
     * Creates the container on first use, so a repository that never fetches never allocates one.
     */
    private void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }


    /**
     * 释放资源
     */
    public void onCleared() {
        // clear() disposes the held subscriptions but keeps the container usable, unlike
        // dispose(), so fetchGameList can still be called afterwards.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }


    public void fetchGameList(final String key) {
        // This runs synchronously before the request is made, so useCache already reflects the
        // cache when any callback reads it. useCache is never set back to true, so later calls on
        // this instance also skip posting network results.
        loadCachedGameList(key);

        addDisposable(api.getGameList()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<GameInfoEntity>>>() {
                    @Override
                    public void onFailure(String msg, int code) {
                        if (useCache) {
                            LiveBus.getInstance().postEvent(key, null);
                        }
                    }

                    @Override
                    public void onData(BaseResponse<List<GameInfoEntity>> response) {
                        // Success needs code 200 and a non-empty list. For example, code 200 with
                        // an empty list takes the else branch: it leaves the stored cache
                        // untouched and posts null only when there was no cache. A non-200 code is
                        // handled the same way.
                        if (response.getCode() == 200 && response.getData().size() > 0 ) {
                            PrefsManager.getInstance().saveGameList(new Gson().toJson(response.getData()));
                            if (useCache) {
                                LiveBus.getInstance().postEvent(key, response.getData());
                            }
                        } else {
                            if (useCache) {
                                LiveBus.getInstance().postEvent(key, null);
                            }
                        }
                    }
                }));
    }

    private void loadCachedGameList(final String key) {
        String listCachedStr = PrefsManager.getInstance().getGameList();
        if (!TextUtils.isEmpty(listCachedStr)) {
            useCache = false;
            // The anonymous TypeToken subclass keeps the generic type List<GameInfoEntity>, so
            // Gson builds GameInfoEntity elements instead of generic maps.
            List<GameInfoEntity> list = new Gson().fromJson(listCachedStr, new TypeToken<List<GameInfoEntity>>() {
            }.getType());
            LiveBus.getInstance().postEvent(key, list);
        }
    }


}

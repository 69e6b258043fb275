/*
 * The same LiveData channel map as LiveBus, without the LiveEventBus methods. getLiveData and
 * postValue share channels keyed by name plus an optional group key, and an observer on an
 * existing channel skips a value the channel already holds.
 */
package com.lanlanex.ubchat.arch.mvvm.event;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @desc Live data bus
 */
@SuppressWarnings("unchecked")
public class LiveBusBak {

    private final ConcurrentHashMap<Object, LiveBusData<Object>> channels;
    private static volatile LiveBusBak mInstance;

    public static LiveBusBak getInstance() {
        // Double-checked locking over a volatile field yields one shared instance.
        if (mInstance == null) {
            synchronized (LiveBusBak.class) {
                if (mInstance == null) {
                    mInstance = new LiveBusBak();
                }
            }
        }
        return mInstance;
    }

    private LiveBusBak() {
        channels = new ConcurrentHashMap<>();
    }

    public <T> MutableLiveData<T> getLiveData(Object name) {
        return getLiveData(name, "");
    }

    /**
     * @param groupKey 根据不同key进行区分
     */
    public <T> MutableLiveData<T> getLiveData(Object name, String groupKey) {
        return (MutableLiveData<T>) getLiveData(name, groupKey, Object.class);
    }


    public <T> MutableLiveData<T> getLiveData(Object name, Class<T> tClass) {
        return getLiveData(name, null, tClass);
    }

    /**
     * @param groupKey 根据不同key进行区分
     */
    public <T> MutableLiveData<T> getLiveData(Object name, String groupKey, Class<T> tClass) {
        String key = buildKey(name, groupKey);
        // The first lookup creates the channel as new; any later lookup marks it as existing
        // before the caller observes.
        if (!channels.containsKey(key)) {
            channels.put(key, new LiveBusData<Object>(true));
        } else {
            LiveBusData<Object> channel = channels.get(key);
            channel.isNewChannel = false;
        }
        return (MutableLiveData<T>) channels.get(key);
    }


    /**
     * 发送默认对象值
     *
     * @return 当已经创建一个livedata的LiveBusBak时，会直接将它相同key的liveData返回
     */
    public <T> MutableLiveData<T> postValue(Object name, T value) {
        return postValue(name, null, value);
    }


    /**
     * 发送自定义对象值
     *
     * @param groupKey 根据不同key进行区分
     * @return 当已经创建一个livedata的LiveBusBak时，会直接将它相同key的liveData返回
     */
    public <T> MutableLiveData<T> postValue(Object name, String groupKey, T value) {
        // The key is built here and rebuilt with an empty group key inside getLiveData, which
        // leaves it as it is.
        MutableLiveData<T> liveData = getLiveData(buildKey(name, groupKey));
        liveData.postValue(value);
        return liveData;
    }

    private String buildKey(Object name, String groupKey) {
        String key = "";
        // Example: "chat" with group "A" makes "chatA"; without a group the name is cast to
        // String, which throws ClassCastException for other types.
        if (!TextUtils.isEmpty(groupKey)) {
            key = name + groupKey;
        } else {
            key = (String) name;
        }
        return key;
    }

    public void removeChannel(Object name) {
        removeChannel(name, null);
    }

    /**
     * @param groupKey 根据不同key进行区分
     */
    public void removeChannel(Object name, String groupKey) {
        if (channels != null && channels.size() > 0) {
            String key = buildKey(name, groupKey);
            // Observers keep the removed LiveData; a later getLiveData creates a fresh one.
            channels.remove(key);
        }
    }



    public static class LiveBusData<T> extends MutableLiveData<T> {
        private boolean isNewChannel;

        LiveBusData(boolean isNewChannel) {
            this.isNewChannel = isNewChannel;
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // Unlike LiveBus, a held value counts only when getValue() is non-null. A channel
            // holding null, or one whose posted value has not yet reached the main thread, gives
            // the observer every callback.
            super.observe(owner, new StickyObserver<>(observer, this.isNewChannel || getValue() == null));
        }
    }

    private static class StickyObserver<T> implements Observer<T> {
        private boolean disallowedFirstChange;
        private final Observer<T> observer;

        private StickyObserver(Observer<T> observer, boolean isNewChannel) {
            this.observer = observer;
            // 已存在的通道跳过第一次回调（粘性值）
            this.disallowedFirstChange = !isNewChannel;
        }


        @Override
        public void onChanged(T t) {
            // Drops the first delivery, which on an existing channel with a value is that value
            // replayed when the owner becomes active. For example, with "x" held a new observer
            // skips "x", and the next post "y" arrives.
            if (disallowedFirstChange) {
                disallowedFirstChange = false;
            } else {
                if (observer != null) {
                    observer.onChanged(t);
                }
            }
        }
    }


}

/*
 * Process-wide event bus with two separate paths. getLiveData and postValue keep named LiveData
 * channels in a map, keyed by name plus an optional group key, and an observer that subscribes to
 * an existing channel skips the value it already holds. postEvent, getEvent and their aliases
 * instead forward string names to LiveEventBus. The two paths share no channels, so postValue
 * reaches only getLiveData observers and postEvent reaches only getEvent observers.
 */
package com.lanlanex.ubchat.arch.mvvm.event;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @desc Live data bus
 */
@SuppressWarnings("unchecked")
public class LiveBus {

    private final ConcurrentHashMap<Object, LiveBusData<Object>> channels;
    private static volatile LiveBus mInstance;

    /**
     * Double-checked locking on a volatile field creates one instance shared by all threads.
     */
    public static LiveBus getInstance() {
        if (mInstance == null) {
            synchronized (LiveBus.class) {
                if (mInstance == null) {
                    mInstance = new LiveBus();
                }
            }
        }
        return mInstance;
    }

    public static LiveBus getDefault() {
        return getInstance();
    }

    public static LiveBus get() {
        return getInstance();
    }

    private LiveBus() {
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
        // Every call after the first marks the channel as existing, which lets the next observe
        // skip its stored value.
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
     * @return 当已经创建一个livedata的LiveBus时，会直接将它相同key的liveData返回
     */
    public <T> MutableLiveData<T> postValue(Object name, T value) {
        return postValue(name, null, value);
    }


    /**
     * 发送自定义对象值
     *
     * @param groupKey 根据不同key进行区分
     * @return 当已经创建一个livedata的LiveBus时，会直接将它相同key的liveData返回
     */
    public <T> MutableLiveData<T> postValue(Object name, String groupKey, T value) {
        // buildKey runs here and again inside getLiveData with an empty group key, which leaves
        // the key unchanged, so both find the same channel.
        MutableLiveData<T> liveData = getLiveData(buildKey(name, groupKey));
        liveData.postValue(value);
        return liveData;
    }

    private String buildKey(Object name, String groupKey) {
        // Keys are plain concatenation: name "chat" with group "A" gives "chatA", so ("cha", "tA")
        // lands on the same channel. With an empty or null group the name must be a String, or the
        // cast throws ClassCastException.
        String key = "";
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
            // Observers stay attached to the removed LiveData; the next getLiveData for this key
            // makes a new channel that they do not see.
            channels.remove(key);
        }
    }



    public static class LiveBusData<T> extends MutableLiveData<T> {
        private boolean isNewChannel;
        private boolean hasValue;

        LiveBusData(boolean isNewChannel) {
            this.isNewChannel = isNewChannel;
        }

        @Override
        public void setValue(T value) {
            // LiveData.postValue delivers through setValue on the main thread, so posted values
            // also set hasValue.
            hasValue = true;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // Only a channel that holds a value has a sticky value to skip; on an existing channel
            // that holds none, the first callback is a new value.
            super.observe(owner, new StickyObserver<>(observer, this.isNewChannel || !hasValue));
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
            // Example: a channel that holds a value is fetched again by getLiveData and observed;
            // it delivers its current value once the owner is active, and that first call is
            // dropped while later values pass through.
            if (disallowedFirstChange) {
                disallowedFirstChange = false;
            } else {
                if (observer != null) {
                    observer.onChanged(t);
                }
            }
        }
    }


    public <T> void postEvent(Object name, T event) {
        LiveEventBus.get((String) name).post(event);
    }

    /**
     * An event for one receiver only: its channel is the name scoped to that receiver object.
     */
    public <T> void postEvent(Object receiver, String name, T event) {
        // Example: name "refresh" and a receiver whose identity hash is 12345 give channel
        // "refresh12345"; the receiver must observe that same string.
        postEvent(name + System.identityHashCode(receiver), event);
    }

    public <T> Observable<T> getEvent(Object name, Class<T> eventClass) {
        return LiveEventBus.get((String) name, eventClass);
    }

    public Observable getEvent(Object name) {
        return LiveEventBus.get((String) name);
    }

    /**
     * Short names for getEvent and postEvent, so both sides of a key meet on the same LiveEventBus channel.
     */
    public <T> Observable<T> subscribe(Object name, Class<T> eventClass) {
        return getEvent(name, eventClass);
    }

    public <T> Observable<T> with(Object name, Class<T> eventClass) {
        return getEvent(name, eventClass);
    }

    public <T> Observable<T> get(Object name, Class<T> eventClass) {
        return getEvent(name, eventClass);
    }

    public <T> void post(Object name, T event) {
        postEvent(name, event);
    }

    public <T> void sendEvent(Object name, T event) {
        postEvent(name, event);
    }


    /**
     * Sets LiveEventBus options: logging on, the application context, and observers that receive
     * events even when their owner is not active.
     */
    public void configure(Application application) {
        LiveEventBus.config()
                .enableLogger(true)
                .setContext(application)
                .lifecycleObserverAlwaysActive(true);
    }

    public <T> void postEventDelayed(String name, T event, long delay) {
        // postDelay sends the event after delay milliseconds.
        LiveEventBus.get(name).postDelay(event, delay);
    }
}

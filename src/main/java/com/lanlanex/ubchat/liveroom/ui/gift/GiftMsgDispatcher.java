/*
 * Routes queued gift messages to a single Handler, one message per request. addToCache files each
 * message under a key made from the sender, the gift and the receiver. The animation side then
 * calls dispatchAnim with 1003 or 1004, and finally calls removeCacheKey when a combo group ends.
 * The queue map and the handler are shared state, guarded by the object's monitor. releaseAll
 * drops both, so nothing is sent until setCallbackHandler is called again.
 */
package com.lanlanex.ubchat.liveroom.ui.gift;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanlanex.ubchat.liveroom.data.model.chat.BaseMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBoxBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgMoreBodyEntity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 礼物动画调度：按 key（送礼人、礼物、收礼人）缓存礼物消息，GiftShowManager 每请求一次
 * （1003 新一轮 / 1004 连击）就把该 key 的下一条消息发回它的 Handler；没有消息时 obj 为 null。
 */
public class GiftMsgDispatcher {

    private static volatile GiftMsgDispatcher instance;

    /**
     * Insertion-ordered, so the 1003 fallback in dispatchAnim picks the key that has been waiting
     * longest. A key removed and added again moves to the end.
     */
    private final Map<String, LinkedList<BaseMsgBodyEntity>> cache = new LinkedHashMap<>();
    private Handler callbackHandler;

    public static GiftMsgDispatcher getInstance() {
        if (instance == null) {
            synchronized (GiftMsgDispatcher.class) {
                if (instance == null) {
                    instance = new GiftMsgDispatcher();
                }
            }
        }
        return instance;
    }

    public void setCallbackHandler(Handler handler) {
        this.callbackHandler = handler;
    }

    /**
     * Box messages are keyed by sender only, so all box gifts from one user share a queue. Unknown
     * types get "", which addToCache still queues but poll never matches directly.
     */
    public String keyFor(BaseMsgBodyEntity entity) {
        if (entity instanceof GiftMsgBodyEntity) {
            GiftMsgBodyEntity msg = (GiftMsgBodyEntity) entity;
            return keyForGift(msg, msg.getGift() != null && msg.getGift().getIsGroup() == 1);
        } else if (entity instanceof GiftMsgMoreBodyEntity) {
            GiftMsgMoreBodyEntity msg = (GiftMsgMoreBodyEntity) entity;
            return keyForGiftMore(msg, msg.getGift() != null && msg.getGift().isGroupGift());
        } else if (entity instanceof GiftMsgBoxBodyEntity) {
            GiftMsgBoxBodyEntity msg = (GiftMsgBoxBodyEntity) entity;
            return "box_" + (msg.getSender() == null ? "" : msg.getSender().getUid());
        }
        return "";
    }

    public String keyForGift(GiftMsgBodyEntity msg, boolean group) {
        String sender = msg.getSender() == null ? "" : msg.getSender().getUid();
        String getter = msg.getGetter() == null ? "" : msg.getGetter().getUid();
        int gid = msg.getGift() == null ? 0 : msg.getGift().getGid();
        // For example, sender "12", gift 5, getter "34" and a group gift give
        // "gift_12_5_34_group". Missing parts become "" or 0.
        return "gift_" + sender + "_" + gid + "_" + getter + (group ? "_group" : "");
    }

    public String keyForGiftMore(GiftMsgMoreBodyEntity msg, boolean group) {
        String sender = msg.getSender() == null ? "" : msg.getSender().getUid();
        // The getter uid here is not a String, so it is converted with toString. A null uid
        // becomes "".
        String getter = msg.getGetter() == null || msg.getGetter().getUid() == null ? "" : msg.getGetter().getUid().toString();
        int gid = msg.getGift() == null ? 0 : msg.getGift().getGid();
        return "more_" + sender + "_" + gid + "_" + getter + (group ? "_group" : "");
    }

    public synchronized void addToCache(BaseMsgBodyEntity entity) {
        String key = keyFor(entity);
        LinkedList<BaseMsgBodyEntity> queue = cache.get(key);
        if (queue == null) {
            queue = new LinkedList<>();
            cache.put(key, queue);
        }
        queue.add(entity);
    }

    /**
     * 取出下一条消息发给回调：1004 只取同一 key 的消息；1003 优先取该 key，否则取最早的一组。
     */
    public synchronized void dispatchAnim(int msgType, String key) {
        BaseMsgBodyEntity next = poll(key);
        // A 1004 combo request never steals another key's message. A 1003 request walks the queues
        // in map order and takes the first non-empty head. The reported key follows each visited
        // entry, so if every queue is empty it ends as the last key visited.
        if (next == null && msgType != 1004) {
            Iterator<Map.Entry<String, LinkedList<BaseMsgBodyEntity>>> it = cache.entrySet().iterator();
            while (next == null && it.hasNext()) {
                Map.Entry<String, LinkedList<BaseMsgBodyEntity>> entry = it.next();
                next = entry.getValue().poll();
                key = entry.getKey();
            }
        }
        // The entity has already been polled at this point, and it is not re-queued when there is
        // no handler.
        if (callbackHandler == null) {
            return;
        }
        // obj is null when nothing was found, which tells the receiver the queue for this request
        // is exhausted. The key travels in the message's data bundle.
        Message message = callbackHandler.obtainMessage(msgType, next);
        message.getData().putString("key", key);
        callbackHandler.sendMessage(message);
    }

    private BaseMsgBodyEntity poll(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        LinkedList<BaseMsgBodyEntity> queue = cache.get(key);
        return queue == null ? null : queue.poll();
    }

    /**
     * 一组动画结束，移除该 key 的空队列
     */
    public synchronized void removeCacheKey(String key) {
        if (key == null) {
            return;
        }
        LinkedList<BaseMsgBodyEntity> queue = cache.get(key);
        // A queue that still holds messages is kept, so a late message for that key is not lost.
        if (queue != null && queue.isEmpty()) {
            cache.remove(key);
        }
    }

    public synchronized void releaseAll() {
        cache.clear();
        callbackHandler = null;
    }
}

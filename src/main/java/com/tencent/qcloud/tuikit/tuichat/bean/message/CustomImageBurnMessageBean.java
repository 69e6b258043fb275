/*
 * Models a self-destructing image message and tracks its burn state. onProcessMessage reads the
 * image URL, local path and size from the payload's "data" object and sets a fixed label as the
 * extra. The status starts at -1. burnThis sets it to 3 and runs a five-second countdown in
 * half-second ticks that ends by setting 2, while setReading(false) sets 2 directly.
 * requestBurnImageStatus answers from local state when it can and otherwise asks the server
 * through requestBurnImageStateFromServer, which caches the status it receives.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.os.CountDownTimer;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.api.ApiClient;

import org.json.JSONObject;

/**
 * 自定义消息Bean
 */
public class CustomImageBurnMessageBean extends TUIMessageBean {
    private String imageUrl;
    private int imgWidth;
    private int imgHeight;
    private String localPath;
    private String sendingId;
    private int listIndex;
    /**
     * True while the countdown runs; requestBurnImageStatus reports 3 whenever it is set.
     */
    private boolean isReading = false;

    /**
     * Stays -1 until set locally or by the server; any other value lets requestBurnImageStatus
     * answer without a network call.
     */
    private int status = -1;

    public int getListIndex() {
        return listIndex;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    public String getSendingId() {
        return sendingId;
    }

    public void setSendingId(String sendingId) {
        this.sendingId = sendingId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String onGetDisplayString() {
        // Returns the fixed label stored as the extra in onProcessMessage.
        return getExtra();
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String id = new String(data);
        try {
            JSONObject jsonObject = new JSONObject(id);
            // Each key is read with a throwing getter, so a missing key stops the remaining reads:
            // fields read before it take their new values, and later ones keep their old ones.
            imageUrl = jsonObject.getJSONObject("data").getString("url");
            localPath = jsonObject.getJSONObject("data").getString("localPath");
            imgWidth = jsonObject.getJSONObject("data").getInt("width");
            imgHeight = jsonObject.getJSONObject("data").getInt("height");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setExtra("阅后即焚");
    }

    /**
     * Time left on the countdown, refreshed on each tick; it holds 5000 ms before any burn starts.
     */
    private long remainingMillis = 5 * 1000;
    private CountDownTimer countDownTimer;

    public void burnThis() {
        isReading = true;
        status = 3;

        // Each call restarts from a full five seconds and cancels any running timer first, so only
        // one countdown updates these fields.
        remainingMillis = 5 * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // With a 5000 ms total and a 500 ms interval, onTick updates the remaining time about
        // every half second, e.g. near 4500 after the first interval, and onFinish sets it to 0.
        countDownTimer = new CountDownTimer(remainingMillis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                remainingMillis = 0;
                status = 2;
                isReading = false;
            }
        };
        countDownTimer.start();
    }

    public void setReading(boolean reading) {
        // Once burning has started (3) or ended (2), further calls change nothing.
        if (this.status == 3 || this.status == 2) {
            return;
        }
        this.isReading = reading;
        // true starts the countdown; false sets status 2 without any countdown.
        if (reading) {
            burnThis();
        } else {
            status = 2;
        }
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    public int getBurnImageStatus() {
        return status;
    }

    public void requestBurnImageStatus(BurnImageStatusCallback callBack) {
        // Order matters: an active countdown wins over the cached status, and the cached status
        // wins over a server lookup.
        if (isReading) {
            if (callBack != null) {
                callBack.onBurnImageStatusGet(3);
            }
        } else if (status != -1) {
            if (callBack != null) {
                callBack.onBurnImageStatusGet(status);
            }
        } else {
            // Without an underlying message there is no id to query, so the callback gets the
            // current status, which is -1 on this branch.
            if (getV2TIMMessage()!=null) {
                requestBurnImageStateFromServer(newState -> {
                    if (callBack != null) {
                        callBack.onBurnImageStatusGet(newState);
                    }
                });
            } else {
                if (callBack != null) {
                    callBack.onBurnImageStatusGet(status);
                }
            }
        }

    }

    public void requestBurnImageStateFromServer(BurnImageStatusCallback callBack) {
        if (getV2TIMMessage()==null){
            if (callBack != null) {
                callBack.onBurnImageStatusGet(-1);
            }
            return;
        }
        // The key is seq, random and timestamp joined by underscores, e.g. 12_3456_789.
        String message_id = getV2TIMMessage().getSeq()+"_"+getV2TIMMessage().getRandom() +"_"+getV2TIMMessage().getTimestamp();
        String user_id;
        // For the sender's own messages the message's user id is used; otherwise the logged-in
        // user's uid, or an empty string when no user is in memory.
        if (getV2TIMMessage().isSelf()) {
            user_id = getV2TIMMessage().getUserID();
        } else {
            UserEntity userEntity = AppMemContext.getUserEntity();
            if (userEntity!=null) {
                user_id = userEntity.getUid();
            } else {
                user_id = "";
            }
        }

        ApiClient.getInstance().fetchBurnImageStatus(getV2TIMMessage().getSender(), user_id, message_id, response -> {
            // Only the first entry of a non-empty response is used; a null or empty response
            // leaves the status unchanged but still triggers the callback.
            if (response != null && response.getData() != null && response.getData().size() > 0) {
                String status = response.getData().get(0).getStatus();
                try {
                    this.status = Integer.parseInt(status);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.status = -1;
                }
            }
            if (callBack != null) {
                callBack.onBurnImageStatusGet(this.status);
            }
        });
    }


    /**
     * Receives a burn status; the locally known cases call it synchronously from
     * requestBurnImageStatus.
     */
    public interface BurnImageStatusCallback {
        public void onBurnImageStatusGet(int status);
    }
}

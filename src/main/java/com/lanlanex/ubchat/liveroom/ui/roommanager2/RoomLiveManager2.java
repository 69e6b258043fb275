/*
 * Runs the client side of a live audio room: it receives engine callbacks from AgoraRtcManager,
 * sends chat messages through LiveChatManager, and parses incoming chat JSON on its own
 * HandlerThread. Each chat event reaches ChatMessageHandler, which turns connection codes into
 * tips or reconnect attempts and deserializes chat payloads with Gson. In the foreground a payload
 * is posted to LiveBus for the UI. In the background dispatchChatMsg applies it directly to the
 * shared MicStatusManager host status and AppMemContext. Many callbacks read roomInfo, so initRoom
 * or setRoomInfo must run first. destroyManager tears down mic state, the engine, the chat link
 * and the worker thread in that order.
 */
package com.lanlanex.ubchat.liveroom.ui.roommanager2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.agora.AgoraRtcManager;
import com.lanlanex.ubchat.common.agora.ClientRoleListener;
import com.lanlanex.ubchat.common.agora.RtcEventListener;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.liveroom.data.model.ExpressionEntity;
import com.lanlanex.ubchat.liveroom.data.model.LiveStatusEnum;
import com.lanlanex.ubchat.liveroom.data.model.MicLockStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.MicMuteStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.ShowRedPackBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.WealthRankMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.AccountChangeMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.AllowMicMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.BannedSpeakEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChangeBgMsgBody;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChangeRoomChatBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ClearScoreBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.DrawCardEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.EnterMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GameStatusMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgMoreBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GrabHatInfoBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.LockMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.MicLockBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.MicMuteBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.MineDressedBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.MsgHeadEntiry;
import com.lanlanex.ubchat.liveroom.data.model.chat.NewRedPackBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.NotifyMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2PMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2RoomMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.RedPackMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ScufflePkBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ScuffleUpdateBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.SpeakMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.TopicMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.UserUpLevelMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.chat.LiveChatManager;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.beckoning.BeckoningHelper;
import com.lanlanex.ubchat.liveroom.ui.redpack.RedPackDataManager;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.RoomContentManager;
import com.lanlanex.ubchat.liveroom.ui.teampk.TeamPkTimer;
import com.lanlanex.ubchat.liveroom.util.ChatMessageHelper;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.util.listener.ChatMsgDeserializer;
import com.lanlanex.ubchat.nschat.lib.codec.LogSettings;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class RoomLiveManager2 implements RtcEventListener {

    public static final String LIST_KEY = "live#$%time@.list";

    public static final String ACTION_SEND_MESSAGE = "com.lanlanex.ubchat.send_message";
    public static final String ACTION_OP_AGORA = "com.lanlanex.ubchat.op_agora";

    public static final String ACTION = "com.lanlanex.ubchat.action";

    public static final String MSG_TYPE = "msg_type";
    public static final String MSG_CONTENT = "msg_content";
    public static final String MSG_CONTENT2 = "msg_content2";
    public static final String MSG_EMOJID = "msg_emojid";
    public static final String MSG_EMOJID2 = "msg_emojid2";
    public static final String MSG_USER = "msg_user";
    public static final String MSG_EMOJ = "msg_emoj";
    public static final String MSG_ROOM_INFO = "msg_room_info";
    public static final String AGORA_JOIN = "agora_join";
    private static final String TAG = "RoomLiveManager";
    //数据提供者
    private final LiveChatManager dataRepository;
    /**
     * Worker thread whose looper runs ChatMessageHandler, so all chat payloads are parsed and
     * dispatched here rather than on the main thread; destroyManager quits it, after which no
     * further chat events are handled.
     */
    public HandlerThread chatThread;
    //消息队列
    private final Handler chatHandler;
    //数据解释器
    private final Gson gson;
    //当前房间信息
    private RoomInfoEntity roomInfo = null;
    //当前申请上麦数量
    private int applyCount;


    /**
     * SimpleDateFormat is not thread-safe; here it is used only inside dispatchChatMsg, which runs
     * on chatThread, to stamp gift messages with the local time of receipt, e.g. "14:05:09".
     */
    private final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    //业务
    private RoomLiveManager presenter;

    //初始化聊天服务
    public RoomLiveManager2() {
        //语音
        AgoraRtcManager.getInstance().setEventListener(this);
        // The presenter performs the room requests (mic heartbeat, apply/leave mic, room info);
        // destroyManager releases it and sets it to null, so later calls that reach presenter
        // would hit a null reference.
        presenter = new RoomLiveManager();
        //聊天
        dataRepository = LiveChatManager.getInstance();
        //工作队列
        chatThread = new HandlerThread("chatmsgpaser");
        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that is not alive.
        chatThread.start();
        // Messages sent to chatHandler, whether by LiveChatManager after connect or by this class
        // for reconnects, are processed one at a time on chatThread in the order queued.
        chatHandler = new Handler(chatThread.getLooper(), new ChatMessageHandler());
        //消息解释器
        gson = new GsonBuilder()
                .registerTypeAdapter(ChatMsgEntity.class, new ChatMsgDeserializer())
                .create();
    }

    public void postTip(String tip) {
        // Wraps the text as a system chat message and posts it on the chat event bus, so it shows
        // up in the public chat list instead of a toast.
        LiveBus.getInstance().postEvent(LiveEventKeys.chatEvent, ChatMessageHelper.buildSystemMsg(1000, tip));
    }

    public void initRoom(RoomInfoEntity room) {
        // Stores the room before connecting, because joinChannel, the engine callbacks and
        // dispatchChatMsg all read roomInfo later; chatHandler is handed over so connection and
        // message events come back to ChatMessageHandler.
        this.roomInfo = room;
        dataRepository.connect(room, chatHandler, false);
    }

    public void refreshRoom(RoomInfoEntity room) {
        // Reconnects with the given room but leaves the stored roomInfo unchanged, so callbacks
        // keep using the room passed to initRoom or setRoomInfo.
        dataRepository.connect(room, chatHandler, false);
    }

    public void resetRoom(RoomInfoEntity room) {
        // Updates the repository's room data before reconnecting, so the new connection uses the
        // fresh room; this.roomInfo is not replaced here.
        dataRepository.updateRoomInfo(room);
        dataRepository.reconnect();
    }

    public static void postToast(String msg) {
        // Static counterpart of postTip, used by ChatMessageHandler for connection status tips; it
        // builds the same kind of system message.
        LiveBus.getInstance().postEvent(LiveEventKeys.chatEvent, ChatMessageHelper.buildSystemMsg(1000, msg));
    }

    /**
     * 发送文本类的公屏消息
     *
     * @param type
     * @param content
     */
    public void sendAgoraMsg(String content, String type) {
        // dataRepository is final and set in the constructor; a JSONException while building the
        // message is printed and swallowed, so the caller gets no signal that nothing was sent.
        // The other send methods follow the same pattern.
        if (dataRepository != null) {
            try {
                dataRepository.sendPublicMessage(content, type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送系统提示消息
     *
     * @param type
     * @param status
     */
    public void sendStatusMsg(String status, String type) {
        if (dataRepository != null) {
            try {
                dataRepository.sendSystemMessage(status, type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送表情的公屏消息
     *
     * @param emoj
     */
    public void sendExpression(ExpressionEntity emoj) {
        if (dataRepository != null) {
            try {
                dataRepository.sendExpression(emoj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void sendEnterMsg(EnterMsgBodyEntity content) {
        if (dataRepository != null) {
            try {
                dataRepository.sendEnterRoom(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendExpressionGif(ExpressionEntity expressionGif) {
        if (dataRepository != null) {
            try {
                dataRepository.sendSystemExpression(expressionGif);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendSpeakToUser(String type,String content,UserEntity userEntity) {
        if (dataRepository != null) {
            try {
                AppLogger.logDebug(TAG, "sendSpeak2Other ------" + type);
                // userEntity must be non-null, since its os value is read here and passed to the
                // repository next to the user.
                dataRepository.sendPrivateMessage(userEntity, userEntity.getOs(),type,content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public void sendSpeakGifToUser(String type,String content,UserEntity userEntity) {
        if (dataRepository != null) {
            try {
                AppLogger.logDebug(TAG, "sendSpeak2OtherGif ------" + type);
                // Same as sendSpeakToUser but goes through sendSystemMessageTo, so the type and
                // content are delivered as a system-style message to that one user.
                dataRepository.sendSystemMessageTo(userEntity, userEntity.getOs(), type,content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void postChatMsg(String event, ChatMsgEntity msg) {
        // Hands the parsed message to LiveBus subscribers registered for the given event key;
        // foreground UI code takes over the handling from there.
        LiveBus.getInstance().postEvent(event, msg);
    }


    /**
     * Applies a chat message to shared room state while the app is in the background, so the
     * floating window and the room screen see current data when shown again. It mutates
     * MicStatusManager's host status, AppMemContext statics and the engine directly, and some
     * cases leave the room and call destroyManager.
     */
    private void dispatchChatMsg(ChatMsgEntity msg) {
        // These are live references to the host status lists, so the clear, addAll and set calls
        // below change the shared state rather than copies.
        List<OnlineMicEntity> mList = MicStatusManager.getInstance().getHostStatus().getmMicList();
        List<MicLockStatusEntity> lockMicList = MicStatusManager.getInstance().getHostStatus().getLockMicList();
        List<MicMuteStatusEntity> muteMicList = MicStatusManager.getInstance().getHostStatus().getMuteMicList();
        // Message ids not listed below are ignored; each case casts msgbody to the type it
        // expects, so the deserializer must produce that type for the id.
        switch (msg.msghead.getMsgid()) {
            case 3://普通文本消息
                SpeakMsgBodyEntity speakMsgBodyEntity = (SpeakMsgBodyEntity) msg.msgbody;
                AppLogger.logDebug(TAG, speakMsgBodyEntity.content);
                // content must be non-null; whitespace-only messages are dropped, e.g. "  " trims
                // to "" and is not stored.
                if (!TextUtils.isEmpty(speakMsgBodyEntity.content.trim())) {
                    MicStatusManager.getInstance().getHostStatus().getChatDatas().add(msg);
                }
                break;
            case 8://道具消息
                GiftMsgBodyEntity giftMsgBodyEntity = (GiftMsgBodyEntity) msg.msgbody;
                MicStatusManager.getInstance().getHostStatus().setHotPrice(giftMsgBodyEntity.getGift().getHotprice());

                // The receive time is set on the message before storing it, so the gift list shows
                // when each gift arrived.
                msg.setTime(TimeUtils.getNowString(timeFormat));
                MicStatusManager.getInstance().getHostStatus().getGiftChatData().add(msg);
                break;
            case 11:
                // Unlike id 8, this only updates the room hot price and does not add the message
                // to the gift list.
                GiftMsgBodyEntity giftMsgBodyEntity2 = (GiftMsgBodyEntity) msg.msgbody;
                MicStatusManager.getInstance().getHostStatus().setHotPrice(giftMsgBodyEntity2.getGift().getHotprice());
                break;
            case 24://余额变化
                AccountChangeMsgBodyEntity balanceEntity = (AccountChangeMsgBodyEntity) msg.msgbody;
                // Gold coins go into the user entity while money and token coins go through
                // updateAccountMoney; balanceChangedEvent then tells listeners to refresh the
                // displayed balance.
                AppMemContext.getUserEntity().setGoldcoin(balanceEntity.getGoldcoin());
                AppMemContext.updateAccountMoney(balanceEntity.getMoney(), balanceEntity.getTokencoin());
                LiveBus.getInstance().postEvent(CommonKeys.balanceChangedEvent, true);
                break;
            //升级
            case 10:
            case 27:
                UserUpLevelMsgBodyEntity upLevelMsgBodyEntity = (UserUpLevelMsgBodyEntity) msg.msgbody;
                // Only the current user's own level is updated: identity 0 writes the wealth
                // level, identity 1 the credit level, and any other identity is ignored.
                if (TextUtils.equals(upLevelMsgBodyEntity.getUid(), AppMemContext.getUserEntity().getUid())) {
                    if (upLevelMsgBodyEntity.getIdentity() == 0) {
                        AppMemContext.getUserEntity().setWealth_level(upLevelMsgBodyEntity.getLevel());
                    }
                    if (upLevelMsgBodyEntity.getIdentity() == 1) {
                        AppMemContext.getUserEntity().setCredit_level(upLevelMsgBodyEntity.getLevel());
                    }
                }
                break;
            case 20160://更新用户装扮
                AppLogger.logDebug(TAG, "Socket Message  更新用户装扮");
                MineDressedBodyEntity mSocketMessage = (MineDressedBodyEntity) msg.msgbody;
                // The pending badge list is cleared and only the first badge from the message is
                // kept; an empty or null list leaves the previous badge in place.
                if (mSocketMessage.getBadge_list() != null && mSocketMessage.getBadge_list().size() > 0) {
                    AppMemContext.pendingMessages.clear();
                    AppMemContext.pendingMessages.add(mSocketMessage.getBadge_list().get(0));
                }
                // The message's bubble images, bubble id and font colour are copied into these
                // AppMemContext statics as they stand; the bubble id is stored as its decimal
                // string.
                AppMemContext.deviceToken = mSocketMessage.getBubble_img_backage();
                AppMemContext.vipLevel = String.valueOf(mSocketMessage.getBubble_id());
                AppMemContext.location = mSocketMessage.getBubble_img_lo();
                AppMemContext.signature = mSocketMessage.getBubble_img_ld();
                AppMemContext.avatarUrl = mSocketMessage.getBubble_img_rd();
                AppMemContext.nickname = mSocketMessage.getBubble_img_ro();
                AppMemContext.lastMessage = mSocketMessage.getFont_color();
                break;
            case 153:
                MicMuteBodyEntity micMuteBodyEntity = (MicMuteBodyEntity) msg.msgbody;
                if (!TextUtils.isEmpty(micMuteBodyEntity.getUid())) {
                    AppLogger.logDebug(TAG, "ChatProtocol.MESSAGE_MIC_MUTE_STATUS ====" + micMuteBodyEntity.getUid());
                    if (TextUtils.equals(AppMemContext.getUserEntity().getUid(), micMuteBodyEntity.getUid())) {
                        // For the current user, recording volume is restored only when both mute
                        // flags are 0; e.g. isAnchorMute 0 and isUserMute 1 goes to the else
                        // branch and calls adjustRecordingVolume(true).
                        if (micMuteBodyEntity.getIsAnchorMute() == 0 && micMuteBodyEntity.getIsUserMute() == 0) {
                            AgoraRtcManager.getInstance().adjustRecordingVolume(false);
                        } else {
                            AgoraRtcManager.getInstance().adjustRecordingVolume(true);
                        }
                    }
                }
                // The whole mute list is replaced by the message's list, even when uid is empty
                // and the volume step above was skipped.
                muteMicList.clear();
                muteMicList.addAll(micMuteBodyEntity.getMiclist());
                break;
            case 133:
                MicLockBodyEntity micLockBodyEntity = (MicLockBodyEntity) msg.msgbody;
                // The lock list is replaced wholesale, so the message must carry the full set of
                // locked seats, not only the change.
                lockMicList.clear();
                lockMicList.addAll(micLockBodyEntity.getLocklist());
                break;
            case 14:
                SpeakMsgBodyEntity manageMsgBodyEntity = ((SpeakMsgBodyEntity) msg.msgbody);
                // The stored uid is parsed as an int to compare with dstuid; a uid that is not
                // decimal text throws NumberFormatException here, and the same holds for ids 15 to
                // 17.
                if (manageMsgBodyEntity.getDstuid() == Integer.parseInt(AppMemContext.getUserEntity().getUid())) {
                    MicStatusManager.getInstance().getHostStatus().setManager(true);
                }
                break;
            case 15:
                SpeakMsgBodyEntity manageMsgBodyEntity1 = ((SpeakMsgBodyEntity) msg.msgbody);
                if (manageMsgBodyEntity1.getDstuid() == Integer.parseInt(AppMemContext.getUserEntity().getUid())) {
                    MicStatusManager.getInstance().getHostStatus().setManager(false);
                }

                break;
            case 16:
                SpeakMsgBodyEntity manageMsgBodyEntity2 = ((SpeakMsgBodyEntity) msg.msgbody);
                if (manageMsgBodyEntity2.getDstuid() == Integer.parseInt(AppMemContext.getUserEntity().getUid())) {
                    MicStatusManager.getInstance().getHostStatus().setForbidden(true);
                }
                break;
            case 17:
                SpeakMsgBodyEntity manageMsgBodyEntity3 = ((SpeakMsgBodyEntity) msg.msgbody);
                if (manageMsgBodyEntity3.getDstuid() == Integer.parseInt(AppMemContext.getUserEntity().getUid())) {
                    MicStatusManager.getInstance().getHostStatus().setForbidden(false);
                }
                break;
            case 18: // 踢出房间
                P2PMsgBodyEntity p2PMsgBodyEntity = (P2PMsgBodyEntity) msg.msgbody;
                AppLogger.logDebug(TAG, "用户被踢出房间" + msg.toString());
                // dstuid is turned into a string by concatenation so it can be compared with the
                // string uid held in AppMemContext.
                if (TextUtils.equals(AppMemContext.getUserEntity().getUid(), "" + p2PMsgBodyEntity.getDstuid())) {
                    AppLogger.logDebug(TAG, "当前用户被踢出房间" + msg.toString());
                    // A user still on a normal mic seat first asks to go down, so the seat is
                    // released before the room is left.
                    if (MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic()) {
                        applyDownMic();
                    }
                    AppRouter.goDismissFloat();
                    AppMemContext.setBackground(false);
                    AppRouter.exitLiveRoomLogin();
                    // destroyManager runs on chatThread itself, so handler messages already queued
                    // behind this one are removed and this handler does nothing further.
                    destroyManager();
                }
                break;
            case 86: // 游戏状态
                GameStatusMsgBodyEntity msgbody = (GameStatusMsgBodyEntity) msg.msgbody;
                // return leaves the whole method, which here has the same effect as break since
                // nothing follows the switch.
                if (MicStatusManager.getInstance().getHostStatus() == null) {
                    return;
                }
                if (MicStatusManager.getInstance().getHostStatus().getmRoomInfo() == null) {
                    return;
                }
                // An end time of 0 is taken as "not provided" and keeps the previously stored
                // value.
                if (msgbody.getEndtime() != 0) {
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setEndtime(msgbody.getEndtime());
                }
                // type selects which lock flag gets the isluck value; any other type leaves both
                // flags untouched.
                if (msgbody.getType() == 1) {
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setIsLock(msgbody.getIsluck());
                } else if (msgbody.getType() == 2) {
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setIsLock2(msgbody.getIsluck());
                }
                break;
            case 157:
                AppLogger.logDebug(TAG, "Socket Message  服务器禁言聊天通知");
                BannedSpeakEntity bannedSpeakEntity = (BannedSpeakEntity) msg.msgbody;
                // The is_chat value from the server is stored as AppMemContext.isPlaying,
                // unchanged.
                AppMemContext.isPlaying = bannedSpeakEntity.getIs_chat();
                break;
            case 112: //关闭房间
                ToastHelper.showText("房间已关闭");
                AppLogger.logDebug(TAG, "房间已关闭" + msg.toString());
                P2RoomMsgBodyEntity roomMsgBodyEntity7 = (P2RoomMsgBodyEntity) msg.msgbody;
                // State is cleared first, then roomInfo and the host status are reset; roomInfo
                // must be non-null at this point.
                MicStatusManager.getInstance().clearState();
                roomInfo.setStatus(0);
                roomInfo.setHot_price(0);
                MicStatusManager.getInstance().getHostStatus().setHotPrice("0");
                mList.clear();
                // The seat list is rebuilt as 8 empty OnlineMicEntity placeholders, so code that
                // indexes seats still finds 8 entries after the room closes.
                for (int i = 0; i < 8; i++) {
                    mList.add(new OnlineMicEntity());
                }
                AppRouter.goDismissFloat();
                AppMemContext.setBackground(false);
                AppMemContext.setPlayMusicStatus(0);
                AppMemContext.setPlayMusicPosition(-1);
                AppRouter.exitLiveRoomLogin();
                destroyManager();
                break;
            case 111: // 更新麦位热度
                P2RoomMsgBodyEntity roomMsgBodyEntity2 = (P2RoomMsgBodyEntity) msg.msgbody;
                // micSite "0" updates the host's entry (when one exists) and leaves the case
                // without scanning the seat list.
                if (TextUtils.equals(roomMsgBodyEntity2.getMicSite(), "0")) {
                    if (MicStatusManager.getInstance().getHostStatus().getHostOnline() != null) {
                        MicStatusManager.getInstance().getHostStatus().getHostOnline().setHotprice(roomMsgBodyEntity2.getHotprice());
                        MicStatusManager.getInstance().getHostStatus().getHostOnline().setHotprice_new(roomMsgBodyEntity2.getHotprice_new());
                    }
                    break;
                }
                // Scans for the first seat whose uid matches and updates both hot price fields; if
                // no seat matches, nothing changes.
                for (Object o : mList) {
                    if (o instanceof OnlineMicEntity) {
                        OnlineMicEntity each = (OnlineMicEntity) o;
                        if (TextUtils.equals(each.getUid(), roomMsgBodyEntity2.getUid())) {
                            each.setHotprice(roomMsgBodyEntity2.getHotprice());
                            each.setHotprice_new(roomMsgBodyEntity2.getHotprice_new());
                            break;
                        }
                    }
                }
                break;
            case 103: // 通知下麦
                AppLogger.logDebug(TAG, "通知下麦：" + msg.toString());
                P2RoomMsgBodyEntity roomMsgBodyEntity = (P2RoomMsgBodyEntity) msg.msgbody;
                // The seat is cleared for everyone, but only the affected user stops the mic
                // heartbeat.
                RoomUtils.clearMicSeat(roomMsgBodyEntity, mList);
                if (TextUtils.equals(roomMsgBodyEntity.getUid(), AppMemContext.getUserEntity().getUid())) {
                    presenter.stopMicHeartBeat();
                }
                break;
            case 104:
                // RoomUtils reads the target from msg and updates the matching seat in the shared
                // list.
                RoomUtils.muteUser(msg, mList);
                break;
            case 105:
                RoomUtils.unmuteUser(msg, mList);
                break;
            case 106: // 申请上麦数量加一
                // The pending apply-for-mic count goes up by one, as the existing note says; see
                // updateApplyNum.
                updateApplyNum(msg, true);
                break;
            case 107:
                // 107 switches the engine to broadcaster role and 108 switches it back to
                // audience.
                AgoraRtcManager.getInstance().switchClientRole(true);
                break;
            case 108:
                AgoraRtcManager.getInstance().switchClientRole(false);
                break;
            case 109:
                // RoomUtils rearranges entries within the shared seat list, so the change is
                // visible wherever that list is read.
                RoomUtils.swapMicSeat((P2RoomMsgBodyEntity) msg.msgbody, mList);
                break;
            case 110: // 申请上麦数量减一
                updateApplyNum(msg, false);
                break;
            case 134:
                // Marks the mic as held in host status, then opens the floating view through
                // AppRouter.
                MicStatusManager.getInstance().getHostStatus().setBaoMic(true);
                AppRouter.startFloatView();
                break;
            case 113: // 关麦
                ToastHelper.showText("主持人给您闭麦啦");
                // Always mutes local recording, with no uid check on the message.
                AgoraRtcManager.getInstance().adjustRecordingVolume(true);
                break;
            case 114:
                P2PMsgBodyEntity p2PMsgBodyEntity2 = (P2PMsgBodyEntity) msg.msgbody;
                // Recording is restored only when the anchor mute flag is 0 and isMute is 1; every
                // other combination leaves the volume as it is.
                if (p2PMsgBodyEntity2.getIsAnchorMute() == 0 && p2PMsgBodyEntity2.getIsMute() == 1) {
                    AgoraRtcManager.getInstance().adjustRecordingVolume(false);
                }
                break;
            case 115: // 踢主持人出房间
                AppLogger.logDebug(TAG, "踢主持人出房间" + msg.toString());
                // Unlike id 18, applyDownMic runs unconditionally and there is no uid check before
                // leaving the room.
                applyDownMic();
                AppRouter.goDismissFloat();
                AppMemContext.setBackground(false);
                AppRouter.exitLiveRoomLogin();
                destroyManager();
                break;
            case 116: // 锁房间
                LockMsgBodyEntity lockMsgBodyEntity = (LockMsgBodyEntity) msg.msgbody;
                // The host is never sent to the lock screen; for others, only lock == 1 triggers
                // it, using the stored room id.
                if (TextUtils.equals(AppMemContext.getUserEntity().getUid(), MicStatusManager.getInstance().getHostStatus().getHostId())) {
                    break;
                }
                if (lockMsgBodyEntity.getLock() == 1) {

                    AppRouter.lockRoom("" + roomInfo.getRid());
                }
                break;
            case 132: // 设置允许上麦模式
                AllowMicMsgBodyEntity roomAllowMic = (AllowMicMsgBodyEntity) msg.msgbody;
                // getmRoomInfo must be non-null here; ids 135, 10117 and the game cases below rely
                // on the same.
                MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setAllow_mic(roomAllowMic.getAllow_mic());

                break;
            case 131:
                GiftMsgMoreBodyEntity giftMsgMoreBodyEntity = (GiftMsgMoreBodyEntity) msg.msgbody;
                MicStatusManager.getInstance().getHostStatus().setHotPrice(giftMsgMoreBodyEntity.getGift().getHotprice());
                msg.setTime(TimeUtils.getNowString(timeFormat));
                MicStatusManager.getInstance().getHostStatus().getGiftChatData().add(msg);
                break;
            case 135:
                ChangeRoomChatBodyEntity changeRoomChatBodyEntity = (ChangeRoomChatBodyEntity) msg.msgbody;
                MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setChat_type(changeRoomChatBodyEntity.getChat_type());
                break;
            case 118:
                // This case has no break, so after the score step execution continues into case
                // 120.
                ClearScoreBodyEntity clearScoreBodyEntity = null;
                // When lock == ... isclear is 1, both hot price fields of every seat reset to 0
                // and "0"; any other isclear value keeps the scores.
                if (msg.msgbody instanceof ClearScoreBodyEntity) {
                    clearScoreBodyEntity = (ClearScoreBodyEntity) msg.msgbody;
                    if (clearScoreBodyEntity.getIsclear() == 1) {
                        for (Object o : mList) {
                            if (o instanceof OnlineMicEntity) {
                                ((OnlineMicEntity) o).setHotprice(0);
                                ((OnlineMicEntity) o).setHotprice_new("0");
                            }
                        }
                    }
                } else {
                    AppLogger.logBfError("ClearScoreBodyEntity 消息传递异常");
                }
                // 继续执行下面的背景检查
            case 120:
                // Reached by id 120 and by fall-through from 118; the background id and image are
                // updated only if the body is a ChangeBgMsgBody.
                if (msg.msgbody instanceof ChangeBgMsgBody) {
                    ChangeBgMsgBody changeBgMsgBody = (ChangeBgMsgBody) msg.msgbody;
                    MicStatusManager.getInstance().getHostStatus().setBackId(changeBgMsgBody.getBack_id());
                    MicStatusManager.getInstance().getHostStatus().setImg_extend(changeBgMsgBody.getImg_extend());
                }
                break;
            case 102: //上麦通知
                AppLogger.logDebug(TAG, "通知上麦" + msg.toString());
                // The room is marked live before the user is placed on a seat and the global live
                // status is set to 1.
                roomInfo.setStatus(1);
                RoomUtils.placeOnMic(msg, mList);
                MicStatusManager.getInstance().setLiveStatus(1);

                break;
            case 2:
                AppLogger.logDebug(TAG, "直播已结束" + msg.toString());
                MsgHeadEntiry msgHeadEntiry = msg.msghead;
                // The toast shows only if every check passes: the room type passes isStatusTwo,
                // the artist uid is nonzero and equals the sender's uid, and the host status is
                // LIVE. Otherwise the case ends silently.
                if (!RoomUtils.isStatusTwo(roomInfo.getRoom_type()) || roomInfo.getArtist_uid() == 0 || roomInfo.getArtist_uid() != msgHeadEntiry.getUid() || MicStatusManager.getInstance().getHostStatus().getStatusEnum() != LiveStatusEnum.LIVE) {
                    break;
                }


                ToastHelper.showText("直播已结束");

                break;
            case 137:
                RedPackMsgEntity msgbody1 = (RedPackMsgEntity) msg.msgbody;
                // type 3 replaces the first true-love red packet; every other type goes to the
                // welfare list.
                if (msgbody1.getType() == 3) {
                    // data must hold at least one item, since only get(0) is used and an empty
                    // list throws IndexOutOfBoundsException.
                    RedPackDataManager.getInstance().replaceFirstTruelove(msgbody1.getData().get(0));
                } else {
                    //福利红包
                    RedPackDataManager.getInstance().replaceFirstWelfare(msgbody1.getData().get(0));
                }
                break;
            case 140:
                WealthRankMsgBodyEntity wealthRankMsgBodyEntity = (WealthRankMsgBodyEntity) msg.msgbody;
                // The wealth ranking is replaced only by a non-empty list, so an empty update
                // keeps the previous ranking.
                if (wealthRankMsgBodyEntity != null && wealthRankMsgBodyEntity.getCt_sg_rank() != null && !wealthRankMsgBodyEntity.getCt_sg_rank().isEmpty()) {
                    MicStatusManager.getInstance().getHostStatus().setmList(wealthRankMsgBodyEntity.getCt_sg_rank());
                }

                break;
            case 44:
                TopicMsgBodyEntity topicMsgBodyEntity = (TopicMsgBodyEntity) msg.msgbody;
                MicStatusManager.getInstance().getHostStatus().setTopicTilte(topicMsgBodyEntity.getContent());
                break;
            case 160:
                //红包雨通知
                ShowRedPackBodyEntity popularityMsgEntity = (ShowRedPackBodyEntity) msg.msgbody;

                AppLogger.logDebug(TAG, "Socket Message  红包雨通知" + "\n" + popularityMsgEntity.toString());
                // show_time is in seconds and is turned into an absolute time in milliseconds,
                // e.g. show_time 30 gives now + 30000.
                AppMemContext.lastUpdateTime = TimeUtils.getNowMills() + (popularityMsgEntity.getShow_time()) * 1000;
                break;
            case 15137:
                AppLogger.logDebug(TAG, "Socket Message  新红包提醒");
                NewRedPackBodyEntity newRedPackBodyEntity = (NewRedPackBodyEntity) msg.msgbody;
                // The have_red flag from the message is stored as AppMemContext.isSilent,
                // unchanged.
                AppMemContext.isSilent = newRedPackBodyEntity.getHave_red();
                break;
            case 218:
                NotifyMsgBodyEntity entity = (NotifyMsgBodyEntity) msg.msgbody;
                AppLogger.logDebug(TAG, "播放音乐的uid" + entity.getUid());
                // When MicStatusManager decides the notice applies, local music playback is
                // stopped and the saved play state and position are reset to 0 and -1.
                if (MicStatusManager.getInstance().shouldNotifyMusic(entity)) {
                    MicStatusManager.getInstance().getHostStatus().setSelfPlayingMusic(false);
                    AgoraRtcManager.getInstance().getRtcEngine().stopAudioMixing();
                    AppMemContext.setPlayMusicStatus(0);
                    AppMemContext.setPlayMusicPosition(-1);
                }
                break;
            case 10117:
                GrabHatInfoBodyEntity grabHatInfoBodyEntity = (GrabHatInfoBodyEntity) msg.msgbody;
                if (grabHatInfoBodyEntity.getType() == 1) {
                    // type 1 updates the status, type 2 delegates to updateGrabHatInfo and type 3
                    // stores the heart result; other types skip straight to the gameId step.
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setGameStatus(grabHatInfoBodyEntity.getGameStatus());
                } else if (grabHatInfoBodyEntity.getType() == 2) {
                    updateGrabHatInfo(grabHatInfoBodyEntity, mList);

                } else if (grabHatInfoBodyEntity.getType() == 3) {
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setHeartResult(grabHatInfoBodyEntity.getHeartResult());
                }


                // gameId becomes 1 whenever the game status is nonzero, and 0 otherwise, whatever
                // the type.
                if (grabHatInfoBodyEntity.getGameStatus() != 0) {
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setGameId(1);
                } else {
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setGameId(0);
                }

                break;

            case 20119:
                GrabHatInfoBodyEntity pkBean = (GrabHatInfoBodyEntity) msg.msgbody;
                // The message is skipped when null or when isUpdatePkTime is true, so no state
                // below changes for it.
                if (pkBean != null && !pkBean.isUpdatePkTime()) {
                    if (pkBean.getType() == 1) {
                        MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setGameStatus(pkBean.getGameStatus());
                        // The PK end time is passed to TeamPkTimer for every type-1 message,
                        // before the status-specific steps.
                        TeamPkTimer.setPkEndTime(pkBean.getOverTime());
                        // Status 3 stores the result and stops the countdown, status 1 replaces
                        // the whole game info with this message, and status 2 updates only the
                        // over time.
                        if (pkBean.getGameStatus() == 3) {
                            MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setPkResult(pkBean.getPkResult());
                            TeamPkTimer.setPkRound(pkBean.getPkResult());
                            TeamPkTimer.stopCountdown();
                        } else if (pkBean.getGameStatus() == 1) {
                            // Later steps write scores into getGameInfo, which is now this message
                            // object.
                            MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setGameInfo(pkBean);
                        } else if (pkBean.getGameStatus() == 2) {
                            MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setOverTime(pkBean.getOverTime());

                        }
                    } else if (pkBean.getType() == 2) {
                        // Clown and MVP info are copied only when present, so a partial update
                        // keeps the earlier values.
                        if (pkBean.getClownInfo() != null) {
                            MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setClownInfo(pkBean.getClownInfo());
                        }
                        if (pkBean.getMvpInfo() != null) {
                            MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setMvpInfo(pkBean.getMvpInfo());
                        }

                    }

                    // gameId is 2 while the status is nonzero, and 0 otherwise.
                    if (pkBean.getGameStatus() != 0) {
                        MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setGameId(2);
                    } else {
                        MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setGameId(0);
                    }


                    // Both score pairs are copied for every accepted message, whatever its type or
                    // status.
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setBlueScore(pkBean.getBlueScore());
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setRedScore(pkBean.getRedScore());
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setBlueScore_new(pkBean.getBlueScore_new());
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setRedScore_new(pkBean.getRedScore_new());

                }
                break;
            case 20147:
                GrabHatInfoBodyEntity grabHatInfoBodyEntity1 = (GrabHatInfoBodyEntity) msg.msgbody;
                // Same gate as 20119: a null body or one with isUpdatePkTime true is ignored.
                if (grabHatInfoBodyEntity1 != null && !grabHatInfoBodyEntity1.isUpdatePkTime()) {

                    if (grabHatInfoBodyEntity1.getType() == 1) {
                        MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setGameStatus(grabHatInfoBodyEntity1.getGameStatus());
                        TeamPkTimer.setPkEndTime(grabHatInfoBodyEntity1.getOverTime());
                        // Status 3 resets the stored status to 0 right after setting it and stops
                        // the countdown, so a finished battle reads as status 0.
                        if (grabHatInfoBodyEntity1.getGameStatus() == 3) {
                            MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setGameStatus(0);
                            TeamPkTimer.stopCountdown();
                        } else if (grabHatInfoBodyEntity1.getGameStatus() == 1) {
                            AppLogger.logDebug(TAG, "dealNeedDataForFloatView: 2021/5/18更新团战信息");
                            MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setGameInfo(grabHatInfoBodyEntity1);

                        }
                    }


                    // gameId is 3 only while the status is neither 0 nor 3; e.g. status 2 gives 3
                    // and status 3 gives 0.
                    if (grabHatInfoBodyEntity1.getGameStatus() != 0 && grabHatInfoBodyEntity1.getGameStatus() != 3) {
                        MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setGameId(3);
                    } else {
                        MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setGameId(0);
                    }

                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setBlueScore(grabHatInfoBodyEntity1.getBlueScore());
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setRedScore(grabHatInfoBodyEntity1.getRedScore());
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setBlueScore_new(grabHatInfoBodyEntity1.getBlueScore_new());
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setRedScore_new(grabHatInfoBodyEntity1.getRedScore_new());
                }

                break;
            case 20148:
                ScufflePkBodyEntity entity2 = (ScufflePkBodyEntity) msg.msgbody;
                // The whole battle info is replaced by this body; 20149 then updates its scores
                // and rank in place.
                MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setChaosBattleInfo(entity2);
                break;
            case 20149:
                ScuffleUpdateBodyEntity scuffleUpdateBodyEntity = (ScuffleUpdateBodyEntity) msg.msgbody;
                // getChaosBattleInfo must already be set, normally by an earlier 20148 message.
                MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getChaosBattleInfo().setRedScore(scuffleUpdateBodyEntity.getRedScore());
                MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getChaosBattleInfo().setBlueScore(scuffleUpdateBodyEntity.getBlueScore());
                MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getChaosBattleInfo().setRedScore_new(scuffleUpdateBodyEntity.getRedScore_new());
                MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getChaosBattleInfo().setBlueScore_new(scuffleUpdateBodyEntity.getBlueScore_new());
                MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getChaosBattleInfo().setUserRank(scuffleUpdateBodyEntity.getUserRank());
                break;
            case 142:
                DrawCardEntity entity1 = (DrawCardEntity) msg.msgbody;
                if (entity1 != null) {
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setMaterial_icon_url(entity1.getMaterial_url());
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setTwp_odd_time(entity1.getDisplay_time());
                    // This second call sets the same field as the first, so the field ends up
                    // holding getMaterial_icon_url.
                    MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo().setMaterial_icon_url(entity1.getMaterial_icon_url());
                }
                break;

        }

    }


    private void applyDownMic() {
        // Asks the presenter for the down-mic step using the current room id; when data comes back
        // non-null, the engine is switched to audience role.
        presenter.getP2PMsgBody(roomInfo.getRid(), new DataCallback() {
            @Override
            public void onResult(Object data) {
                if (data != null) {
                    AppLogger.logDebug("申请下麦成功");
                    // On a successful role change the user only sees a toast; on failure leaveMic
                    // is sent with mode 2 so the server still clears the seat.
                    AgoraRtcManager.getInstance().setClientRole(false, new ClientRoleListener() {
                        @Override
                        public void onClientRoleChanged(int oldRole, int newRole) {
                            ToastHelper.showText("您已被踢出房间");

                        }

                        @Override
                        public void onClientRoleError(int code) {
                            // roomInfo is read when this callback fires, so it must still be set
                            // then.
                            presenter.leaveMic(LiveEventKeys.leaveMicEvent, roomInfo.getRid(), 2);
                        }
                    });
                }
            }
        });
    }

    private void updateApplyNum(ChatMsgEntity msg, boolean add) {
        // The new count comes from the host status, not from applyCount, and is written back to
        // both; e.g. 3 becomes 4 when adding and 2 when removing. There is no floor, so 0 minus
        // one gives -1.
        if (add)
            applyCount = MicStatusManager.getInstance().getHostStatus().getApplyNum() + 1;
        else applyCount = MicStatusManager.getInstance().getHostStatus().getApplyNum() - 1;
        MicStatusManager.getInstance().getHostStatus().setApplyNum(applyCount);

    }

    @Override
    public void onJoinChannel(String channal, int uid, int elapsed) {
        // Each uid reported through this callback is added to the engine's transcoding layout.
        AgoraRtcManager.getInstance().addTranscodingUser(uid);
    }

    @Override
    public void onNetworkQuality(int txQuality, int rxQuality) {


    }

    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // Speaker volumes are forwarded unchanged to RoomContentManager for display.
        RoomContentManager.getInstance().dispatchAudioVolume(speakers);
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        // This callback only writes a log line; the stats themselves are not used.
        AppLogger.logDebug(TAG, "One person has leave the channel!!!!!!");

    }

    @Override
    public void onStreamError(int agoraResLowBx, int errorCode) {
        AppLogger.logDebug(TAG, "onClientRoleChanged :切换角色回调");

        // errorCode 2 sends leaveMic with mode 1 and errorCode 1 sends applyMic with mode 1; other
        // codes only log. roomInfo must be set.
        if (errorCode == 2) {
            AppLogger.logDebug(TAG, "onClientRoleChanged :下麦");

            presenter.leaveMic(LiveEventKeys.leaveMicEvent, roomInfo.getRid(), 1);

        }
        if (errorCode == 1) {
            AppLogger.logDebug(TAG, "onClientRoleChanged :上麦");
            presenter.applyMic(roomInfo.getRid(), 1);
        }

    }

    @Override
    public void onAudioMuted(int uid, boolean muted) {
    }

    @Override
    public void onAudioState(boolean videoOpened, boolean audioOpened) {
        // Each flag is 1 or 2: audio 1 when opened, the certified flag 1 when set, video 2 when
        // not opened. E.g. audio on, certified, video off sends (rid, 1, 1, 2).
        presenter.requestRoomAction(roomInfo.getRid(), audioOpened ? 1 : 2, AppMemContext.isCertified ? 1:2, !videoOpened ? 2 : 1);
        // isCertified is read once and reset, so it only affects the next request.
        AppMemContext.isCertified = false;
    }

    @Override
    public void onVideoMuted(int uid, boolean muted) {
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
    }

    @Override
    public void onLocalVideoSize(int uid, int width, int height, int rotation) {

    }

    @Override
    public void onRemoteVideoState(int uid, int state) {

    }

    @Override
    public void onUserJoined(int elapsed) {
        AppLogger.logError(TAG, "错误码=" + elapsed + "====" + " 查看声网onError文档");
        // The argument is treated as an error code: 1 and 2 only show toasts, 3 retries applyMic
        // or sends leaveMic depending on the stored on-mic flag, and other values only log.
        switch (elapsed) {
            case 1:
                ToastHelper.showText("房间错误");
                break;
            case 2:
                ToastHelper.showText("进入房间失败，请重试");
                break;
            case 3:
                // The stored on-mic preference decides the reaction: a user recorded as on mic
                // re-applies with mode 2, anyone else leaves with mode 2.
                if (PrefsManager.getInstance().isOnMic()) {
                    AppLogger.logError(TAG, "AGORA_EVENT_SET_CLIENT_ROLE_ERROR");
                    presenter.applyMic(roomInfo.getRid(), 2);

                } else {
                    presenter.leaveMic(LiveEventKeys.leaveMicEvent, roomInfo.getRid(), 2);

                }
                break;
        }
    }

    @Override
    public void onUserMuted(int uid, boolean muted) {

    }

    @Override
    public void onUserLeft(int elapsed) {
        // A positive value triggers a reconnect only while LogSettings.debugEnabled is set; the
        // reconnect itself runs on chatThread as message 80016.
        if (elapsed > 0) {
            if (LogSettings.debugEnabled) {
                AppLogger.logDebug(TAG, "满足重连，尝试重连");
                chatHandler.sendEmptyMessage(80016);
            }
        }

    }

    @Override
    public void onEvent(int event, Object... args) {
    }

    @Override
    public void onConnectionState(int connectionState, int reason) {
        // Either condition alone, connection state 5 or reason 4, is enough to post the
        // connection-state event.
        if (connectionState == 5 || reason == 4) {
            LiveBus.getInstance().postEvent(LiveEventKeys.connectionStateEvent, true);
        }
    }

    public void bindEngine(Context context) {
        // Must run before joinChannel so that AgoraRtcManager has an engine to configure.
        AgoraRtcManager.getInstance().init(context);
    }

    public void joinChannel(boolean isBroadcaster) {
        // Any current channel is left first, then profiles, volume indication and role are set
        // before the join, so the new channel starts with these settings.
        AgoraRtcManager.getInstance().leaveChannel();
        AgoraRtcManager.getInstance().setAudioProfile();
        AgoraRtcManager.getInstance().setLiveChannelProfile();
        AgoraRtcManager.getInstance().enableAudioVolumeIndication();
        AgoraRtcManager.getInstance().switchClientRole(isBroadcaster);

        // isRoomSwitch picks switchChannel, which moves an existing session, over a full
        // joinChannel with the user's uid; both use the room id as the channel name.
        if (roomInfo.isRoomSwitch) {
            AppLogger.logDebug(TAG, "switchChannel:" + roomInfo.getRid());
            AgoraRtcManager.getInstance().switchChannel(roomInfo.getAgoia_token(), "" + roomInfo.getRid());
        } else {
            AppLogger.logDebug(TAG, "joinChannel:" + roomInfo.getRid());

            AgoraRtcManager.getInstance().joinChannel(roomInfo.getAgoia_token(), "" + roomInfo.getRid(), roomInfo.getUid());

        }


    }

    public void checkMic() {

        // Nothing happens before a room is set; this guard also makes a second destroyManager call
        // skip the leave request.
        if (roomInfo == null) {
            return;
        }
        AppLogger.logDebug(TAG, "--float--checkMic----");
        // Both branches send leaveRoom; only a user on the host or a normal seat also stops the
        // mic heartbeat.
        if (!MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic() && !MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic()) {
            presenter.leaveRoom("" + roomInfo.getRid());
        } else {
            presenter.leaveRoom("" + roomInfo.getRid());
            presenter.stopMicHeartBeat();
        }
    }

    public void destroyManager() {
        AppLogger.logDebug(TAG, "--destroyManager----");
        // checkMic needs roomInfo and presenter, so it has to run before both are cleared below.
        checkMic();
        clearRoomCache();
        releaseEngine();
        // leaveChannel and release are called after releaseEngine has already run
        // RtcEngine.destroy.
        AgoraRtcManager.getInstance().leaveChannel();
        AgoraRtcManager.getInstance().release();
        MicStatusManager.getInstance().reset();
        // The chat connection is released before the handler is emptied, and the handler's pending
        // messages are all removed before the thread quits.
        dataRepository.release();

        //destroy handler
        chatHandler.removeCallbacksAndMessages(null);
        // quitSafely lets the current message finish, which matters when destroyManager is itself
        // called from a chat message on this thread.
        chatThread.quitSafely();

        //清空房间数据
        roomInfo = null;
        // presenter is released and nulled last; requestOnMic, stopMic and the engine callbacks
        // that use it will hit a null reference afterwards.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }

    }

    private void releaseEngine() {
        MicStatusManager.getInstance().getHostStatus().setSelfPlayingMusic(false);
        // getRtcEngine is used only as a presence check; the static RtcEngine.destroy tears down
        // the engine, and music state is reset either way.
        if (AgoraRtcManager.getInstance().getRtcEngine() != null) {
            AgoraRtcManager.getInstance().getRtcEngine();
            RtcEngine.destroy();
        }
        AppMemContext.setPlayMusicStatus(0);
        AppMemContext.setPlayMusicPosition(-1);
    }

    public void pauseEngine() {
        // Runs three AgoraRtcManager steps in order, leaving this object's roomInfo and chat state
        // untouched.
        AgoraRtcManager.getInstance().isLeftChannel();
        AgoraRtcManager.getInstance().removePublishUrl();
        AgoraRtcManager.getInstance().release();
    }

    private void clearRoomCache() {
        // Clears the chat label, chat room id and music volume held in AppMemContext, so the next
        // room starts from empty values.
        AppMemContext.setChatLabel("");
        AppMemContext.setChatRoomId("");
        AppMemContext.setMusicVolume(0);
    }

    public void setRoomInfo(RoomInfoEntity roomInfo) {

        // Replaces the room without reconnecting chat, unlike initRoom; later joins and callbacks
        // use this value.
        this.roomInfo = roomInfo;
    }

    public void requestOnMic() {

        if (roomInfo == null) {
            return;
        }
        // The user's uid must be decimal text, otherwise parseInt throws before the heartbeat
        // starts.
        int id = Integer.parseInt(AppMemContext.getUserEntity().getUid());
        presenter.startMicHeartBeat(roomInfo.getRid(), id);
    }

    public void stopMic() {
        // presenter must still be set, i.e. destroyManager must not have run.
        presenter.stopMicHeartBeat();
    }

    /**
     * Handles chat connection events and payloads in the 80000 range on chatThread; every case
     * returns true, so the message counts as handled.
     */
    private class ChatMessageHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 80001: // 聊天服务器连接成功
                    AppLogger.logDebug(TAG, "msg: 聊天服务器连接成功");
                    // Once connected, verbose logging is turned on and the login is sent before
                    // the user sees the success tip.
                    LogSettings.verboseEnabled = true;
                    dataRepository.sendLogin();
                    postToast("聊天服务器连接成功");
                    break;
                case 80002: // 正在连接
                    postToast("正在连接聊天服务器...");
                    break;
                case 80000: // 收到聊天消息
                    String json = ((String) msg.obj);
                    AppLogger.logDebug(TAG, "handleMessage===" + json);
                    // Only an exactly empty payload is skipped; any other string goes to Gson.
                    if (TextUtils.equals("", json))
                        return true;
                    // Gson runs the registered ChatMsgDeserializer, which builds the entity and
                    // its msgbody.
                    ChatMsgEntity chatMsgEntity = gson.fromJson(json, ChatMsgEntity.class);
                    AppLogger.logDebug(TAG, chatMsgEntity.toString());

                    // In the background the message is applied to shared state here; in the
                    // foreground it goes to LiveBus and the UI handles it instead.
                    if (AppMemContext.isBackground) {
                        //执行小窗逻辑
                        dispatchChatMsg(chatMsgEntity);

                    } else {

                        postChatMsg(LiveEventKeys.chatEvent, chatMsgEntity);
                    }
                    break;
                case 80016: // 重连
                    AppLogger.logError("NONet", "NONet CHAT_SERVER_RE_CONNECT = " + LogSettings.debugEnabled);

                    // Reconnect only runs while debugEnabled is set and a room is present;
                    // otherwise the message is dropped.
                    if (!LogSettings.debugEnabled) {
                        return true;
                    }
                    RoomInfoEntity currentRoom = RoomLiveManager2.this.roomInfo;

                    if (currentRoom == null) {
                        return true;
                    }
                    // Fresh room data is fetched first so the reconnect uses the current token
                    // rather than the stale one held in roomInfo.
                    presenter.getRoomInfo("" + currentRoom.getRid(), new DataCallback() {
                        @Override
                        public void onResult(Object data) {
                            if (data != null) {
                                AppLogger.logError("RoomLiveManager", "NONet getRoomToken ");

                                RoomInfoEntity roomInfo = (RoomInfoEntity) data;
                                // resetRoom pushes the new info into the repository and
                                // reconnects; the token refresh event then tells listeners the
                                // room data changed.
                                resetRoom(roomInfo);

                                LiveBus.getInstance().postEvent(LiveEventKeys.roomTokenRefreshEvent, true);

                            }

                        }
                    });
                    break;
                case 80004: // 连接断开
                    postToast("网络异常，聊天服务器连接断开");
                    AppLogger.logError("RoomLiveManager", "网络异常，聊天服务器连接断开 NONet CHAT_SERVER_DIS_CONNECT ");

                    break;
                case 80012: // 聊天通道异常，稍后重连
                    postToast("聊天通道异常！请检查网络~");

                    // Any pending reconnect is removed before a new one is queued 500 ms out, so a
                    // burst of channel errors leads to one reconnect; e.g. three errors 100 ms
                    // apart produce one 80016, 500 ms after the last.
                    chatHandler.removeMessages(80016);
                    chatHandler.sendEmptyMessageDelayed(80016, 500);

                    break;
            }
            return true;
        }
    }

    /**
     * Updates the live game info from a grab-hat ranking message and marks the matching seat
     * through BeckoningHelper, then writes the game info back through roomInfo.
     */
    private void updateGrabHatInfo(GrabHatInfoBodyEntity bean, List mList) {
        GrabHatInfoBodyEntity gameInfo = MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getGameInfo();
        // maxMicNum decides the side: values below 5 update the "up" fields, 5 and above the
        // "down" fields; e.g. 3 goes up and 6 goes down.
        if (bean.getMaxMicNum() < 5) {
            // If the new up leader is the stored down leader, downMaxUid and upMaxMicNum reset to
            // 0; upMaxMicNum is then set again a few lines below.
            if (gameInfo.getDownMaxUid() != 0 && bean.getMaxUid() == gameInfo.getDownMaxUid()) {
                gameInfo.setDownMaxUid(0);
                gameInfo.setUpMaxMicNum(0);
            }

            gameInfo.setGameStatus(bean.getGameStatus());
            gameInfo.setType(bean.getType());
            gameInfo.setUpMaxHatLevel(bean.getMaxHatLevel());
            gameInfo.setUpMaxHatGrade(bean.getMaxHatGrade());
            gameInfo.setUpMaxUid(bean.getMaxUid());
            gameInfo.setUpMaxMicNum(bean.getMaxMicNum());
            gameInfo.setUpMaxNickname(bean.getMaxNickname());
            gameInfo.setUpMaxHeadImage(bean.getMaxHeadimage());
            BeckoningHelper.updateUpMaxMic(bean.getMaxUid() + "", mList);
        } else {
            // If the new down leader is the stored up leader, downMaxUid and upMaxMicNum reset to
            // 0 before the down fields are written.
            if (gameInfo.getUpMaxUid() != 0 && bean.getMaxUid() == gameInfo.getUpMaxUid()) {
                gameInfo.setDownMaxUid(0);
                gameInfo.setUpMaxMicNum(0);
            }


            gameInfo.setGameStatus(bean.getGameStatus());
            gameInfo.setType(bean.getType());
            gameInfo.setDownMaxHatLevel(bean.getMaxHatLevel());
            gameInfo.setDownMaxHatGrade(bean.getMaxHatGrade());
            gameInfo.setDownMaxUid(bean.getMaxUid());
            gameInfo.setDownMaxNickname(bean.getMaxNickname());
            gameInfo.setDownMaxHeadImage(bean.getMaxHeadimage());
            gameInfo.setDownMaxMicNum(bean.getMaxMicNum());
            BeckoningHelper.updateDownMaxMic(bean.getMaxUid() + "", mList);
        }
        // roomInfo must be non-null; the host status room info is then replaced by this manager's
        // roomInfo object, carrying the updated game info.
        roomInfo.setGameInfo(gameInfo);
        MicStatusManager.getInstance().getHostStatus().setmRoomInfo(roomInfo);

    }

}

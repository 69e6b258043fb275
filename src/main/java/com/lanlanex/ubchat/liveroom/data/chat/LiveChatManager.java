/*
 * Keeps one chat connection per process for a live room: it configures a Netty bootstrap once,
 * opens a connection to the room's chat server, and writes each outgoing message as a JSON line.
 * Callers must call connect first, because it stores the room info and the UI Handler that every
 * later send, heartbeat and local echo reads. The server's replies reach that Handler through the
 * channel pipeline. Some sent chat messages are also copied back to the Handler under message id
 * -33, so the sender sees them without waiting for the server. release stops the heartbeat timer,
 * closes the client and the event loop, and clears the singleton.
 */
package com.lanlanex.ubchat.liveroom.data.chat;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.liveroom.data.model.ExpressionEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.EnterMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.MsgEmojEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.MsgHeadEntiry;
import com.lanlanex.ubchat.liveroom.data.model.chat.NotifyMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.NotifyMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.SpeakMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.util.listener.PrivacyExclusionStrategy;
import com.lanlanex.ubchat.nschat.lib.client.ChatClient;
import com.lanlanex.ubchat.nschat.lib.client.ChatClientHandler;
import com.lanlanex.ubchat.nschat.lib.client.ConnectTask;
import com.lanlanex.ubchat.nschat.lib.client.FrameHandler;
import com.lanlanex.ubchat.nschat.lib.client.PacketHandler;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveChatManager {

    public static final String EXCLUSION_KEY = "chat_exclusion_key";
    public static final String TAG = "com.lanlanex.ubchat.liveroom.data.b.a";

    /**
     * Built lazily by getInstance and set back to null by release, so the first call after release
     * builds a fresh manager with a new event loop group.
     */
    private static LiveChatManager instance;

    private ChatClient chatClient;
    private Handler handler;
    private RoomInfoEntity roomInfo;
    private TimerTask task;
    private Timer timerHeart;
    /**
     * Heartbeat timing in milliseconds: the first heartbeat goes out 10,000 ms after scheduling
     * and then one every 20,000 ms, so at 10 s, 30 s, 50 s and so on.
     */
    private final long inittalDelay = 10 * 1000;
    private final long period = 20 * 1000;

    private final Map<String, PrivacyExclusionStrategy> listeners;
    //socket链接参数
    private final int port = 8081;// 服务器端口
    /**
     * Final and shut down in release, so a released instance cannot connect again; only a new
     * instance from getInstance can.
     */
    private final EventLoopGroup workerGroup = new NioEventLoopGroup();
    private final Bootstrap bootstrap = new Bootstrap();
    private final long startTime = 0L;


    private LiveChatManager() {
        bootstrap.channel(NioSocketChannel.class);
        // Connection attempts time out after 15 s and the socket buffers are 8 KB. SO_LINGER 0
        // makes a close drop any unsent data at once instead of waiting for it to drain.
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.SO_BACKLOG, 10000)
                .option(ChannelOption.SO_REUSEADDR, true)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_LINGER, 0)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.SO_RCVBUF, 8192)
                .option(ChannelOption.SO_SNDBUF, 8192)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 15000)
                .option(ChannelOption.SO_TIMEOUT, 5000);
        bootstrap.group(workerGroup);
        bootstrap.handler(new ChannelInitializer<Channel>() {

            @Override
            public void initChannel(Channel channel) throws Exception {
                initPipeline((SocketChannel) channel);
            }

            // Inbound data passes through these handlers in the order they are added: frame
            // splitting, FrameHandler, PacketHandler, then ChatClientHandler. ChatClientHandler is
            // given the Handler that is current when the channel is set up, so connect has to
            // store its Handler before the ConnectTask runs.
            public void initPipeline(SocketChannel channel) throws Exception {
                // The frame decoder reads a 2-byte length at offset 0 that counts the header too
                // (adjustment -2), then strips those 2 bytes. For example, a length field of 10
                // yields a frame of 10 bytes in total, and 8 payload bytes move on.
                ChannelPipeline pipeline = channel.pipeline();
                // 添加一个LengthFieldBasedFrameDecoder
                pipeline.addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 2, -2, 2));
                // 添加一个FrameHandler
                pipeline.addLast(new FrameHandler());
                pipeline.addLast(new PacketHandler());
                // 添加一个自定义的Handler
                pipeline.addLast(new ChatClientHandler(LiveChatManager.this.handler));
            }
        });


        listeners = new HashMap<>();
    }

    /**
     * 获取单例
     */
    public static LiveChatManager getInstance(){
        // Double-checked creation under the class lock, so racing callers build at most one
        // manager between releases.
        if (null == instance){
            synchronized (LiveChatManager.class){
                if (null == instance){
                    instance = new LiveChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * 连接服务器
     *
     * @param roomInfo           房间信息
     * @param handler            接收消息回调Handler
     * @param isThread           是否为重连
     */
    public void connect(RoomInfoEntity roomInfo,
                                 final Handler handler, final boolean isThread) {
        this.roomInfo = roomInfo;
        this.handler = handler;
        // An existing connected client is closed and dropped first, so each connect ends up with
        // exactly one live ChatClient.
        if (chatClient != null && chatClient.isConnected()) {
            AppLogger.logError(TAG, "-----mChatClient.isConnect----");
            chatClient.disconnect();
            chatClient = null;
        }
        try {
            // With no host in the room info, nothing is created or posted, and any earlier
            // chatClient is kept as it is.
            if (!TextUtils.isEmpty(roomInfo.getG_ip())) {
                String host = roomInfo.getG_ip();
                chatClient = new ChatClient();
                int port2 =8081;
                // Adding "" to the port always gives a non-empty string, so whenever a host exists
                // the port comes from roomInfo and message 80002 is sent to the Handler.
                if (!TextUtils.isEmpty(roomInfo.getG_port() + "")) {
                    port2 = roomInfo.getG_port();
                    handler.sendEmptyMessage(80002);
                }

                if (isThread) {
                    AppLogger.logError("SSSSSSSSSS", "connectServer: 2021/8/3=====>重连发送同步请求");
                }
                // The connect attempt runs on the Handler's thread rather than on the caller's
                // thread.
                ConnectTask ring_ = new ConnectTask(chatClient, bootstrap, host, port2);
                handler.post(ring_);
            }
        } catch (Exception e) {
            // A failure here is only logged; the caller gets no result and the Handler gets no
            // message.
            e.printStackTrace();
            AppLogger.logError("NONet", "connectServer error = " + e.toString());

        }
    }

    /**
     * Writes the login packet for the stored room and then starts the heartbeat. It needs connect
     * to have run, because it reads roomInfo and writes through chatClient.
     */
    public void sendLogin() {
        try {
            long uid;
            String nickname;
            // A guest, meaning no logged-in user, logs in with the room's uid as both the uid and
            // the nickname.
            if(AppMemContext.userEntity == null){
                uid = roomInfo.getUid();
                nickname = roomInfo.getUid() + "";
            }else{
                // Only JSONException is caught, so a non-numeric user uid throws
                // NumberFormatException out to the caller.
                uid = Long.parseLong(AppMemContext.userEntity.getUid());
                nickname = AppMemContext.userEntity.getNickname();
            }

            JSONObject json = new JSONObject();
            json.put("msghead", buildMsgHead(1));
            JSONObject data = new JSONObject();
            data.put("token", roomInfo.getRoom_token());
            data.put("uid", uid);
            data.put("msgid", 1);
            data.put("nickname", nickname);
            data.put("", 1);
            json.put("", data);
            sendJson(json.toString());

            // The heartbeat begins only after login, and each new login restarts the 10 s initial
            // delay.
            startHeartbeat();
        } catch (JSONException ex) {
            ex.printStackTrace();
            AppLogger.logError(ex.toString());
        }
    }

    /**
     * Copies the host, port and token into the stored room object so that the next reconnect uses
     * them. It does nothing before the first connect.
     */
    public void updateRoomInfo(RoomInfoEntity roomInfo) {
        if (this.roomInfo != null) {
            this.roomInfo.setG_ip(roomInfo.getG_ip());
            this.roomInfo.setG_port(roomInfo.getG_port());
            this.roomInfo.setRoom_token(roomInfo.getRoom_token());
        }
    }

    /**
     * Reuses the last room info and Handler; passing true only adds a log line inside connect.
     */
    public void reconnect() {
        connect(roomInfo, handler, true);
    }

    /**
     * 开启心跳包
     */
    public void startHeartbeat() {
        // The old Timer and task are cancelled first, so repeated logins never leave two heartbeat
        // timers running.
        stopHeartbeat();
        AppLogger.logError(TAG, "----------startkeepAlive------------");
        if (task != null) {
            task.cancel();
        }
        //延迟10s后每隔20s发一次心跳
        task = new HeartbeatTask();
        this.timerHeart = new Timer();
        if (task != null) {
            // A fresh Timer is needed on every start, because a Timer that has been cancelled
            // cannot schedule tasks again.
            timerHeart.schedule(task, inittalDelay, period);
        }
    }

    /**
     * 停止心跳包任务
     */
    public void stopHeartbeat() {
        AppLogger.logError(TAG, "----------TimerTask-----stopMicHeart-------");
        if (timerHeart != null) {
            timerHeart.cancel();
        }

        if (task != null) {
            task.cancel();
        }
        // Both fields are cleared, so the next start always builds new objects and stop is safe to
        // call twice.
        timerHeart = null;
        task = null;
    }

    /**
     * 心跳包任务
     */
    private class HeartbeatTask extends TimerTask {
        @Override
        public void run() {
            AppLogger.logError(TAG, "----------TimerTask------------");
            try {
                // Heartbeats use message id 7 and pass true, so a failed write is only logged and
                // is not reported to the Handler as error 80012.
                sendMsgHead(7, true);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 构建消息头
     */
    private JSONObject buildMsgHead(int msgId) throws JSONException {
        // If connect has not run yet, the head is an empty object and no exception is thrown.
        if(roomInfo == null){
            return new JSONObject();
        }
        long uid = AppMemContext.userEntity == null ? roomInfo.getUid() : Long.parseLong(AppMemContext.userEntity.getUid());
        JSONObject msghead = new JSONObject();
        msghead.put("msgid", msgId);
        msghead.put("", roomInfo.getRid());
        msghead.put("uid", uid);
        // Message id 3 is the only id sent with transmode 1; every other id uses 0.
        if (msgId == 3) {
            msghead.put("transmode", 1);
        } else {
            msghead.put("transmode", 0);
        }
        return msghead;
    }

    /**
     * Needs either a logged-in user or stored room info, because the uid is taken from one of the
     * two and neither is null-checked here.
     */
    private MsgHeadEntiry buildMsgHeadEntity(int msgId){
        MsgHeadEntiry msgHeadEntiry = new MsgHeadEntiry();
        msgHeadEntiry.setUid(AppMemContext.userEntity == null ? roomInfo.getUid() : Long.parseLong(AppMemContext.userEntity.getUid()));
        msgHeadEntiry.setMsgid(msgId);
        msgHeadEntiry.setRid(AppMemContext.musicVolume);
        if (msgId == 3) {
            msgHeadEntiry.setTransmode(1);
        } else {
            msgHeadEntiry.setTransmode(0);
        }
        return msgHeadEntiry;
    }

    private JSONObject buildCurrentUserJson(){
        return buildUserJson(AppMemContext.userEntity);
    }

    /**
     * Returns null for a null user instead of failing inside buildUserJson.
     */
    private JSONObject buildUserJsonOrNull(UserEntity userEntity){
        if(userEntity != null){
            return buildUserJson(userEntity);
        }
        return null;
    }

    private JSONObject buildUserJson(UserEntity userEntity){
        JSONObject receiverJson = new JSONObject();
        // A put that fails is only printed, so the caller may get a partly filled object.
        try {
            receiverJson.put("wealth", userEntity.getWealth());
            receiverJson.put("credit", userEntity.getCredit());
            receiverJson.put("identity", userEntity.getIdentity());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return receiverJson;

    }

    /**
     * 发送消息
     */
    private void sendMsgHead(int msgId, boolean isHeart) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("msghead", buildMsgHead(msgId));
        // Header-only packets such as the heartbeat still carry an empty body object.
        json.put("", new JSONObject());
        String msg = json.toString();
        writeToServer(msg, isHeart);
    }

    /**
     * 写入服务器
     */
    private void writeToServer(String msg, boolean isHeart) {
        AppLogger.logError(TAG, "post json msg length =" + msg.length());
        try {
            // Each packet ends with a CRLF line terminator. If chatClient was never created, the
            // resulting exception is caught below and the message is dropped.
            if (!chatClient.writeMsg(msg + "\r\n")) {
                AppLogger.logError(TAG, "writeMsgToServer()");
                // Only non-heartbeat sends report a failed write to the Handler, using message
                // 80012.
                if (!isHeart) {
                    handler.sendEmptyMessage(80012);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息
     */
    private void sendJson(String msg) {
        writeToServer(msg, false);
    }

    /**
     * Local messages reach the UI as what 80000 with the JSON text in obj. They are dropped once
     * release has cleared the Handler.
     */
    private void dispatchToHandler(String chatMessage) {
        if (handler != null) {
            final Message message = handler.obtainMessage();
            message.what = 80000;
            message.obj = chatMessage;
            handler.sendMessage(message);
        }
    }

    /**
     * 根据不同的类型发送消息
     */
    public void sendChatMessage(int msgId, UserEntity senderEntity, UserEntity receiverEntity, String content, String msgEmojId) {
        // Both the sender and a logged-in user are required; otherwise the user sees a toast and
        // nothing is sent.
        if(senderEntity == null||AppMemContext.userEntity==null){
            ToastHelper.showText("聊天发送对象为空，请重新登录");
            return;
        }
        // A message needs text or an emoji id; when both are empty it is rejected with a toast.
        if(TextUtils.isEmpty(content) && TextUtils.isEmpty(msgEmojId)){
            ToastHelper.showText("");
            return;
        }
        ChatMsgEntity chatMsgEntity = new ChatMsgEntity();
        chatMsgEntity.msghead = buildMsgHeadEntity(msgId);
        SpeakMsgBodyEntity speakMsgBodyEntity = new SpeakMsgBodyEntity();
        UserEntity userEntity=new UserEntity();
        speakMsgBodyEntity.content = content;
        speakMsgBodyEntity.extendContent = msgEmojId;
        // The sender uid must parse as an int; a non-numeric value or one beyond int range throws
        // NumberFormatException.
        speakMsgBodyEntity.srcuid = Integer.parseInt(senderEntity.getUid());
        speakMsgBodyEntity.srcnickname = senderEntity.getNickname();
        speakMsgBodyEntity.srcos = Integer.parseInt("1");

        userEntity = senderEntity;

        // toSenderEntity returns its argument, so sender is the caller's own object and the setter
        // calls below change that object, which is the global user entity when sendPublicMessage
        // calls this.
        speakMsgBodyEntity.sender = toSenderEntity(userEntity);
        if(receiverEntity != null) {
            speakMsgBodyEntity.dstuid = Integer.parseInt(receiverEntity.getUid());
            speakMsgBodyEntity.dstnickname = receiverEntity.getNickname();
            speakMsgBodyEntity.dstos = receiverEntity.getOs();
            speakMsgBodyEntity.getter = receiverEntity;
        }
        speakMsgBodyEntity.sender.setIs_new_user(senderEntity.getIs_new_user());
        speakMsgBodyEntity.sender.setBubble_id(AppMemContext.vipLevel);
        speakMsgBodyEntity.sender.setBubble_img(AppMemContext.deviceToken);
        speakMsgBodyEntity.sender.setBubble_text_color(AppMemContext.lastMessage);
        speakMsgBodyEntity.sender.setBubble_img_rd(AppMemContext.avatarUrl);
        speakMsgBodyEntity.sender.setBubble_img_ld(AppMemContext.signature);
        speakMsgBodyEntity.sender.setBubble_img_ru(AppMemContext.nickname);
        speakMsgBodyEntity.sender.setBubble_img_lu(AppMemContext.location);
        speakMsgBodyEntity.sender.setFans_level(AppMemContext.unreadNum);
        speakMsgBodyEntity.sender.setFans_title(AppMemContext.roomId);
        speakMsgBodyEntity.sender.setUser_use_brage(AppMemContext.wearBadgeList);

        chatMsgEntity.msgbody = speakMsgBodyEntity;
        // The server copy is serialized and written before the message id is changed, so the
        // server receives id 3 and only the local echo carries -33.
        String json = chatMsgToJson(chatMsgEntity);
        AppLogger.logError("",json);
        sendJson(json);
        // Only a public chat message sent by the logged-in user is echoed locally, and the
        // comparison is by uid string value.
        if (msgId == 3 && TextUtils.equals(senderEntity.getUid(), AppMemContext.userEntity.getUid())) {
            chatMsgEntity.msghead.setMsgid(-33);
            dispatchToHandler(chatMsgToJson(chatMsgEntity));
        }
    }


    /**
     * Uses the same flow as sendChatMessage, but the bubble and fan fields come from the sender
     * entity itself, no emoji id is attached, and the local echo is triggered by message id 10003.
     */
    public void sendSystemChatMessage(int msgId, UserEntity senderEntity, UserEntity receiverEntity, String content, String msgEmojId) {
        if(senderEntity == null||AppMemContext.userEntity==null){
            ToastHelper.showText("聊天发送对象为空，请重新登录");
            return;
        }
        if(TextUtils.isEmpty(content)&& TextUtils.isEmpty(msgEmojId)){
            ToastHelper.showText("");
            return;
        }
        ChatMsgEntity chatMsgEntity = new ChatMsgEntity();
        chatMsgEntity.msghead = buildMsgHeadEntity(msgId);
        SpeakMsgBodyEntity speakMsgBodyEntity = new SpeakMsgBodyEntity();
        UserEntity userEntity=new UserEntity();
        speakMsgBodyEntity.content = content;
        speakMsgBodyEntity.srcuid = Integer.parseInt(senderEntity.getUid());
        speakMsgBodyEntity.srcnickname = senderEntity.getNickname();
        speakMsgBodyEntity.srcos = Integer.parseInt("1");

        userEntity = senderEntity;

        speakMsgBodyEntity.sender = toSenderEntity(userEntity);
        if(receiverEntity != null) {
            speakMsgBodyEntity.dstuid = Integer.parseInt(receiverEntity.getUid());
            speakMsgBodyEntity.dstnickname = receiverEntity.getNickname();
            speakMsgBodyEntity.dstos = receiverEntity.getOs();
            speakMsgBodyEntity.getter = receiverEntity;
        }
        speakMsgBodyEntity.sender.setIs_new_user(senderEntity.getIs_new_user());
        speakMsgBodyEntity.sender.setBubble_id(senderEntity.getBubble_id());
        speakMsgBodyEntity.sender.setBubble_img(senderEntity.getBubble_img());
        speakMsgBodyEntity.sender.setBubble_text_color(senderEntity.getBubble_text_color());
        speakMsgBodyEntity.sender.setBubble_img_rd(senderEntity.getBubble_img_rd());
        speakMsgBodyEntity.sender.setBubble_img_ld(senderEntity.getBubble_img_ld());
        speakMsgBodyEntity.sender.setBubble_img_ru(senderEntity.getBubble_img_ru());
        speakMsgBodyEntity.sender.setBubble_img_lu(senderEntity.getBubble_img_lu());
        speakMsgBodyEntity.sender.setFans_level(senderEntity.getFans_level());
        speakMsgBodyEntity.sender.setFans_title(senderEntity.getFans_title());

        chatMsgEntity.msgbody = speakMsgBodyEntity;
        String json = chatMsgToJson(chatMsgEntity);
        AppLogger.logError("",json);
        sendJson(json);
        if (msgId == 10003 && TextUtils.equals(senderEntity.getUid() , AppMemContext.userEntity.getUid())) {
            chatMsgEntity.msghead.setMsgid(-33);
            dispatchToHandler(chatMsgToJson(chatMsgEntity));
        }
    }

    /**
     * Sends an expression instead of text; there is no empty-content check, so the expression
     * entity must be non-null.
     */
    public void sendExpressionTo(int msgId, UserEntity senderEntity, ExpressionEntity expressionEntity){
        if(senderEntity == null||AppMemContext.userEntity==null){
            ToastHelper.showText("聊天发送对象为空，请重新登录");
            return;
        }
        ChatMsgEntity chatMsgEntity = new ChatMsgEntity();
        chatMsgEntity.msghead = buildMsgHeadEntity(msgId);
        SpeakMsgBodyEntity speakMsgBodyEntity = new SpeakMsgBodyEntity();
        speakMsgBodyEntity.srcuid = Integer.parseInt(senderEntity.getUid());
        speakMsgBodyEntity.srcnickname = senderEntity.getNickname();
        speakMsgBodyEntity.srcos = Integer.parseInt("1");
        speakMsgBodyEntity.sender = toSenderEntity(senderEntity);

        MsgEmojEntity emoj = new MsgEmojEntity();
        emoj.setId(expressionEntity.getId());
        emoj.setSource_url(expressionEntity.getSource_url());
        emoj.setType(expressionEntity.getType());
        // The result field is copied only for expressions of type 1.
        if(expressionEntity.getType() == 1){
            emoj.setResult(expressionEntity.getResult());
        }
        speakMsgBodyEntity.content = expressionEntity.getContent();
        speakMsgBodyEntity.sender.setIs_new_user(senderEntity.getIs_new_user());
        speakMsgBodyEntity.sender.setBubble_id(senderEntity.getBubble_id());
        speakMsgBodyEntity.sender.setBubble_img(senderEntity.getBubble_img());
        speakMsgBodyEntity.sender.setBubble_text_color(senderEntity.getBubble_text_color());
        speakMsgBodyEntity.sender.setBubble_img_rd(senderEntity.getBubble_img_rd());
        speakMsgBodyEntity.sender.setBubble_img_ld(senderEntity.getBubble_img_ld());
        speakMsgBodyEntity.sender.setBubble_img_ru(senderEntity.getBubble_img_ru());
        speakMsgBodyEntity.sender.setBubble_img_lu(senderEntity.getBubble_img_lu());
        speakMsgBodyEntity.sender.setFans_level(senderEntity.getFans_level());
        speakMsgBodyEntity.sender.setFans_title(senderEntity.getFans_title());
        speakMsgBodyEntity.emoj = emoj;
        chatMsgEntity.msgbody = speakMsgBodyEntity;
        sendJson(chatMsgToJson(chatMsgEntity));
        // Like the text senders, an expression is written to the server first and then echoed to
        // the Handler with its message id changed to -33.
        if (msgId == 3 && senderEntity.getUid() == AppMemContext.userEntity.getUid()) {
            chatMsgEntity.msghead.setMsgid(-33);
            dispatchToHandler(chatMsgToJson(chatMsgEntity));
        }else if (msgId == 10003 && TextUtils.equals(senderEntity.getUid(), AppMemContext.userEntity.getUid())) {
            chatMsgEntity.msghead.setMsgid(-33);
            dispatchToHandler(chatMsgToJson(chatMsgEntity));
        }
    }

    public void sendEnterRoomMsg(int msgId, EnterMsgBodyEntity enterMsgBodyEntity ){
        ChatMsgEntity chatMsgEntity = new ChatMsgEntity();

        // Only id -333 does anything; for any other id this method builds the message and then
        // discards it.
        chatMsgEntity.msgbody = enterMsgBodyEntity;

        // 进房消息只在本地分发，不发往服务器
        if (msgId == -333) {
            // The head is built inside this branch, so the global user or the room info must be
            // available at this point.
            chatMsgEntity.msghead = buildMsgHeadEntity(msgId);
            chatMsgEntity.msghead.setMsgid( -333 );
            dispatchToHandler(chatMsgToJson(chatMsgEntity));
        }
    }


    /**
     * 发公屏消息
     */
    public void sendPublicMessage(String msg, String msgEmojId) throws JSONException {
        // Public chat has no receiver, so the receiver fields stay unset.
        sendChatMessage(3, AppMemContext.userEntity, null, msg,msgEmojId);
    }

    /**
     * 发私聊消息
     */
    public void sendPrivateMessage(UserEntity receiverEntity, int msgId, String msg, String msgEmojId) throws JSONException {
        // Sends with id 3 and this receiver, whatever msgId is passed in.
        sendChatMessage(3, AppMemContext.userEntity,receiverEntity,msg,msgEmojId);
    }

    /**
     * System messages use id 10003, which gives transmode 0 and an echo path separate from id 3.
     */
    public void sendSystemMessage(String msg, String msgEmojId) throws JSONException {
        sendSystemChatMessage(10003, AppMemContext.userEntity, null, msg, msgEmojId);
    }

    public void sendSystemMessageTo(UserEntity receiverEntity, int msgId, String msg, String msgEmojId) throws JSONException {
        sendSystemChatMessage(10003, AppMemContext.userEntity, receiverEntity, msg, msgEmojId);
    }

    public void sendExpression(ExpressionEntity expressionEntity) throws JSONException {
        sendExpressionTo(3, AppMemContext.userEntity, expressionEntity);
    }

    public void sendEnterRoom(EnterMsgBodyEntity enterMsgBodyEntity ) throws JSONException {
        sendEnterRoomMsg(-333, enterMsgBodyEntity);
    }

    public void sendSystemExpression(ExpressionEntity expressionEntity) throws JSONException {
        sendExpressionTo(10003, AppMemContext.userEntity, expressionEntity);
    }

    /**
     * The order matters: stop the heartbeat, close the client, shut down the event loop, then drop
     * queued Handler work and the singleton, so that no timer or posted ConnectTask runs after
     * release.
     */
    public void release() {
        AppLogger.logError("music_log", "------- release -----");
        stopHeartbeat();
        if (chatClient != null) {
            chatClient.disconnect();
        }
        workerGroup.shutdownGracefully();

        if (handler != null) {
            // Passing null removes every pending callback and message on this Handler, including a
            // ConnectTask that has not run yet.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        instance = null;
    }

    /**
     * bean实体类转json
     */
    public String chatMsgToJson(ChatMsgEntity chatMsgEntity) {
        // A plain Gson is built on each call; by default it leaves out null fields, so a message
        // with no receiver has no getter entry.
        GsonBuilder gsonBuilder=new GsonBuilder();
        Gson gson=gsonBuilder.create();
        return gson.toJson(chatMsgEntity);
    }

    public String entityToJson(BaseEntity entity){
        GsonBuilder gsonBuilder=new GsonBuilder();
        Gson gson=gsonBuilder.create();
        return gson.toJson(entity);
    }

    /**
     * Notifications go out under message id 218; the msgid argument becomes the notify type in the
     * body.
     */
    public void sendNotify(String uid, int msgid){
        NotifyMsgEntity notifyMsgEntity = new NotifyMsgEntity();
        notifyMsgEntity.msghead = buildMsgHeadEntity(218);
        NotifyMsgBodyEntity bodyEntity = new NotifyMsgBodyEntity();
        bodyEntity.uid = uid;
        bodyEntity.notifyType = msgid;
        notifyMsgEntity.msgbody = bodyEntity;
        sendJson(entityToJson(notifyMsgEntity));
    }

    /**
     * Returns the same object it is given, so callers that change the result also change their
     * input.
     */
    public UserEntity toSenderEntity(UserEntity userEntity) {
        return userEntity;
    }
}

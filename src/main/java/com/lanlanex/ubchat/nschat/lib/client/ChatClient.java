/*
 * Owns the single Netty channel of a room chat connection. connect blocks its thread until the
 * channel is registered and connected, so it runs off the main thread through ConnectTask;
 * writeMsg and isConnected read the channel field from other threads, hence volatile, and
 * disconnect marks the channel so ChatClientHandler does not report its own close.
 */
package com.lanlanex.ubchat.nschat.lib.client;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;

/**
 * 房间聊天长连接客户端：持有 Netty 通道，负责连接、写消息和断开。
 */
public class ChatClient {

    private volatile Channel channel;

    /**
     * 同步连接到聊天服务器
     */
    public boolean connect(Bootstrap bootstrap, String host, int port) {
        try {
            // 先注册并记下通道再连接：channelActive 发出的登录可能早于 connect() 返回
            io.netty.channel.ChannelFuture registered = bootstrap.register();
            channel = registered.channel();
            registered.sync();
            // Blocks until connected or failed; any failure leaves the field null and returns
            // false.
            channel.connect(new java.net.InetSocketAddress(host, port)).sync();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            channel = null;
            return false;
        }
    }

    public boolean isConnected() {
        Channel ch = channel;
        return ch != null && ch.isActive();
    }

    /**
     * 写一条消息（由 PacketHandler 加上两字节长度头）
     */
    public boolean writeMsg(String msg) {
        Channel ch = channel;
        if (ch == null || !ch.isActive()) {
            return false;
        }
        ch.writeAndFlush(msg);
        return true;
    }

    public void disconnect() {
        Channel ch = channel;
        // The field is cleared first, so isConnected and writeMsg fail at once while the close is
        // still under way.
        channel = null;
        if (ch != null) {
            ch.attr(ChatClientHandler.CLOSED_BY_CLIENT).set(true);     // 主动断开，不是断线
            ch.close();
        }
    }
}

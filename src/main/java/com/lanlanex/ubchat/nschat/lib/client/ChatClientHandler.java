/*
 * Turns Netty channel events into Handler messages, so the room reacts on the Handler's thread
 * rather than on Netty's event loop. Reads are delivered as already-decoded strings, and the close
 * marker set by ChatClient decides whether an inactive channel is reported.
 */
package com.lanlanex.ubchat.nschat.lib.client;

import android.os.Handler;
import android.os.Message;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.util.AttributeKey;

/**
 * 把连接状态和收到的消息转给房间的 Handler：
 * 80001 连接成功，80000 收到消息（obj 为 JSON），80004 连接断开（客户端自己断开的不算），80012 通道异常。
 */
public class ChatClientHandler extends SimpleChannelInboundHandler<String> {

    /** 客户端自己关闭的通道（重连、离开房间）带此标记，它的断开不报 80004 */
    static final AttributeKey<Boolean> CLOSED_BY_CLIENT = AttributeKey.valueOf("closedByClient");

    private final Handler handler;

    public ChatClientHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        if (handler != null) {
            handler.sendEmptyMessage(80001);
        }
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, String msg) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 80000;
            message.obj = msg;
            handler.sendMessage(message);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        // The marker is absent unless ChatClient.disconnect set it, so only closes the client did
        // not start report 80004.
        if (handler != null && ctx.channel().attr(CLOSED_BY_CLIENT).get() == null) {
            handler.sendEmptyMessage(80004);
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
        // When the channel was active, this close also fires channelInactive, which adds 80004
        // unless the channel is marked.
        ctx.close();
        if (handler != null) {
            handler.sendEmptyMessage(80012);
        }
    }
}

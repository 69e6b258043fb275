/*
 * Decodes one frame whose length header was already removed into a UTF-8 string; trim also drops
 * leading or trailing whitespace, so "{..}\n" becomes "{..}".
 */
package com.lanlanex.ubchat.nschat.lib.client;

import java.nio.charset.StandardCharsets;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

/**
 * 入站：把去掉长度头的一帧字节解成 JSON 文本（去掉结尾的换行）。
 */
public class FrameHandler extends MessageToMessageDecoder<ByteBuf> {

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf frame, List<Object> out) {
        out.add(frame.toString(StandardCharsets.UTF_8).trim());
    }
}

/*
 * Writes the UTF-8 bytes after a two-byte big-endian header that counts the header too.
 */
package com.lanlanex.ubchat.nschat.lib.client;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * 出站：给一条消息加上两字节长度头（长度含头本身），与入站的 LengthFieldBasedFrameDecoder(0, 2, -2, 2) 对应。
 */
public class PacketHandler extends MessageToByteEncoder<String> {

    @Override
    protected void encode(ChannelHandlerContext ctx, String msg, ByteBuf out) {
        byte[] bytes = msg.getBytes(StandardCharsets.UTF_8);
        // Counts bytes, not characters: "你好" is 6 bytes and gets header 8. The header can hold up
        // to 65535, so a message fits when its UTF-8 form is at most 65533 bytes.
        out.writeShort(bytes.length + 2);
        out.writeBytes(bytes);
    }
}

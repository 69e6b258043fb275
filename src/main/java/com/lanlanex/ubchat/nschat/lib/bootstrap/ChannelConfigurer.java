package com.lanlanex.ubchat.nschat.lib.bootstrap;

import io.netty.bootstrap.Bootstrap;

/**
 * 对 Netty 引导器进行配置的回调。
 */
public interface ChannelConfigurer {

    /**
     * @param bootstrap Netty 引导器实例
     * @param host 远端主机
     * @param port 远端端口
     */
    void configure(Bootstrap bootstrap, String host, int port);
}

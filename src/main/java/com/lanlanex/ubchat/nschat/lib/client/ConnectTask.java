/*
 * Starts a blocking ChatClient.connect on a fresh thread each time it runs.
 */
package com.lanlanex.ubchat.nschat.lib.client;

import io.netty.bootstrap.Bootstrap;

/**
 * 在后台线程中连接聊天服务器的任务。
 */
public class ConnectTask implements Runnable {

    private final ChatClient client;
    private final Bootstrap bootstrap;
    private final String host;
    private final int port;

    public ConnectTask(ChatClient client, Bootstrap bootstrap, String host, int port) {
        this.client = client;
        this.bootstrap = bootstrap;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        // 由 Handler 投递到主线程，连接本身放到新线程，避免阻塞界面
        new Thread(() -> client.connect(bootstrap, host, port), "chat-connect").start();
    }
}

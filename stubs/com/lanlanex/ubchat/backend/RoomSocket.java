// Stand-in for the app's room chat server (the nschat socket, which cannot be had): a plain TCP server on this
// machine speaking the client's frames (2-byte big-endian length that counts itself, then UTF-8 JSON
// {"msghead": {...}, body}). A login (msgid 1) with the room token from enterRoom joins the connection to its
// room and tells the room the user entered (msgid 1001); heartbeats (msgid 7) only keep it; every other message
// is relayed to the room's other members (a banned user's chat is not).
package com.lanlanex.ubchat.backend;

import com.google.gson.reflect.TypeToken;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class RoomSocket {

    /** One client connection: its user and room once logged in. */
    static final class Member {
        final Socket socket;
        final DataOutputStream out;
        volatile String uid;
        volatile String rid;
        volatile long lastSeen = System.currentTimeMillis();

        Member(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(String json) {
            try {
                byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
                out.writeShort(bytes.length + 2);
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private final BackendStore store;
    private final ServerSocket server;
    final List<Member> members = new CopyOnWriteArrayList<>();
    /** Every message a member sent (login and heartbeat left out), in order. */
    final List<Map<String, Object>> received = new CopyOnWriteArrayList<>();

    RoomSocket(BackendStore store) throws IOException {
        this.store = store;
        this.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "room-socket");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Member member = new Member(server.accept());
                members.add(member);
                Thread reader = new Thread(() -> readLoop(member), "room-socket-member");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Member member) {
        try (DataInputStream in = new DataInputStream(member.socket.getInputStream())) {
            while (true) {
                int length = in.readUnsignedShort();
                byte[] frame = new byte[Math.max(0, length - 2)];
                in.readFully(frame);
                onFrame(member, new String(frame, StandardCharsets.UTF_8).trim());
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or sent something that is not a frame
        } finally {
            members.remove(member);
            member.close();
        }
    }

    @SuppressWarnings("unchecked")
    private void onFrame(Member member, String json) {
        Map<String, Object> msg = BackendStore.GSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
        Map<String, Object> head = (Map<String, Object>) msg.get("msghead");
        if (head == null) {
            return;
        }
        member.lastSeen = System.currentTimeMillis();
        long msgid = BackendStore.amount(head.get("msgid"));
        if (msgid == 1) {
            // the login: the head names the user and the room (the room under the key the client uses, "" here),
            // the body carries the room token that enterRoom gave this user
            String uid = String.valueOf(BackendStore.amount(head.get("uid")));
            String rid = String.valueOf(BackendStore.amount(head.containsKey("") ? head.get("") : head.get("rid")));
            Map<String, Object> body = (Map<String, Object>) (msg.containsKey("") ? msg.get("") : msg.get("msgbody"));
            if (body != null && store.roomTokenValid(rid, uid, String.valueOf(body.get("token")))) {
                member.uid = uid;
                member.rid = rid;
                // the room, the user included, hears the user enter (1001): the public screen's "X 进入了直播间" line
                Map<String, Object> user = store.user(uid);
                int count = store.roomUsers(rid).size();
                broadcast(rid, 1001, BackendServer.fields("code", 0, "repeat", 1, "userinfo", BackendServer.fields("user",
                        BackendServer.fields("uid", uid, "nickname", user.get("nickname"), "headimage", user.get("headimage"),
                                "sex", BackendStore.amount(user.get("sex")), "wealth_level", user.get("wealth_level"),
                                "credit_level", user.get("credit_level")), "realcount", count, "roomcount", count)));
            } else {
                member.close();
            }
            return;
        }
        if (msgid == 7 || member.rid == null) {
            return;
        }
        received.add(msg);
        if (msgid == 3 && store.hasRoomRight("ban", member.rid, member.uid)) {
            return; // a user banned from speaking in the room: their chat goes to no one
        }
        // room chat (chat2): a whisper (a speech, msgid 3, with a receiver, dstuid) goes to that member only
        Object body = msg.get("msgbody");
        long dst = msgid == 3 && body instanceof Map ? BackendStore.amount(((Map<String, Object>) body).get("dstuid")) : 0;
        for (Member other : members) {
            if (other != member && member.rid.equals(other.rid) && (dst == 0 || String.valueOf(dst).equals(other.uid))) {
                other.send(json);
            }
        }
    }

    /** Sends a server message (head msgid and body) to every member of the room. */
    void broadcast(String rid, int msgid, Object body) {
        sendTo(rid, null, msgid, body);
    }

    /** Sends a server message to the room's member uid (every member when uid is null). */
    void sendTo(String rid, String uid, int msgid, Object body) {
        Map<String, Object> head = new java.util.LinkedHashMap<>();
        head.put("msgid", msgid);
        head.put("rid", BackendStore.amount(rid));
        head.put("uid", 0);
        Map<String, Object> msg = new java.util.LinkedHashMap<>();
        msg.put("msghead", head);
        msg.put("msgbody", body);
        String json = BackendStore.GSON.toJson(msg);
        for (Member member : members) {
            if (rid.equals(member.rid) && (uid == null || uid.equals(member.uid))) {
                member.send(json);
            }
        }
    }

    /** The uids logged in to the room now. */
    List<String> uidsIn(String rid) {
        List<String> uids = new ArrayList<>();
        for (Member member : members) {
            if (rid.equals(member.rid)) {
                uids.add(member.uid);
            }
        }
        return uids;
    }
}

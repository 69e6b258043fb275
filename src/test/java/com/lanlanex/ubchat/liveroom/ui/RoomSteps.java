/*
 * Collects the steps the live room tests share, of three kinds. Some build the RoomActivity and
 * NotificationService the app asked to start and wait for the room socket's login. Others find and
 * tap views in the room and its dialogs. The rest act as other users, through HTTP requests with
 * their tokens and through raw room sockets. A RoomSteps instance owns one room screen and its
 * service controller, and exit, left or minimize must take them down before the room opens again.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.liveroom.ui.chat.RoomChatRecyclerAdapter1;
import com.lanlanex.ubchat.liveroom.ui.danmu.DanMuView;
import com.lanlanex.ubchat.liveroom.ui.danmu.model.DanmuItem;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.AnchorViewWidget;
import com.lanlanex.ubchat.liveroom.service.NotificationService;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Steps the live room tests share: the room screen the app opened, with the foreground service it starts. */
final class RoomSteps {

    /**
     * Created in the constructor; exit and minimize drive it to destroyed.
     */
    final ActivityController<RoomActivity> room;
    /**
     * Started by the constructor and destroyed by left once the service has stopped itself.
     */
    final ServiceController<NotificationService> service;

    /** Builds the room screen the app started and the NotificationService that screen starts as it is created. */
    RoomSteps() {
        this(null);
    }

    /** The room screen; the service it starts is the one still running (a minimized room's), else a new one. */
    private RoomSteps(ServiceController<NotificationService> running) {
        // waitForStart yields the intent the app sent to start RoomActivity. Only create runs
        // here, so the service start that creation triggers can be picked up before the remaining
        // lifecycle steps.
        room = Robolectric.buildActivity(RoomActivity.class, AppTestSupport.waitForStart(RoomActivity.class)).create();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The next started service must be NotificationService; if another service was started
        // first, the test fails here.
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // A reopened room keeps the running service and sends it start id 2; a new room gets a
        // newly created service with start id 1.
        service = running != null ? running.startCommand(0, 2) : Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        room.start().postCreate(null).resume().visible();
    }

    /** The room screen the app opened again for this room, which ran on minimized (its service keeps running). */
    RoomSteps reopened() {
        return new RoomSteps(service);
    }

    /** The room the app opened, once its socket has logged in to the room. */
    static RoomSteps open(String rid, String uid) {
        RoomSteps steps = new RoomSteps();
        // The room counts as open only when the backend lists uid among the room's socket users;
        // the 30 s allows for the socket connecting.
        AppTestSupport.waitUntil("the room socket login", 30000, () -> BackendServer.store().socketUsers(rid).contains(uid));
        return steps;
    }

    /** The user taps the room's 退出: the screen closes and the user leaves the room (see left). */
    void exit(String rid, String uid) {
        // The 退出 text view is searched for through the whole window.
        AppTestSupport.tap(textView(room.get().getWindow().getDecorView(), "退出"));
        // After the tap, the controller is driven through pause, stop and destroy, so the screen
        // is gone before left checks the service.
        room.pause().stop().destroy();
        left(rid, uid);
    }

    /** The user left the room: its service stops and the backend lets the user go. */
    void left(String rid, String uid) {
        // The service must stop itself before its controller destroys it; the backend may then
        // take up to 30 s to drop both the user and the socket.
        AppTestSupport.waitUntil("the room service to stop", 10000, () -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        AppTestSupport.waitUntil("the leave", 30000, () -> !BackendServer.store().usersIn(rid).contains(uid)
                && !BackendServer.store().socketUsers(rid).contains(uid));
    }

    /** A room's tile (its cl) among the hall's hot rooms, by the room's title. */
    static View hallTile(MainTabActivity tab, String title) {
        // The ShowRoomListFragment must already have a view, or this line throws.
        ViewGroup hot = tab.getSupportFragmentManager().findFragmentByTag("ShowRoomListFragment").getView().findViewById(R.id.recy_room_list_hot);
        AppTestSupport.waitUntil("the hall's rooms", 10000, () -> AppTestSupport.texts(hot).contains(title));
        View tile = textView(hot, title);
        // Climbs from the title text up to the hot list's direct child, which is the tile, then
        // returns the tile's cl view.
        while (tile.getParent() != hot) {
            tile = (View) tile.getParent();
        }
        return tile.findViewById(R.id.cl);
    }

    /** The room's password typed into the password dialog the app shows, and confirmed; returns the dialog. */
    static Dialog typePassword(String password) {
        // A one-element array lets the polling lambda hand out the dialog; when several showing
        // dialogs hold et, the last one in the shown list wins.
        Dialog[] lock = new Dialog[1];
        AppTestSupport.waitUntil("the password dialog", 10000, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.et) != null) {
                    lock[0] = dialog;
                }
            }
            return lock[0] != null;
        });
        AppTestSupport.type(lock[0].findViewById(R.id.et), password);
        // The password is confirmed by tv_certification, and the dialog is returned so callers can
        // check whether it closed.
        AppTestSupport.tap(lock[0].findViewById(R.id.tv_certification));
        return lock[0];
    }

    /** Past the room's one-tap-per-0.5 s guards: the menus' go by the wall clock, the footer's by the looper's. */
    static void pastTapGuards() {
        long start = System.currentTimeMillis();
        // 600 ms leaves 100 ms over the 0.5 s guard on each clock: the wall clock is polled past
        // it, then the main looper idles through it.
        AppTestSupport.waitUntil("half a second", 5000, () -> System.currentTimeMillis() - start > 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The room takes a user's words at most once in 3 s (ChatMessageHelper.canSendChat, wealth level 0): the user waits that long. */
    static void pastSendInterval() {
        long start = System.currentTimeMillis();
        // The 3000 ms is for wealth level 0; the wait must pass it strictly before the next words
        // are sent.
        AppTestSupport.waitUntil("three seconds", 5000, () -> System.currentTimeMillis() - start > 3000);
    }

    /** The first view of the type under root (views the room builds in code, without ids). */
    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search in child index order, checking root itself first; it returns null
        // when no view matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user taps 聊点什么吧…, types the words and taps send; returns the input panel (it stays open when the words are refused). */
    static Dialog say(RoomActivity room, String words) {
        // Waits out the send interval and then the tap guards, so several says in one test are not
        // refused for coming too soon.
        pastSendInterval();
        pastTapGuards();
        AppTestSupport.tap(room.findViewById(R.id.tv_speak));
        AppTestSupport.waitUntil("the input panel", 5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_input_chat_msg) != null);
        Dialog input = ShadowDialog.getLatestDialog();
        AppTestSupport.type(input.findViewById(R.id.et_input_chat_msg), words);
        AppTestSupport.tap(input.findViewById(R.id.tv_send_msg));
        return input;
    }

    /** The user taps 聊点什么吧…, the horn (a paid barrage), confirms its price, types the words and sends; returns the barrage layer, once they fly there. */
    static DanMuView barrage(RoomActivity room, String words) {
        pastSendInterval();
        pastTapGuards();
        AppTestSupport.tap(room.findViewById(R.id.tv_speak));
        Dialog input = latestDialogWith(R.id.et_input_chat_msg);
        AppTestSupport.tap(input.findViewById(R.id.iv_horn));
        // The price prompt is the newest dialog; its negative button is the one tapped to confirm.
        AppTestSupport.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        AppTestSupport.type(input.findViewById(R.id.et_input_chat_msg), words);
        AppTestSupport.tap(input.findViewById(R.id.tv_send_msg));
        DanMuView danmu = room.findViewById(R.id.danmu_container_room);
        // A barrage line is matched by its ending: a full-width colon followed by the words.
        AppTestSupport.waitUntil("the barrage flying", 10000, () -> danmuTexts(danmu).stream().anyMatch(t -> t.endsWith("：" + words)));
        return danmu;
    }

    /** The room info (the room's head), then its owner row once it shows her (it answers taps from then on): the owner's card, once it shows her name. */
    static Dialog ownerCard(RoomActivity room, String owner) {
        pastTapGuards();
        AppTestSupport.tap(room.findViewById(R.id.clHead));
        // The room info dialog is recognised by its cl_click row, and the card by its tv_at view.
        Dialog info = latestDialogWith(R.id.cl_click);
        AppTestSupport.waitUntil("the owner's row", 10000, () -> owner.contentEquals(((TextView) info.findViewById(R.id.tv_homeowners_name)).getText()));
        AppTestSupport.tap(info.findViewById(R.id.cl_click));
        Dialog card = latestDialogWith(R.id.tv_at);
        AppTestSupport.waitUntil("the owner's card", 10000, () -> owner.contentEquals(((TextView) card.findViewById(R.id.tv_name)).getText()));
        return card;
    }

    /** Back collapses the room to the main tab's float window, which is returned. */
    static View minimize(RoomSteps room, ActivityController<MainTabActivity> tab) {
        // Back must finish the activity within 100 ms of looper time. The controller is then taken
        // down, and the main tab is paused and resumed so its float window can be found.
        room.room.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(room.room.get().isFinishing());
        room.room.pause().stop().destroy();
        tab.pause().resume();
        // The float window is found among all views the shadowed window manager holds, by its
        // iv_float.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(tab.get().getWindowManager())).getViews()) {
            if (view.findViewById(R.id.iv_float) != null) {
                return view;
            }
        }
        throw new AssertionError("no float window");
    }

    /** The lines of the room's public screen (its list's, drawn or not). */
    static List<ChatMsgEntity> lines(RoomActivity room) {
        // Reads the adapter's message list, so lines that are not yet drawn count too.
        return ((RoomChatRecyclerAdapter1) chatList(room.getWindow().getDecorView()).getAdapter()).getMessages();
    }

    /**
     * Depth-first search for the RecyclerView whose adapter is a RoomChatRecyclerAdapter1; returns
     * null when there is none.
     */
    static RecyclerView chatList(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof RoomChatRecyclerAdapter1) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = chatList(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the room screen shows a text containing the words. */
    static boolean shows(RoomActivity room, String words) {
        return AppTestSupport.texts(room.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(words));
    }

    /** Whether the latest toast says the words. */
    static boolean toastSays(String words) {
        // A plain toast must match the words exactly; a custom toast passes when some text in its
        // view equals them.
        return ShadowToast.getLatestToast() != null && (words.equals(ShadowToast.getTextOfLatestToast())
                || ShadowToast.getLatestToast().getView() != null && AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains(words));
    }

    /** A request the room owner's app makes (their token), sent to the backend stand-in. */
    static String asOwner(String pathAndQuery) throws Exception {
        return asUser("10001", pathAndQuery);
    }

    /** A request another user's app makes (their token), sent to the backend stand-in. */
    static String asUser(String uid, String pathAndQuery) throws Exception {
        // The path and query must already contain a query string, because the token is appended
        // with an ampersand.
        URL url = new URL(BackendServer.baseUrl() + pathAndQuery + "&token=" + BackendServer.store().tokenForTest(uid));
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Another user's app enters the room and logs its room socket in (the room hears them enter); closing it goes. */
    static Socket enterFromPhone(String uid, String rid) throws Exception {
        // Reads g_port and room_token from the data of the enterRoom response, connects to that
        // port on localhost, and sends the login frame with msgid 1.
        JsonObject entered = JsonParser.parseString(asUser(uid, "room/roomLive/enterRoom?rid=" + rid)).getAsJsonObject().getAsJsonObject("data");
        Socket socket = new Socket("localhost", entered.get("g_port").getAsInt());
        // uid and rid are spliced into the JSON unquoted, so they must be numeric strings.
        send(socket, "{\"msghead\":{\"msgid\":1,\"uid\":" + uid + ",\"rid\":" + rid + "},\"msgbody\":{\"token\":\""
                + entered.get("room_token").getAsString() + "\"}}");
        return socket;
    }

    /** Sends a frame (its length, then the JSON) to a room socket. */
    static void send(Socket socket, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        // The 2-byte big-endian length counts itself, so a 10-byte body goes out as 12 followed by
        // the 10 bytes; a body over 65533 bytes does not fit the short.
        out.writeShort(bytes.length + 2);
        out.write(bytes);
        out.flush();
    }

    /** The texts flying over the room's seats (the barrage layer keeps them as items). */
    @SuppressWarnings("unchecked")
    static List<String> danmuTexts(DanMuView view) {
        try {
            // The barrage layer keeps its items in a private field named items, which is read by
            // reflection; a missing field fails the test as an AssertionError.
            java.lang.reflect.Field items = DanMuView.class.getDeclaredField("items");
            items.setAccessible(true);
            return ((List<DanmuItem>) items.get(view)).stream().map(item -> String.valueOf(item.text)).collect(java.util.stream.Collectors.toList());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The owner's phone in the room: the owner's app entered it and logged its room socket in, and keeps what the room sends it. */
    static final class OwnerPhone implements AutoCloseable {
        /**
         * The reader thread fills this list while the test thread reads it, hence a copy-on-write
         * list.
         */
        final List<String> frames = new CopyOnWriteArrayList<>();
        private final Socket socket;

        OwnerPhone(String rid) throws Exception {
            this("10001", rid);
        }

        /** Another user's phone in the room, the same way. */
        OwnerPhone(String uid, String rid) throws Exception {
            // The socket is entered and logged in before the reader starts, so the reader sees
            // every frame after the login.
            socket = enterFromPhone(uid, rid);
            Thread reader = new Thread(() -> {
                try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                    while (true) {
                        // Reads the same framing send writes: an unsigned 2-byte length that
                        // counts itself, then the body; a length of 5 leaves a 3-byte body.
                        byte[] frame = new byte[in.readUnsignedShort() - 2];
                        in.readFully(frame);
                        frames.add(new String(frame, StandardCharsets.UTF_8));
                    }
                } catch (IOException closed) {
                    // the phone left the room
                }
            });
            // A daemon thread, so a reader still blocked on its socket does not keep the JVM
            // alive.
            reader.setDaemon(true);
            reader.start();
        }

        /** Sends a frame to the room socket. */
        void send(String json) throws IOException {
            RoomSteps.send(socket, json);
        }

        /** How many of the room's messages to this phone hold the words. */
        long heard(String words) {
            // Counts frames, not occurrences: a frame holding the words twice counts once.
            return frames.stream().filter(frame -> frame.contains(words)).count();
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    /** The room screen of {@link #open}. */
    static ActivityController<RoomActivity> openRoom(String rid, String uid) {
        return open(rid, uid).room;
    }

    /** The latest dialog, once it shows and holds the view. */
    static Dialog latestDialogWith(int id) {
        // The dialog must be the newest one, hold the view, and be showing; an older dialog
        // holding the view does not count.
        AppTestSupport.waitUntil("a dialog", 10000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The text view under root showing the text, or null. */
    static View textView(View root, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = textView(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row (a child of a RecyclerView) of the dialog showing the text, or null. */
    static View row(Dialog dialog, String text) {
        View label = textView(dialog.getWindow().getDecorView(), text);
        // Climbs until the view's parent is a RecyclerView; the result is null only when the text
        // was not found.
        while (label != null && !(label.getParent() instanceof RecyclerView)) {
            label = (View) label.getParent();
        }
        return label;
    }

    /** The owner taps the host head once the seats show, and goes live on the host seat. */
    static void goLiveOnHostSeat(View screen) {
        // All eight seat rows must be bound before the host head is tapped.
        AppTestSupport.waitUntil("the seats", 10000, () -> ((RecyclerView) screen.findViewById(R.id.rv_list)).getChildCount() == 8);
        AppTestSupport.tap(find(screen, AnchorViewWidget.class));
    }

    /** The owner (mic allowed) logs in, opens her room 20001 and goes live on the host seat. */
    static ActivityController<RoomActivity> ownerLiveInRoom() {
        // Record audio is granted before login, so going live does not depend on a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        AppTestSupport.logIn("13800000001");
        com.lanlanex.ubchat.common.utils.activity.CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = open("20001", "10001").room;
        goLiveOnHostSeat(room.get().getWindow().getDecorView());
        return room;
    }

    /** An entry of the room's manager menu, which the footer's tool button opens for the host. */
    static View menuItem(View screen, String name) {
        View tool = screen.findViewById(R.id.iv_util);
        // The tool button shows only for the host on the host seat, so the wait also confirms that
        // state.
        AppTestSupport.waitUntil("the tool button", 10000, tool::isShown);
        pastTapGuards();
        AppTestSupport.tap(tool);
        Dialog menu = latestDialogWith(R.id.rv_func);
        // The row is looked up again after the wait because the menu's list may have rebound its
        // rows by then.
        AppTestSupport.waitUntil("the entry " + name, 5000, () -> row(menu, name) != null);
        return row(menu, name);
    }
}

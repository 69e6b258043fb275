// Stand-in for the app's backend data (the real server cannot be had): users, tokens, login codes,
// rooms, posts and messages kept in memory, seeded from seed.json beside this file.
package com.lanlanex.ubchat.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's memory. Users are kept as JSON-like maps (any UserEntity field in the seed
 * reaches the app); the seed is read from the classpath resource
 * /com/lanlanex/ubchat/backend/seed.json, else from the file stubs/com/lanlanex/ubchat/backend/seed.json
 * under the working directory, else from the path in the system property ubchat.backend.seed.
 */
public final class BackendStore {

    static final Gson GSON = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final String SEED = "com/lanlanex/ubchat/backend/seed.json";

    private final Map<String, Object> seed;
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> sendTimes = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> thirdAccounts = new HashMap<>();
    final List<Map<String, Object>> rooms;
    final List<Map<String, Object>> posts;
    final List<Map<String, Object>> messages;
    private final SecureRandom random = new SecureRandom();

    BackendStore() {
        seed = GSON.fromJson(readSeed(), new TypeToken<Map<String, Object>>() { }.getType());
        // the seeded avatars and covers are pictures on this server, as a new user's avatar (createUser)
        for (Map<String, Object> user : list("users")) {
            user.put("headimage", BackendServer.baseUrl() + user.get("headimage"));
            users.put(String.valueOf(user.get("uid")), user);
        }
        rooms = list("rooms");
        for (Map<String, Object> room : rooms) {
            room.put("cover", BackendServer.baseUrl() + room.get("cover"));
        }
        posts = list("posts");
        messages = list("messages");
    }

    private static String readSeed() {
        try (InputStream in = BackendStore.class.getClassLoader().getResourceAsStream(SEED)) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String path = Files.exists(Paths.get("stubs", SEED)) ? "stubs/" + SEED : System.getProperty("ubchat.backend.seed");
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("backend stand-in: cannot read " + SEED, e);
        }
    }

    /** A top-level value of the seed (a config object or list), as read. */
    Object seed(String key) {
        return seed.get(key);
    }

    private int adsRefusal;

    /** The code the start-up ad request is answered with, without data (0 answers the seeded ads). */
    synchronized int adsRefusal() {
        return adsRefusal;
    }

    /** TEST ACCESSOR: the start-up ad request is answered with this code and no data (0 answers the seeded ads). */
    public synchronized void refuseAdsForTest(int code) {
        adsRefusal = code;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        Object value = seed.get(key);
        return value == null ? new ArrayList<>() : new ArrayList<>((List<Map<String, Object>>) value);
    }

    synchronized Map<String, Object> user(String uid) {
        return users.get(uid);
    }

    synchronized Map<String, Object> userByToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    synchronized Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> user : users.values()) {
            if (phone.equals(user.get("phone"))) {
                return user;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> createUser(String phone) {
        long uid = 10000;
        for (String id : users.keySet()) {
            uid = Math.max(uid, Long.parseLong(id));
        }
        Map<String, Object> user = new LinkedHashMap<>((Map<String, Object>) seed.get("newUser"));
        user.put("uid", String.valueOf(uid + 1));
        user.put("phone", phone);
        user.put("realphone", phone);
        user.put("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        // the template's avatar is a picture on this server: the app takes an avatar that is no address for a file still to upload
        user.put("headimage", newUserAvatar());
        users.put(String.valueOf(uid + 1), user);
        return user;
    }

    /** A new user's avatar until she chooses one: the new-user template's picture on this server. */
    @SuppressWarnings("unchecked")
    String newUserAvatar() {
        return BackendServer.baseUrl() + ((Map<String, Object>) seed.get("newUser")).get("headimage");
    }

    /** Makes a new login token for the user and stores it in the user's entity. */
    synchronized String issueToken(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        users.get(uid).put("token", token);
        return token;
    }

    /** Makes and keeps a 6-digit code (the app's code input takes six) for the number; returns how many were sent to it. */
    synchronized int sendCode(String mobile) {
        codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return sendTimes.merge(mobile, 1, Integer::sum);
    }

    /** True when the code is the one last sent to the number; a matching code is used up. */
    synchronized boolean useCode(String mobile, String code) {
        boolean ok = code != null && code.equals(codes.get(mobile));
        if (ok) {
            codes.remove(mobile);
        }
        return ok;
    }

    // ---- messages: follows and closed follow bars (user uid -> uids) ----

    private final Map<String, java.util.Set<String>> follows = new HashMap<>();
    private final Map<String, java.util.Set<String>> closedFollowBars = new HashMap<>();

    synchronized void follow(String uid, String target) {
        follows.computeIfAbsent(uid, k -> new java.util.HashSet<>()).add(target);
    }

    synchronized boolean follows(String uid, String target) {
        return uid != null && follows.getOrDefault(uid, java.util.Collections.emptySet()).contains(target);
    }

    synchronized void closeFollowBar(String uid, String target) {
        closedFollowBars.computeIfAbsent(uid, k -> new java.util.HashSet<>()).add(target);
    }

    /** The chat's follow bar is done once the user follows the peer or closed the bar. */
    synchronized boolean followBarDone(String uid, String target) {
        return follows(uid, target) || uid != null && closedFollowBars.getOrDefault(uid, java.util.Collections.emptySet()).contains(target);
    }

    private final Map<String, Integer> imSendRefusals = new HashMap<>();

    /** The business code this server answers the IM server's before-send callback with (0 delivers). */
    synchronized int imSendRefusal(String uid) {
        return imSendRefusals.getOrDefault(uid, 0);
    }

    private final List<byte[]> burnImages = new ArrayList<>();
    private final Map<String, Integer> burnStates = new HashMap<>();

    /** Keeps an uploaded burn-after-reading photo; its number names it. */
    synchronized int keepBurnImage(byte[] image) {
        burnImages.add(image);
        return burnImages.size();
    }

    /** The state of a burn-after-reading photo by its message key, after a report (above 0) sets it; unseen (1) until then. */
    synchronized int burnState(String msgKey, int report) {
        if (report > 0) {
            burnStates.put(msgKey, report);
        }
        return burnStates.getOrDefault(msgKey, 1);
    }

    private final Map<String, java.util.Set<String>> seenNotices = new HashMap<>();

    /** The user's notices of one type as her notice list shows them: once she has opened the list, all hers are seen. */
    synchronized List<Map<String, Object>> openNotices(String uid, int type) {
        List<Map<String, Object>> all = allNotices(uid);
        java.util.Set<String> seen = seenNotices.computeIfAbsent(uid, k -> new java.util.HashSet<>());
        all.forEach(n -> seen.add(noticeKey(n)));
        all.removeIf(n -> !Integer.valueOf(type).equals(n.get("notice_type")));
        return all;
    }

    /** How many of the user's notices (comments and praises) came after she last opened her notice list. */
    synchronized int unseenNotices(String uid) {
        java.util.Set<String> seen = seenNotices.getOrDefault(uid, java.util.Collections.emptySet());
        return (int) allNotices(uid).stream().filter(n -> !seen.contains(noticeKey(n))).count();
    }

    private List<Map<String, Object>> allNotices(String uid) {
        List<Map<String, Object>> all = notices(uid, 3);
        all.addAll(notices(uid, 2));
        return all;
    }

    /** A notice by what happened (type, post, sender, time, words), not by the sender's name or picture now. */
    private static String noticeKey(Map<String, Object> notice) {
        return notice.get("notice_type") + "/" + notice.get("dynamic_id") + "/" + ((Map<?, ?>) notice.get("user")).get("from_uid")
                + "/" + notice.get("notice_addtime") + "/" + notice.get("dynamic_commont");
    }

    /** Notices on the user's posts, newest first: type 3 others' comments, type 2 others' praises. */
    synchronized List<Map<String, Object>> notices(String uid, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            if (uid == null || !uid.equals(String.valueOf(post.get("uid")))) continue;
            List<Map<String, Object>> from = type == 3 ? postComments.getOrDefault(postId(post), new ArrayList<>()) : praisers(postId(post));
            Map<String, Object> shown = showPost(post, uid); // the post's photos and videos, as the post carries them
            for (Map<String, Object> row : from) {
                if (uid.equals(String.valueOf(row.get("uid")))) continue;
                Map<String, Object> notice = new LinkedHashMap<>();
                notice.put("user", Map.of("from_uid", row.get("uid"), "from_nickname", row.get("nickname"), "from_headimage", row.get("headimage")));
                notice.put("notice_type", type);
                notice.put("notice_addtime", row.get("addtime"));
                notice.put("dynamic_id", Integer.parseInt(postId(post)));
                notice.put("dynamic_content", post.get("content"));
                notice.put("dynamic_commont", type == 3 ? row.get("content") : "");
                notice.put("dynamic_photo", shown.get("photo"));
                notice.put("dynamic_video", shown.get("video"));
                list.add(0, notice);
            }
        }
        return list;
    }

    // main tab
    /** What the main tab asks at start; tests may change these maps (TEST ACCESSOR: mainTab). */
    public final MainTab mainTab = new MainTab();

    /** Every user, for the hall's anchor list and the user search. */
    synchronized List<Map<String, Object>> allUsers() {
        return new ArrayList<>(users.values());
    }

    public static final class MainTab {
        /** Hall banners by position ("4" hall and all parties, "5" beckoning parties); tests may change them. */
        public final Map<String, List<Map<String, Object>>> banners = new HashMap<>();
        /** Rooms (rid) listed under the beckoning party tab. */
        public final java.util.Set<String> beckoningRooms = new java.util.HashSet<>(java.util.Arrays.asList("20001"));

        {
            // one activity page banner for the hall and party lists; a link starting with "/" is on the stand-in
            banners.put("4", new ArrayList<>(java.util.Arrays.asList(BackendServer.fields("img_url", "", "jump_type", "1", "link", "/mobile/#/activity"))));
            banners.put("5", new ArrayList<>(java.util.Arrays.asList(BackendServer.fields("img_url", "", "jump_type", "1", "link", "/mobile/#/beckoning"))));
        }

        /** The latest release: the app's own version, so no update is offered. */
        public final Map<String, Object> appVersion = BackendServer.fields("app_version", "2.8.7.1", "version_code", "2871",
                "version_info", "", "is_show_update", "0", "is_force_update", "0", "app_download_url", "", "file_name", "");
        public final Map<String, Object> fateConfig = BackendServer.fields("is_popup", "0", "open_heartbeat_wait_time", 30);
        /** Whether the app offers teen mode; whether it is on is each user's own (a kept teen-mode password). */
        public final Map<String, Object> youngsters = BackendServer.fields("is_show_youngsters", false);
        public final Map<String, Object> forceIntoRoom = BackendServer.fields("is_true", 0, "into_room", "");
        public final Map<String, Object> giftResource = BackendServer.fields("version", 1, "svgBaseUrl", "", "mp4BaseUrl", "", "giftList", new ArrayList<>());
        /** Push account (uid) -> TPNS token. */
        public final Map<String, String> pushTokens = new HashMap<>();
        /** Uploaded crash logs. */
        public final List<byte[]> logs = new ArrayList<>();

        synchronized Object bindPush(String token, String account) {
            pushTokens.put(account, token);
            return null;
        }

        synchronized Object keepLog(byte[] log) {
            if (log != null) {
                logs.add(log);
            }
            return null;
        }
    }

    synchronized void revokeToken(String token) {
        String uid = token == null ? null : tokens.remove(token);
        if (uid != null && users.containsKey(uid)) {
            users.get(uid).remove("token");
        }
    }

    /** The user linked to a QQ/WeChat account (source and openid), or null. */
    synchronized Map<String, Object> userByThird(String source, String openid) {
        String uid = thirdAccounts.get(source + ":" + openid);
        return uid == null ? null : users.get(uid);
    }

    synchronized void linkThird(String source, String openid, String uid) {
        thirdAccounts.put(source + ":" + openid, uid);
    }

    /** Passwords are kept only as a salted SHA-256 ("salt:hash"), never in the user entity. */
    synchronized void setPassword(String uid, String password) {
        String salt = Long.toHexString(random.nextLong());
        passwords.put(uid, salt + ":" + hash(salt, password));
    }

    synchronized boolean checkPassword(String uid, String password) {
        String stored = passwords.get(uid);
        if (stored == null || password == null) {
            return false;
        }
        String salt = stored.substring(0, stored.indexOf(':'));
        return stored.equals(salt + ":" + hash(salt, password));
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized String randomName(boolean female) {
        String[] names = female ? new String[]{"晚风", "小鹿", "樱桃", "星河"} : new String[]{"远山", "青松", "阿杰", "北辰"};
        return names[random.nextInt(names.length)] + (100 + random.nextInt(900));
    }

    // square: posts, comments, praises, uploaded media and albums. A post keeps the ids of its media; media ids
    // are handed out with upload tokens and point at the object the Qiniu stand-in stores under their key.
    private final Map<String, Map<String, Object>> media = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> postComments = new HashMap<>();
    private final Map<String, Map<String, Long>> postPraisers = new HashMap<>(); // each praiser's uid and when (seconds)
    private final Map<String, List<String>> albumOrder = new HashMap<>();
    private long nextSquareId = 40000;

    synchronized long addMedia(String kind, String key, String uid) {
        long id = ++nextSquareId;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("kind", kind);
        item.put("key", key);
        item.put("uid", uid);
        media.put(String.valueOf(id), item);
        if ("album".equals(kind)) {
            albumOrder.computeIfAbsent(uid, u -> new ArrayList<>()).add(0, String.valueOf(id));
        }
        return id;
    }

    /** Where the Qiniu stand-in keeps the object of a key (its storageDir, named again: UploadManager makes a main-looper Handler as it loads, which a test's set-up before the looper can't). */
    private static java.nio.file.Path stored(Map<String, Object> item) {
        return Paths.get(System.getProperty("java.io.tmpdir"), "qiniu-stub", String.valueOf(item.get("key")));
    }

    /** A time in seconds as the screens show it: yyyy-MM-dd HH:mm. */
    static String minuteText(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(seconds * 1000));
    }

    private static String mediaUrl(Map<String, Object> item) {
        return stored(item).toUri().toString();
    }

    private static boolean uploaded(Map<String, Object> item) {
        return Files.isRegularFile(stored(item));
    }

    /** An uploaded picture's width and height, read from its stored file's header as the upload cloud's imageInfo does; 0 x 0 when it has none. */
    private static int[] pictureSize(Map<String, Object> item) {
        try (javax.imageio.stream.ImageInputStream in = javax.imageio.ImageIO.createImageInputStream(stored(item).toFile())) {
            java.util.Iterator<javax.imageio.ImageReader> readers = javax.imageio.ImageIO.getImageReaders(in);
            if (readers.hasNext()) {
                javax.imageio.ImageReader reader = readers.next();
                reader.setInput(in);
                return new int[]{reader.getWidth(0), reader.getHeight(0)};
            }
        } catch (IOException | RuntimeException e) {
            // not stored, or not a picture
        }
        return new int[]{0, 0};
    }

    /** An uploaded mp4's width and height, from its first track that has a picture (its track header), as the upload cloud's avinfo does; 0 x 0 when it has none. */
    private static int[] videoSize(Map<String, Object> item) {
        try (org.mp4parser.IsoFile mp4 = new org.mp4parser.IsoFile(stored(item).toFile())) {
            for (org.mp4parser.boxes.iso14496.part12.TrackBox track : mp4.getMovieBox().getBoxes(org.mp4parser.boxes.iso14496.part12.TrackBox.class)) {
                org.mp4parser.boxes.iso14496.part12.TrackHeaderBox header = track.getTrackHeaderBox();
                if (header.getWidth() > 0 && header.getHeight() > 0) {
                    return new int[]{(int) header.getWidth(), (int) header.getHeight()};
                }
            }
        } catch (IOException | RuntimeException e) {
            // not stored, or no movie box
        }
        return new int[]{0, 0};
    }

    synchronized Map<String, Object> addPost(String uid, String content, String photoIds, String videoId, String audioId, String position) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("dynamic_id", ++nextSquareId);
        post.put("uid", uid);
        post.put("content", content);
        post.put("add_time", System.currentTimeMillis() / 1000);
        post.put("photo", photoIds == null ? "" : photoIds);
        post.put("video", videoId == null ? "" : videoId);
        post.put("audio", audioId == null ? "" : audioId);
        post.put("position", position == null ? "" : position);
        post.put("sticky", 0);
        post.put("views", 0);
        posts.add(post);
        return post;
    }

    synchronized Map<String, Object> post(String id) {
        for (Map<String, Object> post : posts) {
            if (String.valueOf(post.get("dynamic_id")).replace(".0", "").equals(id)) {
                return post;
            }
        }
        return null;
    }

    private static String postId(Map<String, Object> post) {
        return String.valueOf(post.get("dynamic_id")).replace(".0", "");
    }

    /** Newest first; with followingOnly, the user's own posts and those of the users they follow. */
    synchronized List<Map<String, Object>> feed(String uid, boolean followingOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            if (!followingOnly || String.valueOf(post.get("uid")).equals(uid) || follows(uid, String.valueOf(post.get("uid")))) {
                list.add(0, post);
            }
        }
        return list;
    }

    /** A user's posts, pinned ones first, then newest first. */
    synchronized List<Map<String, Object>> userPosts(String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> post : feed(null, false)) {
            if (String.valueOf(post.get("uid")).equals(uid)) {
                list.add(post);
            }
        }
        list.sort((a, b) -> Integer.compare(((Number) b.getOrDefault("sticky", 0)).intValue(), ((Number) a.getOrDefault("sticky", 0)).intValue()));
        return list;
    }

    synchronized boolean deletePost(String id, String uid) {
        Map<String, Object> post = post(id);
        if (post == null || !String.valueOf(post.get("uid")).equals(uid)) {
            return false;
        }
        posts.remove(post);
        postComments.remove(id);
        postPraisers.remove(id);
        return true;
    }

    synchronized boolean setSticky(String id, String uid, boolean on) {
        Map<String, Object> post = post(id);
        if (post == null || !String.valueOf(post.get("uid")).equals(uid)) {
            return false;
        }
        post.put("sticky", on ? 1 : 0);
        return true;
    }

    synchronized void countView(Map<String, Object> post) {
        post.put("views", ((Number) post.getOrDefault("views", 0)).intValue() + 1);
    }

    /** Praises (on) or un-praises the post for the user; returns its praise count. */
    synchronized int praise(Map<String, Object> post, String uid, boolean on) {
        Map<String, Long> praisers = postPraisers.computeIfAbsent(postId(post), p -> new LinkedHashMap<>());
        if (on) {
            praisers.putIfAbsent(uid, System.currentTimeMillis() / 1000);
        } else {
            praisers.remove(uid);
        }
        return praisers.size();
    }

    synchronized List<Map<String, Object>> praisers(String postId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Long> praise : postPraisers.getOrDefault(postId, java.util.Collections.emptyMap()).entrySet()) {
            String uid = praise.getKey();
            Map<String, Object> user = users.get(uid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", uid);
            row.put("nickname", user == null ? "" : user.get("nickname"));
            row.put("headimage", user == null ? "" : user.get("headimage"));
            row.put("time", String.valueOf(praise.getValue())); // read as seconds, as a comment's curtime
            row.put("addtime", minuteText(praise.getValue())); // shown as a comment's
            list.add(row);
        }
        return list;
    }

    synchronized Map<String, Object> addComment(String postId, String uid, String toUid, String content) {
        Map<String, Object> user = users.get(uid);
        Map<String, Object> to = toUid == null ? null : users.get(toUid);
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("commentid", String.valueOf(++nextSquareId));
        comment.put("uid", uid);
        comment.put("nickname", user == null ? "" : user.get("nickname"));
        comment.put("headimage", user == null ? "" : user.get("headimage"));
        comment.put("content", content);
        comment.put("touid", to == null ? 0 : Integer.parseInt(toUid));
        comment.put("tonickname", to == null ? "" : to.get("nickname"));
        long now = System.currentTimeMillis() / 1000;
        comment.put("addtime", minuteText(now)); // shown as it comes
        comment.put("curtime", String.valueOf(now)); // read as seconds
        comment.put("replynum", "0");
        postComments.computeIfAbsent(postId, p -> new ArrayList<>()).add(comment);
        return comment;
    }

    synchronized List<Map<String, Object>> comments(String postId) {
        return new ArrayList<>(postComments.getOrDefault(postId, java.util.Collections.emptyList()));
    }

    synchronized boolean deleteComment(String commentId, String uid) {
        for (List<Map<String, Object>> list : postComments.values()) {
            if (list.removeIf(c -> String.valueOf(c.get("commentid")).equals(commentId) && String.valueOf(c.get("uid")).equals(uid))) {
                return true;
            }
        }
        return false;
    }

    /** The post as the feed and detail show it to the viewer (DynamicNewEntity fields). */
    synchronized Map<String, Object> showPost(Map<String, Object> post, String viewer) {
        String id = postId(post);
        Map<String, Object> author = users.getOrDefault(String.valueOf(post.get("uid")), new HashMap<>());
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"uid", "nickname", "headimage", "sex", "age", "wealth_level", "credit_level", "city"}) {
            info.put(key, author.get(key));
        }
        info.put("charm_level", String.valueOf(author.getOrDefault("charm_level", "0")));
        info.put("chat_rag", "你好呀"); // the greeting and its quota, as the hall's anchors have them
        info.put("chat_rag_num", 0);
        info.put("chat_number", 3);
        List<Object> photos = new ArrayList<>();
        List<Object> videos = new ArrayList<>();
        List<Object> voices = new ArrayList<>();
        for (String kind : new String[]{"photo", "video", "audio"}) {
            for (String mediaId : String.valueOf(post.getOrDefault(kind, "")).split(",")) {
                Map<String, Object> item = media.get(mediaId.trim());
                if (item == null) {
                    continue;
                }
                Map<String, Object> shown = new LinkedHashMap<>();
                shown.put("id", item.get("id"));
                if (kind.equals("photo")) {
                    int[] size = pictureSize(item);
                    shown.put("photobigurl", mediaUrl(item));
                    shown.put("photothumburl", mediaUrl(item));
                    shown.put("photo_width", String.valueOf(size[0]));
                    shown.put("photo_height", String.valueOf(size[1]));
                    photos.add(shown);
                } else if (kind.equals("video")) {
                    int[] size = videoSize(item);
                    shown.put("videourl", mediaUrl(item));
                    shown.put("imageurl", "");
                    shown.put("uid", post.get("uid"));
                    shown.put("nickname", author.get("nickname"));
                    shown.put("video_width", String.valueOf(size[0]));
                    shown.put("video_height", String.valueOf(size[1]));
                    videos.add(shown);
                } else {
                    shown.put("voiceurl", mediaUrl(item));
                    shown.put("voice_time", "0");
                    voices.add(shown);
                }
            }
        }
        java.util.Set<String> praisers = postPraisers.getOrDefault(id, java.util.Collections.emptyMap()).keySet();
        Map<String, Object> shown = new LinkedHashMap<>();
        shown.put("dynamicid", id);
        shown.put("content", post.get("content"));
        shown.put("datetime", String.valueOf(post.get("add_time")).replace(".0", ""));
        shown.put("curtime", String.valueOf(System.currentTimeMillis() / 1000));
        shown.put("position", post.getOrDefault("position", ""));
        shown.put("upnum", String.valueOf(praisers.size()));
        shown.put("replynum", String.valueOf(postComments.getOrDefault(id, java.util.Collections.emptyList()).size()));
        shown.put("viewsnum", String.valueOf(post.getOrDefault("views", 0)).replace(".0", ""));
        shown.put("is_praise", viewer != null && praisers.contains(viewer) ? 1 : 0);
        shown.put("is_follow", 0);
        shown.put("is_friend", 0);
        shown.put("is_sticky", post.getOrDefault("sticky", 0));
        shown.put("beckon_status", "0");
        shown.put("info", info);
        shown.put("photo", photos);
        shown.put("video", videos);
        shown.put("voice", voices);
        shown.put("topic_list", new ArrayList<>());
        return shown;
    }

    /** The user's album (UserPhotoEntity fields), in the user's order, uploaded photos only. */
    synchronized List<Map<String, Object>> album(String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : albumOrder.getOrDefault(uid, java.util.Collections.emptyList())) {
            Map<String, Object> item = media.get(id);
            if (item != null && uploaded(item)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", item.get("id"));
                row.put("url", mediaUrl(item));
                row.put("is_like", 0);
                row.put("like_num", 0);
                list.add(row);
            }
        }
        return list;
    }

    synchronized boolean deletePhoto(String photoId, String uid) {
        List<String> order = albumOrder.get(uid);
        return order != null && order.remove(photoId);
    }

    /** Puts the listed photo ids (comma-separated) first, in that order; the others keep theirs after them. */
    synchronized void resortAlbum(String uid, String ids) {
        List<String> order = albumOrder.computeIfAbsent(uid, u -> new ArrayList<>());
        List<String> sorted = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (order.contains(id.trim())) {
                sorted.add(id.trim());
            }
        }
        order.removeAll(sorted);
        sorted.addAll(order);
        order.clear();
        order.addAll(sorted);
    }
    // square end

    // money: balances (user fields "money" coins and "tokencoin" diamonds), recharge orders, exchange
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private java.security.KeyPair payKeys;

    static long amount(Object value) {
        try {
            return value == null ? 0 : (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Adds delta to the user's balance field; false (nothing changed) when it would go below zero. */
    synchronized boolean addBalance(Map<String, Object> user, String field, long delta) {
        long now = amount(user.get(field));
        if (now + delta < 0) {
            return false;
        }
        user.put(field, String.valueOf(now + delta));
        return true;
    }

    /** A new unpaid order of the user for amount yuan (1000 coins a yuan, as the wallet screen shows). */
    synchronized Map<String, Object> createOrder(String uid, long amount, int payType) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderid", "UB" + System.currentTimeMillis() + (100 + random.nextInt(900)));
        order.put("uid", uid);
        order.put("amount", amount);
        order.put("gold", amount * 1000);
        order.put("type", payType);
        order.put("paid", false);
        orders.put(String.valueOf(order.get("orderid")), order);
        return order;
    }

    /** The app's order check: credits the order's coins to its user once, when the pay service has told it was paid. */
    synchronized Map<String, Object> checkOrder(String orderId) {
        Map<String, Object> order = orders.get(orderId);
        if (order != null && Boolean.TRUE.equals(order.get("paid")) && order.put("credited", true) == null) {
            addBalance(users.get(String.valueOf(order.get("uid"))), "money", amount(order.get("gold")));
        }
        return order;
    }

    /** Makes an order a noble level's order: paying it credits no coins. */
    synchronized void nobleOrder(String orderId, long nid) {
        orders.get(orderId).put("gold", 0L);
        orders.get(orderId).put("noble", nid);
    }

    /** The RSA key pair of the stand-in's Alipay merchant: orders carry its public key (pubcert). */
    synchronized java.security.KeyPair payKeys() {
        if (payKeys == null) {
            try {
                java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024, random);
                payKeys = generator.generateKeyPair();
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return payKeys;
    }

    // money: gifts (catalogue: gid, name, price in coins, intimacy, label) and the gifts each user received
    static final Object[][] GIFTS = {{"1", "玫瑰", 10L, "1", 1}, {"2", "棒棒糖", 52L, "5", 1}, {"3", "爱心", 99L, "10", 1},
            {"4", "跑车", 1314L, "100", 2}, {"5", "城堡", 5200L, "520", 2}};

    private final Map<String, Map<String, Long>> giftsReceived = new HashMap<>();

    static Object[] gift(String gid) {
        for (Object[] gift : GIFTS) {
            if (gift[0].equals(gid)) {
                return gift;
            }
        }
        return null;
    }

    /** Sends count gifts from one user to another: the sender pays, the receiver gets the diamonds; false when coins are short. */
    synchronized boolean sendGift(Map<String, Object> from, Map<String, Object> to, Object[] gift, long count) {
        long cost = (Long) gift[2] * count;
        if (!addBalance(from, "money", -cost)) {
            return false;
        }
        addBalance(to, "tokencoin", cost);
        giftsReceived.computeIfAbsent(String.valueOf(to.get("uid")), k -> new LinkedHashMap<>()).merge((String) gift[0], count, Long::sum);
        return true;
    }

    /** seat part: the gifts in each user's backpack (gid -> count), seeded from "giftStock". */
    private Map<String, Map<String, Long>> giftStock;

    @SuppressWarnings("unchecked")
    synchronized Map<String, Long> giftStock(String uid) {
        if (giftStock == null) {
            giftStock = new HashMap<>();
            for (Map.Entry<String, Object> user : ((Map<String, Object>) seed("giftStock")).entrySet()) {
                Map<String, Long> held = new LinkedHashMap<>();
                ((Map<String, Object>) user.getValue()).forEach((gid, n) -> held.put(gid, amount(n)));
                giftStock.put(user.getKey(), held);
            }
        }
        return giftStock.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    /** A backpack gift: taken from the sender's backpack (false when too few), the receiver gets its value as a paid one. */
    synchronized boolean sendStockGift(Map<String, Object> from, Map<String, Object> to, Object[] gift, long count) {
        Map<String, Long> held = giftStock(String.valueOf(from.get("uid")));
        long left = held.getOrDefault((String) gift[0], 0L) - count;
        if (left < 0) {
            return false;
        }
        if (left == 0) {
            held.remove((String) gift[0]);
        } else {
            held.put((String) gift[0], left);
        }
        addBalance(to, "tokencoin", (Long) gift[2] * count);
        giftsReceived.computeIfAbsent(String.valueOf(to.get("uid")), k -> new LinkedHashMap<>()).merge((String) gift[0], count, Long::sum);
        return true;
    }

    private final Map<String, Long> intimacies = new HashMap<>();

    /** The intimacy of two users after adding to it (gifts between them raise it). */
    synchronized long intimacy(String a, String b, long add) {
        return intimacies.merge(a.compareTo(b) < 0 ? a + ":" + b : b + ":" + a, add, Long::sum);
    }

    synchronized long giftsReceived(String uid, String gid) {
        return giftsReceived.getOrDefault(uid, new HashMap<>()).getOrDefault(gid, 0L);
    }

    // money: dress-ups (stock_type 1 badge, 2 frame, 3 car, 4 bubble; price in diamonds, or in gold coins when is_gold_coin)
    static final Object[][] DRESS = {{"101", "星光头像框", 2, 0, 300L}, {"102", "萌宠头像框", 2, 1, 500L}, {"201", "跑车座驾", 3, 0, 1000L},
            {"301", "新人徽章", 1, 0, 100L}, {"401", "粉色气泡", 4, 1, 200L}};

    private final Map<String, java.util.Set<String>> dressOwned = new HashMap<>();
    private final Map<String, Map<Integer, String>> dressWorn = new HashMap<>();

    static Object[] dress(String id) {
        for (Object[] item : DRESS) {
            if (item[0].equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** The buyer pays (diamonds "money" or gold coins "goldcoin"); the item goes to the receiver. 0 done, else 403 / 4702. */
    synchronized int buyDress(Map<String, Object> buyer, Map<String, Object> receiver, Object[] item) {
        boolean gold = (Integer) item[3] == 1;
        if (!addBalance(buyer, gold ? "goldcoin" : "money", -(Long) item[4])) {
            return gold ? 4702 : 403;
        }
        dressOwned.computeIfAbsent(String.valueOf(receiver.get("uid")), k -> new java.util.LinkedHashSet<>()).add((String) item[0]);
        return 0;
    }

    synchronized boolean ownsDress(String uid, String id) {
        return dressOwned.getOrDefault(uid, java.util.Collections.emptySet()).contains(id);
    }

    /** Wears an owned item of its kind, or takes the kind off when id is empty or "0"; false when not owned. */
    synchronized boolean wearDress(String uid, int stockType, String id) {
        Map<Integer, String> worn = dressWorn.computeIfAbsent(uid, k -> new HashMap<>());
        if (id == null || id.isEmpty() || "0".equals(id)) {
            worn.remove(stockType);
            return true;
        }
        if (!ownsDress(uid, id)) {
            return false;
        }
        worn.put(stockType, id);
        return true;
    }

    synchronized String wornDress(String uid, int stockType) {
        return dressWorn.getOrDefault(uid, new HashMap<>()).get(stockType);
    }

    /**
     * TEST ACCESSOR: a payment of the order text ("out_trade_no=..&total_amount=..") as Alipay's server makes it:
     * the order is marked paid (its notice to this server), its user has charged (is_charge 1, which the user's info and
     * wallet answer) and the text comes back signed with the merchant key.
     */
    public String payOrderForTest(String orderInfo) {
        String orderId = orderInfo.replaceAll(".*out_trade_no=([^&]*).*", "$1");
        synchronized (this) {
            orders.get(orderId).put("paid", true);
            users.get(String.valueOf(orders.get(orderId).get("uid"))).put("is_charge", 1);
        }
        try {
            java.security.Signature signature = java.security.Signature.getInstance("SHA1WithRSA");
            signature.initSign(payKeys().getPrivate());
            signature.update(orderInfo.getBytes(StandardCharsets.UTF_8));
            return orderInfo + "&sign_type=RSA&sign=" + java.util.Base64.getEncoder().encodeToString(signature.sign());
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- social: unfollow and follow lists, blacklist, visitors,
    // intimate relations, guards ----

    private final Map<String, Map<String, Long>> blacks = new HashMap<>();
    private final Map<String, Map<String, long[]>> visitors = new HashMap<>();
    /** Relation records (user_f applied, user_s the other, relation the type) keyed by the sorted uid pair. */
    private final Map<String, Map<String, Object>> relations = new LinkedHashMap<>();
    /** Guard pairs: {guard uid, guarded uid, since (epoch ms)}. */
    private final List<String[]> guards = new ArrayList<>();

    synchronized void unfollow(String uid, String target) {
        follows.getOrDefault(uid, java.util.Collections.emptySet()).remove(target);
    }

    /** The uids the user follows. */
    synchronized List<String> following(String uid) {
        return new ArrayList<>(follows.getOrDefault(uid, java.util.Collections.emptySet()));
    }

    /** The uids that follow the user. */
    synchronized List<String> fans(String uid) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, java.util.Set<String>> e : follows.entrySet()) {
            if (e.getValue().contains(uid)) {
                fans.add(e.getKey());
            }
        }
        return fans;
    }

    /** Blocks (on) or unblocks the target for the user; blocking also drops the user's follow. */
    synchronized void black(String uid, String target, boolean on) {
        if (on) {
            blacks.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(target, System.currentTimeMillis() / 1000);
            unfollow(uid, target);
        } else {
            blacks.getOrDefault(uid, new HashMap<>()).remove(target);
        }
    }

    /** The users the user blocked, with the time (seconds) each was blocked. */
    synchronized Map<String, Long> blacks(String uid) {
        return new LinkedHashMap<>(blacks.getOrDefault(uid, java.util.Collections.emptyMap()));
    }

    /** Records a visit of the visitor to the user's home page: {count, last time in seconds}. */
    synchronized void visit(String uid, String visitor) {
        long[] v = visitors.computeIfAbsent(uid, k -> new LinkedHashMap<>()).computeIfAbsent(visitor, k -> new long[2]);
        v[0]++;
        v[1] = System.currentTimeMillis() / 1000;
    }

    synchronized Map<String, long[]> visitors(String uid) {
        return new LinkedHashMap<>(visitors.getOrDefault(uid, java.util.Collections.emptyMap()));
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "-" + b : b + "-" + a;
    }

    synchronized Map<String, Object> relation(String a, String b) {
        return a == null || b == null ? null : relations.get(pair(a, b));
    }

    synchronized void bindRelation(String from, String to, String type) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("user_f", from);
        r.put("user_s", to);
        r.put("relation", type);
        r.put("created_at", String.valueOf(System.currentTimeMillis() / 1000));
        relations.put(pair(from, to), r);
    }

    synchronized boolean unbindRelation(String a, String b) {
        return relations.remove(pair(a, b)) != null;
    }

    synchronized List<Map<String, Object>> relationsOf(String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : relations.values()) {
            if (uid.equals(r.get("user_f")) || uid.equals(r.get("user_s"))) {
                list.add(r);
            }
        }
        return list;
    }

    synchronized void guard(String guard, String guarded) {
        relieveGuard(guard, guarded);
        guards.add(new String[]{guard, guarded, String.valueOf(System.currentTimeMillis())});
    }

    /** The days the guard has guarded the other, the first day counting as 1; 0 when not guarding. */
    synchronized long guardDays(String guard, String guarded) {
        for (String[] g : guards) {
            if (g[0].equals(guard) && g[1].equals(guarded)) {
                return (System.currentTimeMillis() - Long.parseLong(g[2])) / 86400000L + 1;
            }
        }
        return 0;
    }

    synchronized boolean relieveGuard(String guard, String guarded) {
        return guards.removeIf(g -> g[0].equals(guard) && g[1].equals(guarded));
    }

    /** The uids at the given side (0 guard, 1 guarded) of the pairs whose other side is uid. */
    synchronized List<String> guardSide(String uid, int side) {
        List<String> list = new ArrayList<>();
        for (String[] g : guards) {
            if (g[1 - side].equals(uid)) {
                list.add(g[side]);
            }
        }
        return list;
    }

    /** Reports sent by users, as sent (reporter uid under "from_uid"). */
    final List<Map<String, String>> reports = new ArrayList<>();
    /** Likes of photos ("photo:<id>") and avatars ("head:<uid>"): the uids that liked each. */
    private final Map<String, java.util.Set<String>> likes = new HashMap<>();

    /** Adds the user's like; false when the user had liked it already. */
    synchronized boolean like(String key, String uid) {
        return likes.computeIfAbsent(key, k -> new java.util.HashSet<>()).add(uid);
    }

    /** The number of likes of the thing, or with a uid 1 when that user liked it, else 0. */
    synchronized int likes(String key, String uid) {
        java.util.Set<String> who = likes.getOrDefault(key, java.util.Collections.emptySet());
        return uid == null ? who.size() : who.contains(uid) ? 1 : 0;
    }

    // mine: the label catalogue (group title -> label names; ids are numbered in order), chosen labels, feedback

    private static final String[][] LABELS = {
            {"性格", "温柔", "开朗", "安静", "幽默"},
            {"兴趣", "唱歌", "游戏", "电影", "旅行"},
    };
    private final Map<String, String> userLabelIds = new HashMap<>();
    private final java.util.List<Map<String, Object>> feedbacks = new java.util.ArrayList<>();

    synchronized java.util.List<Map<String, Object>> labelGroups(String uid) {
        java.util.List<String> chosen = java.util.Arrays.asList(userLabelIds.getOrDefault(uid, "").split(","));
        java.util.List<Map<String, Object>> groups = new java.util.ArrayList<>();
        int id = 1;
        for (String[] group : LABELS) {
            java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
            for (int i = 1; i < group.length; i++, id++) {
                list.add(BackendServer.fields("id", String.valueOf(id), "label_name", group[i], "check", chosen.contains(String.valueOf(id))));
            }
            groups.add(BackendServer.fields("title", group[0], "list", list));
        }
        return groups;
    }

    synchronized java.util.List<Map<String, Object>> userLabels(String uid) {
        java.util.List<Map<String, Object>> labels = new java.util.ArrayList<>();
        for (Map<String, Object> group : labelGroups(uid)) {
            for (Object o : (java.util.List<?>) group.get("list")) {
                Map<?, ?> label = (Map<?, ?>) o;
                if (Boolean.TRUE.equals(label.get("check"))) {
                    labels.add(BackendServer.fields("label_id", label.get("id"), "label_name", label.get("label_name")));
                }
            }
        }
        return labels;
    }

    synchronized Object setUserLabels(String uid, String labelIds) {
        userLabelIds.put(uid, labelIds);
        users.get(uid).put("label_list", userLabels(uid));
        return null;
    }

    /** Auto-replies per user and type ("1" opening, "2" gift thanks): what the app last saved. */
    private final Map<String, Map<String, Object>> autoResponses = new HashMap<>();

    synchronized Map<String, Object> autoResponse(String uid, String type) {
        Map<String, Object> reply = autoResponses.get(uid + "/" + type);
        return reply != null ? reply : BackendServer.fields("type", type, "response_text", "", "response_image", "", "response_third", "", "status", "0");
    }

    synchronized Object setAutoResponse(String uid, Map<String, String> params) {
        Map<String, Object> reply = new LinkedHashMap<>(autoResponse(uid, String.valueOf(params.get("type"))));
        for (String k : new String[]{"response_text", "response_third", "status"}) {
            if (params.containsKey(k)) {
                reply.put(k, params.get(k));
            }
        }
        // an empty image keeps the saved one unless the app says it was deleted
        String image = params.get("response_image");
        if (image != null && !image.isEmpty()) {
            reply.put("response_image", image);
        } else if ("1".equals(params.get("is_delimage"))) {
            reply.put("response_image", "");
        }
        autoResponses.put(uid + "/" + reply.get("type"), reply);
        return null;
    }

    /** The user's last uploaded signature video; nobody reviews here, so it stays "0" (under review) unless a test reviews it. */
    synchronized Map<String, Object> signVideo(String uid) {
        Map<String, Object> last = null;
        for (Map<String, Object> item : media.values()) {
            if ("signvideo".equals(item.get("kind")) && String.valueOf(item.get("uid")).equals(uid) && uploaded(item) && item.get("deleted") == null) {
                last = item;
            }
        }
        return last == null ? null : BackendServer.fields("status", last.getOrDefault("status", "0"), "video_url", mediaUrl(last));
    }

    synchronized Object deleteSignVideo(String uid) {
        for (Map<String, Object> item : media.values()) {
            if ("signvideo".equals(item.get("kind")) && String.valueOf(item.get("uid")).equals(uid)) {
                item.put("deleted", true);
            }
        }
        return null;
    }

    /** The user's last uploaded voice signature with its length; nobody reviews here, so it stays 0 (under review) unless a test reviews it. */
    synchronized Map<String, Object> userSound(String uid) {
        Map<String, Object> last = null;
        for (Map<String, Object> item : media.values()) {
            if ("voice".equals(item.get("kind")) && String.valueOf(item.get("uid")).equals(uid) && uploaded(item)) {
                last = item;
            }
        }
        return last == null ? null : BackendServer.fields("sound_url", mediaUrl(last), "duration", seconds(last), "status", last.getOrDefault("status", 0));
    }

    /** An uploaded audio's length in whole seconds, read from the stored file as the upload cloud's avinfo does; 0 when it has none. */
    private static long seconds(Map<String, Object> item) {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(stored(item).toString());
            String ms = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    synchronized java.util.List<Object> keepFeedback(String uid, String qq, String content) {
        feedbacks.add(BackendServer.fields("uid", uid, "user_qq", qq, "back_content", content));
        return new java.util.ArrayList<>();
    }

    // account: the avatar a user uploads with an avatar token (type 1) is the one the profile keeps
    private final Map<String, String> avatarKeys = new HashMap<>();

    synchronized void expectAvatar(String uid, String key) {
        avatarKeys.put(uid, key);
    }

    /** The URL of the avatar this user uploaded last, or null while nothing is stored under its key. */
    synchronized String uploadedAvatar(String uid) {
        Map<String, Object> item = new HashMap<>();
        item.put("key", avatarKeys.get(uid));
        return avatarKeys.containsKey(uid) && uploaded(item) ? mediaUrl(item) : null;
    }

    // ---- live room: lock passwords, room tokens, who is in a room, mic seats, the room socket ----
    private final Map<String, String> roomTokens = new HashMap<>();
    private final java.util.Set<String> roomPasses = new java.util.HashSet<>();
    private final Map<String, java.util.Set<String>> roomUsers = new HashMap<>();
    private final Map<String, String[]> micSeats = new HashMap<>();
    private final Map<String, java.util.Set<String>> micMuted = new HashMap<>();
    private final Map<String, List<String>> micApplies = new HashMap<>();
    private final Map<String, String> liveHosts = new HashMap<>();
    private RoomSocket roomSocket;

    synchronized RoomSocket roomSocket() {
        if (roomSocket == null) {
            try {
                roomSocket = new RoomSocket(this);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in: room socket cannot listen", e);
            }
        }
        return roomSocket;
    }

    synchronized Map<String, Object> room(String rid) {
        for (Map<String, Object> room : rooms) {
            if (String.valueOf(amount(room.get("rid"))).equals(rid)) {
                return room;
            }
        }
        return null;
    }

    static boolean locked(Map<String, Object> room) {
        return room.get("lock_pwd") != null && !String.valueOf(room.get("lock_pwd")).isEmpty();
    }

    /** True when the password is the room's; the user may then enter the locked room. */
    synchronized boolean passRoomLock(String uid, Map<String, Object> room, String password) {
        boolean ok = String.valueOf(room.get("lock_pwd")).equals(password);
        if (ok) {
            roomPasses.add(uid + "@" + amount(room.get("rid")));
        }
        return ok;
    }

    /** Enters the user into the room (the owner and users who gave the password pass a lock); returns the socket token, or null. */
    synchronized String enterRoom(String uid, Map<String, Object> room) {
        String rid = String.valueOf(amount(room.get("rid")));
        if (locked(room) && !uid.equals(String.valueOf(room.get("uid"))) && !roomPasses.contains(uid + "@" + rid)) {
            return null;
        }
        roomUsers.computeIfAbsent(rid, k -> new java.util.LinkedHashSet<>()).add(uid);
        return roomTokens.computeIfAbsent(rid + "@" + uid, k -> UUID.randomUUID().toString().replace("-", ""));
    }

    synchronized boolean roomTokenValid(String rid, String uid, String token) {
        return token != null && token.equals(roomTokens.get(rid + "@" + uid));
    }

    /** Takes the user out of the room and off its seat; the room hears the seat freed (103) and the user gone with the count left (2). */
    synchronized void leaveRoom(String uid, String rid) {
        boolean was = roomUsers.getOrDefault(rid, new java.util.HashSet<>()).remove(uid);
        roomTokens.remove(rid + "@" + uid);
        freeSeat(uid, rid);
        if (was) {
            roomSocket().broadcast(rid, 2, BackendServer.fields("roomcount", roomUsers(rid).size()));
        }
    }

    /** The room's seats: 0 the host seat, taken by the owner to go live, then 1..8; all free until someone takes one. */
    synchronized String[] seats(String rid) {
        return micSeats.computeIfAbsent(rid, k -> new String[9]);
    }

    /** The live heartbeat of the user on the host seat: the room is live with them. */
    synchronized void heartLive(String rid, String uid) {
        if (seatOf(uid, rid) == 0) {
            liveHosts.put(rid, uid);
        }
    }

    synchronized int seatOf(String uid, String rid) {
        String[] seats = seats(rid);
        for (int i = 0; i < seats.length; i++) {
            if (uid.equals(seats[i])) {
                return i;
            }
        }
        return -1;
    }

    /** Seats the user at num (1..8; 0 the host seat, the owner's), or the first free unlocked seat when num is out of range or taken; -1 when none is free. */
    synchronized int upMic(String uid, String rid, int num) {
        String[] seats = seats(rid);
        if (num < 0 || num > 8 || seats[num] != null && !uid.equals(seats[num])) {
            num = -1;
            for (int i = 1; i <= 8 && num < 0; i++) {
                num = seats[i] == null && !seatLocked(rid, i) ? i : -1;
            }
        }
        if (num >= 0) {
            downMic(uid, rid);
            seats[num] = uid;
            lockedSeats.remove(rid + "#" + num); // a taken seat is no longer locked, as every phone shows it (102)
            micApplies.getOrDefault(rid, new ArrayList<>()).remove(uid);
        }
        return num;
    }

    /** The user leaves their seat, if they have one, and the room hears it freed (103); their seat, or -1. */
    synchronized int freeSeat(String uid, String rid) {
        int seat = seatOf(uid, rid);
        if (seat >= 0) {
            downMic(uid, rid);
            roomSocket().broadcast(rid, 103, BackendServer.seatBody(rid, uid, seat));
        }
        return seat;
    }

    synchronized boolean downMic(String uid, String rid) {
        int seat = seatOf(uid, rid);
        if (seat >= 0) {
            seats(rid)[seat] = null;
            liveHosts.remove(rid, uid);
            micMuted.getOrDefault(rid, new java.util.HashSet<>()).remove(uid);
        }
        return seat >= 0;
    }

    synchronized void muteMic(String uid, String rid, boolean mute) {
        java.util.Set<String> muted = micMuted.computeIfAbsent(rid, k -> new java.util.HashSet<>());
        if (mute) {
            muted.add(uid);
        } else {
            muted.remove(uid);
        }
    }

    synchronized boolean micMuted(String uid, String rid) {
        return micMuted.getOrDefault(rid, new java.util.HashSet<>()).contains(uid);
    }

    synchronized List<String> micApplies(String rid) {
        return micApplies.computeIfAbsent(rid, k -> new ArrayList<>());
    }

    private final Map<String, Integer> micApplySeats = new HashMap<>();

    /** Queues the user's application for seat num (the first free seat when out of range). */
    synchronized void applyMic(String uid, String rid, int num) {
        if (!micApplies(rid).contains(uid)) {
            micApplies(rid).add(uid);
        }
        micApplySeats.put(rid + "@" + uid, num);
    }

    synchronized int appliedSeat(String uid, String rid) {
        return micApplySeats.getOrDefault(rid + "@" + uid, -1);
    }

    synchronized java.util.Set<String> roomUsers(String rid) {
        return new java.util.LinkedHashSet<>(roomUsers.getOrDefault(rid, new java.util.HashSet<>()));
    }

    // ---- room extras: room management (title, announcement, topic tag) ----
    private static final String[][] ROOM_TAGS = {{"chat", "聊天"}, {"sing", "唱歌"}, {"game", "游戏"}, {"date", "交友"}};

    /** The management page's data: title, announcement, topic tag with the tags to pick from, cover. */
    synchronized Map<String, Object> roomManageInfo(String rid) {
        Map<String, Object> room = room(rid);
        if (room == null) {
            return null;
        }
        List<Object> tags = new ArrayList<>();
        for (String[] tag : ROOM_TAGS) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("tag", tag[0]);
            t.put("name", tag[1]);
            tags.add(t);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("rid", rid);
        info.put("topic_title", room.get("title"));
        info.put("topic_content", room.getOrDefault("notice", ""));
        info.put("tag", room.getOrDefault("tag", "chat"));
        info.put("tag_list", tags);
        info.put("phone_hall_poster", room.get("cover"));
        info.put("is_check", 0);
        return info;
    }

    /** The owner saves the room's title, announcement and topic tag; false for anyone else or an unknown room. */
    synchronized boolean updateRoomTopic(String uid, String rid, String title, String content, String tag) {
        Map<String, Object> room = room(rid);
        if (room == null || uid == null || !uid.equals(String.valueOf(room.get("uid")))) {
            return false;
        }
        // a field not sent (the announcement's editor sends only the content) stays as it was
        for (String[] field : new String[][]{{"title", title}, {"notice", content}, {"tag", tag}}) {
            if (field[1] != null) {
                room.put(field[0], field[1]);
            }
        }
        return true;
    }

    // ---- room extras 2: collected rooms (user uid -> rids), room shares ----
    private final Map<String, java.util.Set<String>> collects = new HashMap<>();
    private final List<String> roomShares = new ArrayList<>();

    /** Collects (or un-collects) the room for the user; false for no user or an unknown room. */
    synchronized boolean collect(String uid, String rid, boolean on) {
        if (uid == null || room(rid) == null) {
            return false;
        }
        java.util.Set<String> rooms = collects.computeIfAbsent(uid, k -> new java.util.LinkedHashSet<>());
        if (on) {
            rooms.add(rid);
        } else {
            rooms.remove(rid);
        }
        return true;
    }

    synchronized java.util.Set<String> collected(String uid) {
        return new java.util.LinkedHashSet<>(collects.getOrDefault(uid, new java.util.HashSet<>()));
    }

    private final List<Map<String, Object>> redPacks = new ArrayList<>();

    /** The sender pays the price; the packet keeps it as num shares of at least one coin each, cut at random. False when coins are short. */
    synchronized boolean sendRedPack(Map<String, Object> from, String rid, long price, int num, long grabTime) {
        if (!addBalance(from, "money", -price)) {
            return false;
        }
        java.util.TreeSet<Long> cuts = new java.util.TreeSet<>();
        while (cuts.size() < num - 1) {
            cuts.add(1 + (long) (random.nextDouble() * (price - 1)));
        }
        List<Long> shares = new ArrayList<>();
        long last = 0;
        for (long cut : cuts) {
            shares.add(cut - last);
            last = cut;
        }
        shares.add(price - last);
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("red_id", String.valueOf(redPacks.size() + 1));
        pack.put("rid", rid);
        pack.put("uid", String.valueOf(from.get("uid")));
        pack.put("price", price);
        pack.put("shares", shares);
        pack.put("grab_time", grabTime);
        pack.put("addtime", System.currentTimeMillis() / 1000);
        pack.put("grabs", new ArrayList<Map<String, Object>>());
        redPacks.add(pack);
        // redpack: the room hears of it (msgid 10137, "有人发红包"), as the chat line shows it
        roomSocket().broadcast(rid, 10137, BackendServer.fields("sender", BackendServer.fields("uid", pack.get("uid"), "nickname", from.get("nickname")),
                "redpack", BackendServer.fields("price", String.valueOf(price), "redtype", "1"), "room", BackendServer.fields("rid", rid, "room_name", room(rid).get("title"))));
        return true;
    }

    // redpack: grabbing a room red packet, and the packets and grabs the lists and logs show
    /** The room's packets, newest first; only those with shares left unless all. */
    synchronized List<Map<String, Object>> redPacks(String rid, boolean all) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> pack : redPacks) {
            if (rid.equals(pack.get("rid")) && (all || grabsOf(pack).size() < ((List<?>) pack.get("shares")).size())) {
                list.add(0, pack);
            }
        }
        return list;
    }

    synchronized Map<String, Object> redPack(String rid, String redId) {
        for (Map<String, Object> pack : redPacks) {
            if (pack.get("rid").equals(rid) && pack.get("red_id").equals(redId)) {
                return pack;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> grabsOf(Map<String, Object> pack) {
        return (List<Map<String, Object>>) pack.get("grabs");
    }

    /** The user's grab of the pack, or null. */
    synchronized Map<String, Object> grabOf(Map<String, Object> pack, Object uid) {
        for (Map<String, Object> grab : grabsOf(pack)) {
            if (grab.get("uid").equals(String.valueOf(uid))) {
                return grab;
            }
        }
        return null;
    }

    /** The user takes the next share and is paid it: the coins, 0 when none is left, -1 when the user has one already. */
    synchronized long grabRedPack(Map<String, Object> user, Map<String, Object> pack) {
        List<?> shares = (List<?>) pack.get("shares");
        if (grabOf(pack, user.get("uid")) != null) {
            return -1;
        }
        if (grabsOf(pack).size() >= shares.size()) {
            return 0;
        }
        long price = (Long) shares.get(grabsOf(pack).size());
        addBalance(user, "money", price);
        Map<String, Object> grab = new LinkedHashMap<>();
        grab.put("uid", String.valueOf(user.get("uid")));
        grab.put("price", price);
        grab.put("time", System.currentTimeMillis() / 1000);
        grabsOf(pack).add(grab);
        return price;
    }

    private final java.util.Set<String> roomRights = new java.util.HashSet<>();

    /** The room's owner sets ("kick", "ban") on the user in the room (a kick also takes them out of it); false for anyone else. */
    synchronized boolean roomRight(String by, String rid, String uid, String right, boolean on) {
        Map<String, Object> room = room(rid);
        if (room == null || by == null || !by.equals(String.valueOf(room.get("uid"))) || by.equals(uid)) {
            return false;
        }
        if (on) {
            roomRights.add(right + ":" + rid + "@" + uid);
        } else {
            roomRights.remove(right + ":" + rid + "@" + uid);
        }
        if ("ban".equals(right)) {
            // the banned user's socket hears it (msgid 16, lifted 17, that user as dstuid), so the app refuses their chat
            Map<String, Object> ban = new LinkedHashMap<>();
            ban.put("srcuid", by);
            ban.put("dstuid", uid);
            roomSocket().sendTo(rid, uid, on ? 16 : 17, ban);
        }
        if (on && "kick".equals(right)) {
            // roommgr: the kicked user's socket hears it (msgid 18, that user as dstuid) and the client leaves
            Map<String, Object> kick = new LinkedHashMap<>();
            kick.put("uid", by);
            kick.put("dstuid", uid);
            roomSocket().sendTo(rid, uid, 18, kick);
            leaveRoom(uid, rid);
        }
        return true;
    }

    synchronized boolean hasRoomRight(String right, String rid, String uid) {
        return roomRights.contains(right + ":" + rid + "@" + uid);
    }

    // roommgr: the owner's room password, seat locks and clearing the charm the room's gifts gave
    private final java.util.Set<String> lockedSeats = new java.util.HashSet<>();

    private boolean owns(String uid, Map<String, Object> room) {
        return room != null && uid != null && uid.equals(String.valueOf(room.get("uid")));
    }

    /** The owner sets the room's password (null removes it); false for anyone else. */
    synchronized boolean setRoomLock(String by, String rid, String password) {
        Map<String, Object> room = room(rid);
        if (!owns(by, room)) {
            return false;
        }
        room.put("lock_pwd", password);
        return true;
    }

    /** The owner locks or unlocks the free seats 1..8; false for anyone else. */
    synchronized boolean lockFreeSeats(String by, String rid, boolean lock) {
        if (!owns(by, room(rid))) {
            return false;
        }
        String[] seats = seats(rid);
        for (int i = 1; i < seats.length; i++) {
            if (!lock) {
                lockedSeats.remove(rid + "#" + i);
            } else if (seats[i] == null) {
                lockedSeats.add(rid + "#" + i);
            }
        }
        return true;
    }

    /** The owner locks (a free seat) or unlocks seat num (1..8); false for anyone else, another seat or a taken one. */
    synchronized boolean lockSeat(String by, String rid, int num, boolean lock) {
        if (!owns(by, room(rid)) || num < 1 || num > 8 || lock && seats(rid)[num] != null) {
            return false;
        }
        if (lock) {
            lockedSeats.add(rid + "#" + num);
        } else {
            lockedSeats.remove(rid + "#" + num);
        }
        return true;
    }

    /** The owner sets the room's background; false for anyone else. */
    synchronized boolean setRoomBackground(String by, String rid, long id) {
        Map<String, Object> room = room(rid);
        if (!owns(by, room)) {
            return false;
        }
        room.put("back_id", id);
        return true;
    }

    synchronized boolean seatLocked(String rid, int seat) {
        return lockedSeats.contains(rid + "#" + seat);
    }

    /** The owner clears the charm the room's gifts gave; false for anyone else. */
    synchronized boolean clearCharm(String by, String rid) {
        if (!owns(by, room(rid))) {
            return false;
        }
        roomTallies.remove("charm:" + rid);
        return true;
    }

    private final Map<String, java.util.Set<String>> fansGroups = new HashMap<>();

    synchronized java.util.Set<String> fansGroup(String anchor) {
        return new java.util.LinkedHashSet<>(fansGroups.getOrDefault(anchor, new java.util.HashSet<>()));
    }

    /** The fan pays the price to the anchor and joins the anchor's group; false when coins are short. */
    synchronized boolean inAnyFansGroup(String uid) {
        return fansGroups.values().stream().anyMatch(members -> members.contains(uid));
    }

    synchronized boolean joinFansGroup(Map<String, Object> fan, Map<String, Object> anchor, long price) {
        if (!addBalance(fan, "money", -price)) {
            return false;
        }
        addBalance(anchor, "tokencoin", price);
        fansGroups.computeIfAbsent(String.valueOf(anchor.get("uid")), k -> new java.util.LinkedHashSet<>()).add(String.valueOf(fan.get("uid")));
        return true;
    }

    /** fans groups: the anchor whose badge each fan wears. */
    private final Map<String, String> fansBadges = new HashMap<>();

    /** The anchors whose groups the fan is in. */
    synchronized List<String> fansGroupsOf(String fan) {
        List<String> anchors = new ArrayList<>();
        for (Map.Entry<String, java.util.Set<String>> e : fansGroups.entrySet()) {
            if (e.getValue().contains(fan)) {
                anchors.add(e.getKey());
            }
        }
        return anchors;
    }

    synchronized String fansBadge(String fan) {
        return fansBadges.get(fan);
    }

    /** A member wears the group's badge (one at a time) or takes it off; false for one not in the group. */
    synchronized boolean wearFansBadge(String fan, String anchor, boolean wear) {
        if (!fansGroup(anchor).contains(fan)) {
            return false;
        }
        if (wear) {
            fansBadges.put(fan, anchor);
        } else {
            fansBadges.remove(fan, anchor);
        }
        return true;
    }

    /** The fan leaves the group and loses its badge; false for one not in it. */
    synchronized boolean leaveFansGroup(String fan, String anchor) {
        fansBadges.remove(fan, anchor);
        return fansGroups.containsKey(anchor) && fansGroups.get(anchor).remove(fan);
    }

    private final Map<String, Map<String, Long>> roomTallies = new HashMap<>();

    /** A gift in the room counts for the sender's wealth rank and the receiver's charm rank there. */
    synchronized void tallyRoomGift(String rid, String from, String to, long coins) {
        roomTallies.computeIfAbsent("wealth:" + rid, k -> new HashMap<>()).merge(from, coins, Long::sum);
        roomTallies.computeIfAbsent("charm:" + rid, k -> new HashMap<>()).merge(to, coins, Long::sum);
    }

    /** The room's rank on one side (wealth or charm), highest first. */
    synchronized List<Map.Entry<String, Long>> roomRank(String rid, String side) {
        List<Map.Entry<String, Long>> rank = new ArrayList<>(roomTallies.getOrDefault(side + ":" + rid, new HashMap<>()).entrySet());
        rank.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return rank;
    }

    private final List<byte[]> uploads = new ArrayList<>();

    /** Keeps an uploaded picture (a report's evidence); its number names it. */
    synchronized int keepUpload(byte[] image) {
        uploads.add(image);
        return uploads.size();
    }

    synchronized Object shareRoom(String uid, String rid) {
        roomShares.add(uid + "@" + rid);
        return null;
    }

    // mine2
    /** The real-person certification photos by uid, as the app sent them. */
    final Map<String, byte[]> realPersonPhotos = new java.util.concurrent.ConcurrentHashMap<>();
    // money: my dress
    /** The ids of the dress items the user owns, in the order they were got. */
    synchronized List<String> ownedDress(String uid) {
        return new ArrayList<>(dressOwned.getOrDefault(uid, java.util.Collections.emptySet()));
    }

    // music: the songs users uploaded (the recommended list), the songs reported
    final List<Map<String, Object>> songs = new java.util.concurrent.CopyOnWriteArrayList<>();
    final List<Map<String, Object>> songReports = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** fans groups: each anchor's fans group name, as the anchor last saved it. */
    final Map<String, String> fansTitles = new java.util.concurrent.ConcurrentHashMap<>();
    // ---- games: the heart-pick game's stage per room (0 off, 1 chat, 2 pick, 3 result) ----
    private final Map<String, Integer> heartStages = new HashMap<>();

    /** The owner or the host-seat user starts the game (0 -> 1), ends it (-> 0) or moves it to the next stage (1 -> 2 -> 3 -> 1); false otherwise. */
    synchronized boolean setHeartStage(String uid, String rid, int stage) {
        Map<String, Object> room = room(rid);
        if (room == null || uid == null || !(uid.equals(String.valueOf(room.get("uid"))) || seatOf(uid, rid) == 0)) {
            return false;
        }
        int now = heartStages.getOrDefault(rid, 0);
        if (stage != 0 && stage != (now == 0 ? 1 : now % 3 + 1)) {
            return false;
        }
        heartStages.put(rid, stage);
        if (stage <= 1) {
            hatTallies.remove(rid);     // play: a new round of the hat game and of the picks
            heartPicks.remove(rid);
        }
        return true;
    }

    // games: team PK rounds per room: the seat holders' diamonds at the start, the result when it ends
    private final Map<String, Map<String, Object>> teamPks = new HashMap<>();

    /** The owner or the host-seat user starts a round of minutes (status 1) or ends the running one (status 3): seats 1-4 are the
     *  blue team, 5-8 the red; each team scores the diamonds its seat holders got from gifts during the round. False otherwise. */
    synchronized boolean setTeamPk(String uid, String rid, int status, long minutes, String topic) {
        Map<String, Object> room = room(rid);
        Map<String, Object> pk = teamPks.get(rid);
        boolean running = pk != null && !pk.containsKey("blue");
        if (room == null || uid == null || !(uid.equals(String.valueOf(room.get("uid"))) || seatOf(uid, rid) == 0)
                || status == 1 && (running || minutes <= 0) || status == 3 && !running || status != 1 && status != 3) {
            return false;
        }
        String[] seats = seats(rid);
        if (status == 1) {
            Map<String, Object> base = new HashMap<>();
            for (int i = 1; i <= 8; i++) {
                if (seats[i] != null) {
                    base.put(seats[i], amount(user(seats[i]).get("tokencoin")));
                }
            }
            teamPks.put(rid, new HashMap<>(Map.of("base", base, "end", System.currentTimeMillis() + minutes * 60000, "topic", String.valueOf(topic))));
            return true;
        }
        long[] score = teamPkScores(rid);
        pk.put("blue", score[0]);
        pk.put("red", score[1]);
        pk.put("winner", score[0] == score[1] ? "draw" : score[0] > score[1] ? "blue" : "red");
        return true;
    }

    /** play: the running team PK round's scores so far {blue, red}; null when no round runs. */
    synchronized long[] teamPkScores(String rid) {
        Map<String, Object> pk = teamPks.get(rid);
        if (pk == null) {
            return null;
        }
        String[] seats = seats(rid);
        long[] score = new long[2];
        Map<?, ?> base = (Map<?, ?>) pk.get("base");
        for (int i = 1; i <= 8; i++) {
            if (seats[i] != null && base.containsKey(seats[i])) {
                score[i <= 4 ? 0 : 1] += amount(user(seats[i]).get("tokencoin")) - amount(base.get(seats[i]));
            }
        }
        return score;
    }

    // smoke: the photos of a user's posts, newest first (the other user's page shows them as its latest posts)
    synchronized List<Object> postPhotos(String uid) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> post : userPosts(uid)) {
            list.addAll((List<?>) showPost(post, null).get("photo"));
        }
        return list;
    }

    /** smoke: a room's place among the rooms by the gifts received in it, and how far it is behind the room above. */
    synchronized Map<String, Object> hourRank(String rid, String rankUrl) {
        long mine = roomGifts(rid);
        long next = Long.MAX_VALUE;
        int rank = 1;
        for (Map<String, Object> room : rooms) {
            long total = roomGifts(String.valueOf(amount(room.get("rid"))));
            if (total > mine) {
                rank++;
                next = Math.min(next, total);
            }
        }
        return new LinkedHashMap<>(Map.of("rank", rank, "socre_gaps", String.valueOf(rank == 1 ? 0 : next - mine), "rank_url", rankUrl));
    }

    private long roomGifts(String rid) {
        long total = 0;
        for (long coins : roomTallies.getOrDefault("charm:" + rid, new HashMap<>()).values()) {
            total += coins;
        }
        return total;
    }

    /** play: the team PK round of the room (running: no "blue" yet; ended: blue, red, winner), null before the first. */
    synchronized Map<String, Object> teamPk(String rid) {
        return teamPks.get(rid);
    }

    /** play: the heart game's stage in the room (0 off). */
    synchronized int heartStage(String rid) {
        return heartStages.getOrDefault(rid, 0);
    }

    // play: the hat game: while the heart game is in its first stage, the diamonds each seat holder got; the top one of seats 1-4 and
    // of seats 5-8 wears that row's hat
    private final Map<String, Map<String, Long>> hatTallies = new HashMap<>();

    /** Adds a gift's diamonds to the receiver's tally; the receiver's row's top {uid, seat, diamonds}, or null when the gift doesn't count. */
    synchronized Object[] hatGift(String rid, String uid, long diamonds) {
        int seat = seatOf(uid, rid);
        if (heartStage(rid) != 1 || seat < 1 || seat > 8) {
            return null;
        }
        Map<String, Long> tally = hatTallies.computeIfAbsent(rid, k -> new HashMap<>());
        tally.merge(uid, diamonds, Long::sum);
        String[] seats = seats(rid);
        Object[] top = null;
        for (int i = seat <= 4 ? 1 : 5, end = i + 4; i < end; i++) {
            long got = seats[i] == null ? 0 : tally.getOrDefault(seats[i], 0L);
            if (got > 0 && (top == null || got > (Long) top[2])) {
                top = new Object[]{seats[i], i, got};
            }
        }
        return top;
    }

    // play: the heart picks: in the pick stage each guest on seats 1-4 picks one on seats 5-8 and the other way round
    private final Map<String, Map<String, String>> heartPicks = new HashMap<>();

    /** The guest's pick of the seat micNum (on the other row, taken); false out of the pick stage or for a wrong seat. */
    synchronized boolean pickHeart(String uid, String rid, int micNum) {
        int seat = uid == null ? -1 : seatOf(uid, rid);
        String target = micNum >= 1 && micNum <= 8 ? seats(rid)[micNum] : null;
        if (heartStage(rid) != 2 || seat < 1 || seat > 8 || target == null || (seat <= 4) == (micNum <= 4)) {
            return false;
        }
        heartPicks.computeIfAbsent(rid, k -> new HashMap<>()).put(uid, target);
        return true;
    }

    // play: love declarations: a gift of 1314 coins or more to one user invites the sender to declare (a key per invitation)
    private final Map<String, Map<String, Object>> loveInvites = new HashMap<>();
    final List<Map<String, Object>> loveDeclarations = new java.util.concurrent.CopyOnWriteArrayList<>();

    synchronized String inviteLove(String rid, String from, String to, int type) {
        String key = "love" + (loveInvites.size() + loveDeclarations.size() + 1);
        loveInvites.put(key, new HashMap<>(Map.of("rid", rid, "from", from, "to", to, "type", type)));
        return key;
    }

    /** The invited sender's declaration: its invitation (rid, from, to, type) once, null for another user or a used key. */
    synchronized Map<String, Object> declareLove(String uid, String key, String message) {
        Map<String, Object> invite = loveInvites.get(key);
        if (invite == null || !invite.get("from").equals(uid)) {
            return null;
        }
        loveInvites.remove(key);
        invite.put("content", message);
        loveDeclarations.add(invite);
        return invite;
    }

    // each anchor's greeting lines (搭讪语): hitchhike_id, uid, hitchhike, add_time, update_time
    private final Map<String, List<Map<String, Object>>> hikes = new HashMap<>();
    private long nextHikeId = 1;

    synchronized List<Map<String, Object>> hikes(String uid) {
        return new ArrayList<>(hikes.getOrDefault(uid, new ArrayList<>()));
    }

    /** The lines sent (a JSON array of {hitchhike_id?, hitchhike}) become the anchor's list; a line with one of its ids keeps it. */
    synchronized List<Map<String, Object>> saveHikes(String uid, String json) {
        List<Map<String, Object>> old = hikes(uid), saved = new ArrayList<>();
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        for (Map<?, ?> line : GSON.fromJson(json, Map[].class)) {
            Map<String, Object> hike = null;
            for (Map<String, Object> o : old) {
                if (o.get("hitchhike_id").equals(line.get("hitchhike_id"))) {
                    hike = o;
                }
            }
            if (hike == null) {
                hike = new LinkedHashMap<>(Map.of("hitchhike_id", String.valueOf(nextHikeId++), "uid", uid, "add_time", now));
            }
            hike.put("hitchhike", String.valueOf(line.get("hitchhike")));
            hike.put("update_time", now);
            saved.add(hike);
        }
        hikes.put(uid, saved);
        return saved;
    }

    synchronized boolean deleteHike(String uid, String id) {
        return hikes.getOrDefault(uid, new ArrayList<>()).removeIf(h -> h.get("hitchhike_id").equals(id));
    }

    // ---- test accessors: for tests and the launcher only, the app never calls these ----
    public synchronized java.util.Set<String> collectedForTest(String uid) {
        return collected(uid);
    }

    public synchronized List<Map<String, Object>> redPacksForTest(String rid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> pack : redPacks) {
            if (rid.equals(pack.get("rid"))) {
                list.add(new LinkedHashMap<>(pack));
            }
        }
        return list;
    }

    /** redpack: another user's app sends a packet into the room, to be grabbed at once. */
    public synchronized boolean sendRedPackForTest(String uid, String rid, long price, int num) {
        return sendRedPack(user(uid), rid, price, num, 0);
    }

    /** roommgr: whether the room's seat is locked, and its charm rank (receiver to coins). */
    public boolean seatLockedForTest(String rid, int seat) {
        return seatLocked(rid, seat);
    }

    /** play: the host-seat user (or the owner) moves the heart game from their own phone, as the stage endpoint does (10117 to the room). */
    public boolean moveHeartGameForTest(String uid, String rid, int stage) {
        if (!setHeartStage(uid, rid, stage)) {
            return false;
        }
        roomSocket().broadcast(rid, 10117, BackendServer.fields("type", 1, "gameStatus", stage));
        return true;
    }

    /** roommgr: the owner kicks the user out, as the kick endpoint does. */
    public boolean kickForTest(String owner, String rid, String uid) {
        return roomRight(owner, rid, uid, "kick", true);
    }

    public synchronized Map<String, Long> roomCharmForTest(String rid) {
        return new HashMap<>(roomTallies.getOrDefault("charm:" + rid, new HashMap<>()));
    }

    public synchronized boolean roomRightForTest(String right, String rid, String uid) {
        return roomRights.contains(right + ":" + rid + "@" + uid);
    }

    public synchronized void enterRoomForTest(String uid, String rid) {
        enterRoom(uid, room(rid));
    }

    public synchronized java.util.Set<String> fansGroupForTest(String anchor) {
        return fansGroup(anchor);
    }

    public void roomGiftForTest(String rid, String from, String to, long coins) {
        tallyRoomGift(rid, from, to, coins);
    }

    public synchronized List<Map<String, String>> reportsForTest() {
        return new ArrayList<>(reports);
    }

    public synchronized boolean sharedForTest(String uid, String rid) {
        return roomShares.contains(uid + "@" + rid);
    }


    /** TEST ACCESSOR: the app configuration the stand-in answers (sign_window, ...), to change. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> appConfigForTest() {
        return (Map<String, Object>) seed("appConfig");
    }

    /** TEST ACCESSOR: the login code last sent to this number and not yet used, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** TEST ACCESSOR: the reviewer's verdict ("1" passed, "2" refused) on the user's signature videos. */
    public synchronized void reviewSignVideoForTest(String uid, String status) {
        for (Map<String, Object> item : media.values()) {
            if ("signvideo".equals(item.get("kind")) && String.valueOf(item.get("uid")).equals(uid)) {
                item.put("status", status);
            }
        }
    }

    /** TEST ACCESSOR: whether the user follows the target. */
    public boolean followsForTest(String uid, String target) {
        return follows(uid, target);
    }

    /** TEST ACCESSOR (smoke): the user follows the target. */
    public void followForTest(String uid, String target) {
        follow(uid, target);
    }

    /** TEST ACCESSOR: whether the user has blocked the target. */
    public boolean blockedForTest(String uid, String target) {
        return blacks(uid).containsKey(target);
    }

    /** TEST ACCESSOR: whether the visitor has opened the user's home page. */
    public boolean visitedForTest(String uid, String visitor) {
        return visitors(uid).containsKey(visitor);
    }

    /** TEST ACCESSOR: the type of the intimate relation of the two users, or null. */
    public String relationForTest(String a, String b) {
        Map<String, Object> r = relation(a, b);
        return r == null ? null : String.valueOf(r.get("relation"));
    }

    /** TEST ACCESSOR: whether the user guards the other. */
    public boolean guardsForTest(String guard, String guarded) {
        return guardSide(guarded, 0).contains(guard);
    }

    /** TEST ACCESSOR: the user guards the other, as a paid bind leaves them. */
    public void guardForTest(String guard, String guarded) {
        guard(guard, guarded);
    }

    /** TEST ACCESSOR: a file the user uploaded earlier ("album", "voice", "signvideo"), stored as the Qiniu stand-in stores it. */
    public synchronized void uploadedForTest(String uid, String kind, String name) throws IOException {
        String key = kind + "/" + uid + "/" + name;
        addMedia(kind, key, uid);
        java.nio.file.Path file = Paths.get(System.getProperty("java.io.tmpdir"), "qiniu-stub", key);
        Files.createDirectories(file.getParent());
        Files.write(file, new byte[]{0});
    }

    /** TEST ACCESSOR: the reviewer's verdict ("1" passed) on the user's voice signatures. */
    public synchronized void reviewVoiceForTest(String uid, String status) {
        for (Map<String, Object> item : media.values()) {
            if ("voice".equals(item.get("kind")) && String.valueOf(item.get("uid")).equals(uid)) {
                item.put("status", status);
            }
        }
    }

    /** TEST ACCESSOR: a gift one user gave another earlier, paid as sent. */
    public synchronized boolean giftForTest(String from, String to, String gid) {
        return sendGift(user(from), user(to), gift(gid), 1);
    }

    /** TEST ACCESSOR: logs a user in without a code; returns the token the app would hold. */
    public String loginToken(String uid) {
        return issueToken(uid);
    }

    /** TEST ACCESSOR (messages): the burn-after-reading photos uploaded so far. */
    public synchronized List<byte[]> burnImagesForTest() {
        return new ArrayList<>(burnImages);
    }

    /** TEST ACCESSOR (messages): the IM server refuses this user's chat messages with the code (120001-120004; 0 delivers). */
    public synchronized void refuseImSendsForTest(String uid, int code) {
        imSendRefusals.put(uid, code);
    }

    // account
    /** TEST ACCESSOR: the user holding this phone number (a copy), or null. */
    public synchronized Map<String, Object> userByPhoneForTest(String phone) {
        Map<String, Object> user = userByPhone(phone);
        return user == null ? null : new LinkedHashMap<>(user);
    }

    // square
    /** TEST ACCESSOR: a post as the viewer's feed shows it (upnum, replynum, is_praise, is_sticky), or null. */
    public synchronized Map<String, Object> squarePostForTest(String id, String viewer) {
        Map<String, Object> post = post(id);
        return post == null ? null : showPost(post, viewer);
    }

    /** TEST ACCESSOR: the comments of a post (commentid, uid, content, ...). */
    public synchronized List<Map<String, Object>> squareCommentsForTest(String postId) {
        return comments(postId);
    }

    /** TEST ACCESSOR: a text post the user wrote earlier; returns its id. */
    public synchronized String addSquarePostForTest(String uid, String content) {
        return postId(addPost(uid, content, null, null, null, null));
    }

    /** TEST ACCESSOR: a post of the user holding uploaded "photo"s or a "video", each kept under its key. */
    public synchronized String addSquareMediaPostForTest(String uid, String content, String kind, String... keys) {
        List<String> ids = new ArrayList<>();
        for (String key : keys) {
            ids.add(String.valueOf(addMedia(kind, key, uid)));
        }
        String mediaId = String.join(",", ids);
        return postId(addPost(uid, content, "photo".equals(kind) ? mediaId : null, "video".equals(kind) ? mediaId : null, null, null));
    }

    /** TEST ACCESSOR: a user's posts, pinned first, each as shown to that user. */
    public synchronized List<Map<String, Object>> squarePostsForTest(String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> post : userPosts(uid)) {
            list.add(showPost(post, uid));
        }
        return list;
    }

    /** TEST ACCESSOR: whether this is the user's password. */
    public boolean checkPasswordForTest(String uid, String password) {
        return checkPassword(uid, password);
    }

    /** TEST ACCESSOR: a user's balance field ("money" coins, "tokencoin" diamonds, "goldcoin"), e.g. "20". */
    public synchronized String balanceForTest(String uid, String field) {
        return String.valueOf(amount(users.get(uid).get(field)));
    }

    /** TEST ACCESSOR: the uids whose room socket is logged in to the room now. */
    public List<String> socketUsers(String rid) {
        return roomSocket().uidsIn(rid);
    }

    /** TEST ACCESSOR: the messages the room socket relayed, as sent by the app (msghead and body). */
    public List<Map<String, Object>> socketMessages() {
        return new ArrayList<>(roomSocket().received);
    }

    /** TEST ACCESSOR: the uids in the room (entered, not left). */
    public synchronized java.util.Set<String> usersIn(String rid) {
        return roomUsers(rid);
    }

    /** TEST ACCESSOR: the seat of the user in the room (0 the host seat), or -1. */
    public int micSeat(String uid, String rid) {
        return seatOf(uid, rid);
    }

    /** TEST ACCESSOR: whether the user's mic on their seat is closed. */
    public boolean micMutedForTest(String uid, String rid) {
        return micMuted(uid, rid);
    }

    /** TEST ACCESSOR: the host whose live heartbeat the room had, or null. */
    public synchronized String liveHostForTest(String rid) {
        return liveHosts.get(rid);
    }

    // room extras
    /** TEST ACCESSOR: a room's field as stored ("title", "notice", "tag"). */
    public synchronized Object roomFieldForTest(String rid, String field) {
        return room(rid).get(field);
    }

    /** TEST ACCESSOR (seat part): a login token for a user, for a test acting as that user (e.g. the room owner) against the stand-in. */
    public String tokenForTest(String uid) {
        return issueToken(uid);
    }

    /** TEST ACCESSOR (seat part): how many of a gift the user holds in their backpack. */
    public long giftStockForTest(String uid, String gid) {
        return giftStock(uid).getOrDefault(gid, 0L);
    }

    /** TEST ACCESSOR (seat part): the users waiting for a seat in the room, in order. */
    public List<String> micAppliesForTest(String rid) {
        return new ArrayList<>(micApplies(rid));
    }

    /** TEST ACCESSOR: seats the user at a seat of the room (0 the host seat), as taking the mic before would. */
    public void seatForTest(String uid, String rid, int seat) {
        upMic(uid, rid, seat);
    }

    // mine
    /** TEST ACCESSOR (mine): the feedback texts users sent, in order. */
    public synchronized java.util.List<Object> feedbackTexts() {
        java.util.List<Object> texts = new java.util.ArrayList<>();
        for (Map<String, Object> f : feedbacks) {
            texts.add(f.get("back_content"));
        }
        return texts;
    }

    /** TEST ACCESSOR: adds to a user's balance field, as the backend's own grants (tasks, received gifts) would. */
    public synchronized void grantForTest(String uid, String field, long amount) {
        addBalance(users.get(uid), field, amount);
    }

    /** TEST ACCESSOR: copies of the user's pay orders (orderid, amount yuan, type, paid, noble level when a noble order). */
    public synchronized List<Map<String, Object>> ordersForTest(String uid) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> order : orders.values()) {
            if (uid.equals(order.get("uid"))) {
                mine.add(new LinkedHashMap<>(order));
            }
        }
        return mine;
    }

    // money: dress store and my dress
    public boolean ownsDressForTest(String uid, String id) {
        return ownsDress(uid, id);
    }

    public String wornDressForTest(String uid, int stockType) {
        return wornDress(uid, stockType);
    }

    /** TEST ACCESSOR (fans groups): the anchor's fans group name, or null. */
    public String fansTitleForTest(String anchorUid) {
        return fansTitles.get(anchorUid);
    }

    /** TEST ACCESSOR (fans groups): the group name as the anchor saved it (FansGroupNameTest drives the saving). */
    public void nameFansGroupForTest(String anchorUid, String title) {
        fansTitles.put(anchorUid, title);
    }

    /** TEST ACCESSOR (fans groups): the anchor whose fans badge the user wears, or null. */
    public synchronized String fansBadgeForTest(String uid) {
        return fansBadges.get(uid);
    }

    /** TEST ACCESSOR (music): the songs uploaded, as the recommended list shows them. */
    public List<Map<String, Object>> songsForTest() {
        return new ArrayList<>(songs);
    }

    public synchronized void giveDressForTest(String uid, String id) {
        dressOwned.computeIfAbsent(uid, k -> new java.util.LinkedHashSet<>()).add(id);
    }

    // games
    /** TEST ACCESSOR: the heart-pick game's stage in the room (0 off). */
    public synchronized int heartStageForTest(String rid) {
        return heartStages.getOrDefault(rid, 0);
    }

    /** TEST ACCESSOR: the room's last team PK round (base, end, topic; blue, red and winner once ended), or null. */
    /** TEST ACCESSOR (play): the room's heart picks (guest uid to the picked uid). */
    public synchronized Map<String, String> heartPicksForTest(String rid) {
        return new HashMap<>(heartPicks.getOrDefault(rid, Map.of()));
    }

    /** TEST ACCESSOR (play): the love declarations sent, in order (from, to, type, content). */
    public List<Map<String, Object>> loveDeclarationsForTest() {
        return loveDeclarations;
    }

    public synchronized Map<String, Object> teamPkForTest(String rid) {
        return teamPks.get(rid);
    }
}

/*
 * Renders a live room's chat feed in a RecyclerView. Incoming ChatMsgEntity objects go into a
 * capped list, and each bound row is rebuilt from scratch by renderMessage. That method switches
 * on the message head's msgid, casts the body to the matching entity and composes styled text from
 * spans, icons and click handlers. addMessage replaces a trailing msgid-1001 entry or queues and
 * flushes, and flushPendingMessages trims to the newest entries before appending. Name rows come
 * from a template of bracketed tags that stripUnusedTags prunes before applyBadgeSpans covers the
 * rest with icons. Taps mostly post LiveBus events, and Glide gift images are matched to their row
 * by a per-row tag.
 */
package com.lanlanex.ubchat.liveroom.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.EnterRoomMedalEntity;
import com.lanlanex.ubchat.common.data.model.GameInfoEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.network.ApiConfig;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.BubbleImageLoader;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.AppConfig;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.widget.BadgeSpan;
import com.lanlanex.ubchat.common.widget.BitmapImageSpan;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.api.ApiUrls;
import com.lanlanex.ubchat.liveroom.data.model.ValentineActivityBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ActivityRunway;
import com.lanlanex.ubchat.liveroom.data.model.chat.AwardMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.CollectionSendSocketEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.EnterMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.FirstSnatchRedPackMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GamePrizeMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBoxBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgMoreBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.HeadLineMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.IsFriendsSendSocketEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.LuckKingRedPackMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.MsgHeadEntiry;
import com.lanlanex.ubchat.liveroom.data.model.chat.SendRedPackMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.SpeakMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.SystemMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.TimeSendRedPackMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.TopicMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.chat.ChatClickDialogs.DoubleClickDialog;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.widget.span.GradientColorSpan;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Every row uses the one item_room_chat layout and there is no getItemViewType override, so
 * renderMessage must reset and restyle the same set of views on each bind. Three lists cooperate:
 * messages is what getItemCount and binding read, pendingMessages buffers entries until
 * flushPendingMessages moves them across, and tempMessages is only scratch space for trimMessages.
 */
public class RoomChatRecyclerAdapter1 extends RecyclerView.Adapter<RoomChatRecyclerAdapter1.ViewHolder> {

    /**
     * The bracketed tags are placeholders in the name template. applyBadgeSpans and applyNameSpans
     * find each one with indexOf and cover exactly its characters with an image span, using
     * hard-coded widths such as 8 for "[wealth]", 6 for "[fans]", 10 for "[identity]" and 9 for
     * "[manager]". Those widths must change together with these literals, or an icon would cover
     * too few characters or spill into the nickname.
     */
    private final String wealthTag = "[wealth]";
    private final String fansTag = "[fans]";
    private final String badgesTag = "[badges]";
    private final String badges2Tag = "[badges2]";
    private final String badges3Tag = "[badges3]";
    private final String levelTag = "[level]";
    private final String guardTag = "[guard]";
    private final String loveTag = "[love]";
    private final String managerTag = "[manager]";
    private final String badgeTag = "[badge]";
    private final String identityTag = "[identity]";
    private final String bfNameTag = "[bfName]";
    private final String nobleTag = "[noble]";
    private final String emptyTag = "";
    private final String newerTag = "[newer]";
    /**
     * When true, addMessages keeps a trailing msgid-1001 entry as the last row by inserting the
     * new batch before it. addMessage ignores this flag and replaces such an entry regardless.
     */
    private boolean pinLastItem = false;

    /**
     * The list the adapter displays. trimMessages caps it, addMessage may overwrite its last
     * element, and getMessages hands it out directly.
     */
    private final List<ChatMsgEntity> messages = new ArrayList<>();
    /**
     * Scratch buffer used only inside trimMessages to hold the surviving tail while messages is
     * rebuilt. It is cleared at the start of each trim and by clearMessages.
     */
    private final List<ChatMsgEntity> tempMessages = new ArrayList<>();
    /**
     * Not final because queueMessage recreates it if it is null. flushPendingMessages empties it
     * after copying its entries into messages, so between flushes it holds only entries not yet
     * visible.
     */
    private List<ChatMsgEntity> pendingMessages = new ArrayList<>();
    private final Context context;
    /**
     * Created on the first tap of a gift message between two different users and reused for all
     * later ones. bindGiftParticipants rewrites its users before each show, so no state from an
     * earlier gift is relied on.
     */
    private DoubleClickDialog giftDialog;
    /**
     * Holds the most recent animated sticker drawable. Each bind of a GIF sticker replaces it, so
     * it refers only to the last one created, while earlier ones stay reachable through their
     * rows' spans.
     */
    private GifDrawable gifDrawable;
    //徽章文件夹
    String badgeDir;
    //座驾图片文件夹
    String iconDir;
    /**
     * Contact numbers searched for in msgid-1000 text. renderMessage reloads the first two from
     * string resources on each such bind. officialQqThird has no default and is written only from
     * a four-part pub notice, so otherwise it keeps whatever an earlier bind left there.
     */
    private String officialQqFirst;
    private String officialQqSecondary;
    private String officialQqThird;
    private static final String TAG = "RoomChatAdapter";
    public static boolean debugMode;

    public void setPinLastItem(boolean pinLastItem) {
        this.pinLastItem = pinLastItem;
    }

    /**
     * iconDir is fixed from AppConfig.carImageDir at construction. badgeDir, by contrast, is
     * reassigned from AppConfig.badgeImageDir each time applyBadgeSpans draws a used badge, and
     * setBadgeFileIcon reads whatever value it last received.
     */
    public RoomChatRecyclerAdapter1(Context context) {
        this.context = context;
        this.iconDir = AppConfig.carImageDir;
    }

    @Override
    public RoomChatRecyclerAdapter1.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    /**
     * Inflates item_room_chat against the parent without attaching it, as RecyclerView requires.
     * Every view type gets this same layout, and the viewType argument is not read.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_chat, parent, false);
        return new ViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindHolder(holder, position);
    }


    /**
     * Registers the content TextView with ChatViewTracker before rendering. recycleHolder makes
     * the matching untrack call, so the two must stay paired.
     */
    public void bindHolder(ViewHolder holder, int position) {
        ChatViewTracker.getInstance().track(holder.contentText);
        // messages.get(position) relies on RecyclerView's position matching the current list.
        // Every mutation in this adapter is therefore followed by a notify call.
        renderMessage(holder, messages.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        recycleHolder(holder);
    }


    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Moves queued messages into the visible list in a fixed order: trim, append, notify, then
     * clear the queue. Because the 100-entry check runs before the batch is appended, the list can
     * hold more than 100 until the next flush. For example, a batch of 20 added to 95 entries
     * leaves 115, and the next flush then cuts that back to the 25 entries from index 90 on.
     */
    public void flushPendingMessages() {
        if (messages != null && pendingMessages != null) {
            if (pendingMessages.size() > 0) {
                trimMessages();
                messages.addAll(pendingMessages);
                notifyDataSetChanged();
                pendingMessages.clear();
            }

        }
    }

    /**
     * Empties the visible list, the trim buffer and the pending queue, then redraws. Any pending
     * entries that were never flushed are dropped rather than shown.
     */
    public void clearMessages() {
        if (!CollectionUtils.isEmpty(messages)) {
            messages.clear();
        }
        if (!CollectionUtils.isEmpty(tempMessages)) {
            tempMessages.clear();
        }
        if (!CollectionUtils.isEmpty(pendingMessages)) {
            pendingMessages.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Views are looked up once per inflated row. Each holder owns one click listener and one
     * long-click listener. renderMessage re-targets the long-click one with setMessage on every
     * bind instead of allocating a new listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The four corner ImageViews decorate custom speech bubbles. renderMessage hides them
            // on every bind and shows them again only for msgid 3 or -33 senders that supply
            // corner images.
            contentLayout = itemView.findViewById(R.id.ll_content);
            imgRightUp = itemView.findViewById(R.id.img_ru);
            imgLeftUp = itemView.findViewById(R.id.img_lu);
            imgRightDown = itemView.findViewById(R.id.img_rd);
            imgLeftDown = itemView.findViewById(R.id.img_ld);
            headImage = itemView.findViewById(R.id.cv_head);
            contentText = itemView.findViewById(R.id.tv_content);
            titleText = itemView.findViewById(R.id.tv_content_title);
        }

        public ImageView imgRightUp;
        public ImageView imgLeftUp;
        public ImageView imgRightDown;
        public ImageView imgLeftDown;
        public ImageView headImage;
        public TextView titleText;
        public TextView contentText;
        public ConstraintLayout contentLayout;
        public MsgClickListener clickListener = new MsgClickListener();
        public UserLongClickListener longClickListener = new UserLongClickListener();

    }

    /**
     * Clickable span used both for contact-number links and, with type -1, as a styling-only span.
     * A type -1 span ignores taps but still paints its range in the system chat colour through
     * updateDrawState.
     */
    class LinkSpan extends ClickableSpan {
        private final int type;
        private final String qq;

        public LinkSpan(int type, String qq) {
            this.type = type;
            this.qq = qq;
        }

        @Override
        public void onClick(@NonNull View view) {
            // UiUtils.isRepeatedClick filters rapid repeated taps, so one tap does not open the
            // target twice.
            if (UiUtils.isRepeatedClick()) {
                return;
            }
            // The adapter's context must be an Activity, because the link is opened through a cast
            // to Activity. A non-empty number is required even for types 0 to 2.
            if (type != -1 && !TextUtils.isEmpty(qq)) {
                // 点击官方qq跳转添加好友
                openQqChat((Activity) context, qq);
            }
        }


        // 设置超链接的颜色
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The colour is set after super, so the span keeps the default link underline but uses
            // room_live_chat_system instead of the theme link colour.
            ds.setColor(context.getResources().getColor(R.color.room_live_chat_system));
        }
    }

    /**
     * Builds a URL on the mqqwpa scheme from the number and version=1 and hands it to
     * startActivity as an ACTION_VIEW intent. An empty number returns before any intent is built.
     * If no installed app handles the scheme, startActivity throws ActivityNotFoundException, and
     * the catch shows a toast instead of letting the click crash.
     */
    public void openQqChat(Activity activity, String qq) {
        if (TextUtils.isEmpty(qq)) {
            return;
        }
        String extraQQKey;
        if (qq.startsWith("800")) {
            extraQQKey = "";
        } else {
            extraQQKey = "";
        }

        try {
            // 拼接URL
            String url = "mqqwpa://im/chat?chat_type=" + extraQQKey + "" + qq + "&version=1";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastHelper.showText("");
        }
    }


    /**
     * Dispatches a tap on a row according to its msgid. onClick reads chatMessage directly, so
     * setMessage must have been called first. An empty text, or the absence of a signed-in user in
     * AppMemContext.userEntity, makes the tap do nothing.
     */
    public class MsgClickListener implements View.OnClickListener {
        private String text;
        private ChatMsgEntity chatMessage;

        public void setMessage(String tmpText, ChatMsgEntity msg) {
            this.text = tmpText;
            this.chatMessage = msg;
        }

        @Override
        public void onClick(View v) {
            if (AppMemContext.userEntity == null) {
                return;
            }
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (UiUtils.isRepeatedClick()) {
                return;
            }
            // Each case casts msgbody to the same entity type that renderMessage uses for that
            // msgid. The two switches must agree on those pairings, or the cast throws
            // ClassCastException.
            int msgid = chatMessage.getMsghead().getMsgid();
            switch (msgid) {
                case 34: {
                    MsgHeadEntiry msghead = chatMessage.getMsghead();
                    SystemMsgBodyEntity msgBody = (SystemMsgBodyEntity) chatMessage.msgbody;
                    // A runway takes priority over the room id. linkType 1 opens a web page with
                    // the session token appended, 2 treats the link as a numeric room id, and 3
                    // launches the link as a game page; other link types do nothing. Without a
                    // runway, a non-zero rid in the head posts ENTER_ROOM for that room.
                    if (msgBody.getRunwayNew() != null) {
                        ActivityRunway runwayNew = msgBody.getRunwayNew();
                        switch (runwayNew.getLinkType()) {
                            case 1:
                                Bundle bundle = new Bundle();
                                // The token is appended with "?token=". For example, a link ending
                                // in /promo and token T becomes /promo?token=T, which is passed in
                                // a Bundle under "url".
                                bundle.putString("url", runwayNew.getLink() + "?token=" + AppMemContext.getToken());
                                CcProxy.openAdvertisement(bundle);
                                break;
                            case 2:
                                String rid = runwayNew.getLink();
                                if (TextUtils.isEmpty(rid)) {
                                    return;
                                }
                                // Integer.parseInt requires the link to be decimal digits. Any
                                // other text throws NumberFormatException out of the click
                                // handler.
                                LiveBus.getInstance().postEvent(LiveEventKeys.ENTER_ROOM, Integer.parseInt(rid));
                                break;
                            case 3:
                                // The entity is serialised with GsonUtils and passed to
                                // startGameActivity as a JSON string, with game_type and show_type
                                // both 1, the runway title as the name and the link as the URL.
                                GameInfoEntity build = new GameInfoEntity();
                                build.setGame_type(1);//游戏
                                build.setShow_type(1);//游戏
                                build.setGame_name(runwayNew.getLinkTitle());
                                build.setGame_url(runwayNew.getLink());
                                CcProxy.startGameActivity(GsonUtils.toJson(build));
                                break;
                            default:
                                break;
                        }
                    } else if (msghead.getRid() != 0) {
                        //触发进入直播间的点击事件
                        LiveBus.getInstance().postEvent(LiveEventKeys.ENTER_ROOM, (msghead.getRid()));
                    }
                    if (msgBody.getContent().contains("")) {
                        StatisticsUtils.onEvent("");
                    } else {
                        StatisticsUtils.onEvent("");
                    }
                    break;
                }
                case -33:
                case 3: {
                    SpeakMsgBodyEntity speakMsgBody = (SpeakMsgBodyEntity) chatMessage.msgbody;
                    // Stealth senders are not exposed. Instead of opening their user card, the
                    // handler posts CLICK_STEALTH_USER, the same rule that cases 8/11 and 131
                    // follow.
                    if (speakMsgBody.getSender().getStealth() == 1) {
                        LiveBus.getInstance().postValue(LiveEventKeys.CLICK_STEALTH_USER, true);
                    } else {
                        // The uid goes out with postValue on SHOW_USER_CARD, whereas avatar and
                        // name taps in bindUserInfo use postEvent on the same key.
                        LiveBus.getInstance().postValue(LiveEventKeys.SHOW_USER_CARD, speakMsgBody.getSender().getUid());
                    }
                    break;
                }
                case 8:
                case 11: {
                    StatisticsUtils.onEvent("");
                    GiftMsgBodyEntity giftMsgBodyEntity = (GiftMsgBodyEntity) chatMessage.msgbody;
                    // When getter and sender share a uid, there is only one person to show, so the
                    // card or the stealth event is posted directly. Otherwise a dialog presents
                    // both users.
                    if (TextUtils.equals(giftMsgBodyEntity.getGetter().getUid(), giftMsgBodyEntity.getSender().getUid())) {
                        if (giftMsgBodyEntity.getSender().getStealth() == 1) {
                            //隐身用户
                            LiveBus.getInstance().postValue(LiveEventKeys.CLICK_STEALTH_USER, true);
                        } else {
                            LiveBus.getInstance().postValue(LiveEventKeys.SHOW_USER_CARD, giftMsgBodyEntity.getGetter().getUid());
                        }
                    } else {
                        // The dialog is built once and shown through its own show() the first
                        // time; later taps reuse it through getDialog().show().
                        // bindGiftParticipants runs before either call, so the dialog's uids,
                        // names and stealth flags always come from this gift. The context is cast
                        // to FragmentActivity here.
                        if (giftDialog == null) {
                            giftDialog = new DoubleClickDialog((FragmentActivity) context);
                            bindGiftParticipants(giftMsgBodyEntity);
                            giftDialog.show();

                        } else {
                            bindGiftParticipants(giftMsgBodyEntity);
                            giftDialog.getDialog().show();
                        }
                    }
                    break;
                }
                case 25: {
                    ActivityRunway headlineRunway = ((HeadLineMsgBodyEntity) chatMessage.msgbody).getRunwayNew();
                    // Unlike case 34, linkType 2 posts the link string itself on ENTER_ROOM
                    // without parsing it, and no link type other than 1 or 2 is handled.
                    int linkType = headlineRunway.getLinkType();
                    if (linkType == 1) {
                        ToastHelper.showText("");
                        Bundle bundle = new Bundle();
                        bundle.putString("url", headlineRunway.getLink() + "?token=" + AppMemContext.getToken());
                        CcProxy.openAdvertisement(bundle);
                    } else if (linkType == 2) {
                        String link = headlineRunway.getLink();
                        if (TextUtils.isEmpty(link)) {
                            return;
                        }
                        LiveBus.getInstance().postEvent(LiveEventKeys.ENTER_ROOM, link);
                    }
                    break;
                }
                case 131: {
                    GiftMsgMoreBodyEntity giftMsgMore = (GiftMsgMoreBodyEntity) chatMessage.msgbody;
                    // Same stealth rule as the other user-facing cases: stealth senders post
                    // CLICK_STEALTH_USER, and everyone else opens the sender's card.
                    if (giftMsgMore.getSender().getStealth() == 1) {
                        LiveBus.getInstance().postValue(LiveEventKeys.CLICK_STEALTH_USER, true);
                    } else {
                        LiveBus.getInstance().postValue(LiveEventKeys.SHOW_USER_CARD, giftMsgMore.getSender().getUid());
                    }
                    break;
                }

            }

        }

    }


    public boolean hasMarker(String s) {
        boolean has = s.contains("") || s.contains("")
                || s.contains("");
        return has;
    }


    /**
     * Adds one live message. If the current last row has msgid 1001, the new message overwrites
     * that row in place and only that position is notified. So at most one such entry sits at the
     * tail, and it gives way to whatever arrives next, including another 1001 entry. That path
     * neither trims nor grows the list. Otherwise the message is queued and flushed at once, which
     * applies the trim.
     */
    public void addMessage(ChatMsgEntity message) {
        if (messages.size() > 0 && isEnterMessage(messages.get(messages.size() - 1))) {
            //如果列表最后的消息是进入直播间，则用新消息顶替
            messages.remove(messages.size() - 1);
            messages.add(message);
            notifyItemChanged(messages.size() - 1);
        } else {
            queueMessage(message);
            flushPendingMessages();
        }

    }

    /**
     * Only queues the message; nothing is shown until flushPendingMessages runs. addMessage
     * flushes immediately, but callers that use queueMessage directly must flush themselves to
     * display the entries.
     */
    public void queueMessage(ChatMsgEntity message) {
        if (pendingMessages == null) {
            pendingMessages = new ArrayList<>();
        }
        pendingMessages.add(message);
    }

    public int getWhiteColor() {
        return context.getResources().getColor(R.color.white);
    }

    /**
     * Returns the live backing list, not a copy. Changes a caller makes to it bypass the adapter's
     * notify calls.
     */
    public List<ChatMsgEntity> getMessages() {
        return messages;
    }

    /**
     * Appends a batch without trimming. With pinLastItem set and a trailing msgid-1001 entry, that
     * entry is lifted out, the batch appended and the entry re-added so it stays last. For
     * example, [A, E] plus [B, C] gives [A, B, C, E]; without the flag the result is [A, E, B, C].
     * The parameter shadows the field, hence this.messages.
     */
    public void addMessages(List<ChatMsgEntity> messages) {
        if (pinLastItem && this.messages.size() > 0 && isEnterMessage(this.messages.get(this.messages.size() - 1))) {
            ChatMsgEntity removed = this.messages.remove(this.messages.size() - 1);
            this.messages.addAll(messages);
            this.messages.add(removed);
            notifyDataSetChanged();
        } else {
            this.messages.addAll(messages);
            notifyDataSetChanged();
        }
    }

    /**
     * Identifies the entry notice by msgid 1001, the id that renderMessage renders with an
     * EnterMsgBodyEntity body. Reading the head without a null check means every stored message
     * must carry a msghead.
     */
    private boolean isEnterMessage(ChatMsgEntity msg) {
        return msg.getMsghead().getMsgid() == 1001;
    }

    /**
     * Once the list passes 100 entries, keeps only those from index 90 onward. A list of 101
     * becomes 11 entries, and a list of 120 becomes 30. The tail is copied through tempMessages
     * and messages is rebuilt in place, because the field is final and other code holds the same
     * list object.
     */
    public void trimMessages() {
        if (messages.size() > 100) {
            tempMessages.clear();
            for (int i = 90; i < messages.size(); i++) {
                tempMessages.add(messages.get(i));
            }
            messages.clear();
            messages.addAll(tempMessages);
            notifyDataSetChanged();
        }
    }

    /**
     * Splits the host's pub_notice with RoomUtils.splitWhitespace. Case 1000 reads parts 1 to 3 of
     * the result as contact numbers and never uses part 0.
     */
    private String[] getPubNotices() {
        return RoomUtils.splitWhitespace(MicStatusManager.getInstance().getHostStatus().getPub_notice());
    }

    /**
     * Builds one row. Holders are reused, so the opening block undoes anything a previous message
     * set: avatar and title hidden, text cleared, default background and padding, bubble corners
     * hidden and any gradient removed. Each case then sets only what its message needs. The two
     * lines after the switch re-bind the long-click listener unless a case has returned early. A
     * msgid with no case leaves the row empty.
     */
    private void renderMessage(ViewHolder holder, ChatMsgEntity message) {
        holder.headImage.setVisibility(View.GONE);
        holder.titleText.setVisibility(View.GONE);
        String content = "";
        int msgId = message.getMsghead().getMsgid();
        holder.contentText.setText(null);
        String userName;
        //消息内容默认的背景灰色
        int bottomPadding = ConvertUtils.dp2px(10f);
        int topPadding = ConvertUtils.dp2px(10f);
        int rightPadding = ConvertUtils.dp2px(14f);
        int leftPadding = ConvertUtils.dp2px(14f);
        holder.contentLayout.setBackgroundResource(R.drawable.room_chat_item_bg_shape);
        holder.contentLayout.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

        holder.imgLeftDown.setVisibility(View.GONE);
        holder.imgLeftUp.setVisibility(View.GONE);
        holder.imgRightDown.setVisibility(View.GONE);
        holder.imgRightUp.setVisibility(View.GONE);

        //清除渐变色
        LevelBadgeUtils.clearGradient(holder.contentText);

        String joinRoomTag = "";
        switch (msgId) {
            case 131:
                GiftMsgMoreBodyEntity msgBodyMore = (GiftMsgMoreBodyEntity) message.msgbody;
                bindUserInfo(msgBodyMore.getSender(), holder.headImage, holder.titleText);
                holder.contentText.setTextColor(context.getResources().getColor(R.color.white));
                // The body shows the gift name and count in the highlight colour, followed by a
                // transparent "img" placeholder. When Glide delivers the gift bitmap, the callback
                // finds the first "img" in the text and lays a BitmapImageSpan over those three
                // characters, so the icon appears exactly where the placeholder was.
                SpannableStringBuilder styledTextGiftMore = new SpannableStringBuilder("");
                SpannableString temp1 = new SpannableString("");
                temp1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFCEB84")), 0, temp1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                styledTextGiftMore.append(temp1);
                SpannableString tempGiftName = new SpannableString(msgBodyMore.getGift().getGiftname());
                tempGiftName.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFCEB84")), 0, tempGiftName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                styledTextGiftMore.append(tempGiftName);
                // The count carries a trailing space, so the placeholder sits one space after the
                // number.
                SpannableString gcStr = new SpannableString(msgBodyMore.getGift().getGiftcount() + " ");
                gcStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFCEB84")), 0, gcStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                styledTextGiftMore.append(gcStr);
                SpannableString tempStr1 = new SpannableString("img");
                tempStr1.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, tempStr1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                styledTextGiftMore.append(tempStr1);
                // LinkMovementMethod is what lets ClickableSpans in the text receive taps; a
                // TextView without it ignores them.
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                holder.contentText.setText(styledTextGiftMore);

                int sizeGiftMore = ConvertUtils.dp2px(20f);
                int sizeWGiftMore = ConvertUtils.dp2px(20f);
                // message.hashCode() is stored under R.id.gift_key as the row's identity. If the
                // holder is rebound to another message before the image arrives, the tag no longer
                // equals this key, and the callback leaves the new text alone.
                String tagGiftMore = message.hashCode() + "";
                holder.contentText.setTag(R.id.gift_key, tagGiftMore);
                // The image is fetched from ApiUrls.API_BASE_URL followed by the gift id and
                // ".png", and scaled to a 20dp square to sit within a line of text.
                Glide.with(context).asBitmap()
                        .load(ApiUrls.API_BASE_URL + msgBodyMore.getGift().getGid() + ".png")
                        .override(sizeWGiftMore, sizeGiftMore)
                        .dontAnimate()
                        .into(new SimpleTarget<Bitmap>(sizeWGiftMore, sizeGiftMore) {
                            private String tagKey = tagGiftMore;

                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                                if ((holder.contentText.getTag(R.id.gift_key) != null) && (holder.contentText.getTag(R.id.gift_key).equals(tagKey))) {
                                    try {
                                        // The cast and the span placement sit inside try. A text
                                        // that is not a SpannableString, or a missing placeholder
                                        // (indexOf giving -1), is logged instead of crashing the
                                        // bind.
                                        SpannableString spannableString = (SpannableString) holder.contentText.getText();
                                        int start = holder.contentText.getText().toString().indexOf("img");
                                        spannableString.setSpan(new BitmapImageSpan(context, bitmap), start, start + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        holder.contentText.setText(spannableString);
                                        // The key is reset after the span is placed, which ends
                                        // this target's claim on the row.
                                        tagKey = "";
                                    } catch (Exception e) {
                                        AppLogger.logError("hahaha", "img1:" + e.getMessage());
                                    }
                                }
                            }
                        });
                break;
            case 8:
            case 11:
                GiftMsgBodyEntity msgBody = (GiftMsgBodyEntity) message.msgbody;
                // When getter and sender are the same user, the body names that user; otherwise it
                // names the getter. In both variants, if the getter is the signed-in user, that
                // user's cached credit and wealth levels are refreshed from the getter. The
                // variants expect AppMemContext.getUserEntity() to be non-null.
                if (TextUtils.equals(msgBody.getGetter().getUid(), msgBody.getSender().getUid())) {
                    //如果是自己送出去，连送的礼物，送给自己
                    bindUserInfo(msgBody.getSender(), holder.headImage, holder.titleText);
                    holder.contentText.setTextColor(context.getResources().getColor(R.color.white));
                    SpannableStringBuilder styledText = new SpannableStringBuilder("");
                    SpannableString stealthStr = new SpannableString(" " + msgBody.getSender().getNickname() + " ");
                    // ColoredClickableSpan receives the sender's uid together with the highlight
                    // colour. The name is padded with a space on each side, so the span includes
                    // both spaces.
                    stealthStr.setSpan(new ColoredClickableSpan(Color.parseColor("#FFFCEB84"), msgBody.getSender().getUid()), 0, stealthStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    styledText.append(stealthStr);
                    styledText.append("");

                    if (TextUtils.equals(msgBody.getGetter().getUid(), AppMemContext.getUserEntity().getUid())) {
                        AppMemContext.getUserEntity().setCredit_level(msgBody.getGetter().getCredit_level());
                        AppMemContext.getUserEntity().setWealth_level(msgBody.getGetter().getWealth_level());
                    }
                    SpannableString temp2 = new SpannableString(msgBody.getGift().getGiftname());
                    temp2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFCEB84")), 0, temp2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    styledText.append(temp2);
                    SpannableString gc = new SpannableString(msgBody.getGift().getGiftcount() + " ");
                    gc.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFCEB84")), 0, gc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    styledText.append(gc);
                    SpannableString tempStr = new SpannableString("img");
                    tempStr.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, tempStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    styledText.append(tempStr);
                    holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.contentText.setText(styledText);

                    int sizeGift = ConvertUtils.dp2px(20f);
                    int sizeWGift = ConvertUtils.dp2px(20f);
                    // Same tag scheme and the same R.id.gift_key as msgid 131. Any gift-image
                    // callback therefore checks whether this row still shows the message it was
                    // started for.
                    String tag2 = message.hashCode() + "";
                    holder.contentText.setTag(R.id.gift_key, tag2);
                    Glide.with(context).asBitmap()
                            .load(ApiUrls.API_BASE_URL + msgBody.getGift().getGid() + ".png")
                            .override(sizeWGift, sizeGift)
                            .dontAnimate()
                            .into(new SimpleTarget<Bitmap>(sizeWGift, sizeGift) {
                                private String tagKey = tag2;

                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    if ((holder.contentText.getTag(R.id.gift_key) != null) && (holder.contentText.getTag(R.id.gift_key).equals(tagKey))) {
                                        try {
                                            SpannableString spannableString = (SpannableString) holder.contentText.getText();
                                            int start = holder.contentText.getText().toString().indexOf("img");
                                            spannableString.setSpan(new BitmapImageSpan(context, bitmap), start, start + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            holder.contentText.setText(spannableString);
                                            tagKey = "";
                                        } catch (Exception e) {
                                            AppLogger.logError("hahaha", "gift:" + e.getMessage());
                                        }
                                    }
                                }
                            });

                } else {
                    // In the getter variant, the sender still appears in the title row through
                    // bindUserInfo, while the body's clickable name is the getter's.
                    bindUserInfo(msgBody.getSender(), holder.headImage, holder.titleText);
                    holder.contentText.setTextColor(context.getResources().getColor(R.color.white));
                    SpannableStringBuilder styledText = new SpannableStringBuilder("");
                    styledText.append("");
                    if (TextUtils.equals(msgBody.getGetter().getUid(), AppMemContext.getUserEntity().getUid())) {
                        AppMemContext.getUserEntity().setCredit_level(msgBody.getGetter().getCredit_level());
                        AppMemContext.getUserEntity().setWealth_level(msgBody.getGetter().getWealth_level());
                    }
                    SpannableString stealthStr = new SpannableString(" " + msgBody.getGetter().getNickname() + " ");
                    stealthStr.setSpan(new ColoredClickableSpan(Color.parseColor("#FFFCEB84"), msgBody.getGetter().getUid()), 0, stealthStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    styledText.append(stealthStr);
                    SpannableString temp2 = new SpannableString(msgBody.getGift().getGiftname());
                    temp2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFCEB84")), 0, temp2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    styledText.append(temp2);
                    SpannableString gc = new SpannableString(msgBody.getGift().getGiftcount() + " ");
                    gc.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFCEB84")), 0, gc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    styledText.append(gc);
                    SpannableString tempStr = new SpannableString("img");
                    tempStr.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, tempStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    styledText.append(tempStr);
                    holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.contentText.setText(styledText);

                    int sizeGift = ConvertUtils.dp2px(20f);
                    int sizeWGift = ConvertUtils.dp2px(20f);
                    String tag2 = message.hashCode() + "";
                    holder.contentText.setTag(R.id.gift_key, tag2);
                    Glide.with(context).asBitmap()
                            .load(ApiUrls.API_BASE_URL + msgBody.getGift().getGid() + ".png")
                            .override(sizeWGift, sizeGift)
                            .dontAnimate()
                            .into(new SimpleTarget<Bitmap>(sizeWGift, sizeGift) {
                                private String tagKey = tag2;

                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    if ((holder.contentText.getTag(R.id.gift_key) != null) && (holder.contentText.getTag(R.id.gift_key).equals(tagKey))) {
                                        try {
                                            SpannableString spannableString = (SpannableString) holder.contentText.getText();
                                            int start = holder.contentText.getText().toString().indexOf("img");
                                            spannableString.setSpan(new BitmapImageSpan(context, bitmap), start, start + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            holder.contentText.setText(spannableString);
                                            tagKey = "";
                                        } catch (Exception e) {
                                            AppLogger.logError("hahaha", "gift:" + e.getMessage());
                                        }
                                    }
                                }
                            });

                }
                break;
            case 9:
                // The text comes from the room_live_chat_win_prize_text resource, and spans are
                // placed at computed offsets rather than found by search. The time field starts at
                // character 5 and endTime follows it. The anchor name spans from endTime to
                // nickName, and the getter name starts three characters after the anchor name
                // ends. The gift's time is overwritten before any of this, so endTime depends only
                // on that overwritten value.
                AwardMsgBodyEntity msgBody2 = (AwardMsgBodyEntity) message.msgbody;
                msgBody2.getGift().setTime("");
                holder.contentText.setTextColor(context.getResources().getColor(R.color.white));
                int startTime = 5;
                int endTime = msgBody2.getGift().getTime().length() + startTime;
                int nickName;
                // A null anchor nickname sets nickName to 0, and getNickName then becomes 4. With
                // a 3-character anchor name, nickName = endTime + 3 and getNickName = endTime + 7,
                // so the getter span starts at endTime + 6 and runs for the getter name's length.
                if (msgBody2.getAnchor().getNickname() != null) {
                    nickName = endTime + msgBody2.getAnchor().getNickname().length();
                } else {
                    nickName = 0;
                }
                int getNickName = nickName + 4;
                String winBonus = context.getString(R.string.room_live_chat_win_prize_text, msgBody2.getGift().getTime(), msgBody2.getAnchor().getNickname(), msgBody2.getGetter().getNickname(),
                        msgBody2.getGift().getGiftname(), msgBody2.getGift().getWin_multiple() + "", msgBody2.getGift().getWin_number() + "", msgBody2.getGift().getWin_total_price() + "");
                SpannableStringBuilder winAwd = new SpannableStringBuilder(winBonus);
                // The ornament icon covers the single character at endTime - 4, so its position
                // moves with the length of the time field.
                winAwd.setSpan(new BitmapImageSpan(context, R.mipmap.ic_live_room_chat_xixun), endTime - 4, endTime - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                winAwd.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_new_chat_user_name)), endTime, nickName, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                winAwd.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_new_chat_user_name)), getNickName - 1, getNickName + msgBody2.getGetter().getNickname().length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The prize total is coloured by counting back from the end of the string, on the
                // rule that exactly two template characters follow the total. For a total of 1500
                // in a 40-character string, the span covers 34 to 38.
                winAwd.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_chat_prize_color)), winBonus.length() - 2 - (msgBody2.getGift().getWin_total_price() + "").length(), winBonus.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.contentText.setText(winAwd);

                break;
            case 3:
            case -33:
                //普通聊天消息
                SpeakMsgBodyEntity speakMsgBody = (SpeakMsgBodyEntity) message.msgbody;
                // bindUserInfo fills the avatar and the name title. The content below depends on
                // whether the text is a mention, a sticker or plain text.
                bindUserInfo(speakMsgBody.sender, holder.headImage, holder.titleText);
                String speakMsg = speakMsgBody.content;
                String extensionStr = speakMsgBody.extendContent;
                if (!TextUtils.isEmpty(StandardCharsets.UTF_8.toString())) {
                    if (!TextUtils.equals("0", speakMsgBody.sender.getBubble_id())) {
                        holder.contentLayout.setBackgroundResource(R.drawable.room_chat_item_bg_shape);
                        holder.contentLayout.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                        holder.imgLeftDown.setVisibility(View.GONE);
                        holder.imgLeftUp.setVisibility(View.GONE);
                        holder.imgRightDown.setVisibility(View.GONE);
                        holder.imgRightUp.setVisibility(View.GONE);
                    } else {
                        holder.contentLayout.setBackgroundResource(R.drawable.room_chat_item_bg_shape);
                        holder.contentLayout.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                        holder.imgLeftDown.setVisibility(View.GONE);
                        holder.imgLeftUp.setVisibility(View.GONE);
                        holder.imgRightDown.setVisibility(View.GONE);
                        holder.imgRightUp.setVisibility(View.GONE);
                    }
                    //以@开头的消息
                    if (!TextUtils.isEmpty(speakMsg) && speakMsg.getBytes(StandardCharsets.UTF_8)[0] == 64 && speakMsg.contains("")) {
                        // Mentions are detected by a first UTF-8 byte of 64, the '@' character.
                        // The text up to the first space, which holds the mentioned name, is drawn
                        // in the highlight colour, and the rest stays white.
                        holder.contentText.setTextColor(Color.WHITE);
                        SpannableString specialGiftSS = new SpannableString(speakMsg);
                        int index = speakMsg.indexOf(" ");
                        specialGiftSS.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFCEB84")), 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        holder.contentText.setText(specialGiftSS);
                    } else {
                        // extendContent takes precedence over content. When it is present it names
                        // a sticker resource, and speakMsg is not shown at all.
                        if (!TextUtils.isEmpty(extensionStr)) {

                            if (extensionStr.contains("")) {
                                // The resource name is the text before the first '.', so
                                // "smile.gif" yields "smile", and the ".gif" check decides between
                                // the animated and static paths. getDrawableIdByName returns 0
                                // when no drawable of that name exists.
                                boolean isGif = extensionStr.contains(".gif");
                                int resId = getDrawableIdByName(extensionStr.substring(0, extensionStr.indexOf(".")));
                                if (isGif) {
                                    try {
                                        // A one-character "1" carries the sticker as an ImageSpan
                                        // sized 60dp square, so the row shows only the image.
                                        SpannableStringBuilder builder = new SpannableStringBuilder("1");
                                        gifDrawable =
                                                new GifDrawable(context.getResources(),
                                                        resId);
                                        gifDrawable.setBounds(0, 0, ConvertUtils.dp2px(60f),
                                                ConvertUtils.dp2px(60f));
                                        ImageSpan imageSpan = new ImageSpan(gifDrawable,
                                                ImageSpan.ALIGN_BOTTOM);
                                        builder.setSpan(imageSpan, 0, 1,
                                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        holder.contentText.setText(builder);
                                        // GifDrawable advances its frames through its
                                        // Drawable.Callback. Routing invalidate, postDelayed and
                                        // removeCallbacks to the TextView keeps the animation
                                        // running inside a span. The WeakReference lets a
                                        // discarded TextView be collected while the drawable still
                                        // holds the callback.
                                        WeakReference ref = new WeakReference<TextView>(holder.contentText);
                                        gifDrawable.setCallback(new Drawable.Callback() {
                                            @Override
                                            public void invalidateDrawable(@NonNull Drawable who) {
                                                if (ref.get() != null) {
                                                    ((TextView) ref.get()).invalidate();
                                                }
                                            }

                                            @Override
                                            public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
                                                if (ref.get() != null) {
                                                    ((TextView) ref.get()).postDelayed(what, when);
                                                }
                                            }

                                            @Override
                                            public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
                                                if (ref.get() != null) {
                                                    ((TextView) ref.get()).removeCallbacks(what);
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        // A missing or undecodable GIF resource is only printed.
                                        // Because the exception fires before setText, the text
                                        // stays as cleared at the top of renderMessage.
                                        e.printStackTrace();
                                    }
                                } else if (resId != 0) {
                                    // Static stickers are drawn only when the lookup found a
                                    // drawable, that is, a non-zero id; otherwise the row keeps
                                    // its cleared text.
                                    Drawable drawable = context.getResources().getDrawable(resId);
                                    SpannableStringBuilder builder = new SpannableStringBuilder("1");
                                    drawable.setBounds(0, 0, ConvertUtils.dp2px(60f),
                                            ConvertUtils.dp2px(60f));
                                    // Static stickers align to the text baseline, while GIF
                                    // stickers align to the bottom of the line.
                                    ImageSpan imageSpan = new ImageSpan(drawable,
                                            ImageSpan.ALIGN_BASELINE);
                                    builder.setSpan(imageSpan, 0, 1,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    holder.contentText.setText(builder);
                                }
                                // After a sticker, the standard bubble and hidden corners are set
                                // again, so sticker rows keep the default look whatever the
                                // sender's bubble settings.
                                holder.contentLayout.setBackgroundResource(R.drawable.room_chat_item_bg_shape);
                                holder.contentLayout.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                                holder.imgLeftDown.setVisibility(View.GONE);
                                holder.imgLeftUp.setVisibility(View.GONE);
                                holder.imgRightDown.setVisibility(View.GONE);
                                holder.imgRightUp.setVisibility(View.GONE);
                            }
                        } else {
                            // Plain text: the sender's own lines use the highlight colour and
                            // everyone else's are white. The raw content then goes to
                            // FaceManager.handlerEmojiText together with the view.
                            if (TextUtils.equals(speakMsgBody.sender.getUid(), AppMemContext.getUserEntity().getUid())) {
                                // the colour is hidden in this copy: the adapter's highlight colour stands for it
                                holder.contentText.setTextColor(Color.parseColor("#FFFCEB84"));
                            } else {
                                holder.contentText.setTextColor(Color.WHITE);
                            }
                            FaceManager.handlerEmojiText(holder.contentText, speakMsg, false);

                            //自定义气泡框
                            if (!TextUtils.isEmpty(speakMsgBody.sender.getBubble_img_ld())) {
                                // Each corner image becomes visible only when its URL is
                                // non-empty. The images themselves are loaded further down, and
                                // only when the sender also has a bubble background.
                                holder.imgLeftDown.setVisibility(View.VISIBLE);
                            } else {
                                holder.imgLeftDown.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(speakMsgBody.sender.getBubble_img_lu())) {
                                holder.imgLeftUp.setVisibility(View.VISIBLE);
                            } else {
                                holder.imgLeftUp.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(speakMsgBody.sender.getBubble_img_rd())) {
                                holder.imgRightDown.setVisibility(View.VISIBLE);
                            } else {
                                holder.imgRightDown.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(speakMsgBody.sender.getBubble_img_ru())) {
                                holder.imgRightUp.setVisibility(View.VISIBLE);
                            } else {
                                holder.imgRightUp.setVisibility(View.GONE);
                            }

                            if (speakMsgBody.sender != null) {
                                if (!TextUtils.isEmpty(speakMsgBody.sender.getBubble_img())) {

                                    // A custom bubble replaces the default background. The padding
                                    // here is given in raw pixels (14 and 10), not the dp values
                                    // used elsewhere. A non-empty bubble_text_color overrides the
                                    // colour chosen above, and Color.parseColor throws
                                    // IllegalArgumentException for text it cannot parse.
                                    BubbleImageLoader.loadBackground(context, holder.contentLayout, speakMsgBody.sender.getBubble_img());
                                    holder.contentLayout.setPadding(14, 10, 14, 10);
                                    if (!speakMsgBody.sender.getBubble_text_color().isEmpty()) {
                                        holder.contentText.setTextColor(Color.parseColor(speakMsgBody.sender.getBubble_text_color()));
                                    }
                                    ImageLoaderManager.getInstance().loadImage(context, speakMsgBody.sender.getBubble_img_ld(), holder.imgLeftDown);
                                    ImageLoaderManager.getInstance().loadImage(context, speakMsgBody.sender.getBubble_img_lu(), holder.imgLeftUp);
                                    ImageLoaderManager.getInstance().loadImage(context, speakMsgBody.sender.getBubble_img_ru(), holder.imgRightUp);
                                    ImageLoaderManager.getInstance().loadImage(context, speakMsgBody.sender.getBubble_img_rd(), holder.imgRightDown);
                                } else {
                                    holder.contentLayout.setBackgroundResource(R.drawable.room_chat_item_bg_shape);
                                    holder.contentLayout.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                                }
                            }
                        }

                    }

                }


                break;
            case 1001:
                // An empty nickname is reported to CrashReport as a caught exception, including
                // the uid when one is present, and the method returns. The row therefore keeps its
                // reset state, and the long-click listener at the end is not re-bound for this
                // message.
                EnterMsgBodyEntity msgBody1 = (EnterMsgBodyEntity) message.msgbody;
                userName = msgBody1.getUserinfo().getUser().getNickname();
                if (TextUtils.isEmpty(userName)) {
                    if (msgBody1.getUserinfo().getUser() != null && msgBody1.getUserinfo().getUser().getUid() != null) {
                        CrashReport.postCatchedException(new NullPointerException(" nickname is empty, enter msg =   uid=" + msgBody1.getUserinfo().getUser().getUid()));
                    }
                    return;
                }

                // When the entering user is the signed-in user, that user's cached credit and
                // wealth levels are refreshed from this message.
                if (msgBody1 != null && msgBody1.getUserinfo().getUser() != null && AppMemContext.getUserEntity() != null) {
                    if (TextUtils.equals(msgBody1.getUserinfo().getUser().getUid(), AppMemContext.getUserEntity().getUid())) {
                        AppMemContext.getUserEntity().setCredit_level(msgBody1.getUserinfo().getUser().getCredit_level());
                        AppMemContext.getUserEntity().setWealth_level(msgBody1.getUserinfo().getUser().getWealth_level());
                    }
                }

                // The title template is filled with the nickname, and tags this user does not
                // qualify for are removed. applyBadgeSpans then covers the remaining tags with
                // icons. The order matters because badge spans are placed by positions in the
                // stripped text, and content keeps that stripped text for the long-click listener.
                joinRoomTag = context.getString(R.string.room_live_chat_user_title, userName);
                joinRoomTag = stripUnusedTags(joinRoomTag, msgBody1.getUserinfo().getUser());
                content = joinRoomTag;
                SpannableStringBuilder builder = new SpannableStringBuilder(joinRoomTag);
                appendNameTags(joinRoomTag, msgBody1.getUserinfo().getUser(), builder);
                String userData = msgBody1.getUserinfo().getUser().getUid();
                // A single ClickableTextSpan carrying the uid covers the whole name-and-badges
                // prefix, so tapping any badge counts as a tap on the name.
                builder.setSpan(new ClickableTextSpan(userData), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(" 进入了直播间 ");
                // Entries from other users get a trailing greet icon. The "1" is made clickable by
                // NumberUtils.clickableText and then covered by an image span at the same
                // position, so tapping the icon posts GREET_USER through postEnterUser.
                if (!TextUtils.equals(msgBody1.getUserinfo().getUser().getUid(), AppMemContext.getUserEntity().getUid())) {
                    int sewor = builder.length();
                    builder.append(NumberUtils.clickableText("1", Color.parseColor("#FFFCEB84"), () -> {
                        postEnterUser(msgBody1);
                    }));
                    builder.setSpan(new BitmapImageSpan(context, R.mipmap.icon_hello_to_go_to_home), sewor, sewor + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                }
                holder.contentText.setTextColor(context.getResources().getColor(R.color.white));
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                holder.contentText.setText(builder);
                break;
            case 34:
                // When is_fans is "1", the text is assembled from from_name and to_name pieces in
                // the highlight colour, with no click action. Otherwise the content is shown in
                // the system colour.
                SystemMsgBodyEntity deleteMsg = (SystemMsgBodyEntity) message.msgbody;

                String deleteTag = deleteMsg.getContent();

                if (!TextUtils.isEmpty(deleteMsg.getIs_fans()) && TextUtils.equals("1", deleteMsg.getIs_fans())) {
                    String fromName = deleteMsg.getFrom_name();
                    String toName = deleteMsg.getTo_name();
                    SpannableStringBuilder builderDelete = new SpannableStringBuilder();
                    builderDelete.append(NumberUtils.clickableText(fromName, Color.parseColor("#FFFCEB84"), null));
                    builderDelete.append(NumberUtils.clickableText("", Color.parseColor("#FFFCEB84"), null));
                    builderDelete.append(NumberUtils.clickableText(toName, Color.parseColor("#FFFCEB84"), null));
                    builderDelete.append(NumberUtils.clickableText("", Color.parseColor("#FFFCEB84"), null));
                    holder.contentText.setText(builderDelete);
                } else {
                    holder.contentText.setText(deleteTag);
                    holder.contentText.setTextColor(context.getResources().getColor(R.color.room_live_chat_system));
                }
                holder.contentLayout.setBackgroundResource(R.drawable.room_chat_item_bg_shape);
                holder.contentLayout.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                holder.imgLeftDown.setVisibility(View.GONE);
                holder.imgLeftUp.setVisibility(View.GONE);
                holder.imgRightDown.setVisibility(View.GONE);
                holder.imgRightUp.setVisibility(View.GONE);
                // content takes the room id as text. The whole visible text is then wrapped in a
                // LinkSpan of type -1, which does nothing on tap but repaints the range in the
                // system colour.
                content = deleteMsg.getRid() + "";
                if (!TextUtils.isEmpty(content)) {
                    SpannableStringBuilder specialGiftSS = new SpannableStringBuilder(holder.contentText.getText());
                    specialGiftSS.setSpan(new LinkSpan(-1, null), 0, specialGiftSS.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.contentText.setText(specialGiftSS);
                }
                // A runway replaces everything built above with its own content, again wrapped in
                // a no-op LinkSpan. content then becomes the fixed runway label passed to the
                // long-click listener.
                if (deleteMsg.getRunwayNew() != null) {
                    String runContent = deleteMsg.getRunwayNew().getContent();
                    SpannableStringBuilder specialGiftSS = new SpannableStringBuilder(runContent);
                    specialGiftSS.setSpan(new LinkSpan(-1, null), 0, specialGiftSS.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.contentText.setText(specialGiftSS);
                    content = "活动跑道提醒";
                }
                break;


            case 1000:
                //qq号消息
                SystemMsgBodyEntity charQqMsgBody = (SystemMsgBodyEntity) message.msgbody;
                String charQqStr = charQqMsgBody.getContent();
                holder.contentText.setTextColor(context.getResources().getColor(R.color.room_live_chat_system));
                // The builder is built from the same content string, so index positions found in
                // charQqStr line up with positions in charQqBuilder.
                SpannableStringBuilder charQqBuilder = new SpannableStringBuilder(charQqMsgBody.getContent());

                AppLogger.logDebug("qq_office", charQqStr);
                // Reloading the first two numbers on every bind discards values taken from an
                // earlier notice. officialQqThird is not reloaded and keeps whatever the last
                // four-part notice set.
                officialQqFirst = holder.contentText.getContext().getString(R.string.office_qq_first);
                officialQqSecondary = holder.contentText.getContext().getString(R.string.office_qq_secondary);
                // A pub notice that splits into 2, 3 or 4 parts overrides the numbers from part 1
                // onward. For example, "notice 111 222" splits into three parts and gives first
                // 111 and second 222. Other part counts leave the defaults.
                if (getPubNotices() != null && getPubNotices().length > 0) {
                    if (getPubNotices().length == 2) {
                        officialQqFirst = getPubNotices()[1];
                    } else if (getPubNotices().length == 3) {
                        officialQqFirst = getPubNotices()[1];
                        officialQqSecondary = getPubNotices()[2];
                    } else if (getPubNotices().length == 4) {
                        officialQqFirst = getPubNotices()[1];
                        officialQqSecondary = getPubNotices()[2];
                        officialQqThird = getPubNotices()[3];
                    }
                }
                //把qq号添加到带格式的字符串中
                if (!TextUtils.isEmpty(officialQqFirst) && charQqStr.contains(officialQqFirst)) {
                    // Each number links only its first occurrence in the content, with LinkSpan
                    // types 0, 1 and 2 in order. The movement method set below is what makes those
                    // spans respond to taps.
                    charQqBuilder.setSpan(new LinkSpan(0, officialQqFirst), charQqStr.indexOf(officialQqFirst), charQqStr.indexOf(officialQqFirst) + officialQqFirst.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(officialQqSecondary) && charQqStr.contains(officialQqSecondary)) {
                    charQqBuilder.setSpan(new LinkSpan(1, officialQqSecondary), charQqStr.indexOf(officialQqSecondary), charQqStr.indexOf(officialQqSecondary) + officialQqSecondary.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(officialQqThird) && charQqStr.contains(officialQqThird)) {
                    charQqBuilder.setSpan(new LinkSpan(2, officialQqThird), charQqStr.indexOf(officialQqThird), charQqStr.indexOf(officialQqThird) + officialQqThird.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());

                holder.contentText.setText(charQqBuilder);
                break;
            case 44:
                TopicMsgBodyEntity chatTitle = (TopicMsgBodyEntity) message.msgbody;

                holder.contentText.setTextColor(context.getResources().getColor(R.color.room_live_chat_topic));
                holder.contentText.setText("" + chatTitle.getContent());

                break;
            case 25:
                HeadLineMsgBodyEntity headLineMsgBody = (HeadLineMsgBodyEntity) message.msgbody;
                ActivityRunway runwayNew = headLineMsgBody.getRunwayNew();
                // Headline rows show only the runway content in the system colour. What a tap does
                // is decided in MsgClickListener case 25.
                holder.contentText.setTextColor(context.getResources().getColor(R.color.room_live_chat_system));
                holder.contentText.setText(runwayNew.getContent());
                break;
            case 26:
            case 42:
            case 75:
            case 78:
            case 79:
            case 90:
            case 100:
                //接收的游戏推送
                renderGamePrize(holder.contentText, message);
                break;
            case -333: {
                // If the room is not yet collected, the trailing icon is a clickable "1" covered
                // by icon_collection_room that posts COLLECT_ROOM. Once collected, a plain "1"
                // shows icon_collection_room_no with no action. The state is read from
                // MicStatusManager at bind time, so the row changes only when it is rebound.
                holder.contentText.setTextColor(context.getResources().getColor(R.color.white));
                SpannableStringBuilder collectionBuilder = new SpannableStringBuilder("收藏关注下次不迷路哟~ ");
                int collectionIndex = collectionBuilder.length();
                if (!MicStatusManager.getInstance().getHostStatus().isCollection()) {
                    collectionBuilder.append(NumberUtils.clickableText("1", Color.parseColor(""), () -> onCollectionTipClicked()));
                    collectionBuilder.setSpan(new BitmapImageSpan(context, R.mipmap.icon_collection_room), collectionIndex, collectionIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    collectionBuilder.append("1");
                    collectionBuilder.setSpan(new BitmapImageSpan(context, R.mipmap.icon_collection_room_no), collectionIndex, collectionIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                holder.contentText.setText(collectionBuilder);
                break;
            }
            case 154: {
                // The first gift count shown is count minus awardCount. When awardCount is
                // positive, a second giftname*awardCount segment follows, prefixed by a label
                // chosen from game id 5003 or msgid 6000. For example, count 10 and awardCount 3
                // show the gift times 7, then times 3.
                holder.contentText.setTextColor(-4863258);
                GamePrizeMsgBodyEntity prizeMsg = (GamePrizeMsgBodyEntity) message.msgbody;
                SpannableStringBuilder prizeBuilder = new SpannableStringBuilder("");
                prizeBuilder.append(" " + prizeMsg.getGetter().getNickname() + " ");
                prizeBuilder.append("" + prizeMsg.getRoominfo().getRoomname() + " ");
                prizeBuilder.append("");
                prizeBuilder.append("" + prizeMsg.getGamename() + "");
                prizeBuilder.append("");
                prizeBuilder.append(" " + prizeMsg.getGift().getGiftname() + "*"
                        + (prizeMsg.getGift().getCount() - prizeMsg.getGift().getAwardCount()));
                if (prizeMsg.getGift().getAwardCount() > 0) {
                    prizeBuilder.append((prizeMsg.getGameId() == 5003 ? " 「周二砸蛋日」"
                            : message.getMsghead().getMsgid() == 6000 ? " 「周四靶场日」"
                            : "") + "" + prizeMsg.getGift().getGiftname() + "*"
                            + prizeMsg.getGift().getAwardCount());
                }
                holder.contentText.setText(prizeBuilder);
                break;
            }
            case 158: {
                IsFriendsSendSocketEntity friendMsg = (IsFriendsSendSocketEntity) message.msgbody;
                // The row is filled only when a nickname is present. The name span carries the uid
                // and includes the trailing space after the name.
                if (!TextUtils.isEmpty(friendMsg.getNickname())) {
                    holder.contentText.setTextColor(context.getResources().getColor(R.color.white));
                    String friendName = friendMsg.getNickname() + " ";
                    SpannableStringBuilder friendBuilder = new SpannableStringBuilder(friendName);
                    friendBuilder.setSpan(new ColoredClickableSpan(Color.parseColor(""), friendMsg.getUid()), 0, friendName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    friendBuilder.append("");
                    if (!friendMsg.isCheck()) {
                        int helloStart = friendBuilder.length();
                        friendBuilder.append("1");
                        BitmapImageSpan helloSpan = new BitmapImageSpan(context, R.mipmap.icon_gz_hello_is_friend);
                        int helloEnd = helloStart + 1;
                        friendBuilder.setSpan(helloSpan, helloStart, helloEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // While isCheck() is false, two spans share the one-character range: the
                        // image draws the hello icon, and FriendSendClickSpan handles the tap, so
                        // the icon is the tap target.
                        friendBuilder.setSpan(new FriendSendClickSpan(friendMsg), helloStart, helloEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    holder.contentText.setText(friendBuilder);
                    holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                }
                break;
            }
            case 159: {
                CollectionSendSocketEntity collectionMsg = (CollectionSendSocketEntity) message.msgbody;
                holder.contentText.setTextColor(context.getResources().getColor(R.color.white));
                String collectorName = collectionMsg.getNickname() + " ";
                SpannableStringBuilder collectorBuilder = new SpannableStringBuilder(collectorName);
                collectorBuilder.setSpan(new ColoredClickableSpan(Color.parseColor(""), collectionMsg.getUid()), 0, collectorName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                collectorBuilder.append("");
                holder.contentText.setText(collectorBuilder);
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            }
            case 162: {
                ValentineActivityBodyEntity valentineMsg = (ValentineActivityBodyEntity) message.msgbody;
                // A null body returns early, which also skips the long-click binding at the end of
                // renderMessage.
                if (valentineMsg == null) {
                    return;
                }
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                String valentineName = valentineMsg.getNickname();
                String stepName = valentineMsg.getStep_name();
                SpannableStringBuilder valentineBuilder = new SpannableStringBuilder("" + valentineName
                        + "" + stepName
                        + "，请前往情人节活动页面领取奖励！赢得爱神卡牌，为直播间用户赢得爱神盲盒>>");
                // One ClickableSpan covers the whole line, so a tap anywhere opens the activity
                // page with the app version appended. Underlining is turned off in
                // updateDrawState.
                valentineBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        ShowWebActivity.start(context,
                                ApiConfig.H5_BASE_URL + "/mobile/#/valentineIndex?versions="
                                        + AppUtils.getVersionName(), false);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor(""));
                        ds.setUnderlineText(false);
                    }
                }, 0, valentineBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentText.setText(valentineBuilder);
                break;
            }
            case 163: {
                ValentineActivityBodyEntity valentineMsg = (ValentineActivityBodyEntity) message.msgbody;
                if (valentineMsg == null) {
                    return;
                }
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                String valentineName = valentineMsg.getNickname();
                String stepName = valentineMsg.getStep_name();
                SpannableStringBuilder valentineBuilder = new SpannableStringBuilder("" + valentineName
                        + "" + stepName
                        + "，开启神秘礼包，速来抢>>");
                // Same layout as msgid 162, but the tap posts OPEN_ROOM with the message's rid
                // instead of opening a page.
                valentineBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        int rid = valentineMsg.getRid();
                        LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, rid);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor(""));
                        ds.setUnderlineText(false);
                    }
                }, 0, valentineBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentText.setText(valentineBuilder);
                break;
            }
            // Every segment is its own clickable span, but all seven callbacks post OPEN_ROOM for
            // the same room, so any part of the line leads there. The row is filled only when the
            // nickname and the price are both non-empty.
            case 10137: {
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                SendRedPackMsgBodyEntity redPackMsg = (SendRedPackMsgBodyEntity) message.msgbody;
                // The sender nickname is checked with isEmpty() directly, so it must be non-null;
                // the price is checked through TextUtils, which also accepts null.
                if (!redPackMsg.getSender().getNickname().isEmpty()
                        && !TextUtils.isEmpty(redPackMsg.getRedpack().getPrice())) {
                    String senderName = redPackMsg.getSender().getNickname();
                    String roomName = redPackMsg.getRoom().getRoom_name();
                    String price = redPackMsg.getRedpack().getPrice();
                    SpannableStringBuilder redPackBuilder = new SpannableStringBuilder();
                    redPackBuilder.append(NumberUtils.clickableText(senderName, Color.parseColor("#FFFCEB84"), () -> openRedPackRoom(redPackMsg)));
                    redPackBuilder.append(NumberUtils.clickableText("", Color.parseColor("#FFFFFF"), () -> openRedPackRoom2(redPackMsg)));
                    redPackBuilder.append(NumberUtils.clickableText(roomName, Color.parseColor("#FFFCEB84"), () -> openRedPackRoom3(redPackMsg)));
                    redPackBuilder.append(NumberUtils.clickableText("" + price + "", Color.parseColor("#FFFCEB84"), () -> openRedPackRoom4(redPackMsg)));
                    // Each icon is placed by recording the length before appending a clickable "1"
                    // and then covering that one character. For example, a 20-character prefix
                    // puts the red-pack icon at 20..21, and the watch icon follows the next text.
                    int redPackIconStart = redPackBuilder.length();
                    redPackBuilder.append(NumberUtils.clickableText("1", Color.parseColor("#FFFFFF"), () -> openRedPackRoom5(redPackMsg)));
                    redPackBuilder.setSpan(new BitmapImageSpan(context, R.mipmap.icon_send_envelope_red_pack), redPackIconStart, redPackIconStart + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    redPackBuilder.append(NumberUtils.clickableText(" 来抢红包啦～ ", Color.parseColor("#FFFFFF"), () -> openRedPackRoom6(redPackMsg)));
                    int watchIconStart = redPackBuilder.length();
                    redPackBuilder.append(NumberUtils.clickableText("1", Color.parseColor("#FFFFFF"), () -> openRedPackRoom7(redPackMsg)));
                    redPackBuilder.setSpan(new BitmapImageSpan(context, R.mipmap.icon_send_envelope_weiguan), watchIconStart, watchIconStart + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.contentText.setText(redPackBuilder);
                }
                break;
            }
            case 10146: {
                GiftMsgBoxBodyEntity boxMsg = (GiftMsgBoxBodyEntity) message.msgbody;
                String boxText = boxMsg.getSrc_nick() + "" + boxMsg.getDst_nick() + " "
                        + boxMsg.getBox_count() + "" + boxMsg.getGiftname() + ""
                        + boxMsg.getGift_content();
                // Colours are placed by arithmetic on field lengths, not by searching. The spans
                // run: source nick from 0, four white characters, destination nick, count plus
                // two, gift name, four white, then the rest. Nicks of 3 and 2 characters, count 10
                // and a 5-character gift name give spans 0-3, 3-7, 7-9, 9-13, 13-18, 18-22 and 22
                // to the end.
                SpannableStringBuilder boxBuilder = new SpannableStringBuilder(boxText);
                boxBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_chat_system)), 0,
                        boxMsg.getSrc_nick().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                boxBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), boxMsg.getSrc_nick().length(),
                        boxMsg.getSrc_nick().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                boxBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_chat_system)),
                        boxMsg.getSrc_nick().length() + 4,
                        boxMsg.getSrc_nick().length() + 4 + boxMsg.getDst_nick().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // countLength is the digit count plus two, so a box count of 10 gives 4 and a
                // count of 5 gives 3.
                int countLength = String.valueOf(boxMsg.getBox_count()).length() + 2;
                int giftNameLength = boxMsg.getGiftname().length();
                boxBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)),
                        boxMsg.getSrc_nick().length() + 4 + boxMsg.getDst_nick().length(),
                        boxMsg.getSrc_nick().length() + 4 + boxMsg.getDst_nick().length() + countLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                boxBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_chat_topic)),
                        boxMsg.getSrc_nick().length() + 4 + boxMsg.getDst_nick().length() + countLength,
                        boxMsg.getSrc_nick().length() + 4 + boxMsg.getDst_nick().length() + countLength + giftNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                boxBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)),
                        boxMsg.getSrc_nick().length() + 4 + boxMsg.getDst_nick().length() + countLength + giftNameLength,
                        boxMsg.getSrc_nick().length() + 4 + boxMsg.getDst_nick().length() + countLength + giftNameLength + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                boxBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.room_live_chat_topic)),
                        boxMsg.getSrc_nick().length() + 4 + boxMsg.getDst_nick().length() + countLength + giftNameLength + 4,
                        boxText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentText.setText(boxBuilder);
                break;
            }
            case 12137: {
                // Same structure as msgid 10137, with nine callbacks and a check on sender
                // nickname and room name. Every callback posts OPEN_ROOM for the message's room.
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                TimeSendRedPackMsgBodyEntity timeRedPackMsg = (TimeSendRedPackMsgBodyEntity) message.msgbody;
                if (!timeRedPackMsg.getSender().getNickname().isEmpty()
                        && !TextUtils.isEmpty(timeRedPackMsg.getRoom().getRoom_name())) {
                    String senderName = timeRedPackMsg.getSender().getNickname();
                    String roomName = timeRedPackMsg.getRoom().getRoom_name();
                    SpannableStringBuilder timeRedPackBuilder = new SpannableStringBuilder();
                    timeRedPackBuilder.append(NumberUtils.clickableText(senderName, Color.parseColor("#FFFCEB84"), () -> openTimedRedPackRoom(timeRedPackMsg)));
                    timeRedPackBuilder.append(NumberUtils.clickableText("", Color.parseColor("#FFFFFF"), () -> openTimedRedPackRoom2(timeRedPackMsg)));
                    timeRedPackBuilder.append(NumberUtils.clickableText(roomName, Color.parseColor("#FFFCEB84"), () -> openTimedRedPackRoom3(timeRedPackMsg)));
                    timeRedPackBuilder.append(NumberUtils.clickableText("", Color.parseColor("#FFFFFF"), () -> openTimedRedPackRoom4(timeRedPackMsg)));
                    timeRedPackBuilder.append(NumberUtils.clickableText("", Color.parseColor("#FFFFFF"), () -> openTimedRedPackRoom5(timeRedPackMsg)));
                    timeRedPackBuilder.append(NumberUtils.clickableText("", Color.parseColor("#FFFFFF"), () -> openTimedRedPackRoom6(timeRedPackMsg)));
                    int redPackIconStart = timeRedPackBuilder.length();
                    timeRedPackBuilder.append(NumberUtils.clickableText("1", Color.parseColor("#FFFFFF"), () -> openTimedRedPackRoom7(timeRedPackMsg)));
                    timeRedPackBuilder.setSpan(new BitmapImageSpan(context, R.mipmap.icon_send_envelope_red_pack), redPackIconStart, redPackIconStart + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    timeRedPackBuilder.append(NumberUtils.clickableText("", Color.parseColor("#FFFFFF"), () -> openTimedRedPackRoom8(timeRedPackMsg)));
                    int watchIconStart = timeRedPackBuilder.length();
                    timeRedPackBuilder.append(NumberUtils.clickableText("1", Color.parseColor("#FFFFFF"), () -> openTimedRedPackRoom9(timeRedPackMsg)));
                    timeRedPackBuilder.setSpan(new BitmapImageSpan(context, R.mipmap.icon_send_envelope_weiguan), watchIconStart, watchIconStart + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.contentText.setText(timeRedPackBuilder);
                }
                break;
            }
            case 13137: {
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                // The row requires both the sender and the snatcher nickname. The zan and watch
                // icons each cover a single "1", as in the other red-pack rows, and every segment
                // posts OPEN_ROOM.
                FirstSnatchRedPackMsgBodyEntity snatchRedPackMsg = (FirstSnatchRedPackMsgBodyEntity) message.msgbody;
                if (!snatchRedPackMsg.getSender().getNickname().isEmpty()
                        && !TextUtils.isEmpty(snatchRedPackMsg.getUser().getNickname())) {
                    String senderName = snatchRedPackMsg.getSender().getNickname();
                    String snatcherName = snatchRedPackMsg.getUser().getNickname();
                    SpannableStringBuilder snatchBuilder = new SpannableStringBuilder();
                    snatchBuilder.append(NumberUtils.clickableText("", Color.parseColor("#FFFFFF"), () -> openFirstSnatchRoom(snatchRedPackMsg)));
                    snatchBuilder.append(NumberUtils.clickableText(senderName, Color.parseColor("#FFFCEB84"), () -> openFirstSnatchRoom2(snatchRedPackMsg)));
                    snatchBuilder.append(NumberUtils.clickableText("", Color.parseColor("#FFFFFF"), () -> openFirstSnatchRoom3(snatchRedPackMsg)));
                    snatchBuilder.append(NumberUtils.clickableText(snatcherName, Color.parseColor("#FFFCEB84"), () -> openFirstSnatchRoom4(snatchRedPackMsg)));
                    snatchBuilder.append(NumberUtils.clickableText(" 的红包，堪称", Color.parseColor("#FFFFFF"), () -> openFirstSnatchRoom5(snatchRedPackMsg)));
                    snatchBuilder.append(NumberUtils.clickableText("", Color.parseColor("#FFFFFF"), () -> openFirstSnatchRoom6(snatchRedPackMsg)));
                    int zanIconStart = snatchBuilder.length();
                    snatchBuilder.append(NumberUtils.clickableText("1", Color.parseColor("#FFFFFF"), () -> openFirstSnatchRoom7(snatchRedPackMsg)));
                    snatchBuilder.setSpan(new BitmapImageSpan(context, R.mipmap.icon_send_envelope_zan), zanIconStart, zanIconStart + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    snatchBuilder.append(NumberUtils.clickableText(" ", Color.parseColor("#FFFFFF"), () -> openFirstSnatchRoom8(snatchRedPackMsg)));
                    int watchIconStart = snatchBuilder.length();
                    snatchBuilder.append(NumberUtils.clickableText("1", Color.parseColor("#FFFFFF"), () -> openFirstSnatchRoom9(snatchRedPackMsg)));
                    snatchBuilder.setSpan(new BitmapImageSpan(context, R.mipmap.icon_send_envelope_weiguan), watchIconStart, watchIconStart + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.contentText.setText(snatchBuilder);
                }
                break;
            }
            case 14137: {
                LuckKingRedPackMsgBodyEntity luckKingMsg = (LuckKingRedPackMsgBodyEntity) message.msgbody;
                // Unlike the other red-pack rows, every segment gets a null action, and this case
                // sets no movement method of its own.
                if (!luckKingMsg.getSender().getNickname().isEmpty()
                        && !TextUtils.isEmpty(luckKingMsg.getUser().getNickname())) {
                    String senderName = luckKingMsg.getSender().getNickname();
                    String luckKingName = luckKingMsg.getUser().getNickname();
                    SpannableStringBuilder luckKingBuilder = new SpannableStringBuilder();
                    luckKingBuilder.append(NumberUtils.clickableText("", Color.parseColor("#FFFFFF"), null));
                    luckKingBuilder.append(NumberUtils.clickableText(senderName, Color.parseColor("#FFFCEB84"), null));
                    luckKingBuilder.append(NumberUtils.clickableText("", Color.parseColor("#FFFFFF"), null));
                    luckKingBuilder.append(NumberUtils.clickableText(luckKingName, Color.parseColor("#FFFCEB84"), null));
                    luckKingBuilder.append(NumberUtils.clickableText("", Color.parseColor("#FFFFFF"), null));
                    int luckKingIconStart = luckKingBuilder.length();
                    luckKingBuilder.append("1");
                    luckKingBuilder.setSpan(new BitmapImageSpan(context, R.mipmap.icon_send_envelope_luck_king), luckKingIconStart, luckKingIconStart + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    luckKingBuilder.append(NumberUtils.clickableText("", Color.parseColor("#FFFFFF"), null));
                    holder.contentText.setText(luckKingBuilder);
                }
                break;
            }
        }
        // content is what the long-click listener receives: the stripped title for 1001, the room
        // id or runway label for 34, and the initial value for every other case. Only the title
        // view gets the listener; the content text does not.
        holder.longClickListener.setMessage(content, message);
        holder.titleText.setOnLongClickListener(holder.longClickListener);
    }

    /**
     * Posts the whole entering user object on GREET_USER, not just the uid.
     */
    private static void postEnterUser(EnterMsgBodyEntity msgBody1) {
        LiveBus.getInstance().postValue(LiveEventKeys.GREET_USER, msgBody1.getUserinfo().getUser());
    }


    /**
     * For every gift in giftArr, the text gets the count, the name and a transparent " gid "
     * placeholder. After setText, one Glide request per gift fetches API_BASE_URL + gid + ".png".
     * If the row still shows this message, the callback lays a BitmapImageSpan over the first
     * occurrence of the gid digits. An empty list yields text without images; a null list throws
     * in the loop.
     */
    private void renderGamePrize(TextView contentText, ChatMsgEntity chatMessage) {
        contentText.setTextColor(context.getResources().getColor(R.color.white));
        GamePrizeMsgBodyEntity msgBody = (GamePrizeMsgBodyEntity) chatMessage.msgbody;
        SpannableStringBuilder styledText = new SpannableStringBuilder("");
        SpannableString stealthStr = new SpannableString(" " + msgBody.getGetter().getNickname() + " ");
        stealthStr.setSpan(new ColoredClickableSpan(Color.parseColor(""), msgBody.getGetter().getUid()), 0, stealthStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.append(stealthStr);
        styledText.append("");
        SpannableString tempGameName = new SpannableString("" + msgBody.getGamename() + "");
        tempGameName.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, tempGameName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.append(tempGameName);
        styledText.append("");

        List<GamePrizeMsgBodyEntity.GiftArr> giftArrs = msgBody.getGift().getGiftArr();
        for (GamePrizeMsgBodyEntity.GiftArr g : giftArrs) {
            SpannableString temp4 = new SpannableString("  " + g.getGiftcount() + "");
            temp4.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, temp4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledText.append(temp4);

            SpannableString temp5 = new SpannableString(g.getGiftname() + " ");
            temp5.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, temp5.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledText.append(temp5);

            SpannableString temp6 = new SpannableString(" " + g.getGiftgid() + " ");
            temp6.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, temp6.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledText.append(temp6);
        }

        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(styledText);

        String tag3 = chatMessage.hashCode() + "";
        // Uses a separate tag key from the gift cases (gift_key1 rather than gift_key), and each
        // per-gift callback below checks it.
        contentText.setTag(R.id.gift_key1, tag3);

        for (GamePrizeMsgBodyEntity.GiftArr g : giftArrs) {

            int size = ConvertUtils.dp2px(20f);
            int sizeW = ConvertUtils.dp2px(20f);
            String imgName = g.getGiftgid() + "";
            Glide.with(context).asBitmap()
                    .load(ApiUrls.API_BASE_URL + imgName + ".png")
                    .override(sizeW, size)
                    .dontAnimate()
                    .into(new SimpleTarget<Bitmap>(sizeW, size) {
                        private String tagKey = tag3;
                        private String gid = imgName;

                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                            AppLogger.logError("hahaha", "");
                            if ((contentText.getTag(R.id.gift_key1) != null) && (contentText.getTag(R.id.gift_key1).equals(tagKey))) {
                                AppLogger.logError("hahaha", "");
                                try {
                                    // indexOf on the gid text finds the placeholder because it was
                                    // appended as " gid ". The span covers only the digits and
                                    // leaves the surrounding spaces.
                                    int start = contentText.getText().toString().indexOf(gid);
                                    int end = start + gid.length();
                                    SpannableString spannableString = (SpannableString) contentText.getText();
                                    spannableString.setSpan(new BitmapImageSpan(context, bitmap), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    contentText.setText(spannableString);
                                    tagKey = "";
                                } catch (Exception ex) {
                                    AppLogger.logError("hahaha", ex.getMessage());
                                }
                            }
                        }
                    });
        }
    }

    //点击红包消息跳入房间
    private static void openRedPackRoom(SendRedPackMsgBodyEntity redPackMsg) {
        // Every openRedPackRoom variant posts OPEN_ROOM with the room id parsed by
        // Integer.parseInt and skips an empty rid. A non-numeric rid throws NumberFormatException
        // from the click.
        if (!TextUtils.isEmpty(redPackMsg.getRoom().getRid())) {
            String getRid = redPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openRedPackRoom2(SendRedPackMsgBodyEntity redPackMsg) {
        if (!TextUtils.isEmpty(redPackMsg.getRoom().getRid())) {
            String getRid = redPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openRedPackRoom3(SendRedPackMsgBodyEntity redPackMsg) {
        if (!TextUtils.isEmpty(redPackMsg.getRoom().getRid())) {
            String getRid = redPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openRedPackRoom4(SendRedPackMsgBodyEntity redPackMsg) {
        if (!TextUtils.isEmpty(redPackMsg.getRoom().getRid())) {
            String getRid = redPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openRedPackRoom5(SendRedPackMsgBodyEntity redPackMsg) {
        if (!TextUtils.isEmpty(redPackMsg.getRoom().getRid())) {
            String getRid = redPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openRedPackRoom6(SendRedPackMsgBodyEntity redPackMsg) {
        if (!TextUtils.isEmpty(redPackMsg.getRoom().getRid())) {
            String getRid = redPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openRedPackRoom7(SendRedPackMsgBodyEntity redPackMsg) {
        if (!TextUtils.isEmpty(redPackMsg.getRoom().getRid())) {
            String getRid = redPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    /**
     * Same rule for first-snatch rows: an empty rid is ignored, and otherwise the parsed id is
     * posted on OPEN_ROOM.
     */
    private static void openFirstSnatchRoom(FirstSnatchRedPackMsgBodyEntity snatchRedPackMsg) {
        if (!TextUtils.isEmpty(snatchRedPackMsg.getRoom().getRid())) {
            String getRid = snatchRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openFirstSnatchRoom2(FirstSnatchRedPackMsgBodyEntity snatchRedPackMsg) {
        if (!TextUtils.isEmpty(snatchRedPackMsg.getRoom().getRid())) {
            String getRid = snatchRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openFirstSnatchRoom3(FirstSnatchRedPackMsgBodyEntity snatchRedPackMsg) {
        if (!TextUtils.isEmpty(snatchRedPackMsg.getRoom().getRid())) {
            String getRid = snatchRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openFirstSnatchRoom4(FirstSnatchRedPackMsgBodyEntity snatchRedPackMsg) {
        if (!TextUtils.isEmpty(snatchRedPackMsg.getRoom().getRid())) {
            String getRid = snatchRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openFirstSnatchRoom5(FirstSnatchRedPackMsgBodyEntity snatchRedPackMsg) {
        if (!TextUtils.isEmpty(snatchRedPackMsg.getRoom().getRid())) {
            String getRid = snatchRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openFirstSnatchRoom6(FirstSnatchRedPackMsgBodyEntity snatchRedPackMsg) {
        if (!TextUtils.isEmpty(snatchRedPackMsg.getRoom().getRid())) {
            String getRid = snatchRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openFirstSnatchRoom7(FirstSnatchRedPackMsgBodyEntity snatchRedPackMsg) {
        if (!TextUtils.isEmpty(snatchRedPackMsg.getRoom().getRid())) {
            String getRid = snatchRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openFirstSnatchRoom8(FirstSnatchRedPackMsgBodyEntity snatchRedPackMsg) {
        if (!TextUtils.isEmpty(snatchRedPackMsg.getRoom().getRid())) {
            String getRid = snatchRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openFirstSnatchRoom9(FirstSnatchRedPackMsgBodyEntity snatchRedPackMsg) {
        if (!TextUtils.isEmpty(snatchRedPackMsg.getRoom().getRid())) {
            String getRid = snatchRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    /**
     * Same rule for timed red-pack rows, with the same parseInt precondition on rid.
     */
    private static void openTimedRedPackRoom(TimeSendRedPackMsgBodyEntity timeRedPackMsg) {
        if (!TextUtils.isEmpty(timeRedPackMsg.getRoom().getRid())) {
            String getRid = timeRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openTimedRedPackRoom2(TimeSendRedPackMsgBodyEntity timeRedPackMsg) {
        if (!TextUtils.isEmpty(timeRedPackMsg.getRoom().getRid())) {
            String getRid = timeRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openTimedRedPackRoom3(TimeSendRedPackMsgBodyEntity timeRedPackMsg) {
        if (!TextUtils.isEmpty(timeRedPackMsg.getRoom().getRid())) {
            String getRid = timeRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openTimedRedPackRoom4(TimeSendRedPackMsgBodyEntity timeRedPackMsg) {
        if (!TextUtils.isEmpty(timeRedPackMsg.getRoom().getRid())) {
            String getRid = timeRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openTimedRedPackRoom5(TimeSendRedPackMsgBodyEntity timeRedPackMsg) {
        if (!TextUtils.isEmpty(timeRedPackMsg.getRoom().getRid())) {
            String getRid = timeRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openTimedRedPackRoom6(TimeSendRedPackMsgBodyEntity timeRedPackMsg) {
        if (!TextUtils.isEmpty(timeRedPackMsg.getRoom().getRid())) {
            String getRid = timeRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openTimedRedPackRoom7(TimeSendRedPackMsgBodyEntity timeRedPackMsg) {
        if (!TextUtils.isEmpty(timeRedPackMsg.getRoom().getRid())) {
            String getRid = timeRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openTimedRedPackRoom8(TimeSendRedPackMsgBodyEntity timeRedPackMsg) {
        if (!TextUtils.isEmpty(timeRedPackMsg.getRoom().getRid())) {
            String getRid = timeRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    private static void openTimedRedPackRoom9(TimeSendRedPackMsgBodyEntity timeRedPackMsg) {
        if (!TextUtils.isEmpty(timeRedPackMsg.getRoom().getRid())) {
            String getRid = timeRedPackMsg.getRoom().getRid();
            LiveBus.getInstance().postEvent(EventTopics.OPEN_ROOM, Integer.parseInt(getRid));
        }
    }

    /**
     * Posts COLLECT_ROOM with true. The row's icon changes only after the host status reports the
     * room as collected and the row is rebound.
     */
    private static void onCollectionTipClicked() {
        LiveBus.getInstance().postEvent(LiveEventKeys.COLLECT_ROOM, true);
    }

    /**
     * Fills the title row for a user. The cached signed-in user's levels are synced first. An
     * avatar tap opens the user card and a long press posts AT_USER. The name line goes through
     * the same template, stripping and badge steps as entry messages. user must be non-null,
     * because the first null check guards only the level sync.
     */
    private void bindUserInfo(UserEntity user, final ImageView headImage, final TextView nameView) {
        if (user != null && AppMemContext.getUserEntity() != null) {
            if (TextUtils.equals(user.getUid(), AppMemContext.getUserEntity().getUid())) {
                AppMemContext.getUserEntity().setCredit_level(user.getCredit_level());
                AppMemContext.getUserEntity().setWealth_level(user.getWealth_level());
            }
        }
        headImage.setVisibility(View.VISIBLE);
        headImage.setOnClickListener(v -> onAvatarClick(user, v));
        headImage.setOnLongClickListener(v -> onAvatarLongClick(user, v));
        ImageLoaderManager.getInstance().loadImageWithPlaceholderRes(context, user.getHeadimage(), headImage, ConvertUtils.dp2px(30f));

        nameView.setVisibility(View.VISIBLE);
        nameView.setTextColor(context.getResources().getColor(R.color.room_live_new_chat_user_name));
        nameView.setOnClickListener(v -> onNameClick(user, v));
        String joinRoomTag = context.getString(R.string.room_live_chat_user_title, user.getNickname());
        joinRoomTag = stripUnusedTags(joinRoomTag, user);
        SpannableStringBuilder builder = new SpannableStringBuilder(joinRoomTag);
        appendNameTags(joinRoomTag, user, builder);

        nameView.setText(builder);

    }


    /**
     * Avatar and name taps both post SHOW_USER_CARD with the uid, through postEvent rather than
     * the postValue used in MsgClickListener.
     */
    private static void onAvatarClick(UserEntity user, View v) {
        LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_CARD, user.getUid());
    }

    /**
     * Returning true consumes the long press, so the view's regular click does not also fire.
     */
    private static boolean onAvatarLongClick(UserEntity user, View v) {
        //触发@的liveevent
        LiveBus.getInstance().postValue(LiveEventKeys.AT_USER, user);
        return true;
    }

    private static void onNameClick(UserEntity user, View v) {
        LiveBus.getInstance().postEvent(LiveEventKeys.SHOW_USER_CARD, user.getUid());
    }

    /**
     * Every call passes the getter first and the sender second, for uids, nicknames and stealth
     * flags alike, so the dialog's ordering stays consistent.
     */
    private void bindGiftParticipants(GiftMsgBodyEntity giftMsg) {
        giftDialog.setMessages(giftMsg.getGetter().getUid(), giftMsg.getSender().getUid());
        giftDialog.setButtonTexts(giftMsg.getGetter().getNickname(), giftMsg.getSender().getNickname());
        giftDialog.setSendFlags(giftMsg.getGetter().getStealth() == 1, giftMsg.getSender().getStealth() == 1);
    }


    /**
     * 通过名称反射获取 drawable 资源 id，失败返回 0
     */
    public static int getDrawableIdByName(String drawableName) {
        // Reads the static int field of the generated R.drawable class. For a static field,
        // Field.getInt ignores its object argument, so the name string passed there is not used.
        // Any failure, such as NoSuchFieldException for an unknown name, is printed and yields 0,
        // which callers treat as no drawable.
        try {
            Field field = R.drawable.class.getField(drawableName);
            return field.getInt(field.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Calls the base implementation, then removes the content view from ChatViewTracker, undoing
     * the track call in bindHolder.
     */
    public void recycleHolder(@NonNull RoomChatRecyclerAdapter1.ViewHolder holder) {
        super.onViewRecycled(holder);
        ChatViewTracker.getInstance().untrack(holder.contentText);
    }

    /**
     * Entry and title rows use applyBadgeSpans in mode 1, and its int result is discarded here.
     */
    private void appendNameTags(String data, UserEntity user, SpannableStringBuilder builder) {
        applyBadgeSpans(1, data, user, builder);
    }

    /**
     * Removes tags the user does not qualify for, so the span pass finds only tags that get icons.
     * Each removal includes the following space, so "[newer] Bob" becomes "Bob". The love tag
     * depends on entry 6 of the params, or the host stat list when params are absent or short.
     * Badge tags are cut to the used-badge count. A wealth level of 0 is raised to 1 on the user
     * object.
     */
    public String stripUnusedTags(String data, UserEntity user) {
        // parseParams returns an empty list for fewer than 12 parts, and that empty list triggers
        // the fallback to the host's getStatList.
        List<String> list = parseParams(user.getParams());
        if (list.size() == 0) {
            list = MicStatusManager.getInstance().getHostStatus().getStatList();
        }
        if (list == null || list.isEmpty()) {
            data = data.replace("[love] ", emptyTag);
        } else {
            if (TextUtils.equals(list.get(6), "0")) {
                data = data.replace("[love] ", emptyTag);
            }
        }

        if (user.getWealth_level() == 0) {
            user.setWealth_level(1);
        }

        // is_new_user 0 drops the newer tag. An identity other than "2", or none, drops the
        // identity tag. An empty or "0" fans level drops the fans tag.
        if (user.getIs_new_user() == 0) {
            data = data.replace(newerTag + " ", emptyTag);
        }

        String identity_last = user.getIdentity();
        if (!TextUtils.isEmpty(identity_last)) {
            if (!TextUtils.equals(identity_last, "2")) {
                data = data.replace(identityTag + " ", emptyTag);
            }
        } else {
            data = data.replace(identityTag + " ", emptyTag);
        }


        String fansLevel = user.getFans_level();
        if (!TextUtils.isEmpty(fansLevel)) {
            if (TextUtils.equals(fansLevel, "0")) {
                data = data.replace(fansTag + " ", emptyTag);
            }
        } else {
            data = data.replace(fansTag + " ", emptyTag);
        }

        // 0 badges remove all three badge tags, 1 keeps only the first, 2 keep two, and 3 or more
        // keep all three. badges3Tag is removed without a trailing space, unlike the other two.
        if (user.getUser_use_brage().size() <= 0) {
            data = data.replace(badges3Tag, emptyTag).replace(badges2Tag + " ", emptyTag).replace(badgesTag + " ", emptyTag);
        } else if (user.getUser_use_brage().size() == 1) {
            data = data.replace(badges3Tag, emptyTag).replace(badges2Tag + " ", emptyTag);
        } else if (user.getUser_use_brage().size() == 2) {
            data = data.replace(badges3Tag, emptyTag);
        }


        if (user.getWealth_level() == 0) {
            user.setWealth_level(0);
        }

        if (user.getIs_host() == 0) {
            //非管理身份时去掉管理标签
            data = data.replace(managerTag + " ", emptyTag);
        }

        return data;
    }

    /**
     * A fuller span pass. Each tag is found at its first index and replaced by an icon spanning
     * its literal length: noble 7, identity 10, bfName 8, newer 7, level 7, guard 7, love 6,
     * manager 9. end records the end of the last of those tags found, and the method returns end +
     * 1. Mode 1 also restyles the bubble through applyBubbleBackground, and mode 2 reads the
     * user's params.
     */
    public int applyNameSpans(int icoumtindex, String data, UserEntity tempUser, SpannableStringBuilder robotSize, int sendLove, String umengName, ViewHolder bFGIndex) {
        int end = 0;
        AppLogger.logDebug("setSrcNameTag", data);

        // 设置等级背景
        if (icoumtindex == 1) {
            applyBubbleBackground(bFGIndex, tempUser, tempUser.getStealth());
        }

        if (data.contains(nobleTag)) {
            int index = data.indexOf(nobleTag);
            end = index + 7;
            setLevelIcon(robotSize, index, end, tempUser.getNoble_id(), tempUser.getStealth());
        }

        if (data.contains(identityTag)) {
            int index = data.indexOf(identityTag);
            end = index + 10;
            setAnchorIcon(robotSize, index, end);
        }

        if (data.contains(bfNameTag)) {
            int index = data.indexOf(bfNameTag);
            end = index + 8;
            setBfMedalIcon(robotSize, index, end);
        }

        //这里解析Params 根据索引来使用 所Params要保证有索引
        List<String> params = icoumtindex == 2 ? parseParams(tempUser.getParams()) : null;


        if (data.contains(newerTag)) {
            int index = data.indexOf(newerTag);
            end = index + 7;
            setNewUserIcon(robotSize, index, end);
        }

        // Anchors are users with identity "2" and is_anchor 1. They show their credit level with
        // icon type 1; everyone else shows the wealth level with type 0.
        if (data.contains(levelTag)) {
            int index = data.indexOf(levelTag);
            end = index + 7;
            String identityValue = tempUser.getIdentity();
            boolean isAnchorUser = !TextUtils.isEmpty(identityValue) &&
                    identityValue.equalsIgnoreCase("2") &&
                    tempUser.getIs_anchor() == 1;
            int levelValue = isAnchorUser ? tempUser.getCredit_level() : tempUser.getWealth_level();
            setResourceIcon(robotSize, isAnchorUser ? 1 : 0, levelValue, index, end);
        }

        // Consecutive "[badge]" tags are 7 characters each, so the i-th medal is searched from
        // index + i*7. With the first tag at 4, medals resolve to positions 4, 11 and 18.
        if (data.contains(badgeTag)) {
            List<EnterRoomMedalEntity> medals = tempUser.getUser_brage();
            if (!CollectionUtils.isEmpty(medals)) {
                int index = data.indexOf(badgeTag);
                for (int i = 0; i < medals.size(); i++) {
                    String badgeId = medals.get(i).getId();
                    int badgeIndex = data.indexOf(badgeTag, i * 7 + index);
                    end = badgeIndex + 7;
                    setBadgeFileIcon(robotSize, badgeIndex, end, badgeId);
                }
            }
        }

        if (data.contains(guardTag)) {
            int index = data.indexOf(guardTag);
            end = index + 7;
            setGuardIcon(robotSize, tempUser.getGuardLevel(), index, end);
        }

        if (data.contains(loveTag)) {
            int index = data.indexOf(loveTag);
            end = index + 6;
            // The love icon's level comes from params entry 5 in mode 2, which needs non-empty
            // params, and from sendLove in mode 1. umengName is the text drawn onto the icon.
            if (icoumtindex == 2 && params != null && !params.isEmpty()) {
                setNamedIcon(robotSize, "" + params.get(5), index, end, umengName);
            }
            if (icoumtindex == 1) {
                setNamedIcon(robotSize, "" + sendLove, index, end, umengName);
            }
        }

        if (data.contains(managerTag)) {
            int index = data.indexOf(managerTag);
            end = index + 9;
            setManagerIcon(robotSize, index, end);
        }

        // 座驾标签
        if (data.contains(emptyTag)) {
            AppLogger.logDebug("setSrcNameTag", "replace carTag");
            int index = data.indexOf(emptyTag);
            setBadgeIdIcon(robotSize, index, index + 5, tempUser.getCar_id());
        }
        return end + 1;
    }

    /**
     * Reduced pass that only applies the bubble background in mode 1 and returns 0. The tags in
     * data are left unchanged.
     */
    public int applyNameSpansLegacy(int icoumtindex, String data, UserEntity tempUser, SpannableStringBuilder robotSize, int sendLove, String umengName, ViewHolder bFGIndex) {
        AppLogger.logDebug("setSrcNameTag", data);
        //设置等级
        if (icoumtindex == 1) {
            applyBubbleBackground(bFGIndex, tempUser, tempUser.getStealth());
        }
        return 0;
    }

    /**
     * Covers the identity, newer, wealth and fans tags, then the used badges, with image spans,
     * and returns the end of the last span placed. It depends on stripUnusedTags having run on the
     * same user, which leaves one badge tag per used badge up to three. The first badge then lands
     * on [badges], the second on [badges2] and every later one on [badges3].
     */
    public int applyBadgeSpans(int icoumtindex, String data, UserEntity tempUser, SpannableStringBuilder robotSize) {
        int end = 0;
        if (data.contains(identityTag)) {
            int index = data.indexOf(identityTag);
            end = index + 10;
            setAnchorIcon(robotSize, index, end);
        }

        if (data.contains(newerTag)) {
            int index = data.indexOf(newerTag);
            end = index + 7;
            setNewUserIcon(robotSize, index, end);
        }

        if (data.contains(wealthTag)) {
            int index = data.indexOf(wealthTag);
            end = index + 8;
            try {
                // A wealth level of 0 is drawn as 1, and the user object keeps the raised value.
                // For example, level 0 shows "1", while level 12 shows "12".
                if (tempUser.getWealth_level() == 0) {
                    tempUser.setWealth_level(1);
                }
                setWealthIcon(robotSize, "" + tempUser.getWealth_level(), index, end);
            } catch (Exception e) {
                AppLogger.logError("hahaha", e.getMessage());
            }

        }

        if (data.contains(fansTag)) {
            int index = data.indexOf(fansTag);
            end = index + 6;
            setFansIcon(robotSize, tempUser.getFans_title(), tempUser.getFans_level(), index, end);
        }

        // Each badge image is first decoded from badgeDir followed directly by the badge id and
        // ".png". If that yields nothing, Glide downloads badge_url, and a BadgeSpan is set on the
        // builder when the bitmap arrives. finalIndex and finalEnd capture the range for that
        // later callback.
        if (tempUser.getUser_use_brage().size() > 0) {
            for (int i = 0; i < tempUser.getUser_use_brage().size(); i++) {
                int index;
                if (i == 0) {
                    index = data.indexOf(badgesTag);
                    end = index + badgesTag.length();
                } else if (i == 1) {
                    index = data.indexOf(badges2Tag);
                    end = index + badges2Tag.length();
                } else {
                    // Indices 2 and above all map to badges3Tag, so a fourth badge covers the same
                    // range as the third.
                    if (i == 2) {
                        index = data.indexOf(badges3Tag);
                        end = index + badges3Tag.length();
                    } else {
                        index = data.indexOf(badges3Tag);
                        end = index + badges3Tag.length();
                    }
                }

                badgeDir = AppConfig.badgeImageDir;
                Bitmap bitmap = BitmapFactory.decodeFile(badgeDir + tempUser.getUser_use_brage().get(i).getBadge_id() + ".png");
                if (bitmap == null) {
                    if (null != context) {
                        int finalEnd = end;
                        int finalIndex = index;
                        Glide.with(context).asBitmap()
                                .load(tempUser.getUser_use_brage().get(i).getBadge_url())
                                .dontAnimate()
                                .into(new SimpleTarget<Bitmap>() {

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                                        try {
                                            BadgeSpan spanBadge = new BadgeSpan(context, bitmap);
                                            robotSize.setSpan(spanBadge, finalIndex, finalEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        } catch (Exception e) {
                                            AppLogger.logError(TAG, "setBadgeEffectTag error" + e.getMessage());
                                        }
                                    }
                                });
                    }
                } else {
                    BitmapImageSpan bitmapImageSpan = new BitmapImageSpan(context, bitmap);
                    robotSize.setSpan(bitmapImageSpan, index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return end;
    }

    /**
     * Draws the level text onto the ic_chat_wealth icon and covers the tag with the resulting
     * bitmap.
     */
    private void setWealthIcon(SpannableStringBuilder robotSize, String wealthLevel, int indexWealth, int end) {
        Bitmap wealthBitmap = UiUtils.drawSingleTextBitmap(context, R.mipmap.ic_chat_wealth, wealthLevel);
        BitmapImageSpan wealthSpan = new BitmapImageSpan(context, wealthBitmap);
        robotSize.setSpan(wealthSpan, indexWealth, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Chooses the background and drawing variant from the numeric fans level in bands of five:
     * 1-5, 6-10, 11-15 and 16-20. For example, level 7 uses fans_tag_icon_piaopin2 with
     * drawDualTextBitmap. Levels outside 1-20 give a null bitmap, which is still wrapped in a
     * span.
     */
    private void setFansIcon(SpannableStringBuilder text, String fansName, String fansLevel, int indexFans, int end) {
        int currentLevel = NumberUtils.parseInt(fansLevel);

        Bitmap fansBitmap;
        if (currentLevel > 0 && currentLevel <= 5) {
            fansBitmap = UiUtils.drawDualTextBitmapV1(context, R.mipmap.fans_tag_icon_piaoping, fansName, fansLevel);
        } else if (currentLevel > 5 && currentLevel <= 10) {
            fansBitmap = UiUtils.drawDualTextBitmap(context, R.mipmap.fans_tag_icon_piaopin2, fansName, fansLevel);
        } else if (currentLevel > 10 && currentLevel <= 15) {
            fansBitmap = UiUtils.drawDualTextBitmapV2(context, R.mipmap.fans_tag_icon_piaopin3, fansName, fansLevel);
        } else if (currentLevel > 15 && currentLevel <= 20) {
            fansBitmap = UiUtils.drawDualTextBitmapV3(context, R.mipmap.fans_tag_icon_piaopin4, fansName, fansLevel);
        } else {
            fansBitmap = null;
        }

        BitmapImageSpan wealthSpan = new BitmapImageSpan(context, fansBitmap);
        text.setSpan(wealthSpan, indexFans, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * The third argument is where the span starts and the fourth where it ends, because callers
     * pass index then end. A null or empty levelName is drawn as empty text on the love icon
     * chosen for the level.
     */
    private void setNamedIcon(SpannableStringBuilder text, String level, int end, int indexLove, String levelName) {
        String fixedString = TextUtils.isEmpty(levelName) ? "" : levelName;
        Bitmap loveBitmap = UiUtils.drawSingleTextBitmap(context, LevelBadgeUtils.getLoveIconResId(context, level), fixedString);
        BitmapImageSpan robotspan = new BitmapImageSpan(context, loveBitmap);
        text.setSpan(robotspan, end, indexLove, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    }

    /**
     * The anchor, bfName and manager icons are each decoded from a fixed mipmap on every call;
     * none of them is cached.
     */
    private void setAnchorIcon(SpannableStringBuilder robotSize, int indexAnchor, int end) {
        Bitmap mapAnchor = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_live_chat_anchor);
        BitmapImageSpan span3 = new BitmapImageSpan(context, mapAnchor);
        robotSize.setSpan(span3, indexAnchor, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void setBfMedalIcon(SpannableStringBuilder robotSize, int indexAnchor, int end) {
        Bitmap mapAnchor = BitmapFactory.decodeResource(context.getResources(), R.mipmap.room_icon_bf_medal);
        BitmapImageSpan span3 = new BitmapImageSpan(context, mapAnchor);
        robotSize.setSpan(span3, indexAnchor, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void setManagerIcon(SpannableStringBuilder robotSize, int indexAdmin, int end) {
        Bitmap mapAdmin = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_common_manager);
        BitmapImageSpan span4 = new BitmapImageSpan(context, mapAdmin);
        robotSize.setSpan(span4, indexAdmin, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * The noble icon resource depends on both the noble level and the stealth flag, through
     * LevelBadgeUtils.getNobleBadgeResId.
     */
    private void setLevelIcon(SpannableStringBuilder robotSize, int indexNoble, int end, int nobleLevel, int stealth) {
        Bitmap mapNoble = BitmapFactory.decodeResource(context.getResources(), LevelBadgeUtils.getNobleBadgeResId(context, nobleLevel, stealth));
        BitmapImageSpan span9 = new BitmapImageSpan(context, mapNoble);
        robotSize.setSpan(span9, indexNoble, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }


    private void setGuardIcon(SpannableStringBuilder robotSize, int level, int indexGuard, int end) {
        //所有人的守护图标都是一样
        int rep = R.mipmap.guard_level_sm1_1;
        // Decoded from the resource on every call; the level argument plays no part in choosing
        // the icon.
        Bitmap mapGuard = BitmapFactory.decodeResource(context.getResources(), rep);
        BitmapImageSpan span2 = new BitmapImageSpan(context, mapGuard);
        robotSize.setSpan(span2, indexGuard, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 设置气泡背景
     *
     * @param view 列表项
     */
    private void applyBubbleBackground(ViewHolder view, UserEntity user, int bfg) {
        //贵族等级大于3且未隐身时使用贵族气泡
        if (user.getNoble_id() > 3 && bfg == 0) {
            // The noble background leaves the padding as it was. Only the fallback path restores
            // the standard 14dp and 10dp padding.
            view.contentLayout.setBackgroundResource(LevelBadgeUtils.getNobleRoomBackgroundResId(view.itemView.getContext(), user.getNoble_id()));
        } else {
            int bottomPadding = ConvertUtils.dp2px(10f);
            int topPadding = ConvertUtils.dp2px(10f);
            int rightPadding = ConvertUtils.dp2px(14f);
            int leftPadding = ConvertUtils.dp2px(14f);
            view.contentLayout.setBackgroundResource(R.drawable.room_chat_item_bg_shape);
            view.contentLayout.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        }
    }

    /**
     * Noble levels 6 and 7 use a resolved colour, and level 8 uses a gradient span. Any other
     * level above 5 matches no case and gets no colour span. Levels up to 5, and stealth users at
     * any level, get the standard name colour.
     */
    private void setNameColor(SpannableStringBuilder robotSize, int indexNobleColor, int end, int nobleLevel, int stealth) {
        if (nobleLevel > 5 && stealth == 0) {
            switch (nobleLevel) {
                case 6:
                case 7:
                    robotSize.setSpan(new ForegroundColorSpan(context.getResources().getColor(LevelBadgeUtils.getNobleNameColor(nobleLevel))), indexNobleColor, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case 8:
                    robotSize.setSpan(new GradientColorSpan(Color.parseColor(""), Color.parseColor(""), false),
                            indexNobleColor, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
            }
        } else {
            int mycolor = context.getResources().getColor(R.color.room_live_new_chat_user_name);
            robotSize.setSpan(new ForegroundColorSpan(mycolor), indexNobleColor, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }


    //设置徽章 - 文件夹
    private void setBadgeFileIcon(SpannableStringBuilder robotSize, int indexBadge, int end, String badgeId) {
        // There are three outcomes. If no file exists, a download is requested and nothing is
        // placed. If the file cannot be decoded, a re-download is requested and a span is still
        // placed from the failed decode. A decoded bitmap is placed only when indexBadge is above
        // 0, so a tag at the very start of the text gets no icon.
        File badge = new File(badgeDir, badgeId + ".png");
        if (badge.exists()) {
            Bitmap map = BitmapFactory.decodeFile(badge.getAbsolutePath());
            if (map == null) {
                requestBadgeDownload(badgeId);
                BitmapImageSpan spanBadge = new BitmapImageSpan(context, map);
                robotSize.setSpan(spanBadge, indexBadge, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                BitmapImageSpan spanBadge = new BitmapImageSpan(context, map);
                if (indexBadge > 0) {
                    robotSize.setSpan(spanBadge, indexBadge, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            requestBadgeDownload(badgeId);
        }
    }


    //设置座驾 - 文件夹
    private void setBadgeIdIcon(SpannableStringBuilder robotSize, int indexBadge, int end, int carId) {
        // Same pattern for car images from iconDir, with CcProxy.reloadCar taking the place of the
        // badge download.
        File badge = new File(iconDir, carId + ".png");
        if (badge.exists()) {
            Bitmap map = BitmapFactory.decodeFile(badge.getAbsolutePath());
            if (map == null) {
                CcProxy.reloadCar(carId, "");
                BitmapImageSpan spanBadge = new BitmapImageSpan(context, map);
                robotSize.setSpan(spanBadge, indexBadge, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                BitmapImageSpan spanBadge = new BitmapImageSpan(context, map);
                if (indexBadge > 0) {
                    robotSize.setSpan(spanBadge, indexBadge, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            CcProxy.reloadCar(carId, "");
        }
    }

    /**
     * The parameter names do not describe their roles. The second argument is the icon type (1 for
     * anchors and 0 otherwise in applyNameSpans), the third is the level, and the last two are the
     * span start and end.
     */
    public void setResourceIcon(SpannableStringBuilder robotSize, int indexWealth, int level, int end, int indexLevelEnd) {
        Bitmap mapWealth = BitmapFactory.decodeResource(context.getResources(), LevelBadgeUtils.getLevelIconResId(context, level, indexWealth));
        BitmapImageSpan span1 = new BitmapImageSpan(context, mapWealth);
        robotSize.setSpan(span1, end, indexLevelEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public void setNewUserIcon(SpannableStringBuilder robotSize, int indexNew, int end) {
        Bitmap mapNew = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_chat_new_user);
        BitmapImageSpan spanNew = new BitmapImageSpan(context, mapNew);
        robotSize.setSpan(spanNew, indexNew, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Delegates to CcProxy.reloadBadge. Nothing is returned, so a fetched file can only be picked
     * up by setBadgeFileIcon on a later bind.
     */
    private void requestBadgeDownload(final String id) {
        CcProxy.reloadBadge(id);
    }

    /**
     * Caches spans per drawable id in an LruCache of SoftReferences. An entry that is missing, or
     * whose reference the garbage collector has cleared, is rebuilt by decoding the resource and
     * stored again. While the reference survives, callers asking for the same id share one span
     * object.
     */
    private BitmapImageSpan getCachedIcon(LruCache<Integer, SoftReference<BitmapImageSpan>> cacher, int drawableId) {
        SoftReference<BitmapImageSpan> iconRef = cacher.get(drawableId);
        BitmapImageSpan icon = null;
        if (iconRef != null) {
            icon = iconRef.get();
        }
        if (icon == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
            icon = new BitmapImageSpan(context, bitmap);
            cacher.put(drawableId, new SoftReference<>(icon));
        }
        return icon;
    }

    /**
     * Looks up a drawable by name in the app's own package through getIdentifier, which returns 0
     * for an unknown name.
     */
    public Bitmap loadBitmapByName(String resName) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        int resID = context.getResources().getIdentifier(resName, "drawable", appInfo.packageName);
        return BitmapFactory.decodeResource(
                context.getResources(), resID);
    }



    /**
     * 解析属性，按 | 分隔，不足12项时返回空列表
     */
    public List<String> parseParams(String last) {
        // Needs at least 12 pipe-separated parts; anything shorter, an empty string or null gives
        // an immutable empty list. String.split drops trailing empty parts, so twelve fields whose
        // last two are empty split into only ten parts and are rejected. Callers read indexes 5
        // and 6.
        List<String> params = new ArrayList<>();
        if (!TextUtils.isEmpty(last) && last.length() != 0) {
            // The pipe is escaped because split takes a regular expression, in which an unescaped
            // "|" means alternation rather than a literal separator.
            String[] split = last.split("\\|");
            if (split.length > 0) {
                params.addAll((Arrays.<String>asList(split)));
            }
            if (params.size() < 12) {
                return Collections.emptyList();
            }
        } else {
            return Collections.emptyList();
        }
        return params;
    }

}

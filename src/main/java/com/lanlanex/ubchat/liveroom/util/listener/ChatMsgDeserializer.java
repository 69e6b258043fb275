/*
 * Turns one live-room socket message, a JSON object with "msghead" and "msgbody" members, into a
 * ChatMsgEntity whose body type is chosen by the head's message id. Gson calls deserialize, which
 * hands off to parseChatMsg. That method writes each member back out as JSON text, parses the head
 * with MsgHeadEntiry.objectFromData, then switches on getMsgid() to pick which entity's
 * objectFromData parses the body. Several ids share one body type, and id 25 also reads the body's
 * own type field before choosing. Failures inside parsing are logged rather than thrown, so
 * callers get an entity whose msghead or msgbody may be null.
 */
package com.lanlanex.ubchat.liveroom.util.listener;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.liveroom.data.model.ClickMengChongGameResultBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.LoveDeclarationEditDialogBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.LoveDeclarationResultBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.LoveDeclarationStreamBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.ShowRedPackBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.ValentineActivityBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.ValentineBoxBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.ValentineShowChooseBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.WealthRankMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.AccountChangeMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.AllowMicMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.AwardMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.BannedSpeakEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.BaseHeadLineMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.BaseMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.BuyNobleRunwayMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChangeBgMsgBody;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChangeRoomChatBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ClearRoomEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ClearScoreBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.CollectionSendSocketEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.DiscountBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.DrawCardEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.EnterMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ExitRoomBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.FirstSnatchRedPackMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GamePrizeMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GameStatusMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMoreRunwayMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBoxBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgMoreBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GrabHatInfoBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.HeadLineMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.InviteUpMicBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.IsFriendsSendSocketEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.LockMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.LuckKingRedPackMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.MicLockBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.MicMuteBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.MineDressedBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.MsgHeadEntiry;
import com.lanlanex.ubchat.liveroom.data.model.chat.NewRedPackBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.NotifyMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2PMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2RoomMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.RedPackMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.RoomFightResultBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ScufflePkBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ScuffleUpdateBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.SendRedPackMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.SpeakMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.SpringSportMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.StockGiftMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.SystemMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.TimeSendRedPackMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.TimeUpdateBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.TopicMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.UpWallMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.UpWallRedPackMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.UserUpLevelMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.VipMsgBodyEntity;

import java.lang.reflect.Type;

/**
 * Raw JsonDeserializer, so deserialize is declared to return Object; the value it actually returns
 * is a ChatMsgEntity or null.
 */
public class ChatMsgDeserializer implements JsonDeserializer {
    /**
     * Tag for the AppLogger debug and error calls in this class; the final catch logs through
     * logBfError without it.
     */
    private static final String logTag = "ChatMsgJsonDeserializer";

    /**
     * Gson entry point; all the work happens in parseChatMsg, which can also be called directly
     * with an already parsed JsonElement.
     */
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseChatMsg(json, typeOfT, context);
    }

    /**
     * Returns null only when the element is not a JSON object (an array, a primitive or JsonNull);
     * for any object it returns a ChatMsgEntity, even when the head or body fails to parse.
     */
    public ChatMsgEntity parseChatMsg(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject()) {
            return null;
        }
        // Created before the try so the catch path can still return it; whatever was assigned
        // before a failure stays, e.g. msghead is set but msgbody is null when a body parser
        // throws.
        ChatMsgEntity data = new ChatMsgEntity();
        try {
            JsonObject msg = json.getAsJsonObject();

            // toString() on a JsonElement yields its JSON text, which the objectFromData parsers
            // read back. A missing "msghead" or "msgbody" member makes get return null, and the
            // resulting NullPointerException is caught below, leaving data empty.
            String msghead = msg.get("msghead").toString();
            String msgbody = msg.get("msgbody").toString();
            // Logs the whole raw message at debug level, body fields included.
            AppLogger.logDebug(logTag, "msg:" + msg);

            // The head is stored before the switch so it survives a later failure while parsing
            // the body.
            MsgHeadEntiry headEntiry = MsgHeadEntiry.objectFromData(msghead);
            data.msghead = headEntiry;

            // Ids are grouped where several share one body type, e.g. 3, -33, 3001 and 14 to 17
            // all yield a SpeakMsgBodyEntity.
            switch (headEntiry.getMsgid()) { //根据不同的msgid来进行不同序列化
                // Both -333 and 1001 map to EnterMsgBodyEntity; the following debug line calls
                // toString on the parsed body.
                case -333://进入房间聊天消息
                case 1001:
                    data.msgbody = EnterMsgBodyEntity.objectFromData(msgbody);
                    AppLogger.logDebug(logTag, "msgbody = " + data.msgbody.toString());
                    break;
                case 2://离开房间聊天消息
                    data.msgbody = ExitRoomBodyEntity.objectFromData(msgbody);
                    break;
                case 3://说话
                case -33:
                case 3001:
                case 14:
                case 15:
                case 16:
                case 17:
                    data.msgbody = SpeakMsgBodyEntity.objectFromData(msgbody);
                    break;
                // Ids 8 and 11 share GiftMsgBodyEntity, and the arrival time in milliseconds is
                // logged first.
                case 8://收到礼物、赠送礼物
                case 11:
                    AppLogger.logDebug(logTag, "收到送礼socket ： time = " + System.currentTimeMillis());
                    data.msgbody = GiftMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 9://奖励
                    data.msgbody = AwardMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 131:
                    data.msgbody = GiftMsgMoreBodyEntity.objectFromData(msgbody);
                    break;
                case 132:
                    data.msgbody = AllowMicMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 133:
                    data.msgbody = MicLockBodyEntity.objectFromData(msgbody);
                    break;
                case 153:
                    data.msgbody = MicMuteBodyEntity.objectFromData(msgbody);
                    break;
                case 134://邀请上麦
                    data.msgbody = InviteUpMicBodyEntity.objectFromData(msgbody);
                    break;
                case 135:
                    data.msgbody = ChangeRoomChatBodyEntity.objectFromData(msgbody);
                    break;
                case 136:
                    data.msgbody = SpringSportMsgEntity.objectFromData(msgbody);
                    break;
                case 137:
                    data.msgbody = RedPackMsgEntity.objectFromData(msgbody);
                    break;
                case 10137://有人发红包
                    data.msgbody = SendRedPackMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 101:
                    data.msgbody = VipMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 10://用户升级
                case 27:
                    data.msgbody = UserUpLevelMsgBodyEntity.objectFromData(msgbody);
                    break;
                // Id 24 has its own try, so a failure in this body parser is logged through
                // logError with this class's tag, msgbody stays null, and the method carries on
                // and returns the head normally.
                case 24:
                    try {
                        data.msgbody = AccountChangeMsgBodyEntity.objectFromData(msgbody);
                    } catch (Exception e) {
                        AppLogger.logError(logTag, e.getMessage());
                    }
                    break;
                // Id 19 is read by a fresh Gson straight into the base body class instead of
                // through an objectFromData helper, so only the fields that class declares are
                // filled.
                case 19:
                    data.msgbody = new Gson().fromJson(msgbody, BaseMsgBodyEntity.class);
                    break;
                // Eight ids, 78, 79, 42, 75, 90, 100, 26 and 154, all read as
                // GamePrizeMsgBodyEntity.
                case 78://游戏信息
                case 79:
                case 42:
                case 75:
                case 90:
                case 100:
                case 26:
                case 154:
                    data.msgbody = GamePrizeMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 86:
                    data.msgbody = GameStatusMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 144://上墙消息
                    data.msgbody = UpWallMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 218:
                    data.msgbody = NotifyMsgBodyEntity.objectFromData(msgbody);
                    break;
                // The body is parsed twice: first into BaseHeadLineMsgBodyEntity only to read
                // getType(), then again into the chosen subtype. Example: a body whose type is
                // 1006 becomes an UpWallRedPackMsgBodyEntity, type 35 reuses UpWallMsgBodyEntity
                // just as id 144 does, and any type not listed, such as 1, falls back to
                // HeadLineMsgBodyEntity.
                case 25://头条消息，按type区分具体实体
                    BaseHeadLineMsgBodyEntity baseHeadLine = new Gson().fromJson(msgbody, BaseHeadLineMsgBodyEntity.class);
                    if (baseHeadLine.getType() == 30) {
                        data.msgbody = GiftMoreRunwayMsgBodyEntity.objectFromData(msgbody);
                    } else if (baseHeadLine.getType() == 31) {
                        data.msgbody = BuyNobleRunwayMsgBodyEntity.objectFromData(msgbody);
                    } else if (baseHeadLine.getType() == 35) {
                        data.msgbody = UpWallMsgBodyEntity.objectFromData(msgbody);
                    } else if (baseHeadLine.getType() == 1006) {
                        data.msgbody = UpWallRedPackMsgBodyEntity.objectFromData(msgbody);
                    } else if (baseHeadLine.getType() == 1007) {
                        data.msgbody = LoveDeclarationStreamBodyEntity.objectFromData(msgbody);
                    } else {
                        data.msgbody = HeadLineMsgBodyEntity.objectFromData(msgbody);
                    }
                    break;
                // Six ids, 18, 107, 108 and 113 to 115, share P2PMsgBodyEntity.
                case 18: //私聊
                case 107:
                case 108:
                case 113:
                case 114:
                case 115:
                    data.msgbody = P2PMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 34://系统消息
                    data.msgbody = SystemMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 44://话题
                    data.msgbody = TopicMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 116:
                    data.msgbody = LockMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 36:
                    data.msgbody = StockGiftMsgEntity.objectFromData(msgbody);
                    break;
                case 120://房间背景更换信息
                    data.msgbody = ChangeBgMsgBody.objectFromData(msgbody);
                    break;
                case 150:
                    // ClearRoomEntity exposes its parser on a Kotlin companion object, hence the
                    // Companion access from Java.
                    data.msgbody = ClearRoomEntity.Companion.objectFromData(msgbody);
                    break;
                case 10146://礼物盒子
                    data.msgbody = GiftMsgBoxBodyEntity.objectFromData(msgbody);
                    break;
                case 157://禁言
                    data.msgbody = BannedSpeakEntity.objectFromData(msgbody);
                    break;
                case 118://清除积分
                    data.msgbody = ClearScoreBodyEntity.objectFromData(msgbody);
                    break;
                // Three ids, 10117, 20119 and 20147, share GrabHatInfoBodyEntity.
                case 10117:
                case 20119:
                case 20147:
                    data.msgbody = GrabHatInfoBodyEntity.objectFromData(msgbody);
                    break;
                // Ids 12137, 13137, 14137 and 15137 each map to their own red-pack body type,
                // separate from 137 and 10137 above.
                case 12137:
                    data.msgbody = TimeSendRedPackMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 13137:
                    data.msgbody = FirstSnatchRedPackMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 14137:
                    data.msgbody = LuckKingRedPackMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 15137:
                    data.msgbody = NewRedPackBodyEntity.objectFromData(msgbody);
                    break;
                case 158: //用户是否是好友关系
                    data.msgbody = IsFriendsSendSocketEntity.objectFromData(msgbody);
                    break;
                case 159: //用户是否收藏过房间
                    data.msgbody = CollectionSendSocketEntity.objectFromData(msgbody);
                    break;
                // Eleven ids, 102 to 106, 109 to 112, 152 and 156, all read as
                // P2RoomMsgBodyEntity.
                case 102:
                case 103:
                case 104:
                case 105:
                case 106:
                case 109:
                case 110:
                case 111:
                case 112:
                case 152:
                case 156:
                    data.msgbody = P2RoomMsgBodyEntity.objectFromData(msgbody);
                    break;
                // Ids 141 and 20151 share RoomFightResultBodyEntity.
                case 141:
                case 20151:
                    data.msgbody = RoomFightResultBodyEntity.objectFromData(msgbody);
                    break;
                case 142: //抽卡
                    data.msgbody = DrawCardEntity.objectFromData(msgbody);
                    break;
                case 139:
                    data.msgbody = TimeUpdateBodyEntity.objectFromData(msgbody);
                    break;
                case 143:
                    data.msgbody = DiscountBodyEntity.objectFromData(msgbody);
                    break;
                case 140:
                    data.msgbody = WealthRankMsgBodyEntity.objectFromData(msgbody);
                    break;
                case 20148:
                    data.msgbody = ScufflePkBodyEntity.objectFromData(msgbody);
                    break;
                case 20149:
                    data.msgbody = ScuffleUpdateBodyEntity.objectFromData(msgbody);
                    break;
                case 20160:
                    data.msgbody = MineDressedBodyEntity.objectFromData(msgbody);
                    break;
                case 162:
                case 163:
                    data.msgbody = ValentineActivityBodyEntity.objectFromData(msgbody);
                    break;
                case 16001:
                    data.msgbody = ClickMengChongGameResultBodyEntity.objectFromData(msgbody);
                    break;
                case 16002:
                    data.msgbody = ValentineBoxBodyEntity.objectFromData(msgbody);
                    break;
                case 16003:
                    data.msgbody = ValentineShowChooseBodyEntity.objectFromData(msgbody);
                    break;
                case 20170:
                    data.msgbody = LoveDeclarationEditDialogBodyEntity.objectFromData(msgbody);
                    break;
                case 20171:
                    data.msgbody = LoveDeclarationResultBodyEntity.objectFromData(msgbody);
                    break;
                case 160:
                    data.msgbody = ShowRedPackBodyEntity.objectFromData(msgbody);
                    break;

                // Any id not listed above lands here, and the returned entity then carries only
                // the head, with msgbody null.
                default:
                    break;
            }

        } catch (Exception e) {
            // Catches any failure from head or body parsing, such as malformed JSON or a missing
            // member, and logs only its message; nothing is rethrown, so Gson never receives an
            // exception from this method.
            AppLogger.logBfError(e.getMessage(), true);
        }
        // data is never null here; msghead and msgbody may each be null depending on where parsing
        // stopped.
        return data;
    }
}

package com.lanlanex.ubchat.msg.data;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;

public class MsgKeys {
    public static final String keyOne = IdGenerator.generateShortId("");
    public static final String keyTwo = IdGenerator.generateShortId("");
    public static final String keyThree = IdGenerator.generateShortId("");
    public static final String keyFour = IdGenerator.generateShortId("");
    public static final String keyFive = IdGenerator.generateShortId("");
    public static final String keySix = IdGenerator.generateId("");
    public static final String keySeven = IdGenerator.generateId("");
    /** The chosen common phrase to send: CommonWordsActivity posts it as keySix. */
    public static final String quickReplyText = keySix;
    /** The IM conversation list changed (a List of V2TIMConversation). */
    public static final String conversationChanged = IdGenerator.generateId("");
    /** A truth-question option was tapped (TruthWordRenderer.TruthWordSelection). */
    public static final String truthWordSelected = IdGenerator.generateId("");

}

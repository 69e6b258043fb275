package com.lanlanex.ubchat.liveroom.util;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;

/**
 * Every key here is built by IdGenerator when this class is first loaded, not written as a
 * literal, so a key's string can differ between runs; match on the field, never on a stored or
 * hard-coded copy of its value.
 */
public class LiveEventKeys {
    //定义event的key，使用事件监听的时候，需要一个key来对同一类型的监听做区分。

    //聊天消息事件
    public static final String chatEvent = IdGenerator.generateShortId("chat");


    //UI事件
     public static final String uiEvent1 = IdGenerator.generateShortId("ui");

     /**
      * Each field calls generateShortId on its own, so keys that share a prefix such as "ui" are
      * still separate fields; listeners tell events apart by the field they hold, and swapping one
      * uiEvent field for another routes the event to a different listener.
      */
     public static final String uiEvent2 = IdGenerator.generateShortId("ui");

     public static final String uiEvent3 = IdGenerator.generateShortId("ui");

     public static final String uiEvent4 = IdGenerator.generateShortId("ui");

     public static final String uiEvent5 = IdGenerator.generateShortId("ui");

     public static final String uiEvent6 = IdGenerator.generateShortId("ui");

     public static final String uiEvent7 = IdGenerator.generateShortId("ui");

     public static final String uiEvent8 = IdGenerator.generateShortId("ui");

     public static final String uiEvent9 = IdGenerator.generateShortId("ui");

     public static final String uiEvent10 = IdGenerator.generateShortId("ui");

     public static final String uiEvent11 = IdGenerator.generateShortId("ui");

     public static final String uiEvent12 = IdGenerator.generateShortId("ui");
     /**
      * The number in a uiEvent name only marks its place in the list and says nothing of the
      * event; to learn what a key is for, look at where it is posted and observed.
      */
     public static final String uiEvent13 = IdGenerator.generateShortId("ui");
     public static final String uiEvent14 = IdGenerator.generateShortId("ui");
     public static final String uiEvent15 = IdGenerator.generateShortId("ui");
     public static final String uiEvent16 = IdGenerator.generateShortId("ui");
     public static final String uiEvent17 = IdGenerator.generateShortId("ui");
     public static final String uiEvent18 = IdGenerator.generateShortId("ui");
     public static final String uiEvent19 = IdGenerator.generateShortId("ui");
     public static final String uiEvent20 = IdGenerator.generateShortId("ui");
     public static final String uiEvent21 = IdGenerator.generateShortId("ui");
     public static final String uiEvent22 = IdGenerator.generateShortId("ui");
     public static final String uiEvent23 = IdGenerator.generateShortId("ui");
     public static final String uiEvent24 = IdGenerator.generateShortId("ui");
     public static final String uiEvent25 = IdGenerator.generateShortId("ui");
     public static final String uiEvent26 = IdGenerator.generateShortId("ui");
     public static final String uiEvent27 = IdGenerator.generateShortId("ui");
     public static final String uiEvent28 = IdGenerator.generateShortId("ui");
     public static final String uiEvent29 = IdGenerator.generateShortId("ui");
     public static final String uiEvent30 = IdGenerator.generateShortId("ui");
     public static final String uiEvent31 = IdGenerator.generateShortId("ui");
     public static final String uiEvent32 = IdGenerator.generateShortId("ui");
     public static final String uiEvent33 = IdGenerator.generateShortId("ui");
     public static final String uiEvent34 = IdGenerator.generateShortId("ui");
     public static final String uiEvent35 = IdGenerator.generateShortId("ui");
     public static final String uiEvent36 = IdGenerator.generateShortId("ui");
     public static final String uiEvent37 = IdGenerator.generateShortId("ui");
     public static final String uiEvent38 = IdGenerator.generateShortId("ui");
     public static final String uiEvent39 = IdGenerator.generateShortId("ui");
     public static final String uiEvent40 = IdGenerator.generateShortId("ui");
     public static final String uiEvent41 = IdGenerator.generateShortId("ui");
     public static final String uiEvent42 = IdGenerator.generateShortId("ui");
    /**
     * The fields are static final and set once during class initialization in order of
     * declaration, so a key holds the same value for as long as the process lives, and any code
     * that reads it gets the value fixed at that first load.
     */
    public static final String uiEvent43 = IdGenerator.generateShortId("ui");
    public static final String uiEvent44 = IdGenerator.generateShortId("ui");
    /**
     * This key takes its own prefix instead of "ui", but it is matched the same way as every other
     * key here, through the field.
     */
    public static final String showAudienceDialogEvent = IdGenerator.generateShortId("show_audience_dialog");
    public static final String uiEvent45 = IdGenerator.generateShortId("ui");
    public static final String uiEvent46 = IdGenerator.generateShortId("ui");
    public static final String uiEvent47 = IdGenerator.generateShortId("ui");
    public static final String uiEvent48 = IdGenerator.generateShortId("ui");
    public static final String uiEvent49 = IdGenerator.generateShortId("ui");
    public static final String uiEvent50 = IdGenerator.generateShortId("ui");
    public static final String uiEvent51 = IdGenerator.generateShortId("ui");
    public static final String uiEvent52 = IdGenerator.generateShortId("ui");
    public static final String uiEvent53 = IdGenerator.generateShortId("ui");
    public static final String uiEvent54 = IdGenerator.generateShortId("ui");
    public static final String uiEvent55 = IdGenerator.generateShortId("ui");
    public static final String uiEvent56 = IdGenerator.generateShortId("ui");
    public static final String uiEvent57 = IdGenerator.generateShortId("ui");
    /**
     * The liveEvent keys use the "live" prefix; as with the others, two keys made from the same
     * prefix are still two fields, and a listener tied to one hears nothing posted under the
     * other.
     */
    public static final String liveEvent1 = IdGenerator.generateShortId("live");
    public static final String liveEvent2 = IdGenerator.generateShortId("live");
    public static final String liveEvent3 = IdGenerator.generateShortId("live");
    public static final String liveEvent4 = IdGenerator.generateShortId("live");
    public static final String liveEvent5 = IdGenerator.generateShortId("live");
    public static final String liveEvent6 = IdGenerator.generateShortId("live");
    public static final String liveEvent7 = IdGenerator.generateShortId("live");
    public static final String liveEvent8 = IdGenerator.generateShortId("live");
    /**
     * The uiEvent numbering picks up again after the liveEvent block; new keys have been added
     * wherever space was free, so field order is not a grouping by feature.
     */
    public static final String uiEvent58 = IdGenerator.generateShortId("ui");
    public static final String uiEvent59 = IdGenerator.generateShortId("ui");
    public static final String uiEvent60 = IdGenerator.generateShortId("ui");
    public static final String uiEvent61 = IdGenerator.generateShortId("ui");
    public static final String uiEvent62 = IdGenerator.generateShortId("ui");
    public static final String uiEvent63 = IdGenerator.generateShortId("ui");
    public static final String uiEvent64 = IdGenerator.generateShortId("ui");
    public static final String uiEvent65 = IdGenerator.generateShortId("ui");
    public static final String uiEvent66 = IdGenerator.generateShortId("ui");
    public static final String uiEvent67 = IdGenerator.generateShortId("ui");
    public static final String uiEvent68 = IdGenerator.generateShortId("ui");
    public static final String uiEvent69 = IdGenerator.generateShortId("ui");
    public static final String uiEvent70 = IdGenerator.generateShortId("ui");
    public static final String uiEvent71 = IdGenerator.generateShortId("ui");
    public static final String uiEvent72 = IdGenerator.generateShortId("ui");
    public static final String uiEvent73 = IdGenerator.generateShortId("ui");
    public static final String uiEvent74 = IdGenerator.generateShortId("ui");
    public static final String uiEvent75 = IdGenerator.generateShortId("ui");
    public static final String uiEvent76 = IdGenerator.generateShortId("ui");
    public static final String uiEvent77 = IdGenerator.generateShortId("ui");
    public static final String uiEvent78 = IdGenerator.generateShortId("ui");
    public static final String uiEvent79 = IdGenerator.generateShortId("ui");
    public static final String uiEvent80 = IdGenerator.generateShortId("ui");
    public static final String uiEvent81 = IdGenerator.generateShortId("ui");
    public static final String uiEvent82 = IdGenerator.generateShortId("ui");
    public static final String uiEvent83 = IdGenerator.generateShortId("ui");
    public static final String uiEvent84 = IdGenerator.generateShortId("ui");
    public static final String uiEvent85 = IdGenerator.generateShortId("ui");
    public static final String uiEvent86 = IdGenerator.generateShortId("ui");
    public static final String uiEvent87 = IdGenerator.generateShortId("ui");
    public static final String uiEvent88 = IdGenerator.generateShortId("ui");
    public static final String uiEvent89 = IdGenerator.generateShortId("ui");
    public static final String uiEvent90 = IdGenerator.generateShortId("ui");
    public static final String uiEvent91 = IdGenerator.generateShortId("ui");
    public static final String uiEvent92 = IdGenerator.generateShortId("ui");
    public static final String uiEvent93 = IdGenerator.generateShortId("ui");
    public static final String uiEvent94 = IdGenerator.generateShortId("ui");
    public static final String uiEvent95 = IdGenerator.generateShortId("ui");
    public static final String uiEvent96 = IdGenerator.generateShortId("ui");
    public static final String uiEvent97 = IdGenerator.generateShortId("ui");
    public static final String uiEvent98 = IdGenerator.generateShortId("ui");
    public static final String uiEvent99 = IdGenerator.generateShortId("ui");
    public static final String uiEvent100 = IdGenerator.generateShortId("ui");
    public static final String uiEvent101 = IdGenerator.generateShortId("ui");
    public static final String uiEvent102 = IdGenerator.generateShortId("ui");
    // 网络事件
    public static final String netEvent = IdGenerator.generateShortId("net");
    /**
     * A uiEvent field can sit after a key of another kind, such as netEvent above; its prefix and
     * number, not its position, mark which series it belongs to.
     */
    public static final String uiEvent103 = IdGenerator.generateShortId("ui");
     public static final String uiEvent104 = IdGenerator.generateShortId("ui");
     public static final String uiEvent105 = IdGenerator.generateShortId("ui");
     public static final String uiEvent106 = IdGenerator.generateShortId("ui");
     public static final String uiEvent107 = IdGenerator.generateShortId("ui");
     public static final String uiEvent108 = IdGenerator.generateShortId("ui");
     public static final String uiEvent109 = IdGenerator.generateShortId("ui");
     public static final String uiEvent110 = IdGenerator.generateShortId("ui");
     public static final String uiEvent111 = IdGenerator.generateShortId("ui");
     public static final String uiEvent112 = IdGenerator.generateShortId("ui");
     public static final String uiEvent113 = IdGenerator.generateShortId("ui");
     public static final String uiEvent114 = IdGenerator.generateShortId("ui");
    public static final String uiEvent115 = IdGenerator.generateShortId("ui");
    public static final String uiEvent116 = IdGenerator.generateShortId("ui");
    public static final String uiEvent117 = IdGenerator.generateShortId("ui");
    public static final String uiEvent118 = IdGenerator.generateShortId("ui");
    public static final String uiEvent119 = IdGenerator.generateShortId("ui");
    public static final String uiEvent120 = IdGenerator.generateShortId("ui");
    public static final String uiEvent121 = IdGenerator.generateShortId("ui");
    public static final String uiEvent122 = IdGenerator.generateShortId("ui");
    public static final String uiEvent123 = IdGenerator.generateShortId("ui");
    public static final String uiEvent124 = IdGenerator.generateShortId("ui");
    public static final String uiEvent125 = IdGenerator.generateShortId("ui");
    public static final String uiEvent126 = IdGenerator.generateShortId("ui");
    public static final String uiEvent127 = IdGenerator.generateShortId("ui");
    public static final String uiEvent128 = IdGenerator.generateShortId("ui");
    public static final String uiEvent129 = IdGenerator.generateShortId("ui");
    public static final String uiEvent130 = IdGenerator.generateShortId("ui");
    public static final String uiEvent131 = IdGenerator.generateShortId("ui");
    public static final String uiEvent132 = IdGenerator.generateShortId("ui");
    public static final String uiEvent133 = IdGenerator.generateShortId("ui");
    public static final String uiEvent134 = IdGenerator.generateShortId("ui");
    public static final String uiEvent135 = IdGenerator.generateShortId("ui");
    public static final String uiEvent136 = IdGenerator.generateShortId("ui");
    public static final String uiEvent137 = IdGenerator.generateShortId("ui");
    public static final String uiEvent138 = IdGenerator.generateShortId("ui");
    public static final String uiEvent139 = IdGenerator.generateShortId("ui");
    public static final String uiEvent140 = IdGenerator.generateShortId("ui");
    public static final String uiEvent141 = IdGenerator.generateShortId("ui");
    public static final String uiEvent142 = IdGenerator.generateShortId("ui");
    public static final String uiEvent143 = IdGenerator.generateShortId("ui");
    public static final String uiEvent144 = IdGenerator.generateShortId("ui");
    public static final String uiEvent145 = IdGenerator.generateShortId("ui");
    public static final String uiEvent146 = IdGenerator.generateShortId("ui");
    /**
     * These two keys pass an empty prefix to generateShortId; they still count as separate keys,
     * one per field, and should be told apart only by which field is used.
     */
    public static final String emptyEvent1 = IdGenerator.generateShortId("");
    public static final String emptyEvent2 = IdGenerator.generateShortId("");
    public static final String uiEvent147 = IdGenerator.generateShortId("ui");
    public static final String uiEvent148 = IdGenerator.generateShortId("ui");
    public static final String uiEvent149 = IdGenerator.generateShortId("ui");
    public static final String uiEvent150 = IdGenerator.generateShortId("ui");
    public static final String uiEvent151 = IdGenerator.generateShortId("ui");
    public static final String uiEvent152 = IdGenerator.generateShortId("ui");
    public static final String uiEvent153 = IdGenerator.generateShortId("ui");
    public static final String uiEvent154 = IdGenerator.generateShortId("ui");
    public static final String uiEvent155 = IdGenerator.generateShortId("ui");
    public static final String uiEvent156 = IdGenerator.generateShortId("ui");
    public static final String uiEvent157 = IdGenerator.generateShortId("ui");
    public static final String uiEvent158 = IdGenerator.generateShortId("ui");
    public static final String uiEvent159 = IdGenerator.generateShortId("ui");
    public static final String uiEvent160 = IdGenerator.generateShortId("ui");
    public static final String uiEvent161 = IdGenerator.generateShortId("ui");
    public static final String uiEvent162 = IdGenerator.generateShortId("ui");
    public static final String uiEvent163 = IdGenerator.generateShortId("ui");
    public static final String uiEvent164 = IdGenerator.generateShortId("ui");
    // 生成的ID
    public static final String generatedId1 = IdGenerator.generatedId();
    public static final String generatedId2 = IdGenerator.generatedId();
    // http事件
    public static final String httpEvent = IdGenerator.generateShortId("http");
    /**
     * New keys are appended at the end with the next free number; renaming or renumbering an
     * existing field means updating every place that posts or observes it, or those events will
     * stop being delivered.
     */
    public static final String uiEvent165 = IdGenerator.generateShortId("ui");
    public static final String newRedPackEvent = IdGenerator.generateShortId("new_red_pack");

}

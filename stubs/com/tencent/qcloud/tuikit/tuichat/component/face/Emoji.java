// Stand-in for Tencent TUIChat's Emoji: a face code such as "[微笑]" shown as a Unicode emoji.
package com.tencent.qcloud.tuikit.tuichat.component.face;

public class Emoji {
    private final String filter;
    private final String text;

    public Emoji(String filter, String text) {
        this.filter = filter;
        this.text = text;
    }

    /** The code put into the message text, e.g. "[微笑]". */
    public String getFilter() {
        return filter;
    }

    /** What the code is drawn as. */
    public String getText() {
        return text;
    }
}

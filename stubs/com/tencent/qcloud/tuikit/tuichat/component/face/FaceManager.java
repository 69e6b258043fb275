// Stand-in for Tencent TUIChat's FaceManager: the face codes and text with the codes drawn as emoji (the text
// itself keeps the codes, so it can be sent and edited as typed).
package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FaceManager {
    private static final List<Emoji> EMOJIS = Arrays.asList(
            new Emoji("[微笑]", "\uD83D\uDE0A"), new Emoji("[大笑]", "\uD83D\uDE04"), new Emoji("[哭]", "\uD83D\uDE2D"),
            new Emoji("[害羞]", "\uD83D\uDE33"), new Emoji("[生气]", "\uD83D\uDE20"), new Emoji("[惊讶]", "\uD83D\uDE2E"),
            new Emoji("[亲亲]", "\uD83D\uDE18"), new Emoji("[调皮]", "\uD83D\uDE1C"), new Emoji("[爱心]", "\u2764\uFE0F"),
            new Emoji("[玫瑰]", "\uD83C\uDF39"), new Emoji("[点赞]", "\uD83D\uDC4D"), new Emoji("[OK]", "\uD83D\uDC4C"));

    public static List<Emoji> getEmojiList() {
        return new ArrayList<>(EMOJIS);
    }

    public static boolean isFaceChar(String faceChar) {
        return find(faceChar) != null;
    }

    public static CharSequence formatEmojiText(String text) {
        if (text == null) return "";
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf('[');
        while (start >= 0) {
            int end = text.indexOf(']', start);
            if (end < 0) break;
            Emoji emoji = find(text.substring(start, end + 1));
            if (emoji != null) {
                spannable.setSpan(new EmojiSpan(emoji.getText()), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf('[', end + 1);
            } else {
                start = text.indexOf('[', start + 1);
            }
        }
        return spannable;
    }

    /** Sets the text; an edited field (typing) keeps the cursor at the end. */
    public static void handlerEmojiText(TextView textView, String text, boolean typing) {
        textView.setText(formatEmojiText(text));
        if (typing && textView instanceof EditText) {
            ((EditText) textView).setSelection(textView.getText().length());
        }
    }

    public static void appendEmojiText(TextView textView, String text, boolean typing) {
        textView.append(formatEmojiText(text));
    }

    private static Emoji find(String filter) {
        for (Emoji emoji : EMOJIS) {
            if (emoji.getFilter().equals(filter)) return emoji;
        }
        return null;
    }

    /** Draws the emoji in place of its code. */
    private static class EmojiSpan extends ReplacementSpan {
        private final String text;

        EmojiSpan(String text) {
            this.text = text;
        }

        @Override
        public int getSize(Paint paint, CharSequence source, int start, int end, Paint.FontMetricsInt fm) {
            return (int) Math.ceil(paint.measureText(text));
        }

        @Override
        public void draw(Canvas canvas, CharSequence source, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // Draws the emoji as text in the span's own paint, whereas TUIChat's FaceManager shows
            // each face code as an image from its assets.
            canvas.drawText(text, x, y, paint);
        }
    }
}

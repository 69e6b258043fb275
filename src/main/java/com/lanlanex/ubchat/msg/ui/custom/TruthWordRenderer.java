/*
 * Builds the chat bubble for a truth question. bind inflates a right-side or left-side layout,
 * sets the question title and hands the options container to addOptions. addOptions splits the
 * entity's content into one tappable TextView per option. Tapping an option records a statistics
 * event and posts a TruthWordSelection on the LiveBus under MsgKeys.truthWordSelected, so the
 * choice reaches subscribers without the holder keeping a reference to them.
 */
package com.lanlanex.ubchat.msg.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;

import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.data.MsgKeys;
import com.lanlanex.ubchat.msg.data.model.TruthQuestionEntity;

public class TruthWordRenderer {

    /**
     * Payload posted when an option is tapped: the option's text plus the side flag the bubble was
     * bound with.
     */
    public static class TruthWordSelection {
        public String text;
        public boolean right;

        TruthWordSelection(String text, boolean right) {
            this.text = text;
            this.right = right;
        }
    }

    /**
     * The right flag picks the layout and is passed through to every option's selection event.
     */
    static void bind(CustomMessageHolder baseViewHolder, TruthQuestionEntity truthQuestionEntity, Context mContext, boolean right) {
        View view;
        if (right)
            view = LayoutInflater.from(mContext).inflate(R.layout.item_right_truth_word, null);
        else
            view = LayoutInflater.from(mContext).inflate(R.layout.item_left_truth_word, null);

        ((TextView) view.findViewById(R.id.question)).setText(truthQuestionEntity.getTitle());
        addOptions(mContext,
                (LinearLayout) view.findViewById(R.id.answerOptionContainer),
                truthQuestionEntity, right);

        baseViewHolder.addContentView(view);
    }

    private static void addOptions(Context mContext, LinearLayout container, TruthQuestionEntity truthQuestionEntity, boolean isRight) {
        // Clearing first means binding again into the same container replaces the old options
        // instead of appending to them.
        container.removeAllViews();
        int px12 = ScreenUtil.getPxByDp(12);
        int px12dp = ScreenUtil.getPxByDp(12);
        String content = truthQuestionEntity.getContent();
        // Null or empty content leaves the container with no options; the title is still shown.
        if (TextUtils.isEmpty(content))
            return;

        // answer options are separated by underscores
        String[] strList = content.split("_");
        for (int i = 0; i < strList.length; i++) {
            final String str = strList[i];
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            final TextView tv = new TextView(mContext);
            tv.setText(str);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.bg_item_custom_truth_words);
            tv.setPadding(px12, px12, px12, px12);
            tv.setTextSize(Dimension.SP, 12);
            tv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            // The first option sits flush at the top and each later one gets a 12dp gap above it.
            if (i != 0)
                params.topMargin = px12dp;
            else
                params.topMargin = 0;
            tv.setLayoutParams(params);
            container.addView(tv);
            // str is final per iteration, so each listener reports its own option's text.
            tv.setOnClickListener((v -> onOptionClick(str, isRight, v)));
        }

    }

    private static void onOptionClick(String str, boolean isRight, View v) {
        StatisticsUtils.onEvent("F9");
        LiveBus.getInstance().postEvent(MsgKeys.truthWordSelected, new TruthWordSelection(str, isRight));
    }

}

/*
 * Layout that inflates the chat "more input" panel and fills its ViewPager with pages of action
 * buttons through ActionsPagerAdapter.
 */
package com.lanlanex.ubchat.msg.third.txim.inputmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.lanlanex.ubchat.msg.R;

import java.util.List;

public class InputMoreLayout extends LinearLayout {
    public InputMoreLayout(Context context) {
        super(context);
        initView();
    }

    public InputMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InputMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors inflate the same layout, which must contain a ViewPager with the id
     * viewPager.
     */
    private void initView() {
        inflate(getContext(), R.layout.chat_inputmore_layout, this);
    }

    /**
     * Each call sets up a new adapter built from the given list. That adapter also resizes the
     * pager's height.
     */
    public void setActions(final List<InputMoreActionUnit> actions) {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new ActionsPagerAdapter(viewPager, actions));
    }
}

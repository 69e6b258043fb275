/*
 * Compound view that inflates common_fans_icon_view to show a fan badge. The badge has a level
 * text and a name text, and the container background is picked from the level.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.utils.NumberUtils;

public class CommonFansIconView extends LinearLayout {

    private LinearLayout mContainer;

    private TextView mLevelView;
    private TextView mNameView;

    /**
     * Only the XML constructor exists, so the view is created through layout inflation or with an
     * AttributeSet.
     */
    public CommonFansIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_fans_icon_view, this, true);
        mContainer = findViewById(R.id.ll_fans_icon);
        mLevelView = findViewById(R.id.tv_level);
        mNameView = findViewById(R.id.tv_name);
    }

    public void setFansInfo(String level, String name) {
        mLevelView.setText(level);
        mNameView.setText(name);
        // The literal "守" level gets the same background as levels 1 to 5.
        if (TextUtils.equals("守", level)) {
            mContainer.setBackgroundResource(R.mipmap.fans_tag_icon_piaoping);
        } else {
            int value = NumberUtils.toInt(level);
            // Numeric levels pick one of four backgrounds in steps of five; for example, 12 uses
            // the third. Values outside 1 to 20 leave the previous background in place, which
            // matters when the view is reused.
            if (value > 0 && value <= 5) {
                mContainer.setBackgroundResource(R.mipmap.fans_tag_icon_piaoping);
            } else if (value > 5 && value <= 10) {
                mContainer.setBackgroundResource(R.mipmap.fans_tag_icon_piaopin2);
            } else if (value > 10 && value <= 15) {
                mContainer.setBackgroundResource(R.mipmap.fans_tag_icon_piaopin3);
            } else if (value > 15 && value <= 20) {
                mContainer.setBackgroundResource(R.mipmap.fans_tag_icon_piaopin4);
            }
        }
    }

    public void setTextSize(int sp) {
        // TextView.setTextSize(float) treats the number as sp. Only the name text is resized, not
        // the level.
        mNameView.setTextSize(sp);
    }

}

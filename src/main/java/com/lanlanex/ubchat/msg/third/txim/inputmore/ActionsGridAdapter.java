/*
 * Adapts a list of InputMoreActionUnit to grid cells, one centred TextView per action. The list is
 * kept by reference, and positions double as item ids.
 */
package com.lanlanex.ubchat.msg.third.txim.inputmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;

import java.util.List;

/**
 * One page of the input "more" panel: each action as its icon above its title.
 */
class ActionsGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<InputMoreActionUnit> actions;

    ActionsGridAdapter(Context context, List<InputMoreActionUnit> actions) {
        this.context = context;
        this.actions = actions;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public Object getItem(int position) {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is a TextView; anything else is replaced by a new
        // one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        InputMoreActionUnit action = actions.get(position);
        view.setGravity(Gravity.CENTER);
        // The icon goes in the top slot; 0 for the other three sides draws nothing there.
        view.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
        // A title id of 0 means the action has no title, so setText is skipped instead of being
        // called with an invalid resource id.
        if (action.getTitleId() != 0) {
            view.setText(action.getTitleId());
        }
        return view;
    }
}

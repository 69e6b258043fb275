/*
 * Feeds a fixed array of strings to a list-style view, one text row per element, and reuses row
 * views through a holder kept in each view's tag.
 */
package com.lanlanex.ubchat.msg.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlanex.ubchat.msg.R;

public class PopItemAdapter extends BaseAdapter {
    Context context;
    String[] items;

    public PopItemAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int positon) {
        return items[positon];
    }

    @Override
    public long getItemId(int postion) {
        // Ids are just the positions, because a plain string array has no separate id per item.
        return postion;
    }

    class ViewHolder {
        TextView text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopItemAdapter.ViewHolder holder = null;
        // A new row is inflated only when the list offers no recycled view; the holder caches the
        // text view, so later binds skip findViewById.
        if (convertView == null) {
            holder = new PopItemAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.edit_popitem, null);
            holder.text = (TextView) convertView.findViewById(R.id.shop_mounth);
            convertView.setTag(holder);
        } else {
            holder = (PopItemAdapter.ViewHolder) convertView.getTag();
        }

        holder.text.setText(items[position]);
        return convertView;

    }
}

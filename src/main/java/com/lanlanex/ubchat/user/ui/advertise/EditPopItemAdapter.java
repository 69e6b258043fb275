/*
 * Supplies a list of labels to an AdapterView, one row per string in the array passed in, and
 * reuses recycled rows through a holder kept in each view's tag.
 */
package com.lanlanex.ubchat.user.ui.advertise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlanex.ubchat.user.R;

public class EditPopItemAdapter extends BaseAdapter {

    Context context;

    String[] items;

    public EditPopItemAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items.length;
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so the row at index 2 has id 2.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its label looked up once; a recycled row takes the cached
        // holder from its tag instead, so the lookup is skipped.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.edit_popitem, null);
            holder.label = (TextView) view.findViewById(R.id.shop_mounth);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        holder.label.setText(items[i]);

        return view;
    }


    class ViewHolder {
        TextView label;
    }
}

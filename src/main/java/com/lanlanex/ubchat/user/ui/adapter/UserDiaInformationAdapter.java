/*
 * Shows a list of UserDressType items, each as a name, an "x"-prefixed count and an image, in the
 * user_adapter_userdiainformation layout. RecyclerView asks onCreateViewHolder for a holder, and
 * createItemHolder inflates the row and caches its three views. onBindViewHolder casts the holder,
 * and bindItem fills it from items at that position. The list is kept by reference, so the
 * caller's later changes to it appear once the adapter is notified.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.UserDressType;

import java.util.List;

public class UserDiaInformationAdapter extends RecyclerView.Adapter{

    private final Context context;
    /**
     * Backing list; its size is the item count, and its indexes must match adapter positions.
     */
    private final List<UserDressType> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder always returns a DiaInformationViewHolder.
        DiaInformationViewHolder myRechargeViewHolder = (DiaInformationViewHolder) holder;
        bindItem(myRechargeViewHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemHolder(parent, viewType);
    }

    public UserDiaInformationAdapter(List<UserDressType> datas, Context ctx) {
        this.context = ctx;
        this.items = datas;
    }

    public DiaInformationViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        View view = inflater.inflate(R.layout.user_adapter_userdiainformation, parent, false);
        return new DiaInformationViewHolder(view);
    }

    public void bindItem(DiaInformationViewHolder holder, int positin) {
        holder.nameText.setText(items.get(positin).getName());
        // For example, num 3 shows as "x3".
        holder.numText.setText("x"+items.get(positin).getNum());
        String img_url = items.get(positin).getImg_url();
        ImageLoader.getInstance().loadImage(context, img_url, holder.imageView);

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder built for one position is reused only
        // for that same position. viewType reaches createItemHolder but is not used there.
        return position;
    }

    /**
     * Holds the row's views, looked up once at creation so binding does not search the view tree
     * again.
     */
    static class DiaInformationViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView numText;
        ImageView imageView;

        public DiaInformationViewHolder(View view) {
            super(view);

            nameText = (TextView) view.findViewById(R.id.tv_name);
            imageView = (ImageView) view.findViewById(R.id.img);
            numText = (TextView) view.findViewById(R.id.tv_num);


        }
    }

}

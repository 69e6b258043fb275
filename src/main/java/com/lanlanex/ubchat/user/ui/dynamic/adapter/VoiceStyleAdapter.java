/*
 * Shows a list of voice style labels, one text row each, inside LocateCenterHorizontalView, whose
 * OnCenterItemListener it implements. It returns an item view through getCenterView, and when told
 * that a row has entered or left the centre it recolours that row's label.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.dynamic.LocateCenterHorizontalView;

import java.util.List;

public class VoiceStyleAdapter extends RecyclerView.Adapter implements LocateCenterHorizontalView.OnCenterItemListener {

    private final Context context;

    private final List<String> voiceStyles;

    /**
     * Holds the view most recently inflated by createHolder; each new holder replaces it.
     */
    private View centerView;

    public VoiceStyleAdapter(Context context, List<String> voiceStyles) {
        this.context = context;
        this.voiceStyles = voiceStyles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        bindHolder((VoiceStyleViewHolder) baseViewHolder, i);
    }


    public VoiceStyleViewHolder createHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but without attaching gives the view its layout params from
        // the parent; RecyclerView adds the view itself later.
        centerView = LayoutInflater.from(context).inflate(R.layout.item_voice_style, viewGroup, false);
        return new VoiceStyleViewHolder(centerView);
    }

    public void bindHolder(VoiceStyleViewHolder baseViewHolder, int i) {
        baseViewHolder.styleText.setText(voiceStyles.get(i));
    }

    @Override
    public int getItemCount() {
        return voiceStyles.size();
    }

    @Override
    public View getCenterView() {
        return centerView;
    }

    @Override
    public void onCenterChanged(boolean isCenter, int changedViewPosition, RecyclerView.ViewHolder holder, int changedToPosition) {
        // The centred label takes the primary colour and any other label takes the grey colour.
        // The holder passed in must be a VoiceStyleViewHolder, or the cast fails.
        if (isCenter) {
            ((VoiceStyleViewHolder)holder).styleText.setTextColor(context.getResources().getColor(R.color.fanqie_primary_color));
        } else {  ((VoiceStyleViewHolder)holder).styleText.setTextColor(context.getResources().getColor(R.color.color_bdbdbd));}
    }


    static class VoiceStyleViewHolder extends RecyclerView.ViewHolder {
        private final TextView styleText;

        public VoiceStyleViewHolder(View itemView) {
            super(itemView);

            styleText = itemView.findViewById(R.id.tv_style);

        }
    }
}

/*
 * Drives a paged cover list that behaves as endless. Once any count is set it reports
 * Integer.MAX_VALUE items and starts from the middle index, so pages exist on both sides of the
 * first one. The page at the current position hosts the live content: binding it hides its tip
 * views, swaps the stored fragment into the fragment container and hides its cover. Other pages
 * keep their cover visible and animate an up or down tip, depending on which side of the current
 * page they lie. setFragment, setPosition and setItemCount each trigger a full rebind, and that
 * rebind is how a new current page receives its fragment.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.liveroom.R;

import java.lang.ref.WeakReference;

public class RoomCoverAdapter extends RecyclerView.Adapter<RoomCoverAdapter.CoverHolder> {
    private final FragmentManager fragmentManager;
    private int itemCount;
    /**
     * Starts at Integer.MAX_VALUE / 2 = 1073741823, which leaves about a billion pages before and
     * after the first page shown.
     */
    private int position = Integer.MAX_VALUE / 2;
    private Fragment fragment;
    private boolean autoHide = true;

    public RoomCoverAdapter(WeakReference<AppCompatActivity> context) {
        // Only the FragmentManager is kept, so the weak reference must still hold the activity
        // when the adapter is constructed.
        this.fragmentManager = context.get().getSupportFragmentManager();
    }

    @Override
    public CoverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CoverHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_room_cover,
                parent,
                false
        );

        return new CoverHolder(view);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        notifyDataSetChanged();
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    @Override
    public void onBindViewHolder(@NonNull CoverHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(CoverHolder holder, int position) {
        if (this.position == position) {
            holder.upTip.setVisibility(View.GONE);
            holder.downTip.setVisibility(View.GONE);
            holder.downAnimDrawable.stop();
            holder.upAnimDrawable.stop();
        } else if (this.position > position) {
            holder.upTip.setVisibility(View.GONE);
            holder.downTip.setVisibility(View.VISIBLE);
            holder.downAnimDrawable.start();
            holder.upAnimDrawable.stop();
        } else {
            holder.upTip.setVisibility(View.VISIBLE);
            holder.downTip.setVisibility(View.GONE);
            holder.downAnimDrawable.stop();
            holder.upAnimDrawable.start();
        }

        if (this.position == position) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // commitAllowingStateLoss lets the swap go through even after the activity has saved
            // its state, at the cost that the change may be lost on restore.
            transaction.replace(R.id.fragmentContainer, fragment).commitAllowingStateLoss();

            hideView(holder.cover);
        } else {
            holder.cover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Only whether itemCount is positive matters. setItemCount(5) and setItemCount(1) both
        // yield Integer.MAX_VALUE pages, and 0 yields none.
        return itemCount > 0 ? Integer.MAX_VALUE : 0;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;

        notifyDataSetChanged();
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    public void hideView(View trueView) {
        if (autoHide) {
            trueView.setVisibility(View.GONE);
        } else {
            trueView.setVisibility(View.GONE);
            trueView.setAlpha(1F);
        }
    }

    public void clearFragment() {
        if (fragment != null) {
            fragment = null;
        }
    }

    public static class CoverHolder extends RecyclerView.ViewHolder {
        private final ImageView cover;
        private final View downTip;
        private final View upTip;
        private final ImageView upAnim;
        private final ImageView downAnim;
        private final AnimationDrawable upAnimDrawable;
        private final AnimationDrawable downAnimDrawable;

        public CoverHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            downTip = itemView.findViewById(R.id.downTip);
            upTip = itemView.findViewById(R.id.upTip);
            upAnim = itemView.findViewById(R.id.upAnim);
            downAnim = itemView.findViewById(R.id.downAnim);

            // These casts need the up and down images in the item layout to carry animation-list
            // drawables. Any other drawable type throws ClassCastException when the holder is
            // created.
            upAnimDrawable = (AnimationDrawable) upAnim.getDrawable();
            downAnimDrawable = (AnimationDrawable) downAnim.getDrawable();
        }
    }
}

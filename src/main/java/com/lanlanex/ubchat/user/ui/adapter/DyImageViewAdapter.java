/*
 * A ViewPager adapter that shows one page per image URL in the list it is given. instantiateItem
 * inflates a layout, tags the image with its URL, loads it with Glide when an activity is present,
 * and adds the layout to the pager. It returns that same layout as the page key. isViewFromObject
 * matches the key by identity and destroyItem removes it from the pager. Long presses report the
 * page position through ImageLongClickListener.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lanlanex.ubchat.user.R;

import java.util.List;

public class DyImageViewAdapter extends PagerAdapter {
    public static final String TAG = "DyImageViewAdapter";
    /**
     * Kept as given and read directly by getCount and instantiateItem. Call notifyDataSetChanged
     * after changing it.
     */
    private List<String> images;
    private ImageLongClickListener listener;
    private AppCompatActivity activity;

    public interface ImageLongClickListener {
        void onImageLongClick(int position);
    }


    public DyImageViewAdapter(List<String> igs, AppCompatActivity acty) {
        images = igs;
        activity = acty;
    }

    public void setListener(ImageLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        final String picUrl = images.get(position);

        // Inflated with a null parent, so the root does not take layout params from the pager at
        // inflation time.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.vv_dy_user_vp_item_image, null);
        ImageView image = layout.findViewById(R.id.imagew);
        image.setTag(picUrl);
        if (activity != null) {
            Glide.with(activity).load(images.get(position)).into(image);
        }

        ((ViewPager) container).addView(layout);
        // Reports the page position to the listener and returns false, so the long press is not
        // marked as consumed.
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onImageLongClick(position);
                return false;
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return layout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own layout view, so identity comparison is enough.
        return view == object;
    }
}

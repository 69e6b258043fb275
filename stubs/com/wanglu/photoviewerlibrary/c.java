// Stand-in for PhotoViewer (wanglu, app-modified, not served): obfuscated PhotoViewer; c.a is its
// INSTANCE. Shows the pictures full screen in a pager, with the app's beckon, like and more buttons.
package com.wanglu.photoviewerlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.wanglu.photoviewerlibrary.photoview.a_2;
import com.wanglu.photoviewerlibrary.photoview.d;
import com.wanglu.photoviewerlibrary.photoview.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class c {
    public static final c a = new c();

    private static boolean showHeart;
    private static boolean praised;
    private static String upnum = "";
    private static a_2 heartListener;
    private static d likeListener;
    private static e moreListener;

    /** Shows the beckon button (false for the user's own posts). */
    public void a(boolean show) {
        showHeart = show;
    }

    /** Whether the user already liked the post. */
    public void b(boolean isPraised) {
        praised = isPraised;
    }

    /** The like count shown on the like button. */
    public void a(String count) {
        upnum = count == null ? "" : count;
    }

    public void b(a_2 listener) {
        heartListener = listener;
    }

    public void a(d listener) {
        likeListener = listener;
    }

    public void a(e listener) {
        moreListener = listener;
    }

    /** setData */
    public Request a(List<String> urls) {
        return new Request(new ArrayList<>(urls));
    }

    /** setClickSingleImg */
    public Request a(String url, ImageView view) {
        return new Request(new ArrayList<>(Collections.singletonList(url))).a(view);
    }

    /** ShowImageViewInterface: loads one url into a page. */
    public interface c_2 {
        void show(ImageView imageView, String url);
    }

    public static class Request {
        private final List<String> urls;
        private int current;
        private Function0<Unit> onDismiss;
        private b_2 onLongClick;
        private c_2 showImage;

        Request(List<String> urls) {
            this.urls = urls;
        }

        /** setImgContainer / the clicked view */
        public Request a(View container) {
            // The container or clicked view is ignored in this stub, so the viewer opens without
            // the zoom-from-thumbnail animation that PhotoViewer builds from it.
            return this;
        }

        /** setOnPhotoViewerDestroyListener */
        public Request a(Function0<Unit> listener) {
            onDismiss = listener;
            return this;
        }

        /** setOnLongClickListener */
        public Request a(b_2 listener) {
            onLongClick = listener;
            return this;
        }

        /** setCurrentPage */
        public Request a(int page) {
            current = page;
            return this;
        }

        /** setShowImageViewInterface */
        public Request b(c_2 show) {
            showImage = show;
            return this;
        }

        public void a(Fragment fragment) {
            a(fragment.requireActivity());
        }

        /** start */
        public void a(FragmentActivity activity) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(Color.BLACK);
            ViewPagerFixed pager = new ViewPagerFixed(activity);
            root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
            LinearLayout bar = new LinearLayout(activity);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView pageNum = label(bar, "");
            TextView heart = label(bar, "心动");
            heart.setVisibility(showHeart ? View.VISIBLE : View.GONE);
            heart.setOnClickListener(v -> {
                if (heartListener != null) {
                    heartListener.a();
                }
            });
            TextView like = label(bar, (praised ? "已赞" : "赞") + upnum);
            like.setId(activity.getResources().getIdentifier("tv_give_like", "id", activity.getPackageName()));
            like.setOnClickListener(v -> {
                if (likeListener != null) {
                    likeListener.a(bar);
                }
            });
            TextView more = label(bar, "···");
            more.setOnClickListener(v -> {
                if (moreListener != null) {
                    moreListener.a();
                }
            });
            root.addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return urls.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    PhotoView photo = new PhotoView(container.getContext());
                    container.addView(photo, new ViewGroup.LayoutParams(-1, -1));
                    if (showImage != null) {
                        showImage.show(photo, urls.get(position));
                    }
                    photo.setOnClickListener(v -> dialog.dismiss());
                    photo.setOnLongClickListener(v -> {
                        if (onLongClick != null) {
                            onLongClick.onLongClick(v);
                        }
                        return true;
                    });
                    return photo;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    pageNum.setText((position + 1) + "/" + urls.size());
                }
            });
            int page = Math.max(0, Math.min(current, urls.size() - 1));
            pager.setCurrentItem(page, false);
            pageNum.setText((page + 1) + "/" + urls.size());
            dialog.setContentView(root);
            dialog.setOnDismissListener(di -> {
                if (onDismiss != null) {
                    onDismiss.invoke();
                }
            });
            dialog.show();
        }

        private static TextView label(LinearLayout bar, String text) {
            Context context = bar.getContext();
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(Color.WHITE);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            bar.addView(view, new LinearLayout.LayoutParams(0, -2, 1));
            return view;
        }
    }
}

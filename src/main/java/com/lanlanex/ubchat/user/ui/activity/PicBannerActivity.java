/*
 * Shows a user's photo list in a ViewPager and keeps a like counter and a page number in step with
 * the current page. It also sends likes for photos that belong to other users. The photo list
 * arrives as a serializable extra and is shared by the adapter, showLike and the like observer. A
 * like reply, observed under this screen's own event id, updates the current photo in place and
 * redraws its counter. Tapping any photo closes the screen.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.UserPhotosBeanXX;
import com.lanlanex.ubchat.user.data.repository.UserRepository2;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's photos full screen, paged from the tapped one. Extras: "uid" and "nickname" of the owner,
 * "mUserInfodatas" the photos, "position" the tapped photo, one-based, as a string. On another
 * user's photo the like button (ll_zan) likes it (a photo without id is the avatar: the avatar is liked).
 */
public class PicBannerActivity extends AppCompatActivity {
    private final String likeEvent = IdGenerator.generateId();
    private final UserRepository2 repository = new UserRepository2();
    /**
     * Starts empty, so the adapter, showLike and the like button all see zero photos when the
     * extra is missing or is not a list.
     */
    private List<UserPhotosBeanXX> photos = new ArrayList<>();
    private ViewPager pager;
    private TextView likeView;
    private TextView numView;
    private String uid;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getStringExtra("uid");
        Object list = getIntent().getSerializableExtra("mUserInfodatas");
        // Only the outer type is checked. The elements are taken to be UserPhotosBeanXX, hence the
        // unchecked cast.
        if (list instanceof List) {
            photos = (List<UserPhotosBeanXX>) list;
        }
        setContentView(R.layout.activity_pic_banner);
        pager = findViewById(R.id.banner);
        likeView = findViewById(R.id.tv_zan);
        numView = findViewById(R.id.tv_pic_num);
        ((TextView) findViewById(R.id.tv_pic)).setText(getIntent().getStringExtra("nickname"));

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView itself, so an identity comparison is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(PicBannerActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> finish());
                String url = photos.get(position).getImg_url();
                // A photo without a URL still gets a page, just an empty one, so page indexes stay
                // aligned with the list.
                if (!TextUtils.isEmpty(url)) {
                    ImageLoaderManager.getInstance().loadImage(PicBannerActivity.this, url, iv);
                }
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // ViewPager keeps only the pages near the current one; removing the view here lets
                // instantiateItem build it again when the user pages back.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showLike(position);
            }
        });
        // Example with 5 photos: "3" gives index 2, "9" is clamped to 4, and "0" gives -1, which
        // is raised to 0. A missing extra makes parseInt throw NumberFormatException, leaving 0.
        // With an empty list the min yields -1 and the max then gives 0.
        int position = 0;
        try {
            position = Math.max(0, Math.min(photos.size() - 1, Integer.parseInt(getIntent().getStringExtra("position")) - 1));
        } catch (NumberFormatException ignored) {
            // no position: the first photo
        }
        pager.setCurrentItem(position, false);
        // Called directly because no page-change event is sent when the pager already sits on the
        // chosen page, as with index 0.
        showLike(position);

        // Computed once when the screen is created: while viewing one's own photos, the like
        // button stays inert for the whole life of the screen.
        boolean own = AppMemContext.getUserEntity() != null && TextUtils.equals(uid, AppMemContext.getUserEntity().getUid());
        findViewById(R.id.ll_zan).setOnClickListener(v -> {
            // Nothing is sent for one's own photos, for an empty list, or for a photo whose
            // is_like is already "1".
            if (own || photos.isEmpty() || TextUtils.equals("1", photos.get(pager.getCurrentItem()).getIs_like())) {
                return;
            }
            UserPhotosBeanXX photo = photos.get(pager.getCurrentItem());
            // A photo whose id is 0 or below is liked through the avatar call instead. Both calls
            // pass the owner's uid parsed as an int.
            if (photo.getId() > 0) {
                repository.likePhoto(photo.getId(), Integer.parseInt(uid), likeEvent);
            } else {
                repository.likeHeadimg(Integer.parseInt(uid), likeEvent);
            }
        });
        LiveBus.getInstance().getEvent(likeEvent).observe(this, response -> {
            // Anything other than a BaseResponse with code 200 shows the already-liked toast and
            // changes nothing.
            if (!(response instanceof BaseResponse) || ((BaseResponse) response).getCode() != 200) {
                ToastHelper.showText("你已经点过赞啦");
                return;
            }
            // Marks the current photo as liked and raises its count locally, so "12" becomes "13"
            // and an unparseable count becomes 1. The filled heart then shows without reloading
            // the list.
            UserPhotosBeanXX photo = photos.get(pager.getCurrentItem());
            photo.setIs_like("1");
            photo.setLike_num(String.valueOf(number(photo.getLike_num()) + 1));
            showLike(pager.getCurrentItem());
        });
    }

    private void showLike(int position) {
        // Guards the empty list, where position 0 has no photo to show.
        if (position < photos.size()) {
            UserPhotosBeanXX photo = photos.get(position);
            likeView.setText((TextUtils.equals("1", photo.getIs_like()) ? "♥ " : "♡ ") + number(photo.getLike_num()));
            numView.setText((position + 1) + "/" + photos.size());
        }
    }

    /**
     * A null or non-numeric count reads as 0.
     */
    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        repository.clearDisposables();
        super.onDestroy();
    }
}

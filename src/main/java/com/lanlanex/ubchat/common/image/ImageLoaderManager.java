/*
 * Entry point for image loading across the app. A lazily created singleton holds one ImageLoader,
 * a GlideImageLoader unless setLoader swaps it, and forwards each call to it. Most methods first
 * return early when the context is null or is an Activity that is finishing, so no load starts for
 * a screen that is going away. A few methods skip the finishing check or every check, as noted.
 * Many public names forward to a differently named loader method, so check the target before
 * changing either side. Convenience overloads fill in fixed radii or placeholders and reuse the
 * checked methods.
 */
package com.lanlanex.ubchat.common.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.FutureTarget;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;

/**
 * description 图片加载类
 */
public class ImageLoaderManager {

    /**
     * The loader is set before the instance is published, so getInstance never hands out a manager
     * without one.
     */
    private ImageLoaderManager() {
        setLoader(new GlideImageLoader());
    }

    /**
     * 单例模式
     */
    private static volatile ImageLoaderManager instance;

    /**
     * Double-checked locking. The volatile instance field lets threads that skip the lock see the
     * fully built manager, loader included.
     */
    public static ImageLoaderManager getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shared by every caller of the singleton, so replacing it through setLoader changes how all
     * later loads are made.
     */
    private ImageLoader loader;

    /**
     * 设置图片加载器
     *
     * @param imageLoader 加载器
     */
    public void setLoader(ImageLoader imageLoader) {
        this.loader = imageLoader;
    }

    /**
     * This is the pattern for the guarded methods below: skip on a null context or a finishing
     * Activity, otherwise delegate. A non-Activity context, such as the application context,
     * always passes the check.
     */
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        //校验上下文
        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        loader.loadImage(context, url, imageView);
    }

    public void loadGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        //校验上下文
        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        loader.loadGifImage(context, url, imageView);
    }

    /** A GIF from the app's resources; Glide plays it as it would a GIF address. */
    public void loadGifImage(@NonNull Context context, int resId, @NonNull ImageView imageView) {
        // Goes through loadResImage, so the same null and finishing checks apply.
        loadResImage(context, resId, imageView);
    }

    /**
     * 根据url和默认图和大小加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void loadImageWithSize(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int sizeValue) {

        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // sizeValue serves as both width and height. For example, 120 gives a 120 x 120 px
        // request, centre-cropped, with the default placeholder.
        loader.loadImageWithSizeOverride(context, url, imageView, sizeValue, sizeValue);
    }

    public void loadImageWithSizeValue(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int sizeValue) {

        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // Forwards to the loader's loadImageWithSize, which in GlideImageLoader is a plain
        // centre-cropped load.
        loader.loadImageWithSize(context, url, imageView, sizeValue);
    }


    /**
     * 根据url和默认图和大小加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void loadImageWithRadius(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int radius) {

        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // radius is passed on in px.
        loader.loadImageWithRadius(context, url, imageView, radius);
    }

    /**
     * sizeValue is a square px size. radius is in dp and is converted by the loader.
     */
    public void loadRoundedImageWithSize(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int sizeValue, float radius) {
        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        loader.loadRoundedImageWithSize(context, url, imageView, sizeValue, radius);
    }


    /**
     * 根据url和默认图加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void loadImageWithPlaceholder(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {

        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // Only a failure image is set; there is no loading placeholder.
        loader.loadImageWithPlaceholder(context, url, imageView);
    }

    /**
     * Glide cannot start a load for a fragment that is not attached, so a null activity is checked
     * before the finishing flag.
     */
    public void loadImageForFragment(@NonNull Fragment fragment, @NonNull String url, @NonNull ImageView imageView) {

        if (fragment == null) {
            return;
        }
        //判断是否结束了activity
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        loader.loadImageForFragment(fragment, url, imageView);
    }

    public void loadResImageWithRadius(@NonNull Context context, int resId, @NonNull ImageView imageView, int radius) {

        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // Resource version with the radius in px.
        loader.loadResRoundedCornersPx(context, resId, imageView, radius);
    }

    /**
     * 根据url和默认图加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void loadListImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {

        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // Circle-cropped, with the list placeholder.
        loader.loadListImage(context, url, imageView);
    }

    /**
     * 根据url和默认图加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void loadImageWithPlaceholderRes(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int resId) {

        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // The loader reads resId either as a placeholder or as a px size, depending on its top
        // byte.
        loader.loadImageWithPlaceholderRes(context, url, imageView, resId);
    }

    /**
     * 根据url和默认图和大小加载图片 不绑定生命周期
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void loadImageWithSizeNoLifecycle(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int sizeValue) {

        if (context == null) {
            return;
        }
        // Only the null check is done here, so a finishing Activity still gets the load. The image
        // is circle-cropped at sizeValue x sizeValue px with the head placeholder.
        loader.loadImageResized(context, url, imageView, sizeValue, sizeValue);
    }


    /**
     * The picture resized to width x height (callers pass a size twice, e.g. the rank heads).
     */
    public void loadImageWithSizeAndPlaceholder(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int width, int height) {

        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // Same loader call as loadResizedImage and loadImageWithSizeAndCrop: a circle crop at
        // width x height px.
        loader.loadImageResized(context, url, imageView, width, height);
    }


    public void loadResImage(@NonNull Context context, int resId, @NonNull ImageView img) {

        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        loader.loadResImage(context, resId, img);
    }


    public void loadResImageNoPlaceholder(@NonNull Context context, int resId, @NonNull ImageView img) {

        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // Delegates to loadResCircle, which circle-crops the resource and shows the circular
        // default drawable while it loads.
        loader.loadResCircle(context, resId, img);
    }


    public void loadDrawableImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {

        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // Decoded in RGB_565, fully disk-cached, and set on the view by hand.
        loader.loadDrawableImage(context, url, imageView);
    }


    /**
     * 使用Builder控制器来构建请求
     *
     * @param context
     * @param url
     * @return
     */
    public FutureTarget<Bitmap> buildBitmapRequest(@NonNull Context context, @NonNull String url) {
        // On a null context or a finishing Activity this returns null instead of a future, so
        // callers must check before calling get().
        if (context == null) {
            return null;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return null;
            }
        }
        return loader.buildBitmapRequest(context, url);
    }

    public void loadBitmapImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // No context checks: every call is forwarded, even for a finishing Activity.
        loader.loadBitmapImage(context, url, imageView);
    }

    public void loadCircleImage(Context context, String url, ImageView img) {
        // A drawable resource ID has a non-zero top byte, so the loader uses it as the placeholder
        // of a circle-cropped load rather than as a size.
        loadImageWithPlaceholderRes(context, url, img, R.drawable.load_circle_img_bg_f8f8f8);
    }


    /**
     * 正方形
     *
     * @param context
     * @param url
     * @param img
     * @param imageSize
     */
    public void loadSquareImage(@NonNull Context context, @NonNull String url, @NonNull ImageView img, int imageSize) {
        if (context == null) {
            return;
        }
        // Only the null check is done. loadHeadImage circle-crops to imageSize x imageSize px.
        loader.loadHeadImage(context, url, img, imageSize, imageSize);
    }


    /**
     * 根据url和大小加载图片
     *
     * @param context
     * @param url
     * @param img
     * @param sizeValue
     */
    public void loadResizedImage(@NonNull Context context, @NonNull String url, @NonNull ImageView img, int sizeValue) {

        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // One sizeValue is used for both sides.
        loader.loadImageResized(context, url, img, sizeValue, sizeValue);
    }


    public void loadImageWithSizeAndCrop(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int width, int height) {
        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        loader.loadImageResized(context, url, imageView, width, height);
    }


    public void loadResImageCropped(@NonNull Context context, int resId, @NonNull ImageView imageView, int radius) {
        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // radius is in dp.
        loader.loadResImageCropped(context, resId, imageView, radius);

    }


    public void preloadImage(@NonNull Context context, @NonNull String url) {

        if (context == null) {
            return;
        }
        //判断是否是activity
        if (context instanceof Activity) {
            //判断是否结束了activity
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // Warms Glide's caches and shows a toast with the outcome.
        loader.preloadImage(context, url);
    }

    public void loadRoundedImage(Context context, @NonNull String url, @NonNull ImageView imageView, float radius) {
        if (context == null) {
            return;
        }
        // Only the null check is done; radius is in dp.
        loader.loadRoundedImage(context, url, imageView, radius);
    }

    public void loadCornerImage(Context context, @NonNull String url,
                                @NonNull ImageView imageView, MyGlideRoundedCornersTransformation.CornerType cornerType, int radius) {
        if (context == null) {
            return;
        }
        // radius is in dp, and cornerType picks which corners are rounded.
        loader.loadCornerImage(context, url, imageView, cornerType, radius);
    }


    /**
     * 根据资源id和默认图加载圆角图片
     *
     * @param context
     * @param imageView
     */
    public void loadResRoundedCorners(@NonNull Context context, int resId, @NonNull ImageView imageView, float radius) {

        if (context == null) {
            return;
        }
        loader.loadResRoundedCorners(context, resId, imageView, radius);
    }

    /**
     * Rounded corners of 5dp.
     */
    public void loadResRoundedCorners(Context context, int resId, ImageView imageView) {
        // 5 dp becomes 15 px on a density-3 screen once the loader converts it.
        loadResRoundedCorners(context, resId, imageView, 5f);
    }

    /**
     * radius in px
     */
    public void loadRoundedImageWithRadius(Context context, String url, ImageView imageView, int radius) {
        // Same checks and px radius as loadImageWithRadius.
        loadImageWithRadius(context, url, imageView, radius);
    }

    public void loadAvatar(Context context, String url, ImageView imageView) {
        // Avatars are loaded exactly like loadCircleImage.
        loadCircleImage(context, url, imageView);
    }

    public void loadImageRes(Context context, int resId, ImageView imageView) {
        loadResImage(context, resId, imageView);
    }

    /**
     * Rounded corners (radius in dp) with a placeholder picture.
     */
    public void loadRoundedImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder, float radius) {
        // Converts dp to px with the screen density and truncates: for example, 6 dp at density
        // 2.75 gives 16.5, which becomes 16 px. That value becomes the corner radius, and the
        // placeholder also shows on failure. No null or finishing check is made, and context must
        // be non-null for the density lookup.
        loader.loadImageWithSizeAndPlaceholder(context, url, imageView, (int) (radius * context.getResources().getDisplayMetrics().density), placeholder);
    }
}

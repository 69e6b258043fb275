/*
 * Holds typed references to the views of the my_square_fragment_new layout. Both inflate overloads
 * inflate that layout and hand its root to bind. bind looks up each required child by ID and
 * passes them all to the private constructor, so each public field is non-null once an instance
 * exists. Callers can also call bind directly on a view tree they inflated themselves. The root is
 * kept privately and exposed through getRoot and getRootLayout. A missing child stops construction
 * with an exception that names that child's resource.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.common.widget.tablayout.SlidingScaleTabLayout;
import com.lanlanex.ubchat.user.R;

public final class MySquareFragmentNewBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the incoming view to this type, so a layout whose root is
     * another class fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView deployNewIcon;

    @NonNull
    public final ImageView unreadMessageIcon;

    @NonNull
    public final ConstraintLayout msgLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final SlidingScaleTabLayout tabLayout;

    @NonNull
    public final TextView unreadMessageCount;

    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind, after every reference has been checked for null.
     */
    private MySquareFragmentNewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView deployNewIcon,
            @NonNull ImageView unreadMessageIcon,
            @NonNull ConstraintLayout msgLayout,
            @NonNull RelativeLayout titleLayout, @NonNull SlidingScaleTabLayout tabLayout,
            @NonNull TextView unreadMessageCount, @NonNull View divider,
            @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.deployNewIcon = deployNewIcon;
        this.unreadMessageIcon = unreadMessageIcon;
        this.msgLayout = msgLayout;
        this.titleLayout = titleLayout;
        this.tabLayout = tabLayout;
        this.unreadMessageCount = unreadMessageCount;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    /**
     * Delegates to getRootLayout, so both accessors return the same object, one typed as View and
     * one as ConstraintLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static MySquareFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MySquareFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always false here and is done by hand below, so a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.my_square_fragment_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MySquareFragmentNewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        // id is reassigned before each lookup, so after a break it holds the ID that came back
        // null. For example, if rl_title is absent, the first three lookups succeed, the last four
        // never run, and the message names rl_title.
        missingId: {
            id = R.id.ivDeployNew;
            ImageView deployNewIcon = rootView.findViewById(id);
            if (deployNewIcon == null) {
                break missingId;
            }

            id = R.id.ivUnReadMessage;
            ImageView unreadMessageIcon = rootView.findViewById(id);
            if (unreadMessageIcon == null) {
                break missingId;
            }

            id = R.id.lnyMsg;
            ConstraintLayout msgLayout = rootView.findViewById(id);
            if (msgLayout == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tablayout2;
            SlidingScaleTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvUnReadMessageCount;
            TextView unreadMessageCount = rootView.findViewById(id);
            if (unreadMessageCount == null) {
                break missingId;
            }

            id = R.id.view_line;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view.
            return new MySquareFragmentNewBinding((ConstraintLayout) rootView, deployNewIcon,
                    unreadMessageIcon, msgLayout, titleLayout, tabLayout, unreadMessageCount,
                    divider, viewPager);
        }
        // getResourceName turns the integer ID into its full package:type/entry name, which makes
        // the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

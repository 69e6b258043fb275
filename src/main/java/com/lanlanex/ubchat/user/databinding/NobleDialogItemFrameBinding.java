/*
 * Binds the noble_dialog_item_frame layout to four typed children: a content image, a
 * CircleImageView head image, an SVGAImageView frame over it and a name TextView. The inflate
 * overloads inflate the tree and call bind. bind looks the children up in that order and builds an
 * instance only when all four are found. A missing child ends binding with a NullPointerException
 * naming that child's resource. Fields are final and set once in the private constructor.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NobleDialogItemFrameBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRootLayout and getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView contentImage;

    @NonNull
    public final CircleImageView headImage;

    @NonNull
    public final SVGAImageView headFrameSvga;

    @NonNull
    public final TextView nameText;

    /**
     * Private, so every instance is created by bind after its four lookups succeed.
     */
    private NobleDialogItemFrameBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView contentImage, @NonNull CircleImageView headImage,
            @NonNull SVGAImageView headFrameSvga, @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.contentImage = contentImage;
        this.headImage = headImage;
        this.headFrameSvga = headFrameSvga;
        this.nameText = nameText;
    }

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
     * Inflates detached, with no parent to supply layout params.
     */
    @NonNull
    public static NobleDialogItemFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NobleDialogItemFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout param generation. Attaching happens below with addView,
        // which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.noble_dialog_item_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NobleDialogItemFrameBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        // id always holds the most recent lookup. For example, with the content and head images
        // present but svga_head_image_frame absent, the break leaves id at svga_head_image_frame,
        // and tv_my_name is never searched.
        missingId: {
            id = R.id.iv_noble_item_dialog_content;
            ImageView contentImage = rootView.findViewById(id);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.noble_dialog_iv_head_image;
            // A view with this ID that is not a CircleImageView causes a ClassCastException at
            // this assignment rather than a missing-ID error.
            CircleImageView headImage = rootView.findViewById(id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.svga_head_image_frame;
            SVGAImageView headFrameSvga = rootView.findViewById(id);
            if (headFrameSvga == null) {
                break missingId;
            }

            id = R.id.tv_my_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            // The cast of rootView succeeds only if the layout's root element is a
            // ConstraintLayout.
            return new NobleDialogItemFrameBinding((ConstraintLayout) rootView, contentImage,
                    headImage, headFrameSvga, nameText);
        }
        // Resolves the stored ID to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

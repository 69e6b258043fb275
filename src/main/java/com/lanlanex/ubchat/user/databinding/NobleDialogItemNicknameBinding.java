/*
 * Binds the noble_dialog_item_nickname layout to a content image, a CircleImageView head image, an
 * SVGAImageView head frame and a name TextView. The lookups use the same four IDs, in the same
 * order, as NobleDialogItemFrameBinding. inflate creates the tree and delegates to bind. bind
 * resolves each child in turn and builds an instance only when all four exist. The first missing
 * child aborts with a NullPointerException naming its resource.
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

public final class NobleDialogItemNicknameBinding implements ViewBinding {
    /**
     * Root cast from the view passed to bind, and returned by both root accessors.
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
     * Private, so an instance is created only by bind after all four lookups succeed.
     */
    private NobleDialogItemNicknameBinding(@NonNull ConstraintLayout rootLayout,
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
     * Single-argument overload, with a null parent and no attaching.
     */
    @NonNull
    public static NobleDialogItemNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NobleDialogItemNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent serves only for layout params. The addView
        // below performs any attach and requires parent when attachToParent is true.
        View root = inflater.inflate(R.layout.noble_dialog_item_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NobleDialogItemNicknameBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        // Lookups stop at the first null. For example, if tv_my_name is the only absent view,
        // three lookups succeed and the message names tv_my_name.
        missingId: {
            id = R.id.iv_noble_item_dialog_content;
            ImageView contentImage = rootView.findViewById(id);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.noble_dialog_iv_head_image;
            CircleImageView headImage = rootView.findViewById(id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.svga_head_image_frame;
            // If this ID resolves to a view that is not an SVGAImageView, the inferred cast throws
            // a ClassCastException before the null check.
            SVGAImageView headFrameSvga = rootView.findViewById(id);
            if (headFrameSvga == null) {
                break missingId;
            }

            id = R.id.tv_my_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            // Requires the root element itself to be a ConstraintLayout, or the cast throws.
            return new NobleDialogItemNicknameBinding((ConstraintLayout) rootView, contentImage,
                    headImage, headFrameSvga, nameText);
        }
        // Converts the remaining id into a resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

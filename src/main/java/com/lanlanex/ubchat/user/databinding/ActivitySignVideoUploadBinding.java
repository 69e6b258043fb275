/*
 * Holds typed references to the upload button, back button, upload container and title text of the
 * sign-video-upload layout. An inflate overload creates the layout and passes its root to bind.
 * bind resolves the four children in order and throws on the first one that is missing, so every
 * field of a built instance is non-null. getRoot exposes the outer LinearLayout.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivitySignVideoUploadBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btUpload;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final LinearLayout llUpload;

    @NonNull
    public final TextView tvTitle;

    private ActivitySignVideoUploadBinding(@NonNull LinearLayout rootView,
                                           @NonNull Button btUpload,
                                           @NonNull ImageButton ibBack,
                                           @NonNull LinearLayout llUpload,
                                           @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btUpload = btUpload;
        this.ibBack = ibBack;
        this.llUpload = llUpload;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the result is a free-standing view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignVideoUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Adding the root is a separate step, so a
        // null parent combined with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_sign_video_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySignVideoUploadBinding bind(@NonNull View rootView) {
        // Tracks the ID being resolved, so the code after the labelled block can report which
        // lookup failed.
        int id;
        missingId:
        {
            // Lookups run in this order, and only the first missing view is reported even if
            // several are absent.
            id = R.id.bt_upload;
            Button btUpload = rootView.findViewById(id);
            if (btUpload == null) {
                break missingId;
            }

            id = R.id.ib_back;
            ImageButton ibBack = rootView.findViewById(id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.ll_upload;
            LinearLayout llUpload = rootView.findViewById(id);
            if (llUpload == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, otherwise ClassCastException is
            // thrown.
            return new ActivitySignVideoUploadBinding((LinearLayout) rootView, btUpload, ibBack, llUpload, tvTitle);
        }
        // Builds the error text from the resource name of the last ID tried, which is the one
        // whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

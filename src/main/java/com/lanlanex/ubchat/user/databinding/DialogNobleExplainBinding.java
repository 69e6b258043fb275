/*
 * Binds the dialog_noble_explain layout, whose root must be a LinearLayout, to four child views: a
 * content LinearLayout, two TextViews and a FrameLayout at the id webview. Both inflate overloads
 * lead to bind. bind checks the ids in order and throws, naming the first missing one.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * 贵族说明的dialog
 */
public final class DialogNobleExplainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A separate LinearLayout inside the root, not the root itself.
     */
    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView nameCountText;

    /**
     * Typed FrameLayout although its id is webview. Whatever view sits at that id must be a
     * FrameLayout or subclass, otherwise the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final FrameLayout webContainer;

    /**
     * Private, so instances come only from bind after all four lookups succeed.
     */
    private DialogNobleExplainBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentView, @NonNull TextView titleText,
            @NonNull TextView nameCountText, @NonNull FrameLayout webContainer) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.titleText = titleText;
        this.nameCountText = nameCountText;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNobleExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNobleExplainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root that bind expects.
        View root = inflater.inflate(R.layout.dialog_noble_explain, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNobleExplainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: if lny_content_view and noble_dialog_tv_title are found but
        // noble_tv_dialog_name_count is not, id stays at that value, and the webview lookup never
        // runs.
        missingId: {
            id = R.id.lny_content_view;
            LinearLayout contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.noble_dialog_tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.noble_tv_dialog_name_count;
            TextView nameCountText = rootView.findViewById(id);
            if (nameCountText == null) {
                break missingId;
            }

            id = R.id.webview;
            FrameLayout webContainer = rootView.findViewById(id);
            if (webContainer == null) {
                break missingId;
            }

            // The LinearLayout cast comes after all lookups, so a wrong root class fails only
            // here.
            return new DialogNobleExplainBinding((LinearLayout) rootView, contentView, titleText,
                    nameCountText, webContainer);
        }
        // The message gives the missing id's full resource name, not its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

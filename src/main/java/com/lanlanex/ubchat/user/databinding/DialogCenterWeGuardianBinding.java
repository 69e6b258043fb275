/*
 * Wraps an inflated dialog_center_we_guardian layout: a ConstraintLayout root with eight children
 * held in public final fields, among them two head images, the two LinearLayouts that hold them,
 * an echo layout and two LinearLayouts looked up through ll_btn_ ids. inflate creates the tree and
 * passes its root to bind, which resolves every child by id and throws on the first one absent
 * before calling the private constructor. As a result, no instance exists unless all eight views
 * were found under the same root.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * Explicit ViewBinding for dialog_center_we_guardian.xml.
 */
public final class DialogCenterWeGuardianBinding implements ViewBinding {

    /**
     * getRoot and getRootLayout both return this one reference, as View and as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Looked up through R.id.cl_bg but typed as RelativeLayout; bind's assignment throws
     * ClassCastException if the layout uses another class there.
     */
    @NonNull
    public final RelativeLayout backgroundLayout;

    @NonNull
    public final LinearLayout echoLayout;

    @NonNull
    public final ImageView headImage;

    @NonNull
    public final ImageView otherHeadImage;

    /**
     * eliminateButton and selectButton are LinearLayouts, not Button widgets, so any click
     * handling must be attached to these containers.
     */
    @NonNull
    public final LinearLayout eliminateButton;

    @NonNull
    public final LinearLayout selectButton;

    @NonNull
    public final LinearLayout headLayout;

    @NonNull
    public final LinearLayout otherHeadLayout;

    /**
     * Private and only called from bind, after each child has been checked for null; argument
     * order must stay in step with the call in bind.
     */
    private DialogCenterWeGuardianBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull RelativeLayout backgroundLayout,
                                          @NonNull LinearLayout echoLayout,
                                          @NonNull ImageView headImage,
                                          @NonNull ImageView otherHeadImage,
                                          @NonNull LinearLayout eliminateButton,
                                          @NonNull LinearLayout selectButton,
                                          @NonNull LinearLayout headLayout,
                                          @NonNull LinearLayout otherHeadLayout) {
        this.rootLayout = rootView;
        this.backgroundLayout = backgroundLayout;
        this.echoLayout = echoLayout;
        this.headImage = headImage;
        this.otherHeadImage = otherHeadImage;
        this.eliminateButton = eliminateButton;
        this.selectButton = selectButton;
        this.headLayout = headLayout;
        this.otherHeadLayout = otherHeadLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static DialogCenterWeGuardianBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and has no container layout
        // params until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCenterWeGuardianBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The parent supplies layout params to the inflater while attaching is left to addView, so
        // bind always receives the layout root and not the parent. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.dialog_center_we_guardian, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCenterWeGuardianBinding bind(@NonNull View rootView) {
        // Holds the id most recently looked up, so each error message names exactly the id that
        // was missing.
        int id;

        id = R.id.cl_bg;
        RelativeLayout backgroundLayout = rootView.findViewById(id);
        // The first null result throws with the resource name in package:id/entry form, and the
        // remaining ids are not checked.
        if (backgroundLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.echo;
        LinearLayout echoLayout = rootView.findViewById(id);
        if (echoLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_head;
        ImageView headImage = rootView.findViewById(id);
        if (headImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The _other ids pair with the plain ones: img_head_other and ll_head_other give the
        // second image and its container.
        id = R.id.img_head_other;
        ImageView otherHeadImage = rootView.findViewById(id);
        if (otherHeadImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_btn_eliminate;
        LinearLayout eliminateButton = rootView.findViewById(id);
        if (eliminateButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_btn_select;
        LinearLayout selectButton = rootView.findViewById(id);
        if (selectButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_head;
        LinearLayout headLayout = rootView.findViewById(id);
        if (headLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_head_other;
        LinearLayout otherHeadLayout = rootView.findViewById(id);
        if (otherHeadLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast makes a ConstraintLayout root a precondition of bind; another root type throws
        // ClassCastException after all lookups have passed.
        return new DialogCenterWeGuardianBinding((ConstraintLayout) rootView,
                backgroundLayout,
                echoLayout,
                headImage,
                otherHeadImage,
                eliminateButton,
                selectButton,
                headLayout,
                otherHeadLayout);
    }
}

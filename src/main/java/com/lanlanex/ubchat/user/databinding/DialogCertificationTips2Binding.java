/*
 * Holds typed references to the two button containers and two text views of the
 * dialog_certification_tips2 layout. Both inflate overloads create the tree and delegate to bind.
 * bind resolves each id under the root in field order and either returns a filled instance or
 * throws, naming the first id it could not find. The root itself must be a ConstraintLayout.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DialogCertificationTips2Binding implements ViewBinding {
    /**
     * The private root is exposed only via getRoot, which returns the same object on every call.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llBtnBack;

    @NonNull
    public final LinearLayout llBtnNext;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleC;

    /**
     * The constructor is private, so only bind, after its null checks, can create an instance.
     */
    private DialogCertificationTips2Binding(@NonNull ConstraintLayout rootView,
                                            @NonNull LinearLayout llBtnBack, @NonNull LinearLayout llBtnNext,
                                            @NonNull TextView tvTitle, @NonNull TextView tvTitleC) {
        this.rootView = rootView;
        this.llBtnBack = llBtnBack;
        this.llBtnNext = llBtnNext;
        this.tvTitle = tvTitle;
        this.tvTitleC = tvTitleC;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCertificationTips2Binding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent and no attachment, so the root's own layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCertificationTips2Binding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added manually. This keeps parent's layout
        // params even when attachToParent is false. A true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.dialog_certification_tips2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCertificationTips2Binding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId:
        {
            // The order of steps matters only for which id the exception reports. If both tv_title
            // and tv_title_c are missing, tv_title is reported, because the first break wins.
            id = R.id.ll_btn_back;
            LinearLayout llBtnBack = rootView.findViewById(id);
            if (llBtnBack == null) {
                break missingId;
            }

            id = R.id.ll_btn_next;
            LinearLayout llBtnNext = rootView.findViewById(id);
            if (llBtnNext == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_c;
            TextView tvTitleC = rootView.findViewById(id);
            if (tvTitleC == null) {
                break missingId;
            }

            // All four children were found, so the only remaining failure is the cast of a root
            // that is not a ConstraintLayout.
            return new DialogCertificationTips2Binding((ConstraintLayout) rootView, llBtnBack,
                    llBtnNext, tvTitle, tvTitleC);
        }
        // id still holds the lookup that failed, and getResourceName converts it to a readable
        // name for the NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

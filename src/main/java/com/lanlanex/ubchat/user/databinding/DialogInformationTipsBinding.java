/*
 * Inflates the dialog_information_tips layout, or wraps a view already inflated from it, and
 * exposes the root plus three child views as typed fields. Both inflate overloads end in bind,
 * which resolves every child before the private constructor runs, so no instance is ever built
 * with a missing view.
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

public final class DialogInformationTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleC;

  private DialogInformationTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBtn, @NonNull TextView tvTitle, @NonNull TextView tvTitleC) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.tvTitle = tvTitle;
    this.tvTitleC = tvTitleC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInformationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInformationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives this layout's own root rather
    // than the parent; attaching is done separately just below.
    View root = inflater.inflate(R.layout.dialog_information_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInformationTipsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, which skips the return and reaches the throw
    // with id still holding the view that was not found.
    missingId: {
      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout; a view of another
      // class passed to bind fails here with ClassCastException.
      return new DialogInformationTipsBinding((ConstraintLayout) rootView, llBtn, tvTitle,
          tvTitleC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

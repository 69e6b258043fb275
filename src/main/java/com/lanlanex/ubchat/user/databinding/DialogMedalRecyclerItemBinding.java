/*
 * Binds the dialog_medal_recycler_item layout to a holder with its root, an inner
 * ConstraintLayout, two ImageViews and a plain View. bind looks them up in the order cl_content,
 * iv_content, iv_select, view_bg and fails on the first absent id. Otherwise the private
 * constructor stores them.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DialogMedalRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Declared as a plain View, so any widget type with id view_bg satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  private DialogMedalRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivContent,
      @NonNull ImageView ivSelect, @NonNull View viewBg) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivContent = ivContent;
    this.ivSelect = ivSelect;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while not attaching gives the root layout params from that parent; the
    // view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_medal_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalRecyclerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the cast requires the item layout's
      // top view to be a ConstraintLayout.
      return new DialogMedalRecyclerItemBinding((ConstraintLayout) rootView, clContent, ivContent,
          ivSelect, viewBg);
    }
    // id still holds the value from the lookup that broke out, for example R.id.iv_select when
    // only that view is absent, and its entry name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

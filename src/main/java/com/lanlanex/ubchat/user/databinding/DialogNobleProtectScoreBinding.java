/*
 * Holds typed references to the views of the dialog_noble_protect_score layout, so callers can
 * reach them without looking each one up again. An instance comes from one of the inflate
 * overloads, which inflate the layout and delegate to bind, or from calling bind directly on a
 * root that is already inflated. bind checks that all six required children exist before building
 * the holder. The constructor is private, so every instance has passed that check and all its
 * fields are non-null. getRoot returns the root ConstraintLayout to be placed into a dialog or
 * parent.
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

import com.lanlanex.ubchat.user.R;

public final class DialogNobleProtectScoreBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reached only through getRoot, which returns it
   * with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNobleDialogColLine;

  @NonNull
  public final ImageView ivNobleDialogRowLine;

  @NonNull
  public final TextView tvMyNobleScore;

  @NonNull
  public final TextView tvNeedNobleScore;

  @NonNull
  public final TextView tvNobleDialogCancel;

  @NonNull
  public final TextView tvNobleDialogSure;

  private DialogNobleProtectScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNobleDialogColLine, @NonNull ImageView ivNobleDialogRowLine,
      @NonNull TextView tvMyNobleScore, @NonNull TextView tvNeedNobleScore,
      @NonNull TextView tvNobleDialogCancel, @NonNull TextView tvNobleDialogSure) {
    this.rootView = rootView;
    this.ivNobleDialogColLine = ivNobleDialogColLine;
    this.ivNobleDialogRowLine = ivNobleDialogRowLine;
    this.tvMyNobleScore = tvMyNobleScore;
    this.tvNeedNobleScore = tvNeedNobleScore;
    this.tvNobleDialogCancel = tvNobleDialogCancel;
    this.tvNobleDialogSure = tvNobleDialogSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNobleProtectScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNobleProtectScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so a
    // non-null parent still supplies layout params. When attachToParent is true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_noble_protect_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNobleProtectScoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching. When a lookup returns null and control leaves the
    // block, id therefore still names the view that was missing.
    missingId: {
      id = R.id.iv_noble_dialog_col_line;
      ImageView ivNobleDialogColLine = rootView.findViewById(id);
      if (ivNobleDialogColLine == null) {
        break missingId;
      }

      id = R.id.iv_noble_dialog_row_line;
      ImageView ivNobleDialogRowLine = rootView.findViewById(id);
      if (ivNobleDialogRowLine == null) {
        break missingId;
      }

      id = R.id.tv_my_noble_score;
      TextView tvMyNobleScore = rootView.findViewById(id);
      if (tvMyNobleScore == null) {
        break missingId;
      }

      id = R.id.tv_need_noble_score;
      TextView tvNeedNobleScore = rootView.findViewById(id);
      if (tvNeedNobleScore == null) {
        break missingId;
      }

      id = R.id.tv_noble_dialog_cancel;
      TextView tvNobleDialogCancel = rootView.findViewById(id);
      if (tvNobleDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_noble_dialog_sure;
      TextView tvNobleDialogSure = rootView.findViewById(id);
      if (tvNobleDialogSure == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view message.
      return new DialogNobleProtectScoreBinding((ConstraintLayout) rootView, ivNobleDialogColLine,
          ivNobleDialogRowLine, tvMyNobleScore, tvNeedNobleScore, tvNobleDialogCancel,
          tvNobleDialogSure);
    }
    // Example: if tv_need_noble_score is absent, the first three lookups succeed and the fourth
    // breaks out. The message then ends with that id's full resource name, in the form
    // package:id/tv_need_noble_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

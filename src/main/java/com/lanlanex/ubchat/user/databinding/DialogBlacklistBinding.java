/*
 * Binds the dialog_blacklist layout, exposing its LinearLayoutCompat root and two TextViews. Both
 * inflate methods end in bind, which finds the two children by id and throws, naming the id, if
 * either is missing.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class DialogBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvBlacklist;

  @NonNull
  public final TextView tvDialogCancel;

  private DialogBlacklistBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvBlacklist, @NonNull TextView tvDialogCancel) {
    this.rootView = rootView;
    this.tvBlacklist = tvBlacklist;
    this.tvDialogCancel = tvDialogCancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added to parent only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlacklistBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so the error can name the missing one.
    int id;
    // tv_blacklist is checked before tv_dialog_cancel, so if both are absent the error names
    // tv_blacklist.
    missingId: {
      id = R.id.tv_blacklist;
      TextView tvBlacklist = (TextView) rootView.findViewById(id);
      if (tvBlacklist == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = (TextView) rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      // The root cast happens only after both children are found; a root of another type fails
      // with ClassCastException here.
      return new DialogBlacklistBinding((LinearLayoutCompat) rootView, tvBlacklist, tvDialogCancel);
    }
    // The numeric id is turned into its resource name so the message reads like
    // package:id/tv_dialog_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

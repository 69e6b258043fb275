/*
 * Binds the dialog_dynamic_deatil_new layout, whose root must be a LinearLayoutCompat, to four
 * TextView fields. Callers either inflate the layout through the inflate overloads, which end in
 * bind, or call bind on a root they inflated themselves. bind checks tv_dialog_cancel,
 * tv_dialog_delete, tv_dialog_reply and tv_dialog_report in that order and throws a
 * NullPointerException naming the first one missing.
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

public final class DialogDynamicDeatilNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogDelete;

  @NonNull
  public final TextView tvDialogReply;

  @NonNull
  public final TextView tvDialogReport;

  /**
   * Only bind calls this, after each view has been found, so no field of a constructed binding is
   * null.
   */
  private DialogDynamicDeatilNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogDelete,
      @NonNull TextView tvDialogReply, @NonNull TextView tvDialogReport) {
    this.rootView = rootView;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogDelete = tvDialogDelete;
    this.tvDialogReply = tvDialogReply;
    this.tvDialogReport = tvDialogReport;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicDeatilNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicDeatilNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root. Attaching, if asked,
    // happens below with addView.
    View root = inflater.inflate(R.layout.dialog_dynamic_deatil_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicDeatilNewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after it can read the id that caused the break.
    int id;
    missingId: {
      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = (TextView) rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_delete;
      TextView tvDialogDelete = (TextView) rootView.findViewById(id);
      if (tvDialogDelete == null) {
        break missingId;
      }

      id = R.id.tv_dialog_reply;
      TextView tvDialogReply = (TextView) rootView.findViewById(id);
      if (tvDialogReply == null) {
        break missingId;
      }

      id = R.id.tv_dialog_report;
      TextView tvDialogReport = (TextView) rootView.findViewById(id);
      if (tvDialogReport == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a
      // LinearLayoutCompat.
      return new DialogDynamicDeatilNewBinding((LinearLayoutCompat) rootView, tvDialogCancel,
          tvDialogDelete, tvDialogReply, tvDialogReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

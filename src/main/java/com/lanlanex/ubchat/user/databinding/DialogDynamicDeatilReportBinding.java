/*
 * Binds the dialog_dynamic_deatil_report layout to three TextView fields under a
 * LinearLayoutCompat root. The inflate overloads inflate the layout and pass the root to bind.
 * bind resolves tv_dialog_cancel, tv_dialog_focus_on and tv_dialog_report in order and throws a
 * NullPointerException with the resource name of the first id not found. Otherwise it builds the
 * binding through the private constructor.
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

public final class DialogDynamicDeatilReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogFocusOn;

  @NonNull
  public final TextView tvDialogReport;

  private DialogDynamicDeatilReportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogFocusOn,
      @NonNull TextView tvDialogReport) {
    this.rootView = rootView;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogFocusOn = tvDialogFocusOn;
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
  public static DialogDynamicDeatilReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicDeatilReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned and passed to bind.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_dynamic_deatil_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicDeatilReportBinding bind(@NonNull View rootView) {
    // Set before each lookup so it identifies the failing view after a break. If only
    // tv_dialog_focus_on is absent, the message names tv_dialog_focus_on.
    int id;
    missingId: {
      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = (TextView) rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_focus_on;
      TextView tvDialogFocusOn = (TextView) rootView.findViewById(id);
      if (tvDialogFocusOn == null) {
        break missingId;
      }

      id = R.id.tv_dialog_report;
      TextView tvDialogReport = (TextView) rootView.findViewById(id);
      if (tvDialogReport == null) {
        break missingId;
      }

      return new DialogDynamicDeatilReportBinding((LinearLayoutCompat) rootView, tvDialogCancel,
          tvDialogFocusOn, tvDialogReport);
    }
    // getResourceName turns the int id into a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the dialog_privacy_statement layout to code: inflate() builds the view tree and passes
 * it to bind(), which finds five TextViews by ID and keeps them, with the LinearLayout root, in
 * final fields. Callers reach the views through the public fields and display the tree via
 * getRoot().
 */
package com.lanlanex.ubchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.R;

public final class DialogPrivacyStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeny;

  @NonNull
  public final TextView tvPrivacyResume;

  @NonNull
  public final TextView tvPrivacyTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvYs;

  private DialogPrivacyStatementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeny, @NonNull TextView tvPrivacyResume,
      @NonNull TextView tvPrivacyTitle, @NonNull TextView tvSure, @NonNull TextView tvYs) {
    this.rootView = rootView;
    this.tvDeny = tvDeny;
    this.tvPrivacyResume = tvPrivacyResume;
    this.tvPrivacyTitle = tvPrivacyTitle;
    this.tvSure = tvSure;
    this.tvYs = tvYs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below; a null parent with
    // attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_privacy_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyStatementBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first view not found, and
    // the views after it are never looked up.
    missingId: {
      id = R.id.tv_deny;
      TextView tvDeny = rootView.findViewById(id);
      if (tvDeny == null) {
        break missingId;
      }

      id = R.id.tv_privacy_resume;
      TextView tvPrivacyResume = rootView.findViewById(id);
      if (tvPrivacyResume == null) {
        break missingId;
      }

      id = R.id.tv_privacy_title;
      TextView tvPrivacyTitle = rootView.findViewById(id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_ys;
      TextView tvYs = rootView.findViewById(id);
      if (tvYs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view passed in is not a LinearLayout.
      return new DialogPrivacyStatementBinding((LinearLayout) rootView, tvDeny, tvPrivacyResume,
          tvPrivacyTitle, tvSure, tvYs);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so a missing
    // tv_deny yields a message ending in id/tv_deny.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

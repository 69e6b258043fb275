/*
 * Binds the dialog_privacy_statement_in layout: inflate() creates the view tree from it, and
 * bind() resolves the same five TextView IDs as the privacy statement binding, storing them and
 * the LinearLayout root in final fields. Because both layouts use these IDs, the two classes
 * expose the same field names, but they share no type beyond ViewBinding.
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

public final class DialogPrivacyStatementInBinding implements ViewBinding {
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

  private DialogPrivacyStatementInBinding(@NonNull LinearLayout rootView,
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
  public static DialogPrivacyStatementInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyStatementInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view;
    // the addView call below does the attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_privacy_statement_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyStatementInBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump to one shared error path; id holds the ID last
    // looked up, which is the missing one.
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

      // Reached only when all five lookups succeed; the root must be a LinearLayout or the cast
      // fails.
      return new DialogPrivacyStatementInBinding((LinearLayout) rootView, tvDeny, tvPrivacyResume,
          tvPrivacyTitle, tvSure, tvYs);
    }
    // Converts the numeric ID to its resource name so the exception names the missing view, for
    // example tv_privacy_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

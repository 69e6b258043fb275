/*
 * Binds the activity_feedback layout, a LinearLayout holding a title view, two EditTexts and a
 * submit text, and exposes them as typed fields. inflate builds the tree and bind resolves the
 * four ids in turn, throwing on the first one absent, so every returned binding is complete.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * titleLayout is held as a plain View, so code that reaches into its children needs its own
   * lookups or casts.
   */
  @NonNull
  public final View titleLayout;

  @NonNull
  public final EditText contactEdit;

  @NonNull
  public final EditText reportEdit;

  @NonNull
  public final TextView submitText;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull View titleLayout,
      @NonNull EditText contactEdit, @NonNull EditText reportEdit, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.contactEdit = contactEdit;
    this.reportEdit = reportEdit;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives this layout's root, not the parent. When
    // attaching is requested it follows via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.about_title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.et_contactway;
      EditText contactEdit = rootView.findViewById(id);
      if (contactEdit == null) {
        break missingId;
      }

      // If a view has this id but is not an EditText, the typed assignment throws
      // ClassCastException instead of the missing-view error.
      id = R.id.et_report_content;
      EditText reportEdit = rootView.findViewById(id);
      if (reportEdit == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      // This cast runs only after all four lookups pass and requires the top element to be a
      // LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, titleLayout, contactEdit,
          reportEdit, submitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

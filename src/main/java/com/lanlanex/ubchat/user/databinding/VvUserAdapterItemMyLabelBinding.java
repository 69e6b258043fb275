/*
 * Inflates or binds the vv_user_adapter_item_my_label layout, whose root is a ConstraintLayout,
 * and holds an icon ImageView, a LabelsView and a title TextView. inflate delegates to bind, which
 * finds the three views in order and throws, naming the first id it cannot find.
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

import com.donkingliang.labels.LabelsView;
import com.lanlanex.ubchat.user.R;

public final class VvUserAdapterItemMyLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final TextView labelTitleText;

  private VvUserAdapterItemMyLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView labelIcon, @NonNull LabelsView labelsView,
      @NonNull TextView labelTitleText) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.labelsView = labelsView;
    this.labelTitleText = labelTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VvUserAdapterItemMyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VvUserAdapterItemMyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; attaching is done below only
    // when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.vv_user_adapter_item_my_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VvUserAdapterItemMyLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The ImageView is found under iv_label_title and kept as labelIcon, while tv_label_title
      // holds the TextView. The two ids differ only in their prefix.
      id = R.id.iv_label_title;
      ImageView labelIcon = rootView.findViewById(id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.labels;
      // The view under labels must be a LabelsView. Another class throws ClassCastException at
      // this assignment.
      LabelsView labelsView = rootView.findViewById(id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView labelTitleText = rootView.findViewById(id);
      if (labelTitleText == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this cast requires the root element to be a
      // ConstraintLayout.
      return new VvUserAdapterItemMyLabelBinding((ConstraintLayout) rootView, labelIcon, labelsView,
          labelTitleText);
    }
    // id holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

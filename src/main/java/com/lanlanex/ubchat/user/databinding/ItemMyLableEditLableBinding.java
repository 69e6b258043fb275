/*
 * Binds the item_my_lable_edit_lable layout, a RelativeLayout root holding one LabelsView from the
 * donkingliang labels library. inflate builds the tree and bind checks the single id labels; if it
 * is absent, bind throws a NullPointerException naming that id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;
import com.lanlanex.ubchat.user.R;

public final class ItemMyLableEditLableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found at R.id.labels. bind fails if that id is missing or is not a LabelsView.
   */
  @NonNull
  public final LabelsView labelsView;

  private ItemMyLableEditLableBinding(@NonNull RelativeLayout rootView,
      @NonNull LabelsView labelsView) {
    this.rootView = rootView;
    this.labelsView = labelsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyLableEditLableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyLableEditLableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, supplies only the layout params. It is attached below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_lable_edit_lable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyLableEditLableBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.labels;
      LabelsView labelsView = rootView.findViewById(id);
      if (labelsView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the labels lookup succeeds.
      return new ItemMyLableEditLableBinding((RelativeLayout) rootView, labelsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

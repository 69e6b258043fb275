/*
 * Gives typed access to the views of the fragment_topic_item_view layout: a ConstraintLayout root
 * holding four ImageViews, two LinearLayouts and two TextViews. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated root to bind. Both paths end
 * in bind, which finds each child by ID under the root and builds a holder whose final fields
 * never change. After that no further lookups are made, so callers read the views straight from
 * the fields.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class FragmentTopicItemViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to ConstraintLayout only after
   * all eight lookups succeed, so a layout with another root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icOne;

  @NonNull
  public final ImageView icThree;

  @NonNull
  public final ImageView icTwo;

  @NonNull
  public final ImageView ivTopicTitleRightIcon;

  @NonNull
  public final LinearLayout lnyTitle;

  @NonNull
  public final LinearLayout lyImageView;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final TextView tvTopicTitleUserNum;

  private FragmentTopicItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icOne,
      @NonNull ImageView icThree, @NonNull ImageView icTwo,
      @NonNull ImageView ivTopicTitleRightIcon, @NonNull LinearLayout lnyTitle,
      @NonNull LinearLayout lyImageView, @NonNull TextView tvTopicTitle,
      @NonNull TextView tvTopicTitleUserNum) {
    this.rootView = rootView;
    this.icOne = icOne;
    this.icThree = icThree;
    this.icTwo = icTwo;
    this.ivTopicTitleRightIcon = ivTopicTitleRightIcon;
    this.lnyTitle = lnyTitle;
    this.lyImageView = lyImageView;
    this.tvTopicTitle = tvTopicTitle;
    this.tvTopicTitleUserNum = tvTopicTitleUserNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply to the root, while false makes the call
    // return the layout's own root rather than parent. Attaching is done separately by addView, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_topic_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicItemViewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the ID of the missing view.
    int id;
    // Lookups run in field order and stop at the first absent view. For example, if icOne exists
    // but icThree does not, the break leaves id = R.id.icThree, and only that name is reported
    // even if later views are absent too.
    missingId: {
      id = R.id.icOne;
      ImageView icOne = (ImageView) rootView.findViewById(id);
      if (icOne == null) {
        break missingId;
      }

      id = R.id.icThree;
      ImageView icThree = (ImageView) rootView.findViewById(id);
      if (icThree == null) {
        break missingId;
      }

      id = R.id.icTwo;
      ImageView icTwo = (ImageView) rootView.findViewById(id);
      if (icTwo == null) {
        break missingId;
      }

      id = R.id.ivTopicTitleRightIcon;
      ImageView ivTopicTitleRightIcon = (ImageView) rootView.findViewById(id);
      if (ivTopicTitleRightIcon == null) {
        break missingId;
      }

      id = R.id.lny_title;
      LinearLayout lnyTitle = (LinearLayout) rootView.findViewById(id);
      if (lnyTitle == null) {
        break missingId;
      }

      id = R.id.lyImageView;
      LinearLayout lyImageView = (LinearLayout) rootView.findViewById(id);
      if (lyImageView == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = (TextView) rootView.findViewById(id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.tvTopicTitleUserNum;
      TextView tvTopicTitleUserNum = (TextView) rootView.findViewById(id);
      if (tvTopicTitleUserNum == null) {
        break missingId;
      }

      return new FragmentTopicItemViewBinding((ConstraintLayout) rootView, icOne, icThree, icTwo,
          ivTopicTitleRightIcon, lnyTitle, lyImageView, tvTopicTitle, tvTopicTitleUserNum);
    }
    // This is reached only through a break, so id always holds the first missing view's ID.
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

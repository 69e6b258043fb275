/*
 * Holds typed references to an activity-list item layout, rooted in a CardView, and its two image
 * views. Both inflate overloads end in bind, which finds both images by id and throws, naming the
 * first one it cannot find.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * @desc 活动列表Item
 */
public final class FragmentActivityRecycleItemBinding implements ViewBinding {
  private final CardView root;

  public final ImageView contentImage;

  public final ImageView statusImage;

  private FragmentActivityRecycleItemBinding(CardView root,
      ImageView contentImage, ImageView statusImage) {
    this.root = root;
    this.contentImage = contentImage;
    this.statusImage = statusImage;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public CardView getRootLayout() {
    return root;
  }

  public static FragmentActivityRecycleItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentActivityRecycleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_activity_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentActivityRecycleItemBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so if iv_content is missing, the exception names iv_content
    // and iv_status is never looked up.
    missingId: {
      id = R.id.iv_content;
      ImageView contentImage = (ImageView) rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView statusImage = (ImageView) rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException.
      return new FragmentActivityRecycleItemBinding((CardView) rootView, contentImage, statusImage);
    }
    // getResourceName turns the int id back into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

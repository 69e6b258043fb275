/*
 * Connects code to the fragment_friends_friend layout: a ConstraintLayout root with a
 * RecyclerView, an image and text under the nodata ids, and a LetterIndexView. Every instance is
 * created through bind, reached directly or via either inflate overload. bind looks up the four
 * ids once, stores the results in final fields, and on any missing view throws a
 * NullPointerException naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.dynamic.utils.LetterIndexView;

public final class FragmentFriendsFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nodataImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView nodataText;

  /**
   * Bound to vLetterIndex. The element must be the LetterIndexView imported from ui.dynamic.utils,
   * or a subclass, for the assignment cast to succeed.
   */
  @NonNull
  public final LetterIndexView letterIndexView;

  private FragmentFriendsFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nodataImage, @NonNull RecyclerView recyclerView,
      @NonNull TextView nodataText, @NonNull LetterIndexView letterIndexView) {
    this.rootView = rootView;
    this.nodataImage = nodataImage;
    this.recyclerView = recyclerView;
    this.nodataText = nodataText;
    this.letterIndexView = letterIndexView;
  }

  /**
   * Unlike the fans and focus bindings, this root is a ConstraintLayout, so code that handles
   * several of these bindings must expect different root types.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendsFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendsFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_friends_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With four lookups, this order fixes which id the error names when more than one is
      // missing.
      id = R.id.img_nodata;
      ImageView nodataImage = rootView.findViewById(id);
      if (nodataImage == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView nodataText = rootView.findViewById(id);
      if (nodataText == null) {
        break missingId;
      }

      id = R.id.vLetterIndex;
      LetterIndexView letterIndexView = rootView.findViewById(id);
      if (letterIndexView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all four ids
      // were found.
      return new FragmentFriendsFriendBinding((ConstraintLayout) rootView, nodataImage, recyclerView,
          nodataText, letterIndexView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the item_mutual_follow layout, so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up seven child views by id in a fixed order and stops at the first one that is absent. All
 * view fields are final and set once in the private constructor, so a change to the layout needs
 * matching edits to bind, the constructor and the fields.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemMutualFollowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a layout whose top
   * element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView sexIcon;

  /**
   * Bound to R.id.selectImage even though the view is a CheckBox. The field name and the id name
   * differ.
   */
  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final LinearLayout sexContainer;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView userSignText;

  private ItemMutualFollowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerImage,
      @NonNull ImageView sexIcon, @NonNull CheckBox selectCheckBox,
      @NonNull LinearLayout sexContainer, @NonNull TextView ageText,
      @NonNull TextView userNameText, @NonNull TextView userSignText) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.sexIcon = sexIcon;
    this.selectCheckBox = selectCheckBox;
    this.sexContainer = sexContainer;
    this.ageText = ageText;
    this.userNameText = userNameText;
    this.userSignText = userSignText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMutualFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMutualFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the layout params. The
    // view is then attached by hand below, so the value passed to bind is always the layout's own
    // root, not the parent.
    View root = inflater.inflate(R.layout.item_mutual_follow, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMutualFollowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The lookups run in this order, so if several views are missing, only the first one in this
      // sequence is reported.
      id = R.id.headerImg;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView sexIcon = rootView.findViewById(id);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.selectImage;
      CheckBox selectCheckBox = rootView.findViewById(id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.sexContainer;
      LinearLayout sexContainer = rootView.findViewById(id);
      if (sexContainer == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView ageText = rootView.findViewById(id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.userSign;
      TextView userSignText = rootView.findViewById(id);
      if (userSignText == null) {
        break missingId;
      }

      return new ItemMutualFollowBinding((ConstraintLayout) rootView, headerImage, sexIcon,
          selectCheckBox, sexContainer, ageText, userNameText, userSignText);
    }
    // getResourceName turns the int id into its full package:type/name form. If the iv_sex lookup
    // failed, for example, the message ends with id/iv_sex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

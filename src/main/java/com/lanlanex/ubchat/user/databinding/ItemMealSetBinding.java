/*
 * Binds item_meal_set: three text views, a close image, a RelativeLayout and its text, all under a
 * ConstraintLayout root that is also exposed as container. bind looks up the six children by ID in
 * a fixed order and throws naming the first absent one; otherwise it builds the holder. Both
 * inflate overloads end in bind.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemMealSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemMealText1;

  @NonNull
  public final TextView itemMealText2;

  @NonNull
  public final TextView itemMealText3;

  /**
   * The same object as the root; it is not found by ID.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView newUserClose;

  @NonNull
  public final RelativeLayout newUserTag;

  @NonNull
  public final TextView newUserTagText;

  private ItemMealSetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemMealText1,
      @NonNull TextView itemMealText2, @NonNull TextView itemMealText3,
      @NonNull ConstraintLayout container, @NonNull ImageView newUserClose,
      @NonNull RelativeLayout newUserTag, @NonNull TextView newUserTagText) {
    this.rootView = rootView;
    this.itemMealText1 = itemMealText1;
    this.itemMealText2 = itemMealText2;
    this.itemMealText3 = itemMealText3;
    this.container = container;
    this.newUserClose = newUserClose;
    this.newUserTag = newUserTag;
    this.newUserTagText = newUserTagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMealSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMealSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. addView attaches afterwards when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_meal_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMealSetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The six lookups run in order and stop at the first failure. For example, if
      // item_meal_text2 and new_user_close were both absent, the message would name
      // item_meal_text2.
      id = R.id.item_meal_text1;
      TextView itemMealText1 = rootView.findViewById(id);
      if (itemMealText1 == null) {
        break missingId;
      }

      id = R.id.item_meal_text2;
      TextView itemMealText2 = rootView.findViewById(id);
      if (itemMealText2 == null) {
        break missingId;
      }

      id = R.id.item_meal_text3;
      TextView itemMealText3 = rootView.findViewById(id);
      if (itemMealText3 == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before the last three IDs are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.new_user_close;
      ImageView newUserClose = rootView.findViewById(id);
      if (newUserClose == null) {
        break missingId;
      }

      id = R.id.new_user_tag;
      // new_user_tag must be a RelativeLayout or a subclass for this typed lookup to succeed.
      RelativeLayout newUserTag = rootView.findViewById(id);
      if (newUserTag == null) {
        break missingId;
      }

      id = R.id.new_user_tag_text;
      TextView newUserTagText = rootView.findViewById(id);
      if (newUserTagText == null) {
        break missingId;
      }

      return new ItemMealSetBinding((ConstraintLayout) rootView, itemMealText1, itemMealText2,
          itemMealText3, container, newUserClose, newUserTag, newUserTagText);
    }
    // id still holds the ID whose lookup returned null, because the break happened right after
    // setting it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

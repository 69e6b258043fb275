/*
 * Binds the item_my_lable_head_lable layout, whose RelativeLayout root carries a delete icon and a
 * text view. inflate builds the tree and calls bind, which looks up the two ids and throws a
 * NullPointerException naming the first one missing. The container field is not looked up at all:
 * it is the root itself.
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
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemMyLableHeadLableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * Same object as rootView and getRoot(). bind assigns the root directly instead of finding it by
   * id, so no id check covers it.
   */
  @NonNull
  public final RelativeLayout labelContainer;

  @NonNull
  public final TextView labelText;

  private ItemMyLableHeadLableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull RelativeLayout labelContainer,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.labelContainer = labelContainer;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyLableHeadLableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyLableHeadLableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_my_lable_head_lable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyLableHeadLableBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_item_label_delete;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      // This cast runs before the tv_item_label lookup, so a root of another type throws a
      // ClassCastException even if the text view is missing. id is not changed here, so nothing is
      // reported under this field's name.
      RelativeLayout labelContainer = (RelativeLayout) rootView;

      id = R.id.tv_item_label;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      return new ItemMyLableHeadLableBinding((RelativeLayout) rootView, deleteIcon,
          labelContainer, labelText);
    }
    // id holds whichever of the two lookups failed, and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

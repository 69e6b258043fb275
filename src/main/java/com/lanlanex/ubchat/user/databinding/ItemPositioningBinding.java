/*
 * Binds the item_positioning layout, a LinearLayout root with a nested LinearLayout and two
 * TextViews. inflate builds the tree and calls bind. bind finds ll_positioning, positioning_addres
 * and positioning_name in that order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemPositioningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id at R.id.ll_positioning, so it is whatever LinearLayout carries that id under the
   * root, reachable separately from getRoot().
   */
  @NonNull
  public final LinearLayout positioningLayout;

  /**
   * Bound to R.id.positioning_addres, spelled as the resource is named, and R.id.positioning_name
   * holds nameText.
   */
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView nameText;

  private ItemPositioningBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout positioningLayout, @NonNull TextView addressText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.positioningLayout = positioningLayout;
    this.addressText = addressText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositioningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned. The manual addView below runs only
    // when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_positioning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPositioningBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // If ll_positioning is absent, bind stops here and the later two ids are never checked.
      id = R.id.ll_positioning;
      LinearLayout positioningLayout = rootView.findViewById(id);
      if (positioningLayout == null) {
        break missingId;
      }

      id = R.id.positioning_addres;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.positioning_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all three lookups have succeeded.
      return new ItemPositioningBinding((LinearLayout) rootView, positioningLayout, addressText,
          nameText);
    }
    // The failed id is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

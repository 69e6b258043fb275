/*
 * Binds the item_zuojia_list layout to its LinearLayoutCompat root and two required TextViews,
 * found under the IDs desc and type. Both inflate overloads inflate the layout unattached and then
 * call bind. bind checks desc before type and throws on the first one that is absent.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemZuojiaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView typeText;

  private ItemZuojiaListBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView descText,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.descText = descText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZuojiaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZuojiaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured through addView rather than through the inflater, so passing true
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_zuojia_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZuojiaListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If desc is missing, the block exits before type is looked up, so each call reports at most
      // one missing ID.
      id = R.id.desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.type;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      return new ItemZuojiaListBinding((LinearLayoutCompat) rootView, descText, typeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

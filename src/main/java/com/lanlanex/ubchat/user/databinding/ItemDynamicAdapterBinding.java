/*
 * Binds item_dynamic_adapter, whose LinearLayout root has one child with id top. That child is
 * exposed as a nested IncludeDynamicTopTopicNewBinding rather than as a plain view.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemDynamicAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeDynamicTopTopicNewBinding top;

  private ItemDynamicAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDynamicTopTopicNewBinding top) {
    this.rootView = rootView;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.item_dynamic_adapter, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top;
      // Only the presence of the top view is checked here. The views inside it are resolved by the
      // nested binding's bind on the next line.
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught, so they leave this method unchanged
      // instead of producing the missing-id message below.
      IncludeDynamicTopTopicNewBinding binding_top = IncludeDynamicTopTopicNewBinding.bind(top);

      return new ItemDynamicAdapterBinding((LinearLayout) rootView, binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

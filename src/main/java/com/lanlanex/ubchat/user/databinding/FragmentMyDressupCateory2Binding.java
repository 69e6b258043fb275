/*
 * Wraps the fragment_my_dressup_cateory_2 layout, whose LinearLayout root holds one required
 * RecyclerView. bind checks only the recyclerView ID and throws NullPointerException with its
 * resource name if the view is absent. The root is stored twice, as rootView and as contentLayout.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class FragmentMyDressupCateory2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as the root, not a separate child. Changes made through contentLayout also
   * apply to what getRoot returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private FragmentMyDressupCateory2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDressupCateory2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDressupCateory2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, and attaches only below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_my_dressup_cateory_2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since the nullable parent is used
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDressupCateory2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is done here. The root is reused under this name, so the only failure point left
      // is the cast to LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Both arguments cast the same root, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentMyDressupCateory2Binding((LinearLayout) rootView, recyclerView,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

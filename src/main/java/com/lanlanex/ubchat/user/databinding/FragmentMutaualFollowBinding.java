/*
 * Wraps the fragment_mutaual_follow layout, whose LinearLayoutCompat root holds two count
 * TextViews, a divider, a RecyclerView, a send button of class BgCornerTextView and a
 * SmartRefreshLayout. Inflating the layout leads into bind, which looks up the six children in
 * declaration order. bind builds the instance only when all six are found, and otherwise throws
 * NullPointerException naming the first missing ID.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.BgCornerTextView;

public final class FragmentMutaualFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView diamondCount;

  /**
   * Typed as a plain View, so the divider needs no cast and can be any widget class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView goldCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BgCornerTextView send;

  /**
   * A child found by the smartRefreshLayout ID, not the root, so the RecyclerView and refresh
   * layout are two separate lookups.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMutaualFollowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView diamondCount, @NonNull View divider, @NonNull TextView goldCount,
      @NonNull RecyclerView recyclerView, @NonNull BgCornerTextView send,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.diamondCount = diamondCount;
    this.divider = divider;
    this.goldCount = goldCount;
    this.recyclerView = recyclerView;
    this.send = send;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMutaualFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMutaualFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root is returned as is, and bind can cast it to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.fragment_mutaual_follow, parent, false);
    if (attachToParent) {
      // Dereferences the nullable parent, so attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMutaualFollowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so when several views are missing, only the first one tried,
    // starting with diamondCount, is reported.
    missingId: {
      id = R.id.diamondCount;
      TextView diamondCount = (TextView) rootView.findViewById(id);
      if (diamondCount == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.goldCount;
      TextView goldCount = (TextView) rootView.findViewById(id);
      if (goldCount == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send;
      BgCornerTextView send = (BgCornerTextView) rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      // The field is named refreshLayout, but the ID looked up is smartRefreshLayout, and that ID
      // name is what an error message would show.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws after all six children were
      // found.
      return new FragmentMutaualFollowBinding((LinearLayoutCompat) rootView, diamondCount, divider,
          goldCount, recyclerView, send, refreshLayout);
    }
    // The message carries the full resource name of the failed ID, for example one ending in
    // "id/send" when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the shop_poplayout layout, a LinearLayout root holding a ListView and a text view for the
 * VIP name, to typed fields. inflate creates the tree and passes it to bind. bind finds both
 * children by id and throws a NullPointerException naming the first one absent.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ShopPoplayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView vipName;

  private ShopPoplayoutBinding(@NonNull LinearLayout rootLayout, @NonNull ListView listView,
      @NonNull TextView vipName) {
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.vipName = vipName;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ShopPoplayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPoplayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and false. The view then gets no
    // parent layout parameters and stays detached.
    View root = inflater.inflate(R.layout.shop_poplayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPoplayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shop_pop_listview;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.vipName;
      TextView vipName = rootView.findViewById(id);
      if (vipName == null) {
        break missingId;
      }

      return new ShopPoplayoutBinding((LinearLayout) rootView, listView, vipName);
    }
    // The message is built from the resource name of the id left in id. A missing list view, for
    // example, reports the entry shop_pop_listview rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

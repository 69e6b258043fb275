/*
 * Binds the view_customer_code layout, a RelativeLayout holding an EditText found under R.id.et
 * and six TextViews, item_iv1 to item_iv6. inflate never lets the inflater attach the view, adds
 * the root to parent itself when asked, and then calls bind. bind resolves all seven children
 * before the constructor runs, so a caller gets either a binding with every field filled or an
 * exception.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ViewCustomerCodeBinding implements ViewBinding {
  private final RelativeLayout rootLayout;

  /**
   * Looked up under R.id.et, not under an ID that matches this field's name.
   */
  public final EditText codeEdit;

  public final TextView itemIv1;

  public final TextView itemIv2;

  public final TextView itemIv3;

  public final TextView itemIv4;

  public final TextView itemIv5;

  public final TextView itemIv6;

  private ViewCustomerCodeBinding(RelativeLayout rootLayout, EditText codeEdit,
      TextView itemIv1, TextView itemIv2, TextView itemIv3,
      TextView itemIv4, TextView itemIv5, TextView itemIv6) {
    this.rootLayout = rootLayout;
    this.codeEdit = codeEdit;
    this.itemIv1 = itemIv1;
    this.itemIv2 = itemIv2;
    this.itemIv3 = itemIv3;
    this.itemIv4 = itemIv4;
    this.itemIv5 = itemIv5;
    this.itemIv6 = itemIv6;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static ViewCustomerCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCustomerCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would make it return parent, and bind would then search and
    // cast parent instead of this layout; attaching afterwards with addView avoids that.
    View root = inflater.inflate(R.layout.view_customer_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCustomerCodeBinding bind(View rootView) {
    int id;
    // The lookups run et first, then item_iv1 through item_iv6; with et present and item_iv4
    // absent, the block is left with id still at item_iv4, and that name goes into the message.
    missingId: {
      id = R.id.et;
      EditText codeEdit = (EditText) rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.item_iv1;
      TextView itemIv1 = (TextView) rootView.findViewById(id);
      if (itemIv1 == null) {
        break missingId;
      }

      id = R.id.item_iv2;
      TextView itemIv2 = (TextView) rootView.findViewById(id);
      if (itemIv2 == null) {
        break missingId;
      }

      id = R.id.item_iv3;
      TextView itemIv3 = (TextView) rootView.findViewById(id);
      if (itemIv3 == null) {
        break missingId;
      }

      id = R.id.item_iv4;
      TextView itemIv4 = (TextView) rootView.findViewById(id);
      if (itemIv4 == null) {
        break missingId;
      }

      id = R.id.item_iv5;
      TextView itemIv5 = (TextView) rootView.findViewById(id);
      if (itemIv5 == null) {
        break missingId;
      }

      id = R.id.item_iv6;
      TextView itemIv6 = (TextView) rootView.findViewById(id);
      if (itemIv6 == null) {
        break missingId;
      }

      // Passing the RelativeLayout root in keeps getRoot returning the exact view that was
      // searched.
      return new ViewCustomerCodeBinding((RelativeLayout) rootView, codeEdit, itemIv1, itemIv2,
          itemIv3, itemIv4, itemIv5, itemIv6);
    }
    // Only reached through a break. getResourceName turns the numeric ID into its
    // package:type/entry form so that the message reads as a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

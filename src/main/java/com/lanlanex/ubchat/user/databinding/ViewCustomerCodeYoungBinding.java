/*
 * Binds view_customer_code_young the same way ViewCustomerCodeBinding binds its layout, but with
 * only four TextViews, item_iv1 to item_iv4, beside the EditText under R.id.et. bind checks the
 * five lookups in order and builds the binding only when all of them succeed.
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

public final class ViewCustomerCodeYoungBinding implements ViewBinding {
  private final RelativeLayout rootLayout;

  /**
   * Uses the same R.id.et constant as ViewCustomerCodeBinding; an ID constant is shared by every
   * layout that uses that name.
   */
  public final EditText codeEdit;

  public final TextView itemIv1;

  public final TextView itemIv2;

  public final TextView itemIv3;

  public final TextView itemIv4;

  private ViewCustomerCodeYoungBinding(RelativeLayout rootLayout,
      EditText codeEdit, TextView itemIv1, TextView itemIv2,
      TextView itemIv3, TextView itemIv4) {
    this.rootLayout = rootLayout;
    this.codeEdit = codeEdit;
    this.itemIv1 = itemIv1;
    this.itemIv2 = itemIv2;
    this.itemIv3 = itemIv3;
    this.itemIv4 = itemIv4;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static ViewCustomerCodeYoungBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCustomerCodeYoungBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that root is this layout's RelativeLayout, and
    // attachToParent then decides whether it is added to parent, which must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.view_customer_code_young, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCustomerCodeYoungBinding bind(View rootView) {
    int id;
    // A break from any failed lookup skips the constructor; id still holds the ID that failed, for
    // example item_iv3 when only the first two TextViews exist.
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

      // Casting rootView requires this layout's root to be a RelativeLayout.
      return new ViewCustomerCodeYoungBinding((RelativeLayout) rootView, codeEdit, itemIv1,
          itemIv2, itemIv3, itemIv4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

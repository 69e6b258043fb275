/*
 * Binds the item_dress_cateory_header layout, a LinearLayoutCompat root with two RadioButtons, a
 * RadioGroup and two TextViews, to final fields. inflate creates the view tree and hands it to
 * bind. bind locates each of the five ids and builds the binding, or throws and names the first id
 * it could not find.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemDressCateoryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RadioButton all;

  @NonNull
  public final RadioButton canGet;

  /**
   * The same R.id.container names a RelativeLayout in IncludeUserHeaderInfoBinding. Each bind
   * searches only its own view tree, so the type found depends on which layout was inflated.
   */
  @NonNull
  public final RadioGroup container;

  @NonNull
  public final TextView dressCount;

  @NonNull
  public final TextView headerTitle;

  private ItemDressCateoryHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadioButton all, @NonNull RadioButton canGet, @NonNull RadioGroup container,
      @NonNull TextView dressCount, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.all = all;
    this.canGet = canGet;
    this.container = container;
    this.dressCount = dressCount;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDressCateoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDressCateoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated with attachToRoot false so the layout's own root comes back. Attaching is done on
    // the next line, and it needs a non-null parent when attachToRoot is true.
    View root = inflater.inflate(R.layout.item_dress_cateory_header, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDressCateoryHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If all and canGet are present but container is not, the message names container, because
      // id was last set to R.id.container before the break.
      id = R.id.all;
      RadioButton all = rootView.findViewById(id);
      if (all == null) {
        break missingId;
      }

      id = R.id.canGet;
      RadioButton canGet = rootView.findViewById(id);
      if (canGet == null) {
        break missingId;
      }

      id = R.id.container;
      RadioGroup container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dressCount;
      TextView dressCount = rootView.findViewById(id);
      if (dressCount == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      return new ItemDressCateoryHeaderBinding((LinearLayoutCompat) rootView, all, canGet,
          container, dressCount, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

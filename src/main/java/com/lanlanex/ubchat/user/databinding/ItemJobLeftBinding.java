/*
 * Binds item_job_left: a LinearLayout root holding two text views and an image view, with the root
 * also exposed as container. bind resolves the children in the order ic_icon, img_icon,
 * tv_job_type and throws naming the first absent one. Both inflate overloads reach bind after
 * inflating.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemJobLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view under ic_icon must be a TextView or a subclass. Otherwise the
   * assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final TextView icIcon;

  @NonNull
  public final ImageView imgIcon;

  /**
   * The same object as the root LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvJobType;

  private ItemJobLeftBinding(@NonNull LinearLayout rootView, @NonNull TextView icIcon,
      @NonNull ImageView imgIcon, @NonNull LinearLayout container, @NonNull TextView tvJobType) {
    this.rootView = rootView;
    this.icIcon = icIcon;
    this.imgIcon = imgIcon;
    this.container = container;
    this.tvJobType = tvJobType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_job_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobLeftBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ic_icon;
      TextView icIcon = rootView.findViewById(id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      // Taken from the root by a cast, so it can never be null. Only a root that is not a
      // LinearLayout fails, with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_job_type;
      TextView tvJobType = rootView.findViewById(id);
      if (tvJobType == null) {
        break missingId;
      }

      return new ItemJobLeftBinding((LinearLayout) rootView, icIcon, imgIcon, container,
          tvJobType);
    }
    // id holds the first ID that was not found when control gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

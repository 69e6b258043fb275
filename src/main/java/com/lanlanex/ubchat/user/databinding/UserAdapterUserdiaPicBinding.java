/*
 * Binds the user_adapter_userdia_pic layout, a LinearLayout root holding one ImageView, img_bg.
 * Both inflate methods end in bind, which returns a binding only when img_bg is found under the
 * root and otherwise throws a NullPointerException with that id's resource name.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class UserAdapterUserdiaPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBg;

  private UserAdapterUserdiaPicBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBg) {
    this.rootView = rootView;
    this.imgBg = imgBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAdapterUserdiaPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAdapterUserdiaPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets this layout's own root. Passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.user_adapter_userdia_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAdapterUserdiaPicBinding bind(@NonNull View rootView) {
    // Set before the lookup so the error path can name img_bg. With a single view, that is the
    // only id the message can ever report.
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is of another type, even
      // though img_bg was found.
      return new UserAdapterUserdiaPicBinding((LinearLayout) rootView, imgBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

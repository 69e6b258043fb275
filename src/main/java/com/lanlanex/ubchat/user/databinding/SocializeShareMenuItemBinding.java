/*
 * Wraps the socialize_share_menu_item layout: a LinearLayout root with a SocializeImageView and a
 * label text view. Both inflate overloads end in bind, which is the only place the fields are
 * looked up. After construction the fields are final and are never queried again.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.umeng.socialize.shareboard.SocializeImageView;
import com.lanlanex.ubchat.user.R;

public final class SocializeShareMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SocializeImageView imageView;

  @NonNull
  public final TextView textView;

  private SocializeShareMenuItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull SocializeImageView imageView, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.textView = textView;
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
  public static SocializeShareMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocializeShareMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.socialize_share_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocializeShareMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.socialize_image_view;
      // The result of findViewById is assigned straight to the SocializeImageView type. If the
      // view under this id is some other class, the implicit cast throws ClassCastException
      // instead of reporting a missing id.
      SocializeImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.socialize_text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // This line is reached only when both lookups returned non-null, which is what lets the
      // @NonNull fields hold.
      return new SocializeShareMenuItemBinding((LinearLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

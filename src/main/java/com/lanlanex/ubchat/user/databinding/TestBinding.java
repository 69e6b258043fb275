/*
 * Holds the views of the test layout: a LinearLayout root with a request button, a head image and
 * a text view. inflate inflates R.layout.test and passes the root to bind. bind looks up the
 * button, the image and the text in that order and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class TestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Only the Button reference is held here; this class attaches no click listener.
   */
  @NonNull
  public final Button requestButton;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final TextView showText;

  private TestBinding(@NonNull LinearLayout rootLayout, @NonNull Button requestButton,
      @NonNull ImageView headIcon, @NonNull TextView showText) {
    this.rootLayout = rootLayout;
    this.requestButton = requestButton;
    this.headIcon = headIcon;
    this.showText = showText;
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
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed to the inflater with attachToRoot false, so layout parameters come from
    // it. addView below attaches the view only when attachToParent is true, and either way bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_request;
      Button requestButton = rootView.findViewById(id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView headIcon = rootView.findViewById(id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView showText = rootView.findViewById(id);
      if (showText == null) {
        break missingId;
      }

      return new TestBinding((LinearLayout) rootView, requestButton, headIcon, showText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

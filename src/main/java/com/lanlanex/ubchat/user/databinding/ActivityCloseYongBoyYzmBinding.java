/*
 * Binds the activity_close_yong_boy_yzm layout, whose root is a ConstraintLayout, to four typed
 * fields: a back container, a ComoCustomerYoungBoyOneCodeView and two text views. inflate builds
 * the tree and bind resolves each id, throwing on the first one absent, so a returned instance
 * always has every field set.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.utils.ComoCustomerYoungBoyOneCodeView;
import com.lanlanex.ubchat.user.R;

public final class ActivityCloseYongBoyYzmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * backButton is typed as a LinearLayout, not a Button, so any click listener is set on that
   * container view.
   */
  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final ComoCustomerYoungBoyOneCodeView codeView;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final TextView titleText;

  private ActivityCloseYongBoyYzmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backButton, @NonNull ComoCustomerYoungBoyOneCodeView codeView,
      @NonNull TextView qqText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.codeView = codeView;
    this.qqText = qqText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseYongBoyYzmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseYongBoyYzmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. Attaching is done separately so that bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_close_yong_boy_yzm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseYongBoyYzmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.btn_back;
      LinearLayout backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.et_code_yz;
      // The custom code view is returned exactly as found; the binding does not configure it.
      ComoCustomerYoungBoyOneCodeView codeView = rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView qqText = rootView.findViewById(id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.tv_til_top;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached after all four lookups succeed. The cast requires the layout's top element to be a
      // ConstraintLayout.
      return new ActivityCloseYongBoyYzmBinding((ConstraintLayout) rootView, backButton, codeView,
          qqText, titleText);
    }
    // id is the first one whose lookup returned null, checked in the order btn_back, et_code_yz,
    // tv_qq, tv_til_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout with a ConstraintLayout root to typed fields: a back container, two code-entry
 * views of the shared ComoCustomerYoungBoyOneCodeView type, and two text views. bind looks up the
 * five children in order and returns a fully filled binding. If any is absent, it throws a
 * NullPointerException naming the first missing id. inflate overloads inflate the layout,
 * optionally attach it, then delegate to bind.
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

public final class ActivitySettingYongBoyYzmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout btnBack;

  /**
   * etCode and etCodeYz share one widget type, so each cast succeeds only if the layout uses that
   * same class for both ids.
   */
  @NonNull
  public final ComoCustomerYoungBoyOneCodeView etCode;

  @NonNull
  public final ComoCustomerYoungBoyOneCodeView etCodeYz;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTilTop;

  private ActivitySettingYongBoyYzmBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout btnBack, @NonNull ComoCustomerYoungBoyOneCodeView etCode,
      @NonNull ComoCustomerYoungBoyOneCodeView etCodeYz, @NonNull TextView tvOne,
      @NonNull TextView tvTilTop) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.etCode = etCode;
    this.etCodeYz = etCodeYz;
    this.tvOne = tvOne;
    this.tvTilTop = tvTilTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySettingYongBoyYzmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingYongBoyYzmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attaching is a separate
    // addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_yong_boy_yzm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingYongBoyYzmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets a break report exactly the child that was missing. For
      // example, if et_code_yz is absent, id stays R.id.et_code_yz.
      id = R.id.btn_back;
      LinearLayout btnBack = (LinearLayout) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_code;
      ComoCustomerYoungBoyOneCodeView etCode = (ComoCustomerYoungBoyOneCodeView) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_code_yz;
      ComoCustomerYoungBoyOneCodeView etCodeYz = (ComoCustomerYoungBoyOneCodeView) rootView.findViewById(id);
      if (etCodeYz == null) {
        break missingId;
      }

      // The child with id tv1 is stored in the field tvOne, so a rename must change the id and the
      // field together.
      id = R.id.tv1;
      TextView tvOne = (TextView) rootView.findViewById(id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_til_top;
      TextView tvTilTop = (TextView) rootView.findViewById(id);
      if (tvTilTop == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivitySettingYongBoyYzmBinding((ConstraintLayout) rootView, btnBack, etCode,
          etCodeYz, tvOne, tvTilTop);
    }
    // Converts the last stored id to its full package:type/entry resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

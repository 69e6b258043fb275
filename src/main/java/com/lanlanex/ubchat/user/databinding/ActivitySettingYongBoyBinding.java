/*
 * Binds a settings layout with a LinearLayout root to typed fields: a title bar with a back image
 * button and a title, some text views, and a clickable LinearLayout. Callers obtain it through
 * inflate, which inflates the layout and optionally attaches it, or through bind on an existing
 * root. bind checks the seven required children in a fixed order. It returns a binding only when
 * all are present, and otherwise throws a NullPointerException naming the first missing id. The
 * fields are final and reference the live views.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivitySettingYongBoyBinding implements ViewBinding {
  /**
   * Holds the root view cast to LinearLayout in bind, and both getRoot and getRootLayout return
   * it.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Holds a LinearLayout rather than a Button, so click handling is set on the container view
   * itself.
   */
  @NonNull
  public final LinearLayout btnYoungBoy;

  @NonNull
  public final ImageButton ivFqbarLeftBtn;

  @NonNull
  public final ConstraintLayout titleBarConcly;

  @NonNull
  public final TextView tvFqbarTitle;

  @NonNull
  public final TextView tvPlanStatement;

  @NonNull
  public final TextView tvTitleTop;

  @NonNull
  public final TextView tvYoungBoy;

  private ActivitySettingYongBoyBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout btnYoungBoy, @NonNull ImageButton ivFqbarLeftBtn,
      @NonNull ConstraintLayout titleBarConcly, @NonNull TextView tvFqbarTitle,
      @NonNull TextView tvPlanStatement, @NonNull TextView tvTitleTop,
      @NonNull TextView tvYoungBoy) {
    this.rootLayout = rootLayout;
    this.btnYoungBoy = btnYoungBoy;
    this.ivFqbarLeftBtn = ivFqbarLeftBtn;
    this.titleBarConcly = titleBarConcly;
    this.tvFqbarTitle = tvFqbarTitle;
    this.tvPlanStatement = tvPlanStatement;
    this.tvTitleTop = tvTitleTop;
    this.tvYoungBoy = tvYoungBoy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySettingYongBoyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingYongBoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root correct layout params without adding
    // it. addView then runs only on request, and a null parent would fail there.
    View root = inflater.inflate(R.layout.activity_setting_yong_boy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingYongBoyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is recorded before its lookup, so a break leaves id pointing at the first absent
      // child. For example, if tv_plan_statement is missing, id stays R.id.tv_plan_statement, and
      // the tv_title_top and tv_young_boy lookups never run.
      id = R.id.btn_young_boy;
      LinearLayout btnYoungBoy = (LinearLayout) rootView.findViewById(id);
      if (btnYoungBoy == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_left_btn;
      ImageButton ivFqbarLeftBtn = (ImageButton) rootView.findViewById(id);
      if (ivFqbarLeftBtn == null) {
        break missingId;
      }

      id = R.id.title_bar_concly;
      ConstraintLayout titleBarConcly = (ConstraintLayout) rootView.findViewById(id);
      if (titleBarConcly == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView tvFqbarTitle = (TextView) rootView.findViewById(id);
      if (tvFqbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_plan_statement;
      TextView tvPlanStatement = (TextView) rootView.findViewById(id);
      if (tvPlanStatement == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      TextView tvTitleTop = (TextView) rootView.findViewById(id);
      if (tvTitleTop == null) {
        break missingId;
      }

      id = R.id.tv_young_boy;
      TextView tvYoungBoy = (TextView) rootView.findViewById(id);
      if (tvYoungBoy == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned non-null, so the constructor never receives a
      // null view.
      return new ActivitySettingYongBoyBinding((LinearLayout) rootView, btnYoungBoy, ivFqbarLeftBtn,
          titleBarConcly, tvFqbarTitle, tvPlanStatement, tvTitleTop, tvYoungBoy);
    }
    // getResourceName expands the id to its package:type/entry name for the message, and it throws
    // Resources.NotFoundException itself if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

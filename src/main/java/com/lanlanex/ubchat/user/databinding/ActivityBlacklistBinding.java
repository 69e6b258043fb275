/*
 * Holds eleven typed child views of the blacklist layout, spread over six widget types, under a
 * LinearLayout root. Callers get an instance from inflate, which loads the layout and delegates to
 * bind, or from bind on a view inflated elsewhere. bind checks the ids in the same order as the
 * fields are declared and fails on the first absent one, so all eleven fields are non-null on any
 * instance. Several ids here, such as iv_fqbar_left_btn and title_bar_concly, are also used by the
 * cancellation layouts; findViewById searches only below the given root, so the shared names do
 * not clash.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.lanlanex.ubchat.user.R;

/**
 * 文件作用：黑名单列表页面的视图绑定
 */
public final class ActivityBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flState;

  @NonNull
  public final ImageButton ibTips;

  @NonNull
  public final ImageButton ivFqbarLeftBtn;

  @NonNull
  public final ImageButton ivFqbarRightBtn;

  /**
   * This field is declared and looked up as a TextView, not as an ImageButton like the two iv_
   * fields before it.
   */
  @NonNull
  public final TextView ivFqbarRightText;

  @NonNull
  public final SwipeMenuRecyclerView recycleViewNew;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final ConstraintLayout titleBarConcly;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvFqbarDeployDnayic;

  @NonNull
  public final TextView tvFqbarTitle;

  private ActivityBlacklistBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flState,
      @NonNull ImageButton ibTips, @NonNull ImageButton ivFqbarLeftBtn,
      @NonNull ImageButton ivFqbarRightBtn, @NonNull TextView ivFqbarRightText,
      @NonNull SwipeMenuRecyclerView recycleViewNew, @NonNull SmartRefreshLayout srl,
      @NonNull ConstraintLayout titleBarConcly, @NonNull TextView tvCustomerService,
      @NonNull TextView tvFqbarDeployDnayic, @NonNull TextView tvFqbarTitle) {
    this.rootView = rootView;
    this.flState = flState;
    this.ibTips = ibTips;
    this.ivFqbarLeftBtn = ivFqbarLeftBtn;
    this.ivFqbarRightBtn = ivFqbarRightBtn;
    this.ivFqbarRightText = ivFqbarRightText;
    this.recycleViewNew = recycleViewNew;
    this.srl = srl;
    this.titleBarConcly = titleBarConcly;
    this.tvCustomerService = tvCustomerService;
    this.tvFqbarDeployDnayic = tvFqbarDeployDnayic;
    this.tvFqbarTitle = tvFqbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because the attach step calls addView
    // on it.
    View root = inflater.inflate(R.layout.activity_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlacklistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if tv_customer_service is absent, the first eight lookups succeed, id is then
    // R.id.tv_customer_service, and the break skips the last two lookups and the constructor.
    missingId: {
      id = R.id.fl_state;
      FrameLayout flState = rootView.findViewById(id);
      if (flState == null) {
        break missingId;
      }

      id = R.id.ib_tips;
      ImageButton ibTips = rootView.findViewById(id);
      if (ibTips == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_left_btn;
      ImageButton ivFqbarLeftBtn = rootView.findViewById(id);
      if (ivFqbarLeftBtn == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_right_btn;
      ImageButton ivFqbarRightBtn = rootView.findViewById(id);
      if (ivFqbarRightBtn == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_right_text;
      TextView ivFqbarRightText = rootView.findViewById(id);
      if (ivFqbarRightText == null) {
        break missingId;
      }

      id = R.id.recycle_view_new;
      // findViewById is generic, so the result for recycle_view_new is cast to
      // SwipeMenuRecyclerView; a view of another class under that id makes bind throw
      // ClassCastException.
      SwipeMenuRecyclerView recycleViewNew = rootView.findViewById(id);
      if (recycleViewNew == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.title_bar_concly;
      ConstraintLayout titleBarConcly = rootView.findViewById(id);
      if (titleBarConcly == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = rootView.findViewById(id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_deploy_dnayic;
      TextView tvFqbarDeployDnayic = rootView.findViewById(id);
      if (tvFqbarDeployDnayic == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView tvFqbarTitle = rootView.findViewById(id);
      if (tvFqbarTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor order, which matches the lookup order above; the four
      // TextViews and the three ImageButtons each share a type, so a misordered argument would
      // still compile.
      return new ActivityBlacklistBinding((LinearLayout) rootView, flState, ibTips, ivFqbarLeftBtn,
          ivFqbarRightBtn, ivFqbarRightText, recycleViewNew, srl, titleBarConcly,
          tvCustomerService, tvFqbarDeployDnayic, tvFqbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException whose message is the fixed prefix plus the
    // resource name, which getResourceName gives in package:type/entry form, for example ending in
    // id/tv_customer_service.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

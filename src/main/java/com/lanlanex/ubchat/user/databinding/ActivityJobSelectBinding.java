/*
 * Binds the views of the activity_job_select layout, including two RecyclerViews, to typed final
 * fields. Both inflate overloads create the layout and pass its root to bind. bind checks each
 * required id in a fixed order and calls the private constructor only when every one is found.
 * Otherwise it throws a NullPointerException naming the first missing id. The root is cast to
 * LinearLayout, so the layout must start with one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityJobSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot as the same reference bind received; the cast in bind requires the
   * layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibTips;

  @NonNull
  public final ImageButton ivFqbarLeftBtn;

  @NonNull
  public final ImageButton ivFqbarRightBtn;

  @NonNull
  public final TextView ivFqbarRightText;

  /**
   * Only the view is bound; no adapter or layout manager is set here, so the owner must configure
   * both lists before they show rows.
   */
  @NonNull
  public final RecyclerView rvJobLeft;

  @NonNull
  public final RecyclerView rvJobRight;

  @NonNull
  public final ConstraintLayout titleBarConcly;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvFqbarDeployDnayic;

  @NonNull
  public final TextView tvFqbarTitle;

  /**
   * Private, so instances come only from bind, which calls this after all ten lookups succeed;
   * every field is therefore non-null.
   */
  private ActivityJobSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibTips,
      @NonNull ImageButton ivFqbarLeftBtn, @NonNull ImageButton ivFqbarRightBtn,
      @NonNull TextView ivFqbarRightText, @NonNull RecyclerView rvJobLeft,
      @NonNull RecyclerView rvJobRight, @NonNull ConstraintLayout titleBarConcly,
      @NonNull TextView tvCustomerService, @NonNull TextView tvFqbarDeployDnayic,
      @NonNull TextView tvFqbarTitle) {
    this.rootView = rootView;
    this.ibTips = ibTips;
    this.ivFqbarLeftBtn = ivFqbarLeftBtn;
    this.ivFqbarRightBtn = ivFqbarRightBtn;
    this.ivFqbarRightText = ivFqbarRightText;
    this.rvJobLeft = rvJobLeft;
    this.rvJobRight = rvJobRight;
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
  public static ActivityJobSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must place getRoot into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching by hand below keeps bind working on the
    // layout's own root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_job_select, parent, false);
    // Needs a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobSelectBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Checks run in this order and stop at the first null, so if ib_tips and tv_fqbar_title were
      // both absent only ib_tips would be named.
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

      id = R.id.rv_job_left;
      RecyclerView rvJobLeft = rootView.findViewById(id);
      if (rvJobLeft == null) {
        break missingId;
      }

      id = R.id.rv_job_right;
      RecyclerView rvJobRight = rootView.findViewById(id);
      if (rvJobRight == null) {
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

      // Reached only after every lookup succeeded; a root of another class fails here with
      // ClassCastException.
      return new ActivityJobSelectBinding((LinearLayout) rootView, ibTips, ivFqbarLeftBtn,
          ivFqbarRightBtn, ivFqbarRightText, rvJobLeft, rvJobRight, titleBarConcly,
          tvCustomerService, tvFqbarDeployDnayic, tvFqbarTitle);
    }
    // id still holds the failing constant, and getResourceName turns it into its qualified
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the picture-list layout to typed references for its title bar, list and empty-state views.
 * inflate creates the view tree and passes it to bind; bind can also be called directly on a tree
 * inflated elsewhere. bind checks the required children one at a time and throws, naming the first
 * absent ID, so callers never receive a binding with null fields.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityPicListBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ConstraintLayout, so the layout's top element must be one.
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBgNull;

  @NonNull
  public final ImageButton ivFqbarLeftBtn;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final ConstraintLayout titleBarConcly;

  @NonNull
  public final TextView tvBgNull;

  @NonNull
  public final TextView tvFqbarTitle;

  /**
   * Only bind calls this, after confirming that each of the eight views exists.
   */
  private ActivityPicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBgNull, @NonNull ImageButton ivFqbarLeftBtn,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llTwo, @NonNull RecyclerView recy,
      @NonNull ConstraintLayout titleBarConcly, @NonNull TextView tvBgNull,
      @NonNull TextView tvFqbarTitle) {
    this.rootView = rootView;
    this.imgBgNull = imgBgNull;
    this.ivFqbarLeftBtn = ivFqbarLeftBtn;
    this.llBtn = llBtn;
    this.llTwo = llTwo;
    this.recy = recy;
    this.titleBarConcly = titleBarConcly;
    this.tvBgNull = tvBgNull;
    this.tvFqbarTitle = tvFqbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root ends up with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. Attachment, if requested, is a
    // separate addView call, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicListBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the ID of the failed lookup survives the break and can be
    // named in the exception.
    int id;
    missingId: {
      id = R.id.img_bg_null;
      ImageView imgBgNull = (ImageView) rootView.findViewById(id);
      if (imgBgNull == null) {
        break missingId;
      }

      id = R.id.iv_fqbar_left_btn;
      ImageButton ivFqbarLeftBtn = (ImageButton) rootView.findViewById(id);
      if (ivFqbarLeftBtn == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = (LinearLayout) rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = (LinearLayout) rootView.findViewById(id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = (RecyclerView) rootView.findViewById(id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.title_bar_concly;
      // This ID must name a nested ConstraintLayout inside the root. A different view type under
      // the same ID fails the cast instead of reaching the missing-view path.
      ConstraintLayout titleBarConcly = (ConstraintLayout) rootView.findViewById(id);
      if (titleBarConcly == null) {
        break missingId;
      }

      id = R.id.tv_bg_null;
      TextView tvBgNull = (TextView) rootView.findViewById(id);
      if (tvBgNull == null) {
        break missingId;
      }

      id = R.id.tv_fqbar_title;
      TextView tvFqbarTitle = (TextView) rootView.findViewById(id);
      if (tvFqbarTitle == null) {
        break missingId;
      }

      // Reached only if none of the eight lookups broke out of the block.
      return new ActivityPicListBinding((ConstraintLayout) rootView, imgBgNull, ivFqbarLeftBtn,
          llBtn, llTwo, recy, titleBarConcly, tvBgNull, tvFqbarTitle);
    }
    // getResourceName yields the package:type/entry form, so a missing recy is reported as a name
    // ending in id/recy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the twelve required views of the activity_gift_wall_new layout, whose root is a
 * ConstraintLayout. These include an SVGAImageView, a CircleImageView and a
 * CustomHorizontalRecycleView. Either inflate method builds the layout and passes its root to
 * bind, and bind can also be called on an existing root. bind resolves each id in turn, casting to
 * the declared class, and either builds the instance or throws naming the first id not found.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.activity.gift_wall.CustomHorizontalRecycleView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityGiftWallNewBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGiftWall;

  @NonNull
  public final SVGAImageView decorateImg;

  @NonNull
  public final ImageButton iconReturn;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout llGiftWallHighlightCount;

  /**
   * The layout must declare this id with CustomHorizontalRecycleView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomHorizontalRecycleView rvGiftWallTitle;

  @NonNull
  public final RecyclerView rvGitWall;

  @NonNull
  public final TextView tvAllHaveCount;

  @NonNull
  public final TextView tvGiftWallCount;

  @NonNull
  public final TextView tvHighlightCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private. bind calls it once all twelve views are found, and it stores each one unchanged.
   */
  private ActivityGiftWallNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGiftWall, @NonNull SVGAImageView decorateImg,
      @NonNull ImageButton iconReturn, @NonNull CircleImageView ivHead,
      @NonNull LinearLayout llGiftWallHighlightCount,
      @NonNull CustomHorizontalRecycleView rvGiftWallTitle, @NonNull RecyclerView rvGitWall,
      @NonNull TextView tvAllHaveCount, @NonNull TextView tvGiftWallCount,
      @NonNull TextView tvHighlightCount, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clGiftWall = clGiftWall;
    this.decorateImg = decorateImg;
    this.iconReturn = iconReturn;
    this.ivHead = ivHead;
    this.llGiftWallHighlightCount = llGiftWallHighlightCount;
    this.rvGiftWallTitle = rvGiftWallTitle;
    this.rvGitWall = rvGitWall;
    this.tvAllHaveCount = tvAllHaveCount;
    this.tvGiftWallCount = tvGiftWallCount;
    this.tvHighlightCount = tvHighlightCount;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the root has no container layout params.
   */
  @NonNull
  public static ActivityGiftWallNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftWallNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own ConstraintLayout, not parent.
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_gift_wall_new, parent, false);
    // When true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after an attach, the root remains in parent.
    return bind(root);
  }

  /**
   * findViewById searches the whole tree below rootView, and each result is cast to its local's
   * class. For example, a plain ImageView under iv_head throws ClassCastException instead of being
   * treated as missing.
   */
  @NonNull
  public static ActivityGiftWallNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cl_gift_wall;
      ConstraintLayout clGiftWall = rootView.findViewById(id);
      if (clGiftWall == null) {
        break missingId;
      }

      id = R.id.decorateImg;
      SVGAImageView decorateImg = rootView.findViewById(id);
      if (decorateImg == null) {
        break missingId;
      }

      id = R.id.icon_return;
      ImageButton iconReturn = rootView.findViewById(id);
      if (iconReturn == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_gift_wall_highlight_count;
      LinearLayout llGiftWallHighlightCount = rootView.findViewById(id);
      if (llGiftWallHighlightCount == null) {
        break missingId;
      }

      id = R.id.rv_gift_wall_title;
      CustomHorizontalRecycleView rvGiftWallTitle = rootView.findViewById(id);
      if (rvGiftWallTitle == null) {
        break missingId;
      }

      id = R.id.rv_git_wall;
      RecyclerView rvGitWall = rootView.findViewById(id);
      if (rvGitWall == null) {
        break missingId;
      }

      id = R.id.tv_all_have_count;
      TextView tvAllHaveCount = rootView.findViewById(id);
      if (tvAllHaveCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_wall_count;
      TextView tvGiftWallCount = rootView.findViewById(id);
      if (tvGiftWallCount == null) {
        break missingId;
      }

      id = R.id.tv_highlight_count;
      TextView tvHighlightCount = rootView.findViewById(id);
      if (tvHighlightCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve views are non-null. The cast to ConstraintLayout fails for
      // any other root type.
      return new ActivityGiftWallNewBinding((ConstraintLayout) rootView, clGiftWall, decorateImg,
          iconReturn, ivHead, llGiftWallHighlightCount, rvGiftWallTitle, rvGitWall, tvAllHaveCount,
          tvGiftWallCount, tvHighlightCount, tvName, tvTitle);
    }
    // Only the first absent view is named. If decorateImg and tv_title are both missing, the break
    // at decorateImg ends the checks and the message ends in id/decorateImg.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

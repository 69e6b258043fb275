/*
 * Binds the views of the activity_guardian_mine layout to typed final fields, so callers reach
 * them without doing their own lookups. Both inflate overloads create the layout and pass its root
 * to bind. bind finds every required id under that root in a fixed order and calls the private
 * constructor only when all of them are present. The first absent id ends the search and is
 * reported by resource name in a NullPointerException, so a returned binding never holds a null
 * field. The root is cast to LinearLayout, so the layout's top element must be one.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;

public final class ActivityGuardianMineBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the view passed to it to this
   * type, so a root of another class fails with ClassCastException even after every lookup
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view type comes from the SVGA player library; like every public field it is final and
   * assigned once, so all callers share the same view for the binding's lifetime.
   */
  @NonNull
  public final SVGAImageView decorateImg;

  @NonNull
  public final TextView dynamicTitle;

  @NonNull
  public final ProgressBar guardDetailPg;

  @NonNull
  public final TextView guardDetailProgress;

  @NonNull
  public final ImageView imgInforDetaGender;

  @NonNull
  public final ImageView imgOtherHead;

  @NonNull
  public final ImageView imgTil;

  @NonNull
  public final ImageButton ivLeftBtn;

  /**
   * Looked up under R.id.ll_bar and held as RelativeLayout; the activity_guardian_other binding
   * reads the same id constant as a LinearLayout, so each layout must give that id the class its
   * own binding expects, or bind fails with ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public final RelativeLayout llBar;

  @NonNull
  public final ImageView llGift;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llInforDetaBg;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView tvGuardianLevel;

  @NonNull
  public final TextView tvInforDetaGender;

  @NonNull
  public final TextView tvNameLevel;

  @NonNull
  public final TextView tvNumDay;

  @NonNull
  public final TextView tvOutUser;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView vvUserImageview3;

  @NonNull
  public final ImageView vvUserImageview4;

  private ActivityGuardianMineBinding(@NonNull LinearLayout rootView,
      @NonNull SVGAImageView decorateImg, @NonNull TextView dynamicTitle,
      @NonNull ProgressBar guardDetailPg, @NonNull TextView guardDetailProgress,
      @NonNull ImageView imgInforDetaGender, @NonNull ImageView imgOtherHead,
      @NonNull ImageView imgTil, @NonNull ImageButton ivLeftBtn, @NonNull RelativeLayout llBar,
      @NonNull ImageView llGift, @NonNull LinearLayout llInfo, @NonNull LinearLayout llInforDetaBg,
      @NonNull LinearLayout llLevel, @NonNull ConstraintLayout topContainer,
      @NonNull TextView tvGuardianLevel, @NonNull TextView tvInforDetaGender,
      @NonNull TextView tvNameLevel, @NonNull TextView tvNumDay, @NonNull TextView tvOutUser,
      @NonNull TextView tvUserName, @NonNull ImageView vvUserImageview3,
      @NonNull ImageView vvUserImageview4) {
    this.rootView = rootView;
    this.decorateImg = decorateImg;
    this.dynamicTitle = dynamicTitle;
    this.guardDetailPg = guardDetailPg;
    this.guardDetailProgress = guardDetailProgress;
    this.imgInforDetaGender = imgInforDetaGender;
    this.imgOtherHead = imgOtherHead;
    this.imgTil = imgTil;
    this.ivLeftBtn = ivLeftBtn;
    this.llBar = llBar;
    this.llGift = llGift;
    this.llInfo = llInfo;
    this.llInforDetaBg = llInforDetaBg;
    this.llLevel = llLevel;
    this.topContainer = topContainer;
    this.tvGuardianLevel = tvGuardianLevel;
    this.tvInforDetaGender = tvInforDetaGender;
    this.tvNameLevel = tvNameLevel;
    this.tvNumDay = tvNumDay;
    this.tvOutUser = tvOutUser;
    this.tvUserName = tvUserName;
    this.vvUserImageview3 = vvUserImageview3;
    this.vvUserImageview4 = vvUserImageview4;
  }

  /**
   * Satisfies ViewBinding by handing back the same root reference bind received, so changes made
   * through it show in the live hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuardianMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: no layout params come from a parent and nothing is attached, so
    // the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardianMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it;
    // attach is always false here and done by hand below, so bind gets the layout's own root
    // rather than the parent, which is what inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_guardian_mine, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardianMineBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several ids are absent
      // only the earliest one in this sequence is reported.
      id = R.id.decorateImg;
      SVGAImageView decorateImg = rootView.findViewById(id);
      if (decorateImg == null) {
        break missingId;
      }

      id = R.id.dynamicTitle;
      TextView dynamicTitle = rootView.findViewById(id);
      if (dynamicTitle == null) {
        break missingId;
      }

      id = R.id.guard_detail_pg;
      ProgressBar guardDetailPg = rootView.findViewById(id);
      if (guardDetailPg == null) {
        break missingId;
      }

      id = R.id.guard_detail_progress;
      TextView guardDetailProgress = rootView.findViewById(id);
      if (guardDetailProgress == null) {
        break missingId;
      }

      id = R.id.img_infor_deta_gender;
      ImageView imgInforDetaGender = rootView.findViewById(id);
      if (imgInforDetaGender == null) {
        break missingId;
      }

      id = R.id.img_other_head;
      ImageView imgOtherHead = rootView.findViewById(id);
      if (imgOtherHead == null) {
        break missingId;
      }

      id = R.id.img_til;
      ImageView imgTil = rootView.findViewById(id);
      if (imgTil == null) {
        break missingId;
      }

      id = R.id.iv_left_btn;
      ImageButton ivLeftBtn = rootView.findViewById(id);
      if (ivLeftBtn == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      RelativeLayout llBar = rootView.findViewById(id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      ImageView llGift = rootView.findViewById(id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_infor_deta_bg;
      LinearLayout llInforDetaBg = rootView.findViewById(id);
      if (llInforDetaBg == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = rootView.findViewById(id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_guardian_level;
      TextView tvGuardianLevel = rootView.findViewById(id);
      if (tvGuardianLevel == null) {
        break missingId;
      }

      id = R.id.tv_infor_deta_gender;
      TextView tvInforDetaGender = rootView.findViewById(id);
      if (tvInforDetaGender == null) {
        break missingId;
      }

      id = R.id.tv_name_level;
      TextView tvNameLevel = rootView.findViewById(id);
      if (tvNameLevel == null) {
        break missingId;
      }

      id = R.id.tv_num_day;
      TextView tvNumDay = rootView.findViewById(id);
      if (tvNumDay == null) {
        break missingId;
      }

      id = R.id.tv_out_user;
      TextView tvOutUser = rootView.findViewById(id);
      if (tvOutUser == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vv_userImageview3;
      ImageView vvUserImageview3 = rootView.findViewById(id);
      if (vvUserImageview3 == null) {
        break missingId;
      }

      id = R.id.vv_userImageview4;
      ImageView vvUserImageview4 = rootView.findViewById(id);
      if (vvUserImageview4 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the passed view itself, not
      // just some ancestor of the found views, to be a LinearLayout.
      return new ActivityGuardianMineBinding((LinearLayout) rootView, decorateImg, dynamicTitle,
          guardDetailPg, guardDetailProgress, imgInforDetaGender, imgOtherHead, imgTil, ivLeftBtn,
          llBar, llGift, llInfo, llInforDetaBg, llLevel, topContainer, tvGuardianLevel,
          tvInforDetaGender, tvNameLevel, tvNumDay, tvOutUser, tvUserName, vvUserImageview3,
          vvUserImageview4);
    }
    // id still holds the constant that failed, and getResourceName turns it into the qualified
    // package:type/name form, so a missing tv_num_day is reported with a name ending in
    // id/tv_num_day.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix joined with that name makes the failing id readable straight from the
    // exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_guardian_other layout, including a RecyclerView and an
 * EmptyListView from the shared widget package, to typed final fields. Both inflate overloads
 * create the layout and hand its root to bind. bind looks up each required id in a fixed order and
 * builds the binding through the private constructor only if none is missing. Otherwise it throws
 * a NullPointerException naming the first missing id. The root must be a LinearLayout, because
 * bind casts it to one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.common.widget.EmptyListView;
import com.lanlanex.ubchat.user.R;

public final class ActivityGuardianOtherBinding implements ViewBinding {
  /**
   * The layout's top-level view, as given to bind and returned unchanged by getRoot; the cast in
   * bind makes a non-LinearLayout root fail with ClassCastException once all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final SVGAImageView decorateImg;

  /**
   * A custom view from the common widget package; bind demands it like every other id, so the
   * layout must contain it whether or not the list has items.
   */
  @NonNull
  public final EmptyListView emptyView;

  @NonNull
  public final ProgressBar guardDetailPg;

  @NonNull
  public final TextView guardDetailProgress;

  @NonNull
  public final TextView guardTitle;

  @NonNull
  public final ImageView imgInforDetaGender;

  @NonNull
  public final ImageView imgOtherHead;

  @NonNull
  public final ImageView imgTil;

  @NonNull
  public final ImageButton ivLeftBtn;

  /**
   * Looked up under R.id.ll_bar as a LinearLayout, while the activity_guardian_mine binding reads
   * the same id constant as a RelativeLayout; the assignment in bind casts the found view, so a
   * layout that gives this id another class fails with ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final ImageView llGuardian;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llInforDetaBg;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final RelativeLayout rlBar;

  /**
   * Only the view is bound; no adapter or layout manager is set here, so the owner must configure
   * both before any rows appear.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView tvGuardianLevel;

  @NonNull
  public final TextView tvGuardianTitle;

  @NonNull
  public final TextView tvInforDetaGender;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNumDay;

  @NonNull
  public final TextView tvNumDay2;

  @NonNull
  public final TextView tvNumHaogan;

  @NonNull
  public final ImageView vvUserImageview3;

  @NonNull
  public final ImageView vvUserImageview4;

  /**
   * Private, so only bind creates instances, and it calls this only after all lookups returned
   * non-null views; every field therefore stays non-null for the binding's life.
   */
  private ActivityGuardianOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout clTitleBar,
      @NonNull SVGAImageView decorateImg, @NonNull EmptyListView emptyView,
      @NonNull ProgressBar guardDetailPg, @NonNull TextView guardDetailProgress,
      @NonNull TextView guardTitle, @NonNull ImageView imgInforDetaGender,
      @NonNull ImageView imgOtherHead, @NonNull ImageView imgTil, @NonNull ImageButton ivLeftBtn,
      @NonNull LinearLayout llBar, @NonNull ImageView llGuardian, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llInforDetaBg, @NonNull LinearLayout llLevel,
      @NonNull RelativeLayout rlBar, @NonNull RecyclerView rvList,
      @NonNull ConstraintLayout topContainer, @NonNull TextView tvGuardianLevel,
      @NonNull TextView tvGuardianTitle, @NonNull TextView tvInforDetaGender,
      @NonNull TextView tvNickName, @NonNull TextView tvNumDay, @NonNull TextView tvNumDay2,
      @NonNull TextView tvNumHaogan, @NonNull ImageView vvUserImageview3,
      @NonNull ImageView vvUserImageview4) {
    this.rootView = rootView;
    this.cl2 = cl2;
    this.clTitleBar = clTitleBar;
    this.decorateImg = decorateImg;
    this.emptyView = emptyView;
    this.guardDetailPg = guardDetailPg;
    this.guardDetailProgress = guardDetailProgress;
    this.guardTitle = guardTitle;
    this.imgInforDetaGender = imgInforDetaGender;
    this.imgOtherHead = imgOtherHead;
    this.imgTil = imgTil;
    this.ivLeftBtn = ivLeftBtn;
    this.llBar = llBar;
    this.llGuardian = llGuardian;
    this.llInfo = llInfo;
    this.llInforDetaBg = llInforDetaBg;
    this.llLevel = llLevel;
    this.rlBar = rlBar;
    this.rvList = rvList;
    this.topContainer = topContainer;
    this.tvGuardianLevel = tvGuardianLevel;
    this.tvGuardianTitle = tvGuardianTitle;
    this.tvInforDetaGender = tvInforDetaGender;
    this.tvNickName = tvNickName;
    this.tvNumDay = tvNumDay;
    this.tvNumDay2 = tvNumDay2;
    this.tvNumHaogan = tvNumHaogan;
    this.vvUserImageview3 = vvUserImageview3;
    this.vvUserImageview4 = vvUserImageview4;
  }

  /**
   * Satisfies ViewBinding by returning the stored root reference rather than searching again.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuardianOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent-derived layout params and is not
    // attached; the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardianOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attachment is done by hand below, so bind always
    // receives the layout's own root; letting the inflater attach would return the parent instead.
    View root = inflater.inflate(R.layout.activity_guardian_other, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardianOtherBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The checks run top to bottom and stop at the first null, so if both cl2 and rv_list were
      // absent the exception would name cl2, because it is checked first.
      id = R.id.cl2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.clTitleBar;
      ConstraintLayout clTitleBar = rootView.findViewById(id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.decorateImg;
      SVGAImageView decorateImg = rootView.findViewById(id);
      if (decorateImg == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyListView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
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

      id = R.id.guardTitle;
      TextView guardTitle = rootView.findViewById(id);
      if (guardTitle == null) {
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
      LinearLayout llBar = rootView.findViewById(id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.llGuardian;
      ImageView llGuardian = rootView.findViewById(id);
      if (llGuardian == null) {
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

      id = R.id.rl_bar;
      RelativeLayout rlBar = rootView.findViewById(id);
      if (rlBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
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

      id = R.id.tv_guardian_title;
      TextView tvGuardianTitle = rootView.findViewById(id);
      if (tvGuardianTitle == null) {
        break missingId;
      }

      id = R.id.tv_infor_deta_gender;
      TextView tvInforDetaGender = rootView.findViewById(id);
      if (tvInforDetaGender == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_num_day;
      TextView tvNumDay = rootView.findViewById(id);
      if (tvNumDay == null) {
        break missingId;
      }

      id = R.id.tv_num_day2;
      TextView tvNumDay2 = rootView.findViewById(id);
      if (tvNumDay2 == null) {
        break missingId;
      }

      id = R.id.tv_num_haogan;
      TextView tvNumHaogan = rootView.findViewById(id);
      if (tvNumHaogan == null) {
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

      // Reached only after all required lookups succeeded; the passed view itself must be a
      // LinearLayout for the cast to pass.
      return new ActivityGuardianOtherBinding((LinearLayout) rootView, cl2, clTitleBar, decorateImg,
          emptyView, guardDetailPg, guardDetailProgress, guardTitle, imgInforDetaGender,
          imgOtherHead, imgTil, ivLeftBtn, llBar, llGuardian, llInfo, llInforDetaBg, llLevel,
          rlBar, rvList, topContainer, tvGuardianLevel, tvGuardianTitle, tvInforDetaGender,
          tvNickName, tvNumDay, tvNumDay2, tvNumHaogan, vvUserImageview3, vvUserImageview4);
    }
    // id still holds the constant whose lookup failed, and getResourceName expands it to the
    // qualified package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that name, so the layout edit that broke the
    // binding can be found from the exception alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the child views of the activity_information_details_other layout, so
 * callers reach them through fields instead of repeated lookups. Either inflate overload builds
 * the layout from its resource and passes the root straight to bind. bind searches the root's
 * subtree for each required id, in the same order the fields are declared. When every lookup
 * succeeds, bind hands the views to the private constructor, which stores each one in a final
 * field exactly once. The first missing id instead ends the search with an exception naming it,
 * and the root must be a RelativeLayout for the final cast to succeed.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;

public final class ActivityInformationDetailsOtherBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. Unlike the
   * children it is never looked up by id; it is only cast from the view handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as the SVGA player's image view, so the view at R.id.decorateImg must be that class
   * or a subclass. Otherwise bind fails with ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  public final SVGAImageView decorateImg;

  @NonNull
  public final TextView dynamicTitle;

  @NonNull
  public final ImageView imgAddressIcon;

  @NonNull
  public final ImageView imgGuanzhu;

  @NonNull
  public final ImageView imgGuanzhuT;

  @NonNull
  public final ImageView imgLuzhi;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgOtherHead;

  @NonNull
  public final ImageView imgTil;

  @NonNull
  public final LinearLayout infoBottomArea;

  @NonNull
  public final ImageView ivLeftBtn;

  @NonNull
  public final LinearLayout llAddressT;

  @NonNull
  public final LinearLayout llEditChange;

  @NonNull
  public final LinearLayout llGuanzhu;

  @NonNull
  public final LinearLayout llGuanzhuT;

  @NonNull
  public final LinearLayout llHeart;

  @NonNull
  public final LinearLayout llNameT;

  /**
   * Despite the ll prefix shared with the LinearLayout fields, this one is a ConstraintLayout, and
   * bind expects that type at R.id.ll_other_help_no.
   */
  @NonNull
  public final ConstraintLayout llOtherHelpNo;

  @NonNull
  public final LinearLayout llSixin;

  @NonNull
  public final LinearLayout llToll;

  @NonNull
  public final LinearLayout llTop;

  /**
   * A NestedScrollView from androidx core; bind only needs it somewhere under the root, not at any
   * particular depth.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressT;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvGuanzhu;

  @NonNull
  public final TextView tvGuanzhuT;

  @NonNull
  public final TextView tvHelpName;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPicNum;

  @NonNull
  public final TextView tvVoioceName;

  /**
   * A ViewPager rather than an image view; the binding sets no adapter on it and only keeps the
   * reference.
   */
  @NonNull
  public final ViewPager userHeadImageBg;

  @NonNull
  public final LinearLayout userInRoomState;

  /**
   * Declared as plain View, so any view class at R.id.view_top satisfies bind.
   */
  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null. It does no
   * checks itself and relies on bind having already rejected missing views.
   */
  private ActivityInformationDetailsOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView decorateImg, @NonNull TextView dynamicTitle,
      @NonNull ImageView imgAddressIcon, @NonNull ImageView imgGuanzhu,
      @NonNull ImageView imgGuanzhuT, @NonNull ImageView imgLuzhi, @NonNull ImageView imgMore,
      @NonNull ImageView imgOtherHead, @NonNull ImageView imgTil,
      @NonNull LinearLayout infoBottomArea, @NonNull ImageView ivLeftBtn,
      @NonNull LinearLayout llAddressT, @NonNull LinearLayout llEditChange,
      @NonNull LinearLayout llGuanzhu, @NonNull LinearLayout llGuanzhuT,
      @NonNull LinearLayout llHeart, @NonNull LinearLayout llNameT,
      @NonNull ConstraintLayout llOtherHelpNo, @NonNull LinearLayout llSixin,
      @NonNull LinearLayout llToll, @NonNull LinearLayout llTop, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout topContainer, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressT, @NonNull TextView tvFansNum, @NonNull TextView tvGuanzhu,
      @NonNull TextView tvGuanzhuT, @NonNull TextView tvHelpName, @NonNull TextView tvId,
      @NonNull TextView tvNickname, @NonNull TextView tvPicNum, @NonNull TextView tvVoioceName,
      @NonNull ViewPager userHeadImageBg, @NonNull LinearLayout userInRoomState,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.decorateImg = decorateImg;
    this.dynamicTitle = dynamicTitle;
    this.imgAddressIcon = imgAddressIcon;
    this.imgGuanzhu = imgGuanzhu;
    this.imgGuanzhuT = imgGuanzhuT;
    this.imgLuzhi = imgLuzhi;
    this.imgMore = imgMore;
    this.imgOtherHead = imgOtherHead;
    this.imgTil = imgTil;
    this.infoBottomArea = infoBottomArea;
    this.ivLeftBtn = ivLeftBtn;
    this.llAddressT = llAddressT;
    this.llEditChange = llEditChange;
    this.llGuanzhu = llGuanzhu;
    this.llGuanzhuT = llGuanzhuT;
    this.llHeart = llHeart;
    this.llNameT = llNameT;
    this.llOtherHelpNo = llOtherHelpNo;
    this.llSixin = llSixin;
    this.llToll = llToll;
    this.llTop = llTop;
    this.scrollView = scrollView;
    this.topContainer = topContainer;
    this.tvAddress = tvAddress;
    this.tvAddressT = tvAddressT;
    this.tvFansNum = tvFansNum;
    this.tvGuanzhu = tvGuanzhu;
    this.tvGuanzhuT = tvGuanzhuT;
    this.tvHelpName = tvHelpName;
    this.tvId = tvId;
    this.tvNickname = tvNickname;
    this.tvPicNum = tvPicNum;
    this.tvVoioceName = tvVoioceName;
    this.userHeadImageBg = userHeadImageBg;
    this.userInRoomState = userInRoomState;
    this.viewTop = viewTop;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes from XML
   * have nothing to generate layout params from, and the result is left unattached.
   */
  @NonNull
  public static ActivityInformationDetailsOtherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand afterwards; passing
   * parent anyway lets the inflater build layout params that suit that parent. When attachToParent
   * is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityInformationDetailsOtherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_information_details_other, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing view, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, provided its subtree has every required id with a
   * compatible type. A view of the wrong class at a matching id surfaces as ClassCastException,
   * not as the missing-view message.
   */
  @NonNull
  public static ActivityInformationDetailsOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break here jumps past the return to the error code below, so that code runs only after a
    // failed lookup. The label shares its name with the String local further down, which Java
    // permits because labels live in their own namespace.
    missingId: {
      // findViewById can match the root itself as well as any descendant, and returns the first
      // match it finds if an id appears more than once.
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

      id = R.id.img_address_icon;
      ImageView imgAddressIcon = rootView.findViewById(id);
      if (imgAddressIcon == null) {
        break missingId;
      }

      id = R.id.img_guanzhu;
      ImageView imgGuanzhu = rootView.findViewById(id);
      if (imgGuanzhu == null) {
        break missingId;
      }

      id = R.id.img_guanzhu_t;
      ImageView imgGuanzhuT = rootView.findViewById(id);
      if (imgGuanzhuT == null) {
        break missingId;
      }

      // The id is spelled img_Luzhi with a capital L, and the generated constant must match the
      // layout's id exactly.
      id = R.id.img_Luzhi;
      ImageView imgLuzhi = rootView.findViewById(id);
      if (imgLuzhi == null) {
        break missingId;
      }

      // For example, if the layout lacks img_more but has the six ids before it, id still holds
      // R.id.img_more at this break, and that is the name the exception reports.
      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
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

      id = R.id.info_bottom_area;
      LinearLayout infoBottomArea = rootView.findViewById(id);
      if (infoBottomArea == null) {
        break missingId;
      }

      id = R.id.iv_left_btn;
      ImageView ivLeftBtn = rootView.findViewById(id);
      if (ivLeftBtn == null) {
        break missingId;
      }

      id = R.id.ll_address_t;
      LinearLayout llAddressT = rootView.findViewById(id);
      if (llAddressT == null) {
        break missingId;
      }

      id = R.id.ll_editChange;
      LinearLayout llEditChange = rootView.findViewById(id);
      if (llEditChange == null) {
        break missingId;
      }

      id = R.id.ll_guanzhu;
      LinearLayout llGuanzhu = rootView.findViewById(id);
      if (llGuanzhu == null) {
        break missingId;
      }

      id = R.id.ll_guanzhu_t;
      LinearLayout llGuanzhuT = rootView.findViewById(id);
      if (llGuanzhuT == null) {
        break missingId;
      }

      id = R.id.ll_heart;
      LinearLayout llHeart = rootView.findViewById(id);
      if (llHeart == null) {
        break missingId;
      }

      id = R.id.ll_name_t;
      LinearLayout llNameT = rootView.findViewById(id);
      if (llNameT == null) {
        break missingId;
      }

      id = R.id.ll_other_help_no;
      ConstraintLayout llOtherHelpNo = rootView.findViewById(id);
      if (llOtherHelpNo == null) {
        break missingId;
      }

      id = R.id.ll_sixin;
      LinearLayout llSixin = rootView.findViewById(id);
      if (llSixin == null) {
        break missingId;
      }

      id = R.id.ll_toll;
      LinearLayout llToll = rootView.findViewById(id);
      if (llToll == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_t;
      TextView tvAddressT = rootView.findViewById(id);
      if (tvAddressT == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_guanzhu;
      TextView tvGuanzhu = rootView.findViewById(id);
      if (tvGuanzhu == null) {
        break missingId;
      }

      id = R.id.tv_guanzhu_t;
      TextView tvGuanzhuT = rootView.findViewById(id);
      if (tvGuanzhuT == null) {
        break missingId;
      }

      id = R.id.tv_help_name;
      TextView tvHelpName = rootView.findViewById(id);
      if (tvHelpName == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_pic_num;
      TextView tvPicNum = rootView.findViewById(id);
      if (tvPicNum == null) {
        break missingId;
      }

      // The layout id must be spelled tv_voioce_name, as in the generated constant, for this
      // lookup to succeed.
      id = R.id.tv_voioce_name;
      TextView tvVoioceName = rootView.findViewById(id);
      if (tvVoioceName == null) {
        break missingId;
      }

      id = R.id.userHeadImageBg;
      ViewPager userHeadImageBg = rootView.findViewById(id);
      if (userHeadImageBg == null) {
        break missingId;
      }

      id = R.id.userInRoomState;
      LinearLayout userInRoomState = rootView.findViewById(id);
      if (userInRoomState == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all children were found. A root of another
      // type therefore fails here with ClassCastException rather than through the missing-id path.
      return new ActivityInformationDetailsOtherBinding((RelativeLayout) rootView, decorateImg,
          dynamicTitle, imgAddressIcon, imgGuanzhu, imgGuanzhuT, imgLuzhi, imgMore, imgOtherHead,
          imgTil, infoBottomArea, ivLeftBtn, llAddressT, llEditChange, llGuanzhu, llGuanzhuT,
          llHeart, llNameT, llOtherHelpNo, llSixin, llToll, llTop, scrollView, topContainer,
          tvAddress, tvAddressT, tvFansNum, tvGuanzhu, tvGuanzhuT, tvHelpName, tvId, tvNickname,
          tvPicNum, tvVoioceName, userHeadImageBg, userInRoomState, viewTop);
    }
    // id still holds the constant from the failed lookup. getResourceName turns it into the
    // package:type/entry form, so the message ends with something like id/img_more.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; ids after it are never checked, so
    // fixing one may reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the guard_content layout, a ConstraintLayout root with 24
 * required views found beneath it, so callers reach them through fields instead of repeated
 * lookups. Instances come only from the static bind. It can be called directly on an already
 * inflated view, or reached through the inflate overloads, which inflate R.layout.guard_content
 * and then delegate to bind. bind looks up each id in a fixed order. It either builds the object
 * with every field set or throws naming the first id it could not find, so no field of a returned
 * instance is null.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;

public final class GuardContentBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot; it is the very view that was
   * handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout guardArea1;

  @NonNull
  public final TextView guardContentAtt;

  @NonNull
  public final TextView guardContentText1;

  @NonNull
  public final ProgressBar guardDetailPg;

  @NonNull
  public final TextView guardDetailProgress;

  @NonNull
  public final ImageView guardHeadPic;

  @NonNull
  public final LinearLayout guardHeaderArea;

  @NonNull
  public final NestedScrollView guardNsv;

  @NonNull
  public final RecyclerView guardRv1;

  @NonNull
  public final RecyclerView guardRv2;

  @NonNull
  public final TextView guardText1;

  @NonNull
  public final TextView guardText2;

  @NonNull
  public final SVGAImageView guardWings;

  @NonNull
  public final ImageView imgInforDetaGender;

  @NonNull
  public final ImageView imgTil;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llInforDetaBg;

  @NonNull
  public final LinearLayout llNoContent;

  @NonNull
  public final LinearLayout rv1Area;

  @NonNull
  public final LinearLayout rv2Area;

  @NonNull
  public final TextView tabGuard3Text;

  @NonNull
  public final TextView tvInforDetaGender;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView vvUserImageview4;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the references are stored without further checks.
   */
  private GuardContentBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout guardArea1,
      @NonNull TextView guardContentAtt, @NonNull TextView guardContentText1,
      @NonNull ProgressBar guardDetailPg, @NonNull TextView guardDetailProgress,
      @NonNull ImageView guardHeadPic, @NonNull LinearLayout guardHeaderArea,
      @NonNull NestedScrollView guardNsv, @NonNull RecyclerView guardRv1,
      @NonNull RecyclerView guardRv2, @NonNull TextView guardText1, @NonNull TextView guardText2,
      @NonNull SVGAImageView guardWings, @NonNull ImageView imgInforDetaGender,
      @NonNull ImageView imgTil, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llInforDetaBg, @NonNull LinearLayout llNoContent,
      @NonNull LinearLayout rv1Area, @NonNull LinearLayout rv2Area,
      @NonNull TextView tabGuard3Text, @NonNull TextView tvInforDetaGender,
      @NonNull TextView tvUserName, @NonNull ImageView vvUserImageview4) {
    this.rootView = rootView;
    this.guardArea1 = guardArea1;
    this.guardContentAtt = guardContentAtt;
    this.guardContentText1 = guardContentText1;
    this.guardDetailPg = guardDetailPg;
    this.guardDetailProgress = guardDetailProgress;
    this.guardHeadPic = guardHeadPic;
    this.guardHeaderArea = guardHeaderArea;
    this.guardNsv = guardNsv;
    this.guardRv1 = guardRv1;
    this.guardRv2 = guardRv2;
    this.guardText1 = guardText1;
    this.guardText2 = guardText2;
    this.guardWings = guardWings;
    this.imgInforDetaGender = imgInforDetaGender;
    this.imgTil = imgTil;
    this.llInfo = llInfo;
    this.llInforDetaBg = llInforDetaBg;
    this.llNoContent = llNoContent;
    this.rv1Area = rv1Area;
    this.rv2Area = rv2Area;
    this.tabGuard3Text = tabGuard3Text;
    this.tvInforDetaGender = tvInforDetaGender;
    this.tvUserName = tvUserName;
    this.vvUserImageview4 = vvUserImageview4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives the inflater nothing to build layout parameters from, so the
    // root's layout_ attributes do not become LayoutParams until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand afterwards, so the returned
    // view is the inflated layout root rather than the parent, which is what bind must receive; a
    // non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.guard_content, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly and a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static GuardContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup so that, on break, it still holds the id that failed;
    // lookups run in this order, so if guard_text1 and guard_wings were both absent the exception
    // would name guard_text1, the earlier of the two.
    missingId: {
      id = R.id.guard_area1;
      // findViewById searches the root and all of its descendants and returns null when no view
      // has the id; the result is cast to the declared type at this assignment, so a view of
      // another class throws ClassCastException instead of breaking out.
      RelativeLayout guardArea1 = rootView.findViewById(id);
      if (guardArea1 == null) {
        break missingId;
      }

      id = R.id.guard_content_att;
      TextView guardContentAtt = rootView.findViewById(id);
      if (guardContentAtt == null) {
        break missingId;
      }

      id = R.id.guard_content_text1;
      TextView guardContentText1 = rootView.findViewById(id);
      if (guardContentText1 == null) {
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

      id = R.id.guard_head_pic;
      ImageView guardHeadPic = rootView.findViewById(id);
      if (guardHeadPic == null) {
        break missingId;
      }

      id = R.id.guard_header_area;
      LinearLayout guardHeaderArea = rootView.findViewById(id);
      if (guardHeaderArea == null) {
        break missingId;
      }

      id = R.id.guard_nsv;
      NestedScrollView guardNsv = rootView.findViewById(id);
      if (guardNsv == null) {
        break missingId;
      }

      id = R.id.guard_rv1;
      RecyclerView guardRv1 = rootView.findViewById(id);
      if (guardRv1 == null) {
        break missingId;
      }

      id = R.id.guard_rv2;
      RecyclerView guardRv2 = rootView.findViewById(id);
      if (guardRv2 == null) {
        break missingId;
      }

      id = R.id.guard_text1;
      TextView guardText1 = rootView.findViewById(id);
      if (guardText1 == null) {
        break missingId;
      }

      id = R.id.guard_text2;
      TextView guardText2 = rootView.findViewById(id);
      if (guardText2 == null) {
        break missingId;
      }

      id = R.id.guard_wings;
      // Typed as the SVGA player library's SVGAImageView, so the view at guard_wings must be that
      // class or a subclass, otherwise this assignment fails with a ClassCastException.
      SVGAImageView guardWings = rootView.findViewById(id);
      if (guardWings == null) {
        break missingId;
      }

      id = R.id.img_infor_deta_gender;
      ImageView imgInforDetaGender = rootView.findViewById(id);
      if (imgInforDetaGender == null) {
        break missingId;
      }

      id = R.id.img_til;
      ImageView imgTil = rootView.findViewById(id);
      if (imgTil == null) {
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

      id = R.id.ll_no_content;
      LinearLayout llNoContent = rootView.findViewById(id);
      if (llNoContent == null) {
        break missingId;
      }

      id = R.id.rv1Area;
      LinearLayout rv1Area = rootView.findViewById(id);
      if (rv1Area == null) {
        break missingId;
      }

      id = R.id.rv2Area;
      LinearLayout rv2Area = rootView.findViewById(id);
      if (rv2Area == null) {
        break missingId;
      }

      id = R.id.tab_guard3_text;
      TextView tabGuard3Text = rootView.findViewById(id);
      if (tabGuard3Text == null) {
        break missingId;
      }

      id = R.id.tv_infor_deta_gender;
      TextView tvInforDetaGender = rootView.findViewById(id);
      if (tvInforDetaGender == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vv_userImageview4;
      ImageView vvUserImageview4 = rootView.findViewById(id);
      if (vvUserImageview4 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the cast to ConstraintLayout throws
      // ClassCastException if bind is handed a root of any other type, even one that contains all
      // these ids.
      return new GuardContentBinding((ConstraintLayout) rootView, guardArea1, guardContentAtt,
          guardContentText1, guardDetailPg, guardDetailProgress, guardHeadPic, guardHeaderArea,
          guardNsv, guardRv1, guardRv2, guardText1, guardText2, guardWings, imgInforDetaGender,
          imgTil, llInfo, llInforDetaBg, llNoContent, rv1Area, rv2Area, tabGuard3Text,
          tvInforDetaGender, tvUserName, vvUserImageview4);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view by its layout id rather than a bare number; NullPointerException is the
    // type thrown for every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

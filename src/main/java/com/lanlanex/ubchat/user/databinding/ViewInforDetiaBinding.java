/*
 * Binds the views of the view_infor_detia layout to typed final fields, so callers reach each view
 * through a field instead of looking it up themselves. A caller can inflate the layout through one
 * of the two inflate methods, or pass an already inflated root to bind. Both paths end in bind,
 * which looks up each required view once by its ID and hands them to the private constructor. If
 * any lookup fails, bind throws instead of returning a binding. Because every field is final, a
 * binding stays tied to the single view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;
import com.lanlanex.ubchat.user.R;

/**
 * 个人资料详情
 */
public final class ViewInforDetiaBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is typed as ConstraintLayout because bind
   * casts the root it is given to that type before constructing the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout charmLevel;

  @NonNull
  public final ConstraintLayout clBasicInformation;

  @NonNull
  public final ConstraintLayout clCertification;

  @NonNull
  public final ConstraintLayout clDtMine;

  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final ConstraintLayout clMyBase;

  @NonNull
  public final ConstraintLayout clPic;

  @NonNull
  public final ConstraintLayout clSignature;

  @NonNull
  public final ConstraintLayout clcre;

  @NonNull
  public final ImageView imgBasicInformationNext;

  @NonNull
  public final ImageView imgCertificationNext;

  @NonNull
  public final ImageView imgDtNext;

  @NonNull
  public final ImageView imgGiftInformationNext;

  @NonNull
  public final ImageView imgIconNameCertification;

  @NonNull
  public final ImageView imgIconPeopleCertification;

  @NonNull
  public final ImageView imgIconPhoneCertification;

  @NonNull
  public final ImageView imgInforDetaGender;

  @NonNull
  public final ImageView imgMyBaseNext;

  @NonNull
  public final ImageView imgPicNext;

  @NonNull
  public final ImageView imgSignatureNext;

  @NonNull
  public final LinearLayout llInforDetaBg;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPeople;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * Typed as LabelsView from the labels library, not RecyclerView. Calls on it go to that view's
   * own API, and RecyclerView adapter or layout manager calls do not apply.
   */
  @NonNull
  public final LabelsView recyBasicInformation;

  /**
   * RecyclerView found by ID. This class assigns it no adapter or layout manager, so any such
   * setup is left to the code that uses the binding.
   */
  @NonNull
  public final RecyclerView recyDt;

  @NonNull
  public final RecyclerView recyGift;

  /**
   * Also a LabelsView rather than a RecyclerView, the same as recyBasicInformation, even though
   * both names share the recy prefix.
   */
  @NonNull
  public final LabelsView recyMyBase;

  @NonNull
  public final RecyclerView recyPic;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBasicInformation;

  @NonNull
  public final TextView tvCertification;

  @NonNull
  public final TextView tvCharmLevel;

  @NonNull
  public final TextView tvDt;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvInforDetaGender;

  @NonNull
  public final TextView tvMyBanseFit;

  @NonNull
  public final TextView tvMyBase;

  @NonNull
  public final TextView tvMySignature;

  @NonNull
  public final TextView tvNameName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPeopleName;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvWealthLevel;

  /**
   * Held as a plain View, so only View methods are reachable without a cast. The same holds for
   * the other vvUserView fields below.
   */
  @NonNull
  public final View vvUserView;

  @NonNull
  public final View vvUserViewBasicInformation;

  @NonNull
  public final View vvUserViewCertification;

  @NonNull
  public final View vvUserViewDt;

  @NonNull
  public final View vvUserViewMyBase;

  @NonNull
  public final View vvUserViewPic;

  @NonNull
  public final View vvUserViewSignature;

  @NonNull
  public final RelativeLayout wealthLevel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Each parameter lines up one to one with the field of the same name.
   */
  private ViewInforDetiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout charmLevel, @NonNull ConstraintLayout clBasicInformation,
      @NonNull ConstraintLayout clCertification, @NonNull ConstraintLayout clDtMine,
      @NonNull ConstraintLayout clGift, @NonNull ConstraintLayout clMyBase,
      @NonNull ConstraintLayout clPic, @NonNull ConstraintLayout clSignature,
      @NonNull ConstraintLayout clcre, @NonNull ImageView imgBasicInformationNext,
      @NonNull ImageView imgCertificationNext, @NonNull ImageView imgDtNext,
      @NonNull ImageView imgGiftInformationNext, @NonNull ImageView imgIconNameCertification,
      @NonNull ImageView imgIconPeopleCertification, @NonNull ImageView imgIconPhoneCertification,
      @NonNull ImageView imgInforDetaGender, @NonNull ImageView imgMyBaseNext,
      @NonNull ImageView imgPicNext, @NonNull ImageView imgSignatureNext,
      @NonNull LinearLayout llInforDetaBg, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPeople, @NonNull LinearLayout llPhone,
      @NonNull LabelsView recyBasicInformation, @NonNull RecyclerView recyDt,
      @NonNull RecyclerView recyGift, @NonNull LabelsView recyMyBase, @NonNull RecyclerView recyPic,
      @NonNull TextView tvAddress, @NonNull TextView tvBasicInformation,
      @NonNull TextView tvCertification, @NonNull TextView tvCharmLevel, @NonNull TextView tvDt,
      @NonNull TextView tvFansNum, @NonNull TextView tvGift, @NonNull TextView tvId,
      @NonNull TextView tvInforDetaGender, @NonNull TextView tvMyBanseFit,
      @NonNull TextView tvMyBase, @NonNull TextView tvMySignature, @NonNull TextView tvNameName,
      @NonNull TextView tvNickname, @NonNull TextView tvPeopleName, @NonNull TextView tvPhoneName,
      @NonNull TextView tvPic, @NonNull TextView tvSignature, @NonNull TextView tvWealthLevel,
      @NonNull View vvUserView, @NonNull View vvUserViewBasicInformation,
      @NonNull View vvUserViewCertification, @NonNull View vvUserViewDt,
      @NonNull View vvUserViewMyBase, @NonNull View vvUserViewPic,
      @NonNull View vvUserViewSignature, @NonNull RelativeLayout wealthLevel) {
    // Each parameter is stored as given and no view is created here. The fields therefore point at
    // the very objects inside the inflated tree, and changes made through a field show on screen.
    this.rootView = rootView;
    this.charmLevel = charmLevel;
    this.clBasicInformation = clBasicInformation;
    this.clCertification = clCertification;
    this.clDtMine = clDtMine;
    this.clGift = clGift;
    this.clMyBase = clMyBase;
    this.clPic = clPic;
    this.clSignature = clSignature;
    this.clcre = clcre;
    this.imgBasicInformationNext = imgBasicInformationNext;
    this.imgCertificationNext = imgCertificationNext;
    this.imgDtNext = imgDtNext;
    this.imgGiftInformationNext = imgGiftInformationNext;
    this.imgIconNameCertification = imgIconNameCertification;
    this.imgIconPeopleCertification = imgIconPeopleCertification;
    this.imgIconPhoneCertification = imgIconPhoneCertification;
    this.imgInforDetaGender = imgInforDetaGender;
    this.imgMyBaseNext = imgMyBaseNext;
    this.imgPicNext = imgPicNext;
    this.imgSignatureNext = imgSignatureNext;
    this.llInforDetaBg = llInforDetaBg;
    this.llName = llName;
    this.llPeople = llPeople;
    this.llPhone = llPhone;
    this.recyBasicInformation = recyBasicInformation;
    this.recyDt = recyDt;
    this.recyGift = recyGift;
    this.recyMyBase = recyMyBase;
    this.recyPic = recyPic;
    this.tvAddress = tvAddress;
    this.tvBasicInformation = tvBasicInformation;
    this.tvCertification = tvCertification;
    this.tvCharmLevel = tvCharmLevel;
    this.tvDt = tvDt;
    this.tvFansNum = tvFansNum;
    this.tvGift = tvGift;
    this.tvId = tvId;
    this.tvInforDetaGender = tvInforDetaGender;
    this.tvMyBanseFit = tvMyBanseFit;
    this.tvMyBase = tvMyBase;
    this.tvMySignature = tvMySignature;
    this.tvNameName = tvNameName;
    this.tvNickname = tvNickname;
    this.tvPeopleName = tvPeopleName;
    this.tvPhoneName = tvPhoneName;
    this.tvPic = tvPic;
    this.tvSignature = tvSignature;
    this.tvWealthLevel = tvWealthLevel;
    this.vvUserView = vvUserView;
    this.vvUserViewBasicInformation = vvUserViewBasicInformation;
    this.vvUserViewCertification = vvUserViewCertification;
    this.vvUserViewDt = vvUserViewDt;
    this.vvUserViewMyBase = vvUserViewMyBase;
    this.vvUserViewPic = vvUserViewPic;
    this.vvUserViewSignature = vvUserViewSignature;
    this.wealthLevel = wealthLevel;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the concrete
   * root type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, the inflater has
   * nothing to build the root's layout params against, so the root's layout_ attributes from XML
   * are not applied until someone adds the root to a container.
   */
  @NonNull
  public static ViewInforDetiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params for the root from that parent, even
   * when attachToParent is false.
   */
  @NonNull
  public static ViewInforDetiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, and attaching is done by hand below. When the
    // inflater attaches, it returns the parent rather than the layout's root, and bind needs the
    // root itself.
    View root = inflater.inflate(R.layout.view_infor_detia, parent, false);
    // A true attachToParent needs a non-null parent. With a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached. If a required view is missing, the exception is
    // thrown while the root is already a child of the parent.
    return bind(root);
  }

  /**
   * Accepts any root whose tree holds the required IDs, since findViewById searches the root and
   * its descendants. The root must be a ConstraintLayout, or the cast in the final constructor
   * call throws ClassCastException, and that cast is reached only after every lookup succeeds.
   */
  @NonNull
  public static ViewInforDetiaBinding bind(@NonNull View rootView) {
    // Look up every required view; the first missing one is reported by its ID.
    int id;
    // Labeled block: any break skips the return and falls through to the throw below. At that
    // point id still holds the ID that was just searched for, so the error names the first view in
    // this order that was not found.
    missingId: {
      // id is set before each lookup so that it always names the view currently being searched.
      // Breaking out therefore reports exactly that view and not an earlier one.
      id = R.id.charmLevel;
      // findViewById is generic, and the assignment casts its result. A view that exists under
      // this ID but has a different class throws ClassCastException here rather than being
      // reported as missing.
      RelativeLayout charmLevel = rootView.findViewById(id);
      if (charmLevel == null) {
        break missingId;
      }

      id = R.id.cl_basic_information;
      ConstraintLayout clBasicInformation = rootView.findViewById(id);
      if (clBasicInformation == null) {
        break missingId;
      }

      id = R.id.cl_certification;
      ConstraintLayout clCertification = rootView.findViewById(id);
      if (clCertification == null) {
        break missingId;
      }

      id = R.id.cl_dt_mine;
      ConstraintLayout clDtMine = rootView.findViewById(id);
      if (clDtMine == null) {
        break missingId;
      }

      // Worked case: if the tree has no view with ID cl_gift, the lookups for charmLevel through
      // cl_dt_mine succeed. id is then set to R.id.cl_gift, the lookup returns null, the break
      // fires, and the exception message names cl_gift.
      id = R.id.cl_gift;
      ConstraintLayout clGift = rootView.findViewById(id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.cl_my_base;
      ConstraintLayout clMyBase = rootView.findViewById(id);
      if (clMyBase == null) {
        break missingId;
      }

      id = R.id.cl_pic;
      ConstraintLayout clPic = rootView.findViewById(id);
      if (clPic == null) {
        break missingId;
      }

      id = R.id.cl_signature;
      ConstraintLayout clSignature = rootView.findViewById(id);
      if (clSignature == null) {
        break missingId;
      }

      id = R.id.clcre;
      ConstraintLayout clcre = rootView.findViewById(id);
      if (clcre == null) {
        break missingId;
      }

      id = R.id.img_basic_information_next;
      ImageView imgBasicInformationNext = rootView.findViewById(id);
      if (imgBasicInformationNext == null) {
        break missingId;
      }

      id = R.id.img_certification_next;
      ImageView imgCertificationNext = rootView.findViewById(id);
      if (imgCertificationNext == null) {
        break missingId;
      }

      id = R.id.img_dt_next;
      ImageView imgDtNext = rootView.findViewById(id);
      if (imgDtNext == null) {
        break missingId;
      }

      id = R.id.img_gift_information_next;
      ImageView imgGiftInformationNext = rootView.findViewById(id);
      if (imgGiftInformationNext == null) {
        break missingId;
      }

      id = R.id.img_icon_name_certification;
      ImageView imgIconNameCertification = rootView.findViewById(id);
      if (imgIconNameCertification == null) {
        break missingId;
      }

      id = R.id.img_icon_people_certification;
      ImageView imgIconPeopleCertification = rootView.findViewById(id);
      if (imgIconPeopleCertification == null) {
        break missingId;
      }

      id = R.id.img_icon_phone_certification;
      ImageView imgIconPhoneCertification = rootView.findViewById(id);
      if (imgIconPhoneCertification == null) {
        break missingId;
      }

      id = R.id.img_infor_deta_gender;
      ImageView imgInforDetaGender = rootView.findViewById(id);
      if (imgInforDetaGender == null) {
        break missingId;
      }

      id = R.id.img_my_base_next;
      ImageView imgMyBaseNext = rootView.findViewById(id);
      if (imgMyBaseNext == null) {
        break missingId;
      }

      id = R.id.img_pic_next;
      ImageView imgPicNext = rootView.findViewById(id);
      if (imgPicNext == null) {
        break missingId;
      }

      id = R.id.img_signature_next;
      ImageView imgSignatureNext = rootView.findViewById(id);
      if (imgSignatureNext == null) {
        break missingId;
      }

      id = R.id.ll_infor_deta_bg;
      LinearLayout llInforDetaBg = rootView.findViewById(id);
      if (llInforDetaBg == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_people;
      LinearLayout llPeople = rootView.findViewById(id);
      if (llPeople == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      // A LabelsView is looked up like the others. A RecyclerView placed under this ID would fail
      // the cast instead of binding.
      id = R.id.recy_basic_information;
      LabelsView recyBasicInformation = rootView.findViewById(id);
      if (recyBasicInformation == null) {
        break missingId;
      }

      id = R.id.recy_dt;
      RecyclerView recyDt = rootView.findViewById(id);
      if (recyDt == null) {
        break missingId;
      }

      id = R.id.recy_gift;
      RecyclerView recyGift = rootView.findViewById(id);
      if (recyGift == null) {
        break missingId;
      }

      id = R.id.recy_my_base;
      LabelsView recyMyBase = rootView.findViewById(id);
      if (recyMyBase == null) {
        break missingId;
      }

      id = R.id.recy_pic;
      RecyclerView recyPic = rootView.findViewById(id);
      if (recyPic == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_basic_information;
      TextView tvBasicInformation = rootView.findViewById(id);
      if (tvBasicInformation == null) {
        break missingId;
      }

      id = R.id.tv_certification;
      TextView tvCertification = rootView.findViewById(id);
      if (tvCertification == null) {
        break missingId;
      }

      id = R.id.tv_charmLevel;
      TextView tvCharmLevel = rootView.findViewById(id);
      if (tvCharmLevel == null) {
        break missingId;
      }

      id = R.id.tv_dt;
      TextView tvDt = rootView.findViewById(id);
      if (tvDt == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = rootView.findViewById(id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_infor_deta_gender;
      TextView tvInforDetaGender = rootView.findViewById(id);
      if (tvInforDetaGender == null) {
        break missingId;
      }

      id = R.id.tv_my_banse_fit;
      TextView tvMyBanseFit = rootView.findViewById(id);
      if (tvMyBanseFit == null) {
        break missingId;
      }

      id = R.id.tv_my_base;
      TextView tvMyBase = rootView.findViewById(id);
      if (tvMyBase == null) {
        break missingId;
      }

      id = R.id.tv_my_signature;
      TextView tvMySignature = rootView.findViewById(id);
      if (tvMySignature == null) {
        break missingId;
      }

      id = R.id.tv_name_name;
      TextView tvNameName = rootView.findViewById(id);
      if (tvNameName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_people_name;
      TextView tvPeopleName = rootView.findViewById(id);
      if (tvPeopleName == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = rootView.findViewById(id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      TextView tvPic = rootView.findViewById(id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_wealthLevel;
      TextView tvWealthLevel = rootView.findViewById(id);
      if (tvWealthLevel == null) {
        break missingId;
      }

      // The lookups for the vvUserView IDs ask only for View, so any view class placed under these
      // IDs is accepted. Only a missing ID makes them fail.
      id = R.id.vv_userView;
      View vvUserView = rootView.findViewById(id);
      if (vvUserView == null) {
        break missingId;
      }

      id = R.id.vv_userView_basic_information;
      View vvUserViewBasicInformation = rootView.findViewById(id);
      if (vvUserViewBasicInformation == null) {
        break missingId;
      }

      id = R.id.vv_userView_certification;
      View vvUserViewCertification = rootView.findViewById(id);
      if (vvUserViewCertification == null) {
        break missingId;
      }

      id = R.id.vv_userView_dt;
      View vvUserViewDt = rootView.findViewById(id);
      if (vvUserViewDt == null) {
        break missingId;
      }

      id = R.id.vv_userView_my_base;
      View vvUserViewMyBase = rootView.findViewById(id);
      if (vvUserViewMyBase == null) {
        break missingId;
      }

      id = R.id.vv_userView_pic;
      View vvUserViewPic = rootView.findViewById(id);
      if (vvUserViewPic == null) {
        break missingId;
      }

      id = R.id.vv_userView_signature;
      View vvUserViewSignature = rootView.findViewById(id);
      if (vvUserViewSignature == null) {
        break missingId;
      }

      // Last lookup in the chain. Passing this check means every required view was found, and the
      // constructor call below is the only way out of the block that does not throw.
      id = R.id.wealthLevel;
      RelativeLayout wealthLevel = rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here. A root of another type passes every lookup
      // and then fails with ClassCastException rather than with the missing-view error.
      return new ViewInforDetiaBinding((ConstraintLayout) rootView, charmLevel, clBasicInformation,
          clCertification, clDtMine, clGift, clMyBase, clPic, clSignature, clcre,
          imgBasicInformationNext, imgCertificationNext, imgDtNext, imgGiftInformationNext,
          imgIconNameCertification, imgIconPeopleCertification, imgIconPhoneCertification,
          imgInforDetaGender, imgMyBaseNext, imgPicNext, imgSignatureNext, llInforDetaBg, llName,
          llPeople, llPhone, recyBasicInformation, recyDt, recyGift, recyMyBase, recyPic, tvAddress,
          tvBasicInformation, tvCertification, tvCharmLevel, tvDt, tvFansNum, tvGift, tvId,
          tvInforDetaGender, tvMyBanseFit, tvMyBase, tvMySignature, tvNameName, tvNickname,
          tvPeopleName, tvPhoneName, tvPic, tvSignature, tvWealthLevel, vvUserView,
          vvUserViewBasicInformation, vvUserViewCertification, vvUserViewDt, vvUserViewMyBase,
          vvUserViewPic, vvUserViewSignature, wealthLevel);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name in
    // package:type/entry form, so the message carries the XML ID instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly bound object whose fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

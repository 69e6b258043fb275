/*
 * Wraps the views of the activity_information_details layout in one object of typed, final fields,
 * so callers reach each view without their own lookups. Control enters through either inflate
 * overload, which inflates the layout and hands its root to bind. bind looks up each required id
 * under that root in a fixed order and stops at the first id it cannot find. It then throws a
 * NullPointerException naming that id. When every lookup succeeds, the private constructor stores
 * all views at once, so a returned binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;

/**
 * Implementing ViewBinding lets generic host code reach the layout root through getRoot without
 * knowing this concrete type; all other fields are public and final, so callers read views
 * directly but can never reassign them.
 */
public final class ActivityInformationDetailsBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, already cast to RelativeLayout; it is private and exposed
   * through getRootLayout and getRoot, which return this same reference.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Bound from R.id.charmLevel; it is the RelativeLayout container, while the text inside it is
   * held separately in charmLevelText.
   */
  @NonNull
  public final RelativeLayout charmLevel;

  @NonNull
  public final LinearLayout basicInformationLayout;

  @NonNull
  public final RelativeLayout certificationLayout;

  @NonNull
  public final RelativeLayout dtMineLayout;

  @NonNull
  public final RelativeLayout giftLayout;

  /**
   * Bound from R.id.cl_jbxx, whose container type is ConstraintLayout rather than the
   * RelativeLayout used by the sibling cl_ sections; changing that type in the layout XML without
   * changing it here fails with a ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout jbxxLayout;

  @NonNull
  public final RelativeLayout myBaseLayout;

  @NonNull
  public final RelativeLayout picLayout;

  @NonNull
  public final RelativeLayout signatureLayout;

  /**
   * Bound from R.id.decorateImg and typed as the SVGA player's SVGAImageView, so SVGA animation
   * calls can be made on it without a cast.
   */
  @NonNull
  public final SVGAImageView decorateImage;

  @NonNull
  public final TextView dynamicTitle;

  @NonNull
  public final TextView editChange;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView certificationNextImage;

  @NonNull
  public final ImageView dtNextImage;

  @NonNull
  public final ImageView giftInformationNextImage;

  @NonNull
  public final ImageView nameCertificationImage;

  @NonNull
  public final ImageView peopleCertificationImage;

  @NonNull
  public final ImageView phoneCertificationImage;

  @NonNull
  public final ImageView wchatCertificationImage;

  /**
   * Bound from R.id.img_infor_deta_gender and paired with inforDetaGenderText, bound from
   * R.id.tv_infor_deta_gender.
   */
  @NonNull
  public final ImageView inforDetaGenderImage;

  /**
   * Bound from R.id.img_Luzhi; the field name drops the id's underscore and capitalization, so a
   * search for the id finds it only in bind.
   */
  @NonNull
  public final ImageView luzhiImage;

  @NonNull
  public final ImageView myBaseNextImage;

  @NonNull
  public final ImageView otherHeadImage;

  @NonNull
  public final ImageView picNextImage;

  @NonNull
  public final ImageView signatureNextImage;

  @NonNull
  public final ImageView tilImage;

  @NonNull
  public final ImageView leftBtnImage;

  @NonNull
  public final LinearLayout editChangeLayout;

  @NonNull
  public final LinearLayout eduLayout;

  @NonNull
  public final LinearLayout inforDetaBgLayout;

  @NonNull
  public final LinearLayout nameLayout;

  /**
   * Bound from R.id.ll_other_help_no; despite the ll_ prefix the layout declares it as a
   * ConstraintLayout, and this field's type follows the layout, not the prefix.
   */
  @NonNull
  public final ConstraintLayout otherHelpNoLayout;

  @NonNull
  public final LinearLayout peopleLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final LinearLayout tollLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout wchatLayout;

  @NonNull
  public final RecyclerView dtList;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final RecyclerView jbxxList;

  /**
   * Bound from R.id.recy_my_base but typed as LabelsView, not RecyclerView like the other recy_
   * ids, so RecyclerView adapter code does not apply to it.
   */
  @NonNull
  public final LabelsView myBaseLabels;

  @NonNull
  public final RecyclerView picList;

  /**
   * Bound from R.id.scrollView as a NestedScrollView, the type needed for scroll-position calls
   * that go past the plain View API.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView certificationText;

  @NonNull
  public final TextView charmLevelText;

  @NonNull
  public final TextView dtText;

  @NonNull
  public final TextView fansNumText;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final TextView helpNameText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView inforDetaGenderText;

  /**
   * Bound from R.id.tv_my_banse_fit; the field keeps the id's spelling, so a rename must change
   * both the layout XML and this field to stay consistent.
   */
  @NonNull
  public final TextView myBanseFitText;

  @NonNull
  public final TextView myBaseText;

  @NonNull
  public final TextView mySignatureText;

  @NonNull
  public final TextView nameNameText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView peopleNameText;

  @NonNull
  public final TextView phoneNameText;

  @NonNull
  public final TextView picText;

  @NonNull
  public final TextView signatureText;

  /**
   * Bound from R.id.tv_voioce_name; the field name's spelling differs from the id, so searching
   * for one name will not find the other.
   */
  @NonNull
  public final TextView voiceNameText;

  @NonNull
  public final TextView wchatNameText;

  @NonNull
  public final TextView wealthLevelText;

  @NonNull
  public final ImageView userHeadImageBg;

  /**
   * Bound from R.id.userInRoomState; the Layout suffix exists only on the field, not on the id.
   */
  @NonNull
  public final LinearLayout userInRoomStateLayout;

  /**
   * Typed as plain View because only base View behavior such as visibility and size is used
   * through it; any widget type in the layout for R.id.view_top still binds without a cast error.
   */
  @NonNull
  public final View topView;

  /**
   * Bound from R.id.vv_userLinearlayout8, whose casing differs from the field; it is a
   * LinearLayout, unlike the other vv_ ids, which are held as plain View.
   */
  @NonNull
  public final LinearLayout userLinearLayout8;

  @NonNull
  public final View userView;

  @NonNull
  public final View userBasicInformationView;

  @NonNull
  public final View userDtView;

  @NonNull
  public final View userMyBaseView;

  @NonNull
  public final View userPicView;

  @NonNull
  public final View userSignatureView;

  /**
   * Bound from R.id.wealthLevel; it is the container, while its text is held separately in
   * wealthLevelText.
   */
  @NonNull
  public final RelativeLayout wealthLevelLayout;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check; the
   * parameters are positional and many share a type, so swapping two TextView arguments in the
   * call would still compile but would wire the wrong views.
   */
  private ActivityInformationDetailsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout charmLevel, @NonNull LinearLayout basicInformationLayout,
      @NonNull RelativeLayout certificationLayout, @NonNull RelativeLayout dtMineLayout,
      @NonNull RelativeLayout giftLayout, @NonNull ConstraintLayout jbxxLayout,
      @NonNull RelativeLayout myBaseLayout, @NonNull RelativeLayout picLayout,
      @NonNull RelativeLayout signatureLayout, @NonNull SVGAImageView decorateImage,
      @NonNull TextView dynamicTitle, @NonNull TextView editChange, @NonNull ImageView image,
      @NonNull ImageView certificationNextImage, @NonNull ImageView dtNextImage,
      @NonNull ImageView giftInformationNextImage, @NonNull ImageView nameCertificationImage,
      @NonNull ImageView peopleCertificationImage, @NonNull ImageView phoneCertificationImage,
      @NonNull ImageView wchatCertificationImage, @NonNull ImageView inforDetaGenderImage,
      @NonNull ImageView luzhiImage, @NonNull ImageView myBaseNextImage,
      @NonNull ImageView otherHeadImage, @NonNull ImageView picNextImage,
      @NonNull ImageView signatureNextImage, @NonNull ImageView tilImage,
      @NonNull ImageView leftBtnImage, @NonNull LinearLayout editChangeLayout,
      @NonNull LinearLayout eduLayout, @NonNull LinearLayout inforDetaBgLayout,
      @NonNull LinearLayout nameLayout, @NonNull ConstraintLayout otherHelpNoLayout,
      @NonNull LinearLayout peopleLayout, @NonNull LinearLayout phoneLayout,
      @NonNull LinearLayout tollLayout, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout wchatLayout, @NonNull RecyclerView dtList,
      @NonNull RecyclerView giftList, @NonNull RecyclerView jbxxList,
      @NonNull LabelsView myBaseLabels, @NonNull RecyclerView picList,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout topContainer,
      @NonNull TextView addressText, @NonNull TextView certificationText,
      @NonNull TextView charmLevelText, @NonNull TextView dtText, @NonNull TextView fansNumText,
      @NonNull TextView giftText, @NonNull TextView helpNameText, @NonNull TextView idText,
      @NonNull TextView inforDetaGenderText, @NonNull TextView myBanseFitText,
      @NonNull TextView myBaseText, @NonNull TextView mySignatureText,
      @NonNull TextView nameNameText, @NonNull TextView nicknameText,
      @NonNull TextView peopleNameText, @NonNull TextView phoneNameText, @NonNull TextView picText,
      @NonNull TextView signatureText, @NonNull TextView voiceNameText,
      @NonNull TextView wchatNameText, @NonNull TextView wealthLevelText,
      @NonNull ImageView userHeadImageBg, @NonNull LinearLayout userInRoomStateLayout,
      @NonNull View topView, @NonNull LinearLayout userLinearLayout8, @NonNull View userView,
      @NonNull View userBasicInformationView, @NonNull View userDtView,
      @NonNull View userMyBaseView, @NonNull View userPicView, @NonNull View userSignatureView,
      @NonNull RelativeLayout wealthLevelLayout) {
    // Each field is final and assigned exactly once here, so the binding keeps these view
    // references for its whole life and never looks them up again.
    this.rootLayout = rootLayout;
    this.charmLevel = charmLevel;
    this.basicInformationLayout = basicInformationLayout;
    this.certificationLayout = certificationLayout;
    this.dtMineLayout = dtMineLayout;
    this.giftLayout = giftLayout;
    this.jbxxLayout = jbxxLayout;
    this.myBaseLayout = myBaseLayout;
    this.picLayout = picLayout;
    this.signatureLayout = signatureLayout;
    this.decorateImage = decorateImage;
    this.dynamicTitle = dynamicTitle;
    this.editChange = editChange;
    this.image = image;
    this.certificationNextImage = certificationNextImage;
    this.dtNextImage = dtNextImage;
    this.giftInformationNextImage = giftInformationNextImage;
    this.nameCertificationImage = nameCertificationImage;
    this.peopleCertificationImage = peopleCertificationImage;
    this.phoneCertificationImage = phoneCertificationImage;
    this.wchatCertificationImage = wchatCertificationImage;
    this.inforDetaGenderImage = inforDetaGenderImage;
    this.luzhiImage = luzhiImage;
    this.myBaseNextImage = myBaseNextImage;
    this.otherHeadImage = otherHeadImage;
    this.picNextImage = picNextImage;
    this.signatureNextImage = signatureNextImage;
    this.tilImage = tilImage;
    this.leftBtnImage = leftBtnImage;
    this.editChangeLayout = editChangeLayout;
    this.eduLayout = eduLayout;
    this.inforDetaBgLayout = inforDetaBgLayout;
    this.nameLayout = nameLayout;
    this.otherHelpNoLayout = otherHelpNoLayout;
    this.peopleLayout = peopleLayout;
    this.phoneLayout = phoneLayout;
    this.tollLayout = tollLayout;
    this.topLayout = topLayout;
    this.wchatLayout = wchatLayout;
    this.dtList = dtList;
    this.giftList = giftList;
    this.jbxxList = jbxxList;
    this.myBaseLabels = myBaseLabels;
    this.picList = picList;
    this.scrollView = scrollView;
    this.topContainer = topContainer;
    this.addressText = addressText;
    this.certificationText = certificationText;
    this.charmLevelText = charmLevelText;
    this.dtText = dtText;
    this.fansNumText = fansNumText;
    this.giftText = giftText;
    this.helpNameText = helpNameText;
    this.idText = idText;
    this.inforDetaGenderText = inforDetaGenderText;
    this.myBanseFitText = myBanseFitText;
    this.myBaseText = myBaseText;
    this.mySignatureText = mySignatureText;
    this.nameNameText = nameNameText;
    this.nicknameText = nicknameText;
    this.peopleNameText = peopleNameText;
    this.phoneNameText = phoneNameText;
    this.picText = picText;
    this.signatureText = signatureText;
    this.voiceNameText = voiceNameText;
    this.wchatNameText = wchatNameText;
    this.wealthLevelText = wealthLevelText;
    this.userHeadImageBg = userHeadImageBg;
    this.userInRoomStateLayout = userInRoomStateLayout;
    this.topView = topView;
    this.userLinearLayout8 = userLinearLayout8;
    this.userView = userView;
    this.userBasicInformationView = userBasicInformationView;
    this.userDtView = userDtView;
    this.userMyBaseView = userMyBaseView;
    this.userPicView = userPicView;
    this.userSignatureView = userSignatureView;
    this.wealthLevelLayout = wealthLevelLayout;
  }

  /**
   * Returns the root with its concrete RelativeLayout type, for callers that need
   * RelativeLayout-specific calls without casting getRoot's result.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Fulfils the ViewBinding contract by delegating to getRootLayout, so both accessors return the
   * same object and a host can pass it to setContentView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Inflates with no parent and no attachment; because LayoutInflater has no parent to build
   * LayoutParams from, the layout_ attributes on the XML root are not applied until a later
   * addView or setContentView supplies them.
   */
  @NonNull
  public static ActivityInformationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used to build the root's LayoutParams; attachToParent decides only
   * whether the root is also added to that parent.
   */
  @NonNull
  public static ActivityInformationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root itself rather than
    // the parent, which bind needs in order to search under the layout's own root.
    View root = inflater.inflate(R.layout.activity_information_details, parent, false);
    // Adding the view only after a successful inflate keeps the returned root as the layout's own
    // root; a caller passing true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are looked up only after attachment, which does not affect the result because
    // findViewById searches from root downward.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every required id, not only one freshly inflated here;
   * rootView itself must be a RelativeLayout, or the cast when the binding is built throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityInformationDetailsBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it still names the view that
    // was not found and the error can report it.
    int id;
    // Labeled block: every failed lookup breaks out of it, skipping the return and falling through
    // to the throw below, which avoids repeating the error code for each of the many views.
    missingId: {
      // findViewById checks rootView itself and all its descendants and returns the first match in
      // the tree, so two views sharing an id would bind only the first one.
      id = R.id.charmLevel;
      RelativeLayout charmLevel = rootView.findViewById(id);
      if (charmLevel == null) {
        break missingId;
      }

      // From here on many ids carry prefixes such as cl_, img_, ll_, tv_ and vv_ that the fields
      // drop; the id in each lookup, not the field name, is what must exist in the layout.
      id = R.id.cl_basic_information;
      LinearLayout basicInformationLayout = rootView.findViewById(id);
      if (basicInformationLayout == null) {
        break missingId;
      }

      id = R.id.cl_certification;
      RelativeLayout certificationLayout = rootView.findViewById(id);
      if (certificationLayout == null) {
        break missingId;
      }

      id = R.id.cl_dt_mine;
      RelativeLayout dtMineLayout = rootView.findViewById(id);
      if (dtMineLayout == null) {
        break missingId;
      }

      id = R.id.cl_gift;
      RelativeLayout giftLayout = rootView.findViewById(id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.cl_jbxx;
      ConstraintLayout jbxxLayout = rootView.findViewById(id);
      if (jbxxLayout == null) {
        break missingId;
      }

      id = R.id.cl_my_base;
      RelativeLayout myBaseLayout = rootView.findViewById(id);
      if (myBaseLayout == null) {
        break missingId;
      }

      id = R.id.cl_pic;
      RelativeLayout picLayout = rootView.findViewById(id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.cl_signature;
      RelativeLayout signatureLayout = rootView.findViewById(id);
      if (signatureLayout == null) {
        break missingId;
      }

      // findViewById returns a generic type inferred from the variable, so a view of another class
      // under this id fails with ClassCastException here, not with the missing-id error.
      id = R.id.decorateImg;
      SVGAImageView decorateImage = rootView.findViewById(id);
      if (decorateImage == null) {
        break missingId;
      }

      id = R.id.dynamicTitle;
      TextView dynamicTitle = rootView.findViewById(id);
      if (dynamicTitle == null) {
        break missingId;
      }

      id = R.id.editChange;
      TextView editChange = rootView.findViewById(id);
      if (editChange == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_certification_next;
      ImageView certificationNextImage = rootView.findViewById(id);
      if (certificationNextImage == null) {
        break missingId;
      }

      id = R.id.img_dt_next;
      ImageView dtNextImage = rootView.findViewById(id);
      if (dtNextImage == null) {
        break missingId;
      }

      id = R.id.img_gift_information_next;
      ImageView giftInformationNextImage = rootView.findViewById(id);
      if (giftInformationNextImage == null) {
        break missingId;
      }

      id = R.id.img_icon_name_certification;
      ImageView nameCertificationImage = rootView.findViewById(id);
      if (nameCertificationImage == null) {
        break missingId;
      }

      id = R.id.img_icon_people_certification;
      ImageView peopleCertificationImage = rootView.findViewById(id);
      if (peopleCertificationImage == null) {
        break missingId;
      }

      id = R.id.img_icon_phone_certification;
      ImageView phoneCertificationImage = rootView.findViewById(id);
      if (phoneCertificationImage == null) {
        break missingId;
      }

      id = R.id.img_icon_wchat_certification;
      ImageView wchatCertificationImage = rootView.findViewById(id);
      if (wchatCertificationImage == null) {
        break missingId;
      }

      id = R.id.img_infor_deta_gender;
      ImageView inforDetaGenderImage = rootView.findViewById(id);
      if (inforDetaGenderImage == null) {
        break missingId;
      }

      // Lookups run in declaration order, so if both R.id.img_Luzhi and R.id.tv_gift were absent,
      // only img_Luzhi would be reported, and the second absence shows up only after the first is
      // restored.
      id = R.id.img_Luzhi;
      ImageView luzhiImage = rootView.findViewById(id);
      if (luzhiImage == null) {
        break missingId;
      }

      id = R.id.img_my_base_next;
      ImageView myBaseNextImage = rootView.findViewById(id);
      if (myBaseNextImage == null) {
        break missingId;
      }

      id = R.id.img_other_head;
      ImageView otherHeadImage = rootView.findViewById(id);
      if (otherHeadImage == null) {
        break missingId;
      }

      id = R.id.img_pic_next;
      ImageView picNextImage = rootView.findViewById(id);
      if (picNextImage == null) {
        break missingId;
      }

      id = R.id.img_signature_next;
      ImageView signatureNextImage = rootView.findViewById(id);
      if (signatureNextImage == null) {
        break missingId;
      }

      id = R.id.img_til;
      ImageView tilImage = rootView.findViewById(id);
      if (tilImage == null) {
        break missingId;
      }

      id = R.id.iv_left_btn;
      ImageView leftBtnImage = rootView.findViewById(id);
      if (leftBtnImage == null) {
        break missingId;
      }

      id = R.id.ll_editChange;
      LinearLayout editChangeLayout = rootView.findViewById(id);
      if (editChangeLayout == null) {
        break missingId;
      }

      id = R.id.ll_edu;
      LinearLayout eduLayout = rootView.findViewById(id);
      if (eduLayout == null) {
        break missingId;
      }

      id = R.id.ll_infor_deta_bg;
      LinearLayout inforDetaBgLayout = rootView.findViewById(id);
      if (inforDetaBgLayout == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.ll_other_help_no;
      ConstraintLayout otherHelpNoLayout = rootView.findViewById(id);
      if (otherHelpNoLayout == null) {
        break missingId;
      }

      id = R.id.ll_people;
      LinearLayout peopleLayout = rootView.findViewById(id);
      if (peopleLayout == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.ll_toll;
      LinearLayout tollLayout = rootView.findViewById(id);
      if (tollLayout == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.ll_wchat;
      LinearLayout wchatLayout = rootView.findViewById(id);
      if (wchatLayout == null) {
        break missingId;
      }

      id = R.id.recy_dt;
      RecyclerView dtList = rootView.findViewById(id);
      if (dtList == null) {
        break missingId;
      }

      id = R.id.recy_gift;
      RecyclerView giftList = rootView.findViewById(id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.recy_jbxx;
      RecyclerView jbxxList = rootView.findViewById(id);
      if (jbxxList == null) {
        break missingId;
      }

      // This lookup expects a LabelsView even though its recy_ prefix matches the RecyclerView
      // lookups around it.
      id = R.id.recy_my_base;
      LabelsView myBaseLabels = rootView.findViewById(id);
      if (myBaseLabels == null) {
        break missingId;
      }

      id = R.id.recy_pic;
      RecyclerView picList = rootView.findViewById(id);
      if (picList == null) {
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
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_certification;
      TextView certificationText = rootView.findViewById(id);
      if (certificationText == null) {
        break missingId;
      }

      id = R.id.tv_charmLevel;
      TextView charmLevelText = rootView.findViewById(id);
      if (charmLevelText == null) {
        break missingId;
      }

      id = R.id.tv_dt;
      TextView dtText = rootView.findViewById(id);
      if (dtText == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView fansNumText = rootView.findViewById(id);
      if (fansNumText == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView giftText = rootView.findViewById(id);
      if (giftText == null) {
        break missingId;
      }

      id = R.id.tv_help_name;
      TextView helpNameText = rootView.findViewById(id);
      if (helpNameText == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tv_infor_deta_gender;
      TextView inforDetaGenderText = rootView.findViewById(id);
      if (inforDetaGenderText == null) {
        break missingId;
      }

      id = R.id.tv_my_banse_fit;
      TextView myBanseFitText = rootView.findViewById(id);
      if (myBanseFitText == null) {
        break missingId;
      }

      id = R.id.tv_my_base;
      TextView myBaseText = rootView.findViewById(id);
      if (myBaseText == null) {
        break missingId;
      }

      id = R.id.tv_my_signature;
      TextView mySignatureText = rootView.findViewById(id);
      if (mySignatureText == null) {
        break missingId;
      }

      id = R.id.tv_name_name;
      TextView nameNameText = rootView.findViewById(id);
      if (nameNameText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_people_name;
      TextView peopleNameText = rootView.findViewById(id);
      if (peopleNameText == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView phoneNameText = rootView.findViewById(id);
      if (phoneNameText == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      TextView picText = rootView.findViewById(id);
      if (picText == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView signatureText = rootView.findViewById(id);
      if (signatureText == null) {
        break missingId;
      }

      // The id is spelled exactly as the layout declares it; a corrected spelling here would not
      // match and would always raise the missing-view error.
      id = R.id.tv_voioce_name;
      TextView voiceNameText = rootView.findViewById(id);
      if (voiceNameText == null) {
        break missingId;
      }

      id = R.id.tv_wchat_name;
      TextView wchatNameText = rootView.findViewById(id);
      if (wchatNameText == null) {
        break missingId;
      }

      id = R.id.tv_wealthLevel;
      TextView wealthLevelText = rootView.findViewById(id);
      if (wealthLevelText == null) {
        break missingId;
      }

      id = R.id.userHeadImageBg;
      ImageView userHeadImageBg = rootView.findViewById(id);
      if (userHeadImageBg == null) {
        break missingId;
      }

      id = R.id.userInRoomState;
      LinearLayout userInRoomStateLayout = rootView.findViewById(id);
      if (userInRoomStateLayout == null) {
        break missingId;
      }

      // Declared as plain View, so any widget type under R.id.view_top passes the assignment.
      id = R.id.view_top;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.vv_userLinearlayout8;
      LinearLayout userLinearLayout8 = rootView.findViewById(id);
      if (userLinearLayout8 == null) {
        break missingId;
      }

      id = R.id.vv_userView;
      View userView = rootView.findViewById(id);
      if (userView == null) {
        break missingId;
      }

      id = R.id.vv_userView_basic_information;
      View userBasicInformationView = rootView.findViewById(id);
      if (userBasicInformationView == null) {
        break missingId;
      }

      id = R.id.vv_userView_dt;
      View userDtView = rootView.findViewById(id);
      if (userDtView == null) {
        break missingId;
      }

      id = R.id.vv_userView_my_base;
      View userMyBaseView = rootView.findViewById(id);
      if (userMyBaseView == null) {
        break missingId;
      }

      id = R.id.vv_userView_pic;
      View userPicView = rootView.findViewById(id);
      if (userPicView == null) {
        break missingId;
      }

      id = R.id.vv_userView_signature;
      View userSignatureView = rootView.findViewById(id);
      if (userSignatureView == null) {
        break missingId;
      }

      // Last required lookup; reaching the next statement means every id above resolved to a
      // non-null view.
      id = R.id.wealthLevel;
      RelativeLayout wealthLevelLayout = rootView.findViewById(id);
      if (wealthLevelLayout == null) {
        break missingId;
      }

      // The cast on rootView is safe only when the layout root is a RelativeLayout; the argument
      // order here must match the constructor's parameter list exactly, position by position.
      return new ActivityInformationDetailsBinding((RelativeLayout) rootView, charmLevel,
          basicInformationLayout, certificationLayout, dtMineLayout, giftLayout, jbxxLayout,
          myBaseLayout, picLayout, signatureLayout, decorateImage, dynamicTitle, editChange, image,
          certificationNextImage, dtNextImage, giftInformationNextImage, nameCertificationImage,
          peopleCertificationImage, phoneCertificationImage, wchatCertificationImage,
          inforDetaGenderImage, luzhiImage, myBaseNextImage, otherHeadImage, picNextImage,
          signatureNextImage, tilImage, leftBtnImage, editChangeLayout, eduLayout,
          inforDetaBgLayout, nameLayout, otherHelpNoLayout, peopleLayout, phoneLayout, tollLayout,
          topLayout, wchatLayout, dtList, giftList, jbxxList, myBaseLabels, picList, scrollView,
          topContainer, addressText, certificationText, charmLevelText, dtText, fansNumText,
          giftText, helpNameText, idText, inforDetaGenderText, myBanseFitText, myBaseText,
          mySignatureText, nameNameText, nicknameText, peopleNameText, phoneNameText, picText,
          signatureText, voiceNameText, wchatNameText, wealthLevelText, userHeadImageBg,
          userInRoomStateLayout, topView, userLinearLayout8, userView, userBasicInformationView,
          userDtView, userMyBaseView, userPicView, userSignatureView, wealthLevelLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, for example an absent tv_gift is reported with an entry of
    // id/tv_gift, and an id unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a custom type, is thrown, so callers that want to recover from a
    // layout missing a view must catch NullPointerException around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

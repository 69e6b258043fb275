/*
 * Holds typed references to the views of the view_infor_detia_other layout so callers can set
 * text, images and lists without looking views up by id each time. An instance only comes from
 * bind. bind is reached either directly with an already inflated root, or through the two inflate
 * methods, which inflate the layout and then call bind. bind looks up every child id once, in a
 * fixed order, and either builds the object with all of them or throws for the first one not
 * found. The fields are final and set once, so the binding stays tied to the view tree it was
 * built from.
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

public final class ViewInforDetiaOtherBinding implements ViewBinding {
  /**
   * The layout's outer view, kept private and exposed through getRoot; it is the view callers add
   * to a hierarchy, while the public fields below are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a RelativeLayout here, while the same R.id.charmLevel is bound as an ImageView in
   * ViewPersonInfoSampleBinding; each bind searches only its own root, so the two layouts can give
   * the shared id different view types.
   */
  @NonNull
  public final RelativeLayout charmLevel;

  /**
   * Declared as a LinearLayout, not a ConstraintLayout, and bind casts the found view to this
   * type, so the layout must keep this id on a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout clBasicInformation;

  @NonNull
  public final ConstraintLayout clCertification;

  @NonNull
  public final ConstraintLayout clDtOther;

  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final ConstraintLayout clJbxx;

  @NonNull
  public final ConstraintLayout clMyBase;

  @NonNull
  public final ConstraintLayout clSignature;

  @NonNull
  public final ConstraintLayout clcre;

  @NonNull
  public final ImageView imgDtNext;

  @NonNull
  public final ImageView imgIconNameCertification;

  @NonNull
  public final ImageView imgIconPeopleCertification;

  @NonNull
  public final ImageView imgIconPhoneCertification;

  @NonNull
  public final ImageView imgIconWchatCertification;

  @NonNull
  public final ImageView imgInforDetaGender;

  @NonNull
  public final LinearLayout llInforDetaBg;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPeople;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llWchat;

  /**
   * The binding only finds these RecyclerViews, so adapters and layout managers must be set by the
   * code that uses it.
   */
  @NonNull
  public final RecyclerView recyDt;

  @NonNull
  public final RecyclerView recyGift;

  @NonNull
  public final RecyclerView recyJbxx;

  /**
   * A LabelsView from the labels library rather than a RecyclerView, so RecyclerView adapter calls
   * do not apply to it.
   */
  @NonNull
  public final LabelsView recyMyBase;

  @NonNull
  public final TextView tvCertification;

  @NonNull
  public final TextView tvCharmLevel;

  @NonNull
  public final TextView tvDt;

  @NonNull
  public final TextView tvGift;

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
  public final TextView tvPeopleName;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvWchatName;

  @NonNull
  public final TextView tvWealthLevel;

  /**
   * The vv fields are typed as plain View, so bind accepts any view class under these ids and
   * checks only that they exist.
   */
  @NonNull
  public final View vvUserView;

  @NonNull
  public final View vvUserViewBasicInformation;

  @NonNull
  public final View vvUserViewCertification;

  @NonNull
  public final View vvUserViewMyBase;

  @NonNull
  public final View vvUserViewPic;

  @NonNull
  public final View vvUserViewSignature;

  /**
   * Like charmLevel, a RelativeLayout here but an ImageView under the same id in
   * ViewPersonInfoSampleBinding.
   */
  @NonNull
  public final RelativeLayout wealthLevel;

  /**
   * Private, so the only way to get an instance is bind, which passes each argument only after
   * findViewById returned it non-null; the constructor itself stores the references without
   * checking them.
   */
  private ViewInforDetiaOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout charmLevel, @NonNull LinearLayout clBasicInformation,
      @NonNull ConstraintLayout clCertification, @NonNull ConstraintLayout clDtOther,
      @NonNull ConstraintLayout clGift, @NonNull ConstraintLayout clJbxx,
      @NonNull ConstraintLayout clMyBase, @NonNull ConstraintLayout clSignature,
      @NonNull ConstraintLayout clcre, @NonNull ImageView imgDtNext,
      @NonNull ImageView imgIconNameCertification, @NonNull ImageView imgIconPeopleCertification,
      @NonNull ImageView imgIconPhoneCertification, @NonNull ImageView imgIconWchatCertification,
      @NonNull ImageView imgInforDetaGender, @NonNull LinearLayout llInforDetaBg,
      @NonNull LinearLayout llName, @NonNull LinearLayout llPeople, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llWchat, @NonNull RecyclerView recyDt, @NonNull RecyclerView recyGift,
      @NonNull RecyclerView recyJbxx, @NonNull LabelsView recyMyBase,
      @NonNull TextView tvCertification, @NonNull TextView tvCharmLevel, @NonNull TextView tvDt,
      @NonNull TextView tvGift, @NonNull TextView tvInforDetaGender,
      @NonNull TextView tvMyBanseFit, @NonNull TextView tvMyBase,
      @NonNull TextView tvMySignature, @NonNull TextView tvNameName,
      @NonNull TextView tvPeopleName, @NonNull TextView tvPhoneName,
      @NonNull TextView tvSignature, @NonNull TextView tvWchatName,
      @NonNull TextView tvWealthLevel, @NonNull View vvUserView,
      @NonNull View vvUserViewBasicInformation, @NonNull View vvUserViewCertification,
      @NonNull View vvUserViewMyBase, @NonNull View vvUserViewPic,
      @NonNull View vvUserViewSignature, @NonNull RelativeLayout wealthLevel) {
    // Each argument goes to the field of the same name, and many arguments share a type, so
    // swapping two same-typed arguments in bind's call would still compile but bind the wrong
    // views; the call order in bind must match this parameter list.
    this.rootView = rootView;
    this.charmLevel = charmLevel;
    this.clBasicInformation = clBasicInformation;
    this.clCertification = clCertification;
    this.clDtOther = clDtOther;
    this.clGift = clGift;
    this.clJbxx = clJbxx;
    this.clMyBase = clMyBase;
    this.clSignature = clSignature;
    this.clcre = clcre;
    this.imgDtNext = imgDtNext;
    this.imgIconNameCertification = imgIconNameCertification;
    this.imgIconPeopleCertification = imgIconPeopleCertification;
    this.imgIconPhoneCertification = imgIconPhoneCertification;
    this.imgIconWchatCertification = imgIconWchatCertification;
    this.imgInforDetaGender = imgInforDetaGender;
    this.llInforDetaBg = llInforDetaBg;
    this.llName = llName;
    this.llPeople = llPeople;
    this.llPhone = llPhone;
    this.llWchat = llWchat;
    this.recyDt = recyDt;
    this.recyGift = recyGift;
    this.recyJbxx = recyJbxx;
    this.recyMyBase = recyMyBase;
    this.tvCertification = tvCertification;
    this.tvCharmLevel = tvCharmLevel;
    this.tvDt = tvDt;
    this.tvGift = tvGift;
    this.tvInforDetaGender = tvInforDetaGender;
    this.tvMyBanseFit = tvMyBanseFit;
    this.tvMyBase = tvMyBase;
    this.tvMySignature = tvMySignature;
    this.tvNameName = tvNameName;
    this.tvPeopleName = tvPeopleName;
    this.tvPhoneName = tvPhoneName;
    this.tvSignature = tvSignature;
    this.tvWchatName = tvWchatName;
    this.tvWealthLevel = tvWealthLevel;
    this.vvUserView = vvUserView;
    this.vvUserViewBasicInformation = vvUserViewBasicInformation;
    this.vvUserViewCertification = vvUserViewCertification;
    this.vvUserViewMyBase = vvUserViewMyBase;
    this.vvUserViewPic = vvUserViewPic;
    this.vvUserViewSignature = vvUserViewSignature;
    this.wealthLevel = wealthLevel;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor on every call: the freshly
   * inflated layout when built through inflate, or the view the caller handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes are not turned
   * into LayoutParams and the caller must add the root to a container itself.
   */
  @NonNull
  public static ViewInforDetiaOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets the caller choose whether the new layout is attached; with attachToParent true, parent
   * must be non-null because parent.addView is then called on it.
   */
  @NonNull
  public static ViewInforDetiaOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies LayoutParams for the root. inflate
    // then returns the layout root itself instead of the parent, and bind needs that root as its
    // starting view.
    View root = inflater.inflate(R.layout.view_infor_detia_other, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so if bind throws for a missing view, the root has already
      // been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from a root that already contains the layout. Each findViewById searches
   * rootView and its descendants, and the first id that yields null ends the search with an
   * exception, so a partly matching layout never produces a binding.
   */
  @NonNull
  public static ViewInforDetiaOtherBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labeled block: every failed lookup breaks out to the code after it, while the success path
    // returns from inside, so the throw below only runs after a break.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found; the order of these steps decides which id is reported when several are missing.
      id = R.id.charmLevel;
      // findViewById is generic, so the result is cast to RelativeLayout on assignment; a view of
      // another type under this id raises ClassCastException instead of reaching the null check.
      RelativeLayout charmLevel = rootView.findViewById(id);
      if (charmLevel == null) {
        break missingId;
      }

      id = R.id.cl_basic_information;
      LinearLayout clBasicInformation = rootView.findViewById(id);
      if (clBasicInformation == null) {
        break missingId;
      }

      id = R.id.cl_certification;
      ConstraintLayout clCertification = rootView.findViewById(id);
      if (clCertification == null) {
        break missingId;
      }

      id = R.id.cl_dt_other;
      ConstraintLayout clDtOther = rootView.findViewById(id);
      if (clDtOther == null) {
        break missingId;
      }

      id = R.id.cl_gift;
      ConstraintLayout clGift = rootView.findViewById(id);
      if (clGift == null) {
        break missingId;
      }

      id = R.id.cl_jbxx;
      ConstraintLayout clJbxx = rootView.findViewById(id);
      if (clJbxx == null) {
        break missingId;
      }

      id = R.id.cl_my_base;
      ConstraintLayout clMyBase = rootView.findViewById(id);
      if (clMyBase == null) {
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

      id = R.id.img_dt_next;
      ImageView imgDtNext = rootView.findViewById(id);
      if (imgDtNext == null) {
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

      id = R.id.img_icon_wchat_certification;
      ImageView imgIconWchatCertification = rootView.findViewById(id);
      if (imgIconWchatCertification == null) {
        break missingId;
      }

      id = R.id.img_infor_deta_gender;
      ImageView imgInforDetaGender = rootView.findViewById(id);
      if (imgInforDetaGender == null) {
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

      id = R.id.ll_wchat;
      LinearLayout llWchat = rootView.findViewById(id);
      if (llWchat == null) {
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

      id = R.id.recy_jbxx;
      RecyclerView recyJbxx = rootView.findViewById(id);
      if (recyJbxx == null) {
        break missingId;
      }

      id = R.id.recy_my_base;
      LabelsView recyMyBase = rootView.findViewById(id);
      if (recyMyBase == null) {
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

      id = R.id.tv_gift;
      TextView tvGift = rootView.findViewById(id);
      if (tvGift == null) {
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

      id = R.id.tv_signature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_wchat_name;
      TextView tvWchatName = rootView.findViewById(id);
      if (tvWchatName == null) {
        break missingId;
      }

      id = R.id.tv_wealthLevel;
      TextView tvWealthLevel = rootView.findViewById(id);
      if (tvWealthLevel == null) {
        break missingId;
      }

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

      // Last lookup; reaching the return below means every id above was found.
      id = R.id.wealthLevel;
      RelativeLayout wealthLevel = rootView.findViewById(id);
      if (wealthLevel == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups succeed, so a root of
      // another type passes every lookup and then fails with ClassCastException.
      return new ViewInforDetiaOtherBinding((ConstraintLayout) rootView, charmLevel,
          clBasicInformation, clCertification, clDtOther, clGift, clJbxx, clMyBase, clSignature,
          clcre, imgDtNext, imgIconNameCertification, imgIconPeopleCertification,
          imgIconPhoneCertification, imgIconWchatCertification, imgInforDetaGender, llInforDetaBg,
          llName, llPeople, llPhone, llWchat, recyDt, recyGift, recyJbxx, recyMyBase,
          tvCertification, tvCharmLevel, tvDt, tvGift, tvInforDetaGender, tvMyBanseFit, tvMyBase,
          tvMySignature, tvNameName, tvPeopleName, tvPhoneName, tvSignature, tvWchatName,
          tvWealthLevel, vvUserView, vvUserViewBasicInformation, vvUserViewCertification,
          vvUserViewMyBase, vvUserViewPic, vvUserViewSignature, wealthLevel);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. For example, a
    // missing cl_gift is reported as "Missing required view with ID: " followed by the package
    // name and ":id/cl_gift". An id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException, not a layout-specific exception, with the
    // resource name appended to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

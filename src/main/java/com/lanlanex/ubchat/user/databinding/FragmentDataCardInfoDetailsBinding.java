/*
 * Binds the views of the fragment_data_card_info_details layout to typed fields, so callers can
 * reach them without their own lookups. Either inflate overload builds the view tree and hands it
 * to bind, while bind alone wraps a tree inflated elsewhere. bind resolves each required ID in a
 * fixed order inside one labeled block. The first lookup that returns null exits the block, and
 * the shared id variable still names the failing ID for the exception message. Only when all
 * thirty-four lookups succeed is the private constructor called, so every public field of a
 * returned instance is non-null.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;
import com.lanlanex.ubchat.user.R;

public final class FragmentDataCardInfoDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as ScrollView because bind casts the root it receives to
   * that class; it is private and reached only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Six container rows, each looked up by the matching cl_ ID; all are RelativeLayout except
   * clJbxx, which bind casts to ConstraintLayout.
   */
  @NonNull
  public final RelativeLayout clCertification;

  @NonNull
  public final RelativeLayout clGift;

  @NonNull
  public final ConstraintLayout clJbxx;

  @NonNull
  public final RelativeLayout clMyBase;

  @NonNull
  public final RelativeLayout clPic;

  @NonNull
  public final RelativeLayout clSignature;

  /**
   * Nine image views found under img_ IDs; like every field here, each is final and assigned once
   * in the constructor.
   */
  @NonNull
  public final ImageView imgCertificationNext;

  @NonNull
  public final ImageView imgGiftInformationNext;

  @NonNull
  public final ImageView imgIconNameCertification;

  @NonNull
  public final ImageView imgIconPeopleCertification;

  @NonNull
  public final ImageView imgIconPhoneCertification;

  @NonNull
  public final ImageView imgIconWchatCertification;

  @NonNull
  public final ImageView imgMyBaseNext;

  @NonNull
  public final ImageView imgPicNext;

  @NonNull
  public final ImageView imgSignatureNext;

  /**
   * Four LinearLayout rows, looked up by ll_name, ll_people, ll_phone and ll_wchat.
   */
  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPeople;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llWchat;

  /**
   * RecyclerView for the recy_gift ID; recyJbxx and recyPic below follow the same pattern.
   */
  @NonNull
  public final RecyclerView recyGift;

  @NonNull
  public final RecyclerView recyJbxx;

  /**
   * Despite its recy_ prefix this field is a LabelsView, not a RecyclerView, because bind casts
   * the view under recy_my_base to LabelsView.
   */
  @NonNull
  public final LabelsView recyMyBase;

  @NonNull
  public final RecyclerView recyPic;

  /**
   * Eleven TextView fields, each bound from the tv_ ID with the same snake-case name, for example
   * tvNameName from tv_name_name.
   */
  @NonNull
  public final TextView tvCertification;

  @NonNull
  public final TextView tvGift;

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
  public final TextView tvPic;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvWchatName;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor just stores the thirty-five references, the root plus thirty-four children.
   */
  private FragmentDataCardInfoDetailsBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout clCertification, @NonNull RelativeLayout clGift,
      @NonNull ConstraintLayout clJbxx, @NonNull RelativeLayout clMyBase,
      @NonNull RelativeLayout clPic, @NonNull RelativeLayout clSignature,
      @NonNull ImageView imgCertificationNext, @NonNull ImageView imgGiftInformationNext,
      @NonNull ImageView imgIconNameCertification, @NonNull ImageView imgIconPeopleCertification,
      @NonNull ImageView imgIconPhoneCertification, @NonNull ImageView imgIconWchatCertification,
      @NonNull ImageView imgMyBaseNext, @NonNull ImageView imgPicNext,
      @NonNull ImageView imgSignatureNext, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPeople, @NonNull LinearLayout llPhone, @NonNull LinearLayout llWchat,
      @NonNull RecyclerView recyGift, @NonNull RecyclerView recyJbxx, @NonNull LabelsView recyMyBase,
      @NonNull RecyclerView recyPic, @NonNull TextView tvCertification, @NonNull TextView tvGift,
      @NonNull TextView tvMyBanseFit, @NonNull TextView tvMyBase, @NonNull TextView tvMySignature,
      @NonNull TextView tvNameName, @NonNull TextView tvPeopleName, @NonNull TextView tvPhoneName,
      @NonNull TextView tvPic, @NonNull TextView tvSignature, @NonNull TextView tvWchatName) {
    this.rootView = rootView;
    this.clCertification = clCertification;
    this.clGift = clGift;
    this.clJbxx = clJbxx;
    this.clMyBase = clMyBase;
    this.clPic = clPic;
    this.clSignature = clSignature;
    this.imgCertificationNext = imgCertificationNext;
    this.imgGiftInformationNext = imgGiftInformationNext;
    this.imgIconNameCertification = imgIconNameCertification;
    this.imgIconPeopleCertification = imgIconPeopleCertification;
    this.imgIconPhoneCertification = imgIconPhoneCertification;
    this.imgIconWchatCertification = imgIconWchatCertification;
    this.imgMyBaseNext = imgMyBaseNext;
    this.imgPicNext = imgPicNext;
    this.imgSignatureNext = imgSignatureNext;
    this.llName = llName;
    this.llPeople = llPeople;
    this.llPhone = llPhone;
    this.llWchat = llWchat;
    this.recyGift = recyGift;
    this.recyJbxx = recyJbxx;
    this.recyMyBase = recyMyBase;
    this.recyPic = recyPic;
    this.tvCertification = tvCertification;
    this.tvGift = tvGift;
    this.tvMyBanseFit = tvMyBanseFit;
    this.tvMyBase = tvMyBase;
    this.tvMySignature = tvMySignature;
    this.tvNameName = tvNameName;
    this.tvPeopleName = tvPeopleName;
    this.tvPhoneName = tvPhoneName;
    this.tvPic = tvPic;
    this.tvSignature = tvSignature;
    this.tvWchatName = tvWchatName;
  }

  /**
   * Satisfies ViewBinding by returning the exact view object bind received, narrowed to
   * ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the returned root has no parent and the caller must add
   * it to a hierarchy itself.
   */
  @NonNull
  public static FragmentDataCardInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataCardInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach, so a non-null parent only supplies layout
    // parameters for the root. Attaching is done explicitly below, so root stays the inflated
    // layout root rather than the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.fragment_data_card_info_details, parent, false);
    // When attachToParent is true, the root is added as the parent's last child before binding;
    // the binding itself is the same either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an existing view tree; rootView must itself be the layout's ScrollView root, since a
   * root of another class makes the final cast throw ClassCastException.
   */
  @NonNull
  public static FragmentDataCardInfoDetailsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on a break, it holds the ID that was not found.
    int id;
    // The labeled block serves as an early exit: break missingId jumps to the exception code after
    // the block, and the return inside the block means that code runs only on a failed lookup.
    missingId: {
      id = R.id.cl_certification;
      // findViewById searches rootView and its descendants. A null result means the layout in use
      // has no view with this ID, while a view of another class under this ID fails the cast with
      // ClassCastException instead.
      RelativeLayout clCertification = (RelativeLayout) rootView.findViewById(id);
      if (clCertification == null) {
        break missingId;
      }

      id = R.id.cl_gift;
      RelativeLayout clGift = (RelativeLayout) rootView.findViewById(id);
      if (clGift == null) {
        break missingId;
      }

      // Unlike the other cl_ containers this one is cast to ConstraintLayout, so the layout must
      // declare cl_jbxx with that class.
      id = R.id.cl_jbxx;
      ConstraintLayout clJbxx = (ConstraintLayout) rootView.findViewById(id);
      if (clJbxx == null) {
        break missingId;
      }

      id = R.id.cl_my_base;
      RelativeLayout clMyBase = (RelativeLayout) rootView.findViewById(id);
      if (clMyBase == null) {
        break missingId;
      }

      id = R.id.cl_pic;
      RelativeLayout clPic = (RelativeLayout) rootView.findViewById(id);
      if (clPic == null) {
        break missingId;
      }

      id = R.id.cl_signature;
      RelativeLayout clSignature = (RelativeLayout) rootView.findViewById(id);
      if (clSignature == null) {
        break missingId;
      }

      id = R.id.img_certification_next;
      ImageView imgCertificationNext = (ImageView) rootView.findViewById(id);
      if (imgCertificationNext == null) {
        break missingId;
      }

      id = R.id.img_gift_information_next;
      ImageView imgGiftInformationNext = (ImageView) rootView.findViewById(id);
      if (imgGiftInformationNext == null) {
        break missingId;
      }

      id = R.id.img_icon_name_certification;
      ImageView imgIconNameCertification = (ImageView) rootView.findViewById(id);
      if (imgIconNameCertification == null) {
        break missingId;
      }

      id = R.id.img_icon_people_certification;
      ImageView imgIconPeopleCertification = (ImageView) rootView.findViewById(id);
      if (imgIconPeopleCertification == null) {
        break missingId;
      }

      id = R.id.img_icon_phone_certification;
      ImageView imgIconPhoneCertification = (ImageView) rootView.findViewById(id);
      if (imgIconPhoneCertification == null) {
        break missingId;
      }

      id = R.id.img_icon_wchat_certification;
      ImageView imgIconWchatCertification = (ImageView) rootView.findViewById(id);
      if (imgIconWchatCertification == null) {
        break missingId;
      }

      id = R.id.img_my_base_next;
      ImageView imgMyBaseNext = (ImageView) rootView.findViewById(id);
      if (imgMyBaseNext == null) {
        break missingId;
      }

      id = R.id.img_pic_next;
      ImageView imgPicNext = (ImageView) rootView.findViewById(id);
      if (imgPicNext == null) {
        break missingId;
      }

      id = R.id.img_signature_next;
      ImageView imgSignatureNext = (ImageView) rootView.findViewById(id);
      if (imgSignatureNext == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = (LinearLayout) rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_people;
      LinearLayout llPeople = (LinearLayout) rootView.findViewById(id);
      if (llPeople == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = (LinearLayout) rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_wchat;
      LinearLayout llWchat = (LinearLayout) rootView.findViewById(id);
      if (llWchat == null) {
        break missingId;
      }

      id = R.id.recy_gift;
      RecyclerView recyGift = (RecyclerView) rootView.findViewById(id);
      if (recyGift == null) {
        break missingId;
      }

      id = R.id.recy_jbxx;
      RecyclerView recyJbxx = (RecyclerView) rootView.findViewById(id);
      if (recyJbxx == null) {
        break missingId;
      }

      // The view under recy_my_base is cast to LabelsView; a RecyclerView placed under this ID
      // would throw ClassCastException here.
      id = R.id.recy_my_base;
      LabelsView recyMyBase = (LabelsView) rootView.findViewById(id);
      if (recyMyBase == null) {
        break missingId;
      }

      id = R.id.recy_pic;
      RecyclerView recyPic = (RecyclerView) rootView.findViewById(id);
      if (recyPic == null) {
        break missingId;
      }

      id = R.id.tv_certification;
      TextView tvCertification = (TextView) rootView.findViewById(id);
      if (tvCertification == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = (TextView) rootView.findViewById(id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_my_banse_fit;
      TextView tvMyBanseFit = (TextView) rootView.findViewById(id);
      if (tvMyBanseFit == null) {
        break missingId;
      }

      id = R.id.tv_my_base;
      TextView tvMyBase = (TextView) rootView.findViewById(id);
      if (tvMyBase == null) {
        break missingId;
      }

      id = R.id.tv_my_signature;
      TextView tvMySignature = (TextView) rootView.findViewById(id);
      if (tvMySignature == null) {
        break missingId;
      }

      id = R.id.tv_name_name;
      TextView tvNameName = (TextView) rootView.findViewById(id);
      if (tvNameName == null) {
        break missingId;
      }

      id = R.id.tv_people_name;
      TextView tvPeopleName = (TextView) rootView.findViewById(id);
      if (tvPeopleName == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = (TextView) rootView.findViewById(id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      TextView tvPic = (TextView) rootView.findViewById(id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = (TextView) rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      // Last lookup. Checks run in field order, so when several IDs are absent, only the first in
      // this sequence is reported; for example cl_certification is reported before tv_wchat_name.
      id = R.id.tv_wchat_name;
      TextView tvWchatName = (TextView) rootView.findViewById(id);
      if (tvWchatName == null) {
        break missingId;
      }

      // Reached only after all thirty-four lookups returned non-null views, which is what lets
      // every field carry @NonNull.
      return new FragmentDataCardInfoDetailsBinding((ScrollView) rootView, clCertification, clGift,
          clJbxx, clMyBase, clPic, clSignature, imgCertificationNext, imgGiftInformationNext,
          imgIconNameCertification, imgIconPeopleCertification, imgIconPhoneCertification,
          imgIconWchatCertification, imgMyBaseNext, imgPicNext, imgSignatureNext, llName, llPeople,
          llPhone, llWchat, recyGift, recyJbxx, recyMyBase, recyPic, tvCertification, tvGift,
          tvMyBanseFit, tvMyBase, tvMySignature, tvNameName, tvPeopleName, tvPhoneName, tvPic,
          tvSignature, tvWchatName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the ID readably, for example ending in id/cl_gift if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the failure reaches whichever caller invoked bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_user_details_data layout, a ConstraintLayout root holding room, gift-wall,
 * album, label and profile-text views, in one object with a typed field for each required view.
 * The inflate overloads build the tree from the layout resource, and bind looks up 31 ids beneath
 * the root in the order written, casting each result to its field's type. The first id that is not
 * found ends the lookups and raises NullPointerException naming that id. After a successful bind
 * the fields never change, and containerLayout and getRootView refer to the same root object. No
 * data, adapters or listeners are set here, so callers fill the views after binding.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;
import com.lanlanex.ubchat.user.R;

public final class FragmentUserDetailsDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.clRoom and cast to ConstraintLayout. A view there of another class fails the
   * bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout roomLayout;

  /**
   * Like roomLayout, this is a ConstraintLayout found by id beneath the root. It is a separate
   * object from containerLayout, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout giftWallLayout;

  @NonNull
  public final ImageView pdzImage;

  @NonNull
  public final ImageView giftMoreImage;

  @NonNull
  public final ImageView roomHeadImage;

  @NonNull
  public final ImageView tagMoreImage;

  @NonNull
  public final ImageView giftWallTitleImage;

  /**
   * A LabelsView from the com.donkingliang.labels library, found under R.id.labelList. Only the
   * reference is bound, and no labels are set here.
   */
  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final LinearLayout myAlbumLayout;

  @NonNull
  public final LinearLayout myLabelLayout;

  @NonNull
  public final LinearLayout personalSignatureLayout;

  @NonNull
  public final LinearLayout receiveGiftsLayout;

  /**
   * Refers to the same object as rootView, because bind casts the root directly instead of
   * searching for an id.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Only the RecyclerView reference is bound. No adapter or layout manager is set here, so the
   * list shows nothing until the caller supplies them.
   */
  @NonNull
  public final RecyclerView myAlbumList;

  /**
   * Bound the same way as myAlbumList. Each of the two lists comes from its own id and needs its
   * own setup by the caller.
   */
  @NonNull
  public final RecyclerView receiveGiftsList;

  /**
   * Found under R.id.scrollView and cast to the AndroidX NestedScrollView, so a platform
   * ScrollView at that id fails the cast.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Every text field from here on is a plain TextView reference. bind neither reads nor writes any
   * text, so their content is whatever the layout declares until a caller changes it.
   */
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView annualIncomeText;

  @NonNull
  public final TextView educationText;

  @NonNull
  public final TextView emotionalStateText;

  @NonNull
  public final TextView giftNoOtherText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final TextView liveNameText;

  @NonNull
  public final TextView noSettingText;

  @NonNull
  public final TextView personalSignatureText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView realNameText;

  @NonNull
  public final TextView realPersonText;

  @NonNull
  public final TextView receiveGiftsText;

  @NonNull
  public final TextView wechatText;

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getRootView, so the ViewBinding method returns the same ConstraintLayout
    // instance.
    return getRootView();
  }

  /**
   * Takes the root first and then the views in the order bind finds them, storing each reference
   * as given. The constructor is private, so bind is the only way to create an instance.
   */
  private FragmentUserDetailsDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout roomLayout, @NonNull ConstraintLayout giftWallLayout,
      @NonNull ImageView pdzImage, @NonNull ImageView giftMoreImage,
      @NonNull ImageView roomHeadImage, @NonNull ImageView tagMoreImage,
      @NonNull ImageView giftWallTitleImage, @NonNull LabelsView labelsView,
      @NonNull LinearLayout myAlbumLayout, @NonNull LinearLayout myLabelLayout,
      @NonNull LinearLayout personalSignatureLayout, @NonNull LinearLayout receiveGiftsLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull RecyclerView myAlbumList,
      @NonNull RecyclerView receiveGiftsList, @NonNull NestedScrollView scrollView,
      @NonNull TextView addressText, @NonNull TextView ageText,
      @NonNull TextView annualIncomeText, @NonNull TextView educationText,
      @NonNull TextView emotionalStateText, @NonNull TextView giftNoOtherText,
      @NonNull TextView heightText, @NonNull TextView hotText, @NonNull TextView liveNameText,
      @NonNull TextView noSettingText, @NonNull TextView personalSignatureText,
      @NonNull TextView phoneText, @NonNull TextView realNameText,
      @NonNull TextView realPersonText, @NonNull TextView receiveGiftsText,
      @NonNull TextView wechatText) {
    this.rootView = rootView;
    this.roomLayout = roomLayout;
    this.giftWallLayout = giftWallLayout;
    this.pdzImage = pdzImage;
    this.giftMoreImage = giftMoreImage;
    this.roomHeadImage = roomHeadImage;
    this.tagMoreImage = tagMoreImage;
    this.giftWallTitleImage = giftWallTitleImage;
    this.labelsView = labelsView;
    this.myAlbumLayout = myAlbumLayout;
    this.myLabelLayout = myLabelLayout;
    this.personalSignatureLayout = personalSignatureLayout;
    this.receiveGiftsLayout = receiveGiftsLayout;
    this.containerLayout = containerLayout;
    this.myAlbumList = myAlbumList;
    this.receiveGiftsList = receiveGiftsList;
    this.scrollView = scrollView;
    this.addressText = addressText;
    this.ageText = ageText;
    this.annualIncomeText = annualIncomeText;
    this.educationText = educationText;
    this.emotionalStateText = emotionalStateText;
    this.giftNoOtherText = giftNoOtherText;
    this.heightText = heightText;
    this.hotText = hotText;
    this.liveNameText = liveNameText;
    this.noSettingText = noSettingText;
    this.personalSignatureText = personalSignatureText;
    this.phoneText = phoneText;
    this.realNameText = realNameText;
    this.realPersonText = realPersonText;
    this.receiveGiftsText = receiveGiftsText;
    this.wechatText = wechatText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailsDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach the view. A true attachToParent therefore requires
    // a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_user_details_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every step writes its id before searching, so a break leaves the failing id behind. For
    // example, if both tvAge and tvWechat are missing, only tvAge is reported, because the break
    // at tvAge skips the 15 lookups after it. Fixing that one id can then expose the next missing
    // view.
    missingId: {
      id = R.id.clRoom;
      ConstraintLayout roomLayout;
      // Each result is cast before the null check. A missing id gives null, which passes the cast
      // and then triggers the break, while a view of the wrong class throws ClassCastException at
      // once.
      roomLayout = (ConstraintLayout) rootView.findViewById(id);
      if (roomLayout == null) {
        break missingId;
      }

      id = R.id.cl_user_detail_gift_wall;
      ConstraintLayout giftWallLayout;
      giftWallLayout = (ConstraintLayout) rootView.findViewById(id);
      if (giftWallLayout == null) {
        break missingId;
      }

      id = R.id.img_pdz;
      ImageView pdzImage;
      pdzImage = (ImageView) rootView.findViewById(id);
      if (pdzImage == null) {
        break missingId;
      }

      id = R.id.ivGiftMore;
      ImageView giftMoreImage;
      giftMoreImage = (ImageView) rootView.findViewById(id);
      if (giftMoreImage == null) {
        break missingId;
      }

      id = R.id.ivRoomHead;
      ImageView roomHeadImage;
      roomHeadImage = (ImageView) rootView.findViewById(id);
      if (roomHeadImage == null) {
        break missingId;
      }

      id = R.id.ivTagMore;
      ImageView tagMoreImage;
      tagMoreImage = (ImageView) rootView.findViewById(id);
      if (tagMoreImage == null) {
        break missingId;
      }

      id = R.id.iv_user_detail_gift_wall_title;
      ImageView giftWallTitleImage;
      giftWallTitleImage = (ImageView) rootView.findViewById(id);
      if (giftWallTitleImage == null) {
        break missingId;
      }

      id = R.id.labelList;
      LabelsView labelsView;
      labelsView = (LabelsView) rootView.findViewById(id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.llMyAlbum;
      LinearLayout myAlbumLayout;
      myAlbumLayout = (LinearLayout) rootView.findViewById(id);
      if (myAlbumLayout == null) {
        break missingId;
      }

      id = R.id.llMyLabel;
      LinearLayout myLabelLayout;
      myLabelLayout = (LinearLayout) rootView.findViewById(id);
      if (myLabelLayout == null) {
        break missingId;
      }

      id = R.id.llPersonalSignature;
      LinearLayout personalSignatureLayout;
      personalSignatureLayout = (LinearLayout) rootView.findViewById(id);
      if (personalSignatureLayout == null) {
        break missingId;
      }

      id = R.id.llReceiveGifts;
      LinearLayout receiveGiftsLayout;
      receiveGiftsLayout = (LinearLayout) rootView.findViewById(id);
      if (receiveGiftsLayout == null) {
        break missingId;
      }

      // Placed between the lookups and needing no id, this cast fails with ClassCastException when
      // the root is not a ConstraintLayout. Only the 12 lookups before it will have run by then.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.rvListMyAlbum;
      RecyclerView myAlbumList;
      myAlbumList = (RecyclerView) rootView.findViewById(id);
      if (myAlbumList == null) {
        break missingId;
      }

      id = R.id.rvListReceiveGifts;
      RecyclerView receiveGiftsList;
      receiveGiftsList = (RecyclerView) rootView.findViewById(id);
      if (receiveGiftsList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView;
      scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView addressText;
      addressText = (TextView) rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView ageText;
      ageText = (TextView) rootView.findViewById(id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.tvAnnualIncome;
      TextView annualIncomeText;
      annualIncomeText = (TextView) rootView.findViewById(id);
      if (annualIncomeText == null) {
        break missingId;
      }

      id = R.id.tvEducation;
      TextView educationText;
      educationText = (TextView) rootView.findViewById(id);
      if (educationText == null) {
        break missingId;
      }

      id = R.id.tvEmotionalState;
      TextView emotionalStateText;
      emotionalStateText = (TextView) rootView.findViewById(id);
      if (emotionalStateText == null) {
        break missingId;
      }

      id = R.id.tv_gift_no_other;
      TextView giftNoOtherText;
      giftNoOtherText = (TextView) rootView.findViewById(id);
      if (giftNoOtherText == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView heightText;
      heightText = (TextView) rootView.findViewById(id);
      if (heightText == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView hotText;
      hotText = (TextView) rootView.findViewById(id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.tvLiveName;
      TextView liveNameText;
      liveNameText = (TextView) rootView.findViewById(id);
      if (liveNameText == null) {
        break missingId;
      }

      id = R.id.tvNoSetting;
      TextView noSettingText;
      noSettingText = (TextView) rootView.findViewById(id);
      if (noSettingText == null) {
        break missingId;
      }

      id = R.id.tvPersonalSignature;
      TextView personalSignatureText;
      personalSignatureText = (TextView) rootView.findViewById(id);
      if (personalSignatureText == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView phoneText;
      phoneText = (TextView) rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tvRealName;
      TextView realNameText;
      realNameText = (TextView) rootView.findViewById(id);
      if (realNameText == null) {
        break missingId;
      }

      id = R.id.tvRealPerson;
      TextView realPersonText;
      realPersonText = (TextView) rootView.findViewById(id);
      if (realPersonText == null) {
        break missingId;
      }

      id = R.id.tvReceiveGifts;
      TextView receiveGiftsText;
      receiveGiftsText = (TextView) rootView.findViewById(id);
      if (receiveGiftsText == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView wechatText;
      wechatText = (TextView) rootView.findViewById(id);
      if (wechatText == null) {
        break missingId;
      }

      // Reached only when all 31 lookups and the root cast have succeeded, so no field of the new
      // binding is null.
      return new FragmentUserDetailsDataBinding((ConstraintLayout) rootView, roomLayout,
          giftWallLayout, pdzImage, giftMoreImage, roomHeadImage, tagMoreImage, giftWallTitleImage,
          labelsView, myAlbumLayout, myLabelLayout, personalSignatureLayout, receiveGiftsLayout,
          containerLayout, myAlbumList, receiveGiftsList, scrollView, addressText, ageText,
          annualIncomeText, educationText, emotionalStateText, giftNoOtherText, heightText, hotText,
          liveNameText, noSettingText, personalSignatureText, phoneText, realNameText, realPersonText,
          receiveGiftsText, wechatText);
    }
    // Resolves the stored id to its resource name, of the form package:id/entry, so the message
    // names the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

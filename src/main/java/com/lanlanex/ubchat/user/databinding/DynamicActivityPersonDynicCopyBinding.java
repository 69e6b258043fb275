/*
 * Binds the person page layout to twenty-two typed references: app bar, tab strip, view pager,
 * message and follow containers, a ViewStub, and a nested binding for an included info card.
 * inflate builds the tree and calls bind, which looks the views up one by one in the order below
 * and throws a NullPointerException naming the first id not found. The included card is wrapped by
 * ViewPersonInfoSampleBinding.bind, so its own children are reached through userInfoCard. The
 * constructor only stores what bind found, and getRoot returns the top RelativeLayout.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingTabLayout;
import com.lanlanex.ubchat.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DynamicActivityPersonDynicCopyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as rootContainer too.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final TextView dynamicTitle;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final RelativeLayout followContainer;

  @NonNull
  public final TextView followDesc;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final RelativeLayout msgContainer;

  @NonNull
  public final RelativeLayout msgContainer2;

  /**
   * Not looked up by id: it is the layout root itself, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final CircleImageView smallAvatar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView msgText2;

  /**
   * This stays a reference to the stub. After ViewStub.inflate() the stub leaves the hierarchy and
   * the inflated view takes its place, so the content must be reached through the view that
   * inflate returns.
   */
  @NonNull
  public final ViewStub bannedViewStub;

  @NonNull
  public final ImageView headImageBg;

  @NonNull
  public final LinearLayout inRoomState;

  /**
   * This is a binding, not a View. It is built by ViewPersonInfoSampleBinding.bind on the included
   * card's root, and its getRoot gives the card view.
   */
  @NonNull
  public final ViewPersonInfoSampleBinding userInfoCard;

  @NonNull
  public final ViewPager viewPager;

  private DynamicActivityPersonDynicCopyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout bottomContainer,
      @NonNull TextView dynamicTitle, @NonNull ImageView editImage,
      @NonNull RelativeLayout followContainer, @NonNull TextView followDesc,
      @NonNull ImageView leftButton, @NonNull ImageButton moreButton,
      @NonNull RelativeLayout msgContainer, @NonNull RelativeLayout msgContainer2,
      @NonNull RelativeLayout rootContainer, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull CircleImageView smallAvatar, @NonNull View statusBar,
      @NonNull ConstraintLayout topContainer, @NonNull TextView msgText,
      @NonNull TextView msgText2, @NonNull ViewStub bannedViewStub,
      @NonNull ImageView headImageBg, @NonNull LinearLayout inRoomState,
      @NonNull ViewPersonInfoSampleBinding userInfoCard, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomContainer = bottomContainer;
    this.dynamicTitle = dynamicTitle;
    this.editImage = editImage;
    this.followContainer = followContainer;
    this.followDesc = followDesc;
    this.leftButton = leftButton;
    this.moreButton = moreButton;
    this.msgContainer = msgContainer;
    this.msgContainer2 = msgContainer2;
    this.rootContainer = rootContainer;
    this.slidingTabLayout = slidingTabLayout;
    this.smallAvatar = smallAvatar;
    this.statusBar = statusBar;
    this.topContainer = topContainer;
    this.msgText = msgText;
    this.msgText2 = msgText2;
    this.bannedViewStub = bannedViewStub;
    this.headImageBg = headImageBg;
    this.inRoomState = inRoomState;
    this.userInfoCard = userInfoCard;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicActivityPersonDynicCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicActivityPersonDynicCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams, with attach false so that the layout root comes
    // back. A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dynamic_activity_person_dynic_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicActivityPersonDynicCopyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id first, so after a break id names the view that was not found. Only
    // the first absent view in this order is reported, even if others are also missing.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.dynamicTitle;
      TextView dynamicTitle = rootView.findViewById(id);
      if (dynamicTitle == null) {
        break missingId;
      }

      id = R.id.editImage;
      ImageView editImage = rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.followContainer;
      RelativeLayout followContainer = rootView.findViewById(id);
      if (followContainer == null) {
        break missingId;
      }

      id = R.id.followDesc;
      TextView followDesc = rootView.findViewById(id);
      if (followDesc == null) {
        break missingId;
      }

      id = R.id.iv_left_btn;
      ImageView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageButton moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.rl_msg;
      RelativeLayout msgContainer = rootView.findViewById(id);
      if (msgContainer == null) {
        break missingId;
      }

      id = R.id.rl_msg2;
      RelativeLayout msgContainer2 = rootView.findViewById(id);
      if (msgContainer2 == null) {
        break missingId;
      }

      // The root cast does not change id, and it throws ClassCastException if the layout root is
      // not a RelativeLayout. Because it sits mid-sequence, it runs only after the first ten
      // lookups succeed.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = rootView.findViewById(id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.smallAvatar;
      CircleImageView smallAvatar = rootView.findViewById(id);
      if (smallAvatar == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView msgText = rootView.findViewById(id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.tv_msg2;
      TextView msgText2 = rootView.findViewById(id);
      if (msgText2 == null) {
        break missingId;
      }

      // A stub that was already inflated is no longer in the tree, so binding a view whose stub
      // has been inflated fails at this lookup.
      id = R.id.userBannedViewStub;
      ViewStub bannedViewStub = rootView.findViewById(id);
      if (bannedViewStub == null) {
        break missingId;
      }

      id = R.id.userHeadImageBg;
      ImageView headImageBg = rootView.findViewById(id);
      if (headImageBg == null) {
        break missingId;
      }

      id = R.id.userInRoomState;
      LinearLayout inRoomState = rootView.findViewById(id);
      if (inRoomState == null) {
        break missingId;
      }

      // The included card is first found as a plain View, so a missing include is reported under
      // userInfoCard before any of its own children are examined.
      id = R.id.userInfoCard;
      View userInfoCard = rootView.findViewById(id);
      if (userInfoCard == null) {
        break missingId;
      }
      // The nested bind runs before the viewPager lookup, so any failure inside it surfaces ahead
      // of a missing viewPager.
      ViewPersonInfoSampleBinding binding_userInfoCard = ViewPersonInfoSampleBinding.bind(userInfoCard);

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only after all twenty-one lookups and the nested bind succeed; rootView
      // and rootContainer are passed as the same object.
      return new DynamicActivityPersonDynicCopyBinding((RelativeLayout) rootView, appBar,
          bottomContainer, dynamicTitle, editImage, followContainer, followDesc, leftButton,
          moreButton, msgContainer, msgContainer2, rootContainer, slidingTabLayout, smallAvatar,
          statusBar, topContainer, msgText, msgText2, bannedViewStub, headImageBg, inRoomState,
          binding_userInfoCard, viewPager);
    }
    // getResourceName turns the saved id into its full name, for example one ending in
    // id/userBannedViewStub, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the include_user_header_info layout, so callers can reach
 * the user header's widgets without their own findViewById calls. A binding comes from either
 * inflate overload, which inflates the layout and passes its root to bind, or from bind called
 * directly on a view that was already inflated. bind looks up each required id in a fixed order
 * and builds the instance only when all of them are found. Otherwise it throws and names the first
 * missing id. Every field is final and set once in the private constructor, so a binding stays
 * tied to the one view tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.autoflow.OneAutoFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class IncludeUserHeaderInfoBinding implements ViewBinding {
  /**
   * Root of the view tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addMoney;

  @NonNull
  public final ImageView addTag;

  @NonNull
  public final ConstraintLayout addTagContainer;

  @NonNull
  public final TextView addTagRedPoint;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView decorate;

  @NonNull
  public final SVGAImageView decorateImg;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView newDressPoint;

  @NonNull
  public final ImageView newerGift;

  /**
   * A ConstraintLayout Group. Changing its visibility applies to every view it references, so
   * callers can show or hide a set of header widgets in one call; selfShowGroup below works the
   * same way.
   */
  @NonNull
  public final Group personShowGroup;

  /**
   * post and postPlace are typed only as View, so only View methods are reachable through them
   * without a cast.
   */
  @NonNull
  public final View post;

  @NonNull
  public final View postPlace;

  @NonNull
  public final TextView redPoint;

  @NonNull
  public final Group selfShowGroup;

  @NonNull
  public final TextView setting;

  @NonNull
  public final TextView settingPlace;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final SVGAImageView svgaNobleEntrance;

  @NonNull
  public final ImageView takePhoto;

  /**
   * This is the same object as rootView, not a separate child: bind fills it by casting the root
   * rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView trackRoomAnim;

  @NonNull
  public final TextView tvBfMedal;

  @NonNull
  public final TextView tvMineGiftWall;

  @NonNull
  public final TextView tvOthersGiftWall;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final LinearLayout userInRoom;

  @NonNull
  public final TextView userInfo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final OneAutoFlowLayout userTag;

  @NonNull
  public final View viewBg;

  @NonNull
  public final LinearLayout visitContainer;

  @NonNull
  public final TextView visitCount;

  @NonNull
  public final TextView voiceAddTipPoint;

  @NonNull
  public final ImageView voiceAnimate;

  @NonNull
  public final LinearLayout voiceSource;

  @NonNull
  public final TextView voiceTime;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   * The argument order in bind must match this list exactly, because many neighbouring parameters
   * share a type and a swap would still compile.
   */
  private IncludeUserHeaderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addMoney, @NonNull ImageView addTag,
      @NonNull ConstraintLayout addTagContainer, @NonNull TextView addTagRedPoint,
      @NonNull RelativeLayout container, @NonNull ImageView cover, @NonNull TextView decorate,
      @NonNull SVGAImageView decorateImg, @NonNull TextView fansCount, @NonNull ImageView ivOfficial,
      @NonNull LinearLayout llUser, @NonNull TextView money, @NonNull TextView newDressPoint,
      @NonNull ImageView newerGift, @NonNull Group personShowGroup, @NonNull View post,
      @NonNull View postPlace, @NonNull TextView redPoint, @NonNull Group selfShowGroup,
      @NonNull TextView setting, @NonNull TextView settingPlace, @NonNull TextView signTv,
      @NonNull SVGAImageView svgaNobleEntrance, @NonNull ImageView takePhoto,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView trackRoomAnim,
      @NonNull TextView tvBfMedal, @NonNull TextView tvMineGiftWall,
      @NonNull TextView tvOthersGiftWall, @NonNull CircleImageView userAvatar,
      @NonNull LinearLayout userInRoom, @NonNull TextView userInfo, @NonNull TextView userName,
      @NonNull OneAutoFlowLayout userTag, @NonNull View viewBg,
      @NonNull LinearLayout visitContainer, @NonNull TextView visitCount,
      @NonNull TextView voiceAddTipPoint, @NonNull ImageView voiceAnimate,
      @NonNull LinearLayout voiceSource, @NonNull TextView voiceTime) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.addTag = addTag;
    this.addTagContainer = addTagContainer;
    this.addTagRedPoint = addTagRedPoint;
    this.container = container;
    this.cover = cover;
    this.decorate = decorate;
    this.decorateImg = decorateImg;
    this.fansCount = fansCount;
    this.ivOfficial = ivOfficial;
    this.llUser = llUser;
    this.money = money;
    this.newDressPoint = newDressPoint;
    this.newerGift = newerGift;
    this.personShowGroup = personShowGroup;
    this.post = post;
    this.postPlace = postPlace;
    this.redPoint = redPoint;
    this.selfShowGroup = selfShowGroup;
    this.setting = setting;
    this.settingPlace = settingPlace;
    this.signTv = signTv;
    this.svgaNobleEntrance = svgaNobleEntrance;
    this.takePhoto = takePhoto;
    this.rootLayout = rootLayout;
    this.trackRoomAnim = trackRoomAnim;
    this.tvBfMedal = tvBfMedal;
    this.tvMineGiftWall = tvMineGiftWall;
    this.tvOthersGiftWall = tvOthersGiftWall;
    this.userAvatar = userAvatar;
    this.userInRoom = userInRoom;
    this.userInfo = userInfo;
    this.userName = userName;
    this.userTag = userTag;
    this.viewBg = viewBg;
    this.visitContainer = visitContainer;
    this.visitCount = visitCount;
    this.voiceAddTipPoint = voiceAddTipPoint;
    this.voiceAnimate = voiceAnimate;
    this.voiceSource = voiceSource;
    this.voiceTime = voiceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind. The covariant return type narrows ViewBinding's
    // View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static IncludeUserHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build the root's LayoutParams from, so the
    // root's XML layout attributes are not applied until the caller attaches it with params of its
    // own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is passed as false even when the caller asks to attach. The parent then only
    // supplies matching LayoutParams, and inflate returns the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.include_user_header_info, parent, false);
    // Attaching happens here instead. parent must be non-null whenever attachToRoot is true, since
    // it is dereferenced without a check.
    if (attachToRoot) {
      parent.addView(root);
    }
    // A freshly inflated layout normally holds every id, so this bind fails only if the layout
    // resource and this binding do not match.
    return bind(root);
  }

  /**
   * Resolves each required id under rootView and returns a binding only if all are present.
   * findViewById also matches rootView itself if its own id fits.
   */
  @NonNull
  public static IncludeUserHeaderInfoBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup. When a lookup fails and the block is left,
    // id names exactly the view that was not found.
    int id;
    // Labeled block: each failed lookup breaks out of it, skips the return and reaches the throw.
    // A run in which every lookup succeeds leaves the block only through the return.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first in this
      // order is reported. For example, if both money and userName are absent, the message names
      // money.
      id = R.id.addMoney;
      LinearLayout addMoney = rootView.findViewById(id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.addTag;
      ImageView addTag = rootView.findViewById(id);
      if (addTag == null) {
        break missingId;
      }

      id = R.id.addTagContainer;
      ConstraintLayout addTagContainer = rootView.findViewById(id);
      if (addTagContainer == null) {
        break missingId;
      }

      id = R.id.addTagRedPoint;
      TextView addTagRedPoint = rootView.findViewById(id);
      if (addTagRedPoint == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.decorate;
      TextView decorate = rootView.findViewById(id);
      if (decorate == null) {
        break missingId;
      }

      id = R.id.decorateImg;
      SVGAImageView decorateImg = rootView.findViewById(id);
      if (decorateImg == null) {
        break missingId;
      }

      id = R.id.fansCount;
      TextView fansCount = rootView.findViewById(id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = rootView.findViewById(id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.newDressPoint;
      TextView newDressPoint = rootView.findViewById(id);
      if (newDressPoint == null) {
        break missingId;
      }

      id = R.id.newerGift;
      ImageView newerGift = rootView.findViewById(id);
      if (newerGift == null) {
        break missingId;
      }

      id = R.id.personShowGroup;
      Group personShowGroup = rootView.findViewById(id);
      if (personShowGroup == null) {
        break missingId;
      }

      id = R.id.post;
      View post = rootView.findViewById(id);
      if (post == null) {
        break missingId;
      }

      id = R.id.postPlace;
      View postPlace = rootView.findViewById(id);
      if (postPlace == null) {
        break missingId;
      }

      id = R.id.redPoint;
      TextView redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.selfShowGroup;
      Group selfShowGroup = rootView.findViewById(id);
      if (selfShowGroup == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.settingPlace;
      TextView settingPlace = rootView.findViewById(id);
      if (settingPlace == null) {
        break missingId;
      }

      id = R.id.signTv;
      TextView signTv = rootView.findViewById(id);
      if (signTv == null) {
        break missingId;
      }

      id = R.id.svga_noble_entrance;
      SVGAImageView svgaNobleEntrance = rootView.findViewById(id);
      if (svgaNobleEntrance == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      ImageView takePhoto = rootView.findViewById(id);
      if (takePhoto == null) {
        break missingId;
      }

      // rootLayout is the root itself. This cast throws ClassCastException if the root is not a
      // ConstraintLayout, and that happens before the remaining ids from trackRoomAnim onward are
      // checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.trackRoomAnim;
      ImageView trackRoomAnim = rootView.findViewById(id);
      if (trackRoomAnim == null) {
        break missingId;
      }

      id = R.id.tv_bf_medal;
      TextView tvBfMedal = rootView.findViewById(id);
      if (tvBfMedal == null) {
        break missingId;
      }

      id = R.id.tv_mine_gift_wall;
      TextView tvMineGiftWall = rootView.findViewById(id);
      if (tvMineGiftWall == null) {
        break missingId;
      }

      id = R.id.tv_others_gift_wall;
      TextView tvOthersGiftWall = rootView.findViewById(id);
      if (tvOthersGiftWall == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CircleImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userInRoom;
      LinearLayout userInRoom = rootView.findViewById(id);
      if (userInRoom == null) {
        break missingId;
      }

      id = R.id.userInfo;
      TextView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userTag;
      OneAutoFlowLayout userTag = rootView.findViewById(id);
      if (userTag == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.visitContainer;
      LinearLayout visitContainer = rootView.findViewById(id);
      if (visitContainer == null) {
        break missingId;
      }

      id = R.id.visitCount;
      TextView visitCount = rootView.findViewById(id);
      if (visitCount == null) {
        break missingId;
      }

      id = R.id.voiceAddTipPoint;
      TextView voiceAddTipPoint = rootView.findViewById(id);
      if (voiceAddTipPoint == null) {
        break missingId;
      }

      id = R.id.voiceAnimate;
      ImageView voiceAnimate = rootView.findViewById(id);
      if (voiceAnimate == null) {
        break missingId;
      }

      id = R.id.voiceSource;
      LinearLayout voiceSource = rootView.findViewById(id);
      if (voiceSource == null) {
        break missingId;
      }

      id = R.id.voiceTime;
      TextView voiceTime = rootView.findViewById(id);
      if (voiceTime == null) {
        break missingId;
      }

      // All lookups succeeded. The root is cast again to fill rootView, so rootView and rootLayout
      // end up as the same object.
      return new IncludeUserHeaderInfoBinding((ConstraintLayout) rootView, addMoney, addTag,
          addTagContainer, addTagRedPoint, container, cover, decorate, decorateImg, fansCount,
          ivOfficial, llUser, money, newDressPoint, newerGift, personShowGroup, post, postPlace,
          redPoint, selfShowGroup, setting, settingPlace, signTv, svgaNobleEntrance, takePhoto,
          rootLayout, trackRoomAnim, tvBfMedal, tvMineGiftWall, tvOthersGiftWall, userAvatar,
          userInRoom, userInfo, userName, userTag, viewBg, visitContainer, visitCount,
          voiceAddTipPoint, voiceAnimate, voiceSource, voiceTime);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // string; for example, a missing R.id.voiceTime gives a name ending in id/voiceTime. If the id
    // is unknown to these resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull result honest, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

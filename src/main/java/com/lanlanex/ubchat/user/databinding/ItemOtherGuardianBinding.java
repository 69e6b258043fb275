/*
 * Binds the item_other_guardian layout, a ConstraintLayout root with one ImageView and five
 * TextViews, to final fields. inflate produces the tree and passes it to bind. bind checks ids in
 * the order ivHead, tvAge, tvIntimacy, tvIntimacyNum, tvNickName, tvRank and throws a
 * NullPointerException naming the first one absent. It constructs the binding only when all six
 * are found, so callers can use every field without a null check.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemOtherGuardianBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires a ConstraintLayout at the top of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView ageText;

  /**
   * intimacyText and intimacyNumText are separate views at tvIntimacy and tvIntimacyNum. Setting
   * one does not affect the other.
   */
  @NonNull
  public final TextView intimacyText;

  @NonNull
  public final TextView intimacyNumText;

  @NonNull
  public final TextView nickNameText;

  /**
   * TextView at R.id.tvRank. It is the last id checked in bind.
   */
  @NonNull
  public final TextView rankText;

  private ItemOtherGuardianBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headImage, @NonNull TextView ageText, @NonNull TextView intimacyText,
      @NonNull TextView intimacyNumText, @NonNull TextView nickNameText,
      @NonNull TextView rankText) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.ageText = ageText;
    this.intimacyText = intimacyText;
    this.intimacyNumText = intimacyNumText;
    this.nickNameText = nickNameText;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherGuardianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. attachToParent then
    // adds it only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_other_guardian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherGuardianBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves the failing id in place. If tvAge
      // and tvRank are both missing, the message names tvAge.
      id = R.id.ivHead;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView ageText = rootView.findViewById(id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.tvIntimacy;
      TextView intimacyText = rootView.findViewById(id);
      if (intimacyText == null) {
        break missingId;
      }

      id = R.id.tvIntimacyNum;
      TextView intimacyNumText = rootView.findViewById(id);
      if (intimacyNumText == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView nickNameText = rootView.findViewById(id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      // The root cast happens after the six lookups, so a wrong root type gives a
      // ClassCastException and not the missing-view exception.
      return new ItemOtherGuardianBinding((ConstraintLayout) rootView, headImage, ageText,
          intimacyText, intimacyNumText, nickNameText, rankText);
    }
    // getResourceName expands the failed id to package:type/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_relational_bit layout, whose root is a CardView, to typed fields for two plain
 * images, a circular head image, a LoveStatusView and two text views. inflate loads the layout,
 * attaches it on request, and passes the root to bind. bind looks up all six children by ID in a
 * fixed order and builds the holder only when every one is present; otherwise it throws with the
 * first absent ID. getRoot returns the CardView type itself, so callers reach card methods without
 * a cast.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.widget.LoveStatusView;
import com.lanlanex.ubchat.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRelationalBitBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LoveStatusView love;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvNickName;

  /**
   * Private; reached only from bind, after each of the six views has been found.
   */
  private ItemRelationalBitBinding(@NonNull CardView rootView, @NonNull ImageView ivContent,
      @NonNull ImageView ivFrame, @NonNull CircleImageView ivHead, @NonNull LoveStatusView love,
      @NonNull TextView tvGrade, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivFrame = ivFrame;
    this.ivHead = ivHead;
    this.love = love;
    this.tvGrade = tvGrade;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationalBitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into params and the view
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationalBitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done by hand just below and needs
    // the parent to be non-null.
    View root = inflater.inflate(R.layout.item_relational_bit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationalBitBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order iv_content, iv_frame, iv_head, love, tv_grade, tv_nick_name; e.g.
    // if love and tv_grade are both absent, the message names only love.
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.love;
      LoveStatusView love = rootView.findViewById(id);
      if (love == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The cast needs the bound view to be a CardView; any other view type that still contains
      // all six children throws ClassCastException here.
      return new ItemRelationalBitBinding((CardView) rootView, ivContent, ivFrame, ivHead, love,
          tvGrade, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the dialog_enhance_intimacy_guard layout under a ConstraintLayout root.
 * The inflate overloads inflate that layout and call bind. bind looks up nine required children by
 * id in a fixed order and stops at the first one not found, throwing a NullPointerException with
 * its resource name. When all are found, the private constructor stores them, so every public
 * field is non-null for the life of the binding.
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
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

/**
 * 亲密度升值守护
 */
public final class DialogEnhanceIntimacyGuardBinding implements ViewBinding {
  /**
   * bind casts the received view to ConstraintLayout, so this holds the same object that getRoot
   * returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeadGuardUser;

  @NonNull
  public final ImageView ivHeadUser;

  @NonNull
  public final LinearLayout llEnhanceIntimacy;

  @NonNull
  public final LinearLayout llGotIt;

  /**
   * llHead and rlBg are bound as RelativeLayout, so the views at ids llHead and rlBg must be
   * RelativeLayout or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llHead;

  @NonNull
  public final LinearLayout llReleaseGuard;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGuardText;

  private DialogEnhanceIntimacyGuardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeadGuardUser, @NonNull ImageView ivHeadUser,
      @NonNull LinearLayout llEnhanceIntimacy, @NonNull LinearLayout llGotIt,
      @NonNull RelativeLayout llHead, @NonNull LinearLayout llReleaseGuard,
      @NonNull RelativeLayout rlBg, @NonNull TextView tvContent, @NonNull TextView tvGuardText) {
    this.rootView = rootView;
    this.ivHeadGuardUser = ivHeadGuardUser;
    this.ivHeadUser = ivHeadUser;
    this.llEnhanceIntimacy = llEnhanceIntimacy;
    this.llGotIt = llGotIt;
    this.llHead = llHead;
    this.llReleaseGuard = llReleaseGuard;
    this.rlBg = rlBg;
    this.tvContent = tvContent;
    this.tvGuardText = tvGuardText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogEnhanceIntimacyGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnhanceIntimacyGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root. When
    // attachToParent is true, the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_enhance_intimacy_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnhanceIntimacyGuardBinding bind(@NonNull View rootView) {
    // Holds the id under test so the failure path knows which one was missing. For example, if
    // only tvContent is absent, the first seven lookups succeed, id ends as R.id.tvContent, and
    // the message names tvContent.
    int id;
    missingId: {
      id = R.id.ivHeadGuardUser;
      ImageView ivHeadGuardUser = (ImageView) rootView.findViewById(id);
      if (ivHeadGuardUser == null) {
        break missingId;
      }

      id = R.id.ivHeadUser;
      ImageView ivHeadUser = (ImageView) rootView.findViewById(id);
      if (ivHeadUser == null) {
        break missingId;
      }

      id = R.id.llEnhanceIntimacy;
      LinearLayout llEnhanceIntimacy = (LinearLayout) rootView.findViewById(id);
      if (llEnhanceIntimacy == null) {
        break missingId;
      }

      id = R.id.llGotIt;
      LinearLayout llGotIt = (LinearLayout) rootView.findViewById(id);
      if (llGotIt == null) {
        break missingId;
      }

      id = R.id.llHead;
      RelativeLayout llHead = (RelativeLayout) rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.llReleaseGuard;
      LinearLayout llReleaseGuard = (LinearLayout) rootView.findViewById(id);
      if (llReleaseGuard == null) {
        break missingId;
      }

      id = R.id.rlBg;
      RelativeLayout rlBg = (RelativeLayout) rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGuardText;
      TextView tvGuardText = (TextView) rootView.findViewById(id);
      if (tvGuardText == null) {
        break missingId;
      }

      return new DialogEnhanceIntimacyGuardBinding((ConstraintLayout) rootView, ivHeadGuardUser,
          ivHeadUser, llEnhanceIntimacy, llGotIt, llHead, llReleaseGuard, rlBg, tvContent,
          tvGuardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the ten required child views of the view_self_person_info layout, whose
 * root is a LinearLayout. The inflate overloads inflate the layout and pass its root to bind, and
 * bind can also be called on a root inflated elsewhere. bind looks up each id in a fixed order,
 * throws at the first one missing, and otherwise builds the object through the private
 * constructor. Several fields are named differently from the ids they hold, so the lookups in bind
 * are the reliable guide to which view each field refers to.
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
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.autoflow.OneAutoFlowLayout;

public final class ViewSelfPersonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id addTag, not an id named addTagIcon.
   */
  @NonNull
  public final ImageView addTagIcon;

  @NonNull
  public final RelativeLayout addTagContainer;

  @NonNull
  public final TextView birthDate;

  @NonNull
  public final TextView city;

  /**
   * A custom OneAutoFlowLayout from this module; bind casts to that exact class, so the layout
   * must declare this type under the userTag id.
   */
  @NonNull
  public final OneAutoFlowLayout userTag;

  @NonNull
  public final LinearLayout voiceContainer;

  @NonNull
  public final TextView voiceDesc;

  @NonNull
  public final ImageView voicePlayState;

  @NonNull
  public final TextView voiceTime;

  /**
   * Filled from the view with id xingzuo; code searching the layout for an id named zodiac will
   * not find it.
   */
  @NonNull
  public final TextView zodiac;

  private ViewSelfPersonInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addTagIcon, @NonNull RelativeLayout addTagContainer,
      @NonNull TextView birthDate, @NonNull TextView city, @NonNull OneAutoFlowLayout userTag,
      @NonNull LinearLayout voiceContainer, @NonNull TextView voiceDesc,
      @NonNull ImageView voicePlayState, @NonNull TextView voiceTime, @NonNull TextView zodiac) {
    this.rootView = rootView;
    this.addTagIcon = addTagIcon;
    this.addTagContainer = addTagContainer;
    this.birthDate = birthDate;
    this.city = city;
    this.userTag = userTag;
    this.voiceContainer = voiceContainer;
    this.voiceDesc = voiceDesc;
    this.voicePlayState = voicePlayState;
    this.voiceTime = voiceTime;
    this.zodiac = zodiac;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelfPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelfPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so both overloads share one path; attaching afterwards calls
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_self_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelfPersonInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception below.
    int id;
    // A failed lookup breaks out of this block to the shared throw below; success returns from
    // inside it, so the throw runs only on a missing view.
    missingId: {
      id = R.id.addTag;
      ImageView addTagIcon = (ImageView) rootView.findViewById(id);
      if (addTagIcon == null) {
        break missingId;
      }

      id = R.id.addTagContainer;
      RelativeLayout addTagContainer = (RelativeLayout) rootView.findViewById(id);
      if (addTagContainer == null) {
        break missingId;
      }

      id = R.id.birthDate;
      TextView birthDate = (TextView) rootView.findViewById(id);
      if (birthDate == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = (TextView) rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.userTag;
      // If the userTag id belongs to a view of another class, this cast throws ClassCastException
      // rather than the missing-view error.
      OneAutoFlowLayout userTag = (OneAutoFlowLayout) rootView.findViewById(id);
      if (userTag == null) {
        break missingId;
      }

      id = R.id.voiceContainer;
      LinearLayout voiceContainer = (LinearLayout) rootView.findViewById(id);
      if (voiceContainer == null) {
        break missingId;
      }

      id = R.id.voiceDesc;
      TextView voiceDesc = (TextView) rootView.findViewById(id);
      if (voiceDesc == null) {
        break missingId;
      }

      id = R.id.voicePlayState;
      ImageView voicePlayState = (ImageView) rootView.findViewById(id);
      if (voicePlayState == null) {
        break missingId;
      }

      id = R.id.voiceTime;
      TextView voiceTime = (TextView) rootView.findViewById(id);
      if (voiceTime == null) {
        break missingId;
      }

      id = R.id.xingzuo;
      TextView zodiac = (TextView) rootView.findViewById(id);
      if (zodiac == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind must be given the layout's own root, not one of
      // its children.
      return new ViewSelfPersonInfoBinding((LinearLayout) rootView, addTagIcon, addTagContainer,
          birthDate, city, userTag, voiceContainer, voiceDesc, voicePlayState, voiceTime, zodiac);
    }
    // id still holds the lookup that returned null; for example a missing voiceTime view yields a
    // name ending in id/voiceTime, and xingzuo is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

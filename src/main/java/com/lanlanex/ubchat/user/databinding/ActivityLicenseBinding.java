/*
 * Gives typed access to the activity_license layout: its LinearLayout root and five TextViews.
 * Either inflate overload inflates the layout and hands the new root to bind. bind looks each
 * TextView up by id and builds the object only when all five are found; otherwise it throws a
 * NullPointerException naming the first id it did not find.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ActivityLicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView icpText;

  @NonNull
  public final TextView licenseText;

  @NonNull
  public final TextView license2Text;

  @NonNull
  public final TextView license3Text;

  @NonNull
  public final TextView wenwangwenText;

  private ActivityLicenseBinding(@NonNull LinearLayout rootView, @NonNull TextView icpText,
      @NonNull TextView licenseText, @NonNull TextView license2Text,
      @NonNull TextView license3Text, @NonNull TextView wenwangwenText) {
    this.rootView = rootView;
    this.icpText = icpText;
    this.licenseText = licenseText;
    this.license2Text = license2Text;
    this.license3Text = license3Text;
    this.wenwangwenText = wenwangwenText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false makes the inflater build layout params suited to parent,
    // yet return the inflated root itself rather than parent; the attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_license, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicenseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // A null lookup breaks out of this block, skips the constructor and falls to the throw below;
    // only a full pass returns from inside it.
    missingId: {
      id = R.id.icp;
      TextView icpText = rootView.findViewById(id);
      if (icpText == null) {
        break missingId;
      }

      id = R.id.license;
      TextView licenseText = rootView.findViewById(id);
      if (licenseText == null) {
        break missingId;
      }

      id = R.id.license2;
      TextView license2Text = rootView.findViewById(id);
      if (license2Text == null) {
        break missingId;
      }

      id = R.id.license3;
      TextView license3Text = rootView.findViewById(id);
      if (license3Text == null) {
        break missingId;
      }

      id = R.id.wenwangwen;
      TextView wenwangwenText = rootView.findViewById(id);
      if (wenwangwenText == null) {
        break missingId;
      }

      return new ActivityLicenseBinding((LinearLayout) rootView, icpText, licenseText, license2Text,
          license3Text, wenwangwenText);
    }
    // getResourceName gives the readable name of the failed id, of the form package:id/entry, so a
    // missing license view yields a message ending in id/license.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

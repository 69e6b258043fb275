/*
 * Gives typed access to the seven TextViews of the app info layout under a LinearLayout root. An
 * instance is created through inflate, which delegates to bind, or directly through bind for a
 * view inflated elsewhere. bind resolves the views in the same order as the fields are declared
 * and stops at the first one not found, so a layout missing several of them reports only the
 * earliest. The fields are final and set once, so the object keeps the views found at bind time
 * even if the tree changes later.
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

/**
 * Instances come only from bind, which passes the private constructor views it has already checked
 * to be non-null.
 */
public final class ActivityAppInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imStatus;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvMd5;

  @NonNull
  public final TextView tvPackName;

  @NonNull
  public final TextView tvSubChannel;

  @NonNull
  public final TextView tvVersionCode;

  @NonNull
  public final TextView tvVersionName;

  private ActivityAppInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView imStatus,
      @NonNull TextView tvChannel, @NonNull TextView tvMd5, @NonNull TextView tvPackName,
      @NonNull TextView tvSubChannel, @NonNull TextView tvVersionCode,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.imStatus = imStatus;
    this.tvChannel = tvChannel;
    this.tvMd5 = tvMd5;
    this.tvPackName = tvPackName;
    this.tvSubChannel = tvSubChannel;
    this.tvVersionCode = tvVersionCode;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and attachToParent
    // false means no addView call is made.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imStatus;
      TextView imStatus = rootView.findViewById(id);
      if (imStatus == null) {
        break missingId;
      }

      id = R.id.tvChannel;
      TextView tvChannel = rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tvMd5;
      TextView tvMd5 = rootView.findViewById(id);
      if (tvMd5 == null) {
        break missingId;
      }

      id = R.id.tvPackName;
      TextView tvPackName = rootView.findViewById(id);
      if (tvPackName == null) {
        break missingId;
      }

      id = R.id.tvSubChannel;
      TextView tvSubChannel = rootView.findViewById(id);
      if (tvSubChannel == null) {
        break missingId;
      }

      id = R.id.tvVersionCode;
      TextView tvVersionCode = rootView.findViewById(id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The seven TextViews go in the constructor's parameter order; since they share one type, a
      // swapped pair would still compile and fill the wrong fields, so this list must stay aligned
      // with the lookups above.
      return new ActivityAppInfoBinding((LinearLayout) rootView, imStatus, tvChannel, tvMd5,
          tvPackName, tvSubChannel, tvVersionCode, tvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

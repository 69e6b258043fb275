/*
 * Binds the three views of include_code_number_layout, an EditText, an ImageView and a TextView
 * under a ConstraintLayout root. The layout can be inflated through inflate, which then calls
 * bind, or bind can be called on a view already in the hierarchy. In both cases bind returns only
 * when all three ids are found, and otherwise throws naming the first missing one.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class IncludeCodeNumberLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final TextView tvSendCode;

  private IncludeCodeNumberLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCode, @NonNull ImageView ivLoad, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.ivLoad = ivLoad;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCodeNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form builds a detached root with no parent, leaving it to the caller to
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCodeNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_code_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCodeNumberLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With et_code present but iv_load missing, the second check breaks out and the message names
    // iv_load; tv_send_code is then never looked up.
    missingId: {
      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_load;
      ImageView ivLoad = rootView.findViewById(id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The root cast requires the view passed to bind to be the ConstraintLayout itself, not an
      // ancestor of it; handing in an enclosing parent would fail here even though findViewById
      // found all three children.
      return new IncludeCodeNumberLayoutBinding((ConstraintLayout) rootView, etCode, ivLoad,
          tvSendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_voice_style layout to its ConstraintLayout root and the one TextView under
 * tv_style. Either inflate overload inflates unattached, optionally adds the root to parent, and
 * then calls bind. bind throws with the resource name if tv_style is absent.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class ItemVoiceStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView styleText;

  private ItemVoiceStyleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView styleText) {
    this.rootView = rootView;
    this.styleText = styleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed; attachToParent only controls the addView call below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_voice_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_style;
      TextView styleText = rootView.findViewById(id);
      if (styleText == null) {
        break missingId;
      }

      // Reached only when tv_style was found. The cast requires the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ItemVoiceStyleBinding((ConstraintLayout) rootView, styleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

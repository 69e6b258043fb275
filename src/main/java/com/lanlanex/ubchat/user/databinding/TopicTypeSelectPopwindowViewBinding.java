/*
 * Holds typed references to the LinearLayout root and three TextViews of the
 * topic_type_select_popwindow_view layout. Either inflate overload builds the layout and passes
 * its root to bind. bind looks up each child by id and throws a NullPointerException naming the
 * first id it cannot find.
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

public final class TopicTypeSelectPopwindowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.tvTypeAll, not to an id that matches the field name; typeMan and typeWoman
   * likewise use the tvTypeMan and tvTypeWoman ids.
   */
  @NonNull
  public final TextView typeAll;

  @NonNull
  public final TextView typeMan;

  @NonNull
  public final TextView typeWoman;

  private TopicTypeSelectPopwindowViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView typeAll, @NonNull TextView typeMan, @NonNull TextView typeWoman) {
    this.rootView = rootView;
    this.typeAll = typeAll;
    this.typeMan = typeMan;
    this.typeWoman = typeWoman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicTypeSelectPopwindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicTypeSelectPopwindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params for root.
    // Attaching is then done by hand, so a true attachToParent needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.topic_type_select_popwindow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicTypeSelectPopwindowViewBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.tvTypeAll;
      TextView typeAll = rootView.findViewById(id);
      if (typeAll == null) {
        break missingId;
      }

      id = R.id.tvTypeMan;
      TextView typeMan = rootView.findViewById(id);
      if (typeMan == null) {
        break missingId;
      }

      id = R.id.tvTypeWoman;
      TextView typeWoman = rootView.findViewById(id);
      if (typeWoman == null) {
        break missingId;
      }

      return new TopicTypeSelectPopwindowViewBinding((LinearLayout) rootView, typeAll, typeMan,
          typeWoman);
    }
    // Example: if tvTypeMan is absent, id holds R.id.tvTypeMan here, and the message ends with its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

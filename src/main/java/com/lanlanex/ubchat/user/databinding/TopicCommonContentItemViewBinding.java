/*
 * Binds the topic_common_content_item_view layout, a LinearLayout with an icon and two text views.
 * bind casts the root first and stores it as contentLayout. It then finds the icon, the tvTopicJ
 * text and the topic name by id, throwing a NullPointerException with the resource name of the
 * first missing id.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class TopicCommonContentItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Not looked up by id: bind assigns the root itself here, so this is the same object as
   * rootLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView topicJText;

  @NonNull
  public final TextView topicName;

  private TopicCommonContentItemViewBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout, @NonNull ImageView rightIcon,
      @NonNull TextView topicJText, @NonNull TextView topicName) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.rightIcon = rightIcon;
    this.topicJText = topicJText;
    this.topicName = topicName;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TopicCommonContentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicCommonContentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_common_content_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicCommonContentItemViewBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with
    // ClassCastException even if every child id is present, and no missing-id message is produced.
    LinearLayout contentLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.ivRightIcon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tvTopicJ;
      TextView topicJText = rootView.findViewById(id);
      if (topicJText == null) {
        break missingId;
      }

      id = R.id.tvTopicName;
      TextView topicName = rootView.findViewById(id);
      if (topicName == null) {
        break missingId;
      }

      // rootView is cast a second time here, so both layout fields end up referencing one view.
      return new TopicCommonContentItemViewBinding((LinearLayout) rootView, contentLayout,
          rightIcon, topicJText, topicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the send_dynamic_topic_autofly_item_view layout: a
 * ConstraintLayout root with a delete icon, a content LinearLayout and a topic name text. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order, then either
 * builds the binding or throws an exception naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class SendDynamicTopicAutoflyItemViewBinding implements ViewBinding {
  /**
   * This is the same object that getRootLayout and getRoot return; only the declared return type
   * differs.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView topicName;

  private SendDynamicTopicAutoflyItemViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView deleteIcon, @NonNull LinearLayout content, @NonNull TextView topicName) {
    this.rootLayout = rootLayout;
    this.deleteIcon = deleteIcon;
    this.content = content;
    this.topicName = topicName;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SendDynamicTopicAutoflyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendDynamicTopicAutoflyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attachToRoot, so the parent only supplies layout parameters and
    // the returned view is the layout's own root. Attaching is done separately through addView.
    View root = inflater.inflate(R.layout.send_dynamic_topic_autofly_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendDynamicTopicAutoflyItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves id at the view
    // that was not found, and the first failure in the order delete icon, content, topic name is
    // the one reported.
    missingId: {
      id = R.id.iv_topic_item_del;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.lin_content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView topicName = rootView.findViewById(id);
      if (topicName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children were found.
      return new SendDynamicTopicAutoflyItemViewBinding((ConstraintLayout) rootView, deleteIcon,
          content, topicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

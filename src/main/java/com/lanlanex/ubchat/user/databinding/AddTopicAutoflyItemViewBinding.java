/*
 * Binds the add_topic_autofly_item_view layout, whose ConstraintLayout root holds an included
 * sub-layout, a delete icon and a plain view. bind finds the include by id and wraps it with
 * TopicCommonContentItemViewBinding.bind. Callers therefore reach the included views through the
 * nested includeContent binding, not through views of their own. Inflation follows the usual path:
 * inflate, then addView if asked, then bind.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.user.R;

public final class AddTopicAutoflyItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its root is the view found under R.id.includeContent.
   */
  @NonNull
  public final TopicCommonContentItemViewBinding includeContent;

  @NonNull
  public final ImageView ivTopicDelIcon;

  /**
   * Typed as plain View, so any view class with this id is accepted without a cast failure.
   */
  @NonNull
  public final View viewDelView;

  private AddTopicAutoflyItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopicCommonContentItemViewBinding includeContent,
      @NonNull ImageView ivTopicDelIcon, @NonNull View viewDelView) {
    this.rootView = rootView;
    this.includeContent = includeContent;
    this.ivTopicDelIcon = ivTopicDelIcon;
    this.viewDelView = viewDelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTopicAutoflyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTopicAutoflyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_topic_autofly_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTopicAutoflyItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.includeContent;
      // The include is fetched as a plain View and null-checked before wrapping, so a missing
      // include is reported under the outer includeContent id.
      View includeContent = rootView.findViewById(id);
      if (includeContent == null) {
        break missingId;
      }
      // Runs before ivTopicDelIcon and viewDelView are looked up, so those two are searched for
      // only after the nested binding is built.
      TopicCommonContentItemViewBinding binding_includeContent = TopicCommonContentItemViewBinding.bind(includeContent);

      id = R.id.ivTopicDelIcon;
      ImageView ivTopicDelIcon = rootView.findViewById(id);
      if (ivTopicDelIcon == null) {
        break missingId;
      }

      id = R.id.viewDelView;
      View viewDelView = rootView.findViewById(id);
      if (viewDelView == null) {
        break missingId;
      }

      // Requires the tree root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AddTopicAutoflyItemViewBinding((ConstraintLayout) rootView,
          binding_includeContent, ivTopicDelIcon, viewDelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

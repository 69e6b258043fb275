/*
 * Binds the task_progress_recycle_item layout: a ConstraintLayout with text views for title,
 * content, price, price description, two progress labels, a jump label and a gradle number, plus a
 * background view and a TaskProgressView. inflate builds the tree, and bind fills the ten fields
 * through id lookups in alphabetical order of id names. bind stops at the first null and throws a
 * NullPointerException carrying that id's resource name. The class sets no text or progress
 * itself; it only holds references.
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
import com.lanlanex.ubchat.user.widget.TaskProgressView;

public final class TaskProgressRecycleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView gradleNum;

  @NonNull
  public final TextView jump;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceDesc;

  @NonNull
  public final TextView progress1;

  @NonNull
  public final TextView progress2;

  @NonNull
  public final TextView title;

  /**
   * Declared as a plain View, so any view class with the view_bg id passes the lookup. Only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View background;

  /**
   * A custom widget from the ubchat widget package. The lookup assigns the result to
   * TaskProgressView, so a layout that declares a different class under view_task_progress throws
   * ClassCastException in bind.
   */
  @NonNull
  public final TaskProgressView taskProgress;

  private TaskProgressRecycleItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView content, @NonNull TextView gradleNum, @NonNull TextView jump,
      @NonNull TextView price, @NonNull TextView priceDesc, @NonNull TextView progress1,
      @NonNull TextView progress2, @NonNull TextView title, @NonNull View background,
      @NonNull TaskProgressView taskProgress) {
    this.rootLayout = rootLayout;
    this.content = content;
    this.gradleNum = gradleNum;
    this.jump = jump;
    this.price = price;
    this.priceDesc = priceDesc;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.title = title;
    this.background = background;
    this.taskProgress = taskProgress;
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
  public static TaskProgressRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskProgressRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, as it is when called from the one-argument inflate; the root is
    // then created without parent layout parameters.
    View root = inflater.inflate(R.layout.task_progress_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskProgressRecycleItemBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in a fixed order. If two views are missing, say tv_price and view_bg,
    // the message names only tv_price, because the block is left at the first null while id still
    // holds R.id.tv_price.
    missingId: {
      id = R.id.tv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_gradle_num;
      TextView gradleNum = rootView.findViewById(id);
      if (gradleNum == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView jump = rootView.findViewById(id);
      if (jump == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      TextView priceDesc = rootView.findViewById(id);
      if (priceDesc == null) {
        break missingId;
      }

      id = R.id.tv_progress1;
      TextView progress1 = rootView.findViewById(id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.tv_progress2;
      TextView progress2 = rootView.findViewById(id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.view_task_progress;
      TaskProgressView taskProgress = rootView.findViewById(id);
      if (taskProgress == null) {
        break missingId;
      }

      return new TaskProgressRecycleItemBinding((ConstraintLayout) rootView, content, gradleNum,
          jump, price, priceDesc, progress1, progress2, title, background, taskProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_user_dress_list layout's RecyclerView and SmartRefreshLayout to final fields
 * under a LinearLayout root. The inflate overloads inflate the layout and call bind, which
 * requires both ids and throws naming the first one it cannot find.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

public final class ActivityUserDressListBinding implements ViewBinding {
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final SmartRefreshLayout smartRefreshLayout;
   @NonNull
   private final LinearLayout rootLayout;

   private ActivityUserDressListBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
      this.smartRefreshLayout = smartRefreshLayout;
   }

   /**
    * Finds recyclerView first, then smartRefreshLayout. id always holds the last id tried, so the
    * error message names the view that was not found.
    */
   @NonNull
   public static ActivityUserDressListBinding bind(@NonNull View rootView) {
      int id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView != null) {
         id = R.id.smartRefreshLayout;
         SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
         if (smartRefreshLayout != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException even though
            // both child views were found.
            return new ActivityUserDressListBinding((LinearLayout)rootView, recyclerView, smartRefreshLayout);
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ActivityUserDressListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityUserDressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToRoot false and attaches by hand, so bind always receives the
      // layout's own root. A true flag with a null parent reaches parent.addView on null.
      View root = inflater.inflate(R.layout.activity_user_dress_list, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootLayout;
   }
}

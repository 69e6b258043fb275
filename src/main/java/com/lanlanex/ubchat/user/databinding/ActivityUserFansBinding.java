/*
 * Binds the activity_user_fans layout: a return button, an image, a top LinearLayout, a
 * placeholder view, a RecyclerView inside a SmartRefreshLayout, and a title, all under a
 * ConstraintLayout root. inflate builds the view tree and passes the root to bind. bind looks up
 * the seven ids in order, throws at the first one absent, and otherwise constructs the immutable
 * binding, whose root getRoot returns.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanlanex.ubchat.user.R;

public final class ActivityUserFansBinding implements ViewBinding {
   @NonNull
   public final ImageButton ibReturn;
   @NonNull
   public final ImageView imgShuoming;
   @NonNull
   public final LinearLayout llHostFansTop;
   /**
    * Typed as plain View, so bind checks only that R.id.recycler_view_no_data exists, not what
    * kind of widget it is.
    */
   @NonNull
   public final View recyclerViewNoData;
   @NonNull
   public final RecyclerView rvUserJoinFans;
   /**
    * Found by R.id.srl_user_join_fans. It is a separate field from rvUserJoinFans, and bind does
    * not check that one view sits inside the other.
    */
   @NonNull
   public final SmartRefreshLayout srlUserJoinFans;
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   public final TextView tvTitle;

   private ActivityUserFansBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton ibReturn, @NonNull ImageView imgShuoming, @NonNull LinearLayout llHostFansTop, @NonNull View recyclerViewNoData, @NonNull RecyclerView rvUserJoinFans, @NonNull SmartRefreshLayout srlUserJoinFans, @NonNull TextView tvTitle) {
      this.rootLayout = rootLayout;
      this.ibReturn = ibReturn;
      this.imgShuoming = imgShuoming;
      this.llHostFansTop = llHostFansTop;
      this.recyclerViewNoData = recyclerViewNoData;
      this.rvUserJoinFans = rvUserJoinFans;
      this.srlUserJoinFans = srlUserJoinFans;
      this.tvTitle = tvTitle;
   }

   /**
    * The seven ids are required in the order ib_return, img_shuoming, ll_host_fans_top,
    * recycler_view_no_data, rv_user_join_fans, srl_user_join_fans, tv_title. If, say, the list's
    * id is absent, the message names rv_user_join_fans, and the last two ids are never looked up.
    */
   @NonNull
   public static ActivityUserFansBinding bind(@NonNull View rootView) {
      int id = R.id.ib_return;
      ImageButton ibReturn = rootView.findViewById(id);
      if (ibReturn != null) {
         id = R.id.img_shuoming;
         ImageView imgShuoming = rootView.findViewById(id);
         if (imgShuoming != null) {
            id = R.id.ll_host_fans_top;
            LinearLayout llHostFansTop = rootView.findViewById(id);
            if (llHostFansTop != null) {
               id = R.id.recycler_view_no_data;
               View recyclerViewNoData = rootView.findViewById(id);
               if (recyclerViewNoData != null) {
                  id = R.id.rv_user_join_fans;
                  RecyclerView rvUserJoinFans = rootView.findViewById(id);
                  if (rvUserJoinFans != null) {
                     id = R.id.srl_user_join_fans;
                     SmartRefreshLayout srlUserJoinFans = rootView.findViewById(id);
                     if (srlUserJoinFans != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = rootView.findViewById(id);
                        if (tvTitle != null) {
                           // The constructor takes tvTitle last, after srlUserJoinFans, which
                           // matches its parameter list. Its field, however, is declared after
                           // rootLayout.
                           return new ActivityUserFansBinding((ConstraintLayout)rootView, ibReturn, imgShuoming, llHostFansTop, recyclerViewNoData, rvUserJoinFans, srlUserJoinFans, tvTitle);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null. id is still the failed id at this point, so
      // getResourceName reports that view's full resource name.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ActivityUserFansBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityUserFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used only for layout params during inflation. Attaching happens in the
      // branch below, and then bind runs on the returned root.
      View root = inflater.inflate(R.layout.activity_user_fans, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      // Returns the ConstraintLayout that bind received and cast, which is the same object inflate
      // added to parent when asked.
      return this.rootLayout;
   }
}

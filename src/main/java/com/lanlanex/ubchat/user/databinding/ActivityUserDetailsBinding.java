/*
 * Binds the views of the activity_user_details layout to typed final fields, so callers can reach
 * each widget without doing their own lookups. Both inflate overloads inflate that layout and pass
 * the root to bind. bind looks up every required id under the root in a fixed order and stops at
 * the first one it cannot find, throwing with that id's resource name. When all lookups succeed,
 * bind passes the views to the private constructor, which stores them once. getRoot then returns
 * the same ConstraintLayout that bind received, and no field changes after construction.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ijkplayer.widget.media.IjkVideoView;
import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.common.widget.tablayout.SlidingScaleTabLayout;
import com.lanlanex.ubchat.user.R;

/**
 * Holds one public final reference per bound view plus a private root. ViewBinding asks only for
 * getRoot, which this class answers with the ConstraintLayout root.
 */
public final class ActivityUserDetailsBinding implements ViewBinding {
   @NonNull
   public final AppBarLayout appBar;
   @NonNull
   public final RelativeLayout charmLevel;
   @NonNull
   public final ConstraintLayout clInfo;
   @NonNull
   public final ConstraintLayout clLove;
   @NonNull
   public final ConstraintLayout clRoom;
   @NonNull
   public final ConstraintLayout clTitle;
   /**
    * Looked up by R.id.cv_video_sign, an underscore id mapped to a camel-case field. If that id is
    * renamed in the layout, the constant used in bind must change with it.
    */
   @NonNull
   public final CardView cvVideoSign;
   /**
    * An IjkVideoView from the ijkplayer library. bind only checks that a view with this id exists
    * under the root and does not configure it.
    */
   @NonNull
   public final IjkVideoView ijkVideoView;
   @NonNull
   public final ImageView imgLuzhi;
   @NonNull
   public final ImageView imgMore;
   @NonNull
   public final ImageView imgPdz;
   @NonNull
   public final ImageView imgUid;
   @NonNull
   public final ImageView ivAnchor;
   @NonNull
   public final ImageButton ivLeftBtn;
   @NonNull
   public final ImageButton ivLeftBtn2;
   @NonNull
   public final ImageButton ivMore;
   @NonNull
   public final ImageButton ivMore2;
   @NonNull
   public final ImageView ivRoomHead;
   @NonNull
   public final ImageView ivSend;
   /**
    * A SlidingScaleTabLayout from the app's common widget package. Nothing in this class links it
    * to viewpager or userHeadImageBg, so any pairing with a pager happens outside bind.
    */
   @NonNull
   public final SlidingScaleTabLayout tablayout;
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final TextView tvAddress;
   @NonNull
   public final TextView tvAge;
   @NonNull
   public final RoundTextView tvChat;
   @NonNull
   public final TextView tvFollowStatus;
   @NonNull
   public final TextView tvLiveName;
   @NonNull
   public final TextView tvNickName2;
   /**
    * Filled from R.id.tv_nickname, while tvNickName2 comes from R.id.tvNickName2. The two ids
    * follow different naming styles even though the fields look like a pair.
    */
   @NonNull
   public final TextView tvNickName;
   @NonNull
   public final TextView tvPicNum;
   @NonNull
   public final TextView tvUserId;
   /**
    * Filled from R.id.tv_voioce_name, whose spelling differs from the field name. Searching the
    * layout for the field name will not find this view.
    */
   @NonNull
   public final TextView tvVoiceName;
   /**
    * Despite its name this is a ViewPager looked up by R.id.userHeadImageBg, not an ImageView. It
    * is a separate pager from viewpager.
    */
   @NonNull
   public final ViewPager userHeadImageBg;
   @NonNull
   public final LinearLayout userInRoomState;
   /**
    * Typed as plain View, so any widget carrying R.id.v_line passes the lookup in bind without a
    * narrower cast failing.
    */
   @NonNull
   public final View vLine;
   /**
    * The second ViewPager in the layout, found by R.id.viewpager. It is distinct from
    * userHeadImageBg, so code must not assume one pager.
    */
   @NonNull
   public final ViewPager viewpager;
   @NonNull
   public final RelativeLayout wealthLevel;
   /**
    * Private and exposed only through getRoot. It is the very view object passed to bind, after
    * the cast to ConstraintLayout.
    */
   @NonNull
   private final ConstraintLayout rootLayout;
   /**
    * Filled from R.id.tv_charmLevel. It is a different view from the RelativeLayout field
    * charmLevel, which bind finds by R.id.charmLevel.
    */
   @NonNull
   public final TextView tvCharmLevelText;
   /**
    * Filled from R.id.tv_wealthLevel. It is separate from the RelativeLayout wealthLevel, which is
    * found by R.id.wealthLevel.
    */
   @NonNull
   public final TextView tvWealthLevel;
   @NonNull
   public final TextView tvEdit;
   /**
    * A RoundTextView from the app's common round package, whereas tvFollowStatus is a plain
    * TextView. bind requires both views to be present.
    */
   @NonNull
   public final RoundTextView tvFollow;
   @NonNull
   public final TextView tvEdit2;
   /**
    * Filled from R.id.tvFens, so the field name and the id differ by the Num suffix.
    */
   @NonNull
   public final TextView tvFensNum;

   /**
    * Private, so bind is the only way to build an instance. The parameter order here differs from
    * the field declaration order, and the call in bind must follow this parameter list exactly.
    * Many arguments share the type TextView, so swapping two of them, for example tvNickName2 and
    * tvNickName, would still compile but bind each field to the wrong view.
    */
   private ActivityUserDetailsBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout appBar, @NonNull RelativeLayout charmLevel, @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clLove, @NonNull ConstraintLayout clRoom, @NonNull ConstraintLayout clTitle, @NonNull CardView cvVideoSign, @NonNull IjkVideoView ijkVideoView, @NonNull ImageView imgLuzhi, @NonNull ImageView imgMore, @NonNull ImageView imgPdz, @NonNull ImageView imgUid, @NonNull ImageView ivAnchor, @NonNull ImageButton ivLeftBtn, @NonNull ImageButton ivLeftBtn2, @NonNull ImageButton ivMore, @NonNull ImageButton ivMore2, @NonNull ImageView ivRoomHead, @NonNull ImageView ivSend, @NonNull SlidingScaleTabLayout tablayout, @NonNull Toolbar toolbar, @NonNull TextView tvAddress, @NonNull TextView tvAge, @NonNull TextView tvCharmLevelText, @NonNull RoundTextView tvChat, @NonNull TextView tvEdit, @NonNull TextView tvEdit2, @NonNull TextView tvFensNum, @NonNull RoundTextView tvFollow, @NonNull TextView tvFollowStatus, @NonNull TextView tvLiveName, @NonNull TextView tvNickName2, @NonNull TextView tvNickName, @NonNull TextView tvPicNum, @NonNull TextView tvUserId, @NonNull TextView tvVoiceName, @NonNull TextView tvWealthLevel, @NonNull ViewPager userHeadImageBg, @NonNull LinearLayout userInRoomState, @NonNull View vLine, @NonNull ViewPager viewpager, @NonNull RelativeLayout wealthLevel) {
      // Each parameter is copied into the field of the same name. The assignments have no side
      // effects, so their order does not matter.
      this.rootLayout = rootLayout;
      this.appBar = appBar;
      this.charmLevel = charmLevel;
      this.clInfo = clInfo;
      this.clLove = clLove;
      this.clRoom = clRoom;
      this.clTitle = clTitle;
      this.cvVideoSign = cvVideoSign;
      this.ijkVideoView = ijkVideoView;
      this.imgLuzhi = imgLuzhi;
      this.imgMore = imgMore;
      this.imgPdz = imgPdz;
      this.imgUid = imgUid;
      this.ivAnchor = ivAnchor;
      this.ivLeftBtn = ivLeftBtn;
      this.ivLeftBtn2 = ivLeftBtn2;
      this.ivMore = ivMore;
      this.ivMore2 = ivMore2;
      this.ivRoomHead = ivRoomHead;
      this.ivSend = ivSend;
      this.tablayout = tablayout;
      this.toolbar = toolbar;
      this.tvAddress = tvAddress;
      this.tvAge = tvAge;
      this.tvCharmLevelText = tvCharmLevelText;
      this.tvChat = tvChat;
      this.tvEdit = tvEdit;
      this.tvEdit2 = tvEdit2;
      this.tvFensNum = tvFensNum;
      this.tvFollow = tvFollow;
      this.tvFollowStatus = tvFollowStatus;
      this.tvLiveName = tvLiveName;
      this.tvNickName2 = tvNickName2;
      this.tvNickName = tvNickName;
      this.tvPicNum = tvPicNum;
      this.tvUserId = tvUserId;
      this.tvVoiceName = tvVoiceName;
      this.tvWealthLevel = tvWealthLevel;
      this.userHeadImageBg = userHeadImageBg;
      this.userInRoomState = userInRoomState;
      this.vLine = vLine;
      this.viewpager = viewpager;
      this.wealthLevel = wealthLevel;
   }

   /**
    * Turns an already inflated root into a binding. The root must contain every required id, or a
    * NullPointerException is thrown. The root must also be a ConstraintLayout, or the cast at
    * construction fails with ClassCastException.
    */
   @NonNull
   public static ActivityUserDetailsBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so when a lookup fails it still holds the id of the
      // view that was not found. That value is what the exception message reports.
      int id = R.id.appBar;
      // findViewById searches the root and its descendants and returns null when no view has the
      // id. Because the result is assigned to a typed local, a view of the wrong type fails with
      // ClassCastException here rather than returning null.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar != null) {
         id = R.id.charmLevel;
         RelativeLayout charmLevel = rootView.findViewById(id);
         if (charmLevel != null) {
            id = R.id.clInfo;
            ConstraintLayout clInfo = rootView.findViewById(id);
            if (clInfo != null) {
               id = R.id.clLove;
               ConstraintLayout clLove = rootView.findViewById(id);
               if (clLove != null) {
                  id = R.id.clRoom;
                  ConstraintLayout clRoom = rootView.findViewById(id);
                  if (clRoom != null) {
                     id = R.id.clTitle;
                     ConstraintLayout clTitle = rootView.findViewById(id);
                     if (clTitle != null) {
                        // Lookups run in a fixed order, and each one happens only after the
                        // previous one succeeded. For example, if clTitle is found but
                        // cv_video_sign is not, none of the later views are looked up at all.
                        id = R.id.cv_video_sign;
                        CardView cvVideoSign = rootView.findViewById(id);
                        if (cvVideoSign != null) {
                           id = R.id.ijkVideoView;
                           // The ijkplayer view class must be on the classpath and must match the
                           // tag used in the layout, because inflating the layout and this typed
                           // assignment both depend on it.
                           IjkVideoView ijkVideoView = rootView.findViewById(id);
                           if (ijkVideoView != null) {
                              id = R.id.img_Luzhi;
                              ImageView imgLuzhi = rootView.findViewById(id);
                              if (imgLuzhi != null) {
                                 id = R.id.img_more;
                                 ImageView imgMore = rootView.findViewById(id);
                                 if (imgMore != null) {
                                    id = R.id.img_pdz;
                                    ImageView imgPdz = rootView.findViewById(id);
                                    if (imgPdz != null) {
                                       id = R.id.img_uid;
                                       ImageView imgUid = rootView.findViewById(id);
                                       if (imgUid != null) {
                                          id = R.id.ivAnchor;
                                          ImageView ivAnchor = rootView.findViewById(id);
                                          if (ivAnchor != null) {
                                             id = R.id.iv_left_btn;
                                             ImageButton ivLeftBtn = rootView.findViewById(id);
                                             if (ivLeftBtn != null) {
                                                id = R.id.iv_left_btn2;
                                                ImageButton ivLeftBtn2 = rootView.findViewById(id);
                                                if (ivLeftBtn2 != null) {
                                                   id = R.id.ivMore;
                                                   ImageButton ivMore = rootView.findViewById(id);
                                                   if (ivMore != null) {
                                                      id = R.id.ivMore2;
                                                      ImageButton ivMore2 = rootView.findViewById(id);
                                                      if (ivMore2 != null) {
                                                         id = R.id.ivRoomHead;
                                                         ImageView ivRoomHead = rootView.findViewById(id);
                                                         if (ivRoomHead != null) {
                                                            id = R.id.ivSend;
                                                            ImageView ivSend = rootView.findViewById(id);
                                                            if (ivSend != null) {
                                                               id = R.id.tablayout;
                                                               SlidingScaleTabLayout tablayout = rootView.findViewById(id);
                                                               if (tablayout != null) {
                                                                  id = R.id.toolbar;
                                                                  Toolbar toolbar = rootView.findViewById(id);
                                                                  if (toolbar != null) {
                                                                     id = R.id.tvAddress;
                                                                     TextView tvAddress = rootView.findViewById(id);
                                                                     if (tvAddress != null) {
                                                                        id = R.id.tvAge;
                                                                        TextView tvAge = rootView.findViewById(id);
                                                                        if (tvAge != null) {
                                                                           // The id tv_charmLevel feeds the field
                                                                           // tvCharmLevelText. Here the local name, not the id,
                                                                           // follows the field name.
                                                                           id = R.id.tv_charmLevel;
                                                                           TextView tvCharmLevelText = rootView.findViewById(id);
                                                                           if (tvCharmLevelText != null) {
                                                                              id = R.id.tvChat;
                                                                              // Only the RoundTextView type is accepted for this
                                                                              // id. A plain TextView with R.id.tvChat in the
                                                                              // layout would fail the cast instead of reaching the
                                                                              // null check.
                                                                              RoundTextView tvChat = rootView.findViewById(id);
                                                                              if (tvChat != null) {
                                                                                 id = R.id.tvEdit;
                                                                                 TextView tvEdit = rootView.findViewById(id);
                                                                                 if (tvEdit != null) {
                                                                                    id = R.id.tvEdit2;
                                                                                    TextView tvEdit2 = rootView.findViewById(id);
                                                                                    if (tvEdit2 != null) {
                                                                                       // The id tvFens becomes the local tvFensNum, so the
                                                                                       // exception message would name tvFens, not
                                                                                       // tvFensNum.
                                                                                       id = R.id.tvFens;
                                                                                       TextView tvFensNum = rootView.findViewById(id);
                                                                                       if (tvFensNum != null) {
                                                                                          id = R.id.tvFollow;
                                                                                          RoundTextView tvFollow = rootView.findViewById(id);
                                                                                          if (tvFollow != null) {
                                                                                             id = R.id.tvFollowStatus;
                                                                                             TextView tvFollowStatus = rootView.findViewById(id);
                                                                                             if (tvFollowStatus != null) {
                                                                                                id = R.id.tvLiveName;
                                                                                                TextView tvLiveName = rootView.findViewById(id);
                                                                                                if (tvLiveName != null) {
                                                                                                   id = R.id.tvNickName2;
                                                                                                   TextView tvNickName2 = rootView.findViewById(id);
                                                                                                   if (tvNickName2 != null) {
                                                                                                      // This is R.id.tv_nickname, not R.id.tvNickName2.
                                                                                                      // Each id resolves to its own view, so the two
                                                                                                      // fields stay independent.
                                                                                                      id = R.id.tv_nickname;
                                                                                                      TextView tvNickName = rootView.findViewById(id);
                                                                                                      if (tvNickName != null) {
                                                                                                         id = R.id.tv_pic_num;
                                                                                                         TextView tvPicNum = rootView.findViewById(id);
                                                                                                         if (tvPicNum != null) {
                                                                                                            id = R.id.tvUserId;
                                                                                                            TextView tvUserId = rootView.findViewById(id);
                                                                                                            if (tvUserId != null) {
                                                                                                               // If this view is absent, the message names the
                                                                                                               // resource entry tv_voioce_name, spelled as in the
                                                                                                               // layout.
                                                                                                               id = R.id.tv_voioce_name;
                                                                                                               TextView tvVoiceName = rootView.findViewById(id);
                                                                                                               if (tvVoiceName != null) {
                                                                                                                  id = R.id.tv_wealthLevel;
                                                                                                                  TextView tvWealthLevel = rootView.findViewById(id);
                                                                                                                  if (tvWealthLevel != null) {
                                                                                                                     id = R.id.userHeadImageBg;
                                                                                                                     ViewPager userHeadImageBg = rootView.findViewById(id);
                                                                                                                     if (userHeadImageBg != null) {
                                                                                                                        id = R.id.userInRoomState;
                                                                                                                        LinearLayout userInRoomState = rootView.findViewById(id);
                                                                                                                        if (userInRoomState != null) {
                                                                                                                           id = R.id.v_line;
                                                                                                                           // Because vLine is a plain View, only absence of the
                                                                                                                           // id can fail this step, never its type.
                                                                                                                           View vLine = rootView.findViewById(id);
                                                                                                                           if (vLine != null) {
                                                                                                                              id = R.id.viewpager;
                                                                                                                              ViewPager viewpager = rootView.findViewById(id);
                                                                                                                              if (viewpager != null) {
                                                                                                                                 id = R.id.wealthLevel;
                                                                                                                                 RelativeLayout wealthLevel = rootView.findViewById(id);
                                                                                                                                 if (wealthLevel != null) {
                                                                                                                                    // Reached only when all required lookups returned
                                                                                                                                    // non-null views. The arguments follow the
                                                                                                                                    // constructor's parameter order, with the root cast
                                                                                                                                    // to ConstraintLayout as the binding's root.
                                                                                                                                    return new ActivityUserDetailsBinding((ConstraintLayout)rootView, appBar, charmLevel, clInfo, clLove, clRoom, clTitle, cvVideoSign, ijkVideoView, imgLuzhi, imgMore, imgPdz, imgUid, ivAnchor, ivLeftBtn, ivLeftBtn2, ivMore, ivMore2, ivRoomHead, ivSend, tablayout, toolbar, tvAddress, tvAge, tvCharmLevelText, tvChat, tvEdit, tvEdit2, tvFensNum, tvFollow, tvFollowStatus, tvLiveName, tvNickName2, tvNickName, tvPicNum, tvUserId, tvVoiceName, tvWealthLevel, userHeadImageBg, userInRoomState, vLine, viewpager, wealthLevel);
                                                                                                                                 }
                                                                                                                              }
                                                                                                                           }
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Runs only after some lookup returned null. getResourceName gives the full
      // package:type/entry name of the last id tried; for a failed clInfo lookup, the message ends
      // in the form package:id/clInfo.
      String resourceName = rootView.getResources().getResourceName(id);
      // Missing views are reported as a NullPointerException with a message, instead of handing
      // the caller a binding with null fields.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Convenience overload with no parent. The root gets no layout params from a parent and is not
    * attached anywhere.
    */
   @NonNull
   public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with a null parent and attachToParent false, so the three-argument path skips
      // the addView branch.
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Inflates activity_user_details and binds it in one step. When attachToParent is true, parent
    * must be non-null, because parent.addView is called on it directly.
    */
   @NonNull
   public static ActivityUserDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, so the inflater returns the layout's own root rather
      // than the parent. Passing parent still lets the inflater build layout params from it.
      View root = inflater.inflate(R.layout.activity_user_details, parent, false);
      // Attachment is done by hand after inflation, so root is always the layout's root that bind
      // expects, whichever flag is passed.
      if (attachToParent) {
         parent.addView(root);
      }

      // bind runs after any addView, so a missing view throws only after the root has already been
      // added to parent.
      return bind(root);
   }

   /**
    * Returns the root stored at construction, which is the same view bind received, typed as
    * ConstraintLayout.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }
}

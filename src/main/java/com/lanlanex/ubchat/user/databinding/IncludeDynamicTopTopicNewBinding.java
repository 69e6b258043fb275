/*
 * Binds the include_dynamic_top_topic_new layout: a ConstraintLayout root with ten required child
 * views held in final fields. The inflate overloads inflate that layout and delegate to bind. bind
 * resolves each child by ID beneath the root, in field order, and only then constructs the
 * binding. If any child is missing, bind throws with the name of the first absent ID. If every
 * child is found but the root is not a ConstraintLayout, the cast in bind fails.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class IncludeDynamicTopTopicNewBinding implements ViewBinding {
    /**
     * Root view of the bound layout, reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView civHead;

    @NonNull
    public final ImageView ivFunc;

    @NonNull
    public final ImageView ivOfficial;

    @NonNull
    public final ImageView ivSex;

    /**
     * Looked up between ivSex and sexContainer. If it is missing, the error names it only when the
     * four earlier lookups succeeded.
     */
    @NonNull
    public final ImageView ivTitleRightIcon;

    @NonNull
    public final LinearLayout sexContainer;

    @NonNull
    public final ImageView trackRoomAnim;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvNikeName;

    @NonNull
    public final LinearLayout userInRoom;

    /**
     * Private and check-free, because bind passes it only references that have already been
     * confirmed non-null.
     */
    private IncludeDynamicTopTopicNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView civHead, @NonNull ImageView ivFunc,
            @NonNull ImageView ivOfficial, @NonNull ImageView ivSex,
            @NonNull ImageView ivTitleRightIcon, @NonNull LinearLayout sexContainer,
            @NonNull ImageView trackRoomAnim, @NonNull TextView tvAge, @NonNull TextView tvNikeName,
            @NonNull LinearLayout userInRoom) {
        this.rootView = rootView;
        this.civHead = civHead;
        this.ivFunc = ivFunc;
        this.ivOfficial = ivOfficial;
        this.ivSex = ivSex;
        this.ivTitleRightIcon = ivTitleRightIcon;
        this.sexContainer = sexContainer;
        this.trackRoomAnim = trackRoomAnim;
        this.tvAge = tvAge;
        this.tvNikeName = tvNikeName;
        this.userInRoom = userInRoom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Neither parent nor attachment is supplied, so the root's layout_ attributes are not applied
     * until it is added somewhere.
     */
    @NonNull
    public static IncludeDynamicTopTopicNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeDynamicTopTopicNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so the layout root is returned. When the flag
        // is true, the root is added by hand below, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.include_dynamic_top_topic_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires every listed ID somewhere under rootView. The lookup order decides which ID the
     * error names when several are missing.
     */
    @NonNull
    public static IncludeDynamicTopTopicNewBinding bind(@NonNull View rootView) {
        // Carries the current ID out of the labelled block, so the error path knows which view was
        // absent.
        int id;
        // A break here skips the constructor and continues at the resource-name lookup and throw.
        missingId: {
            id = R.id.civ_head;
            // The search includes all descendants of rootView, and the first view found with this
            // ID is used.
            CircleImageView civHead = rootView.findViewById(id);
            if (civHead == null) {
                break missingId;
            }

            id = R.id.iv_func;
            ImageView ivFunc = rootView.findViewById(id);
            if (ivFunc == null) {
                break missingId;
            }

            id = R.id.iv_official;
            ImageView ivOfficial = rootView.findViewById(id);
            if (ivOfficial == null) {
                break missingId;
            }

            id = R.id.iv_sex;
            ImageView ivSex = rootView.findViewById(id);
            if (ivSex == null) {
                break missingId;
            }

            id = R.id.ivTitleRightIcon;
            ImageView ivTitleRightIcon = rootView.findViewById(id);
            if (ivTitleRightIcon == null) {
                break missingId;
            }

            id = R.id.sexContainer;
            LinearLayout sexContainer = rootView.findViewById(id);
            if (sexContainer == null) {
                break missingId;
            }

            id = R.id.trackRoomAnim;
            ImageView trackRoomAnim = rootView.findViewById(id);
            if (trackRoomAnim == null) {
                break missingId;
            }

            id = R.id.tv_age;
            TextView tvAge = rootView.findViewById(id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tv_nike_name;
            TextView tvNikeName = rootView.findViewById(id);
            if (tvNikeName == null) {
                break missingId;
            }

            id = R.id.userInRoom;
            LinearLayout userInRoom = rootView.findViewById(id);
            if (userInRoom == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout here, after all child checks. A root of another
            // type throws ClassCastException at this point.
            return new IncludeDynamicTopTopicNewBinding((ConstraintLayout) rootView, civHead,
                    ivFunc, ivOfficial, ivSex, ivTitleRightIcon, sexContainer, trackRoomAnim, tvAge,
                    tvNikeName, userInRoom);
        }
        // Turns the integer ID into its resource name for the message. For example, a missing
        // ivTitleRightIcon reports a name ending in id/ivTitleRightIcon.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, so no partial binding can escape.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

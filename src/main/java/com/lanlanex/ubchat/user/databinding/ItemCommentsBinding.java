/*
 * Binds the item_comments layout, a LinearLayout root with five required children: a
 * CircleImageView, a RoundTextView and three TextViews. The inflate overloads build the tree and
 * pass its root to bind. bind looks each child up by id in order and returns the instance only
 * when all are present. The first missing one stops the search and is named in the thrown
 * NullPointerException.
 */
package com.lanlanex.ubchat.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommentsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CircleImageView commentsImg;
    /**
     * Filled from R.id.iv_comments_time and typed as TextView. If the view under that id is not a
     * TextView, the assignment from findViewById throws ClassCastException.
     */
    @NonNull
    public final TextView commentsTime;
    @NonNull
    public final TextView commentsNickname;
    @NonNull
    public final RoundTextView commentsOriginalPoster;
    /**
     * Bound to the id tv_commrnts_content, not to a name derived from this field, so renaming
     * either side breaks the lookup.
     */
    @NonNull
    public final TextView commentsContent;

    private ItemCommentsBinding(
        @NonNull LinearLayout rootView,
        @NonNull CircleImageView commentsImg,
        @NonNull TextView commentsTime,
        @NonNull TextView commentsNickname,
        @NonNull RoundTextView commentsOriginalPoster,
        @NonNull TextView commentsContent
    ) {
        this.rootView = rootView;
        this.commentsImg = commentsImg;
        this.commentsTime = commentsTime;
        this.commentsNickname = commentsNickname;
        this.commentsOriginalPoster = commentsOriginalPoster;
        this.commentsContent = commentsContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root, which bind
        // requires. The parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_comments, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        missingId: {
            id = R.id.iv_comments_img;
            CircleImageView commentsImg = rootView.findViewById(id);
            if (commentsImg == null) {
                break missingId;
            }

            id = R.id.iv_comments_time;
            TextView commentsTime = rootView.findViewById(id);
            if (commentsTime == null) {
                break missingId;
            }

            id = R.id.tv_comments_nickname;
            TextView commentsNickname = rootView.findViewById(id);
            if (commentsNickname == null) {
                break missingId;
            }

            id = R.id.tv_comments_original_poster;
            // The lookup result must be a RoundTextView, or the assignment throws
            // ClassCastException.
            RoundTextView commentsOriginalPoster = rootView.findViewById(id);
            if (commentsOriginalPoster == null) {
                break missingId;
            }

            id = R.id.tv_commrnts_content;
            TextView commentsContent = rootView.findViewById(id);
            if (commentsContent == null) {
                break missingId;
            }

            return new ItemCommentsBinding((LinearLayout) rootView, commentsImg, commentsTime,
                commentsNickname, commentsOriginalPoster, commentsContent);
        }
        // For instance, if tv_comments_nickname is missing, this yields its full resource name,
        // and the message reads Missing required view with ID: followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Deprecated holder for a dialog builder that extends BaseDialogFragment.BaseDialogBuilder with
 * toast helpers and a way to put a no-result view into a BaseQuickAdapter list. The self-type
 * parameter B keeps chained setters returning the subclass type.
 */
package com.lanlanex.ubchat.common.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.common.utils.ToastHelper;

@Deprecated
public final class LegacyDialogs {
    public static class LegacyDialogBuilder<B extends LegacyDialogBuilder>
            extends BaseDialogFragment.BaseDialogBuilder<B> {

        public LegacyDialogBuilder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public B setContentView(View view) {
            return super.setContentView(view);
        }

        /**
         * Converts to String before showing, so a null message throws NullPointerException.
         */
        public void toast(CharSequence message) {
            ToastHelper.showText(message.toString());
        }

        /**
         * Shows the number itself as text, not a string resource with that id.
         */
        public void toast(int message) {
            ToastHelper.showText("" + message);
        }

        /**
         * Uses the common no-result image as resId and forwards to the full overload.
         */
        protected void setEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, CharSequence message, int height) {
            int resId = R.mipmap.ic_comm_no_result;
            setEmptyView(adapter, recyclerView, resId, message, 0);
        }

        protected void setEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, int resId, CharSequence message, int height) {
            // Inflates against the RecyclerView's parent without attaching, so layout params come
            // from that parent; the parent must be a ViewGroup or the cast fails.
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.common_no_result_layout, (ViewGroup) recyclerView.getParent(), false);
            TextView tvTitle = view.findViewById(R.id.tv_no_title_new);
            RoundTextView tvBtnTitle = view.findViewById(R.id.tv_btn);
            ImageView imageView = view.findViewById(R.id.iv_no_title_new);
            // The layout's own image and button are hidden; the image is drawn above the title
            // text instead.
            imageView.setVisibility(View.GONE);
            tvBtnTitle.setVisibility(View.GONE);
            setEmptyViewData(tvTitle, resId, message);
            adapter.setEmptyView(view);
        }

        private void setEmptyViewData(TextView tvTitle, int resId, CharSequence message) {
            // With an empty or null message the title keeps its layout text and no image is set.
            if (!TextUtils.isEmpty(message)) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), resId), null, null);
                tvTitle.setText(message);
            }
        }
    }
}

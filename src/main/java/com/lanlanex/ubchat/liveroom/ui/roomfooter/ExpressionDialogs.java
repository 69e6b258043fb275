/*
 * Shows a bottom dialog of expressions, paged through a ViewPager with a circle indicator and
 * filled whenever a list arrives on the LiveBus expressionListEvent. Each page is a five-column
 * grid of up to ten items, with its own adapter and a click listener holding that page's slice. A
 * click is throttled to one per 3200 ms and logged. It then goes to the registered
 * OnExpressionSelectListener, or is posted as emojiSelectEvent when none is set.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.ExpressionEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ExpressionDialogs {
    public static final class ExpressionDialog extends LegacyDialogs.LegacyDialogBuilder<ExpressionDialog> {

        /**
         * Items per page; with the five-column grid below, each page holds at most two rows.
         */
        public static final int EMOJI_PAGE_SIZE = 10;
        private final ViewPager viewPager;
        private final CirclePageIndicator pageIndicator;
        private List<ExpressionEntity> expressions;
        private OnExpressionSelectListener expressionListener;

        public ExpressionDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_expression);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0.0F);

            viewPager = (ViewPager) findViewById(R.id.vp_emoj);
            pageIndicator = (CirclePageIndicator) findViewById(R.id.cpi);

            // Without a LifecycleOwner for the activity nothing subscribes, and showExpressions is
            // never reached.
            LifecycleOwner mLifecycleOwner = AppUtils.asLifecycleOwner(activity);
            if (mLifecycleOwner != null) {
                LiveBus.get().with(LiveEventKeys.expressionListEvent, List.class)
                        .observe(mLifecycleOwner, new Observer<List>() {
                            @Override
                            public void onChanged(List list) {
                                onExpressionsLoaded(list);
                            }

                            public void onExpressionsLoaded(List<ExpressionEntity> expressions) {
                                if (expressions != null) {
                                    showExpressions(expressions);
                                }
                            }
                        });
            }
        }

        /**
         * Rebuilds every page each time a list arrives. The page count is a ceiling division: 23
         * items give 23 / 10 = 2, plus 1 for the remainder of 3, so three pages hold 10, 10 and 3.
         * An empty list gives no pages.
         */
        private void showExpressions(List p) {
            this.expressions = p;
            List views = new ArrayList();
            int count = this.expressions.size() / EMOJI_PAGE_SIZE + (this.expressions.size() % EMOJI_PAGE_SIZE > 0 ? 1 : 0);
            for (int i = 0; i < count; i++) {
                List list1 = new ArrayList();
                View v = View.inflate(getContext(), R.layout.dialog_live_room_expression_rv, null);
                RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.rv_emoj);
                // Walks the page's ten index slots and skips those past the end, which gives the
                // last page its shorter slice.
                for (int j = i * EMOJI_PAGE_SIZE; j < (i + 1) * EMOJI_PAGE_SIZE; j++) {
                    if (j < this.expressions.size()) {
                        list1.add(this.expressions.get(j));
                    }
                }
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
                recyclerView.setHasFixedSize(true);
                ExpressionAdapter rvAdapter = new ExpressionAdapter(getContext());
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                recyclerView.setAdapter(rvAdapter);
                rvAdapter.addData(list1);
                // Each page gets its own listener over its own slice, because the adapter reports
                // positions within the page, not within the whole list.
                rvAdapter.setOnItemClickListener(new ExpressionItemClickListener(list1));
                views.add(v);
            }
            ExpressionVPAdapter expressionVPAdapter = new ExpressionVPAdapter(views);
            viewPager.setAdapter(expressionVPAdapter);
            pageIndicator.setViewPager(viewPager);
        }

        public interface OnExpressionSelectListener {
            void onExpressionSelected(ExpressionEntity emoji);
        }

        public ExpressionDialog setExpressionListener(OnExpressionSelectListener expressionSelectListener) {
            this.expressionListener = expressionSelectListener;
            return this;
        }

        private class ExpressionItemClickListener implements BaseQuickAdapter.OnItemClickListener {

            private final List<ExpressionEntity> expressionPage;

            public ExpressionItemClickListener(List page) {
                expressionPage = page;
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The check is always given the pager rather than the tapped view; a click inside
                // the window shows a toast and is dropped.
                if (ClickUtils.isFastClick(viewPager, 3200L)) {
                    ToastHelper.showText("\u4e09\u79d2\u540e\u624d\u80fd\u53d1\u54e6");
                    return;
                }
                StatisticsUtils.logEvent("C2");
                ExpressionEntity entity;
                // The position is bounds-checked against the page slice and null entries are
                // skipped, so an out-of-range position sends nothing.
                if (null != expressionPage && position < expressionPage.size()) {
                    entity = expressionPage.get(position);
                    if (entity != null) {
                        StatisticsUtils.logEventWithParam("hdemoj-" + entity.getId());
                        // An explicit listener takes precedence; otherwise the choice goes out on
                        // the LiveBus for other observers.
                        if (expressionListener == null) {
                            LiveBus.get().post(LiveEventKeys.emojiSelectEvent, entity);
                        } else {
                            expressionListener.onExpressionSelected(entity);
                        }
                    }
                }
            }
        }
    }
}

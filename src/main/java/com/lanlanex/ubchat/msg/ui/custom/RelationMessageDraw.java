/*
 * Picks one of three card layouts for a relation message by its sub_type and passes the result to
 * the ViewConsumer. Sub-type 3 is an apply card whose yes and no buttons post the entity on
 * LiveBus as agree or refuse. Sub-types 2 and 1 are display cards whose tap posts
 * EVENT_OPEN_RELATION with true. The drawer changes no relation state itself; only the LiveBus
 * events leave it.
 */
package com.lanlanex.ubchat.msg.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.EventKeys;
import com.lanlanex.ubchat.common.data.model.RelationMessageApplyEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.msg.R;

public class RelationMessageDraw {


    public static void draw(ViewConsumer viewConsumer, RelationMessageApplyEntity entity, Context context, boolean self) {

        View view = null;

        // Only sub-type 3 uses self, to choose the right or left apply layout; types 2 and 1 look
        // the same on both sides.
        if (entity.getSub_type() == 3) {
            if (self)
                view = LayoutInflater.from(context).inflate(R.layout.item_custom_mesage_apply, null);
            else {
                view = LayoutInflater.from(context).inflate(R.layout.item_custom_mesage_apply_left, null);
            }
            ImageView ivContent = view.findViewById(R.id.iv_content);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvDesc = view.findViewById(R.id.tv_desc);
            ImageView ivNo = view.findViewById(R.id.iv_no);
            ImageView ivYes = view.findViewById(R.id.iv_yes);

            ImageLoaderManager.getInstance().loadImage(context, entity.getIconimg(), ivContent);
            tvTitle.setText(entity.getFirst_content());
            tvDesc.setText(entity.getSecond_content());

            ivNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap that UiUtils.isRepeatedClick flags is dropped before any event is
                    // posted.
                    if (UiUtils.isRepeatedClick()) {
                        return;
                    }

                    // Observers get the full RelationMessageApplyEntity; the card itself stays as
                    // drawn after either button is tapped.
                    LiveBus.getInstance()
                            .postEvent(EventKeys.EVENT_RELATION_APPLY_REFUSE, entity);
                }
            });
            ivYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (UiUtils.isRepeatedClick()) {
                        return;
                    }
                    LiveBus.getInstance().postEvent(EventKeys.EVENT_RELATION_APPLY_AGREE, entity);
                }
            });

        } else if (entity.getSub_type() == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_custom_mesage_auth, null);
            ConstraintLayout clRoot = view.findViewById(R.id.cl_root);
            ImageView ivContent = view.findViewById(R.id.iv_content);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_content);

            ImageLoaderManager.getInstance().loadImage(context, entity.getIconimg(), ivContent);
            tvTitle.setText(entity.getFirst_content());
            tvContent.setText(entity.getSecond_content());

            clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This payload matches what onRelationClick sends, so changing one event means
                    // changing both.
                    LiveBus.getInstance().postEvent(EventKeys.EVENT_OPEN_RELATION, Boolean.valueOf(true));
                }
            });

    } else if (entity.getSub_type() == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_custom_mesage_build_relation, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_content);
            TextView tvNum = view.findViewById(R.id.tv_num);

            tvTitle.setText(entity.getFirst_content());
            tvContent.setText(entity.getSecond_content());
            tvNum.setText(entity.getR_score());

            // The lambda forwards to onRelationClick, which posts the same event as the sub-type 2
            // card.
            view.findViewById(R.id.cl_view).setOnClickListener(v -> onRelationClick(v));
        }

        viewConsumer.addView(view);
}

    /**
     * Ignores the clicked view and only posts EVENT_OPEN_RELATION with true.
     */
    private static void onRelationClick(View view) {
        LiveBus.getInstance().postEvent(EventKeys.EVENT_OPEN_RELATION, Boolean.valueOf(true));

    }
}

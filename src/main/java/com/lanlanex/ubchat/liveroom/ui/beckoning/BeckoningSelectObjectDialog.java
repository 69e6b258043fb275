/*
 * Builds the dialog where a guest picks a heartbeat target from the four seats on the other side.
 * The caller sets hat info, then passes the room's seat list to setData, which picks seats by the
 * user's own mic position and shows them in a two-column grid. Tapping an occupied seat marks it
 * selected and enables the start button. Pressing start dismisses the dialog and reports the
 * chosen seat number to an OnConfirmListener. The outer class adds nothing, and all logic lives in
 * the nested Builder.
 */
package com.lanlanex.ubchat.liveroom.ui.beckoning;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GrabHatInfoBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;

import java.util.ArrayList;
import java.util.List;

public class BeckoningSelectObjectDialog extends DialogFragment {


    public interface OnConfirmListener {
        void onConfirm(BaseDialog dialog, int position);

        void onDismiss(BaseDialog dialog);
    }

    public final static class Builder
            extends LegacyDialogs.LegacyDialogBuilder<Builder>
            implements View.OnClickListener {
        private RecyclerView recyclerView;
        private BeckonSelectObjectAdapter adapter;
        private TextView startButton;
        /**
         * A row index from 0 to 3 in the filtered list, not a seat number; onClick converts it.
         */
        private int selectedIndex;
        private OnConfirmListener listener;
        private ImageView closeButton;

        private GrabHatInfoBodyEntity hatInfo;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_heartbeat_object);
            setGravity(Gravity.CENTER);
            // 初始化控件
            initViews();
        }

        public Builder setListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Call setHatInfo first, because the adapter only receives hat info here. Rows are
         * appended, so a second call adds duplicates, and a null list leaves the grid unchanged.
         */
        public Builder setData(List<Object> data) {
            if (data != null) {
                if (hatInfo != null) {
                    adapter.setHatInfo(hatInfo);
                }
                adapter.addData(filterMics(data));
            }
            return this;
        }

        public Builder setHatInfo(GrabHatInfoBodyEntity hatInfo) {
            this.hatInfo = hatInfo;
            return this;
        }

        private void initViews() {
            closeButton = findViewById(R.id.img_close_heart_list);
            closeButton.setOnClickListener(this);

            recyclerView = findViewById(R.id.recycler_view);
            startButton = findViewById(R.id.tv_start);
            startButton.setSelected(false);
            adapter = new BeckonSelectObjectAdapter();
            // With two columns, the four seats form a 2 by 2 grid.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.setAdapter(adapter);
            startButton.setOnClickListener(this);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // 只能选择有人的麦位
                    if (!TextUtils.isEmpty(Builder.this.adapter.getData().get(i).getUid())) {
                        // The start button's selected state doubles as the flag that onClick
                        // checks before confirming.
                        selectedIndex = i;
                        startButton.setSelected(true);
                        Builder.this.adapter.setSelectedPosition(selectedIndex);
                        startButton.setVisibility(View.VISIBLE);
                    }
                }
            });

        }

        private List<OnlineMicEntity> filterMics(List<Object> values) {
            List<OnlineMicEntity> result = new ArrayList<>();
            // Null or empty input returns an empty list and leaves the adapter's gender unchanged.
            if (CollectionUtils.isEmpty(values)) {
                return result;
            }
            // A non-empty list needs at least eight entries, and each picked entry is cast to
            // OnlineMicEntity. Users below mic position 5 get the entries at indexes 2, 3, 6 and 7
            // styled as male; everyone else gets 0, 1, 4 and 5 styled as female.
            if (MicStatusManager.getInstance().getHostStatus().getMicSelfPosition() < 5) {
                adapter.setGender(1);//1-男嘉宾
                result.add((OnlineMicEntity) values.get(2));
                result.add((OnlineMicEntity) values.get(3));
                result.add((OnlineMicEntity) values.get(6));
                result.add((OnlineMicEntity) values.get(7));
            } else {
                adapter.setGender(0);//0-女嘉宾
                result.add((OnlineMicEntity) values.get(0));
                result.add((OnlineMicEntity) values.get(1));
                result.add((OnlineMicEntity) values.get(4));
                result.add((OnlineMicEntity) values.get(5));
            }

            return result;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_start) {
                if (!startButton.isSelected()) return;
                // The dialog is dismissed before the listener runs, yet getDialog() is still
                // passed to it.
                dismiss();
                if (listener != null) {
                    // Maps the row back to the number the adapter displayed. Below position 5 the
                    // choice is among 5 to 8, so index 2 gives 7; otherwise index 2 gives 3.
                    if (MicStatusManager.getInstance().getHostStatus().getMicSelfPosition() < 5) {
                        listener.onConfirm(getDialog(), selectedIndex + 5);
                    } else {
                        listener.onConfirm(getDialog(), 1 + selectedIndex);
                    }
                }
            } else if (id == R.id.img_close_heart_list) {
                // Closing does not notify the listener.
                dismiss();
            }
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

    }


}

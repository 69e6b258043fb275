/*
 * A centred dialog that shows one team's four seats from a team PK in a two-column grid, with that
 * team's total PK value and result artwork. Callers first set side, result and hat info, then call
 * setPlayers. setPlayers passes the settings to TeamPkObjectAdapter, and buildTeamList picks the
 * side's seats and writes their summed value into numText. It then chooses the background and top
 * images from side and result. All state lives in the nested builder, and the close button
 * dismisses the dialog.
 */
package com.lanlanex.ubchat.liveroom.ui.teampk;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GrabHatInfoBodyEntity;

import java.util.ArrayList;
import java.util.List;

public class TeamObjectSelectDialog extends DialogFragment {
    public static class TeamObjectSelectBuilder extends LegacyDialogs.LegacyDialogBuilder<TeamObjectSelectBuilder> implements View.OnClickListener {
        private RecyclerView recyclerView;
        private TextView numText;
        private ImageView closeImage;
        private TeamPkObjectAdapter adapter;

        /**
         * Side 0 is the red team and uses seat indexes 0, 1, 4 and 5; any other value is treated
         * as blue and uses 2, 3, 6 and 7.
         */
        private int side;
        /**
         * Only the values 1 and 2 change the artwork in setPlayers; any other value leaves the
         * layout's own images in place.
         */
        private int result;

        public TeamObjectSelectBuilder(FragmentActivity context) {
            super(context);
            setContentView(R.layout.dialog_team_pk_object);
            setGravity(Gravity.CENTER);
            initViews();
        }


        /**
         * This reads side, result and hatInfo once, so the other setters must run before it. A
         * later setSide or setResult does not refresh the list or images. A null list leaves the
         * dialog untouched. Side and hat info reach the adapter here only when hatInfo is
         * non-null.
         */
        public TeamObjectSelectBuilder setPlayers(List<Object> players) {
            if (players != null) {
                if(hatInfo != null){
                    adapter.setHatInfo(hatInfo);
                    adapter.setSide(side,result);
                }
                // addData appends, so each call adds rows rather than replacing the current ones.
                adapter.addData(buildTeamList(players));

                // For side 0, result 1 gives the red background with the win icon and result 2 the
                // lose icon. For side 1 the icons are reversed: result 1 shows lose and result 2
                // shows win.
                if (result == 1) {
                    if (side == 0) {
                        bgImage.setImageResource(R.mipmap.dialog_team_pk_red_win_bg);
                        topImage.setImageResource(R.mipmap.icon_top_team_pk_win);
                    } else if (side == 1) {
                        bgImage.setImageResource(R.mipmap.dialog_team_pk_blue_win_bg);
                        topImage.setImageResource(R.mipmap.icon_top_team_pk_lose);
                    }
                } else if (result == 2) {
                    if (side == 0) {
                        bgImage.setImageResource(R.mipmap.dialog_team_pk_red_win_bg);
                        topImage.setImageResource(R.mipmap.icon_top_team_pk_lose);
                    } else if (side == 1) {
                        bgImage.setImageResource(R.mipmap.dialog_team_pk_blue_win_bg);
                        topImage.setImageResource(R.mipmap.icon_top_team_pk_win);
                    }
                }


            }
            return this;
        }

        private GrabHatInfoBodyEntity hatInfo;



        public TeamObjectSelectBuilder setSide(int side) {
            this.side = side;
            return this;
        }

        public TeamObjectSelectBuilder setResult(int result) {
            this.result = result;
            return this;
        }




        public TeamObjectSelectBuilder setHatInfo(GrabHatInfoBodyEntity hatInfo) {
            this.hatInfo = hatInfo;
            return this;
        }

        private ImageView bgImage;
        private ImageView topImage;

        private void initViews() {

            numText = (TextView) findViewById(R.id.tv_num_pk);
            bgImage = (ImageView) findViewById(R.id.iv_bg);
            topImage = (ImageView) findViewById(R.id.img_top);

            recyclerView = (RecyclerView) findViewById(R.id.rv_list);
            closeImage = (ImageView) findViewById(R.id.iv_close);
            adapter = new TeamPkObjectAdapter();
            // Two columns, so the four seats appear as a 2x2 grid.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            closeImage.setOnClickListener(this);
        }

        /**
         * The list needs at least eight entries, each an OnlineMicEntity, because fixed indexes up
         * to 7 are read and cast. An empty or null list returns an empty result and leaves numText
         * unchanged.
         */
        private List<OnlineMicEntity> buildTeamList(List<Object> players) {
            List<OnlineMicEntity> data = new ArrayList<>();
            if (CollectionUtils.isEmpty(players)) {
                return data;
            }
            if (side == 0) {
                data.add((OnlineMicEntity) players.get(0));
                data.add((OnlineMicEntity) players.get(1));
                data.add((OnlineMicEntity) players.get(4));
                data.add((OnlineMicEntity) players.get(5));
                int redNum = 0;
                for (int i = 0; i < data.size(); i++) {
                    // Each seat's getHotprice_new string is converted through NumberUtils.toInt
                    // and added to the team total, which is shown with the red prefix.
                    int num = NumberUtils.toInt(data.get(i).getHotprice_new());
                    redNum += num;
                }
                numText.setText("红方PK值：" + redNum);

            } else {
                // In the blue branch, side reaches the adapter here even when no hat info was set.
                adapter.setSide(side,result);
                data.add((OnlineMicEntity) players.get(2));
                data.add((OnlineMicEntity) players.get(3));
                data.add((OnlineMicEntity) players.get(6));
                data.add((OnlineMicEntity) players.get(7));
                int blueNum = 0;
                for (int i = 0; i < data.size(); i++) {
                    int num = NumberUtils.toInt(data.get(i).getHotprice_new());
                    blueNum += num;
                }
                numText.setText("蓝方PK值：" + blueNum);
            }
            return data;
        }


        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }





        @Override
        public void onClick(View v) {

            // Only the close image is wired to this listener, so this is the one click handled.
            if (v.getId() == R.id.iv_close) {
                dismiss();
            }
        }
    }
}

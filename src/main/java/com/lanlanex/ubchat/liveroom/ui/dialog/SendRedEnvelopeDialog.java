/*
 * Builds a bottom-anchored dialog where a live-room user sets up and sends a red envelope: a
 * normal or fan-club type, one of up to three price/count tiers from the server config, an
 * optional collection flag and a grab delay. Clicks in onClick change a small set of fields and
 * repaint labels. sendStyle recolours the send button from those fields. The send click packs the
 * fields into a string map for RoomViewModel.sendRedPack. LiveBus carries results back: a send
 * response closes the dialog, and the fetched anchor list fills the fan-club anchor picker.
 */
package com.lanlanex.ubchat.liveroom.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.FansRedPackAnchorEntity;
import com.lanlanex.ubchat.liveroom.data.model.RedPackConfigEntity;
import com.lanlanex.ubchat.liveroom.data.model.RedPackConfigFaEntity;
import com.lanlanex.ubchat.liveroom.ui.adapter.SendRedEnvelopeUserNameAdapter;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The dialog is its own click listener, so every clickable view registered in initView is handled
 * by the single view-id switch in onClick.
 */
public class SendRedEnvelopeDialog extends BaseCommonDialog implements View.OnClickListener {
    private Activity mActivity;
    private FragmentManager mManager;
    private RoomViewModel roomViewModel;
    private ConstraintLayout cl;
    private TextView tv_num_red_envelope;
    private ImageView img_records;
    private ImageView img_illustrate;
    private LinearLayout ll_red_envelope_name;
    private TextView tv_red_envelope_name;
    private LinearLayout ll_red_envelope;
    private TextView tv_ordinary_red_envelope;
    private TextView tv_fans_red_envelope;
    private LinearLayout ll_anchor_name;
    private TextView tv_anchor_name;
    private LinearLayout ll_name_user;
    private RecyclerView recy_name_user;
    private SendRedEnvelopeUserNameAdapter sendRedEnvelopeUserNameAdapter;
    private LinearLayout ll_amount_name;
    private TextView tv_amount_name;
    private LinearLayout ll_num_money;
    private TextView tv_num_money_100;
    private TextView tv_num_money_200;
    private TextView tv_num_money_500;
    private LinearLayout ll_collection_room;
    private TextView tv_collection_room;
    private LinearLayout ll_three;
    private TextView tv_three;
    private LinearLayout ll_two;
    private TextView tv_two;
    private LinearLayout ll_one;
    private TextView tv_one;
    private TextView tv_num_money;
    private TextView tv_cz;
    private LinearLayout ll_send;
    private TextView tv_send;
    /**
     * Set by setName. It is sent as rid and passed to fetchFansRedPackAnchors.
     */
    private String mRid;
    /**
     * "0" means no anchor has been chosen. sendStyle shows the inactive send look for fan-club
     * envelopes while it holds "0", and every type switch resets it.
     */
    private String selectUid = "0";
    /**
     * Holds 0 or 1. ll_collection_room flips it and the send request sends it as is_collection.
     */
    private int isCollection = 0;
    /**
     * Sent as grab_time. It is the chosen delay option times 60, so an option of 3 gives 180. It
     * is 0 when the current type has no delay options, and sendStyle treats only -1 as not ready.
     */
    private int collectionNum = 0;
    /**
     * 1 means normal and 2 means fan-club. It is sent as red_pack_type and decides which config
     * the tier and delay clicks read.
     */
    private int redEnvelopeType = 1;
    /**
     * priceNum and peopleNum keep these defaults only if the normal config has no tiers, because
     * initView overwrites them with tier 0.
     */
    private int priceNum = 100;
    private int peopleNum = 10;
    /**
     * Records which amount tier button (1, 2 or 3) was clicked last.
     */
    private int initPrice = 1;
    /**
     * Each config supplies the price/count tiers (getConfig) and the delay options (getTimes) for
     * its type.
     */
    private RedPackConfigFaEntity redPackConfigNormal, redPackConfigFans;

    /**
     * Entries are taken by position: index 0 becomes the normal config and index 1 the fan-club
     * config, and later entries are ignored. A shorter list leaves the matching field null.
     */
    public SendRedEnvelopeDialog(Activity activity, FragmentManager fm, ArrayList<RedPackConfigFaEntity> redPackConfigFaEntities) {
        super(activity);
        mActivity = activity;
        mManager = fm;
        if (redPackConfigFaEntities.size() > 0) {
            redPackConfigNormal = redPackConfigFaEntities.get(0);
        }
        if (redPackConfigFaEntities.size() > 1) {
            redPackConfigFans = redPackConfigFaEntities.get(1);
        }
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

    }

    public void setName(String rid) {
        mRid = rid;
    }

    /**
     * Only the first call takes effect. Later calls return early, so dataObserver registers its
     * LiveBus observers once. The anchor picker and the send click both call roomViewModel, so
     * this must run before they are used.
     */
    public void setRoomViewModel(RoomViewModel roomVM) {
        if (roomViewModel != null)
            return;
        roomViewModel = roomVM;
        dataObserver(mActivity);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_send_envelope;
    }

    @Override
    protected void initView() {
        // Finds every view and routes its clicks to onClick, shows the user's balance and sets up
        // the anchor list. It then preselects normal tier 0 and the first delay option.
        super.initView();
        tv_num_red_envelope = findViewById(R.id.tv_num_red_envelope);
        cl = findViewById(R.id.cl);
        cl.setOnClickListener(this::onClick);
        img_records = findViewById(R.id.img_records);
        img_records.setOnClickListener(this::onClick);
        img_illustrate = findViewById(R.id.img_illustrate);
        img_illustrate.setOnClickListener(this::onClick);
        ll_red_envelope_name = findViewById(R.id.ll_red_envelope_name);
        ll_red_envelope_name.setOnClickListener(this::onClick);
        tv_red_envelope_name = findViewById(R.id.tv_red_envelope_name);
        ll_red_envelope = findViewById(R.id.ll_red_envelope);
        tv_ordinary_red_envelope = findViewById(R.id.tv_ordinary_red_envelope);
        tv_ordinary_red_envelope.setOnClickListener(this::onClick);
        tv_fans_red_envelope = findViewById(R.id.tv_fans_red_envelope);
        tv_fans_red_envelope.setOnClickListener(this::onClick);
        ll_anchor_name = findViewById(R.id.ll_anchor_name);
        ll_anchor_name.setOnClickListener(this::onClick);
        tv_anchor_name = findViewById(R.id.tv_anchor_name);
        ll_name_user = findViewById(R.id.ll_name_user);
        recy_name_user = findViewById(R.id.recy_name_user);
        ll_amount_name = findViewById(R.id.ll_amount_name);
        ll_amount_name.setOnClickListener(this::onClick);
        tv_amount_name = findViewById(R.id.tv_amount_name);
        ll_num_money = findViewById(R.id.ll_num_money);
        tv_num_money_100 = findViewById(R.id.tv_num_money_100);
        tv_num_money_100.setOnClickListener(this::onClick);
        tv_num_money_200 = findViewById(R.id.tv_num_money_200);
        tv_num_money_200.setOnClickListener(this::onClick);
        tv_num_money_500 = findViewById(R.id.tv_num_money_500);
        tv_num_money_500.setOnClickListener(this::onClick);
        ll_collection_room = findViewById(R.id.ll_collection_room);
        ll_collection_room.setOnClickListener(this::onClick);
        tv_collection_room = findViewById(R.id.tv_collection_room);
        ll_three = findViewById(R.id.ll_three);
        ll_three.setOnClickListener(this::onClick);
        tv_three = findViewById(R.id.tv_three);
        ll_two = findViewById(R.id.ll_two);
        ll_two.setOnClickListener(this::onClick);
        tv_two = findViewById(R.id.tv_two);
        ll_one = findViewById(R.id.ll_one);
        ll_one.setOnClickListener(this::onClick);
        tv_one = findViewById(R.id.tv_one);
        tv_num_money = findViewById(R.id.tv_num_money);
        tv_cz = findViewById(R.id.tv_cz);
        tv_cz.setOnClickListener(this::onClick);
        ll_send = findViewById(R.id.ll_send);
        ll_send.setOnClickListener(this::onClick);
        tv_send = findViewById(R.id.tv_send);
        // The balance label keeps its layout text when no user is loaded or the balance string is
        // exactly "0".
        if (AppMemContext.getUserEntity() != null && !TextUtils.equals("0", AppMemContext.getUserEntity().getMoney())) {
            tv_num_money.setText(AppMemContext.getUserEntity().getMoney());
        }

        // The adapter starts empty. The fansRedPackAnchors observer fills it after an
        // ll_anchor_name click triggers a fetch.
        sendRedEnvelopeUserNameAdapter = new SendRedEnvelopeUserNameAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recy_name_user.setLayoutManager(linearLayoutManager);
        recy_name_user.setAdapter(sendRedEnvelopeUserNameAdapter);
        // Tier 0 of the normal config becomes the first selection. Its price fills both the first
        // tier button and the amount label, and its count fills the envelope count and peopleNum.
        // Example: a tier {price 100, num 10} shows 100 and 10 and sets priceNum 100, peopleNum
        // 10.
        if (redPackConfigNormal.getConfig().size() > 0) {
            tv_num_money_100.setText("" + redPackConfigNormal.getConfig().get(0).getPrice());
            tv_amount_name.setText("" + redPackConfigNormal.getConfig().get(0).getPrice());
            tv_num_red_envelope.setText("" + redPackConfigNormal.getConfig().get(0).getNum());
            peopleNum = redPackConfigNormal.getConfig().get(0).getNum();
            priceNum = redPackConfigNormal.getConfig().get(0).getPrice();
        }
        if (redPackConfigNormal.getConfig().size() > 1) {
            tv_num_money_200.setText("" + redPackConfigNormal.getConfig().get(1).getPrice());
        }
        if (redPackConfigNormal.getConfig().size() > 2) {
            tv_num_money_500.setText("" + redPackConfigNormal.getConfig().get(2).getPrice());
        }
        // redEnvelopeType is 1 and collectionNum is still 0, so sendStyle picks the active send
        // background before setSendTimeStyle lays out the normal delay options.
        sendStyle();
        setSendTimeStyle(true);
    }

    /**
     * Chooses the delay list of the normal or fan-club config and hands it to
     * setSendTimeVisibility.
     */
    private void setSendTimeStyle(boolean isOrdinaryRedEnvelope) {
        setSendTimeVisibility(isOrdinaryRedEnvelope ? redPackConfigNormal.getTimes() : redPackConfigFans.getTimes());
    }

    /**
     * Shows one button per delay option, up to three, and selects the first, setting collectionNum
     * from it. Example: times [1, 3, 5] shows all three and sets 60; times [2] hides ll_two and
     * ll_three and sets 120; an empty list hides all three and sets 0. Entries past the third are
     * never shown.
     */
    private void setSendTimeVisibility(ArrayList<Integer> times) {
        if (times.size() > 2) {
            collectionNum = times.get(0) * 60;
            ll_one.setVisibility(View.VISIBLE);
            tv_one.setText(String.valueOf(times.get(0)) + "分钟后");
            ll_two.setVisibility(View.VISIBLE);
            tv_two.setText(String.valueOf(times.get(1)) + "分钟后");
            ll_three.setVisibility(View.VISIBLE);
            tv_three.setText(String.valueOf(times.get(2)) + "分钟后");
        } else if (times.size() > 1) {
            collectionNum = times.get(0) * 60;
            ll_one.setVisibility(View.VISIBLE);
            tv_one.setText(String.valueOf(times.get(0)) + "分钟后");
            ll_two.setVisibility(View.VISIBLE);
            tv_two.setText(String.valueOf(times.get(1)) + "分钟后");
            ll_three.setVisibility(View.GONE);
        } else if (times.size() > 0) {
            collectionNum = times.get(0) * 60;
            ll_one.setVisibility(View.VISIBLE);
            tv_one.setText(String.valueOf(times.get(0)) + "分钟后");
            ll_two.setVisibility(View.GONE);
            ll_three.setVisibility(View.GONE);
        } else {
            collectionNum = 0;
            ll_one.setVisibility(View.GONE);
            ll_two.setVisibility(View.GONE);
            ll_three.setVisibility(View.GONE);
        }
        // The highlight always returns to ll_one, whatever was picked before, to match the
        // collectionNum set above. This runs even when ll_one is hidden.
        ll_one.setBackgroundResource(R.drawable.drawable_send_red_envelope_select_yes);
        ll_two.setBackgroundResource(R.drawable.drawable_send_red_envelope_select_no);
        ll_three.setBackgroundResource(R.drawable.drawable_send_red_envelope_select_no);
        tv_one.setTextColor(mActivity.getResources().getColor(R.color.color_605440));
        tv_two.setTextColor(mActivity.getResources().getColor(R.color.color_80605440));
        tv_three.setTextColor(mActivity.getResources().getColor(R.color.color_80605440));
    }

    @Override
    public void onClick(View v) {
        // A click on the root layout only closes whichever panel is open.
        if (v.getId() == R.id.cl) {
            ll_name_user.setVisibility(View.GONE);
            ll_num_money.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
        } else if (v.getId() == R.id.img_records) {
            ll_name_user.setVisibility(View.GONE);
            ll_num_money.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
            // The records view is opened by whatever listens to showRedPackRecords on LiveBus.
            // This dialog stays open.
            LiveBus.getInstance().postEvent(EventTopics.showRedPackRecords, true);
        } else if (v.getId() == R.id.img_illustrate) {
            ll_name_user.setVisibility(View.GONE);
            ll_num_money.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
            ShowWebActivity.startDialog2(mActivity, UrlConfig.redPacketDescriptionUrl, q.rorbin.badgeview.d.a(mActivity, 430.0F));
        } else if (v.getId() == R.id.ll_red_envelope_name) {
            ll_name_user.setVisibility(View.GONE);
            ll_num_money.setVisibility(View.GONE);
            // The type-chooser row toggles its panel, and the other two panels are closed above.
            if (ll_red_envelope.getVisibility() == View.GONE) {
                ll_red_envelope.setVisibility(View.VISIBLE);
            } else {
                ll_red_envelope.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.tv_ordinary_red_envelope) {
            ll_name_user.setVisibility(View.GONE);
            ll_num_money.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
            // Choosing the type already in use only closes the panels, so the chosen tier and
            // delay are kept.
            if (redEnvelopeType == 1) {
                return;
            }
            tv_red_envelope_name.setText("普通红包");
            // Switching to normal clears the anchor, reselects tier 0 through sendNum and the
            // first delay through setSendTimeStyle.
            redEnvelopeType = 1;
            ll_anchor_name.setVisibility(View.GONE);
            selectUid = "0";
            sendStyle();
            sendNum();
            setSendTimeStyle(true);
            // The amount labels are reset to the normal tiers here.
            if (redPackConfigNormal.getConfig().size() > 0) {
                tv_num_money_100.setText("" + redPackConfigNormal.getConfig().get(0).getPrice());
            }
            if (redPackConfigNormal.getConfig().size() > 1) {
                tv_num_money_200.setText("" + redPackConfigNormal.getConfig().get(1).getPrice());
            }
            if (redPackConfigNormal.getConfig().size() > 2) {
                tv_num_money_500.setText("" + redPackConfigNormal.getConfig().get(2).getPrice());
            }
        } else if (v.getId() == R.id.tv_fans_red_envelope) {
            ll_name_user.setVisibility(View.GONE);
            ll_num_money.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
            // Choosing fan-club again while it is already selected returns here, so a picked
            // anchor is kept.
            if (redEnvelopeType == 2) {
                return;
            }
            tv_red_envelope_name.setText("粉丝团红包");
            redEnvelopeType = 2;
            // Fan-club envelopes need an anchor. The picker row appears with its placeholder text
            // and dimmed colour, and because selectUid is back to "0", sendStyle shows the
            // inactive send background until an anchor is picked.
            ll_anchor_name.setVisibility(View.VISIBLE);
            selectUid = "0";
            tv_anchor_name.setText("主播昵称");
            tv_anchor_name.setTextColor(mActivity.getResources().getColor(R.color.color_80605440));
            sendStyle();
            sendNum();
            setSendTimeStyle(false);
            // Tier buttons are relabelled from the fan-club config. A tier index that config lacks
            // keeps the label from the previous type.
            if (redPackConfigFans.getConfig().size() > 0) {
                tv_num_money_100.setText("" + redPackConfigFans.getConfig().get(0).getPrice());
            }
            if (redPackConfigFans.getConfig().size() > 1) {
                tv_num_money_200.setText("" + redPackConfigFans.getConfig().get(1).getPrice());
            }
            if (redPackConfigFans.getConfig().size() > 2) {
                tv_num_money_500.setText("" + redPackConfigFans.getConfig().get(2).getPrice());
            }
        } else if (v.getId() == R.id.ll_anchor_name) {
            ll_num_money.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
            // Each time the anchor panel opens, the list is fetched again. The result arrives
            // through the fansRedPackAnchors observer in dataObserver, not as a return value.
            // Closing the panel fetches nothing.
            if (ll_name_user.getVisibility() == View.GONE) {
                ll_name_user.setVisibility(View.VISIBLE);
                roomViewModel.fetchFansRedPackAnchors(mRid);
            } else {
                ll_name_user.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.ll_amount_name) {
            ll_name_user.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
            // The amount row toggles the tier panel.
            if (ll_num_money.getVisibility() == View.GONE) {
                ll_num_money.setVisibility(View.VISIBLE);
            } else {
                ll_num_money.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.tv_num_money_100) {
            ll_name_user.setVisibility(View.GONE);
            ll_num_money.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
            // Despite the view id, this reads config index 0 of the current type. Example: a tier
            // {price 50, num 5} sets priceNum 50 and peopleNum 5 and shows both. If the config has
            // no tiers, only initPrice changes.
            initPrice = 1;
            if (redEnvelopeType == 1) {
                if (redPackConfigNormal.getConfig().size() > 0) {
                    peopleNum = redPackConfigNormal.getConfig().get(0).getNum();
                    tv_num_red_envelope.setText("" + redPackConfigNormal.getConfig().get(0).getNum());
                    priceNum = redPackConfigNormal.getConfig().get(0).getPrice();
                    tv_amount_name.setText("" + redPackConfigNormal.getConfig().get(0).getPrice());
                }
            } else {
                if (redPackConfigFans.getConfig().size() > 0) {
                    peopleNum = redPackConfigFans.getConfig().get(0).getNum();
                    tv_num_red_envelope.setText("" + redPackConfigFans.getConfig().get(0).getNum());
                    priceNum = redPackConfigFans.getConfig().get(0).getPrice();
                    tv_amount_name.setText("" + redPackConfigFans.getConfig().get(0).getPrice());
                }
            }
        } else if (v.getId() == R.id.tv_num_money_200) {
            ll_name_user.setVisibility(View.GONE);
            ll_num_money.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
            // The second tier button reads config index 1. With fewer than two tiers, the current
            // selection stays as it was.
            initPrice = 2;
            if (redEnvelopeType == 1) {
                if (redPackConfigNormal.getConfig().size() > 1) {
                    priceNum = redPackConfigNormal.getConfig().get(1).getPrice();
                    tv_amount_name.setText("" + redPackConfigNormal.getConfig().get(1).getPrice());
                    peopleNum = redPackConfigNormal.getConfig().get(1).getNum();
                    tv_num_red_envelope.setText("" + redPackConfigNormal.getConfig().get(1).getNum());
                }
            } else {
                if (redPackConfigFans.getConfig().size() > 1) {
                    priceNum = redPackConfigFans.getConfig().get(1).getPrice();
                    tv_amount_name.setText("" + redPackConfigFans.getConfig().get(1).getPrice());
                    peopleNum = redPackConfigFans.getConfig().get(1).getNum();
                    tv_num_red_envelope.setText("" + redPackConfigFans.getConfig().get(1).getNum());
                }
            }
        } else if (v.getId() == R.id.tv_num_money_500) {
            ll_name_user.setVisibility(View.GONE);
            ll_num_money.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
            // The third tier button reads config index 2. With fewer than three tiers, the current
            // selection stays as it was.
            initPrice = 3;
            if (redEnvelopeType == 1) {
                if (redPackConfigNormal.getConfig().size() > 2) {
                    priceNum = redPackConfigNormal.getConfig().get(2).getPrice();
                    tv_amount_name.setText("" + redPackConfigNormal.getConfig().get(2).getPrice());
                    peopleNum = redPackConfigNormal.getConfig().get(2).getNum();
                    tv_num_red_envelope.setText("" + redPackConfigNormal.getConfig().get(2).getNum());
                }
            } else {
                if (redPackConfigFans.getConfig().size() > 2) {
                    priceNum = redPackConfigFans.getConfig().get(2).getPrice();
                    tv_amount_name.setText("" + redPackConfigFans.getConfig().get(2).getPrice());
                    peopleNum = redPackConfigFans.getConfig().get(2).getNum();
                    tv_num_red_envelope.setText("" + redPackConfigFans.getConfig().get(2).getNum());
                }
            }
        } else if (v.getId() == R.id.ll_collection_room) {
            ll_name_user.setVisibility(View.GONE);
            ll_num_money.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
            // Flips isCollection between 0 and 1 and shows it with the selected or unselected
            // background and text colour.
            if (isCollection == 1) {
                isCollection = 0;
                ll_collection_room.setBackgroundResource(R.drawable.drawable_send_red_envelope_select_no);
                tv_collection_room.setTextColor(mActivity.getResources().getColor(R.color.color_80605440));
            } else if (isCollection == 0) {
                isCollection = 1;
                ll_collection_room.setBackgroundResource(R.drawable.drawable_send_red_envelope_select_yes);
                tv_collection_room.setTextColor(mActivity.getResources().getColor(R.color.color_605440));

            }
        } else if (v.getId() == R.id.ll_three) {
            ll_name_user.setVisibility(View.GONE);
            ll_num_money.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
            ll_one.setBackgroundResource(R.drawable.drawable_send_red_envelope_select_no);
            ll_two.setBackgroundResource(R.drawable.drawable_send_red_envelope_select_no);
            ll_three.setBackgroundResource(R.drawable.drawable_send_red_envelope_select_yes);
            tv_one.setTextColor(mActivity.getResources().getColor(R.color.color_80605440));
            tv_two.setTextColor(mActivity.getResources().getColor(R.color.color_80605440));
            tv_three.setTextColor(mActivity.getResources().getColor(R.color.color_605440));
            collectionNum = (redEnvelopeType == 1 ? redPackConfigNormal : redPackConfigFans).getTimes().get(2) * 60;
            sendStyle();
        } else if (v.getId() == R.id.ll_two) {
            ll_name_user.setVisibility(View.GONE);
            ll_num_money.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
            ll_one.setBackgroundResource(R.drawable.drawable_send_red_envelope_select_no);
            ll_two.setBackgroundResource(R.drawable.drawable_send_red_envelope_select_yes);
            ll_three.setBackgroundResource(R.drawable.drawable_send_red_envelope_select_no);
            tv_one.setTextColor(mActivity.getResources().getColor(R.color.color_80605440));
            tv_two.setTextColor(mActivity.getResources().getColor(R.color.color_605440));
            tv_three.setTextColor(mActivity.getResources().getColor(R.color.color_80605440));
            collectionNum = (redEnvelopeType == 1 ? redPackConfigNormal : redPackConfigFans).getTimes().get(1) * 60;
            sendStyle();
        } else if (v.getId() == R.id.ll_one) {
            ll_name_user.setVisibility(View.GONE);
            ll_num_money.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
            ll_one.setBackgroundResource(R.drawable.drawable_send_red_envelope_select_yes);
            ll_two.setBackgroundResource(R.drawable.drawable_send_red_envelope_select_no);
            ll_three.setBackgroundResource(R.drawable.drawable_send_red_envelope_select_no);
            tv_one.setTextColor(mActivity.getResources().getColor(R.color.color_605440));
            tv_two.setTextColor(mActivity.getResources().getColor(R.color.color_80605440));
            tv_three.setTextColor(mActivity.getResources().getColor(R.color.color_80605440));
            collectionNum = (redEnvelopeType == 1 ? redPackConfigNormal : redPackConfigFans).getTimes().get(0) * 60;
            sendStyle();
        } else if (v.getId() == R.id.tv_cz) {
            ll_name_user.setVisibility(View.GONE);
            ll_num_money.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
            RoomDialogFacade.getInstance().showRecharge(mManager, 1);
            dismiss();
        } else if (v.getId() == R.id.ll_send) {
            ll_name_user.setVisibility(View.GONE);
            ll_num_money.setVisibility(View.GONE);
            ll_red_envelope.setVisibility(View.GONE);
            HashMap<String, String> map = new HashMap<>();
            map.put("rid", mRid);
            map.put("red_pack_type", "" + redEnvelopeType);
            map.put("num", "" + peopleNum);
            map.put("price", "" + priceNum);
            if (redEnvelopeType != 1) {
                map.put("anchor_uid", selectUid);
            }
            map.put("is_collection", "" + isCollection);
            map.put("grab_time", "" + collectionNum);
            roomViewModel.sendRedPack(map);
        }
    }

    /**
     * Resets the selection to tier 0 of the current type. It updates the shown count and amount as
     * well as the peopleNum and priceNum sent later. With an empty tier list, the previous values
     * remain.
     */
    private void sendNum() {
        if (redEnvelopeType == 1) {
            if (redPackConfigNormal.getConfig().size() > 0) {
                tv_num_red_envelope.setText("" + redPackConfigNormal.getConfig().get(0).getNum());
                peopleNum = redPackConfigNormal.getConfig().get(0).getNum();
                tv_amount_name.setText("" + redPackConfigNormal.getConfig().get(0).getPrice());
                priceNum = redPackConfigNormal.getConfig().get(0).getPrice();
            }
        } else {
            if (redPackConfigFans.getConfig().size() > 0) {
                tv_num_red_envelope.setText("" + redPackConfigFans.getConfig().get(0).getNum());
                peopleNum = redPackConfigFans.getConfig().get(0).getNum();
                tv_amount_name.setText("" + redPackConfigFans.getConfig().get(0).getPrice());
                priceNum = redPackConfigFans.getConfig().get(0).getPrice();
            }
        }
    }

    /**
     * Changes only the send button's background. The active look needs collectionNum other than -1
     * and, for fan-club envelopes, a chosen anchor (selectUid not "0"). Normal envelopes skip the
     * anchor check.
     */
    private void sendStyle() {
        if (collectionNum != -1) {
            if (redEnvelopeType != 1) {
                if (!TextUtils.equals("0", selectUid)) {
                    ll_send.setBackgroundResource(R.drawable.drawable_send_red_envelope_btn_yes);
                } else {
                    ll_send.setBackgroundResource(R.drawable.drawable_send_red_envelope_btn);
                }
            } else {
                ll_send.setBackgroundResource(R.drawable.drawable_send_red_envelope_btn_yes);
            }
        } else {
            ll_send.setBackgroundResource(R.drawable.drawable_send_red_envelope_btn);
        }
    }

    /**
     * Ties both LiveBus subscriptions to the activity's lifecycle. When AppUtils.asLifecycleOwner
     * returns null, nothing is registered, so neither the close-on-result nor the anchor list
     * takes effect.
     */
    protected void dataObserver(Activity activity) {
        LifecycleOwner owner = AppUtils.asLifecycleOwner(activity);
        if (owner == null) {
            return;
        }
        LiveBus.getInstance()
                .getEvent(LiveEventKeys.sendRedPackResult, BaseResponse.class)
                .observe(owner, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(@Nullable BaseResponse data) {
                        dismissOnMessage(data);
                    }

                    // A send response closes the dialog only when its message is non-empty. An
                    // empty message leaves it open.
                    public void dismissOnMessage(BaseResponse data) {
                        if (!TextUtils.isEmpty(data.getMessage())) {
                            dismiss();
                        }
                    }
                });
        // This event is read with the raw List type, so elements are cast to
        // FansRedPackAnchorEntity only when an item is clicked.
        LiveBus.getInstance().getEvent(LiveEventKeys.fansRedPackAnchors, List.class).observe(owner,
                new Observer<List>() {
                    @Override
                    public void onChanged(@Nullable List data) {
                        setAnchorList(data);
                    }

                    public void setAnchorList(List data) {
                        // An empty list leaves the previous adapter data and click listener in
                        // place.
                        if (data.size() > 0) {
                            sendRedEnvelopeUserNameAdapter.setNewData(data);
                            // The listener captures this delivery's list, and each non-empty
                            // delivery replaces it, so click positions are looked up in the list
                            // last shown.
                            sendRedEnvelopeUserNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Picking an anchor stores its uid for anchor_uid and shows
                                    // its nickname in full colour. It then closes the panel and
                                    // repaints the send button, which can now turn active.
                                    String uid = ((FansRedPackAnchorEntity) data.get(position)).getUid();
                                    String nickName = ((FansRedPackAnchorEntity) data.get(position)).getNickname();
                                    tv_anchor_name.setText(nickName);
                                    selectUid = uid;
                                    tv_anchor_name.setTextColor(mActivity.getResources().getColor(R.color.color_605440));
                                    ll_name_user.setVisibility(View.GONE);
                                    sendStyle();
                                }
                            });
                        }
                    }
                });
    }
}

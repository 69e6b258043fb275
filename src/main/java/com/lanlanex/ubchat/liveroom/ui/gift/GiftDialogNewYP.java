/*
 * Presents a full-width bottom dialog for sending one gift to targetUid. Gifts are read as JSON
 * from shared preferences and split into pages of eight, shown four per row in a ViewPager with a
 * dot indicator. A tap records the chosen gid, and every page's row binder compares against it to
 * draw the highlight. Send posts that gid with a count of one and maps the server code to
 * dismissal, a top-up prompt or a second prompt; the live flag picks the color scheme and the
 * top-up dialog.
 */
package com.lanlanex.ubchat.liveroom.ui.gift;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.NoLeakDialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.data.model.GiftYPEntity;
import com.lanlanex.ubchat.common.dialog.FirstTimePayDialog;
import com.lanlanex.ubchat.common.dialog.GeneralPackTwoDialog;
import com.lanlanex.ubchat.common.dialog.LackBalanceDialog;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.api.ApiClient;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.ui.adapter.GiftNewYPAdapter;
import com.lanlanex.ubchat.liveroom.ui.gift.state.GiftStateHolder;
import com.lanlanex.ubchat.liveroom.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftDialogNewYP extends NoLeakDialogFragment {

    /**
     * Receiver of the gift; sent as dstuid and passed to the recharge and top-up screens.
     */
    private final String targetUid;
    /**
     * Unboxed by the checks in onCreateView and showPayDialog, so callers pass a non-null value;
     * false selects the dark scheme.
     */
    private final Boolean live;
    private CirclePageIndicator indicator;
    private ViewPager viewPager;
    private TextView diamondText;
    /**
     * Empty until a gift is tapped. It is the key each row is compared against for the highlight,
     * and the gid that is sent and posted on success.
     */
    private String selectedGid = "";
    private GiftYPEntity.CommonsBean selectedGift = null;
    private TextView hotText;
    private View colorView;

    public GiftDialogNewYP(String targetUid, Boolean live) {
        this.targetUid = targetUid;
        this.live = live;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the full-width, bottom-aligned, transparent-background window
        // settings are applied again each time the dialog becomes visible.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度持平
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(BaseDialog.AnimStyle.BOTTOM); // 添加动画
        window.setGravity(Gravity.BOTTOM);
        AppLogger.logError("onStart", "onStart: " + GiftStateHolder.INSTANCE.getState().toString());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the root's layout params are dropped; the window size comes from
        // onStart instead.
        View view = inflater.inflate(R.layout.room_live_gift_new_yp, null);

        colorView = view.findViewById(R.id.view_color);
        hotText = view.findViewById(R.id.tv_hot);

        viewPager = view.findViewById(R.id.innerViewPager);
        ConstraintLayout bg = view.findViewById(R.id.bg);
        View vi = view.findViewById(R.id.view2);
        indicator = view.findViewById(R.id.indicator);
        diamondText = view.findViewById(R.id.tv_diamand);

        // The balance is also refreshed in show, for instances that are shown again.
        diamondText.setText(AppMemContext.getUserEntity().getMoney());

        TextView sendText = view.findViewById(R.id.tv_send);
        TextView rl_charge = view.findViewById(R.id.rl_charge);
        rl_charge.setOnClickListener(v -> onChargeClick(v));
        sendText.setOnClickListener(v -> onSendClick(v));
        // The layout's defaults serve the live case; otherwise the panel switches to a black
        // background with white highlights and a gray indicator.
        if (!live) {
            bg.setBackgroundResource(R.drawable.room_gift_yp_bg_black);
            vi.setBackgroundResource(R.color.color_333333);
            colorView.setBackgroundResource(R.color.white);
            hotText.setTextColor(getResources().getColor(R.color.white));
            indicator.setPageColor(getResources().getColor(R.color.color_666666));
        }

        return view;
    }

    private void onChargeClick(View view) {
        AppRouter.CcProxy.startRecharge(targetUid, 1);
    }


    /**
     * If no gift has been chosen the request goes out with an empty map. Otherwise it carries the
     * gid parsed to int, the receiver and a fixed count of one.
     */
    private void onSendClick(View view) {
        AppLogger.logError("send", "getUid: " + AppMemContext.getUserEntity().getUid());
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(selectedGid)) {
            map.put("gid", Integer.parseInt(selectedGid));
            map.put("dstuid", targetUid);
            map.put("count", 1);
        }
        ApiClient.getInstance().requestRawMap("/gift/sendGift/ybsend", map, e -> {
            // A null response ends the callback without dismissing.
            if (e == null) {
                return;
            }
            switch (e.getCode()) {
                // On success the dialog closes and two bus events are posted: one carries the sent
                // gid, the other true.
                case 200:
                    dismiss();
                    LiveBus.getInstance().postEvent(com.lanlanex.ubchat.common.utils.config.EventTopics.eventTopic122, selectedGid);
                    LiveBus.getInstance().postEvent(EventTopics.eventTopic129, true);
                    break;
                // Code 4001 logs and opens the top-up prompt.
                case 4001:
                    AppLogger.logError("YBSEND", "callback: " + e.getCode());
                    showPayDialog();
                    break;
                // Code 4002 opens a two-button dialog on the started activity; cancel routes to
                // voice recording and confirm calls doNothing.
                case 4002:
                    new GeneralPackTwoDialog(AppMemContext.startedActivity)
                            .setTitle("温馨提示")
                            .setContent("主动赠送礼物需先录制语音签名或真人认证")
                            .setBtnText("语音签名", "真人认证")
                            .setOnClickListener(new GeneralPackTwoDialog.ButtonListener() {
                                @Override
                                public void onCancel() {
                                    AppRouter.CcProxy.startRecordVoice(null);
                                }

                                @Override
                                public void onConfirm() {
                                    AppRouter.CcProxy.doNothing();
                                }
                            })
                            .show();
                    break;
                // Any other code only closes the dialog.
                default:
                    dismiss();
                    break;
            }
        });
    }

    /**
     * In a live room, a user whose is_charge is 0 gets the first-time pay dialog. Everyone else
     * gets the lack-of-balance dialog, and so does the case of a null user entity. A null user
     * also triggers a user-info refresh after the dialog is shown.
     */
    public void showPayDialog() {
        //优币不足，提示充值
        if (live && AppMemContext.getUserEntity() != null && AppMemContext.getUserEntity().getIs_charge() == 0) {
            new FirstTimePayDialog(getActivity(), targetUid, 1).show();
        } else {
            new LackBalanceDialog(getActivity(), targetUid, 1).show();
        }
        if (AppMemContext.getUserEntity() == null) {
            AppRouter.CcProxy.updateUserInfo();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    private void initView() {
        // If the cached JSON is missing or empty, or the list is empty, the method returns and the
        // pager gets no adapter.
        String data = SpHelper.getInstance().getString("GiftYPEntity", "");
        if (TextUtils.equals("", data)) return;
        List<GiftYPEntity.CommonsBean> entity = new Gson().fromJson(data, new TypeToken<List<GiftYPEntity.CommonsBean>>() {
        }.getType());
        if (entity.isEmpty()) {
            return;
        }

        List<RecyclerView> pageList = new ArrayList<>();
        List<GiftNewYPAdapter> adapterList = new ArrayList<>();

        // Ceiling of size over eight: 17 gifts give 2 + 1 = 3 pages, 16 give exactly 2.
        int pages = entity.size() % 8 == 0 ? entity.size() / 8 : entity.size() / 8 + 1;

        for (int j = 0; j < pages; j++) {
            List<GiftYPEntity.CommonsBean> data3 = new ArrayList<>();
            // Page j takes indexes j*8 to j*8+7 and stops at the end of the list, so with 17 gifts
            // the third page holds only index 16.
            for (int i = j * 8; i < (j + 1) * 8; i++) {
                if (i < entity.size()) {
                    data3.add(entity.get(i));
                }
            }
            View giftView1 = View.inflate(getActivity(), R.layout.room_live_gift_recycler, null);
            // Four columns with eight gifts per page gives two rows per full page.
            GridLayoutManager layoutManager3 = new GridLayoutManager(getActivity(), 4);

            RecyclerView recyclerView = giftView1.findViewById(R.id.secondPageRecycle);

            GiftNewYPAdapter giftAdapter = new GiftNewYPAdapter(live);
            giftAdapter.setNewData(data3);

            recyclerView.setLayoutManager(layoutManager3);
            recyclerView.setAdapter(giftAdapter);

            // adapterList gathers every page's adapter so a tap on one page can refresh all of
            // them; the click lambda captures this list, which is complete before any tap can
            // happen.
            adapterList.add(giftAdapter);

            pageList.add(recyclerView);

            giftAdapter.setListener((helper, gif) -> updateGiftSelection(helper, gif));
            giftAdapter.setOnItemClickListener((adapter, view, position) -> onGiftSelected(adapterList, adapter, view, position));
        }

        LiveGiftPagerAdapter used = new LiveGiftPagerAdapter(pageList);
        viewPager.setAdapter(used);
        indicator.setViewPager(viewPager);


    }

    /**
     * Gives the highlighted background and a visible check image only to the row whose gid equals
     * selectedGid. Every other row gets the plain background and a hidden image, which also resets
     * recycled rows.
     */
    private void updateGiftSelection(BaseViewHolder helper, String gif) {
        ConstraintLayout container = helper.getView(R.id.giftContainer);
        ImageView selectImage = helper.getView(R.id.giftSelect);
        if (TextUtils.equals(gif, this.selectedGid)) {
            container.setBackgroundResource(R.drawable.room_gift_charge_item_bg_yp);
            selectImage.setVisibility(View.VISIBLE);
        } else {
            container.setBackgroundResource(R.drawable.room_gift_charge_item_bg_yp_fff);
            selectImage.setVisibility(View.GONE);
        }
    }

    /**
     * All pages are refreshed, not just the tapped one, so a row highlighted on another page loses
     * its highlight.
     */
    private void onGiftSelected(List<GiftNewYPAdapter> adapterList, BaseQuickAdapter adapter, View view, int position) {
        selectedGid = ((GiftYPEntity.CommonsBean) adapter.getItem(position)).getGid();
        selectedGift = ((GiftYPEntity.CommonsBean) adapter.getItem(position));
        for (GiftNewYPAdapter giftAdapter : adapterList) {
            giftAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        if (diamondText != null) {
            diamondText.setText(AppMemContext.getUserEntity().getMoney());
        }
    }
}

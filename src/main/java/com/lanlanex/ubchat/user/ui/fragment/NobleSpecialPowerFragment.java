/*
 * Shows a three-column grid of noble privileges for the one noble type passed to newInstance, and
 * opens a detail dialog when a privilege is tapped. Position 9 is the mystery mount: it uses a car
 * dialog that plays the mount file for the host activity's static carId after a 300 ms delay, and
 * it does nothing while carId is 0. Every other position fills the item dialog with the activity's
 * noble_list, the type and the position. onDestroy stops the car video and removes any delayed
 * post still pending.
 */
package com.lanlanex.ubchat.user.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.activity.NobleSpecialPowerActivity;
import com.lanlanex.ubchat.user.ui.adapter.NobleAdapter;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;
import com.lanlanex.ubchat.user.ui.mine.dialog.NobleCarDialogs;
import com.lanlanex.ubchat.user.ui.mine.dialog.NobleDialogs;

import java.lang.ref.WeakReference;

/**
 *  贵族特权Fragment
 */
public class NobleSpecialPowerFragment extends AbsLifecycleFragment<MineViewModel> implements View.OnClickListener, NobleAdapter.OnPowerClickListener {


    /**
     * Stores the type under typeKey; getIntentData reads it back into nobleType before initView
     * builds the adapter with it.
     */
    public static NobleSpecialPowerFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        NobleSpecialPowerFragment fragment = new NobleSpecialPowerFragment();
        bundle.putInt(typeKey, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private NobleDialogs.NobleItemDialog levelDialog;//弹窗对象

    private NobleCarDialogs.NobleCarDialog giftDialog;

    /**
     * Argument key shared by newInstance and getIntentData; both must use the same value for the
     * type to survive.
     */
    public static String typeKey = "key_type";
    private int nobleType;
    private RecyclerView recyclerView;
    private NobleAdapter adapter;
    /**
     * The cast in initView requires this fragment to be hosted by NobleSpecialPowerActivity; any
     * other host throws ClassCastException.
     */
    private NobleSpecialPowerActivity nobleActivity;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_noble_special_power;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        nobleType = bundle.getInt(typeKey);
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        recyclerView = (RecyclerView) getViewById(R.id.noble_recyclerview);
        // Both dialogs are created once per view and reused for every tap instead of being
        // rebuilt.
        levelDialog = new NobleDialogs.NobleItemDialog(getActivity());
        giftDialog = new NobleCarDialogs.NobleCarDialog(getActivity());
        nobleActivity = (NobleSpecialPowerActivity) getActivity();
        setupRecycler();
    }

    private void setupRecycler() {

        //指定列数3列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
            // Vertical scrolling stays enabled for the grid.
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new NobleAdapter(getActivity(), nobleType);
        adapter.setOnPowerClickListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPowerClick(int position) {
        // The position indexes itemTitles, so it must lie inside that array. The event is recorded
        // before the carId check, which means a mount tap is counted even when no dialog opens.
        StatisticsUtils.recordEvent("I", "I14", NobleDialogs.NobleItemDialog.itemTitles[position], null, null);
        if (position == 9) { //神秘坐骑
            // A carId of 0 means there is no mount to preview.
            if (NobleSpecialPowerActivity.carId == 0) {
                return;
            }
            // Playback is scheduled before the dialog is shown in both branches; the existing
            // inner dialog is reused when present, and the wrapper's show() is called otherwise.
            if (giftDialog.getDialog() != null) {
                showPowerDialog();
                giftDialog.getDialog().show();
            } else {
                showPowerDialog();
                giftDialog.show();
            }
        } else {
            //显示特权
            levelDialog.setNobleList(nobleActivity.noble_list);
            // The item is chosen, together with the noble list set just above, before the dialog
            // is shown, so the dialog opens on the tapped privilege.
            levelDialog.showItem(nobleType, position);
            if (levelDialog.getDialog() != null) {
                levelDialog.getDialog().show();
            } else {
                levelDialog.show();
            }
        }
    }


    private void showPowerDialog() {
        // The player, when present, is reset before each new scheduled playback.
        if (giftDialog.videoView != null) {
            giftDialog.videoView.resetPlayer();
        }
        // The handler is created on the first mount tap, which is why onDestroy checks it for
        // null.
        if (handler == null) {
            handler = new FragmentHandler(NobleSpecialPowerFragment.this);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // carId is static, so it is read again when the runnable runs 300 ms later, and
                // playback happens only for a positive id.
                if (NobleSpecialPowerActivity.carId > 0)
                    giftDialog.playFile(NobleSpecialPowerActivity.carId);
            }
        },300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (giftDialog != null) {
            giftDialog.stopVideo();
        }
        if (handler != null) {
            // A null token removes every pending callback and message, including a mount playback
            // not yet run.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Handler subclass that holds its fragment only through a WeakReference.
     */
    private static class FragmentHandler extends Handler{
        private final WeakReference<Fragment> fragmentRef;
        public FragmentHandler(Fragment fragment){
            fragmentRef = new WeakReference<>(fragment);
        }
    }

    private  FragmentHandler handler;

    @Override
    public void onClick(View v) {

    }
}

/*
 * Privacy settings screen with switches for showing room state, message do-not-disturb and
 * encounter recommendations, plus a stealth switch for users whose noble id is 8. initSettings
 * asks the view model to load the user, and the answer on userKey sets the first three switches.
 * Each switch click stores its new checked state in a field and sends it to the view model. A
 * Boolean answer on the matching LiveBus key then applies that stored state again and shows a
 * toast, so each field has to be written before its request goes out. Two other rows open the
 * blacklist and feedback screens.
 */
package com.lanlanex.ubchat.user.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.activity.BlackListActivity;
import com.lanlanex.ubchat.user.ui.activity.FeedBackActivity;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

public class PrivacyFragment extends AbsLifecycleFragment<SettingViewModel> implements View.OnClickListener {

    private Switch roomStateSwitch;
    private Switch messageSwitch;
    private Switch encounterSwitch;
    private TextView blacklistView;
    private TextView nobleKingView;
    private TextView logoffView;

    /**
     * The four flags hold the state last requested by a click; the answer observers read them to
     * restore the switch and to pick the toast.
     */
    private boolean roomStateOn;
    private boolean messageDisturbOn;
    private boolean encounterOn;
    private boolean stealthOn;
    private Switch stealthSwitch;

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        roomStateSwitch = (Switch) getViewById(R.id.showRoomState);
        messageSwitch = (Switch) getViewById(R.id.sw_message);
        encounterSwitch = (Switch) getViewById(R.id.sw_encounter);
        stealthSwitch = (Switch) getViewById(R.id.sw_mysterious);
        blacklistView = (TextView) getViewById(R.id.tv_blacklist);
        nobleKingView = (TextView) getViewById(R.id.tv_noble_king);
        logoffView = (TextView) getViewById(R.id.tv_logoff);

        roomStateSwitch.setOnClickListener(this);
        messageSwitch.setOnClickListener(this);
        encounterSwitch.setOnClickListener(this);
        blacklistView.setOnClickListener(this);
        stealthSwitch.setOnClickListener(this);
        nobleKingView.setOnClickListener(this);
        logoffView.setOnClickListener(this);

        TextView titleView = (TextView) getViewById(R.id.tv_fqbar_title);
        titleView.setText("隐私");
        getViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initSettings();
        // Reads the cached user in AppMemContext right away, without waiting for the loadUser
        // answer.
        updateNobleView();
    }

    private void initSettings() {
        mViewModel.loadUser();

        stealthSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                AppLogger.logError("fdfdfgggll", "" + (isChecked ? 1 : 0));
            }
        });

    }

    private void updateNobleView() {
        // Noble id 8 swaps the noble row for the stealth switch, which is checked when the cached
        // stealth value is 1. For any other id the layout's default visibility is left as it is.
        if (AppMemContext.getUserEntity().getNoble_id() == 8) {
            int status = AppMemContext.getUserEntity().getStealth();
            nobleKingView.setVisibility(View.GONE);
            stealthSwitch.setVisibility(View.VISIBLE);
            // setChecked does not run onClick, so no stealth request is sent here; only the
            // checked-change listener fires, and it only logs.
            stealthSwitch.setChecked(status == 1);
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();

        LiveBus.getInstance().getEvent(mViewModel.userKey, UserEntity.class).
                observe(this, new Observer<UserEntity>() {
                    @Override
                    public void onChanged(UserEntity userEntity) {
                        if (userEntity == null) {
                            return;
                        }
                        // The room-state switch follows isShowRoomState directly, while the
                        // message and encounter switches show the negation of isNotdisturb and
                        // isIsslide.
                        roomStateSwitch.setChecked(userEntity.isShowRoomState());
                        messageSwitch.setChecked(!userEntity.isNotdisturb());
                        encounterSwitch.setChecked(!userEntity.isIsslide());
                    }
                });

        LiveBus.getInstance().getEvent(mViewModel.trackRoomKey, Boolean.class).
                observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Only a true answer applies the stored state again and shows a toast; a
                        // false answer leaves the switch as the user toggled it.
                        if (aBoolean) {
                            roomStateSwitch.setChecked(roomStateOn);
                            if (roomStateOn) {
                                ToastHelper.showText("已开启展示在房间中状态");
                            } else {
                                ToastHelper.showText("已隐藏在房间中状态");
                            }
                        }
                    }
                });

        LiveBus.getInstance().getEvent(mViewModel.notDisturbKey, Boolean.class).
                observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean success) {
                        if (success) {
                            messageSwitch.setChecked(messageDisturbOn);
                            if (messageDisturbOn) {
                                StatisticsUtils.recordEvent("H42");
                                ToastHelper.showText("已开启消息防打扰");
                            } else {
                                ToastHelper.showText("已关闭消息防打扰");
                            }
                        }
                    }
                });

        LiveBus.getInstance().getEvent(mViewModel.slideKey, Boolean.class).
                observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean success) {
                        if (success) {
                            encounterSwitch.setChecked(encounterOn);
                            if (encounterOn) {
                                ToastHelper.showText("已开启邂逅推荐");
                            } else {
                                ToastHelper.showText("已取消邂逅推荐");
                                StatisticsUtils.recordEvent("H43");
                            }
                        }
                    }
                });

        LiveBus.getInstance().getEvent(mViewModel.stealthKey, Boolean.class).
                observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean success) {
                        if (success) {
                            // stealthKey carries the stealth result; success also updates the
                            // cached user's stealth flag as 1 or 0.
                            stealthSwitch.setChecked(stealthOn);
                            if (stealthOn) {
                                StatisticsUtils.recordEvent("I18");
                                ToastHelper.showText("已开启神秘人");
                                AppMemContext.getUserEntity().setStealth(1);
                            } else {
                                ToastHelper.showText("已关闭神秘人");
                                AppMemContext.getUserEntity().setStealth(0);
                            }
                        } else {
                            // On failure the switch goes back to the opposite of the requested
                            // state, for example unchecked after a failed request to turn stealth
                            // on.
                            stealthSwitch.setChecked(!stealthOn);
                        }
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_privacy_setting;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).
                statusBarColor(R.color.white).init();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.showRoomState) {
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            roomStateOn = roomStateSwitch.isChecked();
            // Room state is sent inverted: checking the switch sends "0" and unchecking sends "1".
            mViewModel.setTrackRoom(roomStateOn ? "0" : "1");
        } else if (id == R.id.sw_message) {
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            messageDisturbOn = messageSwitch.isChecked();
            // Do-not-disturb sends "1" when the switch is checked and "0" when it is not.
            mViewModel.setNotDisturb(messageDisturbOn ? "1" : "0");
        } else if (id == R.id.sw_encounter) {
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            encounterOn = encounterSwitch.isChecked();
            // Encounter recommendations send "1" when the switch is checked and "0" when it is
            // not.
            mViewModel.setSlide(encounterOn ? "1" : "0");
        } else if (id == R.id.tv_blacklist) {
            startActivity(new Intent(getActivity(), BlackListActivity.class));
        } else if (id == R.id.sw_mysterious) {

            // The switch has already toggled before onClick runs, so toggle() here puts it back,
            // and no request is sent while the app is in the background or audio is busy. The
            // toast says stealth cannot be switched inside a live room.
            if (AppMemContext.isBackground || AppMemContext.audioBusy) {
                ToastHelper.showText("直播间内无法开关神秘人");
                stealthSwitch.toggle();
                return;
            }

            // This check comes after the live-room check; a fast repeat click keeps the toggled
            // switch without sending any request.
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            stealthOn = stealthSwitch.isChecked();
            // 1 means on and 0 means off, the same values the stealth observer writes to the
            // cached user when the request succeeds.
            int stealth = stealthOn ? 1 : 0;
            AppLogger.logError("fdfdfggg", "" + stealth);
            // The stealth change goes through setStealth; the reply comes on stealthKey.
            mViewModel.setStealth(stealth);

        } else if (id == R.id.tv_noble_king) {
            // The noble row only shows a prompt and opens nothing.
            ToastHelper.showText("快去开启至尊王者吧~");
        } else if (id == R.id.tv_logoff) {
            startActivity(new Intent(getActivity(), FeedBackActivity.class));
        }
    }
}

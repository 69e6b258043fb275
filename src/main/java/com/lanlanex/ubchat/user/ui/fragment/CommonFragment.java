/*
 * General settings screen that reports and clears log and cache storage, starts an update check,
 * and asks for the local chat list to be deleted. initView builds the three log paths that
 * computeCacheSize and the delete helpers read, so they are null until it runs. Clearing the chat
 * list is split across events: the dialog posts DELETE_LOCAL_CHAT with a loading dialog up, and
 * the DELETE_LOCAL_CHAT_RESULT observer dismisses it. onDestroy also dismisses it if it is still
 * up.
 */
package com.lanlanex.ubchat.user.ui.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.FileUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.EventKeys;
import com.lanlanex.ubchat.common.dialog.LoadingDialog2;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.activity.CheckUpdateAppFragment;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.io.File;

/**
 * @description: 通用
 **/
public class CommonFragment extends AbsLifecycleFragment<SettingViewModel> implements View.OnClickListener {

    public String imLogDir;
    public String imSdkLogDir;
    public String agoraLogFile;
    private RelativeLayout rlCache;
    private TextView tvCheckUpdate;
    private TextView tvCacheSize;
    private long cacheSize;
    private TextView tvDelChatList;

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        // Every path hangs off the app-specific external files directory except imSdkLogDir, which
        // sits under the shared external storage root.
        agoraLogFile = getActivity().getExternalFilesDir("").getAbsolutePath() + "/agorasdk.log";
        imLogDir = getActivity().getExternalFilesDir("").getAbsolutePath() + "/log/tencent/imsdk";
        imSdkLogDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/imsdklogs/com/zhongrun/voice";
        ((TextView) getViewById(R.id.tv_fqbar_title)).setText("通用");
        rlCache = (RelativeLayout) getViewById(R.id.rl_cache);
        tvCheckUpdate = (TextView) getViewById(R.id.tv_check_update);
        tvCacheSize = (TextView) getViewById(R.id.tv_cache_size);
        tvDelChatList = (TextView) getViewById(R.id.tv_del_chat_list);
        tvDelChatList.setOnClickListener(this);
        rlCache.setOnClickListener(this);
        tvCheckUpdate.setOnClickListener(this);
        getViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        updateCacheSize();
    }

    /**
     * If any step throws, the label keeps its previous text.
     */
    private void updateCacheSize() {
        try {
            computeCacheSize();
            tvCacheSize.setText(CommUtils.formatSize(cacheSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1、CommUtils.getFolderSize 获取 IM 日志目录及当前的应用数据路径 getCacheDir() 数据
     * 2、声网默认存放路径 sdcard/%appName/files/agorasdk.log
     */
    private void computeCacheSize() {
        // Sizes are chained: b counts only when a is positive, and c only when b is too, while d
        // always counts. Example: a=100, b=0, c=50, d=20 gives 120, since c is skipped. With a=0
        // the field is not overwritten, so d is added to whatever it held, which is 0 on the first
        // call.
        try {
            long a = CommUtils.getFolderSize(new File(imLogDir));
            long b = CommUtils.getFolderSize(new File(imSdkLogDir));
            long c = FileUtils.getLength(agoraLogFile);
            long d = CommUtils.getFolderSize(getActivity().getCacheDir());
            if (a > 0) {
                cacheSize = a;
                if (b > 0) {
                    cacheSize += b;
                    if (c > 0) {
                        cacheSize += c;
                    }
                }
            }
            cacheSize += d;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showClearChatDialog() {
        // Confirm posts DELETE_LOCAL_CHAT for whichever component observes it to do the deletion,
        // and this screen only waits for the result event. Cancel only dismisses the message
        // dialog.
        new MessageDialogs.MessageBuilder(getActivity())
                .setMessage(R.string.sure_del_im_local_chat_list_str)
                .setInputListener(new MessageDialogs.InputListener() {
                    @Override
                    public void onConfirm(final BaseDialog dialog, String content) {
                        LoadingDialog2.show(getActivity(), getString(R.string.local_chat_list_deling), R.color.color_half_transparent);
                        LiveBus.getInstance().postEvent(EventKeys.DELETE_LOCAL_CHAT, true);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getEvent(EventKeys.DELETE_LOCAL_CHAT_RESULT, Boolean.class).observe(this, (result) -> {
            onClearChatResult(result);
        });
    }


    /**
     * Only a true result dismisses the loading dialog and shows the success toast. A false result
     * leaves the loading dialog up until onDestroy.
     */
    private static void onClearChatResult(Boolean result) {
        if (result) {
            LoadingDialog2.dismiss();
            ToastHelper.showRes(R.string.local_chat_del_sucess);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_common_setting;
    }

    @Override
    protected void getIntentData(Bundle state) {
        super.getIntentData(state);
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void onClick(View v) {
        // Clears the contents of both IM log folders and the cache directory, then the SDK log
        // file; the folders themselves remain.
        if (v.getId() == R.id.rl_cache) {
            // The success toast and the "0M" label are shown before deletion runs, and the cache
            // directory counted as d is deleted here as well.
            ToastHelper.showText("删除成功！");
            tvCacheSize.setText("0M");
            deleteFilesIn(imLogDir);
            deleteFilesIn(imSdkLogDir);
            deleteFilesIn(getActivity().getCacheDir().getAbsolutePath());
            deleteAgoraLog();
        } else if (v.getId() == R.id.tv_check_update) {
            StatisticsUtils.onEvent("H22");
            // Any fragment already tagged "ua" is removed in the same transaction before the new
            // one is added, so at most one update checker holds that tag. isToast true is passed
            // as its argument.
            CheckUpdateAppFragment mCheckUpdateAppFragment = new CheckUpdateAppFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isToast", true);
            mCheckUpdateAppFragment.setArguments(bundle);
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("ua");
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (fragment != null) {
                transaction.remove(fragment);
            }
            // commitAllowingStateLoss lets this run even after the activity has saved its state,
            // at the cost of the change possibly being lost on restore.
            transaction.add(mCheckUpdateAppFragment, "ua").commitAllowingStateLoss();
        } else if (v.getId() == R.id.tv_del_chat_list) {
            showClearChatDialog();
        }
    }

    /**
     * Removes each direct child, file or folder, through FileUtils.delete and leaves the folder
     * itself. A missing path or a non-directory lists as null and deletes nothing.
     */
    public void deleteFilesIn(String filePath) {
        File file = new File(filePath);
        if (file.listFiles() != null) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                FileUtils.delete(files[i].getAbsolutePath());
            }
        }
    }

    public void deleteAgoraLog() {
        FileUtils.delete(agoraLogFile);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (LoadingDialog2.isShowing()) {
            LoadingDialog2.dismiss();
        }
    }
}

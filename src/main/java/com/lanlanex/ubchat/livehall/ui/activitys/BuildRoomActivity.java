/*
 * Screen whose only own code supplies the hall_dialog_user_build_room layout, with
 * BuildRoomViewModel as its AbsLifecycleActivity type argument.
 */
package com.lanlanex.ubchat.livehall.ui.activitys;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.ui.vm.BuildRoomViewModel;

/**
 * <p>Title:创建房间
 */
public class BuildRoomActivity extends AbsLifecycleActivity<BuildRoomViewModel> {


    @Override
    public int getLayoutId() {
        return R.layout.hall_dialog_user_build_room;
    }
}

/*
 * Contract a live room screen implements so room logic can switch its live mode, ask for a
 * refresh, attach a view model and push updated room info.
 */
package com.lanlanex.ubchat.liveroom.ui.callback;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;

public interface RoomView {

    void resetRoomType(int liveMode);

    void refresh();

    void setViewModel(AbsViewModel viewModel);

    void updateRoomInfo(RoomInfoEntity item, boolean isPullNewInfo);
}

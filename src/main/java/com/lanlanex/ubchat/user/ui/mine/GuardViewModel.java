package com.lanlanex.ubchat.user.ui.mine;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.user.data.repository.GuardRepository;

/**
 * Each request posts its result under its own event id. Observers subscribe to that id to tell the
 * five guard responses apart.
 */
public class GuardViewModel extends AbsViewModel<GuardRepository> {

    /**
     * Each id is generated once per view model instance. Two instances never share ids, so a
     * screen only receives its own responses.
     */
    public String guardListEvent = IdGenerator.generateId();
    public String guardRankEvent = IdGenerator.generateId();
    public String guardInfoEvent = IdGenerator.generateId();
    public String guardOpenEvent = IdGenerator.generateId();
    public String guardRenewEvent = IdGenerator.generateId();


    public GuardViewModel(@NonNull Application application) {
        super(application);
    }



    /**
     * Results go to guardListEvent, even though the repository method is named getGuardInfo.
     */
    public void loadGuardInfo(String uid) {
        model.getGuardInfo(uid, guardListEvent);
    }

    /**
     * 获取我的守护列表
     */
    public void loadMyGuards() {
        model.getMyGuards(guardRankEvent);
    }

    /**
     * Results go to guardInfoEvent via getGuardsMe, so they stay separate from the rank list
     * loaded above.
     */
    public void loadGuardsMe() {
        model.getGuardsMe(guardInfoEvent);
    }


    /**
     * 开通/加入守护
     */
    public void relieveGuard(String passiveUid,String operateType){
        model.relieveGuard(passiveUid, operateType, guardOpenEvent);
    }


    /**
     * Renewal only queries the amount needed. The response arrives on guardRenewEvent.
     */
    public void loadNeedMoney(String passiveUid,String operateType){
        model.getNeedMoney(passiveUid, operateType, guardRenewEvent);
    }



}

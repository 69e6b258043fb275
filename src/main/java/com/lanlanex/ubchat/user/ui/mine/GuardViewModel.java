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
    public String myGuardsEvent = IdGenerator.generateId();
    public String guardsMeEvent = IdGenerator.generateId();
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
        model.getMyGuards(myGuardsEvent);
    }

    /**
     * Results go to guardsMeEvent via getGuardsMe, so they stay separate from my guards list
     * loaded above.
     */
    public void loadGuardsMe() {
        model.getGuardsMe(guardsMeEvent);
    }


    /**
     * 解除守护
     */
    public void relieveGuard(String passiveUid,String operateType){
        model.relieveGuard(passiveUid, operateType, guardOpenEvent);
    }


    /**
     * Only queries the amount needed for the guard operation. The response arrives on guardRenewEvent.
     */
    public void loadNeedMoney(String passiveUid,String operateType){
        model.getNeedMoney(passiveUid, operateType, guardRenewEvent);
    }



}

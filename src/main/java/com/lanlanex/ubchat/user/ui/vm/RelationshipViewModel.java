package com.lanlanex.ubchat.user.ui.vm;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.user.data.repository.RelationRepository;
import com.lanlanex.ubchat.user.utils.EventKeys;

/**
 * Unlike the other ViewModels, this one uses the shared EventKeys constants rather than
 * per-instance ids. Observers of those keys may receive results started from any instance.
 */
public class RelationshipViewModel extends AbsViewModel<RelationRepository> {

    public RelationshipViewModel(Application application) {
        super(application);
    }

    public void loadRelationInfo(String relationId, String relationType) {
        model.getRelationInfo(relationId, relationType, EventKeys.relationInfoKey);
    }

    public void loadRelationTask(String relationId) {
        model.getRelationTask(relationId, EventKeys.relationTaskKey);
    }

    public void loadRelationList(int page, String uid) {
        model.getRelationList(EventKeys.relationListKey, page, uid);
    }

    public void loadRelationPrivileges(String relationId) {
        model.getRelationPrivileges(relationId, EventKeys.relationPrivilegesKey);
    }

    public void loadAllRelationPrivileges() {
        model.getAllRelationPrivileges( EventKeys.allRelationPrivilegesKey);
    }

    public void loadIntimateTypes(String relationId) {
        model.getIntimateTypes(relationId, EventKeys.intimateTypesKey);
    }

    public void applyRelation(String relationId, int relationType, int isChange) {
        // The event key sits between relationType and isChange in the repository call, so keep
        // that argument order.
        model.applyRelation(relationId, relationType, EventKeys.relationActionKey, isChange);
    }

    public void unbindRelation(String relationId) {
        model.unbindRelation(relationId, EventKeys.checkRelationKey);
    }

    public void loadFrameMedals(String relationId) {
        model.getFrameMedals(relationId, EventKeys.frameMedalsKey);
    }

    public void setAvatarFrame(String relationId, int frameLevel) {
        model.setAvatarFrame(relationId, frameLevel, EventKeys.relationStatusKey);
    }

    public void loadUserStatus(String relationId) {
        model.getUserStatus(relationId, EventKeys.enterRoomKey);
    }
}

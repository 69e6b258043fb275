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

    public void sendRelationshipRequest(String relationId, String relationType) {
        model.getRelationInfo(relationId, relationType, EventKeys.relationInfoKey);
    }

    public void acceptRelationship(String relationId) {
        model.getRelationTask(relationId, EventKeys.relationTaskKey);
    }

    public void updateRelationshipStatus(int relationState, String uid) {
        model.getRelationList(EventKeys.relationListKey, relationState, uid);
    }

    public void rejectRelationship(String relationId) {
        model.getRelationPrivileges(relationId, EventKeys.relationPrivilegesKey);
    }

    public void clearRelationships() {
        model.getAllRelationPrivileges( EventKeys.allRelationPrivilegesKey);
    }

    public void cancelRelationship(String relationId) {
        model.getIntimateTypes(relationId, EventKeys.intimateTypesKey);
    }

    public void setRelationshipLevel(String relationId, int intimateType, int relationId2) {
        // The event key sits between intimateType and relationId2 in the repository call, so keep
        // that argument order.
        model.submitRelationAction(relationId, intimateType, EventKeys.relationActionKey, relationId2);
    }

    public void blockRelationship(String relationId) {
        model.checkRelation(relationId, EventKeys.checkRelationKey);
    }

    public void unblockRelationship(String relationId) {
        model.getFrameMedals(relationId, EventKeys.frameMedalsKey);
    }

    public void setRelationshipType(String relationId, int intimateType) {
        model.setRelationStatus(relationId, intimateType, EventKeys.relationStatusKey);
    }

    public void reportRelationship(String relationId) {
        model.enterRoom(relationId, EventKeys.enterRoomKey);
    }
}

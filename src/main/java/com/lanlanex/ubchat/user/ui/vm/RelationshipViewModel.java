/*
 * Forwards relationship requests to the relation repository, each with a key taken from EventKeys.
 * These are static shared keys rather than ids generated per instance, so a result triggered by
 * any instance reaches every observer of that key. Each operation names the key its result is
 * delivered on.
 */
package com.lanlanex.ubchat.user.ui.vm;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.user.data.repository.RelationRepository;
import com.lanlanex.ubchat.user.utils.EventKeys;

public class RelationshipViewModel extends AbsViewModel<RelationRepository> {

    public RelationshipViewModel(Application application) {
        super(application);
    }

    public void loadRelationInfo(String toUid, String userF) {
        model.getRelationInfo(toUid, userF, EventKeys.relationInfoKey);
    }

    public void loadRelationTask(String toUid) {
        model.getRelationTask(toUid, EventKeys.relationTaskKey);
    }

    public void loadRelationList(int page, String uid) {
        // The event key comes first here, before page and uid, unlike the other calls in this
        // class.
        model.getRelationList(EventKeys.relationListKey, page, uid);
    }

    public void loadRelationPrivileges(String userS) {
        model.getRelationPrivileges(userS, EventKeys.relationPrivilegesKey);
    }

    public void loadAllRelationPrivileges() {
        model.getAllRelationPrivileges( EventKeys.allRelationPrivilegesKey);
    }

    public void loadIntimateTypes(String userS) {
        model.getIntimateTypes(userS, EventKeys.intimateTypesKey);
    }

    public void applyRelation(String toUid, int relationType, int isChange) {
        // The event key sits between relationType and isChange in the repository call, so keep
        // that argument order.
        model.applyRelation(toUid, relationType, EventKeys.relationActionKey, isChange);
    }

    public void unbindRelation(String uid) {
        // The unbind result goes to checkRelationKey, not to the relationActionKey used by
        // applyRelation.
        model.unbindRelation(uid, EventKeys.checkRelationKey);
    }

    public void loadFrameMedals(String uid) {
        model.getFrameMedals(uid, EventKeys.frameMedalsKey);
    }

    public void setAvatarFrame(String uid, int frameLevel) {
        // The result arrives on relationStatusKey rather than on frameMedalsKey.
        model.setAvatarFrame(uid, frameLevel, EventKeys.relationStatusKey);
    }

    public void loadUserStatus(String uid) {
        // The user status is delivered on enterRoomKey.
        model.getUserStatus(uid, EventKeys.enterRoomKey);
    }
}

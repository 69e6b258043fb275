/*
 * Carries the square and post screens' requests: the feed, topics, comments, praise, follows,
 * reports and the unread notice. Most methods forward to UserRemoteRepository with a tag that
 * results are keyed by, as SquareFragment shows by observing LiveBus under unreadNoticeTag. Some
 * use shared EventKeys constants, some pass no tag, and user labels and the unread notice go
 * through a separate UserRepository. A Handler delays comment reloads, and onCleared drops any
 * that are still pending.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.user.data.repository.UserRemoteRepository;
import com.lanlanex.ubchat.user.data.repository.UserRepository;
import com.lanlanex.ubchat.user.utils.EventKeys;

import java.util.HashMap;

public class SquareViewModel extends AbsViewModel<UserRemoteRepository> {


    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that builds the
     * view model. It is used only for postDelayed; handleMessage adds nothing.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public SquareViewModel(Application application) {
        super(application);
    }

    /**
     * The isLoadMore flag is passed through unchanged; the same holds for the feed loaders below.
     */
    public void loadDynamics(int isLoadMore) {
        model.loadDynamics( isLoadMore);
    }

    public void loadRecommendDynamics(int isLoadMore) {
        model.loadRecommendDynamics( isLoadMore);
    }

    public void loadFollowDynamics(int isLoadMore) {
        // loadFollowDynamics and loadDynamicNews both issue the same loadLatestDynamics request.
        model.loadLatestDynamics( isLoadMore);
    }

    public void loadDynamicNews(int isLoadMore) {
        model.loadLatestDynamics( isLoadMore);
    }

    public void loadFriendDynamics(int isLoadMore) {
        model.loadFriendDynamicList( isLoadMore);
    }

    public void loadDynamicNewsPage(int nextPage, String pageState) {
        // The result goes under loadDynamicNewsPageTag, which is declared at the end of the class
        // but, like every field, is set before any method can run.
        model.loadDynamicNews(nextPage, pageState, loadDynamicNewsPageTag);
    }


    public void loadTopicDetail(String topicId, int isLoadMore) {
        model.loadTopicPreviewRecommend(topicId, isLoadMore);
    }

    /**
     * Here the caller supplies the event key, unlike most methods, which use a tag field of their
     * own.
     */
    public void loadOtherCommonConfs(String eventKey, String otherUid) {
        model.loadOtherCommonConfs(eventKey, otherUid);
    }

    public void loadTopicDetailById(String topicId, String sortWay) {
        model.loadTopicDetailById(topicId, sortWay);
    }

    public void loadDynamicsBySearch(String content, String minAmount, String maxAmount, int searchType) {
        model.loadTopicDynamicList(searchTag, content, minAmount, maxAmount, searchType);
    }

    public void loadDefaultTopic() {
        // The result is keyed by a shared EventKeys constant, so every observer of that key
        // receives it, not just this instance's screen.
        model.loadDefaultTopic(EventKeys.eventKeyDefaultTopic);
    }
    public void followTopic(String topicId) {
        model.sendFollowTopic(topicId, followTopicTag);
    }
    public void updateUnreadNumber(int num) {
        // No tag is passed. SquareFragment calls this with 0 when the user opens the notice list.
        model.updateUnreadNumber(num);
    }
    public void cancelFollowTopic(String topicId) {
        model.cancelFollowTopic(topicId, cancelFollowTopicTag);
    }

    public void sendChatUserNum(HashMap<String, String> params){
        this.model.sendChatUserNum(uploadParamsTag, params);
    }

    public String uploadParamsTag = IdGenerator.generateId();
    public void loadTopicList() {
        model.loadTopicList(loadTopicListTag);
    }
    public void clearTopicHistory() {
        model.delUserNewAddList(clearTopicHistoryTag);
    }

    public void searchTopics(String searchText, int page) {
        model.searchTopics(searchTopicsTag,searchText, page);
    }

    public void loadAllTopics() {
        model.loadRecommendTopicList(loadAllTopicsTag);
    }

    public void loadTopicsByType(int type) {
        model.loadFollowTopicList(loadTopicsByTypeTag, type);
    }

    public void loadDynamicDetail(long dynamicId) {
        model.loadDynamicDetail(dynamicId);
    }

    public void praiseDynamic(long dynamicId, String state, int commentId) {
        // The device vibrates before the request is sent, so feedback does not wait for the
        // network.
        UiUtils.vibrate2(AppMemContext.appContext);
        model.praiseDynamic(dynamicId, 0, state, commentId);
    }

    public String praiseResultKey = IdGenerator.generateId();
    public void cancelPraise(long dynamicId) {
        // This overload uses cancelPraiseTag, while cancelPraise(int, String) below uses
        // cancelPraiseStateTag, so the two kinds of cancel are told apart.
        model.cancelPraise(dynamicId, 0, cancelPraiseTag);
    }
    public void followUser(String targetUserId) {
        // Results go under the shared EventKeys.eventKeyFollowUser; followUserWithTag below uses
        // this instance's followUserTag instead.
        model.addFollow(targetUserId, EventKeys.eventKeyFollowUser);
    }


    public void unfollowUser(String targetUserId){
        model.unfollowUser(targetUserId, EventKeys.eventKeyUnfollowUser);
    }

    public void loadComments(long id, int page) {
        model.loadComments( id, page);
    }
    //举报
    public void submitReport(int replyId, int type, Integer id, int reportType, String remark) {
        // This is the five-argument addComment; the four-string addComment further down, used to
        // post a comment, is a different overload.
        model.addComment(replyId, type, id, reportType, remark);
    }

    public void loadUserInfo(String targetUserId) {
        model.loadUserInfo(targetUserId, EventKeys.eventKeyUserInfo);
    }
    public void loadDressInfo(String targetUserId) {
        model.loadDressInfo(targetUserId, EventKeys.eventKeyDressInfo);
    }

    public String loadDynamicsByUserTag = IdGenerator.generateId();
    public void loadDynamicsByUser(String targetUserId, int isLoadMore) {
        model.loadDynamicsByUser(targetUserId, isLoadMore, loadDynamicsByUserTag);
    }

    public String deleteDynamicTag = IdGenerator.generateId();
    public void deleteDynamic(long id) {
        model.deleteDynamic(id, deleteDynamicTag);
    }

    public String setDynamicStickyTag = IdGenerator.generateId();
    public void setDynamicSticky(long id) {
        model.setDynamicSticky(id, setDynamicStickyTag);
    }

    public String cancelDynamicStickyTag = IdGenerator.generateId();
    public void cancelDynamicSticky(long id) {
        model.cancelDynamicSticky(id, cancelDynamicStickyTag);
    }

    public String stateTag = IdGenerator.generateId();
    public void loadFollowList(String page) {
        model.loadFollowList(page);
    }

    public String statusTag = IdGenerator.generateId();
    public void deleteComment(String commentId) {
        // This overload passes no tag; deleteComment(int, String) further down reports under
        // deleteCommentTag.
        model.deleteComment(commentId);
    }


    public String cancelPraiseTag = IdGenerator.generateId();
    public void loadCommentsDelayed(final long dynamicId, final int page, long delay) {
        // The delay is in milliseconds, so a delay of 500 reloads the comments half a second later
        // on the Handler's thread. onCleared drops any load still waiting.
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                model.loadComments(dynamicId, page);
            }
        }, delay);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // removeCallbacksAndMessages(null) clears every pending runnable, so a delayed comment
        // load never runs after the view model is cleared.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    public String userLabelTag = IdGenerator.generateId();
    public String userVoiceKey = IdGenerator.generateId();
    /**
     * This is a separate repository made here, not the inherited model; only loadUserLabels and
     * loadUnreadNotice use it.
     */
    public UserRepository userRepository = new UserRepository();
    public void loadUserLabels(String targetUserId) {
        if(userRepository!=null)
            userRepository.getUserLabelList(Long.parseLong(targetUserId), userLabelTag);
    }

    public String resultTag = IdGenerator.generateId();
    public String requestTag = IdGenerator.generateId();
    public String responseTag = IdGenerator.generateId();
    public String callbackTag = IdGenerator.generateId();
    public String notifyTag = IdGenerator.generateId();
    public String refreshTag = IdGenerator.generateId();
    public String updateTag = IdGenerator.generateId();
    public String followTopicTag = IdGenerator.generateId();
    public String cancelFollowTopicTag = IdGenerator.generateId();

    public String eventTag = IdGenerator.generateId();
    public String loadTopicListTag = IdGenerator.generateId();
    public String clearTopicHistoryTag = IdGenerator.generateId();

    public String loadAllTopicsTag = IdGenerator.generateId();
    public String loadTopicsByTypeTag = IdGenerator.generateId();
    public String searchTopicsTag = IdGenerator.generateId();

    public String searchTag = IdGenerator.generateId();


    public String listTag = IdGenerator.generateId();

    //用户未读通知最新一条
    public String unreadNoticeTag = IdGenerator.generateId();
    /**
     * SquareFragment observes the result under unreadNoticeTag and shows num in its badge.
     */
    public void loadUnreadNotice() {
        if(userRepository!=null)
            userRepository.getUnreadNotice(unreadNoticeTag);
    }

    public String detailTag = IdGenerator.generateId();
    public String beckoningDynamicTag = IdGenerator.generateId();
    public String loadDynamicNewTag = IdGenerator.generateId();
    public String loadCommentListTag = IdGenerator.generateId();
    public void beckoningDynamic(String uidList, int dynamicId) {
        // Sets the shared AppMemContext.isAutoPlay flag to false before the request, for every
        // reader of that flag.
        AppMemContext.isAutoPlay = false;
        model.beckoningDynamic(uidList, dynamicId, beckoningDynamicTag);
    }

    public void loadDynamicNew(long dynamicId, int id) {
        model.loadDynamicNew(dynamicId, id, loadDynamicNewTag);
    }

    public void loadCommentList(String commentRecordId, int id) {
        model.loadCommentsPage(commentRecordId, id, loadCommentListTag);
    }
    public String addCommentTag = IdGenerator.generateId();
    public void addComment(String userId, String replyUserId, String content, String recordId) {
        model.addComment(userId, replyUserId, content, recordId, addCommentTag);
    }


    public String deleteCommentTag = IdGenerator.generateId();
    public void deleteComment(int type, String commentId) {
        model.deleteComment(type, commentId, deleteCommentTag);
    }
    public String loadPraiseListTag = IdGenerator.generateId();
    public void loadPraiseList(int type, String recordId, int page) {
        // The tag goes before the page number in this call's argument order.
        model.loadPraiseList(type, recordId, loadPraiseListTag, page);
    }
    public String updatePraiseStateTag = IdGenerator.generateId();
    public void addPraise(int type, String recordId, int id) {
        model.addPraise(type, recordId, updatePraiseStateTag, id);
    }

    public String cancelPraiseStateTag = IdGenerator.generateId();

    public void cancelPraise(int type, String praiseId) {
        model.cancelPraise(type, praiseId, cancelPraiseStateTag);
    }

    public String cancelFollowNoticeTag = IdGenerator.generateId();
    public void cancelFollow(String targetUserId) {
        model.cancelFollow(cancelFollowNoticeTag, targetUserId);
    }


    public String followUserTag = IdGenerator.generateId();
    public void followUserWithTag(String id) {
        model.addFollow(id, followUserTag);
    }

    public String loadLockStatusTag = IdGenerator.generateId();
    public void loadLockStatus(String id) {
        // The tag comes first here, ahead of the id, unlike most calls in this class.
        model.loadLockStatus(loadLockStatusTag, id);
    }

    public String loadDynamicNewsPageTag = IdGenerator.generateId();
}

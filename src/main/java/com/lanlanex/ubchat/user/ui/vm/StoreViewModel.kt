package com.lanlanex.ubchat.user.ui.vm

import android.app.Application
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator.getEventKey
import com.lanlanex.ubchat.common.base.AppMemContext
import com.lanlanex.ubchat.common.data.model.BaseResponse
import com.lanlanex.ubchat.common.data.model.UserUseBadgeEntity
import com.lanlanex.ubchat.common.network.inter.OnResponseListener
import com.lanlanex.ubchat.user.data.model.UserStockGiftEntity
import com.lanlanex.ubchat.user.data.repository.UserRepository2

/**
 * 商店vm
 */
class StoreViewModel constructor(application: Application) : AbsViewModel<UserRepository2>(application) {
    /**
     * mutual follow list
     */
    var getMutualFollowKey: String = getEventKey()

    /**
     *collect list
     */
    var collectKey: String = getEventKey()

    /**
     * new dress list
     */
    var getNewDressKey: String = getEventKey()

    /**
     * dress list
     */
    var getDressListKey: String = getEventKey()

    /**
     *mine dressed list
     */
    var getMineDressedKey: String = getEventKey()

    /**
     * my room list
     */
    var myRoomListKey: String = getEventKey()

    /**
     * my activity list
     */
    var myActListKey: String = getEventKey()

    /**
     * bubble key
     */
    var activeBubbleKey: String = getEventKey()

    /**
     * dress up shop key
     */
    var getDressUpShopKey: String = getEventKey()

    /**
     * car key
     */
    var activeCarKey: String = getEventKey()

    /**
     * frame key
     */
    var activeFrameKey: String = getEventKey()

    /**
     * badge key
     */
    var activeBadgeKey: String = getEventKey()

    /**
     * send or buy car key
     */
    var sendOrBuyCarKey: String = getEventKey()

    /**
     * send or buy frame key
     */
    var sendOrBuyFrameKey: String = getEventKey()

    /**
     * send or buy badge key
     */
    var sendOrBuyBadgeKey: String = getEventKey()

    /**
     * mine dress key
     */
    var getMineDressKey: String = getEventKey()

    /**
     *recommend key list
     */
    var recommendKeyList: String = getEventKey()

    /**
     * car key list
     */
    var carKeyList: String = getEventKey()

    /**
     * frame key list
     */
    var frameKeyList: String = getEventKey()

    /**
     * badge key list
     */
    var badgeKeyList: String = getEventKey()

    /**
     * backpack key list
     */
    var backpackKetList: String = getEventKey()

    /**
     * 装扮商店的信息
     */
    val dressUpShopIndex: Unit
        get() {
            // Reading this property starts the load and yields Unit; the result arrives on
            // getDressUpShopKey. If model is null, nothing is loaded and no event is posted.
            model?.loadStoreTip(getDressUpShopKey)
        }

    /**
     * Each type maps to its own key so each tab's list observers get only their own results; any
     * type other than 1, 2 or 3 shares the recommend key with type 0.
     */
    fun getListKey(type: Int): String {
        return when (type) {
            0 -> recommendKeyList
            1 -> carKeyList
            2 -> frameKeyList
            3 -> badgeKeyList
            else -> recommendKeyList
        }
    }

    /**
     * sendOrBuy
     * @param dstuid String?
     */
    fun sendOrBuyBadge(dstuid: String?, badgeId: String?) {
        model?.verifyRoomPassword(dstuid, badgeId, sendOrBuyBadgeKey)
    }

    fun sendOrBuyCar(dstuid: String?, carId: String?) {
        model?.buyCar(dstuid, carId, sendOrBuyCarKey)
    }

    fun sendOrBuyFrame(dstuid: String?, frameId: String?) {
        model?.buyFrame(dstuid, frameId, sendOrBuyFrameKey)
    }

    /**
     * 获取列表
     */
    fun getCollectList() {
        model?.loadCollectList(collectKey)
    }

    fun getMutualFollowList(page: Int) {
        // All pages arrive on one key; the page number is passed through unchanged.
        model?.loadMutualFollow(page, getMutualFollowKey)
    }

    fun getActList() {

        model?.loadActivityCenter(myActListKey)
    }

    fun getMyRoom() {
        model?.loadMyRooms(myRoomListKey)
    }

    /**
     *新商品
     * @param token String?
     */
    fun getNewDress(token: String?) {

        model?.loadUserNewDress(token, getNewDressKey)
    }

    /**
     * 系统商品
     * @param type Int
     * @param category Int
     * @param page Int
     */
    fun getDressList(type: Int, category: Int, page: Int) {

        // The key comes from type alone, so different categories or pages of the same type are
        // delivered on the same key.
        model?.loadStockDressList(type, category, page, getListKey(type))
    }

    /**
     * get backpack list
     * @param cid Int
     * @param page Int
     */
    fun getBackpackList(cid: Int, page: Int) {
        // Every cid and page reports on the single backpackKetList key, so observers must tell
        // responses apart by content.
        model?.loadMyPackage(cid, page, backpackKetList)
    }

    fun getMineDress(type: Int) {
        model?.loadMineDressCategory(type, getMineDressKey)
    }

    /**
     * 获取背包中当前佩戴物
     */
    val mineDressed: Unit
        get() {
            // Reading this property starts the load; the result is delivered on getMineDressedKey.
            model?.loadMineDressed(getMineDressedKey)
        }

    fun activeBubble(id: Long) {
        model?.activeBubble(id, activeBubbleKey)
    }

    fun activeCar(id: Long) {
        model?.activeCar(id, activeCarKey)
    }

    fun activeFrame(id: Long) {
        model?.activeFrame(id, activeFrameKey)
    }

    /**
     * Sends the ids of up to three badges; unused slots are "0".
     * @param badgeList MutableList<UserUseBadgeEntity>
     */
    fun activeBadge(badgeList: MutableList<UserUseBadgeEntity>) {
        var badgeIdOption1 = "0"
        var badgeIdOption2 = "0"
        var badgeIdOption3 = "0"
        // Sizes 1 to 3 fill that many slots in list order; an empty list or one with more than
        // three entries leaves all three slots as "0".
        when (badgeList.size) {
            1 -> badgeIdOption1 = badgeList[0].badge_id
            2 -> {
                badgeIdOption1 = badgeList[0].badge_id
                badgeIdOption2 = badgeList[1].badge_id
            }
            3 -> {
                badgeIdOption1 = badgeList[0].badge_id
                badgeIdOption2 = badgeList[1].badge_id
                badgeIdOption3 = badgeList[2].badge_id
            }
        }
        // No event key is passed here, unlike the other requests in this class.
        model?.activeBadge(badgeIdOption1, badgeIdOption2, badgeIdOption3)
    }

    fun getUserStockGift(onResponseListener: OnResponseListener<BaseResponse<MutableList<UserStockGiftEntity>>>) {
        // The result goes straight to the given listener instead of through an event key; if model
        // is null, the listener is never called.
        model?.loadStockGifts(onResponseListener)
    }

    /**
     * 我的装扮: 已佩戴的装扮和新装扮标识
     */
    fun loadData() {
        mineDressed
        getNewDress(AppMemContext.getToken())
    }

    /**
     * 佩戴勋章, 空位传 ""
     */
    fun wearBadges(badge1: String, badge2: String, badge3: String) {
        model?.activeBadge(badge1, badge2, badge3)
    }
}

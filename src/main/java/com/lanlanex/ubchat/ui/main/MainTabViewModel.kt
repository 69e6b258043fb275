/*
 * Exposes main-tab requests to the UI, each method only delegating to the MainTabRepository in
 * model and returning nothing; the three choose and force-into-room lookups also hand the
 * repository a fixed EventTopics topic.
 */
package com.lanlanex.ubchat.ui.main

import android.app.Application
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel
import com.lanlanex.ubchat.common.utils.config.EventTopics
import com.lanlanex.ubchat.data.repository.MainTabRepository
import java.io.File

class MainTabViewModel(application: Application) : AbsViewModel<MainTabRepository?>(application) {


    /**检测版本更新*/
    fun checkUpdate(key: String) {
        // This method and the five below it use !!, so a null model throws NullPointerException
        // here instead of skipping the request.
        model!!.loadAppInfo(key)
    }
    /**获取缘分匹配配置*/
    fun fateConfig(key: String) {
        model!!.loadFateConfig(key)
    }

    fun getAppConfig() {
        model!!.loadAppConfig()
    }

    fun getServerConfigSimple() {
        model!!.loadSignWindow()
    }
    /**注册推送*/
    fun getAppToken(token: String, uid: String, os: String) {
        model!!.registerPush(token, uid, os)
    }
    /**检查有限可以下载的资源*/
    fun downloadGift() {
        model!!.loadGiftResources()
    }
    /**获取流量信息*/
    fun getFlowInfo() {
        // From here on the calls use ?., so a null model silently drops the request.
        model?.loadUserFlowInfo(null)
    }

    fun getMealInfo() {
        model?.loadUserMeals()
    }

    fun chooseYoungBoyData() {
        model?.loadChooseYoungBoy(EventTopics.chooseYoungBoyTopic)
    }

    fun chooseRecommendRoomData() {
        model?.loadChooseRecommendRoom(EventTopics.chooseRecommendRoomTopic)
    }
    /**获取大厅是否强制进入房间*/
    fun getIsForceIntoRoom() {
        model?.loadIsForceIntoRoom(EventTopics.isForceIntoRoomTopic)
    }

    fun uploadErrLog(file: File) {
        model?.uploadLogFile(file)
    }

}

/*
 * Loads a paged list of waiting calls from HallRepository and reports each outcome as a LiveBus
 * event. refresh resets the page to 1 and nextPage advances it; both send the current page number
 * through the shared params map. The response handler reads the same page field to choose between
 * refresh events and next-page events. Because page is read again when the callback runs, a
 * refresh or nextPage issued while a request is still in flight changes how the earlier response
 * is classified.
 */
package com.lanlanex.ubchat.livehall.ui.vm

import android.app.Application
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel
import com.lanlanex.ubchat.arch.mvvm.event.EventKeys.getEventKey
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus
import com.lanlanex.ubchat.common.network.observer.BaseObserver
import com.lanlanex.ubchat.livehall.data.repository.HallRepository
import com.lanlanex.ubchat.livehall.data.model.WaitCallEntity

class WaitCallVM(application: Application)  :AbsViewModel<HallRepository>(application){

    companion object{

        /**
         * Each key is obtained from getEventKey when the companion initialises, and observers
         * subscribe to these events with it.
         */
        val REFRESH_SUCCESS: String = getEventKey()

        val REFRESH_FAILURE: String = getEventKey()

        val NEXT_PAGE_SUCCESS: String = getEventKey()

        val NEXT_PAGE_FAILURE: String = getEventKey()

        val NO_MORE: String = getEventKey()

    }


    private var page: Int = 1
    /**
     * Reused across requests; only the "page" entry is written, and each call overwrites it.
     */
    private val params: HashMap<String, String> = HashMap()

    fun nextPage(){
        // The page is raised before the request, and a failed load rolls it back.
        page+=1
        waitCallHttp()
    }

    /**
     * 下拉刷新
     */
    fun refresh() {
        page = 1
        waitCallHttp()
    }

    private fun waitCallHttp() {
        params["page"] = page.toString()
        mRepository.getWaitCallList(params, object : BaseObserver<WaitCallEntity>() {
            override fun onSuccess(data: WaitCallEntity) {
                val list = data.list
                //第一页
                if (page == 1) {
                    // On the first page only a null list counts as a failure; an empty list is
                    // still sent as REFRESH_SUCCESS.
                    if (null == list) {
                        LiveBus.getDefault().sendEvent(REFRESH_FAILURE, "没有数据")
                    } else {

                        LiveBus.getDefault().sendEvent(REFRESH_SUCCESS, data.list)
                    }
                } else {
                    // 上拉加载
                    if (null == list || list.isEmpty()) {
                        LiveBus.getDefault().sendEvent(NO_MORE, "没有更多")
                    } else {
                        LiveBus.getDefault().sendEvent(NEXT_PAGE_SUCCESS, list)
                    }
                }
            }

            override fun onFailure(str: String?, code: Int) {
                if (page == 1) {
                    LiveBus.getDefault().sendEvent(REFRESH_FAILURE, str)
                } else {
                    // For example, nextPage moves page from 2 to 3; a failure returns it to 2, so
                    // the next call asks for page 3 again.
                    page -= 1
                    LiveBus.getDefault().sendEvent(NEXT_PAGE_FAILURE, str)
                }

            }

        })
    }

    /**
     * Forwards to the repository without sending any event from this view model.
     */
    fun chatCheck(to_uid: String, type: String) {
        mRepository.chatCheck(to_uid, type)
    }


}

/*
 * Keeps the room's welfare and truelove red pack lists in one process-wide singleton. While a
 * RoomRedPackEntity is set, the getters read the lists stored inside that entity; otherwise they
 * read this class's own fields. The setters write to both places, so the two sources stay in step
 * until clear() drops the entity. The replace and remove helpers change whichever list the getter
 * returns in place, so they edit the entity's data directly when one is set.
 */
package com.lanlanex.ubchat.liveroom.ui.redpack;

import com.blankj.utilcode.util.CollectionUtils;
import com.lanlanex.ubchat.liveroom.data.model.RedPackBean;
import com.lanlanex.ubchat.liveroom.data.model.RoomRedPackEntity;

import java.util.List;

public class RedPackDataManager {

    private static final RedPackDataManager INSTANCE = new RedPackDataManager();
    private List<RedPackBean.DataBean> welfareList;
    private List<RedPackBean.DataBean> trueloveList;
    private RoomRedPackEntity roomRedPack;

    public static RedPackDataManager getInstance() {
        return INSTANCE;
    }

    private RedPackDataManager() {
    }

    public void setRoomRedPack(RoomRedPackEntity roomRedPack) {
        this.roomRedPack = roomRedPack;
    }

    public void setTrueloveList(List<RedPackBean.DataBean> trueloveList) {
        // The list is also written into the entity, because the getter prefers the entity's list
        // and would otherwise return stale data.
        if(roomRedPack != null) {
            roomRedPack.getTruelove().setData(trueloveList);
        }
        this.trueloveList = trueloveList;
    }

    public void setWelfareList(List<RedPackBean.DataBean> welfareList) {
        if(roomRedPack != null) {
            roomRedPack.getWelfare().setData(welfareList);
        }
        this.welfareList = welfareList;
    }

    public List<RedPackBean.DataBean> getWelfareList() {
        if(roomRedPack != null) {
            return roomRedPack.getWelfare().getData();
        }
        return welfareList;
    }

    public List<RedPackBean.DataBean> getTrueloveList() {
        if(roomRedPack != null) {
            return roomRedPack.getTruelove().getData();
        }
        return trueloveList;
    }

    /**
     * Returns null when the current list is null or empty, so callers must check before using the
     * bean.
     */
    public RedPackBean.DataBean getFirstTrueloveBean() {

        List<RedPackBean.DataBean> dataBeans = getTrueloveList();
        if (CollectionUtils.isEmpty(dataBeans)) {
            return null;
        }
        return dataBeans.get(0);

    }

    public void replaceFirstTruelove(RedPackBean.DataBean dataBean) {

        // Removing at 0 and then inserting at 0 keeps the list size the same, e.g. [a, b] becomes
        // [x, b]. On an empty or null list nothing happens, and the given bean is not stored.
        List<RedPackBean.DataBean> dataBeans = getTrueloveList();
        if (!CollectionUtils.isEmpty(dataBeans)) {
            dataBeans.remove(0);
            dataBeans.add(0, dataBean);
        }
    }

    public void replaceFirstWelfare(RedPackBean.DataBean dataBean) {

        List<RedPackBean.DataBean> dataBeans = getWelfareList();
        if (!CollectionUtils.isEmpty(dataBeans)) {
            dataBeans.remove(0);
            dataBeans.add(0, dataBean);
        }
        
    }

    /**
     * Drops the head of the current truelove list, e.g. [a, b] becomes [b]. An empty or null list
     * is left as it is.
     */
    public void removeFirstTruelove() {

        List<RedPackBean.DataBean> dataBeans = getTrueloveList();
        if (!CollectionUtils.isEmpty(dataBeans)) {
            dataBeans.remove(0);
        }

    }

    public void removeFirstWelfare() {

        List<RedPackBean.DataBean> dataBeans = getWelfareList();
        if (!CollectionUtils.isEmpty(dataBeans)) {
            dataBeans.remove(0);

        }

    }

    /**
     * The field lists are emptied in place, so anyone holding those same list objects sees them
     * empty. Dropping the entity makes the getters fall back to the fields, which are now empty.
     */
    public void clear() {

        if (!CollectionUtils.isEmpty(welfareList)) {
            welfareList.clear();
        }

        if (!CollectionUtils.isEmpty(trueloveList)) {
            trueloveList.clear();
        }

        roomRedPack = null;

    }

}

/*
 * Gson model of a list of selectable items. Each ListBean mixes read-only fields (type, priceList,
 * jump_url, id, img_extend, title) with fields that also have setters (open, mSelectTimePosition,
 * is_has, select, goBuy), so those can change after parsing.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class EssenceSelectRoomEntity {

    public static class ListBean {
    
        /**
         * Starts false unless the JSON has an open key; setOpen changes it in place.
         */
        public boolean open;

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        /**
         * Defaults to 0 after parsing, so an explicit 0 cannot be told apart from an unset
         * position.
         */
        public int mSelectTimePosition;

        public int getmSelectTimePosition() {
            return mSelectTimePosition;
        }

        public void setmSelectTimePosition(int mSelectTimePosition) {
            this.mSelectTimePosition = mSelectTimePosition;
        }

        public String type;

        public String getType() {
            return type;
        }

        /**
         * Null when absent, so check it before iterating.
         */
        public List<PriceListEntity> priceList;

        public List<PriceListEntity> getPriceList() {
            return priceList;
        }

        public String jump_url;

        public String getJump_url() {
            return jump_url;
        }

        public int id;

        public int getId() {
            return id;
        }

        /**
         * Has a setter, so it can be changed locally after parsing.
         */
        public boolean is_has;

        public boolean isIs_has() {
            return is_has;
        }

        public void setIs_has(boolean is_has) {
            this.is_has = is_has;
        }

        public String img_extend;

        public String getImg_extend() {
            return img_extend;
        }

        public boolean select;

        public boolean isSelect() {
            return select;
        }

        public String title;

        public String getTitle() {
            return title;
        }

        public boolean goBuy;

        public boolean isGoBuy() {
            return goBuy;
        }
    
        /**
         * getGoBuy and isGoBuy return the same field; either works.
         */
        public boolean getGoBuy() {
            return goBuy;
        }

        public void setGoBuy(boolean goBuy) {
            this.goBuy = goBuy;
        }

        /**
         * Same field as isSelect, so setSelect affects both.
         */
        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }
}

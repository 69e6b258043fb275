/*
 * Response model that Gson fills by exact field name: a title, an int price and a list of
 * RewardBean items. Each item holds desc, name and image strings. Nothing is parsed by hand here,
 * so absent keys leave the strings and the list null and the price 0.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class GetGiftBagEntity {

    /**
     * One entry of the reward list; Gson can build it without an outer instance because the class
     * is static.
     */
    public static class RewardBean {
    
        public String desc;

        public String getDesc() {
            return desc;
        }

        public String name;

        public String getName() {
            return name;
        }

        public String image;

        public String getImage() {
            return image;
        }
    }

    public String title;

    public String getTitle() {
        return title;
    }

    public List<RewardBean> reward;

    public List<RewardBean> getReward() {
        return reward;
    }

    public int price;

    public int getPrice() {
        return price;
    }
}

/*
 * Models a red pack configuration. config lists price and count pairs, and times holds plain
 * integers. Neither list has a setter.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import java.util.ArrayList;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class RedPackConfigFaEntity {

    public List<ConfigBean> config;

    public List<ConfigBean> getConfig() {
        return config;
    }

    /**
     * Declared as the concrete ArrayList type, so Gson builds an ArrayList and callers can pass it
     * where an ArrayList is required.
     */
    public ArrayList<Integer> times;

    public ArrayList<Integer> getTimes() {
        return times;
    }

    /**
     * One price and count pair. Both values are ints and default to 0 when absent.
     */
    public static class ConfigBean {
    
        public int price;

        public int getPrice() {
            return price;
        }

        public int num;

        public int getNum() {
            return num;
        }
    }
}

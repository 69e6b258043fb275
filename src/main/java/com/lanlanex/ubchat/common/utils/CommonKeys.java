/*
 * Gathers the config classes under one name: CommonKeys itself inherits the event topics, and each
 * nested class inherits one config class, so fields can be reached as CommonKeys.X or
 * CommonKeys.AppConfig.X.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * Event keys, config values and page addresses under one name; the values live in
 * config.EventTopics, config.AppConfig and config.UrlConfig.
 */
public class CommonKeys extends com.lanlanex.ubchat.common.utils.config.EventTopics {

    /**
     * The nested classes add no members; they only re-export the config classes through
     * CommonKeys.
     */
    public static class EventTopics extends com.lanlanex.ubchat.common.utils.config.EventTopics {
    }

    public static class AppConfig extends com.lanlanex.ubchat.common.utils.config.AppConfig {
    }

    public static class UrlConfig extends com.lanlanex.ubchat.common.utils.config.UrlConfig {
    }
}

/*
 * Groups the car resource download actions for the store pages under one nested class, which
 * inherits all its behaviour from the shared actions class.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * Car resource downloads for the store pages (AppActions.downloadCar).
 */
public class CarResourceHelper {

    public static class AppActions extends com.lanlanex.ubchat.common.utils.actions.AppActions {
    }
}

/*
 * Passes the car id and the autoPlay flag straight to the inherited downloadCar.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * Store actions: fetching a car's entrance-effect resources (optionally playing it).
 */
public class AppActions extends com.lanlanex.ubchat.common.utils.actions.AppActions {

    public static void fetchCarResource(int carId, boolean autoPlay) {
        downloadCar(carId, autoPlay);
    }
}

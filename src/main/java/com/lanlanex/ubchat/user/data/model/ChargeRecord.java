/*
 * Holds four package-private strings with no methods or accessors.
 */
package com.lanlanex.ubchat.user.data.model;

public class ChargeRecord {

    String type;
    String detailTime;
    String detailMoney;
    String date;
}

/*
 * Mutable row data pairing an int id field with a name that defaults to empty.
 */
package com.lanlanex.ubchat.user.data.model;

public class MineItemData {
    public int itemDrawadleId;
    public String itemName = "";
}

/*
 * Mutable row data: a name that defaults to empty, plus two flags that default to false.
 */
package com.lanlanex.ubchat.user.data.model;

public class MineExpandInfoItemData {
    public String itemName = "";
    public boolean isJump = false;
    public boolean isChange = false;
}

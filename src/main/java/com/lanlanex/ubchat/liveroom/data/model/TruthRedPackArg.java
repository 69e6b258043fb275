/*
 * A mutable holder with no accessors. Callers set dstuid as a string and rid as an int directly.
 */
package com.lanlanex.ubchat.liveroom.data.model;

/**
 * Arguments of a truth red pack sent from the gift panel: the receiver and the room.
 */
public class TruthRedPackArg {
    public String dstuid;
    public int rid;
}

/*
 * Empty class with no members, fields or behavior.
 */
package com.lanlanex.ubchat.user.ui.adapter;

public class PlaceholderAdapter {}

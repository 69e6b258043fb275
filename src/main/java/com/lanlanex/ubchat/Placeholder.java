/*
 * Declares an empty public class with no members of its own.
 */
package com.lanlanex.ubchat;

public class Placeholder {

}

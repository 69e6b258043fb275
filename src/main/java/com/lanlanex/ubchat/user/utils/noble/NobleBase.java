/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.lanlanex.ubchat.user.utils.noble;

public class NobleBase {
}

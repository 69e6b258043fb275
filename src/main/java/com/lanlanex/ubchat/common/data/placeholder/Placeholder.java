/*
 * Empty class with no fields or methods.
 */
package com.lanlanex.ubchat.common.data.placeholder;

public class Placeholder {
}

/*
 * Empty class with no fields or methods, usable only as a type.
 */
package com.lanlanex.ubchat.data.model;

public class PlaceholderEntity {
}

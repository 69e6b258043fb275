/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.lanlanex.ubchat.user.data.model;

public class DataBeanXX {
}

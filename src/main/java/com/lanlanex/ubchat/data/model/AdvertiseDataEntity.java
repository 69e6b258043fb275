/*
 * Empty Serializable class that carries no fields of its own.
 */
package com.lanlanex.ubchat.data.model;

import java.io.Serializable;

public class AdvertiseDataEntity implements Serializable {
}

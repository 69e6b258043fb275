/*
 * An empty base type whose only effect is to make each subclass Serializable.
 */
package com.lanlanex.ubchat.common.data.model;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}

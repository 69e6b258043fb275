/*
 * Declares an empty interface with no methods for implementers.
 */
package com.lanlanex.marker;

public interface Marker {
}

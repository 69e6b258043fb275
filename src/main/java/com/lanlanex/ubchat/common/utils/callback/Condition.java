/*
 * A parameterless boolean check that callers supply and evaluate whenever they need it.
 */
package com.lanlanex.ubchat.common.utils.callback;

public interface Condition {
    boolean test();
}

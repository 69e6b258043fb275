/*
 * Provides another name for the shared builder. BaseBuilder adds nothing to
 * LegacyDialogs.LegacyDialogBuilder and only passes the activity up.
 */
package com.lanlanex.ubchat.common.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Holder of BaseBuilder, the room dialogs' name for the BaseDialogFragment builder.
 */
public final class BaseDialogBuilder {

    /**
     * The self-type B lets chained setters return the subclass type.
     */
    public static class BaseBuilder<B extends BaseBuilder> extends LegacyDialogs.LegacyDialogBuilder<B> {

        public BaseBuilder(FragmentActivity activity) {
            super(activity);
        }
    }
}

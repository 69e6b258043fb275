/*
 * Base ConstraintLayout that inflates the subclass's layout into itself while it is being built,
 * then calls initView so the subclass can bind its views. A getLayoutId of -1 skips inflation. An
 * OutOfMemoryError is printed and swallowed.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractViewConstraint extends ConstraintLayout {
    public Context context;
    public LayoutInflater inflater;

    /**
     * Both hooks run inside the superclass constructor, before any subclass field initializers.
     */
    public AbstractViewConstraint(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        try {
            if (getLayoutId() != -1) {
                inflater.inflate(getLayoutId(), this, true);
                initView();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
    public AbstractViewConstraint(@NonNull Context context) {
        super(context);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        try {
            if (getLayoutId() != -1) {
                inflater.inflate(getLayoutId(), this, true);
            }

            // Here initView runs even when no layout was inflated, unlike in the constructor that
            // takes attributes.
            initView();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }



    protected abstract int getLayoutId();
    protected abstract void initView();
}

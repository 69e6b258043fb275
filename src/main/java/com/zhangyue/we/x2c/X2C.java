/*
 * Turns a layout resource id into a view tree by loading a generated IViewCreator class whose name
 * is built from the id's package byte and the layout's entry name, and falls back to
 * LayoutInflater when that yields nothing. getView does the lookup and keeps one provider per id
 * in a static cache that lasts for the process. On failure it stores a NullViewCreator, so the
 * reflective lookup is not repeated. setContentView and both inflate overloads call getView first
 * and inflate XML only when it returns null.
 */
package com.zhangyue.we.x2c;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Looks up a generated view provider per layout id and falls back to LayoutInflater when none
 * exists.
 */
public class X2C {

    /**
     * Cache of providers keyed by layout id; a failed lookup stores the null-returning provider so
     * the reflective lookup runs once per id.
     */
    private static final SparseArray<IViewCreator> CREATOR_CACHE = new SparseArray();

    /**
     * Set activity content view
     */
    public static void setContentView(Activity activity, int layoutResID) {
        // Checked here because a null activity would otherwise reach setContentView and fail with
        // a less clear error.
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null");
        }
        // Only the first call for a given layout id pays for the class lookup; later calls hit the
        // cache in getView.
        View view = getView(activity, layoutResID);
        if (view != null) {
            activity.setContentView(view);
        } else {
            // Falls back to normal XML inflation when no generated view was produced.
            activity.setContentView(layoutResID);
        }
    }

    /**
     * Inflate a new view hierarchy from layout
     * attachToRoot is true
     *
     * @param resource The resource id of the layout you want to inflate.
     * @param root     Optional view to be the parent of the generated hierarchy.
     * @return view tree
     */
    public static View inflate(Context context, int resource, ViewGroup root) {
        // With a non-null root the two paths return different views: the fallback gives back root,
        // as LayoutInflater does when attaching, while a generated view is returned itself after
        // being added.
        return inflate(context, resource, root, true);
    }

    /**
     * Inflate a new view hierarchy from layout
     *
     * @param resource     The resource id of the layout you want to inflate.
     * @param root         Optional view to be the parent of the generated hierarchy.
     * @param attachToRoot passed to LayoutInflater when no generated view exists;
     *                     a generated view is always added to root if root is not null.
     * @return view tree
     */
    public static View inflate(Context context, int resource, ViewGroup root, boolean attachToRoot) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        View view = getView(context, resource);
        if (view != null) {
            // A generated view is added to root even when attachToRoot is false, unlike the
            // fallback path.
            if (root != null) {
                root.addView(view);
            }
        } else {
            view = LayoutInflater.from(context).inflate(resource, root, attachToRoot);
        }
        return view;
    }

    /**
     * Returns the generated view for a layout id, or null when no provider class exists or it
     * returns null.
     */
    public static View getView(Context context, int resource) {
        IViewCreator viewProvider = CREATOR_CACHE.get(resource);
        if (viewProvider == null) {
            try {
                int pkg = getGroupId(resource);
                // An unknown id makes getResourceName throw; that is caught below, so the id is
                // cached as having no generated view.
                String resName = context.getResources().getResourceName(resource);
                // The class name joins the package byte and the entry name after the last slash,
                // e.g. "pkg:layout/main" with package 0x7f gives X2C127_main.
                String className = "com.zhangyue.we.x2c.X2C" + pkg + "_" +
                        resName.substring(resName.lastIndexOf("/") + 1);
                Class<?> viewProviderClass = context.getClassLoader().loadClass(className);
                // newInstance needs an accessible no-argument constructor, and a class that is not
                // an IViewCreator fails the cast; both failures land in the catch.
                viewProvider = (IViewCreator) viewProviderClass.newInstance();
            } catch (Exception ex) {
                // Any lookup or instantiation failure is logged and treated as "no generated
                // view".
                ex.printStackTrace();
            }
            if (viewProvider == null) {
                viewProvider = new NullViewCreator();
            }
            CREATOR_CACHE.put(resource, viewProvider);
        }
        // createView runs on every call, cache hit or not, so each call asks the provider afresh.
        return viewProvider.createView(context);
    }

    private static int getGroupId(int anyResourceId) {
        // The top byte of a resource id is its package id; e.g. 0x7f0b0001 >> 24 gives 127.
        return anyResourceId >> 24;
    }

    /**
     * Stands in for layouts with no generated class, so callers always fall back to inflation.
     */
    private static class NullViewCreator implements IViewCreator {
        @Override
        public View createView(Context context) {
            return null;
        }
    }
}

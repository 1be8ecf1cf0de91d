/*
 * Resolves resource IDs by name and type within the app's package. Every typed wrapper delegates
 * to identifier. The Resources object and package name are fetched lazily from ZConfig on first
 * use and kept in static fields for later calls.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.content.res.Resources;

import com.pelrorio.kakaxicm.baselib.config.ZConfig;

public class ResourcesUtils {

    private static String packageName;
    private static Resources resources;

    public static final int string(String name) {
        return identifier(name, "string");
    }

    public static final int drawable(String name) {
        return identifier(name, "drawable");
    }

    public static final int id(String name) {
        return identifier(name, "id");
    }

    public static final int attr(String name) {
        return identifier(name, "attr");
    }

    public static final int layout(String name) {
        return identifier(name, "layout");
    }

    public static final int menu(String name) {
        return identifier(name, "menu");
    }

    public static final int style(String name) {
        return identifier(name, "style");
    }

    public static int integer(String str){
        return identifier(str,"integer");
    }

    public static int anim(String str){
        return identifier(str,"anim");
    }

    public static int raw(String str) {
        return identifier(str,"raw");
    }

    public static int color(String colorName) {
        return identifier(colorName,"color");
    }

    public static int array(String arrayName) {
        return identifier(arrayName,"array");
    }

    public static int dimen(String dimen) {
        return identifier(dimen,"dimen");
    }

    /**
     * Fetched from ZConfig's context on the first call; later calls return the cached object.
     */
    public static Resources getResources() {
        if (resources == null) {
            resources = ZConfig.getContext().getResources();
        }
        return resources;
    }

    /**
     * Cached once ZConfig supplies a non-null value; a null result means ZConfig is asked again on
     * the next call.
     */
    private static final String packageName() {
        if (packageName == null) {
            packageName = ZConfig.getPackageName();
        }
        return packageName;
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists, and every wrapper
     * passes that 0 on unchanged.
     */
    private static final int identifier(String resourceId, String type) {
        if (resources != null) {
            return resources.getIdentifier(resourceId, type, packageName());
        }
        // Both branches call getIdentifier on the same cached Resources; this one first performs
        // the lazy fetch.
        return getResources().getIdentifier(resourceId, type, packageName());
    }

}

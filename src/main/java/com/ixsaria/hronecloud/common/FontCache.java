package com.ixsaria.hronecloud.common;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each asset font once and hands out the same Typeface afterwards. A name without a folder
 * is looked up under fonts/, and one without an extension gets .ttf. A font that cannot be loaded
 * gives null, which leaves a view on its default typeface.
 */
public class FontCache {

    private static final HashMap<String, Typeface> fontCache = new HashMap<>();

    public static synchronized Typeface getTypeface(String fontName, Context context) {
        if (fontName == null || context == null) {
            return null;
        }
        String path = fontName.contains("/") ? fontName : "fonts/" + fontName;
        if (!path.contains(".")) {
            path = path + ".ttf";
        }
        Typeface typeface = fontCache.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (Exception e) {
                return null;
            }
            fontCache.put(path, typeface);
        }
        return typeface;
    }
}

package com.orange.dictapicto.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces loaded from assets, kept by path so each font file is read once.
 */
public class FontCache {

    private static HashMap<String, Typeface> fonts = new HashMap<>();

    public static synchronized Typeface get(String name, Context context) {
        Typeface typeface = fonts.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), name);
            fonts.put(name, typeface);
        }
        return typeface;
    }
}

package com.zentelin.fullscreen.dialer.theme;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up the theme's drawables, colours, strings and assets by name. This app is its own theme:
 * the names resolve in the app's resources, and the ids found are cached until clearCache().
 */
public class ThemeResources {
    private final Context context;
    private final Map<String, Integer> ids = new HashMap<>();

    public ThemeResources(Context context) {
        this.context = context;
    }

    public Resources getThemeResources() {
        return context.getResources();
    }

    public AssetManager getAssets2() {
        return context.getAssets();
    }

    public Drawable getDrawable2(String name, Resources resources) {
        return resources.getDrawable(find(name, "drawable", resources), null);
    }

    public int getColor2(String name, Resources resources) {
        return resources.getColor(find(name, "color", resources), null);
    }

    public String getString2(String name, Resources resources) {
        return resources.getString(find(name, "string", resources));
    }

    /** TRUE when the name is a drawable, FALSE when it is a colour, null when it is neither. */
    public Boolean hasResource(String name, Resources resources) {
        if (find(name, "drawable", resources) != 0) {
            return Boolean.TRUE;
        }
        return find(name, "color", resources) != 0 ? Boolean.FALSE : null;
    }

    public void clearCache() {
        ids.clear();
    }

    private int find(String name, String type, Resources resources) {
        String key = type + "/" + name;
        Integer id = ids.get(key);
        if (id == null) {
            id = resources.getIdentifier(name, type, context.getPackageName());
            ids.put(key, id);
        }
        return id;
    }
}

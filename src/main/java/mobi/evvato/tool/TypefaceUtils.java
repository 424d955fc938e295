/*
 * Caches typefaces loaded from app assets. The first get call loads every Type at once, so later
 * lookups are map reads. Each Type carries its own asset path.
 */
package mobi.evvato.tool;

import android.graphics.Typeface;

import java.util.HashMap;

import mobi.evvato.App;

public class TypefaceUtils {
    public enum Type {
        symbolaemoji("fonts/Symbola-Emoji.ttf");

        public String path;

        Type(String path) {
            this.path = path;
        }
    }

    private static HashMap<Type, Typeface> types;

    public static Typeface get(Type type) {
        if (types == null) {
            types = new HashMap<Type, Typeface>();
            for (Type t : Type.values()) {
                types.put(t, Typeface.createFromAsset(App.getContext().getAssets(), t.path));
            }
        }
        return types.get(type);
    }
}

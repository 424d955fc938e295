/*
 * Static map from font type to typeface, null until first filled.
 */
package ua.renlalix.ap24v6.qr;

import java.util.HashMap;

public abstract class TypefaceCache {

    public static HashMap typefaces;
}

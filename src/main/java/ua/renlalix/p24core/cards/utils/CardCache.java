/*
 * Exposes one raw, static HashMap that every caller shares as a process-wide cache.
 */
package ua.renlalix.p24core.cards.utils;

import java.util.HashMap;

public abstract class CardCache {

    public static final HashMap cache = new HashMap<>();
}

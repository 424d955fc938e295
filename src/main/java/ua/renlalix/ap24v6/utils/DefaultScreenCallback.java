/*
 * Implements Marker and declares no members of its own.
 */
package ua.renlalix.ap24v6.utils;

import ua.renlalix.p24core.utils.Marker;

public final class DefaultScreenCallback implements Marker {}

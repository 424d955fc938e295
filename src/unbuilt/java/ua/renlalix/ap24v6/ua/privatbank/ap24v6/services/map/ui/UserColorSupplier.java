/*
 * Singleton whose invoke returns the parsed marker color boxed as an Integer, which lets
 * UserMarkerView pass it as the initializer of its lazy color.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui;

import android.graphics.Color;

import kotlin.x.d.l_2;

/**
 * Supplies the fill color of the user marker.
 */
final class UserColorSupplier extends l_2 implements kotlin.x.c.a {

    public static final UserColorSupplier INSTANCE;

    public final int userColor() {
        return Color.parseColor("#1e61b1e7");
    }

    @Override
    public Object invoke() {
        return userColor();
    }

    UserColorSupplier() {
        super(0);
    }

    static {
        UserColorSupplier instance = new UserColorSupplier();
        INSTANCE = instance;
    }
}

/*
 * Immutable snapshot of a BackEvent: touch x and y, progress and swipe edge are each read once
 * through a's forwarders and kept in final fields, and toString prints them in that order.
 */
package androidx.activity;

import android.window.BackEvent;

import unnamed.StringHelpers;

public final class b {
    public final float a_3;
    public final float b;
    public final float c;
    public final int d;

    public b(BackEvent backEvent) {
        float touchX = a.p(backEvent);
        float touchY = a.q(backEvent);
        float progress = a.l(backEvent);
        int swipeEdge = a.o(backEvent);
        this.a_3 = touchX;
        this.b = touchY;
        this.c = progress;
        this.d = swipeEdge;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BackEventCompat{touchX=");
        sb.append(this.a_3);
        sb.append(", touchY=");
        sb.append(this.b);
        sb.append(", progress=");
        sb.append(this.c);
        sb.append(", swipeEdge=");
        return StringHelpers.appendIntAndChar(sb, this.d, '}');
    }
}

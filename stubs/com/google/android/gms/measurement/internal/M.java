// Stands in for a renamed internal class of Play services measurement (com.google.android.gms.measurement.internal.M):
// the measurement service that holds its context, clock and components; d() and j() check that a component exists
// before it is used.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

public abstract class M {
    public Context a_3;
    public Clock O;
    public P0 f;
    public w N;
    public I0 M;
    public G H;
    public x J;
    public J K;

    public static void d(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void j(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}

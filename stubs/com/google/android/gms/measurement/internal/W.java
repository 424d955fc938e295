// Stands in for a renamed internal interface of Play services measurement (com.google.android.gms.measurement.internal.W):
// what a measurement component reaches of its service: the clock, the context, and the service's parts.
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

public interface W {
    Clock n();

    Context o();

    P0 D();

    x g();

    J c();
}

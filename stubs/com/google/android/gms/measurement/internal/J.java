// Stands in for a renamed internal class of Play services measurement (com.google.android.gms.measurement.internal.J):
// the service's worker-thread scheduler; b0() throws unless it is called on the worker thread.
package com.google.android.gms.measurement.internal;

public abstract class J {
    public abstract void b0();
}

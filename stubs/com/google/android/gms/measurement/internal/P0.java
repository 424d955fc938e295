// Stands in for a renamed internal class of Play services measurement (com.google.android.gms.measurement.internal.P0):
// a component that the measurement service's merged base reaches through D(). None of its members is used under this name.
package com.google.android.gms.measurement.internal;

public abstract class P0 {
}

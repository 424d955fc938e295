// Stands in for a renamed internal class of Play services measurement (com.google.android.gms.measurement.internal.I0):
// a measurement service component that the merged base reaches through d0(). None of its members is used under this name.
package com.google.android.gms.measurement.internal;

public abstract class I0 {
}

// Stands in for a renamed internal class of Play services measurement (com.google.android.gms.measurement.internal.x):
// the measurement service's logger, which the merged base reaches through g(). None of its members is used under this name.
package com.google.android.gms.measurement.internal;

public abstract class x {
}

// Stands in for the renamed Runnable that a main-thread coroutine dispatcher posts to resume a delayed continuation.
package com.google.android.gms.measurement.internal;

public interface y0 extends Runnable {
}

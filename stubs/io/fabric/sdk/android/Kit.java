// Stand-in for Fabric (io.fabric.sdk.android.Kit), which is not served.
package io.fabric.sdk.android;

public abstract class Kit {
}

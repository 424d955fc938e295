// Stand-in for the printing plugin's end-of-raster task (net.nfet.flutter.printing.e), which is not served: it
// would tell the Dart side that rasterizing ended, with the error if any; the Dart side does not run here.
package net.nfet.flutter.printing;

public final class e implements Runnable {
    public e(g job, String error, int kind) {
    }

    @Override
    public void run() {
    }
}

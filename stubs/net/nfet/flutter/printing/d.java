// Stand-in for the printing plugin's page task (net.nfet.flutter.printing.d), which is not served: it would hand
// a rasterized page to the Dart side, which does not run here, so the page goes nowhere.
package net.nfet.flutter.printing;

import java.nio.ByteBuffer;

public final class d implements Runnable {
    public d(g job, ByteBuffer pixels, int width, int height) {
    }

    @Override
    public void run() {
    }
}

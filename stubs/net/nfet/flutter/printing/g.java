// Stand-in for the printing plugin's print job (net.nfet.flutter.printing.g), which is not served: it holds the
// context, the listener told how the job ended and the platform's print job.
package net.nfet.flutter.printing;

import android.content.Context;
import android.print.PrintJob;

public final class g {
    public final Context a;
    public final Listener b;
    public PrintJob c;

    public g(Context context, Listener listener) {
        this.a = context;
        this.b = listener;
    }

    public interface Listener {
        void a(g job, boolean completed, String error);
    }
}

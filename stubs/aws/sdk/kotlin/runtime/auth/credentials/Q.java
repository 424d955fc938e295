// Stands in for an R8-merged lambda class of the app (one captured string and a kind): actions that return a value or run on the UI thread.
package aws.sdk.kotlin.runtime.auth.credentials;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine;
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent;

@SuppressWarnings("rawtypes")
public final class Q implements Function0 {
    private final String value;
    private final int kind;

    public Q(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 15:
                // The new remote identification status goes to the Flutter side.
                P24FlutterEngine.INSTANCE.sendEvent(HostEvent.ri, value);
                return Unit.INSTANCE;
            case 16: {
                // The dialable phone number of a displayed one: its digits and a leading plus.
                StringBuilder number = new StringBuilder();
                for (int i = 0; i < value.length(); i++) {
                    char ch = value.charAt(i);
                    if (Character.isDigit(ch) || (ch == '+' && i == 0)) number.append(ch);
                }
                return number.toString();
            }
            default:
                throw new UnsupportedOperationException("kind " + kind);
        }
    }
}

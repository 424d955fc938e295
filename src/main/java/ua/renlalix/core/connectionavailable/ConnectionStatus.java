/*
 * Wraps an integer status code; toString gives its decimal form, so 503 becomes "503".
 */
package ua.renlalix.core.connectionavailable;

public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int n) {
        this.code = n;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.code);
    }
}

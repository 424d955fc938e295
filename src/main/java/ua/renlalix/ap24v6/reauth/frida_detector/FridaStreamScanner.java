package ua.renlalix.ap24v6.reauth.frida_detector;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class FridaStreamScanner {
    /**
     * Returns true as soon as the pattern appears anywhere in the stream. Returns false at end of
     * stream or on a read of zero bytes. An empty pattern returns true without reading.
     */
    public static boolean containsBytes(InputStream inputStream, byte[] pattern) throws IOException {
        if (pattern.length != 0) {
            byte[] buffer = new byte[65536];
            int length = pattern.length;
            // Holds the last min(length - 1, total) bytes seen so far. That is enough for
            // a match split across several reads, and too short to hold a whole match already tested.
            byte[] tail = new byte[length - 1];
            int tailLength = 0;
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    return false;
                }
                int total = tailLength + read;
                byte[] joined = new byte[total];
                if (tailLength > 0) {
                    System.arraycopy(tail, 0, joined, 0, tailLength);
                }
                System.arraycopy(buffer, 0, joined, tailLength, read);
                // Example: a 4-byte pattern with 3 carried bytes and 10 new ones gives total 13,
                // so start offsets 0 to 9 are tried.
                int lastStart = total - length;
                int matchIndex = -1;
                if (lastStart >= 0) {
                    int start = 0;
                    while (true) {
                        int offset = 0;
                        while (offset < length && joined[start + offset] == pattern[offset]) {
                            offset++;
                        }
                        if (offset >= length) {
                            matchIndex = start;
                            break;
                        }
                        if (start == lastStart) {
                            break;
                        }
                        start++;
                    }
                }
                if (matchIndex >= 0) {
                    return true;
                }
                tailLength = Math.min(pattern.length - 1, total);
                // Keep the end of this chunk so a match across chunk boundaries is found.
                if (tailLength > 0) {
                    System.arraycopy(joined, total - tailLength, tail, 0, tailLength);
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Reads a single reply of at most 256 bytes. Returns DBUS_LIKE when StringsKt.contains accepts the reply for
     * any marker. An empty read, a read timeout or no match gives OPEN_NO_DBUS.
     */
    public static DetectionResult detectDbus(InputStream inputStream, List<String> dbusMarkers) throws IOException {
        byte[] buffer = new byte[256];
        try {
            int length = inputStream.read(buffer);
            if (length > 0) {
                String response = new String(buffer, 0, length, Charsets.UTF_8);
                // An empty marker list skips the loop and yields OPEN_NO_DBUS.
                if (!(dbusMarkers instanceof Collection) || !dbusMarkers.isEmpty()) {
                    Iterator<String> it = dbusMarkers.iterator();
                    while (it.hasNext()) {
                        if (StringsKt.contains(response, it.next(), true)) {
                            return DetectionResult.DBUS_LIKE;
                        }
                    }
                }
                return DetectionResult.OPEN_NO_DBUS;
            }
            return DetectionResult.OPEN_NO_DBUS;
        } catch (SocketTimeoutException e) {
            return DetectionResult.OPEN_NO_DBUS;
        }
    }
}

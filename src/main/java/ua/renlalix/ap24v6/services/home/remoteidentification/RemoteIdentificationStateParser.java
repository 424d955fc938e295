package ua.renlalix.ap24v6.services.home.remoteidentification;

public final class RemoteIdentificationStateParser {

    // Returns null when the value names no known status.
    public static IdentificationStatus parse(String status) {
        try {
            // Names match exactly, case included; a null input also gives a null result.
            return IdentificationStatus.valueOf(status == null ? "" : status);
        } catch (Exception e) {
            return null;
        }
    }
}

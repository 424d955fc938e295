/*
 * Value object pairing a repository session with a flag named installP24Business. Equality and
 * hashing use both fields, and copyWithSession derives a new instance rather than changing an
 * existing one.
 */
package ua.renlalix.ap24v6.services.ext_auth;

public final class SessionInfo {
    public final RepositoryRequest session;
    public final boolean installP24Business;

    public SessionInfo(RepositoryRequest session, boolean installP24Business) {
        this.session = session;
        this.installP24Business = installP24Business;
    }

    /**
     * Keeps the source's flag and swaps in the given in-progress session; the source object is
     * left unchanged.
     */
    public static SessionInfo copyWithSession(SessionInfo sessionInfo, RepositoryRequest.InProgress progress) {
        return new SessionInfo(progress, sessionInfo.installP24Business);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) obj;
        // The session must be non-null here, because equals is called on it directly.
        if (this.session.equals(sessionInfo.session) && this.installP24Business == sessionInfo.installP24Business) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "SessionInfo(session=" + this.session + ", installP24Business=" + this.installP24Business + ")";
    }

    @Override
    public final int hashCode() {
        // For example, a session hash of 10 with the flag true gives 10*31 + 1231 = 1541; with the
        // flag false it gives 1547.
        return (this.session.hashCode() * 31) + Boolean.hashCode(this.installP24Business);
    }
}

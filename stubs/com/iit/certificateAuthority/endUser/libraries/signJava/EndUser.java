// Stand-in for the IIT certificate authority's signing library (EndUser, com.iit.certificateAuthority.endUser.libraries.signJava),
// which is not to be had. The library is not here: Initialize() and SaveCertificates() fail with EndUserException, so the
// settings made on an EndUser are never used; a session cannot be made nor data encrypted.
package com.iit.certificateAuthority.endUser.libraries.signJava;

public class EndUser {
    public void SetUIMode(boolean uiMode) {
    }

    public void SetLanguage(int language) {
    }

    public void SetCharset(String charset) {
    }

    public void Initialize() throws EndUserException {
        throw new EndUserException(EndUserException.LIBRARY_NOT_AVAILABLE, "The IIT signing library is not available");
    }

    public void Finalize() {
    }

    public void SaveCertificates(byte[] certificates) throws EndUserException {
        throw new EndUserException(EndUserException.LIBRARY_NOT_AVAILABLE, "The IIT signing library is not available");
    }

    public EndUserFileStoreSettings CreateFileStoreSettings() {
        return new EndUserFileStoreSettings();
    }

    public void SetFileStoreSettings(EndUserFileStoreSettings settings) {
    }

    public EndUserLDAPSettings CreateLDAPSettings() {
        return new EndUserLDAPSettings();
    }

    public void SetLDAPSettings(EndUserLDAPSettings settings) {
    }

    public void SetModeSettings(EndUserModeSettings settings) {
    }

    public EndUserProxySettings CreateProxySettings() {
        return new EndUserProxySettings();
    }

    public void SetProxySettings(EndUserProxySettings settings) {
    }

    public EndUserCMPSettings CreateCMPSettings() {
        return new EndUserCMPSettings();
    }

    public void SetCMPSettings(EndUserCMPSettings settings) {
    }

    public EndUserTSPSettings CreateTSPSettings() {
        return new EndUserTSPSettings();
    }

    public void SetTSPSettings(EndUserTSPSettings settings) {
    }

    public EndUserOCSPSettings CreateOCSPSettings() {
        return new EndUserOCSPSettings();
    }

    public void SetOCSPSettings(EndUserOCSPSettings settings) {
    }

    /** A client session with the server, made from the server's data. */
    public EndUserSession ClientSessionCreate(byte[] serverData) throws EndUserException {
        throw new EndUserException(EndUserException.LIBRARY_NOT_AVAILABLE, "The IIT signing library is not available");
    }

    /** The data encrypted in the session. */
    public byte[] SessionEncrypt(EndUserSession session, byte[] data) throws EndUserException {
        throw new EndUserException(EndUserException.LIBRARY_NOT_AVAILABLE, "The IIT signing library is not available");
    }
}

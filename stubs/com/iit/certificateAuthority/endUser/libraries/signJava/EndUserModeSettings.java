// Stand-in for the IIT certificate authority's signing library (EndUserModeSettings, com.iit.certificateAuthority.endUser.libraries.signJava),
// which is not to be had. The settings are not used: the stand-in reaches no server; it works on the certificates in its file store.
package com.iit.certificateAuthority.endUser.libraries.signJava;

public class EndUserModeSettings {
    public EndUserModeSettings(boolean offlineMode) {
    }

    public void SetOfflineMode(boolean offlineMode) {
    }
}

// Stand-in for the IIT certificate authority's signing library (EndUserFileStoreSettings, com.iit.certificateAuthority.endUser.libraries.signJava),
// which is not to be had. The path is the folder where EndUser keeps the certificates it is given; the other settings are
// not used.
package com.iit.certificateAuthority.endUser.libraries.signJava;

public class EndUserFileStoreSettings {
    String path;

    public void SetPath(String path) {
        this.path = path;
    }

    public void SetAutoRefresh(boolean autoRefresh) {
    }

    public void SetSaveLoadedCerts(boolean saveLoadedCerts) {
    }
}

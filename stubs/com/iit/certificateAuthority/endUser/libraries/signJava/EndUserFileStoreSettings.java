// Stand-in for the IIT certificate authority's signing library (EndUserFileStoreSettings, com.iit.certificateAuthority.endUser.libraries.signJava),
// which is not to be had. Settings are not used, as the library never initializes.
package com.iit.certificateAuthority.endUser.libraries.signJava;

public class EndUserFileStoreSettings {
    public void SetPath(String path) {
    }

    public void SetAutoRefresh(boolean autoRefresh) {
    }

    public void SetSaveLoadedCerts(boolean saveLoadedCerts) {
    }
}

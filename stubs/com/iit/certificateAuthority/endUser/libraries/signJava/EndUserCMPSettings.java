// Stand-in for the IIT certificate authority's signing library (EndUserCMPSettings, com.iit.certificateAuthority.endUser.libraries.signJava),
// which is not to be had. Settings are not used, as the library never initializes.
package com.iit.certificateAuthority.endUser.libraries.signJava;

public class EndUserCMPSettings {
    public void SetUseCMP(boolean useCmp) {
    }

    public void SetAddress(String address) {
    }

    public void SetPort(String port) {
    }

    public void SetCommonName(String commonName) {
    }
}

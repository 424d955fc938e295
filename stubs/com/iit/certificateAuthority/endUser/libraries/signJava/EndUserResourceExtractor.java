// Stand-in for the IIT certificate authority's signing library (EndUserResourceExtractor, com.iit.certificateAuthority.endUser.libraries.signJava),
// which is not to be had. There are no library resources to extract.
package com.iit.certificateAuthority.endUser.libraries.signJava;

public final class EndUserResourceExtractor {
    private EndUserResourceExtractor() {
    }

    public static void SetPath(String path) {
    }

    public static void SetPreLoad(boolean preLoad) {
    }
}

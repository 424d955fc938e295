// Stand-in for Crashlytics (com.crashlytics.android.core.CrashlyticsCore, Fabric), which is not served.
// Nothing is reported here.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    public static class Builder {
        public Builder disabled(boolean disabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}

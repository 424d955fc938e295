/*
 * An immutable holder for three integer settings: the current app version, the minimum supported
 * app version and a session TTL. Their Gson @SerializedName keys match the field names.
 */
package ua.renlalix.ap24v6.services.userinfo;

import com.google.gson.annotations.SerializedName;

public final class AppConfigBean {
   @SerializedName("currentAppVersion")
   private final int currentAppVersion;
   @SerializedName("minSupportedAppVersion")
   private final int minSupportedAppVersion;
   @SerializedName("sessionTtl")
   private final int sessionTtl;

   /**
    * The arguments follow the field order and are stored unchecked, so zero or negative values
    * pass through unchanged.
    */
   public AppConfigBean(int currentAppVersion, int minSupportedAppVersion, int sessionTtl) {
      this.currentAppVersion = currentAppVersion;
      this.minSupportedAppVersion = minSupportedAppVersion;
      this.sessionTtl = sessionTtl;
   }

   public final int getCurrentAppVersion() {
      return this.currentAppVersion;
   }

   public final int getMinSupportedAppVersion() {
      return this.minSupportedAppVersion;
   }

   public final int getSessionTtl() {
      return this.sessionTtl;
   }
}

/*
 * An immutable, Gson-mapped pair of the "filename" and "message" strings from an image upload
 * response.
 */
package ua.renlalix.ap24v6.services.userinfo;

import com.google.gson.annotations.SerializedName;

public final class UploadImageResponseBean {
   @SerializedName("filename")
   private final String filename;
   @SerializedName("message")
   private final String message;

   /**
    * This takes message before filename, the reverse of the field order, so swapped arguments
    * would quietly mix the two up.
    */
   public UploadImageResponseBean(String message, String filename) {
      this.message = message;
      this.filename = filename;
   }

   public final String getFilename() {
      return this.filename;
   }

   public final String getMessage() {
      return this.message;
   }
}

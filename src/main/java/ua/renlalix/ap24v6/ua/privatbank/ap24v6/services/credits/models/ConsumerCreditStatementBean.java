/*
 * Holds one line of a consumer credit statement, mapped by Gson from the date, text, summ, rest
 * and flag keys and read back through getters. flag is the only field that must be non-null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerCreditStatementBean {
   @SerializedName("date")
   private final String date;
   @SerializedName("text")
   private final String text;
   @SerializedName("summ")
   private final String summ;
   @SerializedName("rest")
   private final String rest;
   @SerializedName("flag")
   private final String flag;

   public String getDate() {
      return this.date;
   }

   public String getFlag() {
      return this.flag;
   }

   public String getRest() {
      return this.rest;
   }

   public String getSumm() {
      return this.summ;
   }

   public String getText() {
      return this.text;
   }

   // Uses defaults for the arguments whose bit is set in mask
   public ConsumerCreditStatementBean(String date, String text, String summ, String rest, String flag, int mask, DefaultConstructorMarker marker) {
      // Mask bits 1, 2, 4, 8 and 16 cover date, text, summ, rest and flag in that order; flag
      // defaults to an empty string instead of null so the check in the main constructor passes.
      this((mask & 1) != 0?(String)null:date, (mask & 2) != 0?(String)null:text, (mask & 4) != 0?(String)null:summ, (mask & 8) != 0?(String)null:rest, (mask & 16) != 0?"":flag);
   }

   public ConsumerCreditStatementBean() {
      // 31 sets all five bits, giving null for four fields and an empty flag.
      this((String)null, (String)null, (String)null, (String)null, (String)null, 31, (DefaultConstructorMarker)null);
   }

   public ConsumerCreditStatementBean(String date, String text, String summ, String rest, String flag) {
      super();
      Intrinsics.checkParameterIsNotNull(flag, "flag");
      this.date = date;
      this.text = text;
      this.summ = summ;
      this.rest = rest;
      this.flag = flag;
   }
}

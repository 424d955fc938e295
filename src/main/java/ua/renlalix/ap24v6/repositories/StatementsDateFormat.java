/*
 * Rewrites date strings from day.month.year hour:minute form into year-month-day
 * hour:minute:second form, through one shared singleton. Each of the two formats sits in a Kotlin
 * Lazy that the static initializer creates from the matching function object, and the format is
 * built on the first call to its getter. formatDate parses with fromServer and then formats with
 * dbRequest.
 */
package ua.renlalix.ap24v6.repositories;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StatementsDateFormat {
   public static final StatementsDateFormat INSTANCE;
   /**
    * Kotlin's lazy(initializer) is synchronized, so each format is built at most once and then
    * shared by every caller.
    */
   private static final Lazy fromServer$delegate;
   private static final Lazy dbRequest$delegate;
   static final KProperty[] $$delegatedProperties;

   private StatementsDateFormat() {
   }

   public final SimpleDateFormat getFromServer() {
      Lazy delegate = fromServer$delegate;
      KProperty property = $$delegatedProperties[0];
      return (SimpleDateFormat)delegate.getValue();
   }

   public final SimpleDateFormat getDbRequest() {
      Lazy delegate = dbRequest$delegate;
      KProperty property = $$delegatedProperties[1];
      return (SimpleDateFormat)delegate.getValue();
   }

   /** The database format, as the statements screen reads stored dates with it. */
   public static SimpleDateFormat getDbRequest2() {
      return INSTANCE.getDbRequest();
   }

   /**
    * A null input returns an empty string. If fromServer cannot parse the text, it throws
    * ParseException, and rethrow passes that exception on unchecked. The source pattern has no
    * seconds, so every result ends in ":00".
    */
   public final String formatDate(String date) {
      try {
         String formatted;
         if (date != null) {
            SimpleDateFormat dbRequest = this.getDbRequest();
            Date parsed = this.getFromServer().parse(date);
            formatted = dbRequest.format(parsed);
            Intrinsics.checkExpressionValueIsNotNull(formatted, "dbRequest.format(fromServer.parse(date))");
         } else {
            formatted = "";
         }

         return formatted;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Propagates checked exceptions such as ParseException without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so no throws clause is needed there;
      // the erased cast does nothing at run time, and the original exception propagates unchanged.
      throw (T)thrown;
   }

   static {
      PropertyReference1Impl fromServerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StatementsDateFormat.class), "fromServer", "getFromServer()Ljava/text/SimpleDateFormat;");
      Reflection.property1(fromServerProperty);
      PropertyReference1Impl dbRequestProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StatementsDateFormat.class), "dbRequest", "getDbRequest()Ljava/text/SimpleDateFormat;");
      Reflection.property1(dbRequestProperty);
      $$delegatedProperties = new KProperty[]{fromServerProperty, dbRequestProperty};
      // The lazies are assigned after INSTANCE, but callers reach the getters only once class
      // initialization has finished, so both delegates are set by then.
      INSTANCE = new StatementsDateFormat();
      fromServer$delegate = LazyKt.lazy(FromServerFormat.INSTANCE);
      dbRequest$delegate = LazyKt.lazy(DbRequestFormat.INSTANCE);
   }
}

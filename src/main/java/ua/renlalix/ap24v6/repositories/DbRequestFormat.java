/*
 * Builds a new SimpleDateFormat each time it is invoked as a zero-argument Kotlin function, using
 * a year-first pattern with 24-hour time and seconds.
 */
package ua.renlalix.ap24v6.repositories;

import java.text.SimpleDateFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DbRequestFormat extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
   public static final DbRequestFormat INSTANCE = new DbRequestFormat();

   DbRequestFormat() {
      // Zero is the arity of the function, which matches Function0.
      super(0);
   }

   @Override
   public final SimpleDateFormat invoke() {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
   }
}

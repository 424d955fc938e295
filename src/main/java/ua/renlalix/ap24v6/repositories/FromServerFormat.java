/*
 * Builds a new SimpleDateFormat each time it is invoked as a zero-argument Kotlin function, using
 * a day-first pattern with 24-hour time.
 */
package ua.renlalix.ap24v6.repositories;

import java.text.SimpleDateFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FromServerFormat extends Lambda<SimpleDateFormat> implements Function0<SimpleDateFormat> {
   public static final FromServerFormat INSTANCE = new FromServerFormat();

   FromServerFormat() {
      super(0);
   }

   @Override
   public final SimpleDateFormat invoke() {
      // The pattern has no seconds field, so parsed dates always carry zero seconds.
      return new SimpleDateFormat("dd.MM.yyyy HH:mm");
   }
}

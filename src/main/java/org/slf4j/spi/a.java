/*
 * Maps each Level ordinal to case numbers 1 to 5, from TRACE to ERROR, so a switch over Level can
 * use them. Each slot is set in its own try, so a constant missing at runtime leaves only its slot
 * at 0.
 */
package org.slf4j.spi;

import org.slf4j.event.Level;

// Ordinal lookup table for switches over Level.
public abstract class a {
   public static final int[] $SwitchMap$org$slf4j$event$Level;

   static {
      // Sized from Level.values(), so any level not listed stays 0 and matches no case.
      int[] ordinals = new int[Level.values().length];

      try {
         ordinals[Level.TRACE.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[Level.DEBUG.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[Level.INFO.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[Level.WARN.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinals[Level.ERROR.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$org$slf4j$event$Level = ordinals;
   }
}

/*
 * No-op implementation of b with one shared instance a: b and f return a, k returns the receiver,
 * and i does nothing.
 */
package org.slf4j.spi;

import java.util.function.Supplier;

// Builder that discards everything it is given.
public final class d implements b {
   public static final d a = new d();

   @Override
   public final b b(Throwable cause) {
      return a;
   }

   @Override
   public final b f(Object value, String name) {
      return a;
   }

   @Override
   public final void i() {
   }

   @Override
   public final b k(Supplier arg) {
      // Returns the receiver, which equals a only when called on the shared instance.
      return this;
   }
}

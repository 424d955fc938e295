/*
 * IntFunction that picks a factory from the stored a: 0 passes the argument to ExternalEmbedder.c,
 * and any other value passes it to ExternalEmbedder.b.
 */
package org.apache.tika.embedder;

import java.util.function.IntFunction;

public final class a implements IntFunction {
   // Selects which ExternalEmbedder factory apply() delegates to.
   public final int a;

   public a(int i) {
      this.a = i;
   }

   @Override
   public final Object apply(int i) {
      switch (this.a) {
         case 0:
            return ExternalEmbedder.c(i);
         // Covers every nonzero a, negatives included.
         default:
            return ExternalEmbedder.b(i);
      }
   }
}

/*
 * Wraps a DAO load of the owning currency rates repository as a Callable, so a reactive chain can
 * run the query lazily on its own scheduler and emit the result.
 */
package ua.renlalix.ap24v6.repositories;

import java.util.concurrent.Callable;

public final class ModelCallable implements Callable {
   // Only tells the call sites apart; every branch runs the same query.
   public final int kind;
   public final CurrencyRatesRepository owner;

   public ModelCallable(CurrencyRatesRepository owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object call() {
      switch (kind) {
         case 0:
            // getDao is called on each invocation, so the query runs on the DAO the owner holds at
            // call time, not at construction.
            return owner.getDao().load();
         case 1:
            return owner.getDao().load();
         case 2:
            return owner.getDao().load();
         default:
            return owner.getDao().load();
      }
   }
}

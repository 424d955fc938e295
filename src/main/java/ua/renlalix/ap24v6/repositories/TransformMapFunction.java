/*
 * Adapts a Kotlin one-argument function into an RxJava Function; apply hands the incoming value to
 * the mapper and returns its result as is.
 */
package ua.renlalix.ap24v6.repositories;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class TransformMapFunction implements Function {
   // Only tells the call sites apart; every branch applies the same mapper.
   public final int kind;
   /**
    * Whatever the mapper throws propagates out of apply.
    */
   public final Function1 mapper;

   public TransformMapFunction(int kind, Function1 mapper) {
      this.kind = kind;
      this.mapper = mapper;
   }

   @Override
   public final Object apply(Object value) {
      switch(this.kind) {
         case 0:
            return this.mapper.invoke(value);
         default:
            return this.mapper.invoke(value);
      }
   }
}

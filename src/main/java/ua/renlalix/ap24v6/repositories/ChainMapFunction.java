package ua.renlalix.ap24v6.repositories;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * Wraps a Kotlin Function1 as an RxJava Function; the value goes to the mapper unchanged.
 */
public final class ChainMapFunction implements Function {
   // Only tells the call sites apart; every branch applies the same mapper.
   public final int kind;
   public final Function1 mapper;

   public ChainMapFunction(int kind, Function1 mapper) {
      this.kind = kind;
      this.mapper = mapper;
   }

   @Override
   public final Object apply(Object value) {
      switch (kind) {
         case 0:
            return mapper.invoke(value);
         default:
            return mapper.invoke(value);
      }
   }
}

/*
 * A one-argument Kotlin function object that turns a check response string into a map. It parses
 * the string with the network API's parser, using the stored Type.
 */
package ua.renlalix.ap24v6.services.transfer;

import java.lang.reflect.Type;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.core.network.NetworkApi;

public final class CheckP2pResponseParser extends Lambda implements Function1 {
   final NetworkApi networkApi;
   final Type type;

   public CheckP2pResponseParser(NetworkApi networkApi, Type type) {
      super(1);
      this.networkApi = networkApi;
      this.type = type;
   }

   @Override
   public Object invoke(Object o) {
      // A non-String argument fails this cast with a ClassCastException, while null passes the
      // cast and goes on to the parser.
      return invoke((String) o);
   }

   public final Object invoke(String it) {
      return Map.class.isInstance("string") ? (Map) (Object) it : this.networkApi.getParser().fromJson(it, this.type);
   }
}

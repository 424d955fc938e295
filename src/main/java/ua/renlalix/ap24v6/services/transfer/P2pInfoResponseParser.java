/*
 * A one-argument Kotlin function object that turns an info response string into a P2pInfoResponse.
 * It uses the network API's parser and the Type taken from P2pInfoResponseType.
 */
package ua.renlalix.ap24v6.services.transfer;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.core.network.NetworkApi;

public final class P2pInfoResponseParser extends Lambda implements Function1 {
   final NetworkApi networkApi;
   final Type type;

   public P2pInfoResponseParser(NetworkApi networkApi, Type type) {
      super(1);
      this.networkApi = networkApi;
      this.type = type;
   }

   @Override
   public Object invoke(Object o) {
      // Only String input is accepted: any other object throws a ClassCastException here, and null
      // is passed on to the parser.
      return invoke((String) o);
   }

   public final Object invoke(String it) {
      return P2pInfoResponse.class.isInstance("string") ? (P2pInfoResponse) (Object) it : this.networkApi.getParser().fromJson(it, this.type);
   }
}

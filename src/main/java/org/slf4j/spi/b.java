/*
 * Chainable interface: b, f and k return b, and i ends the chain.
 */
package org.slf4j.spi;

import java.util.function.Supplier;

public interface b {
   b b(Throwable cause);

   b f(Object value, String name);

   void i();

   b k(Supplier arg);
}

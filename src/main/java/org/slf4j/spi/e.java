package org.slf4j.spi;

/**
 * Interface with three accessors returning a c, ILoggerFactory and String.
 */
public interface e {
   c a();

   org.slf4j.ILoggerFactory b();

   String c();
}

package org.slf4j.spi;

import aws.smithy.kotlin.runtime.telemetry.logging.slf4j.f;

/**
 * Fluent builder. Every method except i() returns a builder for chaining.
 */
public interface b {
   b b(Throwable cause);

   b f(Object value, String name);

   void i();

   b k(f arg);
}

package org.slf4j.spi;

import java.util.Map;

/**
 * Interface combining put and clear with map-taking f and map-returning l.
 */
public interface c {
   void clear();

   void f(Map map);

   Map l();

   void put(String key, String value);
}

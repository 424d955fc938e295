/*
 * Immutable value holder that is filled once by the constructor and has no behaviour of its own.
 */
package com.zalvevio.geolocator.location;

import androidx.media3.exoplayer.dash.manifest.u;

public final class b {
  public final Integer h;
  public final boolean e;
  public final boolean f;
  public final String b;
  public final String a;
  public final String c;
  public final u d;
  public final boolean g;

  /**
   * Arguments are stored by position, not in field-declaration order: key goes to a, label to b,
   * tag to c, config to d, enabled to e, ready to f, visible to g, timeout to h. The Integer
   * timeout may be null.
   */
  public b(
      String key,
      String label,
      String tag,
      u config,
      boolean enabled,
      boolean ready,
      boolean visible,
      Integer timeout) {
    this.a = key;
    this.b = label;
    this.c = tag;
    this.d = config;
    this.e = enabled;
    this.f = ready;
    this.g = visible;
    this.h = timeout;
  }
}

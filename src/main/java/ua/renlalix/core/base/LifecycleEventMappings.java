/*
 * Maps Lifecycle.Event ordinals to case numbers, ON_START to 1 and ON_STOP to 2; every other event
 * stays 0 and so matches no case.
 */
package ua.renlalix.core.base;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMappings {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[Lifecycle.Event.values().length];
    try {
      mapping[Lifecycle.Event.ON_START.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    $EnumSwitchMapping$0 = mapping;
  }
}

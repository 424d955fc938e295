/*
 * Three transition kinds, each carrying a lowercase string key returned by getType, for example
 * "fade" for FADE; getEntries returns a list built once from values().
 */
package ua.renlalix.core.base;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TransitionType {
  MODAL("modal"),
  FADE("fade"),
  AUTH("auth");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final String type;

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  private TransitionType(String type) {
    this.type = type;
  }

  public final String getType() {
    return this.type;
  }
}

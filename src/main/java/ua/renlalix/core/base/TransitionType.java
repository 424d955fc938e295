package ua.renlalix.core.base;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

public enum TransitionType {
  MODAL("modal"),
  FADE("fade"),
  AUTH("auth");

  private static final EnumEntries $ENTRIES = a3.a(values());
  /**
   * Lower-case key for each constant, e.g. MODAL holds "modal".
   */
  private final String type;

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  private TransitionType(String str) {
    this.type = str;
  }

  public final String getType() {
    return this.type;
  }
}

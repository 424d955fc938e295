/*
 * Maps each TransitionType ordinal to a case number: MODAL to 1, FADE to 2, AUTH to 3, and any
 * other ordinal stays 0.
 */
package ua.renlalix.core.base;

public abstract class EnumSwitchMappings {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[TransitionType.values().length];
    // Catching NoSuchFieldError leaves that slot at 0 instead of failing class initialization.
    try {
      mapping[TransitionType.MODAL.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[TransitionType.FADE.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[TransitionType.AUTH.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    $EnumSwitchMapping$0 = mapping;
  }
}

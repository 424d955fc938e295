/*
 * Static helpers that build strings through chained StringBuilder appends. The file also holds two
 * helpers that fill CameraX SurfaceCombination lists, two linear float formulas, an index-from-end
 * lookup and a debug logger.
 */
package unnamed;

import android.util.Log;

import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StringHelpers {

  /**
   * Output order differs from argument order: ("a=", 1, 2, "x", ";") gives "a=1x2;".
   */
  public static String buildMixedString(String prefix, int first, int second, String middle, String suffix) {
    StringBuilder sb = new StringBuilder(prefix);
    sb.append(first);
    sb.append(middle);
    sb.append(second);
    sb.append(suffix);
    return sb.toString();
  }

  public static String concatFive(String first, String second, String third, String fourth, String fifth) {
    // The StringBuilder(String) constructor throws NullPointerException for a null first argument.
    // The plain + forms below print "null" instead.
    StringBuilder sb = new StringBuilder(first);
    sb.append(second);
    sb.append(third);
    sb.append(fourth);
    sb.append(fifth);
    return sb.toString();
  }

  public static String concatFour(String first, String second, String third, String fourth) {
    StringBuilder sb = new StringBuilder(first);
    sb.append(second);
    sb.append(third);
    sb.append(fourth);
    return sb.toString();
  }

  /**
   * The number comes first as an argument but lands between the strings: (7, "[", "]") gives
   * "[7]".
   */
  public static String concatIntBetween(int number, String prefix, String suffix) {
    StringBuilder sb = new StringBuilder(prefix);
    sb.append(number);
    sb.append(suffix);
    return sb.toString();
  }

  public static String concatStrings(String first, String second) {
    return first + second;
  }

  public static String concatThree(String first, String second, String third) {
    return first + second + third;
  }

  public static String concatThreeStrings(String first, String second, String third) {
    StringBuilder sb = new StringBuilder(first);
    sb.append(second);
    sb.append(third);
    return sb.toString();
  }

  public static String concatTwo(String first, String second) {
    StringBuilder sb = new StringBuilder(first);
    sb.append(second);
    return sb.toString();
  }

  /**
   * The append helpers mutate the caller's builder and return its whole content, so repeated calls
   * on one builder accumulate text.
   */
  public static String appendBooleanAndChar(StringBuilder builder, boolean flag, char ch) {
    builder.append(flag);
    builder.append(ch);
    return builder.toString();
  }

  public static String appendBooleanAndString(StringBuilder builder, boolean flag, String suffix) {
    builder.append(flag);
    builder.append(suffix);
    return builder.toString();
  }

  public static String appendFloatAndChar(StringBuilder builder, float value, char ch) {
    builder.append(value);
    builder.append(ch);
    return builder.toString();
  }

  public static String appendIntAndChar(StringBuilder builder, int number, char ch) {
    builder.append(number);
    builder.append(ch);
    return builder.toString();
  }

  public static String appendIntAndString(StringBuilder builder, int number, String suffix) {
    builder.append(number);
    builder.append(suffix);
    return builder.toString();
  }

  public static String appendIntToString(int number, String prefix) {
    StringBuilder sb = new StringBuilder(prefix);
    sb.append(number);
    return sb.toString();
  }

  public static String appendListAndString(StringBuilder builder, List list, String suffix) {
    builder.append(list);
    builder.append(suffix);
    return builder.toString();
  }

  /**
   * Here the builder is the last argument: (5, "ms", a builder holding "t=") gives "t=5ms".
   */
  public static String appendLongThenString(long number, String suffix, StringBuilder builder) {
    builder.append(number);
    builder.append(suffix);
    return builder.toString();
  }

  public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    return builder.toString();
  }

  public static String appendTwoStrings(StringBuilder builder, String first, String second) {
    builder.append(first);
    builder.append(second);
    return builder.toString();
  }

  public static void bindToCamera(SurfaceConfig.ConfigType u0, SurfaceConfig.ConfigSize t0, long value, SurfaceCombination s0) {
    StreamUseCase useCase = StreamUseCase.DEFAULT;
    // Scans every StreamUseCase and keeps the last one whose value matches. If nothing matches,
    // DEFAULT is used.
    for (StreamUseCase candidate : StreamUseCase.values()) {
      if (candidate.getValue() == value) useCase = candidate;
    }
    // Mutates s0 in place; nothing is returned.
    s0.addSurfaceConfig(SurfaceConfig.create(u0, t0, useCase));
  }

  // Adds the current builder to the list and starts a new one.
  public static SurfaceCombination mutableListAddAndCreateBuilder(ArrayList list, SurfaceCombination s0) {
    // The list keeps a reference to s0, so later edits to s0 still show in the list. Callers go on
    // with the returned combination.
    list.add(s0);
    return new SurfaceCombination();
  }

  public static float mapRange(float value, float offset, float scale, float base) {
    // Example: (5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
    return (value - offset) * scale + base;
  }

  /**
   * Starts from an empty builder, so a null text is appended as "null".
   */
  public static StringBuilder newBuilderWithString(String text) {
    return new StringBuilder().append(text);
  }

  public static StringBuilder newBuilderWithIntBetween(int number, String prefix, String suffix) {
    // These builder variants return the open builder instead of a String, so callers can keep
    // appending.
    return new StringBuilder(prefix).append(number).append(suffix);
  }

  public static StringBuilder newMixedBuilder(String prefix, int first, int second, String middle, String suffix) {
    return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
  }

  public static StringBuilder newBuilderWithThreeStrings(String first, String second, String third) {
    return new StringBuilder(first).append(second).append(third);
  }

  public static StringBuilder newBuilderWithTwoStrings(String first, String second) {
    // Starts from an empty builder, so a null first argument is appended as "null" rather than
    // throwing.
    return new StringBuilder().append(first).append(second);
  }

  public static StringBuilder newBuilderWithFiveStrings(String first, String second, String third, String fourth, String fifth) {
    return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
  }

  public static Object objectAtIndexFromEnd(int offset, ArrayList list) {
    // An offset of 1 yields the last element. An offset of 0, or one greater than the size, throws
    // IndexOutOfBoundsException.
    return list.get(list.size() - offset);
  }

  // Touches the next element and returns an exception for the caller to throw.
  public static ClassCastException classCastExceptionFor(Iterator iterator) {
    // This advances the iterator. It throws NoSuchElementException when the iterator is exhausted
    // and NullPointerException when the element is null.
    iterator.next().getClass();
    return new ClassCastException();
  }

  public static void logWithInt(int number, String message, String tag) {
    // The number follows the message: (3, "count=", tag) logs "count=3" at debug level.
    Log.d(tag, new StringBuilder(message).append(number).toString());
  }

  /** The value that lies the fraction t of the way from b to a, shifted by base: (a - b) * t + base. */
  public static float lerpScaled(float a, float b, float t, float base) {
    // Example: a=10, b=2, t=0.5, base=1 gives (10 - 2) * 0.5 + 1 = 5.
    return (a - b) * t + base;
  }
}

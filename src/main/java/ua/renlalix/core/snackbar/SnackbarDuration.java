/*
 * Computes how long a snackbar stays, in milliseconds, from the count of whitespace-separated
 * words in its message and action text.
 */
package ua.renlalix.core.snackbar;

import java.util.StringTokenizer;

import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public final class SnackbarDuration {

  public static int calculateDuration(CharSequence message, CharSequence actionMessage)
  {
    float maxSnackbarDuration = 60000;
    float maxWords = 125;
    // 125 words per 60000 ms means each word adds 480 ms; nothing caps the result at 60000.
    float wordsPerMillisecond = maxWords / maxSnackbarDuration;

    CharSequence trimmed;
    String trimmedMessage;
    if ((message != null) && ((trimmed = StringsKt.trim(message)) != null))
    {
      trimmedMessage = trimmed.toString();
    }
    else
    {
      trimmedMessage = null;
    }
    if (trimmedMessage == null) {
      trimmedMessage = "";
    }

    // StringTokenizer splits on spaces, tabs and line breaks, so a run of whitespace counts as one
    // separator.
    StringTokenizer tokenizerMessage = new StringTokenizer(trimmedMessage);

    int messageWordsCount = tokenizerMessage.countTokens();

    CharSequence trimmedActionMessage;
    if (actionMessage != null)
    {
      trimmedActionMessage = StringsKt.trim(actionMessage);
    }
    else
    {
      trimmedActionMessage = null;
    }

    // A null actionMessage counts as zero words.
    StringTokenizer tokenizerAction = new StringTokenizer(trimmedActionMessage == null ? "" : trimmedActionMessage.toString());

    int actionWordsCount = tokenizerAction.countTokens();

    // insure that duration at _least_ will be 2500
    float minSnackbarDuration = 2500;
    int allWords = actionWordsCount + messageWordsCount;

    // Example: 4 words give 1920, which is raised to 2500; 10 words give 4800.
    return MathKt.roundToInt(Math.max(allWords / wordsPerMillisecond, minSnackbarDuration));
  }
}

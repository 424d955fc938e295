package ua.renlalix.core.network.interceptors;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import unnamed.StringHelpers;

/**
 * A logging utility that writes plain text and pretty-printed JSON strings in chunks under an OkHttp tag
 */
public final class OkHttpLogger {

  public final static OkHttpLogger instance = new OkHttpLogger();

  /**
   * Logs provided message with appropriate tag
   */
  public final void log(String message, String tag)
  {
    int i = 0;
    String text;
    // Text starting with "{" or "[" is parsed and pretty-printed as JSON; such text that is not
    // valid JSON is logged as it is.
    if ((!message.startsWith("{")) && (!message.startsWith("[")))
    {
      text = message;
    }
    else
    {
      GsonBuilder builder = new GsonBuilder();
      builder.setPrettyPrinting();
      try {
        text = builder.create().toJson(JsonParser.parseString(message));
      } catch (JsonParseException e) {
        text = message;
      }
    }
    int length = text.length();
    while (i < length)
    {
      int newline = text.indexOf('\n', i);
      int lineEnd = newline;
      if (newline == -1) {
        lineEnd = length;
      }
      while (true)
      {
        // Long lines are split into pieces of at most 4000 characters; a 9000-character line is
        // logged as 4000, 4000 and 1000.
        int chunkEnd = Math.min(lineEnd, i + 4000);
        Log.println(Log.DEBUG, StringHelpers.concatThreeStrings("OkHttp[", tag, "]"), text.substring(i, chunkEnd));
        if (chunkEnd < lineEnd) {
          i = chunkEnd;
        } else {
          break;
        }
      }
      // Moving one past the newline keeps it out of the next entry; with no newline, lineEnd
      // equals length and the loop ends.
      i = lineEnd;
      i++;
    }
  }
}

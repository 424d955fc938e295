/*
 * Static helpers that show or hide the soft keyboard. Most overloads funnel into three paths: the
 * focused view of an activity, a window token, or a view whose change is posted as a KeyboardTask
 * so it runs later on the UI thread. When a ResultReceiver is given, it learns the outcome from
 * the input method.
 */
package ua.renlalix.core.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils
{
  private KeyboardUtils() {}

  public static void hideKeyboardWithResult(Activity activity, ResultReceiver resultReceiver)
  {
    if (activity == null) {
      return;
    }
    // Nothing happens when no view in the activity has focus.
    View view = activity.getCurrentFocus();
    if (view != null)
    {
      InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm == null) {
        return;
      }
      if (resultReceiver == null)
      {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return;
      }
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0, resultReceiver);
    }
  }

  public static void hideKeyboard(Activity activity) {
    hideKeyboardWithResult(activity, null);
  }

  public static void hideKeyboard(Context context, IBinder token, ResultReceiver resultReceiver)
  {
    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm == null) {
      return;
    }
    // This runs at once on the calling thread, unlike the view overloads, which post.
    imm.hideSoftInputFromWindow(token, 0, resultReceiver);
  }

  public static void hideKeyboard(Context context, IBinder token) {
    hideKeyboard(context, token, null);
  }

  public static void hideKeyboard(Context context, View view, ResultReceiver resultReceiver)
  {
    InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // The manager may be null here; KeyboardTask then only changes focus.
    view.post(new KeyboardTask(inputMethodManager, view, resultReceiver));
  }

  public static void hideKeyboard(Context context, View view) {
    hideKeyboard(context, view, null);
  }

  public static void hide(Activity activity) {
    hideKeyboard(activity);
  }

  public static void hide(Activity activity, View view) {
    // The activity is a Context, so this resolves to the posted view-based hide.
    hideKeyboard(activity, view);
  }

  public static void showKeyboard(Context context, View view, ResultReceiver resultReceiver)
  {
    InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Posting lets the view finish attaching before focus is requested.
    view.post(new KeyboardTask(view, inputMethodManager, resultReceiver));
  }

  public static void showKeyboard(Context context, View view) {
    showKeyboard(context, view, null);
  }
}

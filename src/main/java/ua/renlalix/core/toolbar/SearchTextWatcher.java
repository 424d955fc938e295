/*
 * Watches the search field's text. On each change it shows or hides the clear button and forwards
 * the new text to the toolbar's query listener; the before and after hooks do nothing.
 */
package ua.renlalix.core.toolbar;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

public final class SearchTextWatcher implements TextWatcher
{
  public final ImageView clearButton;
  public final SearchToolbar listener;

  @Override
  public void afterTextChanged(Editable editable) {}

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    int length = ua.renlalix.core.utils.ExtentionsKt.orZero(charSequence != null ? Integer.valueOf(charSequence.length()) : null);
    // INVISIBLE keeps the button's space, so the layout does not
    // shift while typing.
    this.clearButton.setVisibility( (length > 0 ? View.VISIBLE : View.INVISIBLE));
    SearchToolbar listener = this.listener;

    String query;
    if (charSequence != null)
    {
      query = charSequence.toString();
    } else {
      query = null;
    }
    // A null sequence is sent as an empty string, so the listener never receives null.
    if (query == null) {
      query = "";
    }
    // The toolbar's queryListener must be set before any text changes.
    listener.queryListener.onQueryTextChange(query);
  }

  public SearchTextWatcher(ImageView clearButton, SearchToolbar searchToolbar)
  {
    this.clearButton = clearButton;
    this.listener = searchToolbar;
  }
}

/*
 * Extends SearchView so the close button shows only while the query has text and its drawable
 * stays in the enabled state, a listener can take the Back key before the input method sees it,
 * and callers can style the query field and close button. It sits in the androidx.appcompat.widget
 * package because it reads SearchView's package-private fields mCloseButton and mSearchSrcTextView
 * and overrides its package-private onTextChanged and onTextFocusChanged hooks.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

public class AutoCompleteComponentSearchView extends SearchView {

  private AutoCompleteComponentSearchView.BackPressedListener backPressedListener;

  /**
   * init() has no body, so skipping it in this constructor changes nothing.
   */
  public AutoCompleteComponentSearchView(Context context) {
    super(context);
  }

  public AutoCompleteComponentSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public AutoCompleteComponentSearchView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
  }

  /**
   * Called after every text and focus change so the close icon is drawn in the enabled state; a
   * button with no drawable is left alone.
   */
  private void updateCloseButton() {
    Drawable img = mCloseButton.getDrawable();
    if (img != null) {
      img.setState(SearchView.ENABLED_STATE_SET);
    }
  }

  /**
   * Only the Back release goes to the listener, and its result is returned without calling super,
   * so the SearchView's own pre-IME handling is skipped for that event. Back presses go through
   * super, and so does every event when no listener is set.
   */
  @Override
  public boolean dispatchKeyEventPreIme(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      if (event.getAction() == KeyEvent.ACTION_UP) {
        if (backPressedListener != null) {
          return backPressedListener.onBackPressed();
        }
      }
    }
    return super.dispatchKeyEventPreIme(event);
  }

  /**
   * Runs after super so this visibility is the last one applied: "" or null hides the button
   * (GONE) and "a" shows it. Without a drawable, visibility is left to super.
   */
  @Override
  void onTextChanged(CharSequence newText) {
    super.onTextChanged(newText);
    updateCloseButton();
    if (mCloseButton.getDrawable() != null) {
      mCloseButton.setVisibility(TextUtils.isEmpty(newText) ? GONE : VISIBLE);
    }

  }

  @Override
  void onTextFocusChanged() {
    super.onTextFocusChanged();
    updateCloseButton();
  }

  public void setBackPressedListener(
      AutoCompleteComponentSearchView.BackPressedListener backPressedListener) {
    this.backPressedListener = backPressedListener;
  }

  /** The button that clears the query. */
  public ImageView getCloseButton() {
    return mCloseButton;
  }

  /**
   * Takes a packed color value, as ImageView.setColorFilter(int) does, not a resource id.
   */
  public void setCloseButtonColor(int colorCode) {
    mCloseButton.setColorFilter(colorCode);
  }

  /**
   * Despite the name, TextView.setHintTextColor(int) takes a packed color value.
   */
  public void setHintTextColor(int colorId) {
    mSearchSrcTextView.setHintTextColor(colorId);
  }

  /**
   * Replaces whatever editor-action listener the query field had.
   */
  public void setOnEditorActionListener(
      TextView.OnEditorActionListener onEditorActionListener) {
    mSearchSrcTextView.setOnEditorActionListener(onEditorActionListener);

  }

  /**
   * TextView.setTextColor(int) likewise takes a packed color value.
   */
  public void setTextColor(int colorId) {
    mSearchSrcTextView.setTextColor(colorId);
  }

  /**
   * The returned value becomes the dispatchKeyEventPreIme result for the Back release.
   */
  public interface BackPressedListener {

    boolean onBackPressed();
  }

}

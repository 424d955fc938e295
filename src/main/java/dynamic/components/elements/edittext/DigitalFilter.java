/*
 * A LatinFilter variant whose getFilterArray returns the ten decimal digits; filter just delegates
 * unchanged to the superclass.
 */
package dynamic.components.elements.edittext;

import android.text.Spanned;

public class DigitalFilter extends LatinFilter {

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    return super.filter(source, start, end, dest, dstart, dend);
  }

  @Override
  public String getFilterArray() {
    return "0123456789";
  }
}

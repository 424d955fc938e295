/*
 * Immutable holder of a card number with expiry year and month in public final fields.
 */
package ua.renlalix.decoder;

public class MaskedCard {

  public final String pan;

  public final short year;
  public final short month;

  public MaskedCard(String pan, short year, short month) {
    this.year = year;
    this.month = month;
    this.pan = pan;
  }

}

/*
 * Adds a track string to the number, month and year held by MaskedCard.
 */
package ua.renlalix.decoder;

public class Card extends MaskedCard {
    public final String track;

    public Card(String number, String track, short month, short year) {
        super(number, month, year);
        this.track = track;
    }

}

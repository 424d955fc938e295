/*
 * Pairs a reader type with a mutable set of card types it accepts. Equality and hashing use only
 * the type, so two readers with different allowed cards are equal and collide in hash-based
 * collections.
 */
package ua.renlalix.decoder.reader;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import ua.renlalix.decoder.TypeCard;

public final class Reader {
	private final ReaderType readerType;
	private final Set<TypeCard> allowedCards;

	public Reader(ReaderType type, TypeCard... allowed) {
		if (type == null) {
			throw new IllegalArgumentException("Reader type must be set");
		}
		// Passing null explicitly as the varargs array gives a reader with no allowed cards
		// instead of a NullPointerException.
		if (allowed == null) {
			allowed = new TypeCard[0];
		}

		this.readerType = type;
		this.allowedCards = new HashSet<TypeCard>(allowed.length);

		Collections.addAll(allowedCards, allowed);
	}

	public boolean addCard(TypeCard typeCard) {
		// Returns false when the card type is already present, since the backing collection is a
		// set.
		return allowedCards.add(typeCard);
	}

	@Override
	public boolean equals(Object o) {
		return o == this || o instanceof Reader && ((Reader)o).readerType == this.readerType;
	}

	public Set<TypeCard> getAllowedCards() {
		// Returns a copy, so changing the result does not change this reader; use addCard to
		// modify it.
		return new HashSet<TypeCard>(allowedCards);
	}

	public ReaderType getReaderType() {
		return readerType;
	}

	@Override
	public int hashCode() {
		return readerType.hashCode();
	}

	public boolean isCardAllowed(TypeCard card) {
		return allowedCards.contains(card);
	}
}

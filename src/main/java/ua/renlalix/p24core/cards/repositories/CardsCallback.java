/*
 * Marker interface without members; implementing it adds no methods.
 */
package ua.renlalix.p24core.cards.repositories;

public interface CardsCallback {}

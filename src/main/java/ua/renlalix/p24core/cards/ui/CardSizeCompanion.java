package ua.renlalix.p24core.cards.ui;

public final class CardSizeCompanion {
}

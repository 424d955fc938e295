/*
 * Holds a mutable position for a cards view together with a type code fixed at construction.
 */
package ua.renlalix.p24core.cards;

public final class CardsPositionSetter {
    public final int type;

    public int getKind() {
        return type;
    }
    public final P24CardsView cardsView;
    public int position;

    public CardsPositionSetter(P24CardsView p24CardsView, int i) {
        this.type = i;
        this.cardsView = p24CardsView;
    }

    /**
     * Defaults type and position both to 1, whereas the two-argument constructor leaves position
     * at 0.
     */
    public CardsPositionSetter(P24CardsView p24CardsView) {
        this.type = 1;
        this.cardsView = p24CardsView;
        this.position = 1;
    }

    public final void setPosition(int i) {
        // Every branch stores i unchanged, so type never alters the stored value.
        switch (this.type) {
            case 0:
                this.position = i;
                return;
            case 1:
                this.position = i;
                return;
            default:
                this.position = i;
                return;
        }
    }
}

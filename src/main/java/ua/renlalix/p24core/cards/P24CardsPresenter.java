/*
 * Cards presenter that starts from a model holding an empty list and records the view and the
 * current session data when built.
 */
package ua.renlalix.p24core.cards;

import dynamic.components.elements.cards.CardsComponentModelImpl;
import dynamic.components.elements.cards.CardsComponentPresenterImpl;

import java.util.ArrayList;

import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionMarker;

public final class P24CardsPresenter extends CardsComponentPresenterImpl {
    /**
     * Public and never set here, so it stays null until a caller assigns it.
     */
    public CardsCallback callback;
    public final SessionMarker sessionData;
    public final P24CardsView view;

    public P24CardsPresenter(P24CardsView p24CardsView) {
        // createModel is static because it runs inside the super call, before any instance field
        // exists.
        super(p24CardsView, createModel());
        this.view = p24CardsView;
        // Session data is read once here, so later session changes do not reach this field.
        this.sessionData = SessionDataProvider.getSessionData();
    }

    private static CardsComponentModelImpl createModel() {
        CardsComponentModelImpl cardsComponentModelImpl = new CardsComponentModelImpl();
        cardsComponentModelImpl.setList(new ArrayList());
        return cardsComponentModelImpl;
    }
}

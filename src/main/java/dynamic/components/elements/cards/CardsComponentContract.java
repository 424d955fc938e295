/*
 * Declares the model, presenter and view roles of a card-picker form element. The model holds the
 * card list, the presenter can validate and report the selected card's id, and the view shows the
 * list, tracks the selection, validates and can be disabled.
 */
package dynamic.components.elements.cards;

import android.widget.AdapterView;

import dynamic.components.elements.baseelement.BaseComponentElementContract;
import dynamic.components.properties.canbedisabled.CanBeDisabled;
import dynamic.components.properties.validateable.ValidatablePresenter;
import dynamic.components.properties.validateable.ValidateableView;

import java.util.ArrayList;

public interface CardsComponentContract {

    interface Model extends BaseComponentElementContract.Model {

        ArrayList<Card> getList();

        void setList(ArrayList<Card> list);

    }

    interface Presenter extends BaseComponentElementContract.Presenter<CardsComponentViewState>,
            ValidatablePresenter {

        /**
         * Narrows the inherited return type to this element's view.
         */
        @Override
        CardsComponentContract.View getComponentView();

        String getSelectedCardId();

    }

    interface View extends BaseComponentElementContract.View<CardsComponentViewState>,
            ValidateableView, CanBeDisabled {

        Card getSelectedCard();

        void setOnCardItemSelectedListener(AdapterView.OnItemSelectedListener onCardItemSelectedListener);

        /**
         * Selects by card id, while setSelectionCardItem selects by list position.
         */
        void setSelectedCardId(String id);

        void setSelectionCardItem(int position);

        /**
         * Replaces the cards the view shows with the given list.
         */
        void updateData(ArrayList<Card> cardItemList);

    }

}

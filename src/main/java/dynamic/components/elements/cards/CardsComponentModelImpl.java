package dynamic.components.elements.cards;

import java.util.ArrayList;

/** The cards the cards component offers to pick from (the form's "list", or the client's cards). */
public class CardsComponentModelImpl implements CardsComponentContract.Model {
    private ArrayList<Card> list;

    public ArrayList<Card> getList() {
        return list;
    }

    public void setList(ArrayList<Card> list) {
        this.list = list;
    }
}

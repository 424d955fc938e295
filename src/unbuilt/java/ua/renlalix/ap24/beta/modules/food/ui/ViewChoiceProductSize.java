/*
 * Shows up to four size choices as radio buttons split across two RadioGroups and makes them act
 * as one selection. Checking a button in either group clears the other group, records the checked
 * id and passes that option's (price, priceId) pair to the PriceListener. bindPrices supplies the
 * prices and listener, shows or hides buttons for the list size and checks the first button. That
 * first check reports the first price straight away.
 */
package ua.renlalix.ap24.beta.modules.food.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.features.food.basket.PriceListener;
import ua.renlalix.ap24.beta.modules.food.model.ItemPrice;

public class ViewChoiceProductSize extends RelativeLayout {

    private RadioGroup firstGroup, secondGroup;
    private RadioButton firstButton, secondButton, thirdButton, fourthButton;
    private ArrayList<ItemPrice> prices;
    private PriceListener listener;
    /**
     * While false, the group listeners ignore callbacks, so the clearCheck call on the other group
     * cannot re-enter.
     */
    private boolean handlingCheck = true;
    /**
     * Starts as the first button so getPriceInfo maps to index 0 before any user choice.
     */
    private int selectedId = ViewIds.rb1;

    public ViewChoiceProductSize(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.view_choice_food_size,
                this);
        firstGroup = (RadioGroup) findViewById(ViewIds.rg1);
        secondGroup = (RadioGroup) findViewById(ViewIds.rg2);

        firstButton = (RadioButton) findViewById(ViewIds.rb1);
        secondButton = (RadioButton) findViewById(ViewIds.rb2);
        thirdButton = (RadioButton) findViewById(ViewIds.rb3);
        fourthButton = (RadioButton) findViewById(ViewIds.rb4);

        setupListeners();
    }

    /**
     * Just handling checks
     */
    private void setupListeners() {
        firstGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            RadioGroup radioGroup, int i) {

                        // i is -1 when a group is cleared; that case is skipped so clearing one
                        // group never overwrites selectedId.
                        if (i != -1 && handlingCheck) {
                            handlingCheck = false;
                            secondGroup.clearCheck();
                            selectedId = i;

                            // The listener runs on every new check, so bindPrices must
                            // set it before any button is checked.
                            handlingCheck = true;
                            listener.onPriceSelected(getPriceInfo());
                        }
                    }
                });

        secondGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            RadioGroup radioGroup, int i) {

                        if (i != -1 && handlingCheck) {
                            handlingCheck = false;
                            // Mirror of the first group's handler: a check here clears the first
                            // group so only one of the four buttons stays checked.
                            firstGroup.clearCheck();
                            selectedId = i;

                            handlingCheck = true;
                            listener.onPriceSelected(getPriceInfo());
                        }
                    }
                });
    }

    /**
     * Configuring button: set size and visibility
     *
     * @param visibility VISIBLE or GONE
     * @param array      that cointains size
     * @param buttons    configurable buttons
     */
    private void configureButtons(int visibility,
                                  ArrayList<ItemPrice> array,
                                  RadioButton... buttons) {

        // Buttons are matched to list entries by position, so a VISIBLE call must pass buttons
        // starting at index 0 of the list; GONE calls never read the list.
        int i = 0;
        for (RadioButton button : buttons) {
            button.setVisibility(visibility);
            // A button's text is set only when its size is non-empty; otherwise it keeps the text
            // it already has. For example, size "L" with weight "450" gives "L 450".
            if (visibility == VISIBLE
                    && !array.get(i).getSize().isEmpty()) {
                StringBuilder sb = new StringBuilder();
                ItemPrice item = array.get(i);
                if (item.hasSize()) {
                    sb.append(item.getSize()).append(" ");
                }
                if (item.hasWeight())
                    sb.append(item.getWeight());

                button.setText(sb);
            }
            i++;
        }
    }

    private Pair<String, String> getPriceInfo() {
        // Maps the checked button id to list index 0–3; any other id returns null.
        if (selectedId == ViewIds.rb1)
            return new Pair<>(prices.get(0).getPrice(), prices.get(0).getPriceId());
        else if (selectedId == ViewIds.rb2)
            return new Pair<>(prices.get(1).getPrice(), prices.get(1).getPriceId());
        else if (selectedId == ViewIds.rb3)
            return new Pair<>(prices.get(2).getPrice(), prices.get(2).getPriceId());
        else if (selectedId == ViewIds.rb4)
            return new Pair<>(prices.get(3).getPrice(), prices.get(3).getPriceId());
        else return null;
    }

    public void bindPrices(ArrayList<ItemPrice> sizeList, PriceListener l) {
        this.listener = l;
        this.prices = sizeList;
        // Sizes other than 1–4 match no case, so visibility is left unchanged and only the first
        // button is checked.
        switch (sizeList.size()) {
            case 4:
                firstGroup.setVisibility(VISIBLE);
                secondGroup.setVisibility(VISIBLE);
                configureButtons(VISIBLE,
                        sizeList,
                        firstButton,
                        secondButton,
                        thirdButton,
                        fourthButton);
                break;
            case 3:
                firstGroup.setVisibility(VISIBLE);
                secondGroup.setVisibility(VISIBLE);
                configureButtons(VISIBLE,
                        sizeList,
                        firstButton,
                        secondButton,
                        thirdButton);

                // With three prices the fourth button is hidden but its group stays visible for
                // the third button.
                configureButtons(GONE, sizeList, fourthButton);
                break;
            case 2:
                firstGroup.setVisibility(VISIBLE);
                configureButtons(VISIBLE,
                        sizeList,
                        firstButton,
                        secondButton);

                configureButtons(GONE,
                        sizeList,
                        thirdButton,
                        fourthButton);

                // With two prices the second group is hidden entirely after its buttons are set to
                // GONE.
                secondGroup.setVisibility(GONE);
                break;
            // With a single price, every button and both groups are hidden; the first button is
            // still checked below, so the listener gets prices[0].
            case 1:
                configureButtons(GONE,
                        sizeList,
                        firstButton,
                        secondButton,
                        thirdButton,
                        fourthButton);

                firstGroup.setVisibility(GONE);
                secondGroup.setVisibility(GONE);
                break;
        }
        // When this changes the check state, the first group's listener fires and reports the
        // first price.
        firstButton.setChecked(true);
    }
}

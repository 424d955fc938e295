/*
 * A size chooser with four radio buttons split across two radio groups, each group given its own
 * change listener object that holds this view. selectedId starts at rb1, and getPriceInfo maps it
 * to the matching entry of prices by position, so rb1 through rb4 read indexes 0 to 3.
 */
package ua.renlalix.ap24.beta.fragments.food.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.fragments.food.common.SizeChoiceListener;
import ua.renlalix.ap24.beta.fragments.food.model.ItemPrice;

public class ViewChoiceFoodSize extends RelativeLayout {

    boolean sizeSelected = true;
    /**
     * Starts on the first button, which getPriceInfo reads as prices index 0.
     */
    int selectedId = R.id.rb1;

    RadioGroup group1;

    RadioGroup group2;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;

    private ArrayList<ItemPrice> prices;

    public ViewChoiceFoodSize(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater.from(context).inflate(R.layout.view_choice_food_size, this);

        group1 = (RadioGroup) findViewById(R.id.rg1);
        group2 = (RadioGroup) findViewById(R.id.rg2);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        initListeners();
    }

    private void initListeners() {
        group1.setOnCheckedChangeListener(new FirstGroupChangeListener(this));
        group2.setOnCheckedChangeListener(new SecondGroupChangeListener(this));
    }

    SizeChoiceListener listener;

    /**
     * Returns the price text and price id for the selected button; for example, rb3 gives
     * prices.get(2). Any id outside rb1 to rb4 gives null, and prices needs at least index plus
     * one entries for the chosen button, or get throws.
     */
    final Pair<String, Integer> getPriceInfo(){
        return selectedId == R.id.rb1 ? new Pair<>(prices.get(0).getPrice(),prices.get(0).getPriceId()) :
                        selectedId == R.id.rb2 ? new Pair<>(prices.get(1).getPrice(), prices.get(1).getPriceId()) :
                            selectedId == R.id.rb3 ? new Pair<>(prices.get(2).getPrice(), prices.get(2).getPriceId()) :
                                selectedId == R.id.rb4 ? new Pair<>(prices.get(3).getPrice(), prices.get(3).getPriceId()) : null;
    }

}

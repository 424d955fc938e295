/*
 * Groups three ViewReservedChoice controls for count, date and time, inflated from
 * R.layout.viewgropup_reserved_choice, and hands out their current values as a string map or a
 * pair.
 */
package ua.renlalix.ap24.beta.fragments.reserved.view.viewschoice;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

import ua.renlalix.ap24.R;

public class ViewGroupReservedChoice extends RelativeLayout {

    private ViewReservedChoice countChoice;
    private ViewReservedChoice dateChoice;
    private ViewReservedChoice timeChoice;
    private ArrayList<String> countItems = new ArrayList<>();
    private ArrayList<String> dateItems = new ArrayList<>();
    private String choiceFirst, choiceSecond, choiceThird;

    public ViewGroupReservedChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.viewgropup_reserved_choice, this);

        countChoice = (ViewReservedChoice) findViewById(R.id.viewCount);
        dateChoice = (ViewReservedChoice) findViewById(R.id.viewDate);
        timeChoice = (ViewReservedChoice) findViewById(R.id.viewTime);
    }

    /**
     * The first element joins choiceFirst and choiceSecond with no separator, so "a" and "b" give
     * "ab"; the second element is choiceThird alone.
     */
    public Pair<String, String> getMapChoice() {
        return new Pair<>(choiceFirst + choiceSecond, choiceThird);
    }

    /**
     * Reads each child's getS at call time under the keys count, date and time; a child whose
     * value is null puts null into the map.
     */
    public HashMap<String, String> getMapParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("count", countChoice.getS());
        map.put("date", dateChoice.getS());
        map.put("time", timeChoice.getS());
        return map;
    }
}

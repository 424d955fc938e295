/*
 * Collects chosen entries from three multi-select groups and turns them into one id list for a
 * request. SelectionListener.setSelection stores the selected positions per group, and
 * getMapSettings later maps each position to the id of the item at that position, appends cityCode
 * and returns the list under the key params. The selection lists are the only state that the two
 * methods share.
 */
package ua.renlalix.ap24.beta.fragments.reserved.view.viewchoicesettings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.fragments.reserved.pojo.ItemSettings;
import ua.renlalix.ap24.beta.fragments.reserved.view.viewschoice.ViewChoiceMultiSelect;
import ua.renlalix.ap24.beta.fragments.reserved.view.viewschoice.ViewReservedChoice;
import ua.renlalix.ap24.beta.views.spinner.SelectionListener;

public class ViewGroupSettingsChoice extends RelativeLayout implements SelectionListener {

    private ViewReservedChoice cityChoice;
    private ViewReservedChoice districtChoice;
    private ViewReservedChoice typeRestChoice;
    private ViewChoiceMultiSelect chickenSelect;
    private ViewChoiceMultiSelect optionSelect;
    private ViewChoiceMultiSelect eventSelect;
    private ArrayList<String> cityNames = new ArrayList<>();
    private ArrayList<String> districtNames = new ArrayList<>();
    private ArrayList<ItemSettings> chickenItems;
    private ArrayList<ItemSettings> optionItems;
    private ArrayList<ItemSettings> eventItems;
    /**
     * Start empty, so with no selection the loops in getMapSettings add nothing; setSelection
     * replaces each list wholesale.
     */
    private List<Integer> chickenSelected = new ArrayList<>();
    private List<Integer> optionSelected = new ArrayList<>();
    private List<Integer> eventSelected = new ArrayList<>();

    private int cityId;
    /**
     * Appended as the last entry of the params list; as an int field it is 0 unless assigned.
     */
    private int cityCode;

    private HashMap<String, ArrayList<Integer>> settingsMap = new HashMap<>();


    public ViewGroupSettingsChoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.viewgropup_settings_choice, this);

        cityChoice = (ViewReservedChoice) findViewById(R.id.viewCity);
        districtChoice = (ViewReservedChoice) findViewById(R.id.viewDistrict);
        typeRestChoice = (ViewReservedChoice) findViewById(R.id.viewTypeRest);
        chickenSelect = (ViewChoiceMultiSelect) findViewById(R.id.chikenSelect);
        optionSelect = (ViewChoiceMultiSelect) findViewById(R.id.optionSelect);
        eventSelect = (ViewChoiceMultiSelect) findViewById(R.id.viewEvent);

    }

    @Override
    public void setItems(List<String> list, ChoiceGroup choiceGroup) {

    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up in
     * getMapSettings; any group other than CHIKEN, EVENT and OPTIONS is ignored.
     */
    @Override
    public void setSelection(List<Integer> list, ChoiceGroup choiceGroup) {
        if (choiceGroup == ChoiceGroup.CHIKEN) {
            chickenSelected = list;
        } else if (choiceGroup == ChoiceGroup.EVENT) {
            eventSelected = list;
        } else if (choiceGroup == ChoiceGroup.OPTIONS) {
            optionSelected = list;
        }
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * Turns stored positions into item ids in the order chicken, event, option, then cityCode.
     * Example: chickenSelected [0, 2] with ids 7 and 9, no events, optionSelected [1] with id 4,
     * and cityCode 12 give params [7, 9, 4, 12]. Each position must be a valid index into its item
     * list.
     */
    public HashMap<String, ArrayList<Integer>> getMapSettings() {
        ArrayList<Integer> arraySettings = new ArrayList<>();
        for (int i : chickenSelected) {
            arraySettings.add(chickenItems.get(i).getId());
        }
        for (int i : eventSelected) {
            arraySettings.add(eventItems.get(i).getId());
        }
        for (int i : optionSelected) {
            arraySettings.add(optionItems.get(i).getId());
        }
        arraySettings.add(cityCode);
        // A new map is built on every call and stored in settingsMap, so a map returned earlier is
        // not changed by later calls.
        settingsMap = new HashMap<>();
        settingsMap.put("params", arraySettings);
        return settingsMap;
    }
}

/*
 * Turns the configured filter types into an array of Android input filters of the same length and
 * order. Latin becomes a LatinFilter and Digital becomes a DigitalFilter.
 */
package dynamic.components.elements.edittext;

import android.text.InputFilter;

public class FilterFactory {
    public static InputFilter[] getFilters(EditTextComponentViewState.EditTextFiltersType[] filtersType) {
        // The result array is indexed like the input, so filter i belongs to type i.
        InputFilter[] filters = new InputFilter[filtersType.length];
        for (int i = 0; i < filtersType.length; i++) {
            switch (filtersType[i]) {
                case Latin: {
                    filters[i] = new LatinFilter();
                    break;
                }
                case Digital: {
                    filters[i] = new DigitalFilter();
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return filters;
    }
}

/*
 * Pairs a display mode, fixed to "" at construction, with a list of SaleCenterExtraItemModel
 * entries that stays null, since nothing here assigns it.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.model;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterExtraItemModel;

public final class IconPairs {

    public IconPairs() {
        mode = "";
    }

    private final String mode;

    private ArrayList<SaleCenterExtraItemModel> list;

    public final ArrayList<SaleCenterExtraItemModel> getList() {
        return list;
    }

    public final String getMode() {
        return mode;
    }
}

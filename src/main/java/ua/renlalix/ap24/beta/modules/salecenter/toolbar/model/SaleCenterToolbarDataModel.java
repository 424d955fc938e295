/*
 * Holds the data behind a sale-center toolbar entry: a default value, a placeholder and a list of
 * extra items. The constructor starts both strings as empty, while the list stays null until
 * assigned.
 */
package ua.renlalix.ap24.beta.modules.salecenter.toolbar.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.salecenter.model.BaseSaleCenterModel;
import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterExtraItemModel;

public final class SaleCenterToolbarDataModel extends BaseSaleCenterModel {
  private final String defaultValue;
  private ArrayList<SaleCenterExtraItemModel> list;
  /**
   * For Gson, this field maps to the JSON key "placeholder" instead of the field name.
   */
  @SerializedName("placeholder")
  private final String placeHolder;
  public SaleCenterToolbarDataModel() {
    defaultValue = "";
    placeHolder = "";
  }


  public final String getDefaultValue() {
    return defaultValue;
  }

  public final ArrayList<SaleCenterExtraItemModel> getList() {
    return list;
  }

  public final String getPlaceHolder() {
    return placeHolder;
  }
}

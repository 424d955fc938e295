/*
 * Describes a sale-center menu: its type and archive strings, a basket, and a list of filter
 * strings, all behind read-only getters. The constructor sets only type and archive, to empty
 * strings.
 */
package ua.renlalix.ap24.beta.modules.salecenter.toolbar.model;

import java.io.Serializable;
import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.salecenter.basket.model.SaleCenterBasketModel;

public final class SaleCenterMenuModel implements Serializable {
  private final String type;
  private final String archive;
  /**
   * Neither basket nor filters is assigned here, so both stay null after construction and callers
   * of their getters must handle null.
   */
  private SaleCenterBasketModel basket;
  private ArrayList<String> filters;
  public SaleCenterMenuModel() {
    type = "";
    archive = "";
  }


  public final String getArchive() {
    return archive;
  }

  public final SaleCenterBasketModel getBasket() {
    return basket;
  }

  public final ArrayList<String> getFilters() {
    return filters;
  }

  public final String getType() {
    return type;
  }
}

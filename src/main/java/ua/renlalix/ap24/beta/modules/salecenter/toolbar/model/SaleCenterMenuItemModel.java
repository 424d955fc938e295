/*
 * Holds one sale-center menu item's amount, currency and count behind read-only getters. The
 * constructor sets amount and currency to empty strings, and count is fixed at 0.
 */
package ua.renlalix.ap24.beta.modules.salecenter.toolbar.model;

import ua.renlalix.ap24.beta.modules.salecenter.model.BaseSaleCenterModel;

public final class SaleCenterMenuItemModel extends BaseSaleCenterModel {
  private final String amount;
  private final String currency;
  private final Integer count = 0;
  public SaleCenterMenuItemModel() {
    amount = "";
    currency = "";
  }


  public final String getAmount() {
    return amount;
  }

  public final Integer getCount() {
    return count;
  }

  public final String getCurrency() {
    return currency;
  }
}

/*
 * Pairs a toolbar type string with its SaleCenterToolbarDataModel; type starts empty and data
 * stays null until assigned, so callers of getData must handle null.
 */
package ua.renlalix.ap24.beta.modules.salecenter.toolbar.model;

import java.io.Serializable;

public final class SaleCenterToolbarModel implements Serializable {
  private final String type;
  private  SaleCenterToolbarDataModel data;
  public SaleCenterToolbarModel() {
    type = "";
  }

  public final SaleCenterToolbarDataModel getData() {
    return data;
  }

  public final String getType() {
    return type;
  }
}

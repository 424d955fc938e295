/*
 * Gson target for the pre-order data object, holding the delivery list.
 */
package ua.renlalix.ap24.beta.fragments.bodo.requests;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.fragments.bodo.models.CityPickup;

public class BodoPreOrderARData {
  ArrayList<CityPickup> delivery;
}

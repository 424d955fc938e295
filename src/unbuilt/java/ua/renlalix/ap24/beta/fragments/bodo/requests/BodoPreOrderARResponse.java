/*
 * Gson target for the pre-order body, exposing its data object.
 */
package ua.renlalix.ap24.beta.fragments.bodo.requests;

public class BodoPreOrderARResponse {
  BodoPreOrderARData data;
}

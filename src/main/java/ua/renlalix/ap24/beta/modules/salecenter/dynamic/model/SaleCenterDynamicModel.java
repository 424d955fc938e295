/*
 * Adds nothing to BaseSaleCenterModel beyond being Serializable; all fields and accessors are
 * inherited.
 */
package ua.renlalix.ap24.beta.modules.salecenter.dynamic.model;

import java.io.Serializable;

import ua.renlalix.ap24.beta.modules.salecenter.model.BaseSaleCenterModel;

public final class SaleCenterDynamicModel extends BaseSaleCenterModel implements Serializable {
}

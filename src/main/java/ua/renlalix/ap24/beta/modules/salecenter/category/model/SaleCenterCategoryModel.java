/*
 * Category model for the sale center that adds nothing to BaseSaleCenterModel.
 */
package ua.renlalix.ap24.beta.modules.salecenter.category.model;

import ua.renlalix.ap24.beta.modules.salecenter.model.BaseSaleCenterModel;

public final class SaleCenterCategoryModel extends BaseSaleCenterModel {
}

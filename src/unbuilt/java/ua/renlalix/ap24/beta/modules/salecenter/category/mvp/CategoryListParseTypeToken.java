/*
 * Subclassing captures ArrayList<SaleCenterCategoryModel>, so getType() returns the full generic
 * type that Gson needs to build category objects.
 */
package ua.renlalix.ap24.beta.modules.salecenter.category.mvp;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.salecenter.category.model.SaleCenterCategoryModel;

public final class CategoryListParseTypeToken extends TypeToken<ArrayList<SaleCenterCategoryModel>> {
}

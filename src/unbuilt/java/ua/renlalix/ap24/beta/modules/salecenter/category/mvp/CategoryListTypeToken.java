/*
 * Captures ArrayList<SaleCenterCategoryModel> as a reflected generic type through subclassing, for
 * Gson deserialization of category lists.
 */
package ua.renlalix.ap24.beta.modules.salecenter.category.mvp;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.salecenter.category.model.SaleCenterCategoryModel;

public final class CategoryListTypeToken extends TypeToken<ArrayList<SaleCenterCategoryModel>> {
}

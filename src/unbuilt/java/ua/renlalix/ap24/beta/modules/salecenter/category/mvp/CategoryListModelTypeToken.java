/*
 * Gson TypeToken subclass declared with no type argument.
 */
package ua.renlalix.ap24.beta.modules.salecenter.category.mvp;

import com.google.gson.reflect.TypeToken;

public final class CategoryListModelTypeToken extends TypeToken {
}

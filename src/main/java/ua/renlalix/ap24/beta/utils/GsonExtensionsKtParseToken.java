package ua.renlalix.ap24.beta.utils;

import com.google.gson.reflect.TypeToken;

/**
 * The type to parse is its type argument T; it declares no members of its own.
 */
public final class GsonExtensionsKtParseToken<T> extends TypeToken<T> {
}

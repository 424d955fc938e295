package ua.renlalix.ap24.beta.utils;

import com.google.gson.reflect.TypeToken;

/**
 * Declares no type argument and no members of its own.
 */
public final class GsonExtensionsKtToModelToken extends TypeToken {
}

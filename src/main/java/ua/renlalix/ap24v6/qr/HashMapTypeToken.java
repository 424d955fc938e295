/*
 * Gson type token that keeps the full generic type HashMap<String, String>.
 */
package ua.renlalix.ap24v6.qr;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapTypeToken extends TypeToken<HashMap<String, String>> {
}

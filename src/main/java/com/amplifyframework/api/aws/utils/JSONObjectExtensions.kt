package com.amplifyframework.api.aws.utils

import org.json.JSONObject

/**
 * Transform JSONObject to Map<String, String>
 */
internal fun JSONObject.toStringMap(): MutableMap<String, String> =
        mutableMapOf<String, String>().also { map ->
            keys().forEach { key ->
                map.put(key, getString(key))
            }
        }

package ua.renlalix.auth.api

import ua.renlalix.auth.ResponseBean

/**
 * The subclass keeps ResponseBean's type for Gson to read at runtime.
 */
class ResponseBeanTypeToken3 : com.google.gson.reflect.TypeToken<ResponseBean>()

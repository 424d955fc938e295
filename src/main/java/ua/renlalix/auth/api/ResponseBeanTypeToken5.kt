package ua.renlalix.auth.api

import ua.renlalix.auth.ResponseBean

/**
 * Subclassing TypeToken keeps ResponseBean's type available to Gson at runtime.
 */
class ResponseBeanTypeToken5 : com.google.gson.reflect.TypeToken<ResponseBean>()

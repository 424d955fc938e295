package ua.renlalix.auth.api

import ua.renlalix.auth.ResponseBean

/**
 * The subclass keeps ResponseBean as a type Gson reads at runtime.
 */
class ResponseBeanTypeToken19 : com.google.gson.reflect.TypeToken<ResponseBean>()

package ua.renlalix.auth.api

import ua.renlalix.auth.ResponseBean

/**
 * A separate class from the other tokens, with the same ResponseBean type.
 */
class ResponseBeanTypeToken8 : com.google.gson.reflect.TypeToken<ResponseBean>()

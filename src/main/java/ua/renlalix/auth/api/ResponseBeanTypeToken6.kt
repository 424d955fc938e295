package ua.renlalix.auth.api

import ua.renlalix.auth.ResponseBean

/**
 * A distinct token class, but it describes the same ResponseBean type.
 */
class ResponseBeanTypeToken6 : com.google.gson.reflect.TypeToken<ResponseBean>()

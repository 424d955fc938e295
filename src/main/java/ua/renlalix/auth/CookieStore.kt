package ua.renlalix.auth

class CookieStore {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var cookieString: String

    /** The cookies the auth server set, sent back with each request. */
    var cookies: HashMap<String, String?> = HashMap()

    /** The token of the auth page (flow); null when no flow runs. */
    var pageToken: String? = null

    /**
     * Produces "key=value; " pairs in HashMap order, with null values becoming empty. {a=1,
     * b=null} gives "a=1; b=;" because trim removes only the final space.
     */
    fun buildCookieHeader(): String {

        val cookieStringBuilder = StringBuilder()

        for (key in cookies.keys) {

            val value = cookies[key]

            cookieStringBuilder.append(
                key.plus("=")
                    .plus(
                        if (null == value) {
                            ""
                        } else {
                            value
                        }
                    )
                    .plus("; ")
            )
        }

        val cookie = cookieStringBuilder.toString()

        return cookie.trim()
    }

    companion object {

        /**
         * Created on first access through AuthDependencyFactory(0), which returns
         * AuthStoreHolder.store.
         */
        @JvmField
        val shared: Lazy<CookieStore> =
            lazy { AuthDependencyFactory(0).invoke() as CookieStore }
    }
}

package ua.renlalix.auth

class CookieStore {

    /** The cookies the auth server set, sent back with each request. */
    var cookies: HashMap<String, String?> = HashMap()

    /** The token of the auth page (flow); null when no flow runs. */
    var pageToken: String? = null

    /** The name of the cookie the auth flow keeps: the flow's page token (null when no flow runs). */
    val cookieString: String? get() = pageToken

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

// Stands in for a helper of the AWS SDK's user-agent code: one "prefix/name#value" pair of the user agent.
package aws.sdk.kotlin.runtime.http

object d {

    /** "prefix/name", with "#value" added when a value is given; characters a user-agent token can't hold become '-'. */
    @JvmStatic
    fun b(prefix: String, name: String, value: String?): String {
        val pair = "${clean(prefix)}/${clean(name)}"
        return if (value == null) pair else "$pair#${clean(value)}"
    }

    private fun clean(text: String): String =
        text.map { if (it.isLetterOrDigit() || it in "!#$%&'*+-.^_`|~") it else '-' }.joinToString("")
}

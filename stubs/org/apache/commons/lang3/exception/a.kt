// Stands in for an R8-merged class of the app placed in the commons-lang3 package: the payload of a successful
// re-authentication, the fingerprint password JSON that the server sent with it.
package org.apache.commons.lang3.exception

class a(@JvmField val a: String?)

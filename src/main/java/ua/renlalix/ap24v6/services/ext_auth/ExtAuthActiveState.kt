package ua.renlalix.ap24v6.services.ext_auth

/**
 * One shared instance carrying no data; the type itself is the state.
 */
object ExtAuthActiveState : ExtAuthState()

package ua.renlalix.ap24v6.repositories

import io.reactivex.Completable

/** Ends the user's session on the server. */
interface LogoutRepositoryContract {
    fun logout(): Completable
}

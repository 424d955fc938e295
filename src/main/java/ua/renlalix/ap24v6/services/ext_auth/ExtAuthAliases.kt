package ua.renlalix.ap24v6.services.ext_auth

/** The tickets redirect maps its response through the same id-first Rx mapper. */
typealias ExtAuthFunction = RxResultMapper

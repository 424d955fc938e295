package ua.renlalix.ap24v6.services.eds

/** The app registers the EDS key library's end-user manager as the EDS service. */
typealias EdsService = EndUserManager

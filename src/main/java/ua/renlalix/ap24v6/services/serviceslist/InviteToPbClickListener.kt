package ua.renlalix.ap24v6.services.serviceslist

/** The invite screen names its click handler InviteToPbClickListener. */
typealias InviteToPbClickListener = ServicesListClickListener

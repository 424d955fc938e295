package ua.renlalix.ap24v6.network

import unnamed.ConfirmParams

/** The confirm flow in progress: its reference and the parameters it was started with. */
data class ConfirmData(val ref: String, val params: ConfirmParams?)

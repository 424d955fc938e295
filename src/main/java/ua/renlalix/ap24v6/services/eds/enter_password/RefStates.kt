package ua.renlalix.ap24v6.services.eds.enter_password

import com.google.android.gms.internal.mlkit_vision_common.w4

// The data-less states of a sign or stamp reference; each holds no data, so all users share the
// one instance.

/** The reference is being asked for. */
object LoadingState : w4()

/** The stamp step has not started. */
object IdleState : w4()

/** The reference was confirmed and its status checked. */
object SuccessState : w4()

/** Confirming the reference or checking its status failed. */
object ErrorState : w4()

package ua.renlalix.ap24v6.inappreview

import com.google.android.gms.internal.mlkit_vision_common.Z3

/** A serious failure the user met: -150 points. */
object MajorPenaltyEvent : Z3()

/** A failed operation, such as a refused authentication: -50 points. */
object ErrorEvent : Z3()

/** A successful operation, such as a completed payment: +10 points. */
object BonusEvent : Z3()

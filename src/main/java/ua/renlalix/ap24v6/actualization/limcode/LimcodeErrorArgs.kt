package ua.renlalix.ap24v6.actualization.limcode

import java.io.Serializable

/** The input of LimcodeErrorFragment: closing it pops the back stack down to [backStackName]. */
data class LimcodeErrorArgs(val backStackName: String) : Serializable

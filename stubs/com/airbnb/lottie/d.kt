// Stands in for an R8-merged class of the app placed in the Lottie package: the colour filter that tints a loading
// animation's layers with the theme's primary background colour.
package com.airbnb.lottie

import android.content.Context
import ua.renlalix.ap24.R
import ua.renlalix.pbthemes.ThemeUtilsPb

class d(context: Context) : SimpleColorFilter(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryBackgroundColor_attr))

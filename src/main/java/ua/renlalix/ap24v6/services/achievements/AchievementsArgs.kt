package ua.renlalix.ap24v6.services.achievements

import ua.renlalix.core.navigation.Navigation

/** The argument key under which navigation hands the achievement screens their input model. */
const val INPUT_MODEL = Navigation.DATA_KEY

package ua.renlalix.core.base

/** The activity's progress dialog and back press, as the modal screens name it. */
typealias ProgressAndBackPressedActivityController = ProgressHost

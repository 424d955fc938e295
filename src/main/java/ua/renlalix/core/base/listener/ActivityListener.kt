package ua.renlalix.core.base.listener

/** Marks an activity that runs the confirm screens (auth, confirm) of the confirmcore flow. */
interface ActivityListener

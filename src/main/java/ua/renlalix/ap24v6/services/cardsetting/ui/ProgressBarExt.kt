package ua.renlalix.ap24v6.services.cardsetting.ui

import android.widget.ProgressBar

/** Moves the bar to [progress], animated. */
fun ProgressBar.updateProgress(progress: Int) = setProgress(progress, true)

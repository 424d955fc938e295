package ua.renlalix.ap24v6.services.achievements.registration

/** The registration screen names its click listener RegistrationClickListener. */
typealias RegistrationClickListener = AchievementsRegistrationClickListener

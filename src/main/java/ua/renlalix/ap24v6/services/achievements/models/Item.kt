package ua.renlalix.ap24v6.services.achievements.models

/** The achievement list's delegates name its rows Item, its header AchievementHeader and an empty cell AchievementPlaceholder. */
typealias Item = AchievementData

typealias AchievementHeader = AchievementHero

typealias AchievementPlaceholder = EmptyAchievementData

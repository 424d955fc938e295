package ua.renlalix.ap24v6.services.achievements.models

/**
 * name is a plain parameter, not a stored property.
 */
class AchievementHero (
    name : String,
    val heroImg: String,
    val items: ArrayList<String>,
    val achieved: Boolean,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val count: Int
): AchievementData {
    /**
     * The header as the achievements list builds it: the circle's title and image, the images of
     * the achieved items, whether some are still open, the button texts (status, progress), the
     * footer text and the number of all items.
     */
    constructor(
        heroCircleTitle: String,
        heroCircleImage: String,
        heroImageList: List<String>,
        isNotAllAchieved: Boolean,
        buttonTitle: String,
        buttonSubtitle: String,
        footerText: String,
        allCount: Int
    ) : this(
        name = heroCircleTitle,
        heroImg = heroCircleImage,
        items = ArrayList(heroImageList),
        achieved = !isNotAllAchieved,
        title = buttonTitle,
        subtitle = buttonSubtitle,
        description = footerText,
        count = allCount
    )
}

/*
 * Turns one achievements response into the rows of the grid: a hero summary first, then every item
 * in response order, then empty cells. The list is built once in init and published through
 * achievementsLiveData; when the bean is null nothing is ever posted. Clicks from the fragment are
 * forwarded here, and info navigates only when the response carries info.
 */
package ua.renlalix.ap24v6.services.achievements

import androidx.lifecycle.MutableLiveData
import ua.renlalix.ap24v6.services.achievements.models.AchievementData
import ua.renlalix.ap24v6.services.achievements.models.AchievementHero
import ua.renlalix.ap24v6.services.achievements.models.AchievementResponseBean
import ua.renlalix.ap24v6.services.achievements.models.EmptyAchievementData
import ua.renlalix.ap24v6.services.miraitowa.AchievementsNav
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigate

class AchievementsViewModel(private val achievementResponseBean: AchievementResponseBean?) : BaseViewModel() {

    val achievementsLiveData = MutableLiveData<List<AchievementData>>()

    init {
        if (achievementResponseBean != null) {
            val achievedItems = achievementResponseBean.items.filter { it.achieved }
            val images = achievedItems.map { it.fullImgUrl }
            // For an empty item list this is false, since any finds no match, and the hero then
            // has allCount 0.
            val isNotAllAchieved = achievementResponseBean.items.any { !it.achieved }
            val heroState = AchievementHero(
                heroCircleTitle = achievementResponseBean.name,
                heroCircleImage = achievementResponseBean.fullImgUrl,
                heroImageList = images,
                isNotAllAchieved = isNotAllAchieved,
                buttonTitle = achievementResponseBean.status ?: "",
                buttonSubtitle = achievementResponseBean.progress ?: "",
                footerText = achievementResponseBean.achievementFinishBean?.text ?: "",
                allCount = achievementResponseBean.items.size
            )
            val data = mutableListOf<AchievementData>()
            data.add(heroState)
            data.addAll(achievementResponseBean.items)

            //to populate grid with empties
            val remainder = achievementResponseBean.items.size % 3
            // Example: 7 items leave remainder 1, so 2 empties are added and the list holds 1 hero
            // + 7 items + 2 = 10 rows; 6 items add none.
            if (remainder > 0)
                repeat(3 - remainder) {
                    data.add(EmptyAchievementData())
                }

            achievementsLiveData.value = data
        }
    }

    fun onInfoPressed() {
        achievementResponseBean?.info?.let { info ->
            getNavRouter2().navigate(AchievementsNav.info, info)
        }
    }

    /** The back arrow of the screen: closes it. */
    fun onCancelPress() = closeScreen()
}

/*
 * Declares a view model that adds nothing to BaseViewModel and inherits all its members unchanged.
 */
package ua.renlalix.ap24v6.services.achievements.info

import ua.renlalix.core.base.BaseViewModel

class AchievementInfoViewModel : BaseViewModel()

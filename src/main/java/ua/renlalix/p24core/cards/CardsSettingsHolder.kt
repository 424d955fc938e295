package ua.renlalix.p24core.cards

import ua.renlalix.p24core.cards.utils.CardsSettings

/** Something whose cards view is set up with [settings]. */
interface CardsSettingsHolder {
    var settings: CardsSettings
}

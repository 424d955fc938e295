package ua.renlalix.ap24v6.services.archive.models

/**
 * One row of the archive list: the entry and how the list shows it. weekday is the header text of
 * a DATE row, periodText the period offered by a LOAD_OTHER row.
 */
data class ArchiveDataWrapper(
    var data: ArchiveData,
    val type: ArchiveItemType = ArchiveItemType.USUAL,
    val weekday: String? = null,
    var periodText: String? = null,
    var isNew: Boolean = false,
    var isLast: Boolean = false,
    var isLoading: Boolean = false,
    var isRepeatHidden: Boolean = false
) {
    /** The header text of a DATE row. */
    fun getDate(): String = weekday.orEmpty()

    /** The entry, whose error a LOAD_MORE_ERROR row shows. */
    fun getResponse(): ArchiveData = data

    fun getPeriodMessage(): String? = periodText
}

package ua.renlalix.p24core.utils

/** The theme helpers under the name the Flutter screens use. */
typealias ThemeUtils = AppThemeManager

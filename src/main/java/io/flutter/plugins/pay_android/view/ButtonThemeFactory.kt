/*
 * Maps a theme name to an integer code; unknown names give 1, the same as "dark".
 */
package io.flutter.plugins.pay_android.view

class ButtonThemeFactory {
	companion object {
		fun fromString(buttonThemeString: String): Int {
			return when (buttonThemeString) {
				"dark" -> 1
				"light" -> 2
				else -> 1
			}
		}
	}
}

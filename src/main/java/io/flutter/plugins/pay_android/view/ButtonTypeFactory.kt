/*
 * Maps a button type name to an integer code from 1 to 9. Matching is case-sensitive, and
 * unrecognized names give 1, the same as "buy".
 */
package io.flutter.plugins.pay_android.view

class ButtonTypeFactory {
	companion object {
		fun fromString(buttonTypeString: String): Int {
			return when (buttonTypeString) {
				"buy" -> 1
				"book" -> 2
				"checkout" -> 3
				"donate" -> 4
				"order" -> 5
				"pay" -> 6
				"subscribe" -> 7
				"plain" -> 8
				"pix" -> 9
				else -> 1
			}
		}
	}
}

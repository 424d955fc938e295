/*
 * Declares an activity that takes all of its behaviour from DeeplinkActivity.
 */
package ua.renlalix.ap24v6

import ua.renlalix.ap24v6.main.DeeplinkActivity

class NFCActivity : DeeplinkActivity()

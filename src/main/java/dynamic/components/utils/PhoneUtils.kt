/*
 * Extracts a phone number from an ACTION_PICK result and normalises it. The number comes from the
 * "phone" extra when present, otherwise from the Phone.NUMBER column at the result's data URI.
 * Either way formatPhone reduces it to digits with a country prefix and a leading plus. A result
 * with another request code, or one that is not RESULT_OK, yields an empty string.
 * getDisplayMetrics is a separate helper that reads the default display's metrics.
 */
package dynamic.components.utils

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast
import java.util.regex.Pattern

class PhoneUtils {

    companion object {
        /**
         * Callers must start the pick activity with this code, since any other requestCode makes
         * checkActionPickResultAndGetPhone return an empty string.
         */
        val REQUEST_CODE_ACTION_PICK = 1

        fun checkActionPickResultAndGetPhone(context: Context?, requestCode: Int, resultCode: Int, intent: Intent?): String {
            return if (resultCode == RESULT_OK && requestCode == PhoneUtils.REQUEST_CODE_ACTION_PICK) {
                // Собственно номер телефона
                var phone: String? = intent?.getExtras()?.getString("phone")
                // True only for a non-null, non-empty extra.
                if (phone?.isEmpty() == false) {
                    phone = PhoneUtils.formatPhone(phone)
                } else {
                    // Получаем контекст ContentResolver
                    val uri = intent?.data ?: return ""
                    var cursor: Cursor? = null
                    try {
                        val resolver = context?.contentResolver
                        // Получаем контакты
                        cursor = resolver?.query(uri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)

                        // Выбираем из списка контактов выбранный ранее
                        if (cursor != null && cursor.moveToFirst()) {
                            phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        }
                    } catch (e: Exception) {
                        // an unreadable contact falls through to the toast below
                    } finally {
                        // Обязательно закрываем курсор, чтобы он не болтался
                        cursor?.close()
                    }
                    // Reached both after a failed query and after a cursor with no rows, and in
                    // each case the toast is shown and an empty string is returned.
                    if (!phone.isNullOrEmpty()) {
                        phone = PhoneUtils.formatPhone(phone)
                    } else {
                        Toast.makeText(context, "Unable to get a list of contacts. Perhaps you have a nonstandard contacts application", Toast.LENGTH_LONG).show()
                    }
                }
                phone.orEmpty()
            } else {
                ""
            }
        }

        fun formatPhone(phone: String?): String {
            var phone = phone
            if (phone != null && phone.isNotEmpty()) {
                val newNumber = StringBuilder()
                for (i in 0 until phone.length) {
                    val c = phone[i]
                    if (Character.isDigit(c)) newNumber.append(c)
                }
                phone = newNumber.toString()
                // Prefix rules on the digit string: "(067) 123-45-67" becomes "0671234567" and
                // then "+380671234567". A number starting with "80" gains "+3", and one starting
                // with "380" gains "+".
                if (phone.startsWith("0")) {
                    phone = String.format("+38%s", phone)
                } else if (phone.startsWith("80")) {
                    phone = String.format("+3%s", phone)
                } else if (phone.startsWith("380")) {
                    phone = String.format("+%s", phone)
                }
            }

            // This strips the plus added above, and the return adds exactly one back.
            val regExp = "[^0-9]+"
            phone = phone?.let { Pattern.compile(regExp).matcher(it).replaceAll("") }

            return "+${phone}".orEmpty()
        }

        fun getDisplayMetrics(context: Context): DisplayMetrics {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            return metrics
        }
    }

}

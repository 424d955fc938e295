/*
 * Builds the HTML that starts a 3-D Secure step, choosing the page by the isThreeDs2 flag. Each
 * page posts a form as soon as it loads, and the pages are rebuilt from the input model on every
 * read.
 */
package ua.renlalix.confirm.bank3ds

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import ua.renlalix.confirm.ConfirmManager
import ua.renlalix.confirm.base.ConfirmBaseViewModel

internal class Bank3dsFormViewModel(
    inputModel: Bank3dsDialogOptBean,
    manager: ConfirmManager,
    savedStateHandle: SavedStateHandle
) :
    ConfirmBaseViewModel<Bank3dsDialogOptBean>(inputModel, manager, savedStateHandle) {

    /**
     * A form posting PaReq, MD and TermUrl to url, each value placed between single quotes as it
     * stands.
     */
    private val html3ds: String
        get() = """
            <!DOCTYPE HTML>
            <HTML>
                <head>
                    <meta charset="UTF-8">
                </head><BODY  >
                <form name="MPIform" action='${inputModel.url}' method="POST">
                <input type="hidden" name="PaReq" value='${inputModel.paReq}'>
                <input type="hidden" name="MD" value='${inputModel.md}'>
                <input type="hidden" name="TermUrl" value='${inputModel.termUrl}'>
                <input style="visibility:hidden;" type="submit" value=""  style="padding: 7px;">
             </form>
            </BODY>
            <script type="text/javascript">
                document.forms["MPIform"].submit();
            </script>
            </HTML>
        """.trimIndent()

    private val html3ds2: String
        get() {
            Log.d("myLogs", "html2")
            return ("""
            <!DOCTYPE HTML>
            <HTML>
                <head>
                    <meta charset="UTF-8">
                </head><BODY>
               """ + inputModel.url?.unescapeUnicode() + """
            </BODY>
            <script type="text/javascript">
                document.forms[0].submit();
            </script>
            </HTML>
        """).trimIndent()
        }

    /**
     * Only true picks the 3DS2 page; false and null both give the classic form.
     */
    val startHtmlPage: String
        get() = if (inputModel.isThreeDs2 == true) html3ds2 else html3ds

}

/*
 * Holds stateless helpers for train ticket documents. They open the Google Pay save link for a
 * pass token and run a callback once storage permission allows it. They also build a ticket PDF
 * file name and open that PDF in an external viewer.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import aws.smithy.kotlin.runtime.auth.awssigning.A
import java.io.File
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.core.utils.ImageFileUtils
import ua.renlalix.core.utils.isAndroid10
import ua.renlalix.permissioncontroller.PermissionController

object TicketDocumentUtils {
    fun addToGooglePay(context: Context, jwt: String): Unit = with(context){
        val url = "https://pay.google.com/gp/v/save/" + jwt
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // The new-task flag lets startActivity work from a context that is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        startActivity(intent)
    }

    @JvmStatic
    fun runWithStoragePermission(permissionController: PermissionController?, onPermission: () -> Unit) {
        // On Android 10 and above the callback runs at once with no request. Below that, the
        // callback goes to the permission request, and nothing runs when the controller is null.
        if (isAndroid10()) {
            onPermission()

            return
        }

        permissionController?.requestPermissions(A(onPermission), Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun getTicketFileName(ticket: TrainTicketsArchivePackBean.Order.Ticket): String {
        // For example, surname "S", name "N" and id 7 give "S_N_7.pdf", the name that
        // openTicketPdf later looks up in the image directory.
        return "${ticket.passenger.surname}_${ticket.passenger.name}_${ticket.id}.pdf"
    }

    fun openTicketPdf(context: Context?, filenameAndExtension: String): Boolean {
        val imageFile = File(ImageFileUtils.getImageDirectory(), filenameAndExtension)
        val intent = if (imageFile.exists()) ImageFileUtils
            .getFileUri(imageFile)
            .let { uri ->
                Intent(Intent.ACTION_VIEW).run {
                    setDataAndType(uri, "application/pdf")
                    // The read grant lets the viewer app read the file behind the content URI.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    this
                }
            } else null

        // Returns false when the file is missing, the context is null or no activity handles the
        // PDF intent. It returns true only after the viewer is started.
        return if (intent?.resolveActivity(context?.packageManager ?: return false) != null) {
            context.startActivity(intent)
            true
        } else false
    }
}

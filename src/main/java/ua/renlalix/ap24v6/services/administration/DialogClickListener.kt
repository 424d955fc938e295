/*
 * Handles a dialog button click, with kind deciding how target and argument are cast and used.
 * Kind 0 saves an alias and opens a Flutter service, kind 1 removes a car from a list, kind 2
 * removes a document photo together with its recorded size, and any other kind dismisses the
 * dialog and asks EditCarFragment's view model to delete by a string key. A target or argument of
 * the wrong type throws ClassCastException.
 */
package ua.renlalix.ap24v6.services.administration

import android.content.DialogInterface
import android.widget.EditText

import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto.CarListAdapter
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.DocumentPhotoViewHolder
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentAdapter
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Car
import ua.renlalix.ap24v6.services.parking.main.ui.EditCarFragment
import ua.renlalix.p24core.settingsdata.AppSettings
import ua.renlalix.core.logger.LoggerFactory

class DialogClickListener(val kind: Int, val target: Any?, val argument: Any?) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, which: Int) {
        val arg = argument
        when (kind) {
            0 -> {
                // Trimmed first, so whitespace-only input counts as empty.
                val text = (target as EditText).text.trim().toString()
                val fragment = arg as AdministrationFragment
                if (text.isNotEmpty()) {
                    // The alias is stored in AppSettings before the Flutter service
                    // "administrator_alias" is launched with the same text; nothing launches if
                    // the fragment has no activity.
                    AppSettings.channelAlias = text
                    fragment.activity?.let { FlutterLauncher.startServiceWithAnimation(it, "administrator_alias", text) }
                } else {
                    // For empty input a snackbar is shown over the scroll view, and this branch
                    // does not dismiss the dialog itself.
                    fragment.binding?.scrollView?.let {
                        fragment.snackbar(it, "Вы не ввели alias")
                    }
                }
            }
            1 -> {
                val adapter = target as CarListAdapter
                // Removal is by value, so only the first equal Car is dropped.
                adapter.items.remove(arg as Car)
                adapter.notifyDataSetChanged()
                di?.dismiss()
            }
            2 -> {
                val adapter = target as PhotoDocumentAdapter
                val files = adapter.files
                val holder = arg as DocumentPhotoViewHolder
                // The size is removed at the file's own index, taken before the file is removed
                // by value. If removeAt throws, it is only logged.
                val index = files.indexOf(holder.documentView.file)
                files.remove(holder.documentView.file)
                try {
                    // For example, with files [a, b, c] and sizes [s1, s2, s3], deleting b gives
                    // index 1 and removes s2, keeping both lists aligned. A file not in the list
                    // gives index -1.
                    adapter.sizes.removeAt(index)
                } catch (e: Exception) {
                    LoggerFactory.getInstance().d(e.toString())
                }
                adapter.notifyDataSetChanged()
                di?.dismiss()
            }
            else -> {
                // The dialog is dismissed before the delete request is sent.
                di?.dismiss()
                (target as EditCarFragment).viewModel.onClickDelete(arg as String)
            }
        }
    }

}

package dynamic.components.elements.barcode

/**
 * Dialog listener to open or close dialog.
 */
interface CodeDialogListener {

    /**
     * Called from the dialog's onCreate. onCloseDialog is called from its dismiss.
     */
    fun onOpenDialog()

    fun onCloseDialog()
}

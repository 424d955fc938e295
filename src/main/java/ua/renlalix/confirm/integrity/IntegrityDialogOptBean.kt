/*
 * Dialog options for integrity confirmation: only the alternate list varies between instances.
 */
package ua.renlalix.confirm.integrity

import ua.renlalix.confirm.base.BaseDialogOpt

class IntegrityDialogOptBean(alternate: List<AlternateBean>?) : BaseDialogOpt(alternate) {
    /**
     * Fixed command name.
     */
    override val cmd: String
        get() = "integrity"
}

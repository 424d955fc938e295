package ua.renlalix.confirm.integrity

import ua.renlalix.confirm.base.BaseDialogOpt

class IntegrityDialogOptBean(alternate: List<AlternateBean?>) : BaseDialogOpt(alternate) {
    /**
     * Fixed command name; it is never null despite the nullable return type.
     */
    override fun getCmd(): String? {
        return "integrity"
    }
}

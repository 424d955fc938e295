/*
 * Dialog options for the sanctions step, whose cmd is always "sanctions".
 */
package ua.renlalix.confirm.sanctions

import ua.renlalix.confirm.base.BaseDialogOpt

class SanctionsDialogOptBean constructor(
    alternate: MutableList<BaseDialogOpt.AlternateBean>?,
) : BaseDialogOpt(alternate){
    override val cmd: String get() = "sanctions"
}

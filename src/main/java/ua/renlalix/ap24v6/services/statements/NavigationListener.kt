package ua.renlalix.ap24v6.services.statements

import ua.renlalix.ap24v6.services.statements.model.ui.StatementModel

/** What the statements list asks of its screen: repeat a failed load, open a statement. */
interface NavigationListener {
    fun onRepeatClicked()

    fun openStatementDetail(statementModel: StatementModel)
}

/*
 * When invoked, pushes Unit into the subject that StatementsFragment.getVisibleSubject returns for
 * the given fragment.
 */
package ua.renlalix.ap24v6.services.statements

internal class EmitUpdateAction(private val fragment: StatementsFragment):  ()->Unit{
    override fun invoke(){
        StatementsFragment.getVisibleSubject(fragment).onNext(Unit)
    }
}

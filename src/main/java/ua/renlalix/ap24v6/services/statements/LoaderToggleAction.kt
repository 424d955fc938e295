/*
 * Walks the direct children of a ViewGroup and calls c() on each LoaderSimpleView when animate is
 * true, or a() when it is false.
 */
package ua.renlalix.ap24v6.services.statements

import android.view.ViewGroup
import com.elyeproj.loaderviewlibrary.LoaderSimpleView

internal class LoaderToggleAction(val animate:Boolean) : (ViewGroup)->Unit{
    override fun invoke(view: ViewGroup) = toggleLoaders(view)
    fun toggleLoaders(parent: ViewGroup){
        // Nested groups are not searched, and children of other types are skipped.
        for (i in 0 until parent.childCount){
            val child = parent.getChildAt(i)
            if(child is LoaderSimpleView){
                when(animate){
                    true -> child.c()
                    false -> child.a()
                }
            }
        }
    }
}

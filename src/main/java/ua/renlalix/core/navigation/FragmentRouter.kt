package ua.renlalix.core.navigation

import android.os.Handler
import android.os.Looper
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.createTag
import kotlin.properties.Delegates
import kotlin.reflect.KClass

class FragmentRouter(
    val fragmentManager: FragmentManager,
    @IdRes val containerId: Int
) {
    fun popTop() {
        // The dialog check uses the last entry of fragments, as deliverResult does.
        val top = fragmentManager.fragments.lastOrNull()

        // Choose target behavior:
        // - If top is a DialogFragment represented in a dialog, dismiss it.
        if (top is DialogFragment && top.dialog != null) {
            // A shown dialog is only dismissed, and the back stack is left as is.
            top.dismiss()
            return
        }
        fragmentManager.popBackStack()
    }

    /**
     * Returns true whenever a fragment tagged with the class name exists, even if no back stack
     * entry matched.
     */
    fun backTo(dest: KClass<*>): Boolean = popUpTo(dest)

    fun popUpTo(dest: KClass<*>): Boolean {
        // Only pop when the destination fragment is present
        val currentTop = fragmentManager.findFragmentByTag(dest.java.name)
        if (currentTop != null) {
            // Pop entries until the destination's back stack entry is reached
            val count = fragmentManager.backStackEntryCount
            // popBackStack is asynchronous, so the entries read here are the ones before popping.
            // For entries [A, B, C] and dest A, C and B are queued for popping and A stops the
            // loop.
            for (i in count - 1 downTo 0) {
                val entry = fragmentManager.getBackStackEntryAt(i)
                if (entry.name == dest.java.name) {
                    break
                }

                fragmentManager.popBackStack()
            }
            return true
        }

        return false
    }

    fun deliverResult(result: NavResult, target: KClass<*>?, onDone: (() -> Unit)? = null) {
        val fm = fragmentManager

        // Here "top" is the last added fragment.
        val top = fm.fragments.lastOrNull()

        // Target path:
        // - If no target: pop back by one.
        // - If target specified: walk back stack to it.
        // Choose a single-result delivery point:
        // If there's a top DialogFragment with a dialog and no target specified,
        // deliver to the fragment under it and dismiss the dialog.
        if (target == null && top is DialogFragment && top.dialog != null) {
            // Needs a fragment added before the dialog. With the dialog alone there is none and
            // only the dismissal happens.
            val underDialog = fm.fragments.getOrNull(fm.fragments.lastIndex - 1)
            top.dismiss()
            // Deliver to the fragment no matter what; listener casts as needed.
            (underDialog as? NavigationResultListener)?.onNavigationResult(result)
            if (underDialog is BaseFragment<*>) {
                val listener = underDialog.viewModel as? NavigationResultListener
                listener?.onNavigationResult(result)
            }
            return
        }

        // Otherwise deliver the result once the back stack has changed
        var backStackListener: FragmentManager.OnBackStackChangedListener by Delegates.notNull()
        backStackListener = FragmentManager.OnBackStackChangedListener {
            // Removal is posted, not done during the callback. Any back stack change before it
            // runs delivers the result again.
            Handler(Looper.getMainLooper()).post { fm.removeOnBackStackChangedListener(backStackListener) }
            val current = fm.fragments.lastOrNull()
            (current as? NavigationResultListener)?.onNavigationResult(result)
            if (current is BaseFragment<*>) {
                (current.viewModel as? NavigationResultListener)?.onNavigationResult(result)
            }
        }
        // Registered before popping so that the change made below is observed.
        fm.addOnBackStackChangedListener(backStackListener)

        if (target == null) {
            // When onDone is given it runs instead of popTop.
            onDone?.let { it() }  ?: run {popTop()}
        } else if (!popUpTo(target)) {
            // With the target absent nothing is popped, so the listener is removed here.
            fm.removeOnBackStackChangedListener(backStackListener)
        }
    }

    fun showFragment(fragment: Fragment, config: Config?, anim: Anim?) {
        val fm = fragmentManager
        // Clear-stack flow:
        // - If `reuse`, try to find exactly and pop back to it
        // - If not, pop the whole back stack
        if (config?.clearStack == true) {
            when {
                config.reuse -> {
                    val fragmentByTag = fm.findFragmentByTag(createTag(fragment::class));
                    if (fragmentByTag != null) {
                        // Pops until the tagged fragment is visible again. The new fragment is
                        // then dropped in favor of the existing one.
                        while (!fragmentByTag.isVisible) {
                            if (config.runImmediate) {
                                fm.popBackStackImmediate()
                            } else {
                                fm.popBackStack(fragmentByTag.tag, 0)
                                break
                            }
                        }
                        return // exit operation because we reuse old fragment
                    }
                }

                else -> {
                    // Pops once for each entry counted at the start.
                    for (i in 0 until fm.backStackEntryCount) {
                        if (config.runImmediate) {
                            // popBackStackImmediate throws IllegalStateException when it cannot
                            // run now. That pop is then queued instead.
                            try {
                                fm.popBackStackImmediate()
                            } catch (e: IllegalStateException) {
                                val errorMessage =
                                    "Can't call `fragmentManager.popBackStackImmediate()` in `navigateTo`;" +
                                            "`fragmentManager.popBackStack()` will be used instead, which corresponds to setting `config.runImmediate = false`;\n" +
                                            "Consider using `config.runImmediate = false` explicitly."
                                LoggerFactory.getInstance().e(e, errorMessage)
                                fm.popBackStack()
                            }
                        } else {
                            fm.popBackStack()
                        }
                    }
                }
            }
        } else {
            // No clearStack pop;
            // skip showing if a reused instance is already added
            if (config?.reuse == true) {
                val existing = fm.findFragmentByTag(createTag(fragment::class))
                if (existing != null && existing.isAdded) {
                    return
                }
            }
        }

        // Present
        val tag = fragment.javaClass.name

        if (fragment is DialogFragment) {
            // A DialogFragment is shown on its own, so anim and addToBackStack are not applied.
            fragment.show(fm, tag)
        } else {
            // commit() disallows state loss, so it throws after the state is saved.
            fm.beginTransaction().apply {
                setReorderingAllowed(true)

                if (anim != null) {
                    setCustomAnimations(anim.enter, anim.exit, anim.popEnter, anim.popExit)
                }

                replace(containerId, fragment, tag)

                if (config?.bsRunnable != null) {
                    // bsRunnable runs while the transaction is built, before it is committed.
                    config.bsRunnable?.run()
                }

                // No config is the default one (Config()), which adds to the back stack.
                if (config?.addToBackStack != false) {
                    // The entry is named by the tag so popUpTo can match entry.name to the class
                    // name.
                    addToBackStack(tag)
                }
            }.commit()
        }
    }
}

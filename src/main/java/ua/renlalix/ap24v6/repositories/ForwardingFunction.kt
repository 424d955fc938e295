/*
 * Adapts a stored target object to the RxJava Function and Predicate interfaces and to an AndroidX
 * activity-result callback. In apply, kind picks which callable type the target is cast to and
 * what type its result must have. test and onActivityResult ignore kind. They rely on the target
 * being a RepositoryCallback or a CreditLimitDocumentFragment, respectively. A kind that does not
 * match its target's class fails with ClassCastException when called.
 */
package ua.renlalix.ap24v6.repositories

import android.net.Uri

import java.io.File

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRxMapper
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.CreditLimitDocumentFragment
import ua.renlalix.ap24v6.services.change_login.ChangeLoginActionHandler
import ua.renlalix.ap24v6.servicenavigation.ServiceNavigationFunction
import ua.renlalix.ap24v6.servicenavigation.ServiceNavigationAction2
import ua.renlalix.ap24v6.services.train.models.Station
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.ImageFileUtils
import unnamed.LambdaDispatcher

/**
 * One instance serves one role. The caller must pair kind with a matching target, because nothing
 * checks the pairing at construction.
 */
class ForwardingFunction(
    val target: Any?,
    val kind: Int
) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Predicate<Any?>,
    androidx.activity.result.ActivityResultCallback<Any?> {

    override fun apply(value: Any): Any? {
        // Any kind not listed below, such as 9, 14 or 21, falls to the final branch. That branch
        // requires a ChangeLoginActionHandler target and a String result. Kinds 20, 23 and 28
        // return the result with no cast.
        return when (kind) {
            0 -> {
                (target as RepositoryCallback).invoke(value) as org.reactivestreams.Publisher<*>
            }

            1 -> {
                (target as RepositoryCallback).invoke(value) as List<*>
            }

            2 -> {
                (target as RepositoryCallback).invoke(value) as List<*>
            }

            3 -> {
                (target as RepositoryCallback).invoke(value) as io.reactivex.SingleSource<*>
            }

            4 -> {
                (target as RepositoryCallback).invoke(value) as Station
            }

            5 -> {
                (target as aws.sdk.kotlin.runtime.auth.credentials.J).invoke(value) as io.reactivex.SingleSource<*>
            }

            6 -> {
                (target as LambdaDispatcher).invoke(value) as io.reactivex.SingleSource<*>
            }

            7 -> {
                (target as RepositoryCallback).invoke(value) as List<*>
            }

            8 -> {
                (target as RepositoryCallback).invoke(value) as List<*>
            }

            10 -> {
                (target as RepositoryCallback).invoke(value) as org.reactivestreams.Publisher<*>
            }

            11 -> {
                (target as CreditLimitRxMapper).invoke(value) as io.reactivex.SingleSource<*>
            }

            12 -> {
                (target as CreditLimitRxMapper).invoke(value) as org.reactivestreams.Publisher<*>
            }

            13 -> {
                (target as ServiceNavigationAction2).invoke(value) as String
            }

            15 -> {
                (target as CreditLimitRxMapper).invoke(value) as org.reactivestreams.Publisher<*>
            }

            16 -> {
                (target as ServiceNavigationAction2).invoke(value) as ArrayList<*>
            }

            17 -> {
                (target as ServiceNavigationAction2).invoke(value) as String
            }

            // Kinds 20, 23 and 28: target is the mapping step itself and gets the value.
            20 -> {
                (target as aws.sdk.kotlin.runtime.auth.credentials.J).invoke(value)
            }

            23 -> {
                (target as ServiceNavigationFunction).invoke(value)
            }

            28 -> {
                (target as ServiceNavigationAction2).invoke(value)
            }

            else -> {
                (target as ChangeLoginActionHandler).invoke(value) as String
            }
        }
    }

    /**
     * The result of the target's invoke must be a Boolean. Any other type fails the cast instead
     * of counting as false.
     */
    override fun test(value: Any): Boolean {
        return (target as RepositoryCallback).invoke(value) as Boolean
    }

    /**
     * Turns a picked gallery Uri into a file path for the credit limit document screen.
     */
    override fun onActivityResult(value: Any?) {
        val uri = value as Uri
        val fragment = target as CreditLimitDocumentFragment
        val path = ImageFileUtils.getPathFromUri(fragment.context, uri)
        if (path != null) {
            // The file is stored on CreditLimitDocumentFragment's shared companion field before
            // the callback runs, so it is the same value that onPhotoSelected receives.
            CreditLimitDocumentFragment.photoFile = File(path)
            fragment.onPhotoSelected(CreditLimitDocumentFragment.photoFile)
            return
        }
        // A Uri with no resolvable path ends here as a user-visible string-resource error, and no
        // file is stored.
        fragment.onError(Message.Res(R.string.photo_cant_get_from_gallery))
    }
}

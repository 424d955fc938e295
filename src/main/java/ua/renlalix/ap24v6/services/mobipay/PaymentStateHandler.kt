/*
 * Implements a one-argument function whose behaviour is fixed by the type given at construction,
 * so one class serves as several callbacks for PaymentBundleFragment. With type 0 it redraws the
 * result screen from MobipayResult states, reading the payment type and media item from
 * fragment.viewModel.inputModel. View changes go through the nullable viewBinding, so with no
 * binding they are skipped, but direct fragment calls such as setPaymentLink or stopProcessing
 * still run. Branches that use getString or requireActivity need the fragment to be attached.
 */
package ua.renlalix.ap24v6.services.mobipay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_text_common.x4
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.channels.dataparser.calloffer.NotificationHelper
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillNav
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show

// type 0 handles payment states, 1 vibrates, any other value handles the repeat click
class PaymentStateHandler(
    private val fragment: PaymentBundleFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        when (type) {
            0 -> {
                // A null state returns at once, but a non-null value that is not a MobipayResult
                // makes the cast throw.
                val state = state as MobipayResult? ?: return
                LoggerFactory.getInstance().d("viewModel.paymentState $state")
                // The placeholder animation is updated before the branches, so even a state
                // matched by no branch changes it.
                fragment.viewBinding?.placeHolder?.setNewAnimationByState(state)
                when (state) {
                    is MobipayIdleState -> {
                        fragment.stopProcessing()
                        fragment.viewBinding?.run {
                            placeHolder.binding.lottieView.playAnimation()
                        }
                    }

                    is MobipayTitledState -> {
                        fragment.stopProcessing()

                        fragment.viewBinding?.run {
                            this.toolbar.setTitle(R.string.result)
                            val paymentType = fragment.viewModel.inputModel.paymentType
                            // The payment type's ordinal is mapped through paymentTypeIndex. A
                            // null type becomes -1, which matches none of the indexes below and
                            // falls through to the subtitle rule.
                            val typeIndex =
                                if (paymentType == null) -1 else MobipayEnumMapping.paymentTypeIndex[paymentType.ordinal]
                            // Indexes 3 to 6 each pick a fixed title, and any other index uses the
                            // subtitle, or payment_success when it is null or empty. For example,
                            // index 5 gives payment_is_forwarded whatever the subtitle holds.
                            val titleText =
                                if (typeIndex == 3) {
                                    fragment.getString(R.string.card_replenishment)
                                } else {
                                    if (typeIndex == 4) {
                                        fragment.getString(R.string.payment_success)
                                    } else {
                                        if (typeIndex == 5) {
                                            fragment.getString(R.string.payment_is_forwarded)
                                        } else {
                                            if (typeIndex == 6) {
                                                fragment.getString(R.string.envelope_replenished)
                                            } else {
                                                if (state.subtitle.isNullOrEmpty()) fragment.getString(R.string.payment_success) else state.subtitle
                                            }
                                        }
                                    }
                                }
                            tvTitle.text = titleText
                            tvDescription.gone()
                            // The description is hidden but its text is still set. Index 6 selects
                            // envelope_replenishment, while any other index, or a null type whose
                            // let yields null, selects payment_funds_transfer.
                            tvDescription.text =
                                if (fragment.viewModel.inputModel.paymentType?.let { MobipayEnumMapping.paymentTypeIndex[it.ordinal] } == 6) {
                                    fragment.getString(R.string.envelope_replenishment)
                                } else {
                                    fragment.getString(R.string.payment_funds_transfer)
                                }
                            fragment.setLoading(true)
                            // True only when a payment type is set and it is not MOBIPAY.
                            cvDetail.show(fragment.viewModel.inputModel.paymentType != TemplateType.MOBIPAY && fragment.viewModel.inputModel.paymentType != null)

                            fragment.setPaymentKey(state.title)
                            fragment.updateRepeatButton()

                            val mediaItem = fragment.viewModel.inputModel.mediaItem
                            // Without a media item the titled branch ends here. With one, the
                            // media card replaces the placeholder, and the comment is shown only
                            // when it is non-empty.
                            if (mediaItem != null) {
                                fragment.viewBinding?.run {
                                    if (!mediaItem.comment.isNullOrEmpty()) {
                                        tvComment.show()
                                        tvComment.text = mediaItem.comment
                                    } else {
                                        tvComment.gone()
                                    }
                                    placeHolder.gone()
                                    cvMedia.show()
                                    x4.f(
                                        ivMedia,
                                        mediaItem.imageUrl,
                                        16,
                                        null,
                                        com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                        12
                                    )
                                    if (mediaItem.isCard) {
                                        llShareMedia.show()
                                        rlShareMedia.setOnClickListener {
                                            fragment.onShareMedia(
                                                mediaItem
                                            )
                                        }
                                    }
                                    mediaItem.backgroundUrl?.let {
                                        // animationStarted lives on the fragment, so the
                                        // background animation starts at most once per fragment
                                        // even if titled states repeat.
                                        if (!fragment.animationStarted) {
                                            fragment.animationStarted = true
                                            val animation = lVStickerBgAnimation

                                            animation.show()
                                            animation.setAnimationFromUrl(it)
                                            // The failure listener covers a URL that cannot be
                                            // loaded, and the animator listener added below reacts
                                            // when the single run (repeatCount 0) ends; both call
                                            // gone().
                                            animation.setFailureListener(AnimationFailureListener(animation))

                                            animation.repeatCount = 0
                                            animation.playAnimation()
                                            animation.addAnimatorListener(LottieHideListener(animation))
                                        }
                                    }
                                }
                            }
                        }
                    }

                    is MobipayTextState -> {
                        fragment.viewBinding?.toolbar?.setTitle(R.string.result)


                        // The text becomes the payment link. setTextColorAttr below runs even when
                        // the binding is null.
                        fragment.setPaymentLink(state.text)


                        fragment.viewBinding?.let {
                            it.tvTitle.setText(R.string.payment_processing)
                        }

                        fragment.viewBinding?.let {
                            it.tvDescription.show()
                        }
                        fragment.viewBinding?.let {
                            it.tvDescription.setText(R.string.check_transactions_history)
                        }

                        fragment.setTextColorAttr(R.attr.pb_secondaryTextColor_attr)
                    }

                    is MobipayErrorState -> {
                        // When state.error is null, the generic operation_failed text is used, and
                        // this text fills the description, not the title.
                        val title = state.error?.let { code ->
                            fragment.getMessageString(code)
                        } ?: fragment.getString(dynamic.components.R.string.operation_failed_please_try_again_later)

                        fragment.viewBinding?.run {
                            toolbar.setTitle(R.string.result)
                            ivError.show()
                            placeHolder.show(false)
                            fragment.setLoading(false)
                            tvTitle.show()
                            // A non-null payload selects the limit-error title, otherwise the
                            // general payment error title.
                            tvTitle.text = fragment.getString(
                                if (state.payload != null) R.string.error_payment_limit_title else R.string.error_payment_title
                            )
                            tvDescription.show()
                            tvDescription.text = title
                            // setPaymentKey is called only when the error carries a key.
                            state.key?.let { fragment.setPaymentKey(it) }
                            tvTitle.setTextColor(fragment.errorColor)

                            // Passes true only for P2P and the two envelope types, and false for
                            // every other type and for a null type.
                            bRepeat.show(
                                fragment.viewModel.inputModel.paymentType == TemplateType.P2P
                                        || fragment.viewModel.inputModel.paymentType == TemplateType.FROM_ENVELOPE
                                        || fragment.viewModel.inputModel.paymentType == TemplateType.TO_ENVELOPE
                            )
                            fragment.updateRepeatButton()
                        }
                    }

                    is MobipayMessageState -> {
                        // Apart from the placeholder update above, a message state only stores its
                        // message as the payment link.
                        fragment.setPaymentLink(state.message)
                    }
                }
            }

            1 -> {
                // The safe cast yields null when there is no activity or the service is not a
                // Vibrator, and the v?. calls then do nothing.
                val v = fragment.activity?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                // From API 26 the helper's pattern is used. Older versions get one fixed 200
                // millisecond vibration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v?.vibrate(NotificationHelper.createVibrationPattern())
                } else {
                    v?.vibrate(200)
                }
            }

            else -> {
                LoggerFactory.getInstance().d("repeat click")
                // The popBackTo calls run in order, and && stops at the first that returns true:
                // card_sharing, then CardRefillNav.home, then P2p.home.
                if (!X3.b(fragment).popBackTo(P2p.card_sharing) &&
                    !X3.b(fragment).popBackTo(CardRefillNav.home) &&
                    !X3.b(fragment).popBackTo(P2p.home)
                ) {
                    // Only when all three return false does the activity get RESULT_OK with an
                    // action extra of retry. setResult must precede finish for the result to reach
                    // the caller.
                    fragment.requireActivity().setResult(
                        Activity.RESULT_OK, Intent().putExtra(
                            "action",
                            "retry"
                        )
                    )
                    fragment.requireActivity().finish()
                }
            }
        }
    }

}

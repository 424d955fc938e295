/*
 * Recovers the input model that a screen was opened with by reading the screen's Fragment
 * arguments on demand. A fixed integer index picks both the screen class and the model type. The
 * single invoke method switches on that index and casts the held fragment to the screen class for
 * that index. It then looks in the fragment's arguments for a ready object under "input_data"
 * before falling back to parsing a JSON string under "input_data_json". Twenty-four branches treat
 * the model as mandatory and throw when neither source yields one, five return null instead, and
 * index 27 reads a separate "TEMPLATE_TYPE_ARG" entry; nothing is cached, so every call reads the
 * arguments again and may parse the JSON again.
 */
package ua.renlalix.ap24v6.services.eds

import androidx.fragment.app.Fragment
import java.io.Serializable
import ua.renlalix.ap24v6.services.eds.create_password.CreateEdsPasswordFragment
import ua.renlalix.ap24v6.services.eds.enter_password.EdsEnterPasswordFragment
import ua.renlalix.ap24v6.services.eds.view_pdf.EdsViewPdfFragment
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraFragment
import ua.renlalix.ap24v6.services.facepay.greeting.FacePayGreetingFragment
import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketsFragment
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.ap24v6.services.facepay.settings.FacePayCompanyModel
import ua.renlalix.ap24v6.services.facepay.settings.FacePaySettingsFragment
import ua.renlalix.ap24v6.services.home.maintenance.MaintenanceFullScreenFragment
import ua.renlalix.ap24v6.services.home.maintenance.MaintenanceModalScreenFragment
import ua.renlalix.ap24v6.services.mobipay.MobiPayDetailFragment
import ua.renlalix.ap24v6.services.mobipay.MobiPayFragment
import ua.renlalix.ap24v6.services.mobipay.MobipayPaymentData
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleFragment
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleHolder
import ua.renlalix.ap24v6.services.parking.InputModelEditCar
import ua.renlalix.ap24v6.services.parking.archive.ParkingArchiveDetailFragment
import ua.renlalix.ap24v6.services.parking.archive.ParkingItem
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmData
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmFragment
import ua.renlalix.ap24v6.services.parking.buy.model.ParkingBuyStatusModel
import ua.renlalix.ap24v6.services.parking.main.ParkingMainFragment
import ua.renlalix.ap24v6.services.parking.main.buy.ParkingBuyBottomFragment
import ua.renlalix.ap24v6.services.parking.main.model.ParkingQrServiceData
import ua.renlalix.ap24v6.services.parking.main.ui.EditCarFragment
import ua.renlalix.ap24v6.services.parking.main.zone.ParkingZoneFragment
import ua.renlalix.ap24v6.services.parking.main.zone.model.ParkingZoneInitialData
import ua.renlalix.ap24v6.services.scanner.ScannerFragment
import ua.renlalix.ap24v6.services.scanner.ScannerInputModel
import ua.renlalix.ap24v6.services.serviceslist.InviteToPbFragment
import ua.renlalix.ap24v6.services.serviceslist.InviteToPbModel
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.ConfirmRetryBean
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.RetryFragment
import ua.renlalix.ap24v6.services.shake_to_offer.Promo
import ua.renlalix.ap24v6.services.shake_to_offer.SnakeToOfferListResponse
import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.ListOffersFragment
import ua.renlalix.ap24v6.services.shake_to_offer.offer.OfferFragment
import ua.renlalix.ap24v6.services.templates.PaymentType
import ua.renlalix.ap24v6.services.templates.TemplatesFragment
import ua.renlalix.ap24v6.services.templates.edit_template.EditTemplateFragment
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderFragment
import ua.renlalix.ap24v6.services.train.archive_detailed.ArchiveOrderRef
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDetailedFragment
import ua.renlalix.ap24v6.services.train.archive_ticket.TrainTicketRefundPdfFragment
import ua.renlalix.ap24v6.services.train.archive_ticket.ViewPdfInputData
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.InputModelRequiredException
import ua.renlalix.p24core.sessiondata.MaintenanceMessageInfo

/**
 * Pairs one fragment with the index of its screen type. The index must match the fragment's
 * concrete class, since each branch casts without checking and a mismatch ends in
 * ClassCastException. Because the class implements () -> Serializable?, an instance can be passed
 * wherever a parameterless supplier of the model is expected and called as extractor().
 */
class InputModelExtractor(
    private val fragment: Fragment,
    private val index: Int,
) : () -> Serializable? {
    /**
     * Returns the model as Serializable?, so the caller casts it to the concrete type. It must run
     * after the fragment's arguments are set, or the strict branches fail with
     * IllegalStateException. Example: index 4 on an EdsViewPdfFragment whose arguments hold an
     * EdsViewPdfInputData under "input_data" returns that object as the result.
     */
    override fun invoke(): Serializable? {
        // Indexes 0 to 28 each name one screen; any other value, negative ones included, falls to
        // the final else and is treated as TrainTicketRefundPdfFragment. Several indexes share a
        // model type: 2 and 3 use EdsApproveKeysInputData, 5, 6 and 8 use FacePayState, and 9 and
        // 10 use MaintenanceMessageInfo.
        return when (index) {
            // This is the strict pattern that most branches below repeat. A missing arguments
            // bundle, an unset model and a JSON string that converts to null all end in an
            // exception, so the branch either returns a non-null EdsWrongInnArg or throws.
            0 -> {
                // checkNotNull raises IllegalStateException with the message "bundle data is
                // empty" when arguments is null. with then makes the Bundle the receiver, so
                // getString and getSerializable below are the Bundle's methods.
                with(checkNotNull((fragment as EdsInfoErrorFragment).arguments) { "bundle data is empty" }) {
                    // Bundle.getString yields null when the key is absent. The value is read first
                    // but used only when no serialized object is found.
                    val jsonData = getString("input_data_json")
                    // The object is read without a type, so the cast below decides whether it
                    // fits. An object of another Serializable class under this key throws
                    // ClassCastException instead of falling back to JSON.
                    val serializableData = getSerializable("input_data")
                    // The serialized object wins when both keys are set. A bundle holding an
                    // EdsWrongInnArg and a JSON string returns the object and never parses the
                    // string, even if the string is malformed.
                    if (serializableData != null) {
                        serializableData as EdsWrongInnArg
                    } else if (jsonData?.isNotEmpty() == true) {
                        // This runs only for a non-null, non-empty string. A null result from the
                        // converter becomes an InputModelRequiredException naming the fragment and
                        // the model class, so this path cannot return null.
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, EdsWrongInnArg::class.java)
                            ?: throw InputModelRequiredException(
                                EdsInfoErrorFragment::class.java,
                                EdsWrongInnArg::class.java
                            )
                    } else {
                        // Both sources are missing here. This covers a bundle with neither key and
                        // one whose JSON string has length zero, because the isNotEmpty test above
                        // sends such a string to this else.
                        throw InputModelRequiredException(
                            EdsInfoErrorFragment::class.java,
                            EdsWrongInnArg::class.java
                        )
                    }
                }
            }
            // The same strict lookup, with EdsInfoRequest as the required model for
            // EdsInfoFragment. A bundle holding only an EdsWrongInnArg would fail the cast here.
            1 -> {
                with(checkNotNull((fragment as EdsInfoFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as EdsInfoRequest
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, EdsInfoRequest::class.java)
                            ?: throw InputModelRequiredException(
                                EdsInfoFragment::class.java,
                                EdsInfoRequest::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            EdsInfoFragment::class.java,
                            EdsInfoRequest::class.java
                        )
                    }
                }
            }
            // CreateEdsPasswordFragment requires EdsApproveKeysInputData, the same model class as
            // index 3. Only the fragment class in the cast and in the exception differs between
            // the two branches.
            2 -> {
                with(checkNotNull((fragment as CreateEdsPasswordFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as EdsApproveKeysInputData
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, EdsApproveKeysInputData::class.java)
                            ?: throw InputModelRequiredException(
                                CreateEdsPasswordFragment::class.java,
                                EdsApproveKeysInputData::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            CreateEdsPasswordFragment::class.java,
                            EdsApproveKeysInputData::class.java
                        )
                    }
                }
            }
            // A CreateEdsPasswordFragment passed with index 3 fails the cast to
            // EdsEnterPasswordFragment before the bundle is touched, even though both screens take
            // the same model class.
            3 -> {
                with(checkNotNull((fragment as EdsEnterPasswordFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as EdsApproveKeysInputData
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, EdsApproveKeysInputData::class.java)
                            ?: throw InputModelRequiredException(
                                EdsEnterPasswordFragment::class.java,
                                EdsApproveKeysInputData::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            EdsEnterPasswordFragment::class.java,
                            EdsApproveKeysInputData::class.java
                        )
                    }
                }
            }
            // For EdsViewPdfFragment the model is EdsViewPdfInputData. Trace: arguments with only
            // "input_data_json" set to a non-empty string reach the converter with
            // EdsViewPdfInputData::class.java, and the converter's non-null result is returned.
            4 -> {
                with(checkNotNull((fragment as EdsViewPdfFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as EdsViewPdfInputData
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, EdsViewPdfInputData::class.java)
                            ?: throw InputModelRequiredException(
                                EdsViewPdfFragment::class.java,
                                EdsViewPdfInputData::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            EdsViewPdfFragment::class.java,
                            EdsViewPdfInputData::class.java
                        )
                    }
                }
            }
            // Indexes 5, 6 and 8 all read FacePayState. Each branch still casts to its own
            // fragment class first, so the index cannot be swapped between these screens.
            5 -> {
                with(checkNotNull((fragment as FacePayCameraFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as FacePayState
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, FacePayState::class.java)
                            ?: throw InputModelRequiredException(
                                FacePayCameraFragment::class.java,
                                FacePayState::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            FacePayCameraFragment::class.java,
                            FacePayState::class.java
                        )
                    }
                }
            }
            // This is the greeting-screen variant of the FacePayState lookup. With a null
            // arguments bundle it throws IllegalStateException before any key is read.
            6 -> {
                with(checkNotNull((fragment as FacePayGreetingFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as FacePayState
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, FacePayState::class.java)
                            ?: throw InputModelRequiredException(
                                FacePayGreetingFragment::class.java,
                                FacePayState::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            FacePayGreetingFragment::class.java,
                            FacePayState::class.java
                        )
                    }
                }
            }
            // FacePayMarketsFragment is the one face-pay screen here whose model is
            // FacePayCompanyModel rather than FacePayState. A FacePayState stored under
            // "input_data" would fail the cast.
            7 -> {
                with(checkNotNull((fragment as FacePayMarketsFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as FacePayCompanyModel
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, FacePayCompanyModel::class.java)
                            ?: throw InputModelRequiredException(
                                FacePayMarketsFragment::class.java,
                                FacePayCompanyModel::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            FacePayMarketsFragment::class.java,
                            FacePayCompanyModel::class.java
                        )
                    }
                }
            }
            // The settings screen reads FacePayState like indexes 5 and 6. The exception names
            // FacePaySettingsFragment, which tells it apart from the other two.
            8 -> {
                with(checkNotNull((fragment as FacePaySettingsFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as FacePayState
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, FacePayState::class.java)
                            ?: throw InputModelRequiredException(
                                FacePaySettingsFragment::class.java,
                                FacePayState::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            FacePaySettingsFragment::class.java,
                            FacePayState::class.java
                        )
                    }
                }
            }
            // Indexes 9 and 10 share MaintenanceMessageInfo for the full-screen and modal
            // maintenance screens.
            9 -> {
                with(checkNotNull((fragment as MaintenanceFullScreenFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as MaintenanceMessageInfo
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, MaintenanceMessageInfo::class.java)
                            ?: throw InputModelRequiredException(
                                MaintenanceFullScreenFragment::class.java,
                                MaintenanceMessageInfo::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            MaintenanceFullScreenFragment::class.java,
                            MaintenanceMessageInfo::class.java
                        )
                    }
                }
            }
            // This is the modal counterpart of index 9. The exception names
            // MaintenanceModalScreenFragment, which separates the two in a stack trace.
            10 -> {
                with(checkNotNull((fragment as MaintenanceModalScreenFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as MaintenanceMessageInfo
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, MaintenanceMessageInfo::class.java)
                            ?: throw InputModelRequiredException(
                                MaintenanceModalScreenFragment::class.java,
                                MaintenanceMessageInfo::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            MaintenanceModalScreenFragment::class.java,
                            MaintenanceMessageInfo::class.java
                        )
                    }
                }
            }
            // MobiPayDetailFragment requires MobipayPaymentData. Unlike MobiPayFragment at index
            // 12, a missing model throws here.
            11 -> {
                with(checkNotNull((fragment as MobiPayDetailFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as MobipayPaymentData
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, MobipayPaymentData::class.java)
                            ?: throw InputModelRequiredException(
                                MobiPayDetailFragment::class.java,
                                MobipayPaymentData::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            MobiPayDetailFragment::class.java,
                            MobipayPaymentData::class.java
                        )
                    }
                }
            }
            // This is the lenient pattern, shared with indexes 16, 17, 20 and 21. A null arguments
            // bundle makes ?.let return null, so invoke returns null instead of throwing, and the
            // caller must handle a missing model.
            12 -> {
                (fragment as MobiPayFragment).arguments?.let {
                    // The nullable cast lets an absent key pass as null. An object of another
                    // class under "input_data" still throws ClassCastException.
                    val serializableData = it.getSerializable("input_data") as MobiPayFragment.InputModel?
                    val jsonData = it.getString("input_data_json")
                    // The order matches the strict branches, serialized object first and JSON
                    // second, but the final case returns null rather than throwing.
                    when {
                        null != serializableData -> serializableData
                        // The safe call treats a null string like an empty one, because null ==
                        // true is false.
                        jsonData?.isNotEmpty() == true -> {
                            // The converter's result is returned as it comes, so a null from the
                            // converter also leaves invoke as null.
                            JsonConverterFactory.getInstance()
                                .convertToPojoModel(
                                    jsonData,
                                    MobiPayFragment.InputModel::class.java
                                )
                        }
                        else -> null
                    }
                }
            }
            // PaymentBundleFragment takes a PaymentBundleHolder through the strict pattern, so it
            // never receives null.
            13 -> {
                with(checkNotNull((fragment as PaymentBundleFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as PaymentBundleHolder
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, PaymentBundleHolder::class.java)
                            ?: throw InputModelRequiredException(
                                PaymentBundleFragment::class.java,
                                PaymentBundleHolder::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            PaymentBundleFragment::class.java,
                            PaymentBundleHolder::class.java
                        )
                    }
                }
            }
            // ParkingArchiveDetailFragment needs a ParkingItem. Trace: a non-null bundle with
            // neither key set skips both ifs and throws InputModelRequiredException naming
            // ParkingArchiveDetailFragment and ParkingItem.
            14 -> {
                with(checkNotNull((fragment as ParkingArchiveDetailFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as ParkingItem
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, ParkingItem::class.java)
                            ?: throw InputModelRequiredException(
                                ParkingArchiveDetailFragment::class.java,
                                ParkingItem::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            ParkingArchiveDetailFragment::class.java,
                            ParkingItem::class.java
                        )
                    }
                }
            }
            // ParkingConfirmFragment requires ParkingConfirmData under the strict pattern.
            15 -> {
                with(checkNotNull((fragment as ParkingConfirmFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as ParkingConfirmData
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, ParkingConfirmData::class.java)
                            ?: throw InputModelRequiredException(
                                ParkingConfirmFragment::class.java,
                                ParkingConfirmData::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            ParkingConfirmFragment::class.java,
                            ParkingConfirmData::class.java
                        )
                    }
                }
            }
            // ParkingMainFragment's model, ParkingBuyStatusModel, is optional. With arguments
            // present but neither key set, the when reaches else and returns null.
            16 -> {
                (fragment as ParkingMainFragment).arguments?.let {
                    val serializableData = it.getSerializable("input_data") as ParkingBuyStatusModel?
                    val jsonData = it.getString("input_data_json")
                    when {
                        null != serializableData -> serializableData
                        jsonData?.isNotEmpty() == true -> {
                            JsonConverterFactory.getInstance()
                                .convertToPojoModel(
                                    jsonData,
                                    ParkingBuyStatusModel::class.java
                                )
                        }
                        else -> null
                    }
                }
            }
            // ParkingBuyBottomFragment reads ParkingQrServiceData leniently. Example: arguments
            // holding an empty "input_data_json" and no object return null, where a strict branch
            // would throw.
            17 -> {
                (fragment as ParkingBuyBottomFragment).arguments?.let {
                    val serializableData = it.getSerializable("input_data") as ParkingQrServiceData?
                    val jsonData = it.getString("input_data_json")
                    when {
                        null != serializableData -> serializableData
                        jsonData?.isNotEmpty() == true -> {
                            JsonConverterFactory.getInstance()
                                .convertToPojoModel(
                                    jsonData,
                                    ParkingQrServiceData::class.java
                                )
                        }
                        else -> null
                    }
                }
            }
            // EditCarFragment requires InputModelEditCar. A different Serializable object under
            // "input_data" fails the cast rather than falling back to JSON.
            18 -> {
                with(checkNotNull((fragment as EditCarFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as InputModelEditCar
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, InputModelEditCar::class.java)
                            ?: throw InputModelRequiredException(
                                EditCarFragment::class.java,
                                InputModelEditCar::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            EditCarFragment::class.java,
                            InputModelEditCar::class.java
                        )
                    }
                }
            }
            // ParkingZoneFragment requires ParkingZoneInitialData under the strict pattern.
            19 -> {
                with(checkNotNull((fragment as ParkingZoneFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as ParkingZoneInitialData
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, ParkingZoneInitialData::class.java)
                            ?: throw InputModelRequiredException(
                                ParkingZoneFragment::class.java,
                                ParkingZoneInitialData::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            ParkingZoneFragment::class.java,
                            ParkingZoneInitialData::class.java
                        )
                    }
                }
            }
            // ScannerFragment's ScannerInputModel is optional: a null bundle or an unset model
            // both yield null.
            20 -> {
                (fragment as ScannerFragment).arguments?.let {
                    val serializableData = it.getSerializable("input_data") as ScannerInputModel?
                    val jsonData = it.getString("input_data_json")
                    when {
                        // A stored ScannerInputModel is returned without reading the JSON key's
                        // value any further.
                        null != serializableData -> serializableData
                        jsonData?.isNotEmpty() == true -> {
                            JsonConverterFactory.getInstance()
                                .convertToPojoModel(jsonData, ScannerInputModel::class.java)
                        }
                        else -> null
                    }
                }
            }
            // InviteToPbFragment reads InviteToPbModel leniently. As in the other optional
            // branches, JSON is consulted only when no object is stored.
            21 -> {
                (fragment as InviteToPbFragment).arguments?.let {
                    val serializableData = it.getSerializable("input_data") as InviteToPbModel?
                    val jsonData = it.getString("input_data_json")
                    when {
                        null != serializableData -> serializableData
                        jsonData?.isNotEmpty() == true -> {
                            JsonConverterFactory.getInstance()
                                .convertToPojoModel(jsonData, InviteToPbModel::class.java)
                        }
                        else -> null
                    }
                }
            }
            // RetryFragment requires ConfirmRetryBean and throws InputModelRequiredException when
            // neither source provides one.
            22 -> {
                with(checkNotNull((fragment as RetryFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as ConfirmRetryBean
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, ConfirmRetryBean::class.java)
                            ?: throw InputModelRequiredException(
                                RetryFragment::class.java,
                                ConfirmRetryBean::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            RetryFragment::class.java,
                            ConfirmRetryBean::class.java
                        )
                    }
                }
            }
            // ListOffersFragment requires a SnakeToOfferListResponse under the strict pattern.
            23 -> {
                with(checkNotNull((fragment as ListOffersFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as SnakeToOfferListResponse
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, SnakeToOfferListResponse::class.java)
                            ?: throw InputModelRequiredException(
                                ListOffersFragment::class.java,
                                SnakeToOfferListResponse::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            ListOffersFragment::class.java,
                            SnakeToOfferListResponse::class.java
                        )
                    }
                }
            }
            // OfferFragment requires a Promo. A stored SnakeToOfferListResponse from index 23
            // would fail the cast here.
            24 -> {
                with(checkNotNull((fragment as OfferFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as Promo
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, Promo::class.java)
                            ?: throw InputModelRequiredException(
                                OfferFragment::class.java,
                                Promo::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            OfferFragment::class.java,
                            Promo::class.java
                        )
                    }
                }
            }
            // TemplatesFragment's model is its nested InputModel type, looked up with the strict
            // pattern.
            25 -> {
                with(checkNotNull((fragment as TemplatesFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as TemplatesFragment.InputModel
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, TemplatesFragment.InputModel::class.java)
                            ?: throw InputModelRequiredException(
                                TemplatesFragment::class.java,
                                TemplatesFragment.InputModel::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            TemplatesFragment::class.java,
                            TemplatesFragment.InputModel::class.java
                        )
                    }
                }
            }
            // EditTemplateFragment uses its own nested InputModel, which is a separate class from
            // TemplatesFragment.InputModel even though the two share a simple name.
            26 -> {
                with(checkNotNull((fragment as EditTemplateFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as EditTemplateFragment.InputModel
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(
                                jsonData,
                                EditTemplateFragment.InputModel::class.java
                            ) ?: throw InputModelRequiredException(
                            EditTemplateFragment::class.java,
                            EditTemplateFragment.InputModel::class.java
                        )
                    } else {
                        throw InputModelRequiredException(
                            EditTemplateFragment::class.java,
                            EditTemplateFragment.InputModel::class.java
                        )
                    }
                }
            }
            // Index 27 ignores both input_data keys and never parses JSON. It reads one
            // PaymentType stored under "TEMPLATE_TYPE_ARG".
            27 -> {
                // The !! throws NullPointerException when arguments is null. This branch therefore
                // fails with a different exception type than the IllegalStateException of the
                // strict branches.
                with(requireNotNull((fragment as TemplateHeaderFragment).arguments!!)) {
                    // The non-null cast throws when the key is absent or holds another type, so
                    // this branch never returns null.
                    getSerializable("TEMPLATE_TYPE_ARG") as PaymentType
                }
            }
            // TrainTicketsArchiveDetailedFragment requires an ArchiveOrderRef under the strict
            // pattern.
            28 -> {
                with(checkNotNull((fragment as TrainTicketsArchiveDetailedFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        serializableData as ArchiveOrderRef
                    } else if (jsonData?.isNotEmpty() == true) {
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, ArchiveOrderRef::class.java)
                            ?: throw InputModelRequiredException(
                                TrainTicketsArchiveDetailedFragment::class.java,
                                ArchiveOrderRef::class.java
                            )
                    } else {
                        throw InputModelRequiredException(
                            TrainTicketsArchiveDetailedFragment::class.java,
                            ArchiveOrderRef::class.java
                        )
                    }
                }
            }
            else -> {
                // This catch-all covers every index other than 0 to 28 and assumes a
                // TrainTicketRefundPdfFragment. An out-of-range index paired with any other
                // fragment ends in ClassCastException. Example: index 29 with a
                // TrainTicketRefundPdfFragment holding a ViewPdfInputData returns that object.
                with(checkNotNull((fragment as TrainTicketRefundPdfFragment).arguments) { "bundle data is empty" }) {
                    val jsonData = getString("input_data_json")
                    val serializableData = getSerializable("input_data")
                    if (serializableData != null) {
                        // A stored ViewPdfInputData takes priority over any JSON string in the
                        // same bundle.
                        serializableData as ViewPdfInputData
                    } else if (jsonData?.isNotEmpty() == true) {
                        // The JSON is parsed into ViewPdfInputData, and a null result from the
                        // converter is turned into the exception below.
                        JsonConverterFactory.getInstance()
                            .convertToPojoModel(jsonData, ViewPdfInputData::class.java)
                            ?: throw InputModelRequiredException(
                                TrainTicketRefundPdfFragment::class.java,
                                ViewPdfInputData::class.java
                            )
                    } else {
                        // This is reached for a missing key and for a zero-length JSON string
                        // alike.
                        throw InputModelRequiredException(
                            TrainTicketRefundPdfFragment::class.java,
                            ViewPdfInputData::class.java
                        )
                    }
                }
            }
        }
    }
}

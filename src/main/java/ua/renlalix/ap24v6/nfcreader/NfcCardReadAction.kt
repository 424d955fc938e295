/*
 * Runs one of three steps against a contactless card, chosen by kind, and the steps share state
 * through fields of source. The read step takes the Tag in c_2 and opens an IsoDep connection,
 * which it keeps in f_2. It hands that connection to the c held in d, sends SELECT and READ RECORD
 * commands, tries candidate AIDs through the parser and stores the model in e_2. The close step
 * needs f_2 to have been set by a read. The report step reads e_2 and either hands the card model
 * to a P2pFragment on the main looper or shows an error message.
 */
package ua.renlalix.ap24v6.nfcreader

import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Handler
import android.os.Looper
import com.facebook.appevents.codeless.i
import com.google.android.gms.internal.mlkit_vision_common.H
import com.google.android.gms.internal.mlkit_vision_common.J
import com.google.zxing.qrcode.detector.c
import com.pro100svitlo.creditCardNfcReader.iso7816emv.b
import com.pro100svitlo.creditCardNfcReader.iso7816emv.e
import com.pro100svitlo.creditCardNfcReader.utils.ResponseUtils
import io.reactivex.functions.Action
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.main.delegates.NfcDelegate
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.core.logger.Logger
import unnamed.StringHelpers
import java.io.IOException

// kind 0 reads the card, kind 1 closes the connection, any other kind reports the result
class NfcCardReadAction(
    val source: i,
    val kind: Int,
) : Action {
    @Throws(IOException::class)
    override fun run() {
        when (kind) {
            0 -> {
                // IsoDep.get gives null when the tag has no ISO-DEP support. That case throws IOException
                // before anything is stored on source.
                val isoDep = IsoDep.get(source.c_2 as Tag) ?: throw IOException("isoDep is null")
                // The connection is stored on source before connect is called, so the close step
                // (kind 1) can reach it later.
                source.f_2 = isoDep
                isoDep!!.connect()
                val isoDep2 = source.f_2 as IsoDep
                val detector = source.d as c
                // The detector gets the connected IsoDep, and the parser gets both the detector
                // and model2. Every later parser.b call therefore goes through this connection,
                // and model2 is the object handed to the report step.
                detector.c_2 = isoDep2
                val parser = com.pro100svitlo.creditCardNfcReader.parser.a()
                parser.a_3 = detector
                val model2 = com.pro100svitlo.creditCardNfcReader.model.c()
                parser.b_2 = model2
                // SELECT command: header, optional data with its length, then the expected length byte
                val command = com.pro100svitlo.creditCardNfcReader.enums.a.SELECT
                val selectData = com.pro100svitlo.creditCardNfcReader.parser.a.c_2
                val cla = command.cla
                val ins = command.ins
                val p1 = command.p1
                val p2 = command.p2
                val dataLength = selectData?.size ?: 0
                // With data present the array is data size + 6 bytes, otherwise 5 bytes; for
                // example, 14 data bytes give a 20-byte APDU.
                val selectApdu = ByteArray((if (selectData != null && selectData.size != 0) selectData.size + 5 else 4) + 1)
                selectApdu[0] = cla.toByte()
                selectApdu[1] = ins.toByte()
                selectApdu[2] = p1.toByte()
                selectApdu[3] = p2.toByte()
                val leIndex: Int
                if (selectData != null && selectData.size != 0) {
                    selectApdu[4] = dataLength.toByte()
                    System.arraycopy(selectData, 0, selectApdu, 5, selectData.size)
                    // Le sits right after the data. With 14 data bytes, Lc is at index 4, the data
                    // at 5..18 and Le at 19; without data, Le is at index 4.
                    leIndex = selectData.size + 5
                } else {
                    leIndex = 4
                }
                val le: Byte = 0
                // le is 0 and the array starts zeroed, so the Le byte stays 0.
                selectApdu[leIndex] = (selectApdu[leIndex] + le).toByte()
                // The APDU goes through detector.s, and the returned bytes become response for
                // every later check.
                var response = detector.s(selectApdu)
                var successfulSelect = false
                if (ResponseUtils.isSucceed(response)) {
                    val templateA = J.b(response, b.e_2)
                    if (templateA != null) {
                        // afl is used as an Int: its low byte becomes P1, and P2 is (afl shl 3) or
                        // 4. For afl = 1 that gives P1 = 1 and P2 = 12 (0x0C).
                        val afl = H.a(templateA)
                        val readRecord = com.pro100svitlo.creditCardNfcReader.enums.a.READ_RECORD
                        val readApdu = ByteArray(5)
                        readApdu[0] = readRecord.cla.toByte()
                        readApdu[1] = readRecord.ins.toByte()
                        val recordP1 = afl.toByte()
                        readApdu[2] = recordP1
                        val recordP2 = ((afl shl 3) or 4).toByte()
                        readApdu[3] = recordP2
                        readApdu[4] = (readApdu[4] + le).toByte()
                        response = detector.s(readApdu)
                        // on SW 6C the card reports the expected length in the last byte; repeat with it
                        if (ResponseUtils.isEquals(response, com.pro100svitlo.creditCardNfcReader.enums.c.SW_6C)) {
                            // The retry keeps P1 and P2 and changes only Le.
                            val expectedLength = response[response.size - 1]
                            val retryApdu = ByteArray(5)
                            retryApdu[0] = readRecord.cla.toByte()
                            retryApdu[1] = readRecord.ins.toByte()
                            retryApdu[2] = recordP1
                            retryApdu[3] = recordP2
                            retryApdu[4] = (retryApdu[4] + expectedLength).toByte()
                            response = detector.s(retryApdu)
                        }
                    }
                    // response here is the READ RECORD answer when templateA was found, and
                    // otherwise still the SELECT answer.
                    if (ResponseUtils.isSucceed(response)) {
                        val nm = ArrayList<ByteArray?>()
                        val iterator = J.c(response, b.b, b.A).iterator()
                        while (iterator.hasNext()) {
                            val emvRecord = iterator.next() as e
                            val el = emvRecord.c
                            // An element whose tag is b.A is joined to an earlier entry instead of
                            // standing alone. The first element never is, because nm must already
                            // be non-empty.
                            if (emvRecord.a === b.A && nm.size != 0) {
                                val last = StringHelpers.objectAtIndexFromEnd(1, nm) as ByteArray?
                                // Calculate concatenation
                                var conc: ByteArray?
                                if (last == null) {
                                    // When one side is null, a copy of the other is used. If both
                                    // are null, a null entry is added.
                                    conc = el?.clone()
                                }
                                else if (el == null) {
                                    conc = last.clone()
                                }
                                else {
                                    // A 7-byte last and a 2-byte el give a 9-byte array with the
                                    // bytes of last first. The earlier entry stays in nm, so both
                                    // the plain value and the joined value are tried as AIDs.
                                    conc = ByteArray(last.size + el.size)
                                    System.arraycopy(last, 0, conc, 0, last.size)
                                    System.arraycopy(el, 0, conc, last.size, el.size)
                                }
                                nm.add(conc)
                            }
                            else {
                                nm.add(el)
                            }
                        }
                        val iterator2 = nm.iterator()
                        while (iterator2.hasNext()) {
                            val aid = iterator2.next()
                            val templateF = J.b(response, b.c)
                            if (templateF != null) {
                                String(templateF)
                            }
                            // Candidates are tried in list order, and the first one parser.b
                            // accepts ends the loop.
                            successfulSelect = parser.b(aid)
                            if (successfulSelect) {
                                break
                            }
                        }
                        if (!successfulSelect) {
                            // model2.b marks that the card answered but no listed AID was
                            // accepted. When there is no card number, the report step shows the
                            // locked-NFC message for this case.
                            model2.b = true
                        }
                    }
                }
                // This runs when SELECT or READ RECORD did not succeed, or when no candidate was
                // accepted. Every AID of every enums.b value is tried in enum order until parser.b
                // accepts one, and break@schemes leaves both loops.
                if (!successfulSelect) {
                    val da = com.pro100svitlo.creditCardNfcReader.enums.b.values()
                    schemes@ for (emvCard in da) {
                        val aidByte = emvCard.aidByte
                        for (aidByte2 in aidByte) {
                            emvCard.getName()
                            if (parser.b(aidByte2)) {
                                break@schemes
                            }
                        }
                    }
                }
                // model2 is stored even when no AID was accepted, so a read that ends without an
                // exception always leaves a non-null model for the report step.
                source.e_2 = model2
            }
            // This needs f_2 to hold the IsoDep stored by the read step.
            1 -> com.google.android.gms.common.util.IOUtils.closeQuietly(source.f_2 as IsoDep)
            else -> {
                // e_2 is null when no read step has completed, and that leads to the
                // unknownEmvCard branch.
                val model = source.e_2 as com.pro100svitlo.creditCardNfcReader.model.c?
                val holder = source.b_2 as com.google.android.datatransport.runtime.i
                val activity: ServicesActivity = holder.d_2 as ServicesActivity
                val logger: Logger = holder.b_2 as Logger
                if (model != null) {
                    val card_number = model.a
                    if (card_number != null && card_number.isNotEmpty()) {
                        // Only the last four characters are logged; a number ending in 1234 is
                        // logged as ****1234.
                        logger.i("cardIsReadyToRead; card.cardNumber: " + "****" + card_number.takeLast(4))
                        val supportFragmentManager = activity.supportFragmentManager
                        val fragment: P2pFragment? = NfcDelegate.findP2pFragment(supportFragmentManager)
                        if (fragment != null) {
                            // The DispatchRunnable is posted to the main looper rather than run
                            // here. If the activity has no P2pFragment, nothing is posted and only
                            // the finish line is logged.
                            Handler(Looper.getMainLooper())
                                .post(dynamic.components.utils.DispatchRunnable(fragment, model, 9, activity))
                        }
                    }
                    else if (model.b) {
                        // This is reached only when there is no card number and the read step set
                        // model.b.
                        logger.i("cardWithLockedNfc")
                        NfcDelegate.showMessage(activity, R.string.nfc_message_error)
                    }
                }
                else {
                    logger.i("unknownEmvCard")
                    NfcDelegate.showMessage(activity, R.string.nfc_message_error)
                }
                // This line is logged on every path of the report step.
                logger.i("finishNfcReadCard")
            }
        }
    }
}

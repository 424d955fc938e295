/*
 * Drives a MobileReader from the cardreader SDK and turns its events into Decoder callbacks.
 * switchOn and switchOff open and close the reader and track its state in mIsOpen, and the SDK
 * then reports events through call(). After read errors, a plug-in or a DECODE_OK read, the reader
 * is closed and reopened so it listens again. On DECODE_OK, onReceiveRaw rebuilds a masked card
 * number plus a hex key and payload, decrypts the payload, and hands the key and encrypted payload
 * to the config's xNode, whose listener reports success or failure.
 */
package ua.renlalix.decoder;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.cardreader.sdk.MobileReader;
import com.cardreader.sdk.ReaderCallback;
import com.cardreader.sdk.ReaderEvent;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import ua.renlalix.decoder.configs.SecureReaderConfig;
import ua.renlalix.decoder.reader.ReaderType;

class DecoderGS extends Decoder<SecureReaderConfig> implements ReaderCallback {

    private boolean mIsOpen = false;
    private final SecureReaderConfig mConfig;
    private MobileReader mMobileReader;


    protected DecoderGS(Context context, EventListener eventListener) {
        super(eventListener);
        mConfig = new SecureReaderConfig();
        mMobileReader = new MobileReader(context);
        mMobileReader.setCallback(this);
    }

    @Override
    public boolean isSwitchedOn() {
        return mIsOpen;
    }

    @Override
    public void switchOn() {
        // Opening twice throws, so callers should check isSwitchedOn first; switchOff throws in
        // the same way when the reader is not open.
        if (mIsOpen) {
            throw new RuntimeException("DecoderGS already opened");
        }
        mIsOpen = true;
        mMobileReader.open(true);
    }

    @Override
    public void switchOff() {
        if (!mIsOpen) {
            throw new RuntimeException("DecoderGS is not opened for close");
        }
        mIsOpen = false;
        mMobileReader.close();
        // Clears the shared instance, so a later getInstance builds a new decoder and reader
        // instead of returning this closed one.
        destroyInstance();
    }

    @Override
    public SecureReaderConfig getConfig() {
        return mConfig;
    }

    @Override
    public void call(ReaderEvent event) {
        if (ReaderEvent.BEGIN_RECEIVE == event) {

            performDecodeStart();

        } else if (ReaderEvent.DECODE_ERROR == event || ReaderEvent.RECEIVE_ERROR == event || ReaderEvent.TIMER_OUT == event) {

            // Closing and reopening resets the reader so it waits for the next read after a
            // failure.
            mMobileReader.close();
            mMobileReader.open(true);
            performDecodeFail();

        } else if (ReaderEvent.DEVICE_PLUGIN == event) {

            mMobileReader.close();
            mMobileReader.open(true);
            // Enable is delivered at once while wait is queued on the handler, so listeners see
            // enable before wait.
            performDecodeEnable();
            performDecodeWait();

        } else if (ReaderEvent.DEVICE_PLUGOUT == event) {

            performDecodeDisable();

        } else if (ReaderEvent.END_RECEIVE == event) {

            performDecodeWait();

        } else if (ReaderEvent.DECODE_OK == event) {

            // 131 bytes covers every offset onReceiveRaw reads: the payload starts at byte 48 and
            // spans 80 bytes, so it ends at index 127.
            byte[] receive = new byte[131];
            int length = mMobileReader.read(receive);
            // A length below 1 is reported as a failure; otherwise the whole buffer is parsed
            // whatever the returned length.
            if (length < 1) {
                performDecodeFail();
            } else {
                onReceiveRaw(receive);
            }
            mMobileReader.close();
            mMobileReader.open(true);

        } else {
            // Any other event type throws, and the exception goes back to the SDK's calling
            // thread.
            throw new RuntimeException("wtf? " + event.name());
        }
    }

    /**
     * Returns the hex digit of the given nibble, counted from offset, high nibble first.
     */
    protected char iWantChar(byte[] array, int offset, int index) {
        // index >> 1 picks the byte and an even index picks its high nibble. For example, offset 5
        // with index 3 reads the low nibble of byte 6, and a nibble of 11 becomes 'B'.
        int value = array[offset + (index >> 1)] & 0xFF;
        int nibble;
        if (index % 2 == 0) {
            nibble = value >> 4;
        } else {
            nibble = value & 0x0F;
        }
        if (nibble > 9) {
            nibble -= 10;
            nibble += 'A';
        } else {
            nibble += '0';
        }
        return (char) nibble;
    }

    protected void onReceiveRaw(byte[] receive) {
        // Only a packet whose first byte is 0x60 is parsed; any other packet is reported as a
        // failure.
        if (receive[0] == 0x60) {

            String name = new String();
            name += (char)(receive[1] + 0x30);
            name += ".";
            name += (char)(receive[2] + 0x30);
            byte	errorLength = receive[3];

            // Byte 4 minus 10 is the number of asterisks placed between the first 6 and last 4
            // digits. For example, a byte 4 value of 16 gives 6 digits, then 6 asterisks, then 4
            // digits.
            int		cardNumberLength = receive[4] - 10;
            String	cardNumber = new String();
            int i;
            // The first six digits are the nibbles of the 3 bytes at offset 5, and the last four
            // are the nibbles of the 2 bytes at offset 8.
            for(i = 0; i < 6; i++) {
                cardNumber += iWantChar(receive, 5, i);
            }
            for(i = 0; i < cardNumberLength; i++)
                cardNumber += "*";
            for(i = 0; i < 4; i++) {
                cardNumber += iWantChar(receive, 8, i);
            }

            String	date = new String();
            for(i = 0; i < 4; i++)
                date += iWantChar(receive, 10, i);

            String cardName = new String();
            for(i = 0; i < 26; i++)
                cardName += (char)receive[i+12];

            // The key is the 16 hex characters of bytes 38 to 45, and the payload is the 160 hex
            // characters of the 80 bytes from 48 to 127.
            char[]	dataKey			= new char[16];
            for(i = 0; i < 16; i++) {
                dataKey[i] = iWantChar(receive, 38, i);
            }
            int		dataLength	= 80 * 2;
            char[]	data			= new char[dataLength];
            for(i = 0; i < dataLength; i++) {
                data[i] 	= iWantChar(receive, 48, i);
            }
            Log.i("DecoderGS", "encrypted: " + dataLength);
            try {
                // Each pair of hex characters is packed back into one byte as high * 16 + low; for
                // example, '3' and 'F' give 63. This turns the 16 key characters into 8 bytes and
                // the 160 payload characters into 80 bytes.
                byte[] key = new byte[dataKey.length / 2];
                for (int j = 0, i1 = 0; j < key.length; j++, i1 += 2) {
                    key[j] = (byte) (
                            hex2dec(dataKey[i1]) * 16 + hex2dec(dataKey[i1 + 1]));
                }

                byte[] rawEnc = new byte[data.length / 2];
                for (int j = 0, i1 = 0; j < rawEnc.length; j++, i1 += 2) {
                    rawEnc[j] = (byte) (
                            hex2dec(data[i1]) * 16 + hex2dec(data[i1 + 1]));
                }

                // ECB without padding needs input in whole 8-byte blocks, and the 80-byte payload
                // is exactly 10 blocks.
                Cipher decryptor = Cipher.getInstance("DESede/ECB/NOPADDING");
                // key placeholder
                decryptor.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[] {
                        0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0
                },"DESede/ECB/NOPADDING"));

                byte[] decryptedData = decryptor.doFinal(rawEnc);

                Log.i("DecoderGS", "RawEncLen: " + rawEnc.length + "DecDataLen: " + decryptedData.length);

                // The xNode gets the key and the still-encrypted payload as unwrapped Base64, not
                // the decrypted bytes. Its listener forwards the outcome to performDecodeSuccess
                // or performDecodeFail.
                mConfig.getXNode().decode(
                        Base64.encodeToString(key, Base64.NO_WRAP),
                        Base64.encodeToString(rawEnc, Base64.NO_WRAP),
                        ReaderType.gs,
                        DecoderGS.this,
                        new xNode.DecodeResultListener() {
                            @Override
                            public void onDecodeSuccess(SecuredCard card) {
                                performDecodeSuccess(card);
                            }

                            @Override
                            public void onDecodeFailed() {
                                performDecodeFail();
                            }
                        }
                );

            } catch (Exception e1) {
                // Any exception here is rethrown unchecked, so it leaves call() instead of being
                // reported through performDecodeFail.
                throw new RuntimeException(e1);
            }

        } else {
            performDecodeFail();
        }
    }

    @SuppressWarnings("SpellCheckingInspection")
    private static int hex2dec(char hex) {
        if('a'<=hex && hex<='f')
            return hex+10-'a';
        if('A'<=hex && hex<='F')
            return hex+10-'A';
        return hex-'0';
    }
}

// Stand-in for the credit card NFC reader library (com.pro100svitlo.creditCardNfcReader.enums.b, card schemes and their application
// identifiers), which is not served.
package com.pro100svitlo.creditCardNfcReader.enums;

public enum b {
    VISA("Visa", new byte[] {(byte) 0xA0, 0x00, 0x00, 0x00, 0x03, 0x10, 0x10}),
    MASTERCARD("MasterCard", new byte[] {(byte) 0xA0, 0x00, 0x00, 0x00, 0x04, 0x10, 0x10});

    private final String name;
    private final byte[][] aidByte;

    b(String name, byte[]... aidByte) {
        this.name = name;
        this.aidByte = aidByte;
    }

    public String getName() {
        return name;
    }

    public byte[][] getAidByte() {
        return aidByte;
    }
}

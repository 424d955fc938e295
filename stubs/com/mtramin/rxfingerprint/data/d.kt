// Stand-in for RxFingerprint (com.mtramin.rxfingerprint.data.d, the obfuscated name of FingerprintResult), which is not served.
package com.mtramin.rxfingerprint.data

typealias d = FingerprintResult

package ua.renlalix.confirmcore.biometric.api.android.fingerprint

/** The fingerprint scan that encrypts the password; a failed read scans again. */
internal typealias FingerprintScanner = EncryptFingerprintAuth

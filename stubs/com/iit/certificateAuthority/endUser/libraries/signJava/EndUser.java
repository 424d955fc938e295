// Stand-in for the IIT certificate authority's signing library (EndUser, com.iit.certificateAuthority.endUser.libraries.signJava),
// which is not to be had. It does with the JDK's crypto what the app asks of it: it keeps the certificates it is given
// (SaveCertificates, X.509, DER or PEM) in the file store's folder; a client session with a server (ClientSessionCreate,
// the server's data being the common name of its certificate) is a fresh AES key encrypted with RSA-OAEP for that
// certificate; SessionEncrypt encrypts with the session's key (AES-GCM: the 12-byte IV, then the cipher text). A server
// whose certificate is not in the store, or out of its validity, is an EndUserException (81, 84), after which the app
// fetches the certificate and saves it. The CMP, TSP, OCSP, LDAP and proxy settings are not used: no server is reached.
package com.iit.certificateAuthority.endUser.libraries.signJava;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.security.spec.MGF1ParameterSpec;
import java.util.ArrayList;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class EndUser {
    /** How the session key is encrypted for the server's certificate. */
    public static final OAEPParameterSpec OAEP = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256,
            PSource.PSpecified.DEFAULT);

    private final SecureRandom random = new SecureRandom();
    private boolean initialized;
    private File store;

    public void SetUIMode(boolean uiMode) {
    }

    public void SetLanguage(int language) {
    }

    public void SetCharset(String charset) {
    }

    public void Initialize() throws EndUserException {
        initialized = true;
    }

    public void Finalize() {
        initialized = false;
    }

    /** Keeps the certificates (one or more, DER or PEM) in the file store. */
    public void SaveCertificates(byte[] certificates) throws EndUserException {
        check();
        try {
            java.util.Collection<? extends Certificate> read = CertificateFactory.getInstance("X.509").generateCertificates(new ByteArrayInputStream(certificates));
            if (read.isEmpty()) throw new EndUserException(EndUserException.BAD_DATA, "No certificate in the data");
            for (Certificate c : read) {
                byte[] der = c.getEncoded();
                StringBuilder name = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-256").digest(der)) name.append(String.format("%02x", b));
                Files.write(new File(store, name + ".cer").toPath(), der);
            }
        } catch (GeneralSecurityException | java.io.IOException e) {
            throw new EndUserException(EndUserException.BAD_DATA, "The certificates cannot be saved: " + e.getMessage());
        }
    }

    public EndUserFileStoreSettings CreateFileStoreSettings() {
        return new EndUserFileStoreSettings();
    }

    public void SetFileStoreSettings(EndUserFileStoreSettings settings) {
        store = new File(settings.path);
        store.mkdirs();
    }

    public EndUserLDAPSettings CreateLDAPSettings() {
        return new EndUserLDAPSettings();
    }

    public void SetLDAPSettings(EndUserLDAPSettings settings) {
    }

    public void SetModeSettings(EndUserModeSettings settings) {
    }

    public EndUserProxySettings CreateProxySettings() {
        return new EndUserProxySettings();
    }

    public void SetProxySettings(EndUserProxySettings settings) {
    }

    public EndUserCMPSettings CreateCMPSettings() {
        return new EndUserCMPSettings();
    }

    public void SetCMPSettings(EndUserCMPSettings settings) {
    }

    public EndUserTSPSettings CreateTSPSettings() {
        return new EndUserTSPSettings();
    }

    public void SetTSPSettings(EndUserTSPSettings settings) {
    }

    public EndUserOCSPSettings CreateOCSPSettings() {
        return new EndUserOCSPSettings();
    }

    public void SetOCSPSettings(EndUserOCSPSettings settings) {
    }

    /** A client session with the server whose certificate's common name [serverData] holds. */
    public EndUserSession ClientSessionCreate(byte[] serverData) throws EndUserException {
        check();
        String name = new String(serverData, StandardCharsets.UTF_8);
        X509Certificate certificate = certificate(name);
        try {
            certificate.checkValidity();
        } catch (CertificateExpiredException | CertificateNotYetValidException e) {
            throw new EndUserException(EndUserException.CERTIFICATE_NOT_VALID, "The certificate of " + name + " is not valid");
        }
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256, random);
            SecretKey key = generator.generateKey();
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
            rsa.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey(), OAEP, random);
            return new EndUserSession(rsa.doFinal(key.getEncoded()), key);
        } catch (GeneralSecurityException e) {
            throw new EndUserException(EndUserException.BAD_DATA, "No session: " + e.getMessage());
        }
    }

    /** The data encrypted in the session. */
    public byte[] SessionEncrypt(EndUserSession session, byte[] data) throws EndUserException {
        check();
        try {
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, session.key, new GCMParameterSpec(128, iv));
            byte[] sealed = aes.doFinal(data);
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new EndUserException(EndUserException.BAD_DATA, "Not encrypted: " + e.getMessage());
        }
    }

    private void check() throws EndUserException {
        if (!initialized || store == null) throw new EndUserException(EndUserException.NOT_INITIALIZED, "The library is not initialized");
    }

    /** The stored certificate whose subject's common name is [name]. */
    private X509Certificate certificate(String name) throws EndUserException {
        File[] files = store.listFiles((dir, file) -> file.endsWith(".cer"));
        List<X509Certificate> found = new ArrayList<>();
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (File f : files == null ? new File[0] : files) {
                X509Certificate c = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(Files.readAllBytes(f.toPath())));
                for (String part : c.getSubjectX500Principal().getName().split(",")) {
                    if (part.equals("CN=" + name)) found.add(c);
                }
            }
        } catch (GeneralSecurityException | java.io.IOException e) {
            throw new EndUserException(EndUserException.BAD_DATA, "The store cannot be read: " + e.getMessage());
        }
        if (found.isEmpty()) throw new EndUserException(EndUserException.CERTIFICATE_NOT_FOUND, "No certificate of " + name);
        // The newest of them (a renewed certificate beside the old one).
        found.sort((a, b) -> b.getNotAfter().compareTo(a.getNotAfter()));
        return found.get(0);
    }
}

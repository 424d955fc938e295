package ua.renlalix.ap24v6.services.eds;

import io.reactivex.Single;

import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveRequest;
import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveResponse;

/**
 * The signature (EDS) server's requests that the password screens send: approve a key password,
 * report a signing library error, load the certificate, and poll an approval by its ref.
 */
public interface EdsSignatureMarker {
    Single<EdsApproveResponse> approvePassword(EdsApproveRequest request);

    Single<Object> sendError(String message);

    /** The user's certificate, Base64. */
    Single<String> loadCertificate();

    /** Polls the approval ref until the server has its result. */
    Single<String> pollRef(String ref);
}

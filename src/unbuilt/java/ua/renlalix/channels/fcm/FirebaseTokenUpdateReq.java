/*
 * Request body holding the FCM token that UpdateTokenWorker sends through AuthApi.updateFcmToken.
 */
package ua.renlalix.channels.fcm;

public class FirebaseTokenUpdateReq {

    public FirebaseTokenUpdateReq(String token) {
        this.token = token;
    }

    String token;
}

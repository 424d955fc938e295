/*
 * Mutable holder for one card's Google Pay token state: a local OfflineStatus, the token status
 * from Google Pay, an error Status, a tsp int, a token reference and a nested Pan.
 */
package ua.renlalix.tapandpay;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.TokenStatus;

public class CardGooglePayInfo {

    private String tokenStatus;

    /**
     * Starts as NONE rather than null, so getOfflineStatus returns a value before setOfflineStatus
     * runs.
     */
    private OfflineStatus offlineStatus = OfflineStatus.NONE;
    // статусы, возвращаемые с сервера GooglePay
    private TokenStatus googlePayTokenStatus;

    /**
     * Reads as 0 until setTsp is called.
     */
    private int tsp;

    /**
     * Null until setPan is called, so callers must check it before reading the id or number.
     */
    private Pan pan;

    private String tokenReferenceId;

    /**
     * Play services Status stored by setErrorStatus; null until then.
     */
    private Status errorStatus;

    public Status getErrorStatus() {
        return errorStatus;
    }

    public TokenStatus getGooglePayTokenStatus() {
        return googlePayTokenStatus;
    }

    public OfflineStatus getOfflineStatus() {
        return offlineStatus;
    }

    public Pan getPan() {
        return pan;
    }

    public String getTokenReferenceId() {
        return tokenReferenceId;
    }

    public String getTokenStatus() {
        return tokenStatus;
    }

    public int getTsp() {
        return tsp;
    }

    public void setErrorStatus(Status errorStatus) {
        this.errorStatus = errorStatus;
    }

    public void setGooglePayTokenStatus(TokenStatus googlePayTokenStatus) {
        this.googlePayTokenStatus = googlePayTokenStatus;
    }

    public void setOfflineStatus(OfflineStatus offlineStatus) {
        this.offlineStatus = offlineStatus;
    }

    public void setPan(Pan pan) {
        this.pan = pan;
    }

    public void setTsp(int tsp) {
        this.tsp = tsp;
    }

    /**
     * Plain pair of id and number strings whose fields are package-private, so code in this
     * package can write them without setters; the no-argument constructor leaves both null.
     */
    public static class Pan{
        String id;
        String number;

        public Pan() {
        }

        public Pan(String id, String number) {
            this.id = id;
            this.number = number;
        }

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}

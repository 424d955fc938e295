/*
 * Holds merchant and transaction details as plain strings with no validation. The five-argument
 * constructor sets every field except the authorised amount, which only setAuthAmt sets; the
 * no-argument constructor leaves all fields null.
 */
package ua.renlalix.decoder;

public class EmvParams {

    private String mMerchtName, mMerchCateCode, mMerchId, mCountryCode, mTransCurrCode, mAuthAmt;



    public EmvParams() {

    }

    public EmvParams(String name, String code, String id, String countryCode, String currCode) {
        mMerchtName = name;
        mMerchCateCode = code;
        mMerchId = id;
        mCountryCode = countryCode;
        mTransCurrCode = currCode;
    }

    /**
     * Returns mAuthAmt, which stays null until setAuthAmt is called because neither constructor
     * assigns it.
     */
    public String getAuthAmnt() {
        return mAuthAmt;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getMerchCateCode() {
        return mMerchCateCode;
    }

    public String getMerchId() {
        return mMerchId;
    }

    public String getMerchtName() {
        return mMerchtName;
    }

    public String getTransCurrCode() {
        return mTransCurrCode;
    }

    public void setAuthAmt(String mAuthAmt) {
        this.mAuthAmt = mAuthAmt;
    }

    public void setCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public void setMerchCateCode(String mMerchCateCode) {
        this.mMerchCateCode = mMerchCateCode;
    }

    public void setMerchId(String mMerchId) {
        this.mMerchId = mMerchId;
    }

    public void setMerchtName(String mMerchtName) {
        this.mMerchtName = mMerchtName;
    }

    public void setTransCurrCode(String mTransCurrCode) {
        this.mTransCurrCode = mTransCurrCode;
    }
}

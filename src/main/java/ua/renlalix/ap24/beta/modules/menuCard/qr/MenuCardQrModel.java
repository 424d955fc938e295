/*
 * Supplies the card QR screen with the holder's name, a masked card number and a transfer link
 * that embeds the full card number. The constructor copies the user's first, middle and last name
 * from UserDataManager once, so an existing instance does not see later changes to the stored user
 * data. The card number and card id arrive only through setters, and the masked number and the
 * link are computed from them on each call.
 */
package ua.renlalix.ap24.beta.modules.menuCard.qr;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.userdata.UserDataManager;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.userData.model.UserDataRepositoryModel;
import ua.renlalix.ap24.beta.utils.DebugLog;

public class MenuCardQrModel implements MenuCardQrProtocol$Model {

    private static final String ENC = "UTF-8";
    private static final String PREFIX = "https://www.privat24.ua/rd/transfer_to_card/?hash=rd%2Ftransfer_to_card%2F";

    private static final String DEFAULT_AMT = "0";
    private static final String DEFAULT_CCY = "UAH";
    private static final String STAR = "*";
    private String fullCardNumber = "";
    private String firstName;
    private String middleName;
    private String lastName;
    public static final String FROM = "from";
    public static final String TO = "to";
    private static final String AMT = "amt";
    private static final String CCY = "ccy";
    private String cardId;

    MenuCardQrModel() {
        initUserData();
    }

    /**
     * Puts from, to, amt and ccy into a JSON object, with null replaced by "", "", "0" and "UAH".
     * It then URL-encodes the JSON text as UTF-8 and appends it to PREFIX, so braces and quotes
     * become %7B and %22. Either caught exception makes the method return an empty string instead
     * of a link.
     */
    private String getQRSharingJsonFullStringUrl(String from, String to, String amt, String ccy) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(FROM, from != null ? from : "");
            jsonObject.put(TO, to != null ? to : "");
            jsonObject.put(AMT, amt != null ? amt : DEFAULT_AMT);
            jsonObject.put(CCY, ccy != null ? ccy : DEFAULT_CCY);
        } catch (JSONException e) {
            DebugLog.log(e.getMessage());
            return "";
        }

        try {
            return PREFIX + URLEncoder.encode(jsonObject.toString(), ENC);
        } catch (UnsupportedEncodingException e) {
            DebugLog.log(e.getMessage());
            return "";
        }
    }

    private void initUserData() {
        UserDataRepositoryModel userData = UserDataManager.getInstance().getUserData();
        if (userData != null) {
            firstName = userData.getUserName();
            middleName = userData.getUserPatronymic();
            lastName = userData.getUserSurname();
        }
    }

    @Override
    public String getCardHolderFullName() {
        // Stays empty unless all three name parts were loaded; otherwise the result starts with a
        // space, as in " Last First Middle".
        String fullName = "";
        if (lastName != null && firstName != null && middleName != null) {
            fullName = " " + lastName + " " + firstName + " " + middleName;
        }
        return fullName;
    }

    @Override
    public String getCardId() {
        return cardId;
    }

    @Override
    public String getMaskedCardNumber() {
        // Keeps the first two and last four characters around one star, so "1234567890123456"
        // becomes "12*3456"; before setFullCardNumber is called the field is "" and "*" is
        // returned.
        if (fullCardNumber == null || fullCardNumber.isEmpty())
            return STAR;
        return fullCardNumber.substring(0, 2) + STAR + fullCardNumber.substring(fullCardNumber.length() - 4, fullCardNumber.length());
    }

    @Override
    public String getQrLinkWithFullCardNumber() {
        return getQRSharingJsonFullStringUrl(null, fullCardNumber, null, null);
    }

    @Override
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public void setFullCardNumber(String fullCardNumber) {
        this.fullCardNumber = fullCardNumber;
    }

}

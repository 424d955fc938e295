/*
 * Zip model for the swift kind, adding rsp, bnf and int field groups plus iban, a correspondent
 * account and an address to the shared base fields. The JSON constructor fills every field with
 * optString, so missing keys read as "", while toJSON writes back a narrower set of keys. The
 * overridden amt and ccy accessors and getDest read and write the same protected base fields as
 * the base methods do.
 */
package ua.renlalix.ap24.beta.modules.myrequisites.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ZipSwiftModel  extends ZipBaseModel {

    private String rspName, rspAcc, rspAdr, rspBankName, rspBankCode, rspBankAdr,
            bnfBankName, bnfBankCode, correspondent_acc, iban;

    private String intBankBic;
    private String intAccount;
    private String intBankInn;
    private String intBankName;
    private String intBankKpp;
    private String intBankCode;

    private String rspCode;

    private String address;
    private String bnf_okato;
    private String bnf_bik;
    private String bnf_inn;
    private String bnf_kpp;
    private String bnf_okto;
    private String bnf_corresp_acc;


    public String getAddress() {
        return address;
    }

    @Override
    public String getAmt() {
        return amt;
    }

    public String getBnfBankCode() {
        return bnfBankCode;
    }

    public String getBnfBankName() {
        return bnfBankName;
    }

    public String getBnf_bik() {
        return bnf_bik;
    }

    public String getBnf_corresp_acc() {
        return bnf_corresp_acc;
    }

    public String getBnf_inn() {
        return bnf_inn;
    }

    public String getBnf_kpp() {
        return bnf_kpp;
    }

    public String getBnf_okato() {
        return bnf_okato;
    }

    public String getBnf_okto() {
        return bnf_okto;
    }

    @Override
    public String getCcy() {
        return ccy;
    }

    public String getCorrespondent_acc() {
        return correspondent_acc;
    }

    @Override
    public String getDest() {
        return dest;
    }

    public String getIban() {
        return iban;
    }

    public String getIntAccount() {
        return intAccount;
    }

    public String getIntBankBic() {
        return intBankBic;
    }

    public String getIntBankCode() {
        return intBankCode;
    }

    public String getIntBankInn() {
        return intBankInn;
    }

    public String getIntBankKpp() {
        return intBankKpp;
    }

    public String getIntBankName() {
        return intBankName;
    }

    public String getRspAcc() {
        return rspAcc;
    }

    public String getRspAdr() {
        return rspAdr;
    }

    public String getRspBankAdr() {
        return rspBankAdr;
    }

    public String getRspBankCode() {
        return rspBankCode;
    }

    public String getRspBankName() {
        return rspBankName;
    }

    public String getRspCode() {
        return rspCode;
    }

    public String getRspName() {
        return rspName;
    }

    @Override
    public void setAmt(String amt) {
        this.amt = amt;
    }

    @Override
    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    /**
     * The only setter added by this class; every other rsp, bnf and int field changes only through
     * the JSON constructor.
     */
    public void setRspBankCode(String rspBankCode) {
        this.rspBankCode = rspBankCode;
    }

    public ZipSwiftModel() {
    }

    /**
     * Calls the base constructor first so amt, ccy, dest, phone and mail come from the same
     * object, then reads each extra key; absent keys give "" rather than null.
     */
    public ZipSwiftModel(JSONObject jsonObject) {
        super(jsonObject);
        rspName = jsonObject.optString("rspName");
        rspAcc = jsonObject.optString("rspAcc");
        rspBankName = jsonObject.optString("rspBankName");
        rspBankCode = jsonObject.optString("rspBankCode");
        bnfBankName = jsonObject.optString("bnfBankName");
        bnfBankCode = jsonObject.optString("bnfBankCode");
        correspondent_acc = jsonObject.optString("correspondent_acc");
        iban = jsonObject.optString("iban");
        intBankBic = jsonObject.optString("intBankBic");
        intAccount = jsonObject.optString("intAccount");
        intBankInn = jsonObject.optString("intBankInn");
        intBankName = jsonObject.optString("intBankName");
        intBankKpp = jsonObject.optString("intBankKpp");
        intBankCode = jsonObject.optString("intBankCode");
        intBankCode = jsonObject.optString("intBankCode");

        // The address field is read from the udParams key, not from a key named address.
        address = jsonObject.optString("udParams");

        rspCode = jsonObject.optString("rspCode");
        rspAdr = jsonObject.optString("rspAdr");
        rspBankAdr = jsonObject.optString("rspBankAdr");

        // The bnf fields use the same snake-case key names here and in toJSON.
        bnf_corresp_acc =  jsonObject.optString("bnf_corresp_acc");
        bnf_bik = jsonObject.optString("bnf_bik");
        bnf_inn = jsonObject.optString("bnf_inn");
        bnf_kpp = jsonObject.optString("bnf_kpp");
        bnf_okto = jsonObject.optString("bnf_okto");
        bnf_okato = jsonObject.optString("bnf_okato");
    }

    public ZipSwiftModel(SwiftHolder swiftHolder) {

    }

    /**
     * Builds a new object with the rsp and bnf fields, correspondent_acc, iban, amt, ccy, dest and
     * a fixed type of swift. The int fields, address, mail and phone are not written, so they do
     * not survive a pass through toJSON and back through the JSON constructor. Fields that are
     * null, as after the no-arg constructor, are omitted because org.json drops a key put with
     * null.
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("rspName", rspName);
        jsonObject.put("rspAcc", rspAcc);
        jsonObject.put("rspCode", rspCode);
        jsonObject.put("rspAdr", rspAdr);
        jsonObject.put("rspBankName", rspBankName);
        jsonObject.put("rspBankCode", rspBankCode);
        jsonObject.put("rspBankAdr", rspBankAdr);
        jsonObject.put("bnfBankName", bnfBankName);
        jsonObject.put("bnfBankCode", bnfBankCode);
        jsonObject.put("correspondent_acc", correspondent_acc);
        jsonObject.put("bnf_corresp_acc", bnf_corresp_acc);
        jsonObject.put("bnf_bik",bnf_bik);
        jsonObject.put("bnf_inn",bnf_inn);
        jsonObject.put("bnf_kpp",bnf_kpp);
        jsonObject.put("bnf_okto",bnf_okto);
        jsonObject.put("bnf_okato",bnf_okato);
        jsonObject.put("iban", iban);
        jsonObject.put("amt", amt);
        jsonObject.put("ccy", ccy);
        jsonObject.put("dest", dest);
        jsonObject.put("type", "swift");

        return jsonObject;
    }
}

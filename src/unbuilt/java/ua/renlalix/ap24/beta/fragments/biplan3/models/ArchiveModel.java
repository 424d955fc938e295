/*
 * Holds one archived record as flat fields, each with a plain getter and setter, plus two derived
 * views: a masked tail of REP_PAN_A and REP_DATE rewritten into a caller-chosen pattern. REP_DATE
 * must be in the yyyy-MM-dd HH:mm:ss form that the shared static formatter parses, or the
 * reformatting getter returns an empty string. The record is Serializable; the static formatter is
 * not part of the serialized state.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ArchiveModel implements Serializable {
    /**
     * Shared by every instance and used only to parse REP_DATE; being static, it is never
     * serialized with a record.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String ACC_NAME_A;
    private String ACC_NAME_B;
    private String ADDR_ID;
    private String BBN_BNMN;
    private String BBN_NM_A;
    private String BBN_NM_B;
    private String DATA_PC;
    private String DATE_ODB;
    private String ECA_BRNM;
    private String ECA_BRNM2;
    private String KeyID;
    private String REP_ADDR;
    /**
     * The two amounts have different types: REP_AMT_1 holds whole numbers only, while REP_AMT_2
     * can hold fractions; nothing here converts between them.
     */
    private int REP_AMT_1;
    private double REP_AMT_2;
    private String REP_CCY;
    private String REP_CODE;
    private String REP_DATE;
    private String REP_DESCR;
    private String REP_F;
    private String REP_FLMN;
    private String REP_FL_VIP;
    private String REP_I;
    private String REP_INN;
    private String REP_IN_NUM;
    private String REP_LIC_ACC;
    private String REP_MFO_A;
    private String REP_MFO_B;
    private String REP_O;
    private String REP_OKPO_A;
    private String REP_OKPO_B;
    private String REP_OUT_NUM;
    private String REP_PAN_A;
    private String REP_PAN_B;
    private String REP_SOURCE;

    public String getACC_NAME_A() {
        return ACC_NAME_A;
    }

    public String getACC_NAME_B() {
        return ACC_NAME_B;
    }

    public String getADDR_ID() {
        return ADDR_ID;
    }

    public String getBBN_BNMN() {
        return BBN_BNMN;
    }

    public String getBBN_NM_A() {
        return BBN_NM_A;
    }

    public String getBBN_NM_B() {
        return BBN_NM_B;
    }

    public String getDATA_PC() {
        return DATA_PC;
    }

    public String getDATE_ODB() {
        return DATE_ODB;
    }

    public String getECA_BRNM() {
        return ECA_BRNM;
    }

    public String getECA_BRNM2() {
        return ECA_BRNM2;
    }

    public String getKeyID() {
        return KeyID;
    }

    /**
     * Masks REP_PAN_A down to its last four characters behind one asterisk, e.g. "12345678" has
     * length 8, substring(4) gives "5678", and the result is "*5678".
     */
    public String getLAST_4DIG_REP_PAN_A() {
        // Stays empty when REP_PAN_A is null or shorter than four characters, so callers get ""
        // rather than a partial or null value.
        String last4Digs = "";
        if (REP_PAN_A != null) {
            int length = REP_PAN_A.length();
            // Guards substring(length - 4), which would throw StringIndexOutOfBoundsException for
            // a negative start.
            if (length >= 4) {
                last4Digs = "*" + REP_PAN_A.substring(length - 4);
            }
        }
        return last4Digs;
    }

    public String getREP_ADDR() {
        return REP_ADDR;
    }

    public int getREP_AMT_1() {
        return REP_AMT_1;
    }

    public double getREP_AMT_2() {
        return REP_AMT_2;
    }

    public String getREP_CCY() {
        return REP_CCY;
    }

    public String getREP_CODE() {
        return REP_CODE;
    }

    /**
     * Returns the stored text unchanged; use the overload below to show it in another pattern.
     */
    public String getREP_DATE() {
        return REP_DATE;
    }

    /**
     * Parses REP_DATE with the fixed yyyy-MM-dd HH:mm:ss pattern and formats the resulting Date
     * with the caller's pattern, e.g. a caller format of dd.MM.yyyy keeps the day, month and year
     * and drops the time.
     */
    public String getREP_DATE(SimpleDateFormat format) {
        try {
            // DateFormat.parse(String) need not consume the whole text, so anything after the
            // seconds field is ignored rather than rejected.
            return format.format(SIMPLE_DATE_FORMAT.parse(REP_DATE));
        } catch (ParseException e) {
            // A parse failure is only printed, not rethrown, so the caller cannot tell a bad date
            // from an empty one.
            e.printStackTrace();
        }
        // Reached only after a ParseException; an empty string is the failure result.
        return "";
    }

    public String getREP_DESCR() {
        return REP_DESCR;
    }

    public String getREP_F() {
        return REP_F;
    }

    public String getREP_FLMN() {
        return REP_FLMN;
    }

    public String getREP_FL_VIP() {
        return REP_FL_VIP;
    }

    public String getREP_I() {
        return REP_I;
    }

    public String getREP_INN() {
        return REP_INN;
    }

    public String getREP_IN_NUM() {
        return REP_IN_NUM;
    }

    public String getREP_LIC_ACC() {
        return REP_LIC_ACC;
    }

    public String getREP_MFO_A() {
        return REP_MFO_A;
    }

    public String getREP_MFO_B() {
        return REP_MFO_B;
    }

    public String getREP_O() {
        return REP_O;
    }

    public String getREP_OKPO_A() {
        return REP_OKPO_A;
    }

    public String getREP_OKPO_B() {
        return REP_OKPO_B;
    }

    public String getREP_OUT_NUM() {
        return REP_OUT_NUM;
    }

    /**
     * Returns the full stored value; getLAST_4DIG_REP_PAN_A gives the masked form.
     */
    public String getREP_PAN_A() {
        return REP_PAN_A;
    }

    public String getREP_PAN_B() {
        return REP_PAN_B;
    }

    public String getREP_SOURCE() {
        return REP_SOURCE;
    }

    public void setACC_NAME_A(String ACC_NAME_A) {
        this.ACC_NAME_A = ACC_NAME_A;
    }

    public void setACC_NAME_B(String ACC_NAME_B) {
        this.ACC_NAME_B = ACC_NAME_B;
    }

    public void setADDR_ID(String ADDR_ID) {
        this.ADDR_ID = ADDR_ID;
    }

    public void setBBN_BNMN(String BBN_BNMN) {
        this.BBN_BNMN = BBN_BNMN;
    }

    public void setBBN_NM_A(String BBN_NM_A) {
        this.BBN_NM_A = BBN_NM_A;
    }

    public void setBBN_NM_B(String BBN_NM_B) {
        this.BBN_NM_B = BBN_NM_B;
    }

    public void setDATA_PC(String DATA_PC) {
        this.DATA_PC = DATA_PC;
    }

    public void setDATE_ODB(String DATE_ODB) {
        this.DATE_ODB = DATE_ODB;
    }

    public void setECA_BRNM(String ECA_BRNM) {
        this.ECA_BRNM = ECA_BRNM;
    }

    public void setECA_BRNM2(String ECA_BRNM2) {
        this.ECA_BRNM2 = ECA_BRNM2;
    }

    /**
     * The parameter is keyID while the field is KeyID; Java names are case-sensitive, so the plain
     * assignment reaches the field without this.
     */
    public void setKeyID(String keyID) {
        KeyID = keyID;
    }

    public void setREP_ADDR(String REP_ADDR) {
        this.REP_ADDR = REP_ADDR;
    }

    public void setREP_AMT_1(int REP_AMT_1) {
        this.REP_AMT_1 = REP_AMT_1;
    }

    public void setREP_AMT_2(double REP_AMT_2) {
        this.REP_AMT_2 = REP_AMT_2;
    }

    public void setREP_CCY(String REP_CCY) {
        this.REP_CCY = REP_CCY;
    }

    public void setREP_CODE(String REP_CODE) {
        this.REP_CODE = REP_CODE;
    }

    public void setREP_DATE(String REP_DATE) {
        this.REP_DATE = REP_DATE;
    }

    public void setREP_DESCR(String REP_DESCR) {
        this.REP_DESCR = REP_DESCR;
    }

    public void setREP_F(String REP_F) {
        this.REP_F = REP_F;
    }

    public void setREP_FLMN(String REP_FLMN) {
        this.REP_FLMN = REP_FLMN;
    }

    public void setREP_FL_VIP(String REP_FL_VIP) {
        this.REP_FL_VIP = REP_FL_VIP;
    }

    public void setREP_I(String REP_I) {
        this.REP_I = REP_I;
    }

    public void setREP_INN(String REP_INN) {
        this.REP_INN = REP_INN;
    }

    public void setREP_IN_NUM(String REP_IN_NUM) {
        this.REP_IN_NUM = REP_IN_NUM;
    }

    public void setREP_LIC_ACC(String REP_LIC_ACC) {
        this.REP_LIC_ACC = REP_LIC_ACC;
    }

    public void setREP_MFO_A(String REP_MFO_A) {
        this.REP_MFO_A = REP_MFO_A;
    }

    public void setREP_MFO_B(String REP_MFO_B) {
        this.REP_MFO_B = REP_MFO_B;
    }

    public void setREP_O(String REP_O) {
        this.REP_O = REP_O;
    }

    public void setREP_OKPO_A(String REP_OKPO_A) {
        this.REP_OKPO_A = REP_OKPO_A;
    }

    public void setREP_OKPO_B(String REP_OKPO_B) {
        this.REP_OKPO_B = REP_OKPO_B;
    }

    public void setREP_OUT_NUM(String REP_OUT_NUM) {
        this.REP_OUT_NUM = REP_OUT_NUM;
    }

    public void setREP_PAN_A(String REP_PAN_A) {
        this.REP_PAN_A = REP_PAN_A;
    }

    public void setREP_PAN_B(String REP_PAN_B) {
        this.REP_PAN_B = REP_PAN_B;
    }

    public void setREP_SOURCE(String REP_SOURCE) {
        this.REP_SOURCE = REP_SOURCE;
    }
}

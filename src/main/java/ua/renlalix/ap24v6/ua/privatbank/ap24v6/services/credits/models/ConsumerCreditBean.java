/*
 * Carries one consumer credit contract as strings mapped by Gson, returns them raw, and parses
 * some amounts to double through DimensionUtils.parseDouble. getConsumerCreditLogo maps the group
 * string to a drawable. The object crosses Android component boundaries as a Parcelable:
 * writeToParcel writes the 23 fields in declaration order and the Parcel constructor reads them
 * back by position, so both lists must change together. The mask constructors set unset fields to
 * null, except accIban and contractNumber, which get an empty string so the non-null checks pass.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.ContractBeanKt;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.CreditModel;
import ua.renlalix.core.utils.DimensionUtils;

public final class ConsumerCreditBean implements CreditModel, Parcelable, Serializable {

   /**
    * These three values are the group strings that getConsumerCreditLogo recognizes;
    * guaranteeGroup holds "mortgage".
    */
   public static final String houseGroup = "housing";
   public static final String avtoGroup = "auto";
   public static final String guaranteeGroup = "mortgage";
   @SerializedName("currency")
   private final String currency;
   @SerializedName("updateDate")
   private final String updateDate;
   @SerializedName("balContract")
   private final String balContract;
   @SerializedName("balCredit")
   private final String balCredit;
   @SerializedName("balCreditEx")
   private final String balCreditEx;
   @SerializedName("balDuty")
   private final String balDuty;
   @SerializedName("acc")
   private final String acc;
   @SerializedName("accIban")
   private final String accIban;
   @SerializedName("mfo")
   private final String mfo;
   /**
    * Several JSON keys differ from the field names: dat_s feeds startDate, pr_s feeds creditState,
    * bal_s feeds startBalance and dat_p feeds endDate.
    */
   @SerializedName("dat_s")
   private final String startDate;
   @SerializedName("planDate")
   private final String planDate;
   @SerializedName("planSumma")
   private final String planSumma;
   @SerializedName("balPenja")
   private final String balPenja;
   @SerializedName("balPercEx")
   private final String balPercEx;
   @SerializedName("pr_s")
   private final String creditState;
   @SerializedName("bal_s")
   private final String startBalance;
   @SerializedName("contractNumber")
   private final String contractNumber;
   @SerializedName("tlcode")
   private final String tlcode;
   @SerializedName("totalAmount")
   private final String totalAmount;
   @SerializedName("name")
   private final String name;
   @SerializedName("group")
   private final String group;
   @SerializedName("dat_p")
   private final String endDate;
   @SerializedName("odbContractType")
   private final String odbContractType;

   /**
    * Android finds this static field by name to rebuild instances from a Parcel; it is built
    * through the marker constructor because the no-arg one is private.
    */
   public static final CREATOR CREATOR = new CREATOR((DefaultConstructorMarker)null);

   public ConsumerCreditBean(String currency, String updateDate, String balContract, String balCredit, String balCreditEx, String balDuty, String acc, String accIban, String mfo, String startDate, String planDate, String planSumma, String balPenja, String balPercEx, String creditState, String startBalance, String contractNumber, String tlcode, String totalAmount, String name, String group, String endDate, String odbContractType) {
      super();
      // accIban and contractNumber must be non-null or Intrinsics throws; every other field may be
      // null.
      Intrinsics.checkParameterIsNotNull(accIban, "accIban");
      Intrinsics.checkParameterIsNotNull(contractNumber, "contractNumber");
      this.currency = currency;
      this.updateDate = updateDate;
      this.balContract = balContract;
      this.balCredit = balCredit;
      this.balCreditEx = balCreditEx;
      this.balDuty = balDuty;
      this.acc = acc;
      this.accIban = accIban;
      this.mfo = mfo;
      this.startDate = startDate;
      this.planDate = planDate;
      this.planSumma = planSumma;
      this.balPenja = balPenja;
      this.balPercEx = balPercEx;
      this.creditState = creditState;
      this.startBalance = startBalance;
      this.contractNumber = contractNumber;
      this.tlcode = tlcode;
      this.totalAmount = totalAmount;
      this.name = name;
      this.group = group;
      this.endDate = endDate;
      this.odbContractType = odbContractType;
   }

   /**
    * Each ...Text getter returns the raw JSON string, while the matching double getter parses the
    * same field.
    */
   public String getTotalAmountText() {
      return this.totalAmount;
   }

   /**
    * Parses the string on each call; the field itself stays a string.
    */
   public double getTotalAmount() {
      return DimensionUtils.parseDouble(this.totalAmount);
   }

   public double getBalCreditEx() {
      return DimensionUtils.parseDouble(this.balCreditEx);
   }

   public double getBalPercEx() {
      return DimensionUtils.parseDouble(this.balPercEx);
   }

   public double getBalPenja() {
      return DimensionUtils.parseDouble(this.balPenja);
   }

   public String getBalCreditExText() {
      return this.balCreditEx;
   }

   public String getBalPercExText() {
      return this.balPercEx;
   }

   public String getBalPenjaText() {
      return this.balPenja;
   }

   public String getMaskedIban() {
      // The masking rule lives in ContractBeanKt.getMaskedIban; this method only passes the raw
      // IBAN to it.
      return ContractBeanKt.getMaskedIban(this.accIban);
   }

   /**
    * The switch on hashCode narrows the candidates, and equals confirms the match so a colliding
    * string is not taken. For example, "auto" gives ic_credit_car and "housing" gives
    * ic_credit_home; "mortgage", null and any other group all give ic_credit_guarantee.
    */
   public int getConsumerCreditLogo() {
      String it = this.group;
      if(it != null) {
         switch(it.hashCode()) {
         case -204524388:
            if(it.equals("mortgage")) {
               return R.drawable.ic_credit_guarantee;
            }
            break;
         case 3005871:
            if(it.equals("auto")) {
               return R.drawable.ic_credit_car;
            }
            break;
         case 1100520413:
            if(it.equals("housing")) {
               return R.drawable.ic_credit_home;
            }
         }
      }

      return R.drawable.ic_credit_guarantee;
   }

   @Override
   public int describeContents() {
      // No file descriptors are written, so the bitmask is 0.
      return 0;
   }

   public String getAcc() {
      return this.acc;
   }

   public String getAccIban() {
      return this.accIban;
   }

   public String getBalContract() {
      return this.balContract;
   }

   public String getBalCredit() {
      return this.balCredit;
   }

   public String getBalDuty() {
      return this.balDuty;
   }

   public String getContractNumber() {
      return this.contractNumber;
   }

   public String getCreditState() {
      return this.creditState;
   }

   public String getCurrency() {
      return this.currency;
   }

   public String getEndDate() {
      return this.endDate;
   }

   public String getGroup() {
      return this.group;
   }

   public String getMfo() {
      return this.mfo;
   }

   public String getName() {
      return this.name;
   }

   public String getOdbContractType() {
      return this.odbContractType;
   }

   public String getPlanDate() {
      return this.planDate;
   }

   public String getPlanSumma() {
      return this.planSumma;
   }

   public String getStartBalance() {
      return this.startBalance;
   }

   public String getStartDate() {
      return this.startDate;
   }

   public String getTlcode() {
      return this.tlcode;
   }

   public String getUpdateDate() {
      return this.updateDate;
   }

   // Uses defaults for the arguments whose bit is set in mask
   public ConsumerCreditBean(String currency, String updateDate, String balContract, String balCredit, String balCreditEx, String balDuty, String acc, String accIban, String mfo, String startDate, String planDate, String planSumma, String balPenja, String balPercEx, String creditState, String startBalance, String contractNumber, String tlcode, String totalAmount, String name, String group, String endDate, String odbContractType, int mask, DefaultConstructorMarker marker) {
      // Each argument owns one bit, in parameter order, from 1 for currency up to 4194304 for
      // odbContractType. For example, mask 129 replaces currency with null and accIban with an
      // empty string, and keeps every other argument.
      this((mask & 1) != 0?(String)null:currency, (mask & 2) != 0?(String)null:updateDate, (mask & 4) != 0?(String)null:balContract, (mask & 8) != 0?(String)null:balCredit, (mask & 16) != 0?(String)null:balCreditEx, (mask & 32) != 0?(String)null:balDuty, (mask & 64) != 0?(String)null:acc, (mask & 128) != 0?"":accIban, (mask & 256) != 0?(String)null:mfo, (mask & 512) != 0?(String)null:startDate, (mask & 1024) != 0?(String)null:planDate, (mask & 2048) != 0?(String)null:planSumma, (mask & 4096) != 0?(String)null:balPenja, (mask & 8192) != 0?(String)null:balPercEx, (mask & 16384) != 0?(String)null:creditState, (mask & 32768) != 0?(String)null:startBalance, (mask & 65536) != 0?"":contractNumber, (mask & 131072) != 0?(String)null:tlcode, (mask & 262144) != 0?(String)null:totalAmount, (mask & 524288) != 0?(String)null:name, (mask & 1048576) != 0?(String)null:group, (mask & 2097152) != 0?(String)null:endDate, (mask & 4194304) != 0?(String)null:odbContractType);
   }

   public ConsumerCreditBean() {
      // 8388607 is 2^23 - 1, so all 23 bits are set and every argument is replaced: accIban and
      // contractNumber become empty strings and the rest become null.
      this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 8388607, (DefaultConstructorMarker)null);
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      // This order is the parcel layout; adding, removing or moving a field without the same
      // change in the Parcel constructor shifts every later value into the wrong field.
      parcel.writeString(this.currency);
      parcel.writeString(this.updateDate);
      parcel.writeString(this.balContract);
      parcel.writeString(this.balCredit);
      parcel.writeString(this.balCreditEx);
      parcel.writeString(this.balDuty);
      parcel.writeString(this.acc);
      parcel.writeString(this.accIban);
      parcel.writeString(this.mfo);
      parcel.writeString(this.startDate);
      parcel.writeString(this.planDate);
      parcel.writeString(this.planSumma);
      parcel.writeString(this.balPenja);
      parcel.writeString(this.balPercEx);
      parcel.writeString(this.creditState);
      parcel.writeString(this.startBalance);
      parcel.writeString(this.contractNumber);
      parcel.writeString(this.tlcode);
      parcel.writeString(this.totalAmount);
      parcel.writeString(this.name);
      parcel.writeString(this.group);
      parcel.writeString(this.endDate);
      parcel.writeString(this.odbContractType);
   }

   public ConsumerCreditBean(Parcel parcel) {
      // Java evaluates arguments left to right, so the n-th readString fills the n-th constructor
      // parameter, matching the writeToParcel order.
      this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
   }

   public static final class CREATOR implements Parcelable.Creator<ConsumerCreditBean> {
      private CREATOR() {
      }

      @Override
      public ConsumerCreditBean createFromParcel(Parcel parcel) {
         Intrinsics.checkParameterIsNotNull(parcel, "parcel");
         // Delegates to the Parcel constructor, which rebuilds all 23 fields.
         return new ConsumerCreditBean(parcel);
      }

      @Override
      public ConsumerCreditBean[] newArray(int size) {
         // Returns an array of the requested size whose slots are all null.
         return new ConsumerCreditBean[size];
      }

      public CREATOR(DefaultConstructorMarker marker) {
         this();
      }
   }
}

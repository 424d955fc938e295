/*
 * Groups the data holders for an air ticket order form: a country list, insurance and
 * return-guarantee options, optional baggage, saved client and passenger details, the form state
 * of one passenger and a baggage-button payload. Each nested class implements Android's Parcelable
 * by writing its fields to a Parcel in one fixed order and reading them back in that same order
 * through a protected constructor that its static CREATOR calls, so every read order is bound to
 * its write order. Several models nest others: the passenger info model holds client data and
 * passenger beans, each passenger bean holds a citizenship bean, and the guarantee model holds a
 * return-guarantee bean, each parceled through its own CREATOR or class loader. The string getters
 * of saved client and passenger data turn null into an empty string, while the array getters and
 * setters there copy the arrays they pass across.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.order_data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ua.renlalix.ap24.beta.modules.tickets.air.BaseResponse;

/**
 * Holds no state of its own and only serves as the enclosing scope for the nested static classes,
 * each of which can be created without an OrderDataModel instance.
 */
public class OrderDataModel {

    /**
     * Carries a list of country entries; parceling writes the whole list as a typed list, so each
     * entry goes through ConveyorApiArrayBean's own writeToParcel and CREATOR.
     */
    public static class CitizenShipModel extends BaseResponse implements Parcelable {
        /**
         * Android looks up this public static field by the name CREATOR when rebuilding the object
         * from a Parcel; createFromParcel delegates to the protected Parcel constructor, and
         * newArray only allocates an empty array of the requested size.
         */
        public static final Creator<CitizenShipModel> CREATOR = new Creator<CitizenShipModel>() {
            @Override
            public CitizenShipModel createFromParcel(Parcel in) {
                return new CitizenShipModel(in);
            }

            @Override
            public CitizenShipModel[] newArray(int size) {
                return new CitizenShipModel[size];
            }
        };
        /**
         * Elements are ConveyorApiArrayBean entries; the list may be null, in which case
         * writeTypedList records it as null and createTypedArrayList hands back null on read.
         */
        private List<ConveyorApiArrayBean> __conveyor_api_array__;

        protected CitizenShipModel(Parcel in) {
            // createTypedArrayList builds a new ArrayList and calls ConveyorApiArrayBean.CREATOR
            // once per element, so the element type here must match the list written in
            // writeToParcel.
            __conveyor_api_array__ = in.createTypedArrayList(ConveyorApiArrayBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(__conveyor_api_array__);
        }

        @Override
        public int describeContents() {
            // Zero means the flattened data holds no file descriptors; every describeContents in
            // this file returns the same value.
            return 0;
        }

        public List<ConveyorApiArrayBean> get__conveyor_api_array__() {
            return __conveyor_api_array__;
        }

        /**
         * Stores the caller's list reference itself, so later changes the caller makes to that
         * list show up here and in the next parcel write.
         */
        public void set__conveyor_api_array__(List<ConveyorApiArrayBean> __conveyor_api_array__) {
            this.__conveyor_api_array__ = __conveyor_api_array__;
        }

        /**
         * One country entry with a code, a numeric id and names in three languages; getName picks
         * one of the names by a language code.
         */
        public static class ConveyorApiArrayBean implements Parcelable {
            public static final Creator<ConveyorApiArrayBean> CREATOR = new Creator<ConveyorApiArrayBean>() {
                @Override
                public ConveyorApiArrayBean createFromParcel(Parcel in) {
                    return new ConveyorApiArrayBean(in);
                }

                @Override
                public ConveyorApiArrayBean[] newArray(int size) {
                    return new ConveyorApiArrayBean[size];
                }
            };
            private String name_ua;
            private String code;
            private String name_ru;
            private int id;
            private String name_en;

            protected ConveyorApiArrayBean(Parcel in) {
                // Reads in exactly the order writeToParcel writes: name_ua, code, name_ru, the int
                // id, then name_en; swapping any two reads would shift every later field.
                name_ua = in.readString();
                code = in.readString();
                name_ru = in.readString();
                id = in.readInt();
                name_en = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name_ua);
                dest.writeString(code);
                dest.writeString(name_ru);
                // The int id sits between strings, so the reader must call readInt at the same
                // fourth position or the remaining reads would misalign.
                dest.writeInt(id);
                dest.writeString(name_en);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName_ru() {
                return name_ru;
            }

            public void setName_ru(String name_ru) {
                this.name_ru = name_ru;
            }

            public String getName_ua() {
                return name_ua;
            }

            public void setName_ua(String name_ua) {
                this.name_ua = name_ua;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName_en() {
                return name_en;
            }

            public void setName_en(String name_en) {
                this.name_en = name_en;
            }

            public String getName(String currentLang) {
                // Maps a language code to one stored name: ru gives name_ru, uk gives name_ua and
                // en gives name_en; any other code, for example de, falls to the default branch
                // and returns name_ru. A null code makes the string switch throw a
                // NullPointerException, so callers must pass a non-null value.
                switch (currentLang) {
                    case "ru":
                        return getName_ru();

                    // The Ukrainian case matches the code uk while the field ends in ua, so a
                    // caller passing ua falls through to the default and gets the Russian name.
                    case "uk":
                        return getName_ua();

                    case "en":
                        return getName_en();

                    default:
                        return getName_ru();
                }

            }
        }
    }

    /**
     * Holds whether insurance is selected and the amount for it; the two values are parceled as
     * one byte followed by one double.
     */
    public static class InsuranceModel extends BaseResponse implements Parcelable {
        public static final Creator<InsuranceModel> CREATOR = new Creator<InsuranceModel>() {
            @Override
            public InsuranceModel createFromParcel(Parcel in) {
                return new InsuranceModel(in);
            }

            @Override
            public InsuranceModel[] newArray(int size) {
                return new InsuranceModel[size];
            }
        };

        private boolean checked;
        private double amount_service;

        protected InsuranceModel(Parcel in) {
            // A boolean is stored as a byte: writeToParcel writes 1 for true and 0 for false, and
            // any non-zero byte reads back as true.
            checked = in.readByte() != 0;
            // Must come after the flag read, since writeToParcel writes the byte before the
            // double.
            amount_service = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (checked ? 1 : 0));
            dest.writeDouble(amount_service);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public double getAmount_service() {
            return amount_service;
        }

        public void setAmount_service(double amount_service) {
            this.amount_service = amount_service;
        }
    }


    /**
     * Holds three boolean flags, a list of excluded field names and a nested
     * GuaranteeReturningBean, parceled in that order.
     */
    public static class GuaranteModel extends BaseResponse implements Parcelable {

        private boolean no_docs;
        private boolean is_passport_required;
        private boolean is_domestic_flight;
        private List<String> exclude_fields;
        private GuaranteeReturningBean guarantee_returning;


        /**
         * Reads the three flag bytes in declaration order, then the list of excluded field
         * names and the return-guarantee option, mirroring writeToParcel.
         */
        protected GuaranteModel(Parcel in) {
            no_docs = in.readByte() != 0;
            is_passport_required = in.readByte() != 0;
            is_domestic_flight = in.readByte() != 0;
            // createStringArrayList returns null when a null list was written, so exclude_fields
            // may be null after unparceling.
            exclude_fields = in.createStringArrayList();
            // readParcelable reads the class name that writeParcelable stored and uses this class
            // loader to find GuaranteeReturningBean's CREATOR; a bean written as null reads back
            // as null.
            guarantee_returning = in.readParcelable(GuaranteeReturningBean.class.getClassLoader());
        }

        /**
         * Declared after the constructor it calls; its place in the class does not matter, only
         * that it is public, static and named CREATOR.
         */
        public static final Creator<GuaranteModel> CREATOR = new Creator<GuaranteModel>() {
            @Override
            public GuaranteModel createFromParcel(Parcel in) {
                return new GuaranteModel(in);
            }

            @Override
            public GuaranteModel[] newArray(int size) {
                return new GuaranteModel[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (no_docs ? 1 : 0));
            dest.writeByte((byte) (is_passport_required ? 1 : 0));
            dest.writeByte((byte) (is_domestic_flight ? 1 : 0));
            dest.writeStringList(exclude_fields);
            // writeParcelable records the bean's class name before its fields and accepts null,
            // which is why the reader passes a class loader rather than calling the bean's CREATOR
            // directly.
            dest.writeParcelable(guarantee_returning, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public boolean isNo_docs() {
            return no_docs;
        }

        public void setNo_docs(boolean no_docs) {
            this.no_docs = no_docs;
        }

        public boolean isIs_passport_required() {
            return is_passport_required;
        }

        public boolean isIs_domestic_flight() {
            return is_domestic_flight;
        }

        public void setIs_domestic_flight(boolean is_domestic_flight) {
            this.is_domestic_flight = is_domestic_flight;
        }

        /**
         * Returns the stored list itself, not a copy, and may return null when the list was never
         * set or was parceled as null.
         */
        public List<String> getExclude_fields() {
            return exclude_fields;
        }

        public void setExclude_fields(List<String> exclude_fields) {
            this.exclude_fields = exclude_fields;
        }

        public GuaranteeReturningBean getGuarantee_returning() {
            return guarantee_returning;
        }

        public void setGuarantee_returning(
                GuaranteeReturningBean guarantee_returning) {
            this.guarantee_returning = guarantee_returning;
        }


        /**
         * Holds the return-guarantee option: a selected flag, its service amount and a display
         * flag, parceled as byte, double, byte.
         */
        public static class GuaranteeReturningBean implements Parcelable {

            private boolean checked;
            private double amount_service;
            private boolean is_show;

            protected GuaranteeReturningBean(Parcel in) {
                // Order matches writeToParcel: checked byte, amount double, then is_show byte; the
                // two booleans are not adjacent in the stream, so they cannot be read back to
                // back.
                checked = in.readByte() != 0;
                amount_service = in.readDouble();
                is_show = in.readByte() != 0;
            }

            public static final Creator<GuaranteeReturningBean> CREATOR = new Creator<GuaranteeReturningBean>() {
                @Override
                public GuaranteeReturningBean createFromParcel(Parcel in) {
                    return new GuaranteeReturningBean(in);
                }

                @Override
                public GuaranteeReturningBean[] newArray(int size) {
                    return new GuaranteeReturningBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte((byte) (checked ? 1 : 0));
                dest.writeDouble(amount_service);
                dest.writeByte((byte) (is_show ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public double getAmount_service() {
                return amount_service;
            }

            public void setAmount_service(double amount_service) {
                this.amount_service = amount_service;
            }

            public boolean isIs_show() {
                return is_show;
            }

            public void setIs_show(boolean is_show) {
                this.is_show = is_show;
            }
        }
    }


    /**
     * Carries a list of optional baggage entries as BaggageBean objects.
     */
    public static class OptionalBaggage extends BaseResponse implements Parcelable {
        public static final Creator<OptionalBaggage> CREATOR = new Creator<OptionalBaggage>() {
            @Override
            public OptionalBaggage createFromParcel(Parcel in) {
                return new OptionalBaggage(in);
            }

            @Override
            public OptionalBaggage[] newArray(int size) {
                return new OptionalBaggage[size];
            }
        };
        /**
         * Public key string held in a static field; nothing in this class reads it.
         */
        public static String PASSENGER_ARG = "passenger_arg";
        private List<BaggageBean> baggage;

        public OptionalBaggage() {
            // Starting with an empty list lets callers add entries through getBaggage without a
            // null check.
            baggage = new ArrayList<>();
        }

        protected OptionalBaggage(Parcel in) {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public List<BaggageBean> getBaggage() {
            return baggage;
        }

        public void setBaggage(List<BaggageBean> baggage) {
            this.baggage = baggage;
        }

        /**
         * One baggage option identified by its hash; equality and hashing use only that hash, so
         * two beans with the same hash but different amounts count as the same option in lists and
         * sets.
         */
        public static class BaggageBean implements Parcelable {

            public static final Creator<BaggageBean> CREATOR = new Creator<BaggageBean>() {
                @Override
                public BaggageBean createFromParcel(Parcel in) {
                    return new BaggageBean(in);
                }

                @Override
                public BaggageBean[] newArray(int size) {
                    return new BaggageBean[size];
                }
            };
            /**
             * Gson fills this field from the JSON key text_routes; the other fields map by their
             * own names.
             */
            @SerializedName("text_routes")
            private String textRoutes;
            /**
             * Selection flag toggled through setCheck and read through isCheck; it takes no part
             * in equals or hashCode.
             */
            private boolean isCheck;
            private String hash;
            private double amount;
            private String description;

            /**
             * Public no-argument constructor that Gson can use when building instances from JSON,
             * and that code can use before filling the bean through setters.
             */
            public BaggageBean() {
            }

            protected BaggageBean(Parcel in) {
                // Reads hash, routes text, amount and description in writeToParcel's order;
                // isCheck is not part of the stream.
                hash = in.readString();
                textRoutes = in.readString();
                amount = in.readDouble();
                description = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(hash);
                dest.writeString(textRoutes);
                dest.writeDouble(amount);
                dest.writeString(description);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getHash() {
                return hash;
            }

            public void setHash(String hash) {
                this.hash = hash;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getTextRoutes() {
                return textRoutes;
            }

            public void setText_routes(String textRoutes) {
                this.textRoutes = textRoutes;
            }

            /**
             * Returns the routes text and the description joined by a line break, not the
             * description field alone; for textRoutes A-B and description 23 kg it gives A-B on
             * one line and 23 kg on the next.
             */
            public String getDescription() {
                return textRoutes + "\n" + description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            @Override
            public boolean equals(Object obj) {
                // Requires the exact BaggageBean class, not a subclass, and then compares only
                // hash; two null hashes count as equal.
                if (this == obj) return true;
                if (obj == null || BaggageBean.class != obj.getClass()) return false;

                BaggageBean bagage = (BaggageBean) obj;

                return hash != null ? hash.equals(bagage.hash) : bagage.hash == null;
            }

            @Override
            public int hashCode() {
                // Uses the hash's hashCode, or 0 for a null hash, which keeps it consistent with
                // equals: beans that are equal by hash always share a hash code.
                return hash != null ? hash.hashCode() : 0;
            }
        }
    }


    /**
     * Saved buyer data: an email, the client's own details and an array of stored passengers.
     * Email and client data are kept by reference, while the passengers array is copied on both
     * get and set.
     */
    public static class PassengerInfoModel extends BaseResponse implements Parcelable {

        public static final Creator<PassengerInfoModel> CREATOR = new Creator<PassengerInfoModel>() {
            @Override
            public PassengerInfoModel createFromParcel(Parcel in) {
                return new PassengerInfoModel(in);
            }

            @Override
            public PassengerInfoModel[] newArray(int size) {
                return new PassengerInfoModel[size];
            }
        };
        private ClientDataBean clientData;
        private String email;
        private PassengersBean[] passengers;

        /**
         * Reads the email, client data and passengers in the order writeToParcel writes them. The
         * two methods must change together.
         */
        protected PassengerInfoModel(Parcel in) {
            email = in.readString();
            // readParcelable reads back the class name written by writeParcelable and resolves
            // ClientDataBean with this class loader; null client data round-trips as null.
            clientData = in.readParcelable(ClientDataBean.class.getClassLoader());
            // createTypedArray calls PassengersBean.CREATOR per element and returns null when a
            // null array was written.
            passengers = in.createTypedArray(PassengersBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(email);
            dest.writeParcelable(clientData, flags);
            dest.writeTypedArray(passengers, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public ClientDataBean getClientData() {
            return clientData;
        }

        public void setClientData(ClientDataBean clientDataBean) {
            this.clientData = clientDataBean;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }


        public PassengersBean[] getPassengers() {
            // Returns a fresh array of the same length, so callers can reorder or replace entries
            // without touching this model; the PassengersBean objects inside are shared, not
            // cloned. A null passengers field makes Arrays.copyOf throw a NullPointerException.
            return Arrays.copyOf(passengers, passengers.length);
        }

        public void setPassengers(PassengersBean[] passengersBeen) {
            // Copies the incoming array so a later change to the caller's array does not reach
            // this model; a null argument throws a NullPointerException.
            this.passengers = Arrays.copyOf(passengersBeen, passengersBeen.length);
        }

        /**
         * Personal details of the client, parceled as five strings in field order: gender,
         * birthday, docnum, firstname, lastname.
         */
        public static class ClientDataBean implements Parcelable {

            public static final Creator<ClientDataBean> CREATOR = new Creator<ClientDataBean>() {
                @Override
                public ClientDataBean createFromParcel(Parcel in) {
                    return new ClientDataBean(in);
                }

                @Override
                public ClientDataBean[] newArray(int size) {
                    return new ClientDataBean[size];
                }
            };

            private String gender;
            private String birthday;
            private String docnum;
            private String firstname;
            private String lastname;

            protected ClientDataBean(Parcel in) {
                gender = in.readString();
                birthday = in.readString();
                docnum = in.readString();
                firstname = in.readString();
                lastname = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(gender);
                dest.writeString(birthday);
                dest.writeString(docnum);
                dest.writeString(firstname);
                dest.writeString(lastname);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getGender() {
                // Null is replaced with an empty string and stored back, so after the first call
                // the field is never null again and a later writeToParcel writes an empty string
                // instead of null. The other string getters of this class and of PassengersBean
                // follow the same rule.
                if (gender == null) {
                    gender = "";
                }
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getBirthday() {
                if (birthday == null) {
                    birthday = "";
                }
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getDocnum() {
                if (docnum == null) {
                    docnum = "";
                }
                return docnum;
            }

            public void setDocnum(String docnum) {
                this.docnum = docnum;
            }

            public String getFirstname() {
                if (firstname == null) {
                    firstname = "";
                }
                return firstname;
            }

            public void setFirstname(String firstname) {
                this.firstname = firstname;
            }

            public String getLastname() {
                if (lastname == null) {
                    lastname = "";
                }
                return lastname;
            }

            public void setLastname(String lastname) {
                this.lastname = lastname;
            }
        }

        /**
         * One saved passenger: citizenship, names, gender, birthday, document number and expiry,
         * and bonus cards. String getters use the null-to-empty rule, while the bonus card array
         * is copied on get and set.
         */
        public static class PassengersBean implements Parcelable {

            public static final Creator<PassengersBean> CREATOR = new Creator<PassengersBean>() {
                @Override
                public PassengersBean createFromParcel(Parcel in) {
                    return new PassengersBean(in);
                }

                @Override
                public PassengersBean[] newArray(int size) {
                    return new PassengersBean[size];
                }
            };
            private CitizenshipBean citizenship;
            private String firstname;
            private String lastname;
            private String gender;
            private String birthday;
            private String docnum;
            private String doc_expire_date;
            private String[] bonus_card;

            /**
             * Reads six strings from firstname to doc_expire_date, then the bonus card array and
             * the citizenship, in the order writeToParcel writes them.
             */
            protected PassengersBean(Parcel in) {
                firstname = in.readString();
                lastname = in.readString();
                gender = in.readString();
                birthday = in.readString();
                docnum = in.readString();
                doc_expire_date = in.readString();
                // createStringArray returns null when writeStringArray was given null, so
                // bonus_card can be null after unparceling.
                bonus_card = in.createStringArray();
                // Read last to match its last position in writeToParcel; it may read back as null.
                citizenship = in.readParcelable(CitizenshipBean.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(firstname);
                dest.writeString(lastname);
                dest.writeString(gender);
                dest.writeString(birthday);
                dest.writeString(docnum);
                dest.writeString(doc_expire_date);
                dest.writeStringArray(bonus_card);
                dest.writeParcelable(citizenship, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public CitizenshipBean getCitizenship() {
                return citizenship;
            }

            public void setCitizenship(CitizenshipBean citizenship) {
                this.citizenship = citizenship;
            }

            public String getFirstname() {
                if (firstname == null) {
                    firstname = "";
                }
                return firstname;
            }

            public void setFirstname(String firstname) {
                this.firstname = firstname;
            }

            public String getLastname() {
                if (lastname == null) {
                    lastname = "";
                }
                return lastname;
            }

            public void setLastname(String lastname) {
                this.lastname = lastname;
            }

            public String getGender() {
                if (gender == null) {
                    gender = "";
                }
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getBirthday() {
                if (birthday == null) {
                    birthday = "";
                }
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getDocnum() {
                if (docnum == null) {
                    docnum = "";
                }
                return docnum;
            }

            public void setDocnum(String docnum) {
                this.docnum = docnum;
            }

            public String getDoc_expire_date() {
                if (doc_expire_date == null) {
                    doc_expire_date = "";
                }
                return doc_expire_date;
            }

            public void setDoc_expire_date(String doc_expire_date) {
                this.doc_expire_date = doc_expire_date;
            }

            public String[] getBonus_card() {
                // Copies the array so callers cannot change the stored cards through the result; a
                // null bonus_card, for example on a bean built from a parcel that held none, makes
                // this throw a NullPointerException.
                return Arrays.copyOf(bonus_card, bonus_card.length);
            }

            public void setBonus_card(String[] bonus_card) {
                this.bonus_card = Arrays.copyOf(bonus_card, bonus_card.length);
            }

            /**
             * A passenger's citizenship with names in three languages and a code; unlike the
             * country entry in CitizenShipModel it has no numeric id, and its strings are parceled
             * as name_en, name_ru, name_ua, code.
             */
            public static class CitizenshipBean implements Parcelable {

                public static final Creator<CitizenshipBean> CREATOR = new Creator<CitizenshipBean>() {
                    @Override
                    public CitizenshipBean createFromParcel(Parcel in) {
                        return new CitizenshipBean(in);
                    }

                    @Override
                    public CitizenshipBean[] newArray(int size) {
                        return new CitizenshipBean[size];
                    }
                };

                private String name_en;
                private String name_ru;
                private String name_ua;
                private String code;

                protected CitizenshipBean(Parcel in) {
                    name_en = in.readString();
                    name_ru = in.readString();
                    name_ua = in.readString();
                    code = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(name_en);
                    dest.writeString(name_ru);
                    dest.writeString(name_ua);
                    dest.writeString(code);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Private, as is getName_ru, so outside code reaches the English and Russian names
                 * only through getCitizenName.
                 */
                private String getName_en() {
                    return name_en;
                }

                public void setName_en(String name_en) {
                    this.name_en = name_en;
                }

                private String getName_ru() {
                    return name_ru;
                }
                public void setName_ru(String name_ru) {
                    this.name_ru = name_ru;
                }

                public String getName_ua() {
                    return name_ua;
                }

                public void setName_ua(String name_ua) {
                    this.name_ua = name_ua;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getCitizenName(String currentLang) {
                    // Same language mapping as ConveyorApiArrayBean.getName: ru, uk and en pick
                    // the matching name, and any other code returns the Russian name; a null code
                    // throws a NullPointerException from the string switch.
                    switch (currentLang) {
                        case "ru":
                            return getName_ru();

                        case "uk":
                            return getName_ua();

                        case "en":
                            return getName_en();

                        default:
                            return getName_ru();
                    }

                }
            }
        }
    }


    /**
     * Form state for one passenger in the order: identity and document fields, a passenger type,
     * check flags, card fields, a numeric id and the hashes of baggage chosen for that passenger.
     * Equality and hashing rest on id alone, so two instances with the same id match in lists and
     * sets whatever their other fields hold.
     */
    public static class PassengerOrderDataModel implements Parcelable {
        public static final Creator<PassengerOrderDataModel> CREATOR = new Creator<PassengerOrderDataModel>() {
            @Override
            public PassengerOrderDataModel createFromParcel(Parcel in) {
                return new PassengerOrderDataModel(in);
            }

            @Override
            public PassengerOrderDataModel[] newArray(int size) {
                return new PassengerOrderDataModel[size];
            }
        };
        /**
         * Date pattern of two-digit day, two-digit month and four-digit year with no separators,
         * in the letter codes of Java date formatters.
         */
        public static final String DATA_FORMAT = "ddMMyyyy";
        /**
         * String codes exposed for the type field; this class stores type as given and never
         * checks it against these values.
         */
        public static final String ADT = "ADT";
        public static final String CHD = "CHD";
        public static final String INF = "INF";
        private String fieldName;
        private String type;
        private String lastname;
        private String firstname;
        private String gender;
        private String birthday;
        private String citizenship;
        private String docnum;
        private String doc_expire_date;
        private String bonus_card;
        private boolean no_docs;
        private String cardsSelect;
        private boolean mileCardCheck;
        private boolean noExpireCheck;
        private int paymentPeriod;
        private String cardNumber;
        private String cardDateExpire;
        private String cardCvv;
        private int id;
        /**
         * Starts empty so baggage hashes can be added right after either public constructor, but
         * the Parcel constructor replaces it with whatever list was written, which is null if null
         * was written.
         */
        private ArrayList<String> hashBaggage = new ArrayList<>();

        public PassengerOrderDataModel() {
        }

        /**
         * Sets only type, id and fieldName; every other field keeps its default: null for strings,
         * false for flags and 0 for paymentPeriod.
         */
        public PassengerOrderDataModel(int id, String type, String fieldName) {
            this.type = type;
            this.id = id;
            this.fieldName = fieldName;
        }

        protected PassengerOrderDataModel(Parcel in) {
            // Reads twenty values in writeToParcel's exact order: ten strings, then no_docs as a
            // byte, cardsSelect, the two check flags as bytes, paymentPeriod as an int, three card
            // strings, id as an int and the baggage hash list. Adding a field means inserting its
            // read and its write at the same position.
            fieldName = in.readString();
            type = in.readString();
            lastname = in.readString();
            firstname = in.readString();
            gender = in.readString();
            birthday = in.readString();
            citizenship = in.readString();
            docnum = in.readString();
            doc_expire_date = in.readString();
            bonus_card = in.readString();
            no_docs = in.readByte() != 0;
            cardsSelect = in.readString();
            mileCardCheck = in.readByte() != 0;
            noExpireCheck = in.readByte() != 0;
            paymentPeriod = in.readInt();
            cardNumber = in.readString();
            cardDateExpire = in.readString();
            cardCvv = in.readString();
            id = in.readInt();
            hashBaggage = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fieldName);
            dest.writeString(type);
            dest.writeString(lastname);
            dest.writeString(firstname);
            dest.writeString(gender);
            dest.writeString(birthday);
            dest.writeString(citizenship);
            dest.writeString(docnum);
            dest.writeString(doc_expire_date);
            dest.writeString(bonus_card);
            // Each boolean becomes one byte, 1 for true and 0 for false, read back with a non-zero
            // test.
            dest.writeByte((byte) (no_docs ? 1 : 0));
            dest.writeString(cardsSelect);
            dest.writeByte((byte) (mileCardCheck ? 1 : 0));
            dest.writeByte((byte) (noExpireCheck ? 1 : 0));
            dest.writeInt(paymentPeriod);
            dest.writeString(cardNumber);
            dest.writeString(cardDateExpire);
            dest.writeString(cardCvv);
            dest.writeInt(id);
            dest.writeStringList(hashBaggage);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getLastname() {
            return lastname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public String getFirstname() {
            return firstname;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getCitizenship() {
            return citizenship;
        }

        public void setCitizenship(String citizenship) {
            this.citizenship = citizenship;
        }

        public String getDocnum() {
            return docnum;
        }

        public void setDocnum(String docnum) {
            this.docnum = docnum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public boolean isMileCardCheck() {
            return mileCardCheck;
        }

        public void setMileCardCheck(boolean mileCardCheck) {
            this.mileCardCheck = mileCardCheck;
        }

        public boolean isNo_docs() {
            return no_docs;
        }

        public void setNo_docs(boolean no_docs) {
            this.no_docs = no_docs;
        }

        public boolean isNoExpireCheck() {
            return noExpireCheck;
        }

        public void setNoExpireCheck(boolean noExpireCheck) {
            this.noExpireCheck = noExpireCheck;
        }

        public String getDoc_expire_date() {
            return doc_expire_date;
        }

        public void setDoc_expire_date(String doc_expire_date) {
            this.doc_expire_date = doc_expire_date;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public int getPaymentPeriod() {
            return paymentPeriod;
        }

        public void setPaymentPeriod(int paymentPeriod) {
            this.paymentPeriod = paymentPeriod;
        }

        public String getCardCvv() {
            return cardCvv;
        }

        public void setCardCvv(String cardCvv) {
            this.cardCvv = cardCvv;
        }

        public String getCardDateExpire() {
            return cardDateExpire;
        }

        public void setCardDateExpire(String cardDateExpire) {
            this.cardDateExpire = cardDateExpire;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ArrayList<String> getHashBaggage() {
            // Returns the live list, so adding or removing hashes through it changes this model
            // directly.
            return hashBaggage;
        }

        public void setHashBaggage(ArrayList<String> hashBaggage) {
            this.hashBaggage = hashBaggage;
        }

        public String getCardsSelect() {
            return cardsSelect;
        }

        public void setCardsSelect(String cardsSelect) {
            this.cardsSelect = cardsSelect;
        }

        @Override
        public boolean equals(Object obj) {
            // Compares only id and accepts any PassengerOrderDataModel, including a subclass; null
            // fails the instanceof test and gives false. For example two models with id 2, one
            // with a first name and one without, are equal.
            return obj instanceof PassengerOrderDataModel && ((PassengerOrderDataModel) obj).getId() == getId();
        }

        @Override
        public int hashCode() {
            // Returns id itself, so models equal by equals always share a hash code; id 2 hashes
            // to 2.
            return getId();
        }

        public String getBonus_card() {
            return bonus_card;
        }

        public void setBonus_card(String bonus_card) {
            this.bonus_card = bonus_card;
        }
    }

    /**
     * Pairs a passenger's order model with an int position, parceled model first and position
     * second.
     */
    public static class CheckBaggageButtonData implements Parcelable {
        /**
         * Package-private, so other classes in this package can read and write it without the
         * accessors.
         */
        PassengerOrderDataModel model;
        int positition;

        /**
         * Leaves model null and positition 0 until the setters run.
         */
        public CheckBaggageButtonData() {
        }

        protected CheckBaggageButtonData(Parcel in) {
            // readParcelable needs the class loader to resolve PassengerOrderDataModel from the
            // class name that writeParcelable stored; the model may read back as null.
            model = in.readParcelable(PassengerOrderDataModel.class.getClassLoader());
            positition = in.readInt();
        }

        public static final Creator<CheckBaggageButtonData> CREATOR = new Creator<CheckBaggageButtonData>() {
            @Override
            public CheckBaggageButtonData createFromParcel(Parcel in) {
                return new CheckBaggageButtonData(in);
            }

            @Override
            public CheckBaggageButtonData[] newArray(int size) {
                return new CheckBaggageButtonData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public PassengerOrderDataModel getModel() {
            return model;
        }

        public void setModel(PassengerOrderDataModel model) {
            this.model = model;
        }

        public int getPositition() {
            return positition;
        }

        public void setPositition(int positition) {
            this.positition = positition;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order the Parcel constructor reads: the model with its class name,
            // then the position int.
            dest.writeParcelable(model, flags);
            dest.writeInt(positition);
        }
    }
}

/*
 * Describes the shape of a company-services response as nested classes with public fields. It
 * holds a status string and a Data object whose services array holds Service entries, each with a
 * Desc and a Properties block. Every class offers a no-argument constructor and one that forwards
 * a JSONObject to NApiModel. The only behaviour of its own is Service.toString. All leaf values
 * are declared as String.
 */
package ua.renlalix.ap24.beta.fragments.bplan.responsemodel.bplan;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.sdk.model.NApiModel;

public class BplanCompanyServicesModel extends NApiModel {


    public String status;
    public Data data;

    public BplanCompanyServicesModel() {}

    /**
     * Passes the source object to NApiModel; fields here are public, so callers read them
     * directly.
     */
    public BplanCompanyServicesModel(JSONObject from) {super(from);};

    /**
     * services is null on a fresh instance, so callers should check it before iterating.
     */
    public static class Data extends NApiModel {

        public Service[] services;

        public Data() {}

        public Data(JSONObject from) {super(from);};

        /**
         * One service entry pairing its Desc with its Properties block.
         */
        public static class Service extends NApiModel {


            public Desc desc;
            public Properties properties;

            public Service() {}

            public Service(JSONObject from) {super(from);};

            /**
             * Returns desc.name. It throws NullPointerException when desc is null and returns null
             * when name is unset.
             */
            @Override
            public String toString() {
                return desc.name;
            }

            /**
             * Nine string attributes of a service; name is the one Service.toString returns.
             */
            public static class Desc extends NApiModel {

                public String checked;
                public String codifier;
                public String divisionID;
                public String forbidden;
                public String id;
                public String linkedId;
                public String name;
                public String recalcMeterSum;
                public String required;

                public Desc() {}

                public Desc(JSONObject from) {super(from);};
            }

            /**
             * Nine entry fields named in upper case; each is null on a fresh instance, so check it
             * before reading.
             */
            public static class Properties extends NApiModel {


                public Address ADDRESS;

                public CompanyOkpo COMPANY_OKPO;

                public Dest DEST;

                public Fio FIO;

                public KassSymb KASS_SYMB;

                public Ls LS;

                public Mfo MFO;

                public Sum SUM;

                public Account ACCOUNT;

                public Properties() {}

                public Properties(JSONObject from) {super(from);};


                /**
                 * Uses the field name requiered, as do CompanyOkpo, Fio, Ls, Mfo and Sum, while
                 * Address, Company, Dest and KassSymb use required. Code reading that attribute
                 * must pick the name per class.
                 */
                public static class Account extends NApiModel {

                    /**
                     * default1 is the name this attribute has in every entry class.
                     */
                    public String default1;
                    public String format;
                    public String name;
                    public String regEx;
                    public String requiered;
                    public String restriction;
                    public String slNo;
                    public String type;
                    public String value;

                    public Account() {}

                    public Account(JSONObject from) {super(from);};

                }


                /**
                 * Shares Account's layout except that the attribute is named required.
                 */
                public static class Address extends NApiModel {

                    public String default1;
                    public String format;
                    public String name;
                    public String regEx;
                    public String required;
                    public String restriction;
                    public String slNo;
                    public String type;
                    public String value;

                    public Address() {}

                    public Address(JSONObject from) {super(from);};

                }

                /**
                 * Same layout as Address, with required.
                 */
                public static class Company extends NApiModel {

                    public String default1;
                    public String format;
                    public String name;
                    public String regEx;
                    public String required;
                    public String restriction;
                    public String slNo;
                    public String type;
                    public String value;

                    public Company() {}

                    public Company(JSONObject from) {super(from);};

                }


                /**
                 * Layout matches Account, with requiered.
                 */
                public static class CompanyOkpo extends NApiModel {

                    public String default1;
                    public String format;
                    public String name;
                    public String regEx;
                    public String requiered;
                    public String restriction;
                    public String slNo;
                    public String type;
                    public String value;

                    public CompanyOkpo() {}

                    public CompanyOkpo(JSONObject from) {super(from);};

                }



                /**
                 * Layout matches Address, with required.
                 */
                public static class Dest extends NApiModel {

                    public String default1;
                    public String format;
                    public String name;
                    public String regEx;
                    public String required;
                    public String restriction;
                    public String slNo;
                    public String type;
                    public String value;

                    public Dest() {}

                    public Dest(JSONObject from) {super(from);};

                }

                /**
                 * Layout matches Account, with requiered.
                 */
                public static class Fio extends NApiModel {

                    public String default1;
                    public String format;
                    public String name;
                    public String regEx;
                    public String requiered;
                    public String restriction;
                    public String slNo;
                    public String type;
                    public String value;

                    public Fio() {}

                    public Fio(JSONObject from) {super(from);};

                }


                /**
                 * The only entry carrying choices: it adds select and a values array on top of the
                 * common layout, and values is null on a fresh instance.
                 */
                public static class KassSymb extends NApiModel {

                    public String default1;
                    public String format;
                    public String name;
                    public String regEx;
                    public String required;
                    public String restriction;
                    public String select;
                    public String slNo;
                    public String type;
                    public String value;

                    public KassSymb() {}

                    public KassSymb(JSONObject from) {super(from);};

                    /**
                     * Each Value pairs a key string with a value string.
                     */
                    public Value[] values;

                    public static class Value extends NApiModel {

                        public String key;
                        public String value;

                        public Value() {}

                        public Value(JSONObject from) {super(from);};

                    }

                }

                /**
                 * Layout matches Account, with requiered.
                 */
                public static class Ls extends NApiModel {


                    public String default1;
                    public String format;
                    public String name;
                    public String regEx;
                    public String requiered;
                    public String restriction;
                    public String slNo;
                    public String type;
                    public String value;

                    public Ls() {}

                    public Ls(JSONObject from) {super(from);};

                }

                /**
                 * Layout matches Account, with requiered.
                 */
                public static class Mfo extends NApiModel {

                    public String default1;
                    public String format;
                    public String name;
                    public String regEx;
                    public String requiered;
                    public String restriction;
                    public String slNo;
                    public String type;
                    public String value;

                    public Mfo() {}

                    public Mfo(JSONObject from) {super(from);};

                }

                /**
                 * Layout matches Account, with requiered.
                 */
                public static class Sum extends NApiModel {

                    public String default1;
                    public String format;
                    public String name;
                    public String regEx;
                    public String requiered;
                    public String restriction;
                    public String slNo;
                    public String type;
                    public String value;

                    public Sum() {}

                    public Sum(JSONObject from) {super(from);};

                }
            }
        }
    }



}

/*
 * Models a payment response as a tree of Parcelables: the outer class carries a PayDataStam and a
 * check mode, PayDataStam holds a list of PayStam records, and each PayStam nests company,
 * extra-parameter, payer and service details. Every level pairs writeToParcel with a protected
 * Parcel constructor and a CREATOR, so the whole tree is flattened and rebuilt by recursing
 * through writeParcelable/readParcelable and typed lists. In each pair the fields must be written
 * and read in exactly the same order, since a Parcel carries no field names. PayStam also orders
 * records by service start date and treats records as equal on start date plus service type, so
 * lists can be sorted newest first and de-duplicated.
 */
package ua.renlalix.ap24.beta.modules.tickets.city.model.active;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ua.renlalix.ap24.beta.ui.utils.date.DateUtils;

public class CityTicketActiveModel implements Parcelable {
    private PayDataStam PayData;
    private String checkMode;

    public String getCheckMode() {
        return checkMode;
    }

    public void setCheckMode(String checkMode) {
        this.checkMode = checkMode;
    }

    public PayDataStam getPayData() {
        return PayData;
    }

    public void setPayData(PayDataStam PayData) {
        this.PayData = PayData;
    }

    /**
     * Leaves PayData and checkMode null until the setters or the Parcel constructor fill them.
     */
    public CityTicketActiveModel() {
        super();
    }

    /**
     * Wrapper around the list of PayStam records; the list is parcelled as a typed list, so each
     * element is written by PayStam.writeToParcel with no class name in front of it.
     */
    public static class PayDataStam implements Parcelable {
        private List<PayStam> Pay;

        /**
         * Returns the live list rather than a copy, so changes made through it affect this object.
         */
        public List<PayStam> getPay() {
            return Pay;
        }

        public void setPay(List<PayStam> Pay) {
            this.Pay = Pay;
        }

        public PayDataStam() {
            super();
        }

        /**
         * One payment record. Ordering and equality use different keys: compareTo looks only at
         * the start date, while equals and hashCode also require the same service type.
         */
        public static class PayStam implements Parcelable, Comparable<PayStam> {
            private String CreateTime;
            private double TotalSum;
            private double PaySum;
            private String id;
            private String number;
            private CompanyInfoStam CompanyInfo;
            private DopDataStam DopData;
            private PayerInfoStam PayerInfo;
            private String PayDate;
            private String ValidDate;
            /**
             * Stored as a raw string and exposed only through isActive; there is no setter, and
             * within this class only the Parcel constructor assigns it.
             */
            private String Active;
            private ServiceInfoStam ServiceInfo;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public double getTotalSum() {
                return TotalSum;
            }

            public void setTotalSum(double TotalSum) {
                this.TotalSum = TotalSum;
            }

            public double getPaySum() {
                return PaySum;
            }

            public void setPaySum(double PaySum) {
                this.PaySum = PaySum;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public CompanyInfoStam getCompanyInfo() {
                return CompanyInfo;
            }

            public void setCompanyInfo(CompanyInfoStam CompanyInfo) {
                this.CompanyInfo = CompanyInfo;
            }

            public DopDataStam getDopData() {
                return DopData;
            }

            public void setDopData(DopDataStam DopData) {
                this.DopData = DopData;
            }

            public PayerInfoStam getPayerInfo() {
                return PayerInfo;
            }

            public void setPayerInfo(PayerInfoStam PayerInfo) {
                this.PayerInfo = PayerInfo;
            }

            public String getPayDate() {
                return PayDate;
            }

            public void setPayDate(String PayDate) {
                this.PayDate = PayDate;
            }

            public String getValidDate() {
                return ValidDate;
            }

            public void setValidDate(String ValidDate) {
                this.ValidDate = ValidDate;
            }

            /**
             * Only the exact string "T" counts as active; null, "t", "F" or any other value gives
             * false, and calling equals on the literal keeps a null Active from throwing.
             */
            public boolean isActive() {
                return "T".equals(Active);
            }

            public ServiceInfoStam getServiceInfo() {
                return ServiceInfo;
            }

            public void setServiceInfo(ServiceInfoStam ServiceInfo) {
                this.ServiceInfo = ServiceInfo;
            }

            /**
             * Leaves every field at its default, meaning null references and 0.0 sums, so isActive
             * returns false on a freshly built record.
             */
            public PayStam() {
                super();
            }

            // Newer start dates come first; missing data compares as equal.
            @Override
            public int compareTo(PayStam payStam) {
                // Both start dates are parsed again on every call, so a sort of n records does
                // roughly two parses per comparison.
                try {
                    Date one = DateUtils.parse(getServiceInfo().getStartDate());
                    Date two = DateUtils.parse(payStam.getServiceInfo().getStartDate());

                    // Example: if this record starts two days after the other, one.after(two) is
                    // true and -1 is returned, so an ascending sort puts this record first.
                    if (one.after(two)) {
                        return -1;
                    } else if (one.before(two)) {
                        return 1;
                    }
                } catch (NullPointerException e) {
                }

                return 0;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public boolean equals(Object other) {
                if (other == this) // check for reference equality.
                    return true;

                if (!(other instanceof PayStam))
                    return false;

                PayStam author = (PayStam) other;
                // Records match on start date and service type regardless of id, sums or the other
                // fields. Both records need a ServiceInfo, and the other record's start date and
                // service type must be non-null, or a NullPointerException is thrown.
                boolean result = (author.getServiceInfo().getStartDate().equals(this.getServiceInfo().getStartDate()) && author.getServiceInfo().getServiceType().equals(this.getServiceInfo().getServiceType()));
                return result;
            }

            @Override
            public int hashCode() {
                // Hashes the same two fields that equals compares, so equal records get equal
                // hashes; a missing ServiceInfo or a null type or date throws here.
                int result = 17;
                result = 31 * result + getServiceInfo().getServiceType().hashCode();
                result = 31 * result + getServiceInfo().getStartDate().hashCode();
                return result;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.CreateTime);
                dest.writeDouble(this.TotalSum);
                dest.writeDouble(this.PaySum);
                dest.writeString(this.id);
                dest.writeString(this.number);
                // writeParcelable puts the nested object's class name ahead of its data, so a null
                // child is written as a null marker and read back as null.
                dest.writeParcelable(this.CompanyInfo, flags);
                dest.writeParcelable(this.DopData, flags);
                dest.writeParcelable(this.PayerInfo, flags);
                dest.writeString(this.PayDate);
                dest.writeString(this.ValidDate);
                dest.writeString(this.Active);
                dest.writeParcelable(this.ServiceInfo, flags);
            }

            /**
             * Reached through CREATOR.createFromParcel; it has to mirror writeToParcel exactly,
             * because a shifted read misinterprets every later value.
             */
            protected PayStam(Parcel in) {
                this.CreateTime = in.readString();
                this.TotalSum = in.readDouble();
                this.PaySum = in.readDouble();
                this.id = in.readString();
                this.number = in.readString();
                // Passing the nested class's own class loader lets readParcelable resolve the
                // class name it finds in the parcel.
                this.CompanyInfo = in.readParcelable(CompanyInfoStam.class.getClassLoader());
                this.DopData = in.readParcelable(DopDataStam.class.getClassLoader());
                this.PayerInfo = in.readParcelable(PayerInfoStam.class.getClassLoader());
                this.PayDate = in.readString();
                this.ValidDate = in.readString();
                this.Active = in.readString();
                this.ServiceInfo = in.readParcelable(ServiceInfoStam.class.getClassLoader());
            }

            /**
             * PayDataStam passes this creator to createTypedArrayList directly, and Android looks
             * it up by the name CREATOR when a PayStam is read with readParcelable.
             */
            public static final Creator<PayStam> CREATOR = new Creator<PayStam>() {
                public PayStam createFromParcel(Parcel source) {
                    return new PayStam(source);
                }

                public PayStam[] newArray(int size) {
                    return new PayStam[size];
                }
            };

            /**
             * Flat block of eight strings whose parcel format is those strings in declaration
             * order; any of them may be null.
             */
            public static class CompanyInfoStam implements Parcelable {
                private String mfo;
                private String okpo;
                private String CompanyCode;
                private String CompanyName;
                private String companyId;
                private String account;
                private String ServiceName;
                private String ServiceCode;

                public String getMfo() {
                    return mfo;
                }

                public void setMfo(String mfo) {
                    this.mfo = mfo;
                }

                public String getOkpo() {
                    return okpo;
                }

                public void setOkpo(String okpo) {
                    this.okpo = okpo;
                }

                public String getCompanyCode() {
                    return CompanyCode;
                }

                public void setCompanyCode(String CompanyCode) {
                    this.CompanyCode = CompanyCode;
                }

                public String getCompanyName() {
                    return CompanyName;
                }

                public void setCompanyName(String CompanyName) {
                    this.CompanyName = CompanyName;
                }

                public String getCompanyId() {
                    return companyId;
                }

                public void setCompanyId(String companyId) {
                    this.companyId = companyId;
                }

                public String getAccount() {
                    return account;
                }

                public void setAccount(String account) {
                    this.account = account;
                }

                public String getServiceName() {
                    return ServiceName;
                }

                public void setServiceName(String ServiceName) {
                    this.ServiceName = ServiceName;
                }

                public String getServiceCode() {
                    return ServiceCode;
                }

                public void setServiceCode(String ServiceCode) {
                    this.ServiceCode = ServiceCode;
                }

                public CompanyInfoStam() {
                    super();
                }

                /**
                 * Zero means no file descriptors are among the parcelled contents, which also
                 * holds for every other type in this tree.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // writeString accepts null and readString hands null back, so unset fields
                    // come through a round trip unchanged.
                    dest.writeString(this.mfo);
                    dest.writeString(this.okpo);
                    dest.writeString(this.CompanyCode);
                    dest.writeString(this.CompanyName);
                    dest.writeString(this.companyId);
                    dest.writeString(this.account);
                    dest.writeString(this.ServiceName);
                    dest.writeString(this.ServiceCode);
                }

                protected CompanyInfoStam(Parcel in) {
                    this.mfo = in.readString();
                    this.okpo = in.readString();
                    this.CompanyCode = in.readString();
                    this.CompanyName = in.readString();
                    this.companyId = in.readString();
                    this.account = in.readString();
                    this.ServiceName = in.readString();
                    this.ServiceCode = in.readString();
                }

                public static final Creator<CompanyInfoStam> CREATOR = new Creator<CompanyInfoStam>() {
                    public CompanyInfoStam createFromParcel(Parcel source) {
                        return new CompanyInfoStam(source);
                    }

                    public CompanyInfoStam[] newArray(int size) {
                        return new CompanyInfoStam[size];
                    }
                };
            }

            /**
             * Holds a list of name/value ParamStam pairs, parcelled as a typed list through
             * ParamStam.CREATOR.
             */
            public static class DopDataStam implements Parcelable {
                private List<ParamStam> Param;

                public List<ParamStam> getParam() {
                    return Param;
                }

                public void setParam(List<ParamStam> Param) {
                    this.Param = Param;
                }

                public DopDataStam() {
                    super();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // writeTypedList writes a count followed by each element's fields with no
                    // class names, so the reader has to supply ParamStam.CREATOR, as the Parcel
                    // constructor does.
                    dest.writeTypedList(this.Param);
                }

                protected DopDataStam(Parcel in) {
                    // If the list was written as null, createTypedArrayList returns null, so Param
                    // stays null rather than becoming empty.
                    this.Param = in.createTypedArrayList(ParamStam.CREATOR);
                }

                public static final Creator<DopDataStam> CREATOR = new Creator<DopDataStam>() {
                    public DopDataStam createFromParcel(Parcel source) {
                        return new DopDataStam(source);
                    }

                    public DopDataStam[] newArray(int size) {
                        return new DopDataStam[size];
                    }
                };

                /**
                 * Name/value pair that UnitsnumbersStam also uses, where it is parcelled through
                 * writeList instead of a typed list.
                 */
                public static class ParamStam implements Parcelable {
                    private String name;
                    private String value;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    public ParamStam() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.name);
                        dest.writeString(this.value);
                    }

                    protected ParamStam(Parcel in) {
                        this.name = in.readString();
                        this.value = in.readString();
                    }

                    public static final Parcelable.Creator<ParamStam> CREATOR = new Parcelable.Creator<ParamStam>() {
                        @Override
                        public ParamStam createFromParcel(Parcel source) {
                            return new ParamStam(source);
                        }

                        @Override
                        public ParamStam[] newArray(int size) {
                            return new ParamStam[size];
                        }
                    };
                }
            }

            /**
             * Three payer strings, parcelled in the order bill identifier, ls, card number.
             */
            public static class PayerInfoStam implements Parcelable {
                private String billIdentifier;
                private String ls;
                private String payCardNumber;

                public String getBillIdentifier() {
                    return billIdentifier;
                }

                public void setBillIdentifier(String billIdentifier) {
                    this.billIdentifier = billIdentifier;
                }

                public String getLs() {
                    return this.ls;
                }

                public void setLs(String ls) {
                    this.ls = ls;
                }

                public String getPayCardNumber() {
                    return payCardNumber;
                }

                public void setPayCardNumber(String payCardNumber) {
                    this.payCardNumber = payCardNumber;
                }

                public PayerInfoStam() {
                    super();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.billIdentifier);
                    dest.writeString(this.ls);
                    dest.writeString(this.payCardNumber);
                }

                protected PayerInfoStam(Parcel in) {
                    this.billIdentifier = in.readString();
                    this.ls = in.readString();
                    this.payCardNumber = in.readString();
                }

                public static final Creator<PayerInfoStam> CREATOR = new Creator<PayerInfoStam>() {
                    public PayerInfoStam createFromParcel(Parcel source) {
                        return new PayerInfoStam(source);
                    }

                    public PayerInfoStam[] newArray(int size) {
                        return new PayerInfoStam[size];
                    }
                };
            }

            /**
             * Service details, including the StartDate and ServiceType that PayStam uses for
             * sorting and equality. It has four int fields, five strings, two nested Parcelables
             * and one double.
             */
            public static class ServiceInfoStam implements Parcelable {
                private int serviceCode;
                private String ServiceType;
                private String ServiceTypeName;
                private int periodtype;
                private String periodtypename;
                private int periodcnt;
                private AccessorytypesStam accessorytypes;
                private String ServiceName;
                /**
                 * Kept as a string and only turned into a Date by PayStam.compareTo through
                 * DateUtils.parse.
                 */
                private String StartDate;
                private int Unitscount;
                private UnitsnumbersStam Unitsnumbers;
                private double TarifSum;

                public int getServiceCode() {
                    return serviceCode;
                }

                public void setServiceCode(int serviceCode) {
                    this.serviceCode = serviceCode;
                }

                public String getServiceType() {
                    return ServiceType;
                }

                public void setServiceType(String ServiceType) {
                    this.ServiceType = ServiceType;
                }

                public String getServiceTypeName() {
                    return ServiceTypeName;
                }

                public void setServiceTypeName(String ServiceTypeName) {
                    this.ServiceTypeName = ServiceTypeName;
                }

                public int getPeriodtype() {
                    return periodtype;
                }

                public void setPeriodtype(int periodtype) {
                    this.periodtype = periodtype;
                }

                public String getPeriodtypename() {
                    return periodtypename;
                }

                public void setPeriodtypename(String periodtypename) {
                    this.periodtypename = periodtypename;
                }

                public int getPeriodcnt() {
                    return periodcnt;
                }

                public void setPeriodcnt(int periodcnt) {
                    this.periodcnt = periodcnt;
                }

                public AccessorytypesStam getAccessorytypes() {
                    return accessorytypes;
                }

                public void setAccessorytypes(AccessorytypesStam accessorytypes) {
                    this.accessorytypes = accessorytypes;
                }

                public String getServiceName() {
                    return ServiceName;
                }

                public void setServiceName(String ServiceName) {
                    this.ServiceName = ServiceName;
                }

                public String getStartDate() {
                    return StartDate;
                }

                public void setStartDate(String StartDate) {
                    this.StartDate = StartDate;
                }

                public int getUnitscount() {
                    return Unitscount;
                }

                public void setUnitscount(int Unitscount) {
                    this.Unitscount = Unitscount;
                }

                public UnitsnumbersStam getUnitsnumbers() {
                    return Unitsnumbers;
                }

                public void setUnitsnumbers(UnitsnumbersStam Unitsnumbers) {
                    this.Unitsnumbers = Unitsnumbers;
                }

                public double getTarifSum() {
                    return TarifSum;
                }

                public void setTarifSum(double TarifSum) {
                    this.TarifSum = TarifSum;
                }

                public ServiceInfoStam() {
                    super();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Primitive and object writes are interleaved here. The constructor must read
                    // an int, two strings, an int, a string, an int and so on in this same order,
                    // or every field after the mismatch is misread.
                    dest.writeInt(this.serviceCode);
                    dest.writeString(this.ServiceType);
                    dest.writeString(this.ServiceTypeName);
                    dest.writeInt(this.periodtype);
                    dest.writeString(this.periodtypename);
                    dest.writeInt(this.periodcnt);
                    dest.writeParcelable(this.accessorytypes, flags);
                    dest.writeString(this.ServiceName);
                    dest.writeString(this.StartDate);
                    dest.writeInt(this.Unitscount);
                    dest.writeParcelable(this.Unitsnumbers, flags);
                    dest.writeDouble(this.TarifSum);
                }

                protected ServiceInfoStam(Parcel in) {
                    this.serviceCode = in.readInt();
                    this.ServiceType = in.readString();
                    this.ServiceTypeName = in.readString();
                    this.periodtype = in.readInt();
                    this.periodtypename = in.readString();
                    this.periodcnt = in.readInt();
                    // Returns null when accessorytypes was written as null, because
                    // writeParcelable wrote only a null marker.
                    this.accessorytypes = in.readParcelable(AccessorytypesStam.class.getClassLoader());
                    this.ServiceName = in.readString();
                    this.StartDate = in.readString();
                    this.Unitscount = in.readInt();
                    this.Unitsnumbers = in.readParcelable(UnitsnumbersStam.class.getClassLoader());
                    this.TarifSum = in.readDouble();
                }

                public static final Creator<ServiceInfoStam> CREATOR = new Creator<ServiceInfoStam>() {
                    public ServiceInfoStam createFromParcel(Parcel source) {
                        return new ServiceInfoStam(source);
                    }

                    public ServiceInfoStam[] newArray(int size) {
                        return new ServiceInfoStam[size];
                    }
                };

                /**
                 * A list of ParamStam values parcelled with writeList and readList, which tag each
                 * element with its type. The other lists in this file are parcelled as typed lists
                 * instead.
                 */
                public static class UnitsnumbersStam implements Parcelable {
                    private List<DopDataStam.ParamStam> params;

                    public List<DopDataStam.ParamStam> getParams() {
                        return params;
                    }

                    public void setParams(List<DopDataStam.ParamStam> params) {
                        this.params = params;
                    }

                    public UnitsnumbersStam() {
                        super();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // For a null list, writeList writes only a -1 length and readList then
                        // adds nothing, so a null params arrives as an empty list rather than
                        // null.
                        dest.writeList(this.params);
                    }

                    protected UnitsnumbersStam(Parcel in) {
                        // The list has to exist before readList is called, because readList
                        // appends into the given list instead of returning a new one.
                        this.params = new ArrayList<>();
                        // The class loader lets readList resolve the ParamStam class names that
                        // writeList stored next to each element.
                        in.readList(this.params, DopDataStam.ParamStam.class.getClassLoader());
                    }

                    public static final Creator<UnitsnumbersStam> CREATOR = new Creator<UnitsnumbersStam>() {
                        public UnitsnumbersStam createFromParcel(Parcel source) {
                            return new UnitsnumbersStam(source);
                        }

                        public UnitsnumbersStam[] newArray(int size) {
                            return new UnitsnumbersStam[size];
                        }
                    };
                }

                /**
                 * Holds ParamsStam triples, parcelled as a typed list through ParamsStam.CREATOR,
                 * so a null list comes back as null.
                 */
                public static class AccessorytypesStam implements Parcelable {
                    private List<ParamsStam> params;

                    public List<ParamsStam> getParams() {
                        return params;
                    }

                    public void setParams(List<ParamsStam> params) {
                        this.params = params;
                    }

                    public AccessorytypesStam() {
                        super();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeTypedList(this.params);
                    }

                    protected AccessorytypesStam(Parcel in) {
                        this.params = in.createTypedArrayList(ParamsStam.CREATOR);
                    }

                    public static final Creator<AccessorytypesStam> CREATOR = new Creator<AccessorytypesStam>() {
                        public AccessorytypesStam createFromParcel(Parcel source) {
                            return new AccessorytypesStam(source);
                        }

                        public AccessorytypesStam[] newArray(int size) {
                            return new AccessorytypesStam[size];
                        }
                    };

                    /**
                     * Like ParamStam but with an extra type string; parcelled as name, value, type
                     * in that order.
                     */
                    public static class ParamsStam implements Parcelable {
                        private String name;
                        private String value;
                        private String type;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getValue() {
                            return value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }

                        public String getType() {
                            return type;
                        }

                        public void setType(String type) {
                            this.type = type;
                        }

                        public ParamsStam() {
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(this.name);
                            dest.writeString(this.value);
                            dest.writeString(this.type);
                        }

                        protected ParamsStam(Parcel in) {
                            this.name = in.readString();
                            this.value = in.readString();
                            this.type = in.readString();
                        }

                        public static final Parcelable.Creator<ParamsStam> CREATOR = new Parcelable.Creator<ParamsStam>() {
                            @Override
                            public ParamsStam createFromParcel(Parcel source) {
                                return new ParamsStam(source);
                            }

                            @Override
                            public ParamsStam[] newArray(int size) {
                                return new ParamsStam[size];
                            }
                        };
                    }
                }


            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each PayStam is written by its own writeToParcel, and the matching constructor
            // rebuilds them with PayStam.CREATOR.
            dest.writeTypedList(this.Pay);
        }

        protected PayDataStam(Parcel in) {
            // A list written as null comes back as null here, not as an empty list.
            this.Pay = in.createTypedArrayList(PayStam.CREATOR);
        }

        public static final Parcelable.Creator<PayDataStam> CREATOR = new Parcelable.Creator<PayDataStam>() {
            @Override
            public PayDataStam createFromParcel(Parcel source) {
                return new PayDataStam(source);
            }

            @Override
            public PayDataStam[] newArray(int size) {
                return new PayDataStam[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // PayData goes first as a class-tagged Parcelable and checkMode follows; the constructor
        // below reads them back in that order.
        out.writeParcelable(PayData, flags);
        out.writeString(checkMode);
    }

    protected CityTicketActiveModel(Parcel in) {
        // readParcelable uses PayDataStam's class loader to resolve the stored class name and then
        // builds the object through PayDataStam.CREATOR.
        this.PayData = in.readParcelable(PayDataStam.class.getClassLoader());
        this.checkMode = in.readString();
    }

    /**
     * Entry point for rebuilding the whole tree: createFromParcel starts the recursive read that
     * descends through PayDataStam, PayStam and every nested type.
     */
    public static final Parcelable.Creator<CityTicketActiveModel> CREATOR = new Parcelable.Creator<CityTicketActiveModel>() {
        @Override
        public CityTicketActiveModel createFromParcel(Parcel source) {
            return new CityTicketActiveModel(source);
        }

        @Override
        public CityTicketActiveModel[] newArray(int size) {
            return new CityTicketActiveModel[size];
        }
    };
}

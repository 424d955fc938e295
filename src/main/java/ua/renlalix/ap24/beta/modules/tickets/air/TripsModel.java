/*
 * Carries an air-ticket search result between Android components as a tree of Parcelable beans:
 * passenger counts, a FiltersBean of option lists, and an array of VariantsBean fares whose routes
 * nest further RouteBean and PointBean objects. Each class rebuilds itself in a protected
 * constructor that reads its Parcel fields in exactly the order its writeToParcel writes them, and
 * nested beans are restored through their own static CREATOR. No state is shared between
 * instances; getters hand back the stored references, and only getVariants replaces a null with an
 * empty array.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Top-level model. Its parcel layout is moduleref, filters, variants, then the three passenger
 * counts; changing the order in either the constructor or writeToParcel without the other shifts
 * every later field.
 */
public class TripsModel extends BaseResponse implements Parcelable {
    private String moduleref;
    private FiltersBean filters;
    /**
     * May be null after unparceling when a null array was written, because createTypedArray
     * returns null for a length of -1.
     */
    private VariantsBean[] variants;
    /**
     * The adult, children and infant counts travel as plain ints, so a value never set is 0 rather
     * than null.
     */
    private int adult;
    private int children;
    private int infant;

    /**
     * Used only by CREATOR.createFromParcel. The FiltersBean class loader is passed so
     * readParcelable can resolve the nested class from the name written before it, and
     * VariantsBean.CREATOR builds each array element in turn.
     */
    protected TripsModel(Parcel in) {
        moduleref = in.readString();
        filters = in.readParcelable(FiltersBean.class.getClassLoader());
        variants = in.createTypedArray(VariantsBean.CREATOR);
        adult = in.readInt();
        children = in.readInt();
        infant = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moduleref);
        dest.writeParcelable(filters, flags);
        // writeTypedArray writes the length followed by each element, or -1 for a null array,
        // which the constructor turns back into null.
        dest.writeTypedArray(variants, flags);
        dest.writeInt(adult);
        dest.writeInt(children);
        dest.writeInt(infant);
    }

    /**
     * Returns 0 because none of these fields carries file descriptors; every nested bean below
     * follows the same rule.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name when restoring a TripsModel from a Parcel;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<TripsModel> CREATOR = new Creator<TripsModel>() {
        @Override
        public TripsModel createFromParcel(Parcel in) {
            return new TripsModel(in);
        }

        @Override
        public TripsModel[] newArray(int size) {
            return new TripsModel[size];
        }
    };

    public int getAdult() {
        return adult;
    }

    public int getChildren() {
        return children;
    }

    public FiltersBean getFilters() {
        return filters;
    }

    public int getInfant() {
        return infant;
    }

    public String getModuleref() {
        return moduleref;
    }

    public VariantsBean[] getVariants() {
        // Turns a null array into a fresh zero-length array, so callers can loop without a null
        // check; a non-null array is the stored one, so changes to its elements change this model.
        return variants == null ? new VariantsBean[]{} : variants;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public void setChildren(int children) {
        this.children = children;
    }

    public void setFilters(FiltersBean filters) {
        this.filters = filters;
    }

    public void setInfant(int infant) {
        this.infant = infant;
    }

    public void setModuleref(String moduleref) {
        this.moduleref = moduleref;
    }

    public void setVariants(VariantsBean[] variants) {
        // Stores the reference as given; null is allowed because getVariants hides it.
        this.variants = variants;
    }

    /**
     * Holds the lists of choices the result can be filtered by. Its getters return the raw arrays,
     * so any of them can be null when null was parceled.
     */
    public static class FiltersBean implements Parcelable {
        private String[] flight;
        private CountryBean[] country;
        private CityNameBean[] city_name;
        private String[] class_type;
        private BaggageBean[] baggage;
        private String[] aircraft;
        private Supplier[] supplier;
        private String[] session_id;
        /**
         * The only numeric filter list, parceled with writeLongArray/createLongArray rather than
         * as beans.
         */
        private long[] total_time;
        private AirportBean[] airport;

        /**
         * Reads ten arrays in the same order writeToParcel writes them: string arrays through
         * createStringArray and bean arrays through each element type's CREATOR. Swapping two
         * string arrays would not fail here but would silently exchange their contents.
         */
        protected FiltersBean(Parcel in) {
            flight = in.createStringArray();
            country = in.createTypedArray(CountryBean.CREATOR);
            city_name = in.createTypedArray(CityNameBean.CREATOR);
            class_type = in.createStringArray();
            baggage = in.createTypedArray(BaggageBean.CREATOR);
            aircraft = in.createStringArray();
            supplier = in.createTypedArray(Supplier.CREATOR);
            session_id = in.createStringArray();
            total_time = in.createLongArray();
            airport = in.createTypedArray(AirportBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null string array is written as -1 and read back as null, just like the typed
            // arrays.
            dest.writeStringArray(flight);
            dest.writeTypedArray(country, flags);
            dest.writeTypedArray(city_name, flags);
            dest.writeStringArray(class_type);
            dest.writeTypedArray(baggage, flags);
            dest.writeStringArray(aircraft);
            dest.writeTypedArray(supplier, flags);
            dest.writeStringArray(session_id);
            dest.writeLongArray(total_time);
            dest.writeTypedArray(airport, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by TripsModel when it reads the filters field and also when Android restores a
         * FiltersBean by itself.
         */
        public static final Creator<FiltersBean> CREATOR = new Creator<FiltersBean>() {
            @Override
            public FiltersBean createFromParcel(Parcel in) {
                return new FiltersBean(in);
            }

            @Override
            public FiltersBean[] newArray(int size) {
                return new FiltersBean[size];
            }
        };

        public String[] getAircraft() {
            return aircraft;
        }

        public AirportBean[] getAirport() {
            return airport;
        }

        public BaggageBean[] getBaggage() {
            return baggage;
        }

        public CityNameBean[] getCity_name() {
            return city_name;
        }

        public String[] getClass_type() {
            return class_type;
        }

        public CountryBean[] getCountry() {
            return country;
        }

        public String[] getFlight() {
            return flight;
        }

        public String[] getSession_id() {
            return session_id;
        }

        public Supplier[] getSupplier() {
            return supplier;
        }

        public long[] getTotal_time() {
            return total_time;
        }

        public void setAircraft(String[] aircraft) {
            this.aircraft = aircraft;
        }

        public void setAirport(AirportBean[] airport) {
            this.airport = airport;
        }

        public void setBaggage(BaggageBean[] baggage) {
            this.baggage = baggage;
        }

        public void setCity_name(CityNameBean[] city_name) {
            this.city_name = city_name;
        }

        public void setClass_type(String[] class_type) {
            this.class_type = class_type;
        }

        public void setCountry(CountryBean[] country) {
            this.country = country;
        }

        public void setFlight(String[] flight) {
            this.flight = flight;
        }

        public void setSession_id(String[] session_id) {
            this.session_id = session_id;
        }

        public void setSupplier(Supplier[] supplier) {
            this.supplier = supplier;
        }

        public void setTotal_time(long[] total_time) {
            this.total_time = total_time;
        }

        /**
         * Adds a code to the LocalizedText base. The base state is parceled first and code last,
         * so the base read and write must stay as the first statements.
         */
        public static class AirportBean extends LocalizedText implements Parcelable{

            private String code;

            protected AirportBean(Parcel in) {
                // Must run before reading code, because writeToParcel writes the base fields
                // first.
                super(in);
                code = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the base fields ahead of code, matching the read order in the
                // constructor.
                super.writeToParcel(dest, flags);
                dest.writeString(code);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<AirportBean> CREATOR = new Creator<AirportBean>() {
                @Override
                public AirportBean createFromParcel(Parcel in) {
                    return new AirportBean(in);
                }

                @Override
                public AirportBean[] newArray(int size) {
                    return new AirportBean[size];
                }
            };

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }

        /**
         * Holds three strings read and written in the order code, type_baggage, text; unlike its
         * sibling entries it has no LocalizedText base.
         */
        public static class BaggageBean implements Parcelable{

            private String code;
            private String type_baggage;
            private String text;

            /**
             * Each readString matches the writeString at the same position in writeToParcel, and a
             * null string round-trips as null.
             */
            protected BaggageBean(Parcel in) {
                code = in.readString();
                type_baggage = in.readString();
                text = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(code);
                dest.writeString(type_baggage);
                dest.writeString(text);
            }

            @Override
            public int describeContents() {
                return 0;
            }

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

            public String getCode() {
                return code;
            }

            public String getText() {
                return text;
            }

            public String getType_baggage() {
                return type_baggage;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setType_baggage(String type_baggage) {
                this.type_baggage = type_baggage;
            }
        }

        /**
         * Follows the same base-then-code layout as AirportBean.
         */
        public static class CityNameBean extends LocalizedText implements Parcelable{

            private String code;

            protected CityNameBean(Parcel in) {
                // Base fields come first in the stream, so this call cannot move below the read of
                // code.
                super(in);
                code = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Keeps the base-then-code order that the constructor reads.
                super.writeToParcel(dest, flags);
                dest.writeString(code);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<CityNameBean> CREATOR = new Creator<CityNameBean>() {
                @Override
                public CityNameBean createFromParcel(Parcel in) {
                    return new CityNameBean(in);
                }

                @Override
                public CityNameBean[] newArray(int size) {
                    return new CityNameBean[size];
                }
            };

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }

        /**
         * Follows the same base-then-code layout as AirportBean.
         */
        public static class CountryBean extends LocalizedText implements Parcelable{

            private String code;

            protected CountryBean(Parcel in) {
                // The base fields must be read before code to match writeToParcel.
                super(in);
                code = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Keeps the base-then-code order that the constructor reads.
                super.writeToParcel(dest, flags);
                dest.writeString(code);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<CountryBean> CREATOR = new Creator<CountryBean>() {
                @Override
                public CountryBean createFromParcel(Parcel in) {
                    return new CountryBean(in);
                }

                @Override
                public CountryBean[] newArray(int size) {
                    return new CountryBean[size];
                }
            };

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }

        /**
         * Same base-then-code layout as the other LocalizedText entries, but code has no access
         * modifier, so classes in this package can read and write it directly.
         */
        public static class Supplier extends LocalizedText implements Parcelable{
            String code;

            protected Supplier(Parcel in) {
                // The base fields must be read before code to match writeToParcel.
                super(in);
                code = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeString(code);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Supplier> CREATOR = new Creator<Supplier>() {
                @Override
                public Supplier createFromParcel(Parcel in) {
                    return new Supplier(in);
                }

                @Override
                public Supplier[] newArray(int size) {
                    return new Supplier[size];
                }
            };

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }

    /**
     * One fare option: an amount, a forward route, a list of forward routes, a backward route, and
     * numeric and string identifiers. Any of the object fields can come back null from a parcel.
     */
    public static class VariantsBean implements Parcelable {
        private AmountBean amount;
        private int class_type;
        private int vsupplier;
        private RouteBean forward;
        private RouteBean[] forward_list;
        private RouteBean backward;
        private String id;
        private int sid;

        /**
         * Reads in the order amount, class_type, vsupplier, forward, forward_list, backward, id,
         * sid. The single routes use readParcelable with the RouteBean loader, while forward_list
         * uses the typed-array form, so the two encodings must stay paired with their writers.
         */
        protected VariantsBean(Parcel in) {
            amount = in.readParcelable(AmountBean.class.getClassLoader());
            class_type = in.readInt();
            vsupplier = in.readInt();
            forward = in.readParcelable(RouteBean.class.getClassLoader());
            forward_list = in.createTypedArray(RouteBean.CREATOR);
            backward = in.readParcelable(RouteBean.class.getClassLoader());
            id = in.readString();
            sid = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Mirror of the constructor; a null amount or route is written as a null Parcelable
            // and restored as null.
            dest.writeParcelable(amount, flags);
            dest.writeInt(class_type);
            dest.writeInt(vsupplier);
            dest.writeParcelable(forward, flags);
            dest.writeTypedArray(forward_list, flags);
            dest.writeParcelable(backward, flags);
            dest.writeString(id);
            dest.writeInt(sid);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VariantsBean> CREATOR = new Creator<VariantsBean>() {
            @Override
            public VariantsBean createFromParcel(Parcel in) {
                return new VariantsBean(in);
            }

            @Override
            public VariantsBean[] newArray(int size) {
                return new VariantsBean[size];
            }
        };

        public AmountBean getAmount() {
            return amount;
        }

        public RouteBean getBackward() {
            return backward;
        }

        public int getClass_type() {
            return class_type;
        }

        public RouteBean getForward() {
            return forward;
        }

        public RouteBean[] getForward_list() {
            // Returns the stored array, which may be null.
            return forward_list;
        }

        public String getId() {
            return id;
        }

        public int getSid() {
            return sid;
        }

        public int getVsupplier() {
            return vsupplier;
        }

        public void setAmount(AmountBean amount) {
            this.amount = amount;
        }

        public void setBackward(RouteBean backward) {
            this.backward = backward;
        }

        public void setClass_type(int class_type) {
            this.class_type = class_type;
        }

        public void setForward(RouteBean forward) {
            this.forward = forward;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public void setVsupplier(int vsupplier) {
            this.vsupplier = vsupplier;
        }

        /**
         * Two double amounts read and written in the order UAH then BP; a value never set reads
         * back as 0.0.
         */
        public static class AmountBean implements Parcelable{
            private double UAH;
            private double BP;

            protected AmountBean(Parcel in) {
                UAH = in.readDouble();
                BP = in.readDouble();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(UAH);
                dest.writeDouble(BP);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<AmountBean> CREATOR = new Creator<AmountBean>() {
                @Override
                public AmountBean createFromParcel(Parcel in) {
                    return new AmountBean(in);
                }

                @Override
                public AmountBean[] newArray(int size) {
                    return new AmountBean[size];
                }
            };

            public double getBP() {
                return BP;
            }

            public double getUAH() {
                return UAH;
            }

            public void setBP(double BP) {
                this.BP = BP;
            }

            public void setUAH(double UAH) {
                this.UAH = UAH;
            }
        }

        /**
         * A route leg with arrival and departure points, an int total_time, and an array of
         * transfers that are themselves RouteBean. The structure is recursive, so a parcel holds
         * as many nested levels as the transfer tree has, ending wherever a transfers array is
         * null or empty.
         */
        public static class RouteBean implements Parcelable{
            private PointBean arrival;
            private PointBean departure;
            private int total_time;
            private RouteBean[] transfers;

            /**
             * Reads arrival before departure, which is the reverse of the getter order but matches
             * writeToParcel.
             */
            protected RouteBean(Parcel in) {
                arrival = in.readParcelable(PointBean.class.getClassLoader());
                departure = in.readParcelable(PointBean.class.getClassLoader());
                total_time = in.readInt();
                // CREATOR here is RouteBean's own field, so each transfer is rebuilt by this same
                // constructor, one level deeper.
                transfers = in.createTypedArray(CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(arrival, flags);
                dest.writeParcelable(departure, flags);
                dest.writeInt(total_time);
                // Each transfer writes its own arrival, departure, time and transfers in turn, so
                // the parcel grows with the depth of the transfer tree.
                dest.writeTypedArray(transfers, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<RouteBean> CREATOR = new Creator<RouteBean>() {
                @Override
                public RouteBean createFromParcel(Parcel in) {
                    return new RouteBean(in);
                }

                @Override
                public RouteBean[] newArray(int size) {
                    return new RouteBean[size];
                }
            };

            public PointBean getArrival() {
                return arrival;
            }

            public PointBean getDeparture() {
                return departure;
            }

            public int getTotal_time() {
                return total_time;
            }

            public RouteBean[] getTransfers() {
                return transfers;
            }

            public void setArrival(PointBean arrival) {
                this.arrival = arrival;
            }

            public void setDeparture(PointBean departure) {
                this.departure = departure;
            }

            /**
             * Only writer of the int total_time; the getter is named getTotal_time.
             */
            public void setTotaltime(int total_time) {
                this.total_time = total_time;
            }

            public void setTransfers(RouteBean[] transfers) {
                this.transfers = transfers;
            }

            /**
             * A route endpoint made only of primitives: six ints plus time and total_time as
             * longs. A width mismatch between a read and its write, such as readInt for a
             * writeLong, would shift every field after it.
             */
            public static class PointBean implements Parcelable {
                private int baggage;
                private int flight_number;
                private int aircraft;
                private int supplier;
                private long time;
                private long total_time;
                private int airport;
                private int city;

                /**
                 * The order is baggage, flight_number, aircraft, supplier, time, total_time,
                 * airport, city, the same as writeToParcel.
                 */
                protected PointBean(Parcel in) {
                    baggage = in.readInt();
                    flight_number = in.readInt();
                    aircraft = in.readInt();
                    supplier = in.readInt();
                    time = in.readLong();
                    total_time = in.readLong();
                    airport = in.readInt();
                    city = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(baggage);
                    dest.writeInt(flight_number);
                    dest.writeInt(aircraft);
                    dest.writeInt(supplier);
                    // The two long fields sit in the middle of the layout, between supplier and
                    // airport.
                    dest.writeLong(time);
                    dest.writeLong(total_time);
                    dest.writeInt(airport);
                    dest.writeInt(city);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Used by RouteBean's readParcelable calls for its arrival and departure points.
                 */
                public static final Creator<PointBean> CREATOR = new Creator<PointBean>() {
                    @Override
                    public PointBean createFromParcel(Parcel in) {
                        return new PointBean(in);
                    }

                    @Override
                    public PointBean[] newArray(int size) {
                        return new PointBean[size];
                    }
                };

                public int getAircraft() {
                    return aircraft;
                }

                public int getAirport() {
                    return airport;
                }

                public int getBaggage() {
                    return baggage;
                }

                public int getCity() {
                    return city;
                }

                public int getFlight_number() {
                    return flight_number;
                }

                public int getSupplier() {
                    return supplier;
                }

                public long getTime() {
                    return time;
                }

                public long getTotal_time() {
                    return total_time;
                }

                public void setAircraft(int aircraft) {
                    this.aircraft = aircraft;
                }

                public void setAirport(int airport) {
                    this.airport = airport;
                }

                public void setBaggage(int baggage) {
                    this.baggage = baggage;
                }

                public void setCity(int city) {
                    this.city = city;
                }

                public void setFlight_number(int flight_number) {
                    this.flight_number = flight_number;
                }

                public void setSupplier(int supplier) {
                    this.supplier = supplier;
                }

                public void setTime(long time) {
                    this.time = time;
                }
            }
        }
    }
}

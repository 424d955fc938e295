/*
 * Holds an air trip recommendation response as a tree of nested beans with getters and setters.
 * ModelData is the root: it carries booking permissions, two flags, a list of route conditions and
 * the recommendation data, which holds the allowed seat count, per-segment baggage points and
 * tooltips. Every nested bean except ConditionBean is Parcelable. Each of those writes its fields
 * in writeToParcel and reads them back in its Parcel constructor, which its CREATOR calls. Nested
 * beans travel as whole parcelables or typed lists, so any change to a field order must be matched
 * in both the writer and the reader.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trip_info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.beta.modules.tickets.air.BaseResponse;
import ua.renlalix.ap24.beta.utils.DebugLog;

/**
 * RecommendationModel has no members of its own; it only groups the nested response beans under
 * one outer name.
 */
public class RecommendationModel {

    /**
     * Root of the response. Its parcel layout is data_recommendations, permissions, status,
     * is_multi; the condition list is not written, so a ModelData rebuilt from a parcel has
     * condition set to null.
     */
    public static class ModelData extends BaseResponse implements Parcelable {
        /**
         * Carried as a nested parcelable; a null value is allowed, since writeParcelable and
         * readParcelable round-trip null.
         */
        private DataRecommendationsBean data_recommendations;
        private PermissionsBean permissions;
        private boolean status;
        private boolean is_multi;
        /**
         * Holds ConditionBean entries, which do not implement Parcelable, so this field is left
         * out of both writeToParcel and the Parcel constructor.
         */
        private List<ConditionBean> condition;

        /**
         * Package-private, so only code in this package reads the recommendation data through it.
         */
        DataRecommendationsBean getData_recommendations() {
            return data_recommendations;
        }

        public void setData_recommendations(DataRecommendationsBean data_recommendations) {
            this.data_recommendations = data_recommendations;
        }

        public PermissionsBean getPermissions() {
            return permissions;
        }

        public void setPermissions(PermissionsBean permissions) {
            this.permissions = permissions;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public boolean isIs_multi() {
            return is_multi;
        }

        public void setIs_multi(boolean is_multi) {
            this.is_multi = is_multi;
        }

        public List<ConditionBean> getCondition() {
            return condition;
        }

        public void setCondition(List<ConditionBean> condition) {
            this.condition = condition;
        }

        /**
         * Android looks up this static CREATOR to rebuild ModelData from a parcel;
         * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
         * array of nulls of the requested size.
         */
        public static final Parcelable.Creator<ModelData> CREATOR = new Parcelable.Creator<ModelData>() {
            @Override
            public ModelData createFromParcel(Parcel source) {
                return new ModelData(source);
            }


            @Override
            public ModelData[] newArray(int size) {
                return new ModelData[size];
            }
        };

        /**
         * Reads fields in exactly the order writeToParcel writes them; reordering or adding a
         * field means changing both methods together, or later reads take bytes meant for another
         * field. The class loader of each bean class is passed so readParcelable can find that
         * bean's CREATOR.
         */
        ModelData(Parcel in) {
            this.data_recommendations = in.readParcelable(DataRecommendationsBean.class.getClassLoader());
            this.permissions = in.readParcelable(PermissionsBean.class.getClassLoader());
            // Booleans travel as one byte; any nonzero byte reads as true, while writeToParcel
            // only writes 1 or 0.
            this.status = in.readByte() != 0;
            this.is_multi = in.readByte() != 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // flags are passed down so nested beans receive the same write flags as their parent.
            dest.writeParcelable(this.data_recommendations, flags);
            dest.writeParcelable(this.permissions, flags);
            dest.writeByte(this.status ? (byte) 1 : (byte) 0);
            dest.writeByte(this.is_multi ? (byte) 1 : (byte) 0);
        }

        /**
         * Returns 0 because no bean in this tree holds a file descriptor.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * Wraps the booking-button settings; its parcel holds only the nested BtnBookingBean,
         * which may be null.
         */
        public static class PermissionsBean implements Parcelable {

            private BtnBookingBean btn_booking;

            public BtnBookingBean getBtn_booking() {
                return btn_booking;
            }

            public void setBtn_booking(BtnBookingBean btn_booking) {
                this.btn_booking = btn_booking;
            }

            public static final Parcelable.Creator<PermissionsBean> CREATOR = new Parcelable.Creator<PermissionsBean>() {
                @Override
                public PermissionsBean createFromParcel(Parcel source) {
                    return new PermissionsBean(source);
                }


                @Override
                public PermissionsBean[] newArray(int size) {
                    return new PermissionsBean[size];
                }
            };

            /**
             * Reads only the nested button bean, matching writeToParcel, which writes nothing
             * else.
             */
            PermissionsBean(Parcel in) {
                this.btn_booking = in.readParcelable(BtnBookingBean.class.getClassLoader());
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.btn_booking, flags);
            }

            public int describeContents() {
                return 0;
            }

            /**
             * Booking-button settings: a long lifetime, a mode flag and a message, parcelled in
             * that order as long, byte and string.
             */
            public static class BtnBookingBean implements Parcelable {

                private long life_time;
                private boolean mode;
                private String message;

                public long getLife_time() {
                    return life_time;
                }

                public void setLife_time(long life_time) {
                    this.life_time = life_time;
                }

                public boolean isMode() {
                    return mode;
                }

                public void setMode(boolean mode) {
                    this.mode = mode;
                }

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                public static final Parcelable.Creator<BtnBookingBean> CREATOR = new Parcelable.Creator<BtnBookingBean>() {
                    @Override
                    public BtnBookingBean createFromParcel(Parcel source) {
                        return new BtnBookingBean(source);
                    }


                    @Override
                    public BtnBookingBean[] newArray(int size) {
                        return new BtnBookingBean[size];
                    }
                };

                /**
                 * Must mirror writeToParcel: long, then byte, then string; message may be null,
                 * since Parcel strings round-trip null.
                 */
                BtnBookingBean(Parcel in) {
                    this.life_time = in.readLong();
                    this.mode = in.readByte() != 0;
                    this.message = in.readString();
                }


                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeLong(this.life_time);
                    dest.writeByte(this.mode ? (byte) 1 : (byte) 0);
                    dest.writeString(this.message);
                }

                public int describeContents() {
                    return 0;
                }
            }
        }

        /**
         * Recommendation payload: the allowed seat count kept as raw text, segment baggage and
         * tooltips, parcelled in that order as string, nested parcelable and typed list.
         */
        public static class DataRecommendationsBean implements Parcelable {
            public static final Parcelable.Creator<DataRecommendationsBean> CREATOR = new Parcelable.Creator<DataRecommendationsBean>() {
                @Override
                public DataRecommendationsBean createFromParcel(Parcel source) {
                    return new DataRecommendationsBean(source);
                }


                @Override
                public DataRecommendationsBean[] newArray(int size) {
                    return new DataRecommendationsBean[size];
                }
            };

            /**
             * Stored as a string and only converted when getAllowed_seats is called; no setter for
             * it is declared.
             */
            private String allowed_seats;
            private SegmentBaggageBean segment_baggage;
            private List<TooltipsBean> tooltips;

            /**
             * Parses the stored text to an int on each call. Any failure, such as a null value or
             * text like "2a", is logged through DebugLog and yields 0, so callers cannot tell a
             * missing value from a real zero. For example "4" gives 4, null gives 0, and " 4"
             * gives 0 because parseInt does not trim spaces.
             */
            public int getAllowed_seats() {
                try {
                   return Integer.parseInt(allowed_seats);
                }catch (Exception e){
                    DebugLog.log(e);
                    return 0;
                }
            }

            /**
             * Package-private, so only code in this package reads the baggage data through it.
             */
            SegmentBaggageBean getSegment_baggage() {
                return segment_baggage;
            }

            public void setSegment_baggage(SegmentBaggageBean segment_baggage) {
                this.segment_baggage = segment_baggage;
            }

            public List<TooltipsBean> getTooltips() {
                return tooltips;
            }

            public void setTooltips(List<TooltipsBean> tooltips) {
                this.tooltips = tooltips;
            }

            /**
             * Baggage points per segment: a forward list, a backward list and a list of lists in
             * forward_list. The parcel holds forward, then backward, then a count followed by that
             * many typed lists.
             */
            public static class SegmentBaggageBean implements Parcelable {
                public static final Parcelable.Creator<SegmentBaggageBean> CREATOR = new Parcelable.Creator<SegmentBaggageBean>() {
                    @Override
                    public SegmentBaggageBean createFromParcel(Parcel source) {
                        return new SegmentBaggageBean(source);
                    }


                    @Override
                    public SegmentBaggageBean[] newArray(int size) {
                        return new SegmentBaggageBean[size];
                    }
                };
                private List<PointBean> forward;
                private List<PointBean> backward;
                /**
                 * Reads back as an empty ArrayList rather than null when null was written, because
                 * a null value is written as a count of 0.
                 */
                private List<List<PointBean>> forward_list;

                List<List<PointBean>> getForward_list() {
                    return forward_list;
                }

                public void setForward_list(List<List<PointBean>> forward_list) {
                    this.forward_list = forward_list;
                }

                List<PointBean> getForward() {
                    return forward;
                }

                public void setForward(List<PointBean> forward) {
                    this.forward = forward;
                }

                public List<PointBean> getBackward() {
                    return backward;
                }

                public void setBackward(List<PointBean> backward) {
                    this.backward = backward;
                }

                /**
                 * forward and backward use createTypedArrayList, which matches writeTypedList and
                 * returns null where a null list was written. The nested lists are rebuilt by
                 * reading the count first and then one typed list per count. For a written
                 * forward_list of 2 lists the count is 2, so the loop reads two lists and
                 * forward_list ends with 2 entries.
                 */
                SegmentBaggageBean(Parcel in) {
                    this.forward = in.createTypedArrayList(PointBean.CREATOR);
                    this.backward = in.createTypedArrayList(PointBean.CREATOR);
                    int col = in.readInt();
                    // Always allocated, so forward_list is never null after unparcelling, even
                    // when the count is 0.
                    this.forward_list = new ArrayList<>();
                    for (int i = 0; i < col; i++) {
                        this.forward_list.add(in.createTypedArrayList(PointBean.CREATOR));
                    }
                }


                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // These two lists come before the nested-list count, so the reading
                    // constructor must consume them first.
                    dest.writeTypedList(this.forward);
                    dest.writeTypedList(this.backward);
                    // the count of nested lists precedes them
                    if(this.forward_list != null) {
                        // A null forward_list goes to the else branch and is written as a count of
                        // 0, which the reader turns into an empty list. Each inner list goes
                        // through writeTypedList, so a null inner list reads back as null.
                        int size = this.forward_list.size();
                        dest.writeInt(size);
                        for (int i = 0; i < size; i++) {
                            dest.writeTypedList(this.forward_list.get(i));
                        }
                    } else {
                        dest.writeInt(0);
                    }
                }

                public int describeContents() {
                    return 0;
                }

                /**
                 * One baggage entry of seven strings, any of which may be null; writeToParcel and
                 * the Parcel constructor list them in the same fixed order.
                 */
                public static class PointBean implements Parcelable {
                    public static final Parcelable.Creator<PointBean> CREATOR = new Parcelable.Creator<PointBean>() {
                        @Override
                        public PointBean createFromParcel(Parcel source) {
                            return new PointBean(source);
                        }


                        @Override
                        public PointBean[] newArray(int size) {
                            return new PointBean[size];
                        }
                    };

                    private String code;
                    private String arrival;
                    private String type_baggage;
                    private String hand_code;
                    private String text;
                    private String departure;
                    private String hand;


                    public String getArrival() {
                        return arrival;
                    }

                    public void setArrival(String arrival) {
                        this.arrival = arrival;
                    }

                    public String getCode() {
                        return code;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public String getType_baggage() {
                        return type_baggage;
                    }

                    public void setType_baggage(String type_baggage) {
                        this.type_baggage = type_baggage;
                    }

                    String getHand_code() {
                        return hand_code;
                    }

                    public void setHand_code(String hand_code) {
                        this.hand_code = hand_code;
                    }

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public String getDeparture() {
                        return departure;
                    }

                    public void setDeparture(String departure) {
                        this.departure = departure;
                    }

                    public String getHand() {
                        return hand;
                    }

                    public void setHand(String hand) {
                        this.hand = hand;
                    }

                    /**
                     * Reads the seven strings in the order writeToParcel writes them: code,
                     * arrival, type_baggage, hand_code, text, departure, hand. Because all are
                     * strings, swapping two lines here would silently swap the values rather than
                     * throw.
                     */
                    PointBean(Parcel in) {
                        this.code = in.readString();
                        this.arrival = in.readString();
                        this.type_baggage = in.readString();
                        this.hand_code = in.readString();
                        this.text = in.readString();
                        this.departure = in.readString();
                        this.hand = in.readString();
                    }


                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.code);
                        dest.writeString(this.arrival);
                        dest.writeString(this.type_baggage);
                        dest.writeString(this.hand_code);
                        dest.writeString(this.text);
                        dest.writeString(this.departure);
                        dest.writeString(this.hand);
                    }

                    public int describeContents() {
                        return 0;
                    }
                }
            }

            /**
             * Tooltip with an int code, a text and a list of destination strings, parcelled in
             * that order.
             */
            public static class TooltipsBean implements Parcelable {
                public static final Parcelable.Creator<TooltipsBean> CREATOR = new Parcelable.Creator<TooltipsBean>() {
                    @Override
                    public TooltipsBean createFromParcel(Parcel source) {
                        return new TooltipsBean(source);
                    }


                    @Override
                    public TooltipsBean[] newArray(int size) {
                        return new TooltipsBean[size];
                    }
                };

                private int code;
                private String tooltip;
                private List<String> destinations;

                /**
                 * Returns a fresh empty ArrayList when no list is stored, so callers can iterate
                 * without a null check. Items added to that empty list are not kept, because the
                 * field stays null.
                 */
                public List<String> getDestinations() {
                    return destinations == null ? new ArrayList<>() : destinations;
                }

                public void setDestinations(List<String> destinations) {
                    this.destinations = destinations;
                }

                public int getCode() {
                    return code;
                }

                public void setCode(int code) {
                    this.code = code;
                }

                public String getTooltip() {
                    return tooltip;
                }

                public void setTooltip(String tooltip) {
                    this.tooltip = tooltip;
                }

                /**
                 * createStringArrayList matches writeStringList and yields null when null was
                 * written; getDestinations then maps that null to an empty list.
                 */
                protected TooltipsBean(Parcel in) {
                    this.code = in.readInt();
                    this.tooltip = in.readString();
                    this.destinations = in.createStringArrayList();
                }


                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Order here must match the constructor: int code, tooltip string,
                    // destinations list.
                    dest.writeInt(this.code);
                    dest.writeString(this.tooltip);
                    dest.writeStringList(this.destinations);
                }

                public int describeContents() {
                    return 0;
                }
            }

            /**
             * Mirrors the writeToParcel order: seat text, baggage parcelable, tooltips list. A
             * null tooltips list round-trips as null.
             */
            DataRecommendationsBean(Parcel in) {
                this.allowed_seats = in.readString();
                this.segment_baggage = in.readParcelable(SegmentBaggageBean.class.getClassLoader());
                this.tooltips = in.createTypedArrayList(TooltipsBean.CREATOR);
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.allowed_seats);
                dest.writeParcelable(this.segment_baggage, flags);
                dest.writeTypedList(this.tooltips);
            }

            public int describeContents() {
                return 0;
            }
        }

        /**
         * Route condition with arrival and departure strings, a name bean for each end, and html
         * and text strings. Unlike its siblings it is not Parcelable, which is why ModelData
         * leaves its condition list out of the parcel.
         */
        public static class ConditionBean {
            private ArrivalNameBean arrival_name;
            private String arrival;
            private String departure;
            private DepartureNameBean departure_name;
            private String html;
            private String text;

            public ArrivalNameBean getArrival_name() {
                return arrival_name;
            }

            public void setArrival_name(ArrivalNameBean arrival_name) {
                this.arrival_name = arrival_name;
            }

            public String getArrival() {
                return arrival;
            }

            public void setArrival(String arrival) {
                this.arrival = arrival;
            }

            public String getDeparture() {
                return departure;
            }

            public void setDeparture(String departure) {
                this.departure = departure;
            }

            public DepartureNameBean getDeparture_name() {
                return departure_name;
            }

            public void setDeparture_name(DepartureNameBean departure_name) {
                this.departure_name = departure_name;
            }

            public String getHtml() {
                return html;
            }

            public void setHtml(String html) {
                this.html = html;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            /**
             * Four strings parcelled in the order name_ua, code, name_ru, name_en; it is
             * Parcelable even though its owner ConditionBean is not.
             */
            public static class ArrivalNameBean implements Parcelable {
                public static final Parcelable.Creator<ArrivalNameBean> CREATOR = new Parcelable.Creator<ArrivalNameBean>() {
                    @Override
                    public ArrivalNameBean createFromParcel(Parcel source) {
                        return new ArrivalNameBean(source);
                    }


                    @Override
                    public ArrivalNameBean[] newArray(int size) {
                        return new ArrivalNameBean[size];
                    }
                };

                private String name_ua;
                private String code;
                private String name_ru;
                private String name_en;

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

                public String getName_ru() {
                    return name_ru;
                }

                public void setName_ru(String name_ru) {
                    this.name_ru = name_ru;
                }

                public String getName_en() {
                    return name_en;
                }

                public void setName_en(String name_en) {
                    this.name_en = name_en;
                }

                /**
                 * Must read in the write order; because all four fields are strings, a mismatch
                 * would swap the values rather than throw.
                 */
                ArrivalNameBean(Parcel in) {
                    this.name_ua = in.readString();
                    this.code = in.readString();
                    this.name_ru = in.readString();
                    this.name_en = in.readString();
                }


                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.name_ua);
                    dest.writeString(this.code);
                    dest.writeString(this.name_ru);
                    dest.writeString(this.name_en);
                }

                public int describeContents() {
                    return 0;
                }
            }

            /**
             * Same fields and parcel order as ArrivalNameBean, but a separate type, so changing
             * one does not change the other.
             */
            public static class DepartureNameBean implements Parcelable {
                public static final Parcelable.Creator<DepartureNameBean> CREATOR = new Parcelable.Creator<DepartureNameBean>() {
                    @Override
                    public DepartureNameBean createFromParcel(Parcel source) {
                        return new DepartureNameBean(source);
                    }


                    @Override
                    public DepartureNameBean[] newArray(int size) {
                        return new DepartureNameBean[size];
                    }
                };

                private String name_ua;
                private String code;
                private String name_ru;
                private String name_en;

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

                public String getName_ru() {
                    return name_ru;
                }

                public void setName_ru(String name_ru) {
                    this.name_ru = name_ru;
                }

                public String getName_en() {
                    return name_en;
                }

                public void setName_en(String name_en) {
                    this.name_en = name_en;
                }

                /**
                 * Reads name_ua, code, name_ru, name_en in the order writeToParcel writes them.
                 */
                DepartureNameBean(Parcel in) {
                    this.name_ua = in.readString();
                    this.code = in.readString();
                    this.name_ru = in.readString();
                    this.name_en = in.readString();
                }


                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.name_ua);
                    dest.writeString(this.code);
                    dest.writeString(this.name_ru);
                    dest.writeString(this.name_en);
                }

                public int describeContents() {
                    return 0;
                }
            }
        }
    }
}

/*
 * Holds a purchase response parsed by Gson so that it can travel between Android components as a
 * Parcel. The tree runs from the root through Transfer, Data and ServiceGroup down to a list of
 * DebtService entries. Each entry has its own accessory units, company, debt, extra name-value
 * pairs and payer details. Every level writes its fields in one fixed order and reads them back in
 * that same order through a constructor that takes a Parcel, so the two sides must change
 * together. DebtService entries also sort by the amount to pay.
 */
package ua.renlalix.ap24.beta.modules.tickets.city.model.purchase

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Root of the tree; Gson fills transfer from the JSON key Transfer, and the Parcel form holds only
 * that one nested object.
 */
class CityTicketPurchaseModel(
        @SerializedName("Transfer")
        val transfer: Transfer
) : Parcelable {

    /**
     * Rebuilds the root from a Parcel produced by writeToParcel below; the class loader lets the
     * Parcel find Transfer's CREATOR, and a null written in place of transfer makes the non-null
     * assertion throw NullPointerException.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<Transfer>(Transfer::class.java.classLoader)!!
    )

    /**
     * Zero means no field carries a file descriptor, which fits every class here since they hold
     * only strings, doubles, lists and each other.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores the class name before the object's own fields, which is what
        // readParcelable in the constructor needs to pick the right CREATOR; every nested write in
        // this tree passes 0 as flags.
        dest.writeParcelable(transfer, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityTicketPurchaseModel> = object : Parcelable.Creator<CityTicketPurchaseModel> {
            override fun createFromParcel(source: Parcel): CityTicketPurchaseModel = CityTicketPurchaseModel(source)
            override fun newArray(size: Int): Array<CityTicketPurchaseModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Carries action, interface and language strings beside the Data payload; the JSON key
     * interface maps to interfaceX, while action and lang have no annotation, so Gson by default
     * looks them up under their property names.
     */
    class Transfer(
            val action: String,
            @SerializedName("Data")
            val data: Data,
            @SerializedName("interface")
            val interfaceX: String,
            val lang: String
    ) : Parcelable {
        /**
         * Reads in the exact order writeToParcel uses: action, data, interfaceX, lang; swapping
         * two string reads would not throw but would put each value in the other's field.
         */
        constructor(source: Parcel) : this(
                source.readString()!!,
                source.readParcelable<Data>(Data::class.java.classLoader)!!,
                source.readString()!!,
                source.readString()!!
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(action)
            dest.writeParcelable(data, 0)
            dest.writeString(interfaceX)
            dest.writeString(lang)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Transfer> = object : Parcelable.Creator<Transfer> {
                override fun createFromParcel(source: Parcel): Transfer = Transfer(source)
                override fun newArray(size: Int): Array<Transfer?> = arrayOfNulls(size)
            }
        }

        /**
         * Wraps the ServiceGroup from the JSON key ServiceGroup together with a type string taken
         * from the key type.
         */
        class Data(
                @SerializedName("ServiceGroup")
                val serviceGroup: ServiceGroup,
                val type: String
        ) : Parcelable {
            /**
             * Reads the nested object first and then the string, mirroring writeToParcel; Parcel
             * data is read by position, so the order is what matters, not the names.
             */
            constructor(source: Parcel) : this(
                    source.readParcelable<ServiceGroup>(ServiceGroup::class.java.classLoader)!!,
                    source.readString()!!
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(serviceGroup, 0)
                dest.writeString(type)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                    override fun createFromParcel(source: Parcel): Data = Data(source)
                    override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
                }
            }

            /**
             * Holds the debt services from the JSON key DebtService in the order the JSON lists
             * them; nothing here sorts them.
             */
            class ServiceGroup(
                    @SerializedName("DebtService")
                    val debtService: List<DebtService>
            ) : Parcelable {
                /**
                 * createTypedArrayList reads the count written by writeTypedList and then builds
                 * each element with DebtService.CREATOR, returning an ArrayList; an empty list
                 * comes back empty, while a list written as null comes back null and the assertion
                 * throws.
                 */
                constructor(source: Parcel) : this(
                        source.createTypedArrayList(DebtService.CREATOR)!!
                )

                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // writeTypedList writes no class names, only a count and each element's
                    // fields, so the reader must already know the element type, which is why the
                    // constructor passes DebtService.CREATOR directly.
                    dest.writeTypedList(debtService)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ServiceGroup> = object : Parcelable.Creator<ServiceGroup> {
                        override fun createFromParcel(source: Parcel): ServiceGroup = ServiceGroup(source)
                        override fun newArray(size: Int): Array<ServiceGroup?> = arrayOfNulls(size)
                    }
                }

                /**
                 * One payable service entry with five nested objects and seven strings;
                 * unannotated properties such as periodcnt and serviceCode use the property name
                 * as the JSON key. It is not a data class, so equality is by identity, while
                 * ordering is by amount.
                 */
                class DebtService(
                        val accessorytypes: Accessorytypes,
                        @SerializedName("CompanyInfo")
                        val companyInfo: CompanyInfo,
                        @SerializedName("DebtInfo")
                        val debtInfo: DebtInfo,
                        @SerializedName("DopData")
                        val dopData: DopData,
                        @SerializedName("PayerInfo")
                        val payerInfo: PayerInfo,
                        val periodcnt: String,
                        val periodtype: String,
                        val periodtypename: String,
                        val serviceCode: String,
                        @SerializedName("ServiceName")
                        val serviceName: String,
                        @SerializedName("ServiceType")
                        val serviceType: String,
                        @SerializedName("ServiceTypeName")
                        val serviceTypeName: String
                ) : Parcelable, Comparable<DebtService> {
                    /**
                     * Reads the five nested objects in declaration order and then the seven
                     * strings, matching writeToParcel one for one; adding a property means adding
                     * a read and a write at the same position in both.
                     */
                    constructor(source: Parcel) : this(
                            source.readParcelable<Accessorytypes>(Accessorytypes::class.java.classLoader)!!,
                            source.readParcelable<CompanyInfo>(CompanyInfo::class.java.classLoader)!!,
                            source.readParcelable<DebtInfo>(DebtInfo::class.java.classLoader)!!,
                            source.readParcelable<DopData>(DopData::class.java.classLoader)!!,
                            source.readParcelable<PayerInfo>(PayerInfo::class.java.classLoader)!!,
                            source.readString()!!,
                            source.readString()!!,
                            source.readString()!!,
                            source.readString()!!,
                            source.readString()!!,
                            source.readString()!!,
                            source.readString()!!
                    )

                    // Orders services by the amount to pay
                    override fun compareTo(other: DebtService): Int {
                        // Compares the two amountToPay doubles, so sorting is ascending: with
                        // amounts 30.0 and 12.5, the 12.5 entry compares negative against the
                        // other and sorted() puts it first. Equal amounts give 0, so a sorted set
                        // built on this order keeps only one of two services with the same amount.
                        return debtInfo.amountToPay.compareTo(other.debtInfo.amountToPay)
                    }

                    override fun describeContents() = 0

                    /**
                     * This write order is the contract for the Parcel constructor above; both
                     * start with accessorytypes and end with serviceTypeName.
                     */
                    override fun writeToParcel(dest: Parcel, flags: Int) {
                        dest.writeParcelable(accessorytypes, 0)
                        dest.writeParcelable(companyInfo, 0)
                        dest.writeParcelable(debtInfo, 0)
                        dest.writeParcelable(dopData, 0)
                        dest.writeParcelable(payerInfo, 0)
                        dest.writeString(periodcnt)
                        dest.writeString(periodtype)
                        dest.writeString(periodtypename)
                        dest.writeString(serviceCode)
                        dest.writeString(serviceName)
                        dest.writeString(serviceType)
                        dest.writeString(serviceTypeName)
                    }

                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<DebtService> = object : Parcelable.Creator<DebtService> {
                            override fun createFromParcel(source: Parcel): DebtService = DebtService(source)
                            override fun newArray(size: Int): Array<DebtService?> = arrayOfNulls(size)
                        }
                    }

                    /**
                     * Holds the accessory units from the JSON key Unit, parcelled like the service
                     * list as a count followed by each unit's fields.
                     */
                    class Accessorytypes(
                            @SerializedName("Unit")
                            val unit: List<Unit>
                    ) : Parcelable {
                        constructor(source: Parcel) : this(
                                source.createTypedArrayList(Unit.CREATOR)!!
                        )

                        override fun describeContents() = 0

                        override fun writeToParcel(dest: Parcel, flags: Int) {
                            dest.writeTypedList(unit)
                        }

                        companion object {
                            @JvmField
                            val CREATOR: Parcelable.Creator<Accessorytypes> = object : Parcelable.Creator<Accessorytypes> {
                                override fun createFromParcel(source: Parcel): Accessorytypes = Accessorytypes(source)
                                override fun newArray(size: Int): Array<Accessorytypes?> = arrayOfNulls(size)
                            }
                        }

                        /**
                         * Inside Accessorytypes this nested name hides kotlin.Unit, so Unit in the
                         * list type and in CREATOR means this class, not Kotlin's no-value type.
                         * As a data class it gets generated equals, hashCode and toString over its
                         * four strings.
                         */
                        data class Unit(
                                val name: String,
                                val type: String,
                                val typename: String,
                                val value: String
                        ) : Parcelable {
                            /**
                             * Reads name, type, typename and value in the order writeToParcel
                             * writes them; a null in any slot throws at its assertion.
                             */
                            constructor(source: Parcel) : this(
                                    source.readString()!!,
                                    source.readString()!!,
                                    source.readString()!!,
                                    source.readString()!!
                            )

                            override fun describeContents() = 0

                            override fun writeToParcel(dest: Parcel, flags: Int) {
                                dest.writeString(name)
                                dest.writeString(type)
                                dest.writeString(typename)
                                dest.writeString(value)
                            }

                            companion object {
                                @JvmField
                                val CREATOR: Parcelable.Creator<Unit> = object : Parcelable.Creator<Unit> {
                                    override fun createFromParcel(source: Parcel): Unit = Unit(source)
                                    override fun newArray(size: Int): Array<Unit?> = arrayOfNulls(size)
                                }
                            }
                        }
                    }

                    /**
                     * Company details in which every string may be null, so nulls survive the
                     * Parcel round trip with no assertions. companyType is 0.0 when a Kotlin
                     * caller leaves it out.
                     */
                    class CompanyInfo(
                            val account: String?,
                            @SerializedName("CompanyCode")
                            val companyCode: String?,
                            @SerializedName("CompanyName")
                            val companyName: String?,
                            @SerializedName("CompanyType")
                            val companyType: Double = 0.0,
                            val okpo: String?
                    ) : Parcelable {
                        /**
                         * readString returns null for a string written as null; readDouble sits
                         * between the third and fifth reads because writeToParcel writes
                         * companyType there, and moving it on one side alone would shift every
                         * later read.
                         */
                        constructor(source: Parcel) : this(
                                source.readString(),
                                source.readString(),
                                source.readString(),
                                source.readDouble(),
                                source.readString()
                        )

                        override fun describeContents() = 0

                        override fun writeToParcel(dest: Parcel, flags: Int) {
                            dest.writeString(account)
                            dest.writeString(companyCode)
                            dest.writeString(companyName)
                            dest.writeDouble(companyType)
                            dest.writeString(okpo)
                        }

                        companion object {
                            @JvmField
                            val CREATOR: Parcelable.Creator<CompanyInfo> = object : Parcelable.Creator<CompanyInfo> {
                                override fun createFromParcel(source: Parcel): CompanyInfo = CompanyInfo(source)
                                override fun newArray(size: Int): Array<CompanyInfo?> = arrayOfNulls(size)
                            }
                        }
                    }

                    /**
                     * Two amounts as doubles: amountToPay drives the DebtService ordering, and
                     * debt is carried along but never compared.
                     */
                    class DebtInfo(
                            val amountToPay: Double,
                            val debt: Double
                    ) : Parcelable {
                        /**
                         * Reads amountToPay before debt, matching writeToParcel; both are
                         * primitives, so there is no null case here.
                         */
                        constructor(source: Parcel) : this(
                                source.readDouble(),
                                source.readDouble()
                        )

                        override fun describeContents() = 0

                        override fun writeToParcel(dest: Parcel, flags: Int) {
                            dest.writeDouble(amountToPay)
                            dest.writeDouble(debt)
                        }

                        companion object {
                            @JvmField
                            val CREATOR: Parcelable.Creator<DebtInfo> = object : Parcelable.Creator<DebtInfo> {
                                override fun createFromParcel(source: Parcel): DebtInfo = DebtInfo(source)
                                override fun newArray(size: Int): Array<DebtInfo?> = arrayOfNulls(size)
                            }
                        }
                    }

                    /**
                     * Extra name-value pairs from the JSON key Dop, parcelled as a typed list
                     * through Dop.CREATOR.
                     */
                    class DopData(
                            @SerializedName("Dop")
                            val dop: List<Dop>
                    ) : Parcelable {
                        constructor(source: Parcel) : this(
                                source.createTypedArrayList(Dop.CREATOR)!!
                        )

                        override fun describeContents() = 0

                        override fun writeToParcel(dest: Parcel, flags: Int) {
                            dest.writeTypedList(dop)
                        }

                        companion object {
                            @JvmField
                            val CREATOR: Parcelable.Creator<DopData> = object : Parcelable.Creator<DopData> {
                                override fun createFromParcel(source: Parcel): DopData = DopData(source)
                                override fun newArray(size: Int): Array<DopData?> = arrayOfNulls(size)
                            }
                        }

                        /**
                         * A single name and value pair; as a data class, two Dop entries with the
                         * same strings are equal.
                         */
                        data class Dop(
                                val name: String,
                                val value: String
                        ) : Parcelable {
                            constructor(source: Parcel) : this(
                                    source.readString()!!,
                                    source.readString()!!
                            )

                            override fun describeContents() = 0

                            override fun writeToParcel(dest: Parcel, flags: Int) {
                                dest.writeString(name)
                                dest.writeString(value)
                            }

                            companion object {
                                @JvmField
                                val CREATOR: Parcelable.Creator<Dop> = object : Parcelable.Creator<Dop> {
                                    override fun createFromParcel(source: Parcel): Dop = Dop(source)
                                    override fun newArray(size: Int): Array<Dop?> = arrayOfNulls(size)
                                }
                            }
                        }
                    }

                    /**
                     * Payer details; billIdentifier and ls have no annotation and are looked up
                     * under their property names, while phone comes from the key Phone.
                     */
                    class PayerInfo(
                            val billIdentifier: String,
                            val ls: String,
                            @SerializedName("Phone")
                            val phone: String
                    ) : Parcelable {
                        /**
                         * Reads billIdentifier, ls and phone in write order; each read is asserted
                         * non-null, so a field written as null makes the read throw
                         * NullPointerException.
                         */
                        constructor(source: Parcel) : this(
                                source.readString()!!,
                                source.readString()!!,
                                source.readString()!!
                        )

                        override fun describeContents() = 0

                        override fun writeToParcel(dest: Parcel, flags: Int) {
                            dest.writeString(billIdentifier)
                            dest.writeString(ls)
                            dest.writeString(phone)
                        }

                        companion object {
                            @JvmField
                            val CREATOR: Parcelable.Creator<PayerInfo> = object : Parcelable.Creator<PayerInfo> {
                                override fun createFromParcel(source: Parcel): PayerInfo = PayerInfo(source)
                                override fun newArray(size: Int): Array<PayerInfo?> = arrayOfNulls(size)
                            }
                        }
                    }
                }
            }
        }
    }
}

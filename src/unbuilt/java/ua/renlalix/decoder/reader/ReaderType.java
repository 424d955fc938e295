/*
 * Maps each reader kind to a wire string and integer code, with lookups in both directions through
 * two static maps. Only analog, mag, emv and btReader are registered. gs and nfc have a null
 * string and code -1, so fromInt(-1) and fromString of any unknown value return null, and their
 * toString returns null.
 */
package ua.renlalix.decoder.reader;

import java.util.HashMap;
import java.util.Map;

public enum ReaderType {

	analog(ReaderTypeStrings.PERSONAL, ReaderTypeInts.PERSONAL),
	mag(ReaderTypeStrings.PROFESSIONAL, ReaderTypeInts.PROFESSIONAL),
	gs(null, ReaderTypeInts.NOT_DEFINED),
	emv(ReaderTypeStrings.BUSINESS, ReaderTypeInts.BUSINESS),
	btReader(ReaderTypeStrings.BLUETOOTH, ReaderTypeInts.BLUETOOTH),
	nfc(null, ReaderTypeInts.NOT_DEFINED);

	private final String stringVal;
	private final int intVal;

	/**
	 * The initial capacity of 6 matches the six constants, although only four entries are added.
	 */
	private static final Map<String, ReaderType> STRING_VALUES_MAP = new HashMap<String, ReaderType>(6);
	private static final Map<Integer, ReaderType> INT_VALUES_MAP = new HashMap<Integer, ReaderType>(6);

	// Only readers with a defined string/int value are looked up
	static {
		STRING_VALUES_MAP.put(ReaderTypeStrings.PERSONAL, analog);
		STRING_VALUES_MAP.put(ReaderTypeStrings.PROFESSIONAL, mag);
		STRING_VALUES_MAP.put(ReaderTypeStrings.BUSINESS, emv);
		STRING_VALUES_MAP.put(ReaderTypeStrings.BLUETOOTH, btReader);
		INT_VALUES_MAP.put(ReaderTypeInts.PERSONAL, analog);
		INT_VALUES_MAP.put(ReaderTypeInts.PROFESSIONAL, mag);
		INT_VALUES_MAP.put(ReaderTypeInts.BUSINESS, emv);
		INT_VALUES_MAP.put(ReaderTypeInts.BLUETOOTH, btReader);
	}

	ReaderType(String strVal, int intVal) {
		this.stringVal = strVal;
		this.intVal = intVal;
	}

	/**
	 * Autoboxes the code for the map lookup. For example, 2 gives emv, while 4 or -1 gives null.
	 */
	public static ReaderType fromInt(int i) {
		return INT_VALUES_MAP.get(i);
	}

	public static ReaderType fromString(String s) {
		return STRING_VALUES_MAP.get(s);
	}

	public int toInt() {
		return intVal;
	}

	@Override
	public String toString() {
		// Returns the wire string instead of the constant name, so emv prints as "business" and gs
		// or nfc give null; use name() for the constant itself.
		return stringVal;
	}

	interface ReaderTypeStrings {
		public static final String PERSONAL = "personal";
		public static final String PROFESSIONAL = "professional";
		public static final String BUSINESS = "business";
		public static final String BLUETOOTH = "bluetooth";
	}

	/**
	 * The fromInt lookup depends on these codes staying distinct among the registered types; a
	 * duplicate would make the later put in the static block replace the earlier one.
	 */
	interface ReaderTypeInts {
		public static final int PERSONAL = 0;
		public static final int PROFESSIONAL = 1;
		public static final int NOT_DEFINED = -1;
		public static final int BUSINESS = 2;
		public static final int BLUETOOTH = 3;
	}
}

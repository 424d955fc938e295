package lib.core.data.converter

/** Turns a JSON text (or a parsed form) into an object of the given class. */
class GsonConverter : lib.base.common.json.JsonConverter()

package lib.channels.core.json

/** Reads a channel message bean from its JSON. */
class JsonParser : lib.base.common.json.JsonConverter()

package lib.channels.core.json

/** Writes channel beans as JSON. */
class JsonSerializer : lib.base.common.json.JsonConverter()

package channels.sdk.core.json

/** Writes a channel bean as JSON. */
class BeanSerializer : lib.base.common.json.JsonConverter()

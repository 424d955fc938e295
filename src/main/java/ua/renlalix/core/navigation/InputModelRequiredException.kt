/*
 * Thrown by bindArg when a fragment's arguments hold no input model of the expected type.
 */
package ua.renlalix.core.navigation

class InputModelRequiredException(screenClass: Class<*>, modelClass: Class<*>) : RuntimeException(
    "${screenClass.simpleName} -> Expected model[$modelClass] not found. Please put input data into the Route or use bindArgOptional() if you expect nullable input model"
)

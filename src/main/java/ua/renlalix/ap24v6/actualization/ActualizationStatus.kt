package ua.renlalix.ap24v6.actualization

/**
 * Where the user's data actualization stands, named as the server's status string (valueOf is
 * used on it). new_ stands for a fresh request.
 */
enum class ActualizationStatus {
    new_,
    showDocs,
    docsAgain,
    docsReady,
    docsSigned,
    finalOk,
    finalRejected,
    alreadyActual,
    notAuthorized
}

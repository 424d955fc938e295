package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.partpaymentpay

/** A document of a part-payment contract that can be downloaded; the name goes into the request. */
enum class DocType {
    SCHEDULER,
    PASSPORT,
    CHECK
}

/** The detail screen's menu names the document to download PartPaymentPayOption. */
typealias PartPaymentPayOption = DocType

/*
 * Processes one batch of contact ids against caller-owned state. It optionally runs the
 * raw-contact data query, then attaches accounts to each ContactModel, loads identifiers on
 * request, and converts the filled models into ContactResult values. Each field is typed Any? and
 * is cast back in invoke to the type its constructor stored, so each branch depends on the
 * constructor that set kind.
 */
package co.lordaria.flutter_contacts.crud.utils

import android.content.ContentResolver
import co.lordaria.flutter_contacts.accounts.models.AccountIdentity
import co.lordaria.flutter_contacts.crud.models.ContactModel
import co.lordaria.flutter_contacts.crud.models.contact.ContactResult
import com.google.android.gms.internal.mlkit_vision_barcode.S4
import ua.renlalix.ap24v6.services.eds.BaseEdsViewModel
import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveRequestData

/**
 * Shared callback selected by [kind]: kinds 0 and 1 load one batch of contact ids into
 * the output list or map, any other kind forwards an approve request to [BaseEdsViewModel].
 */
class ContactBatchTask : (Any?) -> Any? {
    /**
     * Set once by the chosen constructor: 0, 1 or 2.
     */
    private val kind: Int
    private val mimeTypes: Any?
    private val resolver: Any?
    private val accountFilter: Any?
    private val properties: Any?
    private val skipRawLookup: Boolean
    /**
     * A caller-owned map that the data query fills and that this task reads back by contact id.
     */
    private val contactsById: Any?
    private val columns: Any?
    private val output: Any?

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // When skipRawLookup is true, the data-row query is skipped even if MIME types are set.
        // Results are then built from accounts, identifiers and whatever the models already hold.
        val isDetailsRequest = skipRawLookup
        when (kind) {
            0 -> {
                run {
                    val batchIds = input as List<String>
                    val contacts = contactsById as LinkedHashMap<String, ContactModel>
                    val props = properties as Set<String>
                    // The data query runs only for a non-empty MIME set, and only in this kind
                    // does the AccountIdentity narrow it.
                    if (!(mimeTypes as Set<String>).isEmpty() && !isDetailsRequest) queryRawContactsBatch(
                        resolver as ContentResolver,
                        null,
                        batchIds,
                        null,
                        accountFilter as AccountIdentity?,
                        props,
                        columns as List<String>,
                        mimeTypes as Set<String>,
                        contacts
                    )
                    // Accounts are fetched for the whole batch in one call and then assigned per
                    // id. An id with no entry gets an empty list rather than keeping an older
                    // value.
                    val contactAccounts = S4.b(resolver as ContentResolver, batchIds)
                    for (cid in batchIds) {
                        contacts[cid]?.let { contact ->
                            contact.accounts = contactAccounts[cid] ?: emptyList()
                        }
                    }
                    // This runs before conversion, so any identifiers it sets on the models are
                    // there when the results are built.
                    if (props.contains("identifiers")) loadIdentifiers(
                        resolver as ContentResolver,
                        batchIds,
                        contacts
                    )
                    // Ids with no ContactModel are dropped, so the output can be shorter than the
                    // batch. Order follows batchIds: with batch [a, b, c] and only a and c known,
                    // two results are appended, a and then c.
                    val batchResults = batchIds.mapNotNull { contactId ->
                        contacts[contactId]?.toContactResult(
                            props,
                            resolver as ContentResolver
                        )
                    }
                    (output as ArrayList<ContactResult>).addAll(batchResults)
                    return Unit
                }
            }
            1 -> {
                run {
                    val batchIds = input as List<String>
                    // Flattens the Long values that the filter lists for each batch id, e.g.
                    // {a:[1,2], b:[3]} with batch [a, c] gives [1, 2].
                    val matchingContactIds = (accountFilter as Map<String, List<Long>>).let { filter ->
                        batchIds.flatMap { contactId ->
                            filter[contactId] ?: emptyList()
                        }
                    }
                    val contacts = contactsById as LinkedHashMap<String, ContactModel>
                    val props = properties as Set<String>
                    // This is the same data query as kind 0, but narrowed by the flattened Long
                    // list instead of an AccountIdentity.
                    if (!(mimeTypes as Set<String>).isEmpty() && !isDetailsRequest) queryRawContactsBatch(
                        resolver as ContentResolver,
                        null,
                        batchIds,
                        matchingContactIds,
                        null,
                        props,
                        columns as List<String>,
                        mimeTypes as Set<String>,
                        contacts
                    )
                    val contactAccounts = S4.b(resolver as ContentResolver, batchIds)
                    for (cid in batchIds) {
                        contacts[cid]?.let { contact ->
                            contact.accounts = contactAccounts[cid] ?: emptyList()
                        }
                    }
                    if (props.contains("identifiers")) loadIdentifiers(
                        resolver as ContentResolver,
                        batchIds,
                        contacts
                    )
                    // Each known id gets an entry keyed by its contact id, overwriting any earlier
                    // entry for that id. Unknown ids get no entry at all.
                    for (contactId in batchIds) {
                        contacts[contactId]?.let { contact ->
                            val result = contact.toContactResult(props, resolver as ContentResolver)
                            (output as LinkedHashMap<String, ContactResult?>)[contactId] = result
                        }
                    }
                    return Unit
                }
            }
        }
        // Only kind 2 reaches this call, because kinds 0 and 1 return inside their branches.
        return BaseEdsViewModel.approvePasswordRequest(
            mimeTypes as String,
            resolver as String,
            accountFilter as String,
            properties as String,
            columns as String,
            isDetailsRequest,
            contactsById as BaseEdsViewModel,
            output as io.reactivex.y<Any?>,
            input as EdsApproveRequestData
        )
    }

    constructor(
        mimeTypes: Set<String>,
        skipRawLookup: Boolean,
        resolver: ContentResolver,
        accountFilter: AccountIdentity?,
        properties: Set<String>,
        columns: List<String>,
        contactsById: LinkedHashMap<String, ContactModel>,
        output: ArrayList<ContactResult>
    ) {
        kind = 0
        this.mimeTypes = mimeTypes
        this.skipRawLookup = skipRawLookup
        this.resolver = resolver
        this.accountFilter = accountFilter
        this.properties = properties
        this.columns = columns
        this.contactsById = contactsById
        this.output = output
    }

    constructor(
        mimeTypes: Set<String>,
        skipRawLookup: Boolean,
        resolver: ContentResolver,
        properties: Set<String>,
        columns: List<String>,
        contactsById: LinkedHashMap<String, ContactModel>,
        accountFilter: Map<String, List<Long>>,
        output: LinkedHashMap<String, ContactResult?>
    ) {
        kind = 1
        this.mimeTypes = mimeTypes
        this.skipRawLookup = skipRawLookup
        this.resolver = resolver
        this.properties = properties
        this.columns = columns
        this.contactsById = contactsById
        this.accountFilter = accountFilter
        this.output = output
    }

    constructor(
        resolver: String,
        accountFilter: String,
        properties: String,
        columns: String,
        mimeTypes: String,
        skipRawLookup: Boolean,
        contactsById: BaseEdsViewModel,
        output: io.reactivex.y<Any?>
    ) {
        kind = 2
        // The parameters are stored in shifted fields, so invoke passes them on in constructor
        // order: resolver, accountFilter, properties, columns, mimeTypes.
        this.mimeTypes = resolver
        this.resolver = accountFilter
        this.accountFilter = properties
        this.properties = columns
        this.columns = mimeTypes
        this.skipRawLookup = skipRawLookup
        this.contactsById = contactsById
        this.output = output
    }

}

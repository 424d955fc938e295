package lib.backend.domain.infra.api

import com.google.android.gms.internal.mlkit_vision_text_common.j0

/** The app server's base URL (without a trailing slash); empty before the network is set up. */
val baseUrl: String
    get() = j0.a?.networkConfiguration?.baseUrl.orEmpty().trimEnd('/')

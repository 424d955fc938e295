/*
 * Carries the name of a used service, which InAppReviewManager.applyEvent turns into points.
 */
package ua.renlalix.ap24v6.inappreview

import com.google.android.gms.internal.mlkit_vision_common.Z3

class ServiceReviewEvent(val serviceName: String) : Z3()

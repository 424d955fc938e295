/*
 * Holds the asset paths of three face-pay test JPEG photos, shared through the companion list, and
 * the AssetManager of the object W3.a() returns.
 */
package ua.renlalix.ap24v6.services.facepay.camera

import android.content.res.AssetManager

import com.google.android.gms.internal.mlkit_vision_common.W3

class TestPhotoProvider {

	val photosPathsList: List<String> = testPhotoPaths

	companion object {
		val testPhotoPaths = listOf("testing/face_pay/photo_1_image.jpeg", "testing/face_pay/photo_2_image.jpeg", "testing/face_pay/photo_3_image.jpeg")
	}

	val assetManager: AssetManager = W3.a().assets

}

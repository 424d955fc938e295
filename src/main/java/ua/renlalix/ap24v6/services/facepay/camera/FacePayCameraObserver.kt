package ua.renlalix.ap24v6.services.facepay.camera

/** The camera screen names its observer callbacks FacePayCameraObserver. */
typealias FacePayCameraObserver = FacePayCameraCallback

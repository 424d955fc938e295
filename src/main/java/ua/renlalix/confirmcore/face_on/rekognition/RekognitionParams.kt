package ua.renlalix.confirmcore.face_on.rekognition

import aws.smithy.kotlin.runtime.time.Instant
import com.amplifyframework.auth.AWSCredentialsProvider
import com.amplifyframework.auth.AWSTemporaryCredentials
import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import ua.renlalix.confirmcore.face_on.models.FaceOnTempCreds

/**
 * The temporary credentials that the server gave for the liveness session, handed to the liveness
 * detector as its credentials provider.
 */
class RekognitionParams(private val tempCreds: FaceOnTempCreds) : AWSCredentialsProvider<AWSTemporaryCredentials> {

    override fun fetchAWSCredentials(
        onSuccess: Consumer<AWSTemporaryCredentials>,
        onError: Consumer<AuthException>
    ) {
        val expiration = try {
            Instant.fromIso8601(tempCreds.expiration)
        } catch (e: Exception) {
            onError.accept(AuthException("Bad credentials expiration: ${tempCreds.expiration}", "Start a new session", e))
            return
        }
        onSuccess.accept(
            AWSTemporaryCredentials(tempCreds.accessKeyId, tempCreds.secretAccessKey, tempCreds.sessionToken, expiration)
        )
    }
}

/*
 * Repeatedly runs FridaDetectionCheck on Dispatchers.Default and, after each score, posts l(risk,
 * "java") to FridaDetectorHolder.mainHandler. It sleeps a random interval between rounds and stops
 * once the given scope is no longer active.
 */
package ua.renlalix.ap24v6.reauth.frida_detector

import androidx.camera.camera2.internal.l

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import kotlin.random.Random

class FridaMonitorLoop(private val scope: CoroutineScope, private val startDelayFactor: Int, private val intervalFactor: Int) {
    suspend fun run() {
        // Random.nextLong needs its upper bound above the lower one, so intervalFactor * 1000 must
        // exceed startDelayFactor * 1000. For example, factors 2 and 5 give a first wait of 1000
        // to 4999 ms and later waits of 2000 to 4999 ms.
        delay(Random.nextLong((startDelayFactor * 500).toLong(), (1000 * intervalFactor).toLong()))
        if (!scope.isActive) return
        var risk = withContext(Dispatchers.Default) { FridaDetectionCheck.check() }
        while (true) {
            FridaDetectorHolder.mainHandler.post(l(risk, "java"))
            delay(Random.nextLong((1000 * startDelayFactor).toLong(), (1000 * intervalFactor).toLong()))
            if (!scope.isActive) return
            risk = withContext(Dispatchers.Default) { FridaDetectionCheck.check() }
        }
    }
}

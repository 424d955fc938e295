/*
 * Scores the current process for signs of Frida instrumentation by combining three checks: an
 * attached debugger, a loopback port that answers like a D-Bus server, and Frida names in mapped
 * paths or inside mapped libraries. check() runs the file reads and up to fifteen socket exchanges
 * synchronously on the calling thread, so it belongs off the main thread. The helpers share no
 * state, and each call rescans from scratch.
 */
package ua.renlalix.ap24v6.reauth.frida_detector

import android.os.Debug

import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.ap24v6.reauth.frida_detector.FridaStreamScanner.containsBytes as streamContains
import ua.renlalix.ap24v6.reauth.frida_detector.FridaStreamScanner.detectDbus

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.ConnectException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.zip.ZipFile

import kotlin.math.max

object FridaDetectionCheck {

    fun check(): Int {
        val debuggerScore = if (Debug.isDebuggerConnected()) 3 else 0
        val fridaPortScore = fridaPortScore(listOf("REJECTED", "OK", "ERROR", "BEGIN"), 150)
        val artifactFound = detectFridaArtifact()
        val detectFridaArtifactScore = if (artifactFound) 3 else 0

        // The total ranges from 0 to 8: 3 for a debugger, 0 to 2 from the port probe, and 3 for an
        // artifact. For example, no debugger, an open non-D-Bus port and an artifact give 0 + 1 +
        // 3 = 4.
        val totalScore = debuggerScore + fridaPortScore + detectFridaArtifactScore

        LoggerFactory.getInstance().d("FridaJavaChecks;\nдебагер включен(): ${Debug.isDebuggerConnected()}\ndetectFridaArtifact(): $artifactFound\nfridaPortScore(): $fridaPortScore\n${"=".repeat(8)}\nОбщий скор: $totalScore")

        return totalScore
    }

    private fun detectFridaArtifact(): Boolean {
        val candidates = LinkedHashSet<Pair<String, String?>>()
        var mapsFound = false

        File("/proc/self/maps").useLines { lines ->
            lines.map { it.trim() }
                .forEach { line ->
                    val path = line.split(Regex("\\s+"), limit = 6).getOrNull(5).orEmpty()
                    if (path.isEmpty()) return@forEach

                    val cleaned = path.removeSuffix(" (deleted)")
                    val lower = cleaned.lowercase()

                    // 1) Плоскі підозрілі сліди (іменовані артефакти Frida)
                    if ("frida" in lower || "gadget" in lower || "re.frida" in lower) {
                        mapsFound = true
                        return@forEach
                    }

                    // 2) Бібліотека всередині архіву: <архів>!<запис>
                    if (".so!" in cleaned) {
                        val archivePath = cleaned.substringBefore('!')
                        // For ".../base.apk!/lib/arm64/libx.so" this gives archive ".../base.apk"
                        // and entry "lib/arm64/libx.so". The LinkedHashSet drops repeated mappings
                        // of the same library and keeps their map order.
                        val entry = cleaned.substringAfterLast('!').removePrefix("/")
                        candidates.add(archivePath to entry)
                        return@forEach
                    }

                    // 3) "Дикі" .so у /proc/self/maps
                    if (cleaned.endsWith(".so")) candidates.add(cleaned to null)
                }
        }

        // A name match is decisive, so file contents are scanned only when no mapped path names
        // Frida.
        if (mapsFound) return true

        val needles = listOf("LIBFRIDA","frida","frida-gadget","frida-agent")
            .map { it.toByteArray(Charsets.UTF_8) }

        for ((filePath, entry) in candidates) {
            try {
                // A null entry marks a plain .so that is read straight from disk. An archive is
                // opened here, and use closes it once its needles are checked.
                val zip: ZipFile? = if (entry == null) null else ZipFile(filePath)
                val found = zip.use {
                    val zipEntry = if (zip == null) null else zip.getEntry(entry)
                    // An archive that lacks the entry is skipped.
                    if (zip != null && zipEntry == null) false
                    else needles.any { needle ->
                        // Each needle reads a fresh stream, since a search consumes it.
                        val stream: InputStream = if (zip == null) FileInputStream(filePath) else zip.getInputStream(zipEntry)
                        stream.use { input -> streamContains(input, needle) }
                    }
                }
                if (found) return true
            } catch (e: Throwable) {
                // файли, які не вдалося прочитати, пропускаємо
            }
        }

        return false
    }

    private fun fridaPortScore(
        expect: List<String>,
        timeoutMsFirst: Int
    ): Int {
        val loopbacks = listOf("127.0.0.1")
        val portRange = 27042..27046
        var best = 0

        // Tries each of the five ports 27042 to 27046 on 127.0.0.1. The connect and every read
        // wait at most timeoutMsFirst, which check sets to 150 ms.
        for (host in loopbacks) for (p in portRange) {
            val socket = Socket()
            val result = try {
                socket.tcpNoDelay = true
                socket.soTimeout = timeoutMsFirst
                socket.connect(InetSocketAddress(host, p), timeoutMsFirst)
                val output = socket.getOutputStream()
                val input  = socket.getInputStream()

                // D-Bus authentication opens with a single NUL byte before the AUTH command. The
                // three AUTH variants share one connection, and each is followed by a read that is
                // compared against expect.
                output.write(0)
                output.write("AUTH\r\n".toByteArray(Charsets.UTF_8))
                output.flush()
                if (detectDbus(input, expect) == DetectionResult.DBUS_LIKE) DetectionResult.DBUS_LIKE
                else {
                    output.write(0)
                    output.write("AUTH ANONYMOUS\r\n".toByteArray(Charsets.UTF_8))
                    output.flush()
                    if (detectDbus(input, expect) == DetectionResult.DBUS_LIKE) DetectionResult.DBUS_LIKE
                    else {
                        output.write(0)
                        output.write("AUTH EXTERNAL 30\r\n".toByteArray(Charsets.UTF_8))
                        output.flush()
                        if (detectDbus(input, expect) == DetectionResult.DBUS_LIKE) DetectionResult.DBUS_LIKE
                        else DetectionResult.OPEN_NO_DBUS
                    }
                }
            } catch (e: ConnectException) {
                DetectionResult.CLOSED
            } catch (e: SocketTimeoutException) {
                // A timeout after connecting means something is listening but gave no D-Bus-like
                // reply, so the port counts as open. A timeout during connect counts as closed.
                if (socket.isConnected) DetectionResult.OPEN_NO_DBUS else DetectionResult.CLOSED
            } catch (e: Throwable) {
                if (socket.isConnected) DetectionResult.OPEN_NO_DBUS else DetectionResult.CLOSED
            } finally {
                try {
                    socket.close()
                } catch (e: Throwable) {
                    // помилки закриття ігноруємо
                }
            }

            // A D-Bus-like answer returns 2 at once and skips the remaining ports. Otherwise, any
            // open port raises the result to 1.
            when (result) {
                DetectionResult.DBUS_LIKE   -> return 2
                DetectionResult.OPEN_NO_DBUS-> best = max(best, 1)
                DetectionResult.CLOSED      -> { }
            }
        }
        return best
    }
}

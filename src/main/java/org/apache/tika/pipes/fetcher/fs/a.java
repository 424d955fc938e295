/*
 * Static helpers that each forward one call: reading named groups from a regex Matcher, setting up
 * an Android NotificationChannel, tuning an AudioTrack.Builder, and file and process work such as
 * UTF-8 reading, temp files, directory creation, tree walks, output redirection and timed process
 * waits. No state is kept between calls.
 */
package org.apache.tika.pipes.fetcher.fs;

import android.app.NotificationChannel;
import android.media.AudioTrack;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

public abstract class a {

    /**
     * Matcher.group(name) throws IllegalArgumentException if the pattern has no group by that
     * name, and returns null if the group took no part in the match.
     */
    public static String A(Matcher m) {
        return m.group("separator");
    }

    public static void B(NotificationChannel ch) {
        ch.enableVibration(true);
    }

    public static String C(Matcher m) {
        return m.group("secondOrganization");
    }

    public static void D(NotificationChannel ch) {
        ch.setShowBadge(true);
    }

    /**
     * The channel id is fixed, so every call builds a channel with the same id.
     */
    public static NotificationChannel b(String name) {
        return new NotificationChannel("info", name, 3);
    }

    public static AudioTrack.Builder c(AudioTrack.Builder builder) {
        return builder.setPerformanceMode(1);
    }

    /**
     * The reader decodes strictly, so malformed UTF-8 raises MalformedInputException on read; the
     * caller must close it.
     */
    public static BufferedReader d(Path p) throws IOException {
        return Files.newBufferedReader(p, StandardCharsets.UTF_8);
    }

    public static String e(Matcher m) {
        return m.group("mainOrganization");
    }

    public static Path j(FileAttribute<?>[] attrs) throws IOException {
        return Files.createTempFile("TIKA_streamstore_", ".tmp", attrs);
    }

    public static void l(NotificationChannel ch) {
        ch.setDescription("");
    }

    /**
     * The file is created or truncated when the process starts, not when this runs.
     */
    public static void o(ProcessBuilder builder, File file) {
        builder.redirectOutput(file);
    }

    /**
     * Symbolic links are not followed unless the visitor setup requests it.
     */
    public static void p(Path root, FileVisitor<Path> visitor) throws IOException {
        Files.walkFileTree(root, visitor);
    }

    /**
     * Creates missing parents too, and does not fail when the directory already exists.
     */
    public static void q(Path p, FileAttribute<?>[] attrs) throws IOException {
        Files.createDirectories(p, attrs);
    }

    public static boolean t(Process process) throws InterruptedException {
        return process.waitFor(500L, TimeUnit.MILLISECONDS);
    }

    /**
     * A timeout of zero or less does not wait; it only reports whether the process has already
     * exited.
     */
    public static boolean u(Process process, long timeoutMillis) throws InterruptedException {
        return process.waitFor(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    public static String v(Matcher m) {
        return m.group("identifier");
    }

    public static void z(NotificationChannel ch) {
        ch.enableLights(true);
    }
}

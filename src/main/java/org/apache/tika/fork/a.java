/*
 * Thin static wrappers over process, file and path calls: process waits with fixed timeouts, a
 * forced kill, stderr inheritance, path resolution, temp files with fixed name prefixes, and
 * copying a TikaInputStream to a path. The methods share no state and can be called in any order.
 */
package org.apache.tika.fork;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.util.concurrent.TimeUnit;

import org.apache.tika.io.TikaInputStream;

public abstract class a {
   /**
    * The waitFor result is dropped, so the caller cannot tell whether the process exited within
    * 200 ms.
    */
   public static void B(Process process) throws InterruptedException {
      process.waitFor(200L, TimeUnit.MILLISECONDS);
   }

   /**
    * Returns true only if the process exited within 30 seconds; false means it is still running.
    */
   public static boolean C(Process process) throws InterruptedException {
      return process.waitFor(30L, TimeUnit.SECONDS);
   }

   public static void D(Process process) throws InterruptedException {
      process.waitFor(500L, TimeUnit.MILLISECONDS);
   }

   public static Path g(String fileName, Path base) {
      return base.resolve(fileName);
   }

   public static Path h(String suffix, FileAttribute<?>[] attributes) throws IOException {
      return Files.createTempFile("apache-tika-", suffix, attributes);
   }

   public static Path k(Path dir, String suffix, FileAttribute<?>[] attributes) throws IOException {
      return Files.createTempFile(dir, "apache-tika-", suffix, attributes);
   }

   public static Path m(FileAttribute<?>[] attributes) throws IOException {
      return Files.createTempFile("apache-tika-fork-", ".jar", attributes);
   }

   /**
    * destroyForcibly returns without waiting, so pair it with a wait if the exit must be observed.
    */
   public static void p(Process process) {
      process.destroyForcibly();
   }

   public static void q(ProcessBuilder builder) {
      builder.redirectError(ProcessBuilder.Redirect.INHERIT);
   }

   /**
    * Unless options include REPLACE_EXISTING, Files.copy throws FileAlreadyExistsException when
    * tmp already exists.
    */
   public static void s(TikaInputStream tis, Path tmp, CopyOption[] options) throws IOException {
      Files.copy(tis, tmp, options);
   }

   public static boolean t(Process process) {
      try {
         return process.waitFor(60000L, TimeUnit.MILLISECONDS);
      } catch (Throwable thrown) {
         // sneakyThrow never returns; the throw only satisfies the compiler that t ends here.
         throw sneakyThrow(thrown);
      }
   }

   public static Path y(FileAttribute<?>[] attributes) throws IOException {
      return Files.createTempFile("tika-external2-", "", attributes);
   }

   public static void z(Process process) throws InterruptedException {
      process.waitFor(10000L, TimeUnit.MILLISECONDS);
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased and unchecked, so the original exception, such as an
      // InterruptedException from t, propagates unchanged.
      throw (T) thrown;
   }
}

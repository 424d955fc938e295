package ua.renlalix.ap24v6.modules;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.runner.Description;
import org.junit.runner.Request;
import org.junit.runner.Runner;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;

/** Development only (deleted before the report): runs the one test method named in /tmp/m8one.txt (Class#method). */
@RunWith(DevOne.R.class)
public class DevOne {
    public static class R extends Runner {
        private final Runner inner;

        public R(Class<?> ignored) throws Exception {
            String[] spec = new String(Files.readAllBytes(Paths.get("/tmp/m8one.txt"))).trim().split("#");
            inner = Request.method(Class.forName("ua.renlalix.ap24v6.modules." + spec[0]), spec[1]).getRunner();
        }

        @Override
        public Description getDescription() {
            return inner.getDescription();
        }

        @Override
        public void run(RunNotifier notifier) {
            inner.run(notifier);
        }
    }
}

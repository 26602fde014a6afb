package com.oblevik;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.net.Socket;

/**
 * Starts the backend stand-in (stubs/backend) in a process of its own before the first test and
 * stops it after the last. The tests' JVM carries Robolectric's TLS provider, which the backend's
 * HTTPS side must not share.
 */
public class BackendListener extends RunListener {
    private Process backend;

    @Override
    public void testRunStarted(Description description) throws Exception {
        String classes = new File(backend.Backend.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        backend = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes, "backend.Backend")
                .inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            try (Socket https = new Socket("127.0.0.1", 443)) {
                return;
            } catch (Exception notYet) {
                if (!backend.isAlive() || System.currentTimeMillis() > end) {
                    throw new IllegalStateException("the backend stand-in did not start", notYet);
                }
                Thread.sleep(100);
            }
        }
    }

    @Override
    public void testRunFinished(Result result) {
        backend.destroy();
    }
}

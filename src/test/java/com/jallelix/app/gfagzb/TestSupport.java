package com.jallelix.app.gfagzb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import schoolservice.SchoolServer;

/** What the tests share: the web service stand-in, and waiting for its answers. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in once per JVM and points the app at it, before any app class reads it. */
    public static SchoolServer server() {
        try {
            return SchoolServer.startForApp();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds: Volley and downloads answer on other threads. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

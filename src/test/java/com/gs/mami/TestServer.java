package com.gs.mami;

import stub.server.StubServer;

/**
 * Starts the stand-in for the app's backend (stubs/server) once per test JVM. Its state is read and
 * reset through the static methods of {@link StubServer}.
 */
public final class TestServer {

    private TestServer() {
    }

    /** Starts the server unless it already runs; the state is whatever earlier tests left. */
    public static void ensureStarted() {
        StubServer.start();
    }

    /** Starts the server if needed and puts its state back to the seed data (stubs/server/seed.json). */
    public static void reset() {
        StubServer.start();
        StubServer.reset();
    }
}

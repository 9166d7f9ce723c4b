/*
 * Stand-in for the app's server: one part of it. Each part of the app adds its endpoints in one
 * subclass and lists that class in StubServer.HANDLERS.
 */
package stubserver;

public abstract class Handler {

    /** Registers this part's routes, e.g. server.route("user/login", this::login). */
    public abstract void register(StubServer server);
}

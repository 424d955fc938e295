package ua.renlalix.ap24v6.main;

public final class ScreenRoute {
    public final String route;

    /**
     * The route string is stored exactly as given, null included, and cannot change afterwards.
     */
    public ScreenRoute(String route) {
        this.route = route;
    }
}

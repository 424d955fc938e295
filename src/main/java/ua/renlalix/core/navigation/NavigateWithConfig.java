/*
 * Navigation command carrying a screen name, a path string and a Config, all final and set
 * together in the constructor.
 */
package ua.renlalix.core.navigation;

public final class NavigateWithConfig extends NavigationCommand {
    public final String screenName;
    public final String path;
    public final Config config;

    public NavigateWithConfig(String screenName, String path, Config config) {
        this.screenName = screenName;
        this.path = path;
        this.config = config;
    }
}

/*
 * Adds nothing to NavigationActivity and runs identical routing under a separate class.
 */
package ua.renlalix.channels.presentationlayer.navigation;

public class NotificationAdapterActivity extends NavigationActivity {
}

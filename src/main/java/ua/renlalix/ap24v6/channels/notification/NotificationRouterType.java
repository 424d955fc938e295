/*
 * Router names compared against a model's routerType string to select notification behaviour.
 */
package ua.renlalix.ap24v6.channels.notification;

public enum NotificationRouterType {

    transaction_details,
    standalone,
    miniStandalone,
    cloudAcsk,
    help,
    info,
    videoidentification,
    clientactualization,
    parking,
    redirect

}

/*
 * Has no fields, so Gson writes it as an empty JSON object.
 */
package ua.renlalix.channels.dataparser.msg.beans;

public class EmptyBean {
    public EmptyBean() {
    }
}

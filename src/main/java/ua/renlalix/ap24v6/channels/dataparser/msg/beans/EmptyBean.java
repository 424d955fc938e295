/*
 * Has no fields, so a JSON serializer writes it as an empty object {}.
 */
package ua.renlalix.ap24v6.channels.dataparser.msg.beans;

public class EmptyBean {

    public EmptyBean() {
    }
}

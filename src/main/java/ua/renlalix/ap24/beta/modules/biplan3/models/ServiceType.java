package ua.renlalix.ap24.beta.modules.biplan3.models;

import java.io.Serializable;

/**
 * One service offered on the thanks screen after a payment ("thanksServices").
 */
public class ServiceType implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

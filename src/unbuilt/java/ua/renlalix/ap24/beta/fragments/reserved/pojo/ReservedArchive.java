/*
 * Serializable reservation record with date, time, place, info, party size, name and a status
 * code; only status can be changed after creation.
 */
package ua.renlalix.ap24.beta.fragments.reserved.pojo;

import java.io.Serializable;

public class ReservedArchive implements Serializable {
    /**
     * None of the String fields has a default, so each stays null unless it is filled.
     */
    private String date;
    private int id;
    private String info;
    private String name;
    private int persons;
    private String place;
    private int status;
    private String time;

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public int getPersons() {
        return persons;
    }

    public String getPlace() {
        return place;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Lists every field except id, and a null String field prints as null inside its quotes.
        return "ReservedArchive{" +
                "date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", place='" + place + '\'' +
                ", info='" + info + '\'' +
                ", persons=" + persons +
                ", name='" + name + '\'' +
                ", status=" + status +
                '}';
    }
}

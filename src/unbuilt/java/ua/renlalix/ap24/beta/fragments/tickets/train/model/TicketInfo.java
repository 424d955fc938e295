/*
 * Plain mutable holder of a passenger's form input: name, surname, a child's date, a student card
 * number and series, and the two checkbox states; it does no checking or conversion.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.model;

public class TicketInfo {
    /**
     * Package-private, so other classes in this package can set these without the setters.
     */
    String childDate;
    String name;

    public String getChildDate() {
        return childDate;
    }

    public String getName() {
        return name;
    }

    public String getStudNumberAndSeries() {
        return studNumberAndSeries;
    }

    public String getSurname() {
        return surname;
    }

    String studNumberAndSeries;

    String surname;

    public boolean isCheckBoxChild() {
        return checkBoxChild;
    }

    public boolean isCheckBoxStud() {
        return checkBoxStud;
    }

    /**
     * Both start false until their setters are called.
     */
    private boolean checkBoxChild;
    private boolean checkBoxStud;

    public void setCheckBoxChild(boolean checkBoxChild) {
        this.checkBoxChild = checkBoxChild;
    }

    public void setCheckBoxStud(boolean checkBoxStud) {
        this.checkBoxStud = checkBoxStud;
    }

    public void setChildDate(String childDate) {
        this.childDate = childDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStudNumberAndSeries(String studNumberAndSeries) {
        this.studNumberAndSeries = studNumberAndSeries;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}

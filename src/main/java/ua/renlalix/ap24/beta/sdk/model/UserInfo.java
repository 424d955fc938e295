/*
 * Public-field user record. It is not an NApiModel, so NParseUtils can fill it directly but cannot
 * build it as a nested model.
 */
package ua.renlalix.ap24.beta.sdk.model;

public class UserInfo
{
    public int     id;
    public String status;
    public String name;
    public String surname;
    public String FIO;
    public String sex;
    public String dob;
    public String okpo;
    public String patronymic;
    public String addr;
    public int     country;
    public boolean vip;
}

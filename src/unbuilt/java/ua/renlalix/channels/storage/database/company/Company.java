/*
 * Holds a company's id, name, photo, attached operator data and operator flag as a mutable bean
 * with no checks on any value.
 */
package ua.renlalix.channels.storage.database.company;

public class Company {

    private String companyId;
    private String name;
    private String photo;
    private OperatorDataDB operatorDataDB;
    /**
     * Starts false, so a company counts as non-operator until setOperatorCompany(true) is called.
     */
    private boolean isOperatorCompany = false;

    public String getCompanyId() {
        return companyId;
    }

    public String getName() {
        return name;
    }

    public OperatorDataDB getOperatorDataDB() {
        return operatorDataDB;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isOperatorCompany() {
        return isOperatorCompany;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperatorCompany(boolean operatorCompany) {
        isOperatorCompany = operatorCompany;
    }

    public void setOperatorDataDB(OperatorDataDB operatorDataDB) {
        this.operatorDataDB = operatorDataDB;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Prints only id, name and photo separated by tabs, leaving out the operator data and flag; id
     * c1, name N and photo p give companyId=c1, a tab, name =N, a tab, photo=p.
     */
    @Override
    public String toString() {
        return "companyId=" + companyId +
                "\tname =" + name +
                "\tphoto=" + photo;
    }
}

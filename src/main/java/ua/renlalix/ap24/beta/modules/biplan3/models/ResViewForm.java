/*
 * Three-level form tree: ResViewForm holds one Services, Services holds a list of Service, and
 * each Service holds its settings and a list of Property entries. Every level is a plain mutable
 * bean whose setters store the given reference and whose getters return it, so lists are shared,
 * not copied, and stay null until set. Readers walk getServices().getService() and then
 * getProperty() on each service, with each step able to return null.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import java.util.List;

public class ResViewForm {


    /**
     * Null until setServices is called; getServices returns whatever was last set.
     */
    private Services services;

    public Services getServices() {
        return services;
    }

    public void setServices(Services services) {
        this.services = services;
    }

    /**
     * Wrapper around the service list that adds nothing beyond get and set.
     */
    public static class Services {

        /**
         * Held by reference: changes made through the list that was passed in show up here too.
         */
        private List<Service> service;

        public List<Service> getService() {
            return service;
        }

        public void setService(List<Service> service) {
            this.service = service;
        }

        /**
         * One service entry: text ids, a kind and form type, a set of boolean flags and its
         * properties, all null or false until set.
         */
        public static class Service {

            private String codifier;
            private String companyCodifier;
            private String companyID;
            private String formType;
            private String kind_id;
            private String name;
            /**
             * block_save_template and blockSaveTemplate are separate fields with separate
             * accessors; setting one leaves the other unchanged, so code reading the flag gets
             * only what was written under the same spelling.
             */
            private boolean block_save_template;
            private boolean needMissingZeroSumService;
            /**
             * Parameters come as one String, while properties come as a typed list.
             */
            private String parameters;
            private boolean disabledPay;
            private boolean required;
            private boolean blockSaveTemplate;
            private boolean forbidden;
            private String id;
            private String divisionID;
            private boolean checked;
            /**
             * This service-level flag is independent of the per-Property field of the same name;
             * setting one does not touch the other.
             */
            private boolean recalcMetersSum;
            /**
             * Property here resolves to the nested Services.Service.Property below, not
             * models.properties.Property used by MacroModel.
             */
            private List<Property> property;

            public String getCodifier() {
                return codifier;
            }

            public String getCompanyCodifier() {
                return companyCodifier;
            }

            public String getCompanyID() {
                return companyID;
            }

            public String getDivisionID() {
                return divisionID;
            }

            public String getFormType() {
                return formType;
            }

            public String getId() {
                return id;
            }

            public String getKind_id() {
                return kind_id;
            }

            public String getName() {
                return name;
            }

            public String getParameters() {
                return parameters;
            }

            public List<Property> getProperty() {
                return property;
            }

            public boolean isBlockSaveTemplate() {
                return blockSaveTemplate;
            }

            public boolean isBlock_save_template() {
                return block_save_template;
            }

            public boolean isChecked() {
                return checked;
            }

            public boolean isDisabledPay() {
                return disabledPay;
            }

            public boolean isForbidden() {
                return forbidden;
            }

            public boolean isNeedMissingZeroSumService() {
                return needMissingZeroSumService;
            }

            public boolean isRecalcMetersSum() {
                return recalcMetersSum;
            }

            public boolean isRequired() {
                return required;
            }

            /**
             * Writes only blockSaveTemplate; setBlock_save_template below writes the other field.
             */
            public void setBlockSaveTemplate(boolean blockSaveTemplate) {
                this.blockSaveTemplate = blockSaveTemplate;
            }

            public void setBlock_save_template(boolean block_save_template) {
                this.block_save_template = block_save_template;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public void setCodifier(String codifier) {
                this.codifier = codifier;
            }

            public void setCompanyCodifier(String companyCodifier) {
                this.companyCodifier = companyCodifier;
            }

            public void setCompanyID(String companyID) {
                this.companyID = companyID;
            }

            public void setDisabledPay(boolean disabledPay) {
                this.disabledPay = disabledPay;
            }

            public void setDivisionID(String divisionID) {
                this.divisionID = divisionID;
            }

            public void setForbidden(boolean forbidden) {
                this.forbidden = forbidden;
            }

            public void setFormType(String formType) {
                this.formType = formType;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setKind_id(String kind_id) {
                this.kind_id = kind_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNeedMissingZeroSumService(boolean needMissingZeroSumService) {
                this.needMissingZeroSumService = needMissingZeroSumService;
            }

            public void setParameters(String parameters) {
                this.parameters = parameters;
            }

            public void setProperty(List<Property> property) {
                this.property = property;
            }

            public void setRecalcMetersSum(boolean recalcMetersSum) {
                this.recalcMetersSum = recalcMetersSum;
            }

            public void setRequired(boolean required) {
                this.required = required;
            }

            /**
             * One property row with the same alias, type, value, hint text and hint id as Param,
             * plus valueChenged and recalcMetersSum flags; all start as null, false or 0.
             */
            public static class Property {

                private String alias;
                private boolean isMacro;
                private String hintText;
                private String type;
                private boolean valueChenged;
                private int hintId;
                private String value;
                private boolean recalcMetersSum;

                public String getAlias() {
                    return alias;
                }

                public int getHintId() {
                    return hintId;
                }

                public String getHintText() {
                    return hintText;
                }

                public String getType() {
                    return type;
                }

                public String getValue() {
                    return value;
                }

                /**
                 * Named isIsMacro because the boolean prefix is added to the field name isMacro.
                 */
                public boolean isIsMacro() {
                    return isMacro;
                }

                public boolean isRecalcMetersSum() {
                    return recalcMetersSum;
                }

                public boolean isValueChenged() {
                    return valueChenged;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }

                public void setHintId(int hintId) {
                    this.hintId = hintId;
                }

                public void setHintText(String hintText) {
                    this.hintText = hintText;
                }

                public void setIsMacro(boolean isMacro) {
                    this.isMacro = isMacro;
                }

                public void setRecalcMetersSum(boolean recalcMetersSum) {
                    this.recalcMetersSum = recalcMetersSum;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * setValue leaves valueChenged as it was; the flag changes only through
                 * setValueChenged.
                 */
                public void setValue(String value) {
                    this.value = value;
                }

                public void setValueChenged(boolean valueChenged) {
                    this.valueChenged = valueChenged;
                }
            }
        }
    }
}

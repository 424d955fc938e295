/*
 * Adds nothing to ParamConf and serves as the common base that ComboFormConf extends.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.configs;

import java.io.Serializable;

public class ListConf extends ParamConf implements Serializable {

}

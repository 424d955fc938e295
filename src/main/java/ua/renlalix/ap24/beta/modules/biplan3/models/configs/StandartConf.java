/*
 * Adds nothing to ParamConf, giving standard parameters their own subtype.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.configs;

import java.io.Serializable;

public class StandartConf extends ParamConf implements Serializable {
}

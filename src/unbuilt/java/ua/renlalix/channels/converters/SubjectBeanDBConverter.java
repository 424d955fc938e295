/*
 * Converter contract between operator-setting subject beans and their stored
 * OperatorSettingSubjectDB rows.
 */
package ua.renlalix.channels.converters;

import ua.renlalix.channels.network.operator_settings.SubjectBean;
import ua.renlalix.channels.storage.database.operator_settings.OperatorSettingSubjectDB;

public interface SubjectBeanDBConverter extends Converter<SubjectBean, OperatorSettingSubjectDB> {

}

/*
 * Copies a subject's name, tag and text into a new stored row. The operator-settings converter
 * uses it for bots, messages and subjects alike.
 */
package ua.renlalix.channels.converters;

import ua.renlalix.channels.network.operator_settings.SubjectBean;
import ua.renlalix.channels.storage.database.operator_settings.OperatorSettingSubjectDB;

public class SubjectBeanDBConverterImpl extends BaseConverter<SubjectBean, OperatorSettingSubjectDB> implements SubjectBeanDBConverter {

    @Override
    public OperatorSettingSubjectDB convertInToOut(SubjectBean subjectBean) {
        OperatorSettingSubjectDB out = new OperatorSettingSubjectDB();

        out.setName(subjectBean.getName());
        out.setTag(subjectBean.getTag());
        out.setText(subjectBean.getText());

        return out;
    }

    @Override
    public SubjectBean convertOutToIn(OperatorSettingSubjectDB operatorSettingSubjectDB) {
        return new SubjectBean();
    }

}

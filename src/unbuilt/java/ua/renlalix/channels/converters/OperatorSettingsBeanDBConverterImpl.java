/*
 * Maps operator settings in both directions. The bots, messages and subjects lists each pass
 * element by element through one SubjectBeanDBConverter, since all three hold SubjectBean items,
 * and the company id is copied directly.
 */
package ua.renlalix.channels.converters;

import ua.renlalix.channels.network.operator_settings.OperatorSettingDataBean;
import ua.renlalix.channels.storage.database.operator_settings.OperatorSettings;

public class OperatorSettingsBeanDBConverterImpl extends BaseConverter<OperatorSettingDataBean, OperatorSettings> implements OperatorSettingsBeanDBConverter {

    private SubjectBeanDBConverter subjectBeanDBConverter = new SubjectBeanDBConverterImpl();

    @Override
    public OperatorSettings convertInToOut(OperatorSettingDataBean operatorSettingDataBean) {
        OperatorSettings out = new OperatorSettings();

        out.setBots(subjectBeanDBConverter.convertListInToOut(operatorSettingDataBean.getBots()));
        out.setMessages(subjectBeanDBConverter.convertListInToOut(operatorSettingDataBean.getMessages()));
        out.setSubjects(subjectBeanDBConverter.convertListInToOut(operatorSettingDataBean.getSubjects()));
        out.setCompanyId(operatorSettingDataBean.getCompanyId());

        return out;
    }

    @Override
    public OperatorSettingDataBean convertOutToIn(OperatorSettings operatorSettings) {
        OperatorSettingDataBean operatorSettingDataBean = new OperatorSettingDataBean();

        // The reverse path mirrors the forward one list for list, so bots stay bots, messages stay
        // messages and subjects stay subjects.
        operatorSettingDataBean.setBots(subjectBeanDBConverter.convertListOutToIn(operatorSettings.getBots()));
        operatorSettingDataBean.setMessages(subjectBeanDBConverter.convertListOutToIn(operatorSettings.getMessages()));
        operatorSettingDataBean.setSubjects(subjectBeanDBConverter.convertListOutToIn(operatorSettings.getSubjects()));
        operatorSettingDataBean.setCompanyId(operatorSettings.getCompanyId());

        return operatorSettingDataBean;
    }

}

/*
 * Requests the archive for a date range and keeps the returned list of ArchiveModel entries, which
 * getArchiveModels returns once the reply has been parsed.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import ua.renlalix.ap24.beta.modules.biplan3.models.ArchiveModel;
import ua.renlalix.ap24.beta.utils.JsonMapper;

public class ArchiveRP extends BaseRP {

    /**
     * Shared pattern giving eight digits, year then month then day, used for both range bounds.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

    private Date startDate;
    private Date endDate;

    private ArrayList<ArchiveModel> archiveModels;

    public ArchiveRP(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public String getAction() {
        return "archive";
    }

    @Override
    public HashMap<String, Object> getProcessDataMap() {
        HashMap<String, Object> map = new HashMap<>();
        // Both dates must be non-null when the map is built.
        map.put("startDate", SIMPLE_DATE_FORMAT.format(startDate));
        map.put("endDate", SIMPLE_DATE_FORMAT.format(endDate));
        return map;
    }

    @Override
    public void parseResponce(Object data) {
        // The cast relies on fromJsonList returning an ArrayList.
        archiveModels = (ArrayList<ArchiveModel>) JsonMapper.getInstance().fromJsonList(data.toString(), ArchiveModel.class);
    }

    public ArrayList<ArchiveModel> getArchiveModels() {
        return archiveModels;
    }
}

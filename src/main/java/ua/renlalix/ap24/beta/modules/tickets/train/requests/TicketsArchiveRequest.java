/*
 * Base for ticket archive requests. A subclass turns the raw JSON into TicketsArchiveModel items
 * through readArchive. parseResponce stores that list and sorts it newest first by creation date,
 * and getArchive sorts the same list again before returning it. The cache refresh time is fixed at
 * 5, with the unit set by ApiRequestBased.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.modules.archive.model.TicketsArchiveModel;

public abstract class TicketsArchiveRequest extends ApiRequestBased {

    /**
     * Pattern is day.month.year, then 24-hour time with seconds. This single static instance is
     * shared by every archive request.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    private List<TicketsArchiveModel> archive;

    public TicketsArchiveRequest(String action) {
        super(action);
    }

    public List<TicketsArchiveModel> getArchive() {
        Collections.sort(archive,new Comparator<TicketsArchiveModel>(){
            public int compare(TicketsArchiveModel  o1, TicketsArchiveModel  o2){
                try {
                    // Compares o2 against o1, so later creation dates sort first. If either date
                    // fails to parse, the pair counts as equal and keeps its relative order,
                    // because Collections.sort is stable.
                    return sdf.parse(o2.getCreation_date()).compareTo(sdf.parse(o1.getCreation_date()));
                } catch (ParseException e) {

                }
                return 0;
            }
        });
        return archive;
    }


    @Override
    public int getCacheRefreshTime() {
        return 5;
    }

    /**
     * Final, so subclasses can change only how items are read, not how they are stored and sorted.
     */
    @Override
    public final void parseResponce(String json) {
        // The list that readArchive returns is kept and sorted in place, so the subclass must
        // return a mutable list.
        archive = readArchive(json);
        Collections.sort(archive,new Comparator<TicketsArchiveModel>(){
            public int compare(TicketsArchiveModel  o1, TicketsArchiveModel  o2){
                try {
                    return sdf.parse(o2.getCreation_date()).compareTo(sdf.parse(o1.getCreation_date()));
                } catch (ParseException e) {

                }
                return 0;
            }
        });
    }


    protected abstract List<TicketsArchiveModel> readArchive(String json);

}

/*
 * Base class for train ticket request processors. The no-argument constructor passes the fixed
 * name "traintickets" to BaseRequestProcessor. Subclasses must supply their own post parameters,
 * and server error codes tied to the rail flow are mapped to the server's own message.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.util.HashMap;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.ApplicationP24;
import ua.renlalix.ap24.beta.apcore.network.processors.BaseRequestProcessor;

public abstract class BaseTrainTicketRP extends BaseRequestProcessor {
    /**
     * Static and non-final, so one value is shared by all instances and can be reassigned by any
     * code in this package.
     */
    static int bothWaySeatsLimit = 10;

    public BaseTrainTicketRP() {
        super("traintickets");
    }

    public BaseTrainTicketRP(String action) {
        super(action);
    }

    public static int getBothWaySeatsLimit() {
        return bothWaySeatsLimit;
    }

    @Override
    protected abstract HashMap<String,Object> extraPostParams();

    @Override
    public String getErrorMessage() {
        // Returns null when "error_code" is absent, so the contains checks below are skipped and
        // the superclass message is used.
        String errorCode = jData.optString("error_code",null);
        // Any code containing "RAIL" or "MD_ERROR", such as "RAIL_12", takes this branch. The
        // server's "message" is returned if present; otherwise the connection-missing resource
        // string is used.
        if(errorCode != null && (errorCode.contains("RAIL") || errorCode.contains("MD_ERROR"))){
            return jData.optString("message", ApplicationP24.getInstance().getResources().getString(R.string.error_connection_missing));
        }
        return super.getErrorMessage();
    }
}

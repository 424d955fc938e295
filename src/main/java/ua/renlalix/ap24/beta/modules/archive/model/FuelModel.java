/*
 * Fuel archive entry. The base constructor parses the shared fields, then ltr and fuel.name are
 * read again with getString. A missing ltr leaves both null, and a missing fuel leaves only
 * fuelname null.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

import org.json.JSONObject;

public class FuelModel extends ArchiveModelBased
{
    private String ltr;
    private String fuelname;
    
    public FuelModel(String json)
    {
        super(json);
        
        try
        {
            JSONObject object_short = new JSONObject(json);
            ltr = object_short.getString("ltr");
            fuelname = object_short.getJSONObject("fuel").getString("name");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
    }
    
    public String getFuelname()
    {
        return fuelname;
    }
    
    public String getLtr()
    {
        return ltr;
    }
    
}

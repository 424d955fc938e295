/*
 * Token response model. Its JSON constructor fills status and data reflectively, and data is built
 * as a TokenData because that type extends NApiModel.
 */
package ua.renlalix.ap24.beta.sdk.model;

import org.json.JSONObject;

public class TokenRsp extends NApiModel
{
    public static class TokenData extends NApiModel
    {
        public String token;
        /**
         * Keeps the underscore because the parser matches JSON keys to exact field names.
         */
        public String long_token;

        public String getLong_token()
        {
            return long_token;
        }

        public String getToken()
        {
            return token;
        }

        public void setLong_token(String long_token)
        {
            this.long_token = long_token;
        }

        public void setToken(String token)
        {
            this.token = token;
        }
    }

    public String    status;
    public TokenData data;

    public TokenRsp()
    {

    }

    /**
     * Parsing runs inside the superclass constructor, so field initializers here would overwrite
     * the parsed values afterwards.
     */
    public TokenRsp(JSONObject json)
    {
        super(json);
    }

    public TokenData getData()
    {
        return data;
    }

    public String getStatus()
    {
        return status;
    }

    public void setData(TokenData data)
    {
        this.data = data;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    @Override
    public String toString()
    {
        // With status S and token T this gives "S T", or "S null" when data is missing.
        return status + " " + (data != null ? data.getToken() : null);
    }
}

/*
 * Plain mutable holder pairing a request with its OK or FAIL status, raw text, JSON and untyped
 * parsed model.
 */
package ua.renlalix.ap24.beta.sdk.model;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.sdk.NRequest;

public class NResponse
{
    public enum Status
    {
        OK, FAIL
    }

    public Status status;
    public NRequest request;
    public JSONObject json;
    public String responseString;
    public Object parsedModel;
}

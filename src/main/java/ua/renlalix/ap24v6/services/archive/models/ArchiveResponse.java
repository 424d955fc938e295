/*
 * Holds one archive reply as Gson fills it from JSON. The task_id, status and data keys map to the
 * three fields, and a field stays null when its key is absent. The getters and setters read and
 * replace the fields with no checks.
 */
package ua.renlalix.ap24v6.services.archive.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ArchiveResponse {

    @SerializedName("task_id")
    private String taskId;

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<ArchiveData> data;

    /**
     * The mask 7 sets bits 1, 2 and 4, so all three fields start out null.
     */
    public ArchiveResponse() {
        this(null, null, null, 7, null);
    }

    public ArchiveResponse(String taskId, String status, List<ArchiveData> data) {
        this.taskId = taskId;
        this.status = status;
        this.data = data;
    }

    // Default-arguments constructor: each set bit of the mask selects null for that parameter
    public ArchiveResponse(String taskId, String status, List data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : taskId, (mask & 2) != 0 ? null : status, (mask & 4) != 0 ? null : data);
    }

    public final List<ArchiveData> getData() {
        return this.data;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final void setData(List<ArchiveData> data) {
        this.data = data;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}

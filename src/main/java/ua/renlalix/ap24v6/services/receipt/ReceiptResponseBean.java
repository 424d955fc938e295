package ua.renlalix.ap24v6.services.receipt;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Gson maps the JSON keys "task_id" and "status" onto these fields.
 */
public final class ReceiptResponseBean {
    @SerializedName("status")
    private final String status;
    @SerializedName("task_id")
    private final String taskId;

    /**
     * Mask 3 sets both bits, so both fields are null.
     */
    public ReceiptResponseBean() {
        this(null, null, 3, null);
    }

    public ReceiptResponseBean(String taskId, String status) {
        this.taskId = taskId;
        this.status = status;
    }

    /**
     * Bit 1 replaces taskId with null and bit 2 replaces status with null. For example, mask = 2
     * keeps taskId and nulls status.
     */
    public ReceiptResponseBean(String taskId, String status, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : taskId, (mask & 2) != 0 ? null : status);

    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTaskId() {
        return this.taskId;
    }
}

package ua.renlalix.ap24.beta.modules.kabanchik.request;

/**
 * Cancels a task.
 */
public class CancelOrderRequest extends BaseTaskRequest {

    public CancelOrderRequest(String taskId) {
        super("kabanchik_task_cancel", taskId);
    }
}

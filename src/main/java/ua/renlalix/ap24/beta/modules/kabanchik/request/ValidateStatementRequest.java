package ua.renlalix.ap24.beta.modules.kabanchik.request;

/**
 * Confirms that the executor has done the task.
 */
public class ValidateStatementRequest extends BaseTaskRequest {

    public ValidateStatementRequest(String taskId) {
        super("kabanchik_task_validate", taskId);
    }
}

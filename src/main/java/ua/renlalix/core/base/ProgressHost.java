/*
 * Contract for a host exposing its progress dialog controller and a back-press method.
 */
package ua.renlalix.core.base;

import ua.renlalix.core.progress.ProgressDialogController;

public interface ProgressHost {
   ProgressDialogController getProgressDialogController();

   void safeOnBackPressed();
}

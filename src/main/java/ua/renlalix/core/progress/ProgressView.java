package ua.renlalix.core.progress;

/**
 * Interface for loading indication and message view
 */
public abstract interface ProgressView {
  /**
   * Shows message in the message view
   */
  public abstract void showMessage(String message);

  /**
   * Shows message in the message view and switches progress view to error state
   */
  public abstract void showErrorMessage(String message);

  /**
   * Hides message from message view
   */
  public abstract void hideMessage();

  /**
   * Shows progress view in 'normal' state.
   * Used for loading indication when there is no problem during loading.
   */
  public abstract void showDefaultProgressColor();

  /**
   * Shows progress view in the 'error' state.
   * Used for loading indication when there is an error during loading.
   */
  public abstract void showErrorProgressColor();

  /**
   * Hide message and returns progress view to the normal state
   */
  public abstract void hideMessageAndShowDefaultProgressColor();
}

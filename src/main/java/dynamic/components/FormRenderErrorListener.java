/*
 * Callback interface with one no-argument method for a form render error.
 */
package dynamic.components;

public interface FormRenderErrorListener {
    void onFormRenderError();
}

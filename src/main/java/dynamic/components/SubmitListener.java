package dynamic.components;

public interface SubmitListener {

    /**
     * Only start and success are reported; the response arrives as a string.
     */
    public void onStart();

    public void onSuccess(String response);

}

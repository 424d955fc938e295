package dynamic.components;

public interface Submit {

    /**
     * Receives the target url and a JSON string; no result is returned.
     */
    void submit(String url, String json);

}

/*
 * Holds a state's label, an optional id and a StateListener that SwitchComponent calls when
 * selection changes. The two-argument constructor leaves id null, and the listener may be null.
 */
package ua.renlalix.ap24.beta.components.switchComponent;

public class StateModel {
    private String id;
    private String name;
    private StateListener stateListener;

    public StateModel(String id, String name, StateListener stateListener) {
        this.id = id;
        this.name = name;
        this.stateListener = stateListener;
    }

    public StateModel(String name, StateListener stateListener) {
        this.name = name;
        this.stateListener = stateListener;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public StateListener getStateListener() {
        return stateListener;
    }
}

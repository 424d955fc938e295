/*
 * Defers adding or removing one observer on a NetworkStateLiveData: id 0 removes it, and any other
 * id registers it with observeForever.
 */
package ua.renlalix.core.connectionavailable;

import androidx.camera.camera2.internal.F;

public final class ObserverTask implements Runnable {
    public final int id;
    public final NetworkStateLiveData liveData;
    public final F observer;

    public ObserverTask(NetworkStateLiveData networkStateLiveData, F observer, int i) {
        this.id = i;
        this.liveData = networkStateLiveData;
        this.observer = observer;
    }

    @Override
    public final void run() {
        // LiveData requires both calls on the main thread, and an observeForever registration
        // stays active until a matching removal runs.
        switch (this.id) {
            case 0:
                this.liveData.removeObserver(this.observer);
                return;
            default:
                this.liveData.observeForever(this.observer);
                return;
        }
    }
}

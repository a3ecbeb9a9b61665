// Stand-in for a Play services task: it is complete when made, and hands itself to its listeners.
package com.google.android.gms.tasks;

public class Task<T> {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Calls the listener inline on the caller's thread in this stub, unlike Play services,
        // which posts it to the main thread.
        listener.onComplete(this);
        return this;
    }
}

// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.rx.RxOperation, written from the plug-in's callers.
package org.mideto.ezyplatform.rx;

import java.util.function.Supplier;

/**
 * A deferred computation; {@link #blockingGet()} runs it and returns its result.
 */
public class RxOperation {

    private final Supplier<?> operation;

    public RxOperation(Supplier<?> operation) {
        this.operation = operation;
    }

    @SuppressWarnings("unchecked")
    public <R> R blockingGet() {
        return (R) operation.get();
    }
}

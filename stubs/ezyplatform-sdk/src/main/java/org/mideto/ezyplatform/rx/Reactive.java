// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.rx.Reactive, written from the plug-in's callers.
package org.mideto.ezyplatform.rx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Registers suppliers and operations and runs them (one after another) when a blocking call asks.
 */
public final class Reactive {

    private Reactive() {}

    public static Multiple multiple() {
        return new Multiple();
    }

    public static <T> Single<T> single(Collection<T> items) {
        return new Single<>(items);
    }

    public static class Multiple {
        private final Map<String, Supplier<?>> suppliers = new LinkedHashMap<>();
        private final List<Runnable> operations = new ArrayList<>();

        public Multiple register(String key, Supplier<?> supplier) {
            suppliers.put(key, supplier);
            return this;
        }

        public Multiple registerOperation(Runnable operation) {
            operations.add(operation);
            return this;
        }

        public RxOperation mapBegin(Function<RxValueMap, ?> mapper) {
            return new RxOperation(() -> mapper.apply(execute()));
        }

        public RxValueMap blockingGet() {
            return execute();
        }

        public <R> R blockingGet(Function<RxValueMap, R> mapper) {
            return mapper.apply(execute());
        }

        public void blockingConsume(Consumer<RxValueMap> consumer) {
            consumer.accept(execute());
        }

        public void blockingExecute() {
            execute();
        }

        private RxValueMap execute() {
            for (Runnable operation : operations) {
                operation.run();
            }
            Map<String, Object> values = new LinkedHashMap<>();
            for (Map.Entry<String, Supplier<?>> e : suppliers.entrySet()) {
                values.put(e.getKey(), e.getValue().get());
            }
            return new RxValueMap(values);
        }
    }

    public static class Single<T> {
        private final Collection<T> items;

        private Single(Collection<T> items) {
            this.items = items;
        }

        public RxOperation mapItemRx(Function<T, RxOperation> mapper) {
            return new RxOperation(() -> {
                List<Object> answer = new ArrayList<>();
                for (T item : items) {
                    answer.add(mapper.apply(item).blockingGet());
                }
                return answer;
            });
        }
    }
}

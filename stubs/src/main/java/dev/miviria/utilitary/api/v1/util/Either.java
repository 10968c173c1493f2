// Stand-in for the utilitary library's Either: holds a left or a right value.
package dev.miviria.utilitary.api.v1.util;

import java.util.Optional;
import java.util.function.Consumer;

public final class Either<L, R> {
    private final boolean isLeft;
    private final Object value;

    private Either(boolean isLeft, Object value) {
        this.isLeft = isLeft;
        this.value = value;
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(true, value);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>(false, value);
    }

    @SuppressWarnings("unchecked")
    public Optional<L> left() {
        return isLeft ? Optional.ofNullable((L) value) : Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public Optional<R> right() {
        return isLeft ? Optional.empty() : Optional.ofNullable((R) value);
    }

    public Either<L, R> ifLeft(Consumer<? super L> action) {
        left().ifPresent(action);
        return this;
    }

    public Either<L, R> ifRight(Consumer<? super R> action) {
        right().ifPresent(action);
        return this;
    }
}

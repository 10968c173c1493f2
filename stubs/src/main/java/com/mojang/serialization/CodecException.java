// Stand-in for DataFixerUpper's DataResult error: a failed decode (or encode) whose message names the bad key.
package com.mojang.serialization;

import java.util.function.Supplier;

public class CodecException extends RuntimeException {
    public CodecException(String message) {
        super(message);
    }

    /** Runs the step; a failure in it is rethrown with its message prefixed by "where: ". */
    public static <T> T at(String where, Supplier<T> step) {
        try {
            return step.get();
        } catch (RuntimeException e) {
            throw new CodecException(where + ": " + (e instanceof CodecException ? e.getMessage() : e));
        }
    }
}

// Stand-in for the utilitary library's ConfigResult: a loaded config value with its metadata, or the error why loading failed.
package dev.miviria.utilitary.config.v1;

public record ConfigResult<T, M>(T value, M metadata, String error) {
    public static <T, M> ConfigResult<T, M> success(T value, M metadata) {
        return new ConfigResult<>(value, metadata, null);
    }

    public static <T, M> ConfigResult<T, M> failure(String error) {
        return new ConfigResult<>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}

// Stand-in for the utilitary library's ConfigStatus: the outcome of saving a config file.
package dev.miviria.utilitary.config.v1;

public enum ConfigStatus {
    SUCCESS, ENCODE_FAILED, WRITE_FAILED
}

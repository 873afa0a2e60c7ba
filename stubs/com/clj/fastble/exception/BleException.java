// Stand-in for FastBle's BleException (com.clj.fastble), which no registry serves: the error a
// FastBle callback receives; the app only prints it.
package com.clj.fastble.exception;

public class BleException extends Exception {
    public BleException(String description) {
        super(description);
    }
}

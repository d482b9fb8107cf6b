/*
 * Checked exception that carries only a message describing a data error.
 */
package com.cyterio.ipl.ipl2018.data;

public class DataException extends Exception {
    public DataException(String message) {
        super(message);
    }
}

/*
 * Declares one operation that pauses the shutdown thread for a number of milliseconds.
 */
package xyz.solsalia.bsdreloaded;

public interface Handler {

    void sleepShutdownThread(long millis);
}

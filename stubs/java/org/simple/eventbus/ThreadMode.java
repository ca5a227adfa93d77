// Stand-in for AndroidEventBus (org.simple:androideventbus), which no registry serves.
package org.simple.eventbus;

/**
 * Unlike AndroidEventBus, there is no POST mode.
 */
public enum ThreadMode {
    /** On the main looper. */
    MAIN,
    /** On a background thread. */
    ASYNC
}

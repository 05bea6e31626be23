/*
 * One method that reports a readiness flag as a boolean.
 */
package app.actions;

public interface ReadinessCheck {
   boolean isReady();
}

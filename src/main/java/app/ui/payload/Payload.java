/*
 * Marker interface with no methods, implemented by the payload classes.
 */
package app.ui.payload;

public interface Payload {
}

/*
 * Contract for a check that reports whether the running device is on a list of device models.
 */
package fi.obvilio.zombiecatchers.problematicdevice;

public interface IProblematicDevice {
	public abstract boolean isDeviceProblematic();
}

/*
 * Base for the per-manufacturer checks; each instance copies the manufacturer, model and device
 * values from Build when it is created.
 */
package fi.obvilio.zombiecatchers.problematicdevice;

public class ProblematicDevice {
	protected int sdkVersion = android.os.Build.VERSION.SDK_INT;
	protected String model = android.os.Build.MODEL;
	protected String device = android.os.Build.DEVICE;
	protected String manufacturer = android.os.Build.MANUFACTURER;

	protected boolean problematicDeviceManufacturerCheck(String manufacturerStr){
		return manufacturer.equalsIgnoreCase(manufacturerStr);
	}

	protected boolean problematicDeviceNameCheck(String deviceStr){
		// Matches when the given name equals either the model or the device code, ignoring case; a
		// prefix or a substring does not count.
		return deviceStr.equalsIgnoreCase(model) || deviceStr.equalsIgnoreCase(device);
	}
}

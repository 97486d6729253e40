/*
 * Reports a match when the manufacturer is "motorola", ignoring case, and the model or device code
 * equals one of five listed names.
 */
package fi.obvilio.zombiecatchers.problematicdevice;

public class MotorolaProblematicDevice extends ProblematicDevice implements IProblematicDevice {
	@Override
	public boolean isDeviceProblematic() {
		//Motorolaラインナップ
		return (
				problematicDeviceManufacturerCheck("motorola") && (
				//Motorola Xoom
				problematicDeviceNameCheck("stingray") ||
				problematicDeviceNameCheck("xoom") ||
				problematicDeviceNameCheck("umts_hubble") ||
				problematicDeviceNameCheck("wifi_hubble") ||
				problematicDeviceNameCheck("wingray")
			)
		);
	}
}

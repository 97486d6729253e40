/*
 * Reports the device as matching when the manufacturer is "acer", ignoring case, and the model or
 * device code exactly equals one of five listed names.
 */
package fi.obvilio.zombiecatchers.problematicdevice;

public class AcerProblematicDevice extends ProblematicDevice implements IProblematicDevice {
	@Override
	public boolean isDeviceProblematic() {
		//Acerラインナップ
		return (
				problematicDeviceManufacturerCheck("acer") && (
				problematicDeviceNameCheck("iconia one 8") ||
				problematicDeviceNameCheck("acer_FrenzyRefresh") ||
				problematicDeviceNameCheck("acer_Zipp") ||
				problematicDeviceNameCheck("vespa8") ||
				problematicDeviceNameCheck("B1-850")
			)
		);
	}
}

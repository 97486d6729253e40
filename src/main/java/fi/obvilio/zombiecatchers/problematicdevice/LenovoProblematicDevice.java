/*
 * Combines three Lenovo model groups, and each group requires the manufacturer to be "lenovo",
 * ignoring case.
 */
package fi.obvilio.zombiecatchers.problematicdevice;

public class LenovoProblematicDevice extends ProblematicDevice implements IProblematicDevice {
	@Override
	public boolean isDeviceProblematic() {
		boolean lenovoA5 = problematicDeviceManufacturerCheck("lenovo") &&
				(
						problematicDeviceNameCheck("lenovo a5") ||
						problematicDeviceNameCheck("L18021") ||
						problematicDeviceNameCheck("L18011")
				);

		boolean lenovoA680 = problematicDeviceManufacturerCheck("lenovo") &&
				problematicDeviceNameCheck("a680");

		boolean lenovoTab2A710F = problematicDeviceManufacturerCheck("lenovo") &&
				(
					problematicDeviceNameCheck("Tab 2 A7-10F") ||
					problematicDeviceNameCheck("Tab2A7-10F")
				);

		// True when any group matches; for example, a device whose device code is "L18021" matches
		// through lenovoA5.
		return lenovoA5 || lenovoA680 || lenovoTab2A710F;
	}
}

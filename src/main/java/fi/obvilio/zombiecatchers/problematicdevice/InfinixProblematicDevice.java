/*
 * Matches devices whose manufacturer is "Infinix", ignoring case, against a list of model and
 * device codes.
 */
package fi.obvilio.zombiecatchers.problematicdevice;

public class InfinixProblematicDevice extends ProblematicDevice implements IProblematicDevice {
	@Override
	public boolean isDeviceProblematic() {
		// Matching compares whole strings, so short forms such as "SMART 4" and "X653" need their
		// own entries alongside the longer names.
		return (
			problematicDeviceManufacturerCheck("Infinix") && (
				//Infinixラインナップ
				problematicDeviceNameCheck("infinix smart 4") ||
				problematicDeviceNameCheck("Infinix SMART 4 Plus") ||
				problematicDeviceNameCheck("SMART 4") ||
				problematicDeviceNameCheck("Infinix-X680") ||
				problematicDeviceNameCheck("Infinix-X680D") ||
				problematicDeviceNameCheck("Infinix-X653C") ||
				problematicDeviceNameCheck("Infinix-X653") ||
				problematicDeviceNameCheck("X653")
			)
		);
	}
}

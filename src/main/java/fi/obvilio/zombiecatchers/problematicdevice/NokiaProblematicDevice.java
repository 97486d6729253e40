/*
 * Checks three groups of Nokia models, each requiring the manufacturer to be "nokia", ignoring
 * case, and returns true if any group matches.
 */
package fi.obvilio.zombiecatchers.problematicdevice;

public class NokiaProblematicDevice extends ProblematicDevice implements IProblematicDevice {
	@Override
	public boolean isDeviceProblematic() {
		//Nokia 1ラインナップ
		boolean nokia1 = (
				problematicDeviceManufacturerCheck("nokia") && (
				//Nokia 1
				problematicDeviceNameCheck("nokia 1") ||
				problematicDeviceNameCheck("FRT")
				 )
		);

		//Nokia 1plusラインナップ
		boolean nokia1plus = (
				problematicDeviceManufacturerCheck("nokia") && (
				problematicDeviceNameCheck("nokia 1 plus") ||
				problematicDeviceNameCheck("1 plus") ||
				problematicDeviceNameCheck("TA-1130") ||
				problematicDeviceNameCheck("TA-1111") ||
				problematicDeviceNameCheck("TA-1123") ||
				problematicDeviceNameCheck("TA-1127") ||
				problematicDeviceNameCheck("ANT") ||
				problematicDeviceNameCheck("TA-1131")
				)
		);

		//Nokia 2.1ラインナップ
		boolean nokia21 = (
				problematicDeviceManufacturerCheck("nokia") && (
				problematicDeviceNameCheck("nokia 2.1") ||
				problematicDeviceNameCheck("2.1") ||
				problematicDeviceNameCheck("TA-1080") ||
				problematicDeviceNameCheck("TA-1092") ||
				problematicDeviceNameCheck("TA-1084") ||
				problematicDeviceNameCheck("TA-1093") ||
				problematicDeviceNameCheck("E2M") ||
				problematicDeviceNameCheck("TA-1086")
				)
		);
		// Each name must equal the whole model or device code. For example, "2.1" matches only a
		// model that is exactly "2.1", not "Nokia 2.1 Plus".
		return nokia1 || nokia1plus || nokia21;
	}
}

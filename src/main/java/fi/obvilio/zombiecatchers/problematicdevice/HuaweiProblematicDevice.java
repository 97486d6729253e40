/*
 * Reports a match for two groups of Huawei devices, and each group requires the manufacturer to be
 * "huawei", ignoring case. The result is true if either group matches.
 */
package fi.obvilio.zombiecatchers.problematicdevice;

public class HuaweiProblematicDevice extends ProblematicDevice implements IProblematicDevice {
	@Override
	public boolean isDeviceProblematic() {
		//DRAラインナップ
		boolean huaweiDRA = (
				problematicDeviceManufacturerCheck("huawei") && (
				 //Huawei DRA
				 problematicDeviceNameCheck("hwdra-mg") ||
				 problematicDeviceNameCheck("dra-lx3") ||
				 problematicDeviceNameCheck("dra-lx5")
				)
			);

		// Names must equal the whole model or device code, so "HUAWEI Y5 lite" does not match a
		// device whose model is "HUAWEI Y5 lite 2017"; both are listed separately for that reason.
		boolean huaweiOthers = (
				problematicDeviceManufacturerCheck("huawei") && (
						//Huawei その他端末
						problematicDeviceNameCheck("LND-AL30") ||
						problematicDeviceNameCheck("LND-AL40") ||
						problematicDeviceNameCheck("Honor 7C") ||
						problematicDeviceNameCheck("HWLND-Q") ||
						problematicDeviceNameCheck("HUAWEI Y5 lite") ||
						problematicDeviceNameCheck("HUAWEI Y5 lite 2017") ||
						problematicDeviceNameCheck("HWCRO-L6737M") ||
						problematicDeviceNameCheck("AUM-L41") ||
						problematicDeviceNameCheck("LND-L29") ||
						problematicDeviceNameCheck("LDN-AL20")
				)
		);
		return huaweiDRA || huaweiOthers;
	}
}

/*
 * Checks device matching using Build values set through Robolectric: a listed model or device name
 * counts only with its listed manufacturer, and letter case is ignored.
 */
package fi.obvilio.zombiecatchers.problematicdevice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class ProblematicDeviceManagerTest {

    /**
     * Sets all three Build values before each check, so no value carries over from an earlier
     * call.
     */
    private static boolean problematic(String manufacturer, String model, String device) {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
        ShadowBuild.setDevice(device);
        return new ProblematicDeviceManager().isCurrentDeviceProblematic();
    }

    @Test
    public void listedNamesMatchOnlyUnderTheirManufacturerInAnyCase() {
        assertTrue(problematic("NOKIA", "ta-1130", "generic"));
        assertTrue(problematic("lenovo", "Lenovo TB", "A680"));
        // A listed model under a different manufacturer is not flagged.
        assertFalse(problematic("samsung", "TA-1130", "generic"));
        // A listed manufacturer with an unlisted model and device is not flagged either.
        assertFalse(problematic("Nokia", "Nokia 8", "NB1"));
    }
}

/*
 * Builds a list of six manufacturer checks and reports whether any of them matches the running
 * device.
 */
package fi.obvilio.zombiecatchers.problematicdevice;

import java.util.ArrayList;
import java.util.List;

public class ProblematicDeviceManager {

    private List<IProblematicDevice> problematicDevicesList;

    public ProblematicDeviceManager(){
        problematicDevicesList = new ArrayList<>();

        problematicDevicesList.add(new HuaweiProblematicDevice());
        problematicDevicesList.add(new AcerProblematicDevice());
        problematicDevicesList.add(new InfinixProblematicDevice());
        problematicDevicesList.add(new LenovoProblematicDevice());
        problematicDevicesList.add(new MotorolaProblematicDevice());
        problematicDevicesList.add(new NokiaProblematicDevice());
    }

    /**
     * Stops at the first check that returns true. Each check tests a different manufacturer, so at
     * most one of them can match, and the list order only changes how many checks run before a
     * match is found.
     */
    public boolean isCurrentDeviceProblematic(){
        for(IProblematicDevice problematicDevice : problematicDevicesList){
            if(problematicDevice.isDeviceProblematic()){
                return true;
            }
        }
        return false;
    }
}

// Stand-in for the platform's extension-point factory: builds a proxy over the default and the extensions.
package kd.hr.hbp.business.service.diff;

import kd.bos.extplugin.PluginFilter;

public class HRPlugInProxyFactory {

    public static <T> HRPluginProxy<T> create(T defaultImpl, Class<T> type, String point, PluginFilter filter) {
        return new HRPluginProxy<>(defaultImpl, type);
    }
}

// Stand-in for the platform's PluginFilter: the filter type an extension point may take.
package kd.bos.extplugin;

public interface PluginFilter {
}

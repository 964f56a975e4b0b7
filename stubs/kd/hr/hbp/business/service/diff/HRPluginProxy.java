// Stand-in for the platform's extension-point proxy: the extensions found by ServiceLoader replace the default.
package kd.hr.hbp.business.service.diff;

import java.util.List;
import java.util.ServiceLoader;
import java.util.function.Function;
import java.util.stream.Collectors;

public class HRPluginProxy<T> {

    private final T defaultImpl;
    private final Class<T> type;

    HRPluginProxy(T defaultImpl, Class<T> type) {
        this.defaultImpl = defaultImpl;
        this.type = type;
    }

    public <R> List<R> callReplaceIfPresent(Function<T, R> call) {
        List<T> plugins = ServiceLoader.load(type).stream().map(ServiceLoader.Provider::get).collect(Collectors.toList());
        if (plugins.isEmpty()) {
            plugins.add(defaultImpl);
        }
        return plugins.stream().map(call).collect(Collectors.toList());
    }
}

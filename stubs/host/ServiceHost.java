// Stand-in for the host platform: calls one method of a service in kd.opmc.epa.mservice on the JSON-file store.
package host;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.Arrays;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class ServiceHost {

    /** args: service class simple name, method name, then one JSON text per parameter. */
    public static void main(String[] args) throws Exception {
        File data = new File(System.getProperty("data"));
        BusinessDataServiceHelper.load(data);
        Class<?> serviceClass = Class.forName("kd.opmc.epa.mservice." + args[0]);
        Method method = Arrays.stream(serviceClass.getMethods())
                .filter(m -> m.getName().equals(args[1]) && m.getParameterCount() == args.length - 2).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no method " + args[1]));
        Parameter[] parameters = method.getParameters();
        Object[] values = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            values[i] = parameters[i].getType() == DynamicObject.class
                    ? BusinessDataServiceHelper.wrap(BusinessDataServiceHelper.MAPPER.readValue(args[i + 2], Map.class))
                    : BusinessDataServiceHelper.MAPPER.readValue(args[i + 2],
                            BusinessDataServiceHelper.MAPPER.constructType(parameters[i].getParameterizedType()));
        }
        Object result = method.invoke(serviceClass.getDeclaredConstructor().newInstance(), values);
        System.out.println(BusinessDataServiceHelper.MAPPER.writeValueAsString(result));
        BusinessDataServiceHelper.write(data);
    }
}

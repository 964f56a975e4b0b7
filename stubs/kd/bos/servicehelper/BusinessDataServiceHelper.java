// Stand-in for the platform's data service: an in-memory store of entity rows kept in a JSON file.
package kd.bos.servicehelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class BusinessDataServiceHelper {

    public static final ObjectMapper MAPPER = new ObjectMapper().enable(DeserializationFeature.USE_LONG_FOR_INTS)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

    private static final Map<String, List<DynamicObject>> STORE = new LinkedHashMap<>();

    public static void load(File file) throws IOException {
        STORE.clear();
        Map<?, ?> json = MAPPER.readValue(file, Map.class);
        json.forEach((entity, rows) -> STORE.put((String) entity, new ArrayList<>((DynamicObjectCollection) wrap(rows))));
    }

    public static void write(File file) throws IOException {
        MAPPER.writerWithDefaultPrettyPrinter().writeValue(file, STORE);
    }

    public static List<DynamicObject> rows(String entity) {
        return STORE.computeIfAbsent(entity, key -> new ArrayList<>());
    }

    /** Turns parsed JSON into rows: an object becomes a DynamicObject, an array of them a collection. */
    public static Object wrap(Object json) {
        if (json instanceof Map) {
            DynamicObject obj = new DynamicObject();
            ((Map<?, ?>) json).forEach((key, value) -> obj.set((String) key, wrap(value)));
            return obj;
        }
        if (json instanceof List) {
            DynamicObjectCollection rows = new DynamicObjectCollection();
            ((List<?>) json).forEach(value -> rows.add((DynamicObject) wrap(value)));
            return rows;
        }
        return json;
    }

    public static DynamicObject copy(DynamicObject row) {
        return (DynamicObject) wrap(MAPPER.convertValue(row, Map.class));
    }

    public static Map<Object, DynamicObject> loadFromCache(Object[] ids, String entity) {
        Map<Object, DynamicObject> result = new HashMap<>(16);
        for (Object id : ids) {
            rows(entity).stream().filter(row -> row.getLong("id") == ((Number) id).longValue()).findFirst()
                    .ifPresent(row -> result.put(id, copy(row)));
        }
        return result;
    }
}

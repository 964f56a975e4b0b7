// Stand-in for the platform's HRBaseServiceHelper: reads and writes one entity of the store.
package kd.hr.hbp.business.servicehelper;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class HRBaseServiceHelper {

    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    public DynamicObject loadSingle(Object pk) {
        DynamicObject[] rows = loadDynamicObjectArray(new QFilter[]{new QFilter("id", "=", pk)});
        return rows.length == 0 ? null : rows[0];
    }

    public DynamicObject[] loadDynamicObjectArray(QFilter[] filters) {
        return BusinessDataServiceHelper.rows(entityName).stream()
                .filter(row -> Arrays.stream(filters).allMatch(filter -> filter.test(row)))
                .map(BusinessDataServiceHelper::copy).toArray(DynamicObject[]::new);
    }

    /** The rows that pass the filters, with only the id and the selected top-level fields. */
    public DynamicObject[] query(String selectFields, QFilter[] filters) {
        Set<String> fields = Arrays.stream(("id," + selectFields).split(","))
                .map(field -> field.trim().split("\\.")[0]).collect(Collectors.toSet());
        DynamicObject[] rows = loadDynamicObjectArray(filters);
        for (int i = 0; i < rows.length; i++) {
            DynamicObject row = new DynamicObject();
            for (String field : fields) {
                row.set(field, rows[i].get(field));
            }
            rows[i] = row;
        }
        return rows;
    }

    public DynamicObject generateEmptyDynamicObject() {
        return new DynamicObject();
    }

    /** Inserts a row without id under the next free id, else replaces the row of its id. */
    public void save(DynamicObject obj) {
        List<DynamicObject> rows = BusinessDataServiceHelper.rows(entityName);
        // A row whose id is 0 gets one more than the largest id among the entity's rows, so new
        // ids run 1, 2, 3. The platform instead takes new ids from its id generator and writes the
        // row to the database. This stub only changes the in-memory store, which reaches the JSON
        // file when ServiceHost writes it.
        if (obj.getLong("id") == 0L) {
            obj.set("id", rows.stream().mapToLong(row -> row.getLong("id")).max().orElse(0L) + 1);
        }
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getLong("id") == obj.getLong("id")) {
                rows.set(i, BusinessDataServiceHelper.copy(obj));
                return;
            }
        }
        rows.add(BusinessDataServiceHelper.copy(obj));
    }

    public void save(DynamicObject[] objs) {
        for (DynamicObject obj : objs) {
            save(obj);
        }
    }
}

/*
 * Checks that saving a coordination verify bill creates or updates the employee's performance file
 * in the stub store, both directly through the biz service and through the event service, which
 * loads the bill whose id is the event's source.
 */
package kd.opmc.epa.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.bec.model.KDBizEvent;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

class EpaEmployeeCoordServiceTest {

    private final HRBaseServiceHelper perfFiles = new HRBaseServiceHelper("pmd_perffile");

    @BeforeEach
    void loadData() throws Exception {
        BusinessDataServiceHelper.load(new File("stubs/data.json"));
    }

    private DynamicObject[] filesOf(long employeeId) {
        return perfFiles.loadDynamicObjectArray(new QFilter[]{new QFilter("employee.id", "=", employeeId)});
    }

    @Test
    void saveBizObjectCreatesThenUpdatesTheEmployeesFile() {
        DynamicObject bill = new HRBaseServiceHelper("hbp_coordverify").loadSingle(2L);
        Map<String, Object> created = new EpaEmployeeCoordBizService().saveBizObject(bill);
        // No file exists yet for employee 104, so the first save makes one with id 5.
        assertEquals(5L, created.get("bizObjId"));
        assertEquals("Chen Jing", filesOf(104)[0].getString("name"));

        // After the org changes to 12, a second save must update file 5 in place, leaving one row
        // for employee 104 rather than adding another.
        bill.set("org", BusinessDataServiceHelper.wrap(Map.of("id", 12L)));
        Map<String, Object> updated = new EpaEmployeeCoordBizService().saveBizObject(bill);
        assertEquals(true, updated.get("success"));
        assertEquals(5L, updated.get("bizObjId"));
        assertEquals(1, filesOf(104).length);
        assertEquals(12L, filesOf(104)[0].getLong("perforg.id"));
    }

    @Test
    void handleEventSavesTheStoredBill() throws Exception {
        // The event's source "1" is the id of the bill to load and save; the result and employee
        // 101's perforg 11 show which file it wrote.
        KDBizEvent event = BusinessDataServiceHelper.MAPPER.readValue("{\"source\":\"1\"}", KDBizEvent.class);
        Object result = new EpaEmployeeCoordSubService().handleEvent(event);
        assertEquals(1L, ((Map<?, ?>) result).get("bizObjId"));
        assertEquals(11L, filesOf(101)[0].getLong("perforg.id"));
        assertEquals(4, perfFiles.loadDynamicObjectArray(new QFilter[0]).length);
    }
}

// Stand-in for the platform's data mutex: lock rows are read from store entity bos_datamutex.
package kd.bos.mutex;

import java.util.Collections;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class DataMutex {

    public static DataMutex create() {
        return new DataMutex();
    }

    public Map<String, String> getLockInfo(String dataObjId, String groupId, String entityKey) {
        for (DynamicObject lock : BusinessDataServiceHelper.rows("bos_datamutex")) {
            if (dataObjId.equals(lock.getString("dataobjid")) && groupId.equals(lock.getString("groupid"))
                    && entityKey.equals(lock.getString("entitykey"))) {
                return Collections.singletonMap("userid", lock.getString("userid"));
            }
        }
        return null;
    }
}

/*
 * Handles a business event whose source is a verify bill id. It loads that bill and returns the
 * result map of EmpCoordDomainService.saveBizObject.
 */
package kd.opmc.epa.business.coordination;

import kd.bos.bec.api.IEventServicePlugin;
import kd.bos.bec.model.KDBizEvent;
import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 人事协同事件：事件源是协同核对单的id
 */
public class EpaEmployeeCoordEventServicePlugin implements IEventServicePlugin {

    @Override
    public Object handleEvent(KDBizEvent evt) {
        // Long.valueOf throws NumberFormatException if the source is not a decimal number string.
        DynamicObject verifyBill = new HRBaseServiceHelper("hbp_coordverify").loadSingle(Long.valueOf(evt.getSource()));
        return new EmpCoordDomainService().saveBizObject(verifyBill);
    }
}

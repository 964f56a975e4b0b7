/*
 * Reads one process-permission record and keeps only the entries for one flow node definition and
 * a given set of area configurations. Each kept entry becomes a DTO listing every field's display
 * and required flags. A separate method loads a flow run node by id.
 */
package kd.opmc.epa.business.application.service.evaluating;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.opmc.epa.business.domain.evaluating.entity.ContentAreaEntryEvaDto;
import kd.opmc.epa.business.domain.evaluating.entity.ContentFieldEntryEvaDto;

/**
 * 考核对象明细应用服务
 */
public class ActEvalObjDetailApplicationService {

    /** 流程实例节点 */
    public DynamicObject queryFlowDefNodeIdByruNodeId(Long ruNodeId) {
        return new HRBaseServiceHelper("pbs_flowrunode").loadSingle(ruNodeId);
    }

    /**
     * 处理权限中该流程定义节点、这些区域配置的分录及其字段权限
     */
    public List<ContentAreaEntryEvaDto> queryProcessPermSettingByKeyField(Long permissionId, long flowNodeDefId,
            List<Long> areaConfIds) {
        List<ContentAreaEntryEvaDto> result = new ArrayList<>(10);
        DynamicObject permission = new HRBaseServiceHelper("epa_processperm").loadSingle(permissionId);
        for (DynamicObject entry : permission.getDynamicObjectCollection("entryentity")) {
            // An entry is kept only when its flownodedef equals flowNodeDefId and its areaconf is
            // in areaConfIds; contains compares the boxed Long values with equals.
            if (entry.getLong("flownodedef") != flowNodeDefId || !areaConfIds.contains(entry.getLong("areaconf"))) {
                continue;
            }
            // Builds one field DTO per fieldentry row, in row order. An entry with no field rows
            // still yields an area DTO, holding an empty list.
            List<ContentFieldEntryEvaDto> fields = entry.getDynamicObjectCollection("fieldentry").stream()
                    .map(field -> new ContentFieldEntryEvaDto(field.getLong("areafield"), field.getBoolean("fielddisplay"),
                            field.getBoolean("fieldmustinput")))
                    .collect(Collectors.toList());
            // Matching entries are not merged, so two entries with the same areaconf produce two
            // separate DTOs.
            result.add(new ContentAreaEntryEvaDto(entry.getLong("areaconf"), fields));
        }
        return result;
    }
}

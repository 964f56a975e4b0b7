/*
 * Holds one area configuration id together with the field permission DTOs that
 * ActEvalObjDetailApplicationService builds for it; both are set once in the constructor.
 */
package kd.opmc.epa.business.domain.evaluating.entity;

import java.util.List;

/**
 * 处理权限的区域分录：页面内部分录ID（区域配置）与字段权限
 */
public class ContentAreaEntryEvaDto {

    private final Long areaPageInsId;

    /**
     * Stores the list reference as given, so the caller and this DTO share the same list.
     */
    private final List<ContentFieldEntryEvaDto> contentfieldentry;

    public ContentAreaEntryEvaDto(Long areaPageInsId, List<ContentFieldEntryEvaDto> contentfieldentry) {
        this.areaPageInsId = areaPageInsId;
        this.contentfieldentry = contentfieldentry;
    }

    public Long getAreaPageInsId() {
        return areaPageInsId;
    }

    public List<ContentFieldEntryEvaDto> getContentfieldentry() {
        return contentfieldentry;
    }
}

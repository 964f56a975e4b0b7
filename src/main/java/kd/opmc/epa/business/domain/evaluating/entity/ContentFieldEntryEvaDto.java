/*
 * Holds one field's permission, as read from a process-permission field row: the area field id
 * plus its display and required flags, all set once in the constructor.
 */
package kd.opmc.epa.business.domain.evaluating.entity;

/**
 * 字段权限：区域定义字段、可见性、必填性
 */
public class ContentFieldEntryEvaDto {

    private final Long areaFieldId;

    private final Boolean fieldDisplayItem;

    private final Boolean fieldMustInputItem;

    public ContentFieldEntryEvaDto(Long areaFieldId, Boolean fieldDisplayItem, Boolean fieldMustInputItem) {
        this.areaFieldId = areaFieldId;
        this.fieldDisplayItem = fieldDisplayItem;
        this.fieldMustInputItem = fieldMustInputItem;
    }

    public Long getAreaFieldId() {
        return areaFieldId;
    }

    public Boolean getFieldDisplayItem() {
        return fieldDisplayItem;
    }

    public Boolean getFieldMustInputItem() {
        return fieldMustInputItem;
    }
}

package com.valrenex.net.net.common.dto;

/**
 * Unit of a product's validity period.
 */
public enum ExpireUnitEnum {
    DAY("天"), MONTH("个月"), YEAR("年");

    /**
     * The display text of the unit.
     */
    private final String desc;

    ExpireUnitEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}

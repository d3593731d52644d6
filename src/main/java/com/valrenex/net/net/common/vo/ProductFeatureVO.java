/*
 * Read-only product feature, filled by Gson from the server's answer.
 */
package com.valrenex.net.net.common.vo;

import com.valrenex.net.net.common.dto.ExpireUnitEnum;

/**
 * A feature a product grants: limited by count, by time, or neither (permanent).
 */
public class ProductFeatureVO {
    private boolean limitAmount;
    private String amountDesc;
    private boolean limitExpireTime;
    /**
     * Means something only when limitExpireTime is set: the length counts expireUnit, so 3 with
     * MONTH is three months, shown through getDesc.
     */
    private int expireLength;
    private ExpireUnitEnum expireUnit;

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public int getExpireLength() {
        return expireLength;
    }

    public ExpireUnitEnum getExpireUnit() {
        return expireUnit;
    }
}

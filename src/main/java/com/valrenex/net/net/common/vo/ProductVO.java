package com.valrenex.net.net.common.vo;

import java.util.List;

/**
 * A product on sale (VIP), with the features it grants; checked is the list's selection state.
 */
public class ProductVO {
    private double price;
    private List<ProductFeatureVO> productFeatures;
    /**
     * transient: Gson neither reads nor writes it, so it is false after parsing and is never sent.
     */
    private transient boolean checked;

    public double getPrice() {
        return price;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Shows purchasable products as selectable cards with a price and a feature text. Selection is
 * stored on each ProductVO as its checked flag and mirrored in selectedProduct. A tap clears every
 * flag, checks the tapped product, records it, tells the listener and redraws all rows. Binding
 * reads the flag to choose text colors and the wrapper's selected state, so a row's highlight
 * changes only when it is bound again. Because the flags live on the caller's objects, they stay
 * set after the list is replaced.
 */
package com.valrenex.tnf.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valrenex.net.net.Linq;
import com.valrenex.net.net.common.vo.ProductVO;
import com.mubite.wxditu.R;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.yingyongduoduo.ad.utils.ScreenUtils;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProductVO> products;
    private Context context;
    /**
     * The last product chosen by a tap or by setSelectedProduct; null until one is chosen.
     */
    private ProductVO selectedProduct;
    private ProductSelectListener listener;

    /**
     * The width and itemWidth results are computed and then dropped; the call on SmartUtil also discards
     * its result.
     */
    public ProductAdapter(Context context) {

        this.context = context;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int itemWidth = screenWidth / 3;
        SmartUtil.dp2px(20.0F);
    }

    /**
     * Resets the checked flag on every product in the current list; does nothing when no list is
     * set.
     */
    private void clearChecked() {
        if (products != null) {
            for (ProductVO productVO : products) {
                productVO.setChecked(false);
            }
        }

    }

    /**
     * Each product feature becomes one line, and the lines are joined with newlines. An amount
     * limit adds a piece built from the amount description. An expiry limit adds a piece built
     * from the length and the unit description. A feature with both limits gets both pieces on the
     * same line with no separator between them. A feature with neither limit gets a fixed text
     * instead.
     */
    private String buildFeatureText(ProductVO productVO) {
        return Linq.of(productVO.getProductFeatures()).map(f -> {
            StringBuilder sb = new StringBuilder();
            if (f.isLimitAmount()) {
                sb.append("购买" + f.getAmountDesc() + "次");
            }
            if (f.isLimitExpireTime()) {
                sb.append("购买" + f.getExpireLength() + f.getExpireUnit().getDesc() + "VIP");
            }
            if (!(f.isLimitExpireTime()) && !(f.isLimitAmount())) {
                sb.append("购买永久会员VIP");
            }
            return sb.toString();
        })
                .join("\n");
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    public ProductVO getSelectedProduct() {
        return selectedProduct;
    }

    /**
     * Only sets the flag on the given product; other products stay checked and nothing is redrawn,
     * so a refresh must follow for the change to show.
     */
    public ProductAdapter setSelectedProduct(ProductVO selectedProduct) {
        this.selectedProduct = selectedProduct;
        if (selectedProduct != null) {
            selectedProduct.setChecked(true);
        }
        return this;
    }

    public ProductAdapter setProducts(List<ProductVO> products) {
        this.products = products;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemViewHolder = (ViewHolder) holder;
        ProductVO product = products.get(position);
        // The price is turned into text by string concatenation, so it shows exactly as the
        // value's string form.
        itemViewHolder.priceView.setText(product.getPrice() + "");
        itemViewHolder.featuresView.setText(buildFeatureText(product));
        // One color is used for a checked product and another for an unchecked one, applied to the
        // price sign, features and price alike.
        itemViewHolder.priceSignView.setTextColor(product.isChecked()?Color.parseColor("#F53139"):Color.parseColor("#626466"));
        itemViewHolder.featuresView.setTextColor(product.isChecked()?Color.parseColor("#F53139"):Color.parseColor("#626466"));
        itemViewHolder.priceView.setTextColor(product.isChecked()?Color.parseColor("#F53139"):Color.parseColor("#626466"));
        itemViewHolder.wrapper.setSelected(product.isChecked());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
        return new ViewHolder(itemView);
    }

    public ProductAdapter setSpanCount(int size) {
        return this;
    }

    public interface ProductSelectListener {
        void onProductSelected(ProductVO product);
    }

    public class ViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView featuresView, priceView, priceSignView;
        private ConstraintLayout wrapper;

        public ViewHolder(View itemView) {
            super(itemView);
            CardView rootView = itemView.findViewById(R.id.itemCareView);
            wrapper = itemView.findViewById(R.id.ll_product_wrapper);
            featuresView = itemView.findViewById(R.id.tv_product_features);
            priceView = itemView.findViewById(R.id.tv_current_price);
            priceSignView = itemView.findViewById(R.id.tvPriceSign);
            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A negative binding position means the holder is detached from the adapter, so the
            // tap is ignored.
            if (this.getBindingAdapterPosition() < 0) {
                return;
            }
            // Clearing first leaves exactly the tapped product checked, including dropping any
            // product checked earlier through setSelectedProduct.
            clearChecked();
            selectedProduct = products.get(this.getBindingAdapterPosition());
            selectedProduct.setChecked(true);

            if (listener != null) {
                listener.onProductSelected(selectedProduct);
            }
            // Both the previously checked row and the new one change color, and the old position
            // is not tracked, so every row is redrawn.
            notifyDataSetChanged();
        }
    }
}

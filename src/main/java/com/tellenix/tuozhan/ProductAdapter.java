/*
 * Fills each grid cell with a product's product_cname text, marks it selected when it is the
 * current product, and passes taps on the text to the activity's child-click listener.
 */
package com.tellenix.tuozhan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.contract.AppComponent;
import com.tellenix.shell_basic.bean.ProductList;

public class ProductAdapter extends BaseQuickAdapter<ProductList.ListBean, BaseViewHolder> {
    public ProductAdapter() {
        super(R.layout.tz_item_product);
    }


    @Override
    protected void convert(BaseViewHolder helper, ProductList.ListBean item) {
        helper.setText(R.id.tv_product, item.product_cname);
        // Selection compares the current product type with item.product_name, the field the
        // selection screen also passes on as the product type.
        helper.getView(R.id.tv_product).setSelected(AppComponent.obtain(helper.itemView.getContext())
                .getAppInfoBridge().getProductInfo().getProductType().equals(item.product_name));
        helper.addOnClickListener(R.id.tv_product);
    }
}

/*
 * Shows products in a three-column grid under full-width category headers, marking the current
 * product and passing taps on products to a listener. Each row's item type doubles as its span
 * size, so headers take the whole row and products take one column. Once bound to a RecyclerView,
 * a decoration pads product cells by column, giving 15 dp outer margins and 10 dp gaps.
 */
package com.tellenix.ui.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tellenix.bean.ProductCategory;
import com.tellenix.common.listener.ProductSelectListener;
import com.tellenix.global.ProductManager;
import com.tellenix.util.display.DensityUtil;
import com.sytatia.escode.R;

/**
 * 选择产品的Adapter
 */

public class ProductSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Its value 3 equals SPAN_COUNT, which is what makes a category header fill a whole row.
     */
    public static final int TYPE_CATEGORY = 3;
    /**
     * Value 1 is both the type and the span of a product cell; the item decoration keys on span 1.
     */
    public static final int TYPE_CELL = 1;


    /**
     * @param selectListener 选择监听器，点击产品时回调
     */
    public ProductSelectAdapter(final ProductSelectListener<ProductCategory.ProductBean> selectListener) {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);

        addItemType(TYPE_CATEGORY, R.layout.item_product_select_category);
        addItemType(TYPE_CELL, R.layout.item_product_select_cell);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header taps are ignored; only cells reach the listener, with the item cast to
                // ProductBean and a fixed action code of 1.
                int type = getDefItemViewType(position);
                if (type == TYPE_CELL) {
                    if (selectListener != null) {
                        selectListener.onItemAction(
                                (ProductCategory.ProductBean) getItem(position),
                                position,
                                1);
                    }
                }
            }
        });
        // Applies when a GridLayoutManager is attached; its span count must be SPAN_COUNT, or
        // headers of span 3 would not fill a row.
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // 类型值即为所占的列数
                return getDefItemViewType(position);
            }
        });

    }

    /**
     * Column count the offsets assume; it must match the GridLayoutManager's span count.
     */
    public static final int SPAN_COUNT = 3;

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int adapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
                    // Only span-1 cells get offsets; headers and non-grid layouts fall back to the
                    // default of zero offsets.
                    if (spanSizeLookup != null && spanSizeLookup.getSpanSize(adapterPosition) == 1) {
                        // With 3 columns, span indexes 0, 1 and 2 get left/right of 15/5, 5/5 and
                        // 5/15 dp, so neighbouring cells sit 5+5 = 10 dp apart and the outer edges
                        // 15 dp in.
                        int spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, SPAN_COUNT);
                        if (spanIndex == 0) {//第一列
                            outRect.left = DensityUtil.dp2px(view.getContext(), 15);
                            outRect.right = DensityUtil.dp2px(view.getContext(), 5);
                        } else if (spanIndex == 1) {//第二列
                            outRect.left = DensityUtil.dp2px(view.getContext(), 5);
                            outRect.right = DensityUtil.dp2px(view.getContext(), 5);
                        } else {
                            outRect.left = DensityUtil.dp2px(view.getContext(), 5);
                            outRect.right = DensityUtil.dp2px(view.getContext(), 15);
                        }
                    } else {
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity item) {
        switch (baseViewHolder.getItemViewType()) {
            case TYPE_CATEGORY:
                ProductCategory category = (ProductCategory) item;
                baseViewHolder.setText(R.id.tv_category_title, category.getCategoryName());
                break;
            case TYPE_CELL:
                ProductCategory.ProductBean bean = (ProductCategory.ProductBean) item;
                baseViewHolder.setText(R.id.tv_title, bean.getSampleName());
                // TextUtils.equals treats two nulls as equal; ProductManager.getCurrentProduct()
                // must return non-null here or this throws.
                baseViewHolder.getView(R.id.tv_title).setSelected(TextUtils.equals(bean.getProductType(), ProductManager.getCurrentProduct().getProductType()));
                break;
        }
    }
}

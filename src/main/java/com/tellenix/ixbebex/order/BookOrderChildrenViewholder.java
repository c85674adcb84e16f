/*
 * Renders one logistics trace entry as a row of a vertical timeline. bindData fills the
 * description and timestamp from the trace. updateState is called separately with the row's
 * position and whether it is the last row. It hides the connector above the first row and below
 * the last, and marks the first row's dot and texts as selected so the layout can style them
 * apart. ButterKnife binds the view fields in the constructor.
 */
package com.tellenix.ixbebex.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellenix.bean.bookorder.Trace;
import com.tellenix.ui.viewholder.BaseItemViewHolder;
import com.tellenix.util.Logger;
import com.sytatia.escode.R;
import com.sytatia.escode.R2;

public class BookOrderChildrenViewholder extends BaseItemViewHolder<Trace> {
    @BindView(R2.id.tv_desc)
    TextView mTvDesc;
    @BindView(R2.id.tv_timestamp)
    TextView mTvTimestamp;
    @BindView(R2.id.tb_left_top)
    View mTbLeftTop;
    @BindView(R2.id.tb_left_center)
    View mTbLeftCenter;
    @BindView(R2.id.tb_left_bottom)
    View mTbLeftBottom;
    @BindView(R2.id.ll_left)
    LinearLayout mLlLeft;
    @BindView(R2.id.view_line3)
    View mViewLine3;

    private int position;
    private boolean isLast;


    public BookOrderChildrenViewholder(ViewGroup parent) {
        super(parent);
        // Fields are bound against rootView right after the base constructor. Any use of the
        // annotated views before this line would see null.
        ButterKnife.bind(this, rootView);
    }




    @Override
    public int getLayoutId() {
        return R.layout.item_routemessage;
    }

    @Override
    public void bindData(Trace trace) {
        mTvDesc.setText(trace.getRemark());
        mTvTimestamp.setText(trace.getAcceptTime());
        // Every bind writes the trace's toString to the log under this class's simple name.
        Logger.log(getClass().getSimpleName(), trace.toString());
    }

    /**
     * For example, a single-row list passes position 0 and isLast true. Both the top and bottom
     * connectors become invisible (space kept, not removed), and the row is selected.
     */
    public void updateState(int position, boolean isLast) {
        this.position = position;
        this.isLast = isLast;
        boolean isFirst = (position == 0);
        if (isFirst) {
            mTbLeftTop.setVisibility(View.INVISIBLE);
        } else {
            mTbLeftTop.setVisibility(View.VISIBLE);
        }

        if (isLast) {
            mTbLeftBottom.setVisibility(View.INVISIBLE);
        } else {
            mTbLeftBottom.setVisibility(View.VISIBLE);
        }
        // Only position 0 gets the selected state; every later row is explicitly deselected so a
        // reused holder drops an earlier highlight.
        mTbLeftCenter.setSelected(isFirst);
        mTvDesc.setSelected(isFirst);
        mTvTimestamp.setSelected(isFirst);
    }
}

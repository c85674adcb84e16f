/*
 * Adds nothing to RecyclerView.Adapter; subclasses implement all adapter methods themselves.
 */
package com.tellenix.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public BaseRecyclerAdapter() {
    }


}

/*
 * Shows a two-column grid of products fetched from the live API and lets the user switch the
 * current product. loadProducts drives a state layout through loading, empty, content or
 * network-error views, and the error view's reload calls it again. Tapping a product asks the app
 * info bridge to change product and closes the screen on success. Until some product has been
 * selected, the back button is hidden and the system back action only shows a prompt, so the user
 * cannot leave without choosing.
 */
package com.tellenix.tuozhan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pokercc.views.StateFrameLayout;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.util.CommonUtil;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.shell_basic.RetrofitServiceHolder;
import com.tellenix.shell_basic.bean.ProductList;
import com.tellenix.ui.activity.base.BaseActivity;

import io.reactivex.functions.Consumer;

import rx.SingleSubscriber;

@com.alibaba.android.arouter.facade.annotation.Route(extras = 3,
        name = "科目选择", path = "/tuozhan/product_selection")
public class ProductSelectActivity extends BaseActivity {
    private TextView backButton;
    private RecyclerView recyclerView;
    private io.reactivex.disposables.Disposable disposable;
    private StateFrameLayout stateFrameLayout;
    private final ProductAdapter adapter = new ProductAdapter();

    /**
     * Any earlier request is cancelled first so that only one response can update the views; the
     * fetch runs on the IO scheduler and its result is delivered on the main thread.
     */
    private void loadProducts() {
        disposeRequest();
        stateFrameLayout.showViewState(StateFrameLayout.ViewState.LOADING);
        disposable = RetrofitServiceHolder.getInstance(this).getLiveApi()
                .getProductRelation()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductList>() {
                    @Override
                    public void accept(ProductList list) throws Exception {
                        // A response whose list is reported empty shows the empty view and leaves
                        // the adapter's previous data untouched.
                        if (CommonUtil.isEmpty(list.list)) {
                            stateFrameLayout.showViewState(StateFrameLayout.ViewState.EMPTY);
                        } else {
                            stateFrameLayout.showViewState(StateFrameLayout.ViewState.CONTENT);
                            adapter.setNewData(list.list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        stateFrameLayout.showViewState(StateFrameLayout.ViewState.NET_ERROR);
                    }
                });
    }

    private void initViews() {
        backButton = findViewById(R.id.tv_back);
        stateFrameLayout = findViewById(R.id.state_frame_layout);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Visibility follows the same hadSelectedProduct check that onBackPressed uses, so the
        // button only appears when leaving is allowed.
        backButton.setVisibility(AppComponent.obtain(this).getAppInfoBridge().hadSelectedProduct() ? View.VISIBLE : View.GONE);

        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener receives the raw adapter type, so the item has to be cast back to
                // ProductList.ListBean.
                ProductList.ListBean productInfo = (ProductList.ListBean)
                        adapter.getData().get(position);
                // product_cname is passed as the name and product_name as the type, the same
                // pairing ProductAdapter uses to mark the selected cell.
                final String productName = productInfo.product_cname;
                final String productType = productInfo.product_name;

                AppComponent.obtain(ProductSelectActivity.this).getAppInfoBridge()
                        .changeProduct(ProductSelectActivity.this, productName, productType, productInfo.id)
                        .subscribe(new SingleSubscriber<Boolean>() {
                            @Override
                            public void onSuccess(Boolean success) {
                                // Only a TRUE result closes the screen; FALSE or an error leaves
                                // the user on the list to choose again.
                                if (success == Boolean.TRUE) {
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable error) {

                            }
                        });

            }
        });
        // Called from onCreate, so the first fetch starts as soon as the views are bound.
        loadProducts();
        stateFrameLayout.setOnReloadListener(new StateFrameLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadProducts();
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProductSelectActivity.class));
    }


    /**
     * Clears the field only when the request was still live; a finished request stays referenced
     * until the next call replaces it.
     */
    private void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Until a product exists, back shows a toast asking the user to choose an exam subject
        // instead of closing.
        if (!AppComponent.obtain(this).getAppInfoBridge().hadSelectedProduct()) {
            ToastUtil.show(this, "请选择您的考试科目");
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tz_activity_product);
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a late response from updating the state layout of a destroyed
        // activity.
        disposeRequest();
    }
}

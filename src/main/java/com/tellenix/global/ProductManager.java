/*
 * Keeps the selected subject in preferences and republishes it in two ways: a BehaviorSubject
 * holding the latest AppProduct, and a list of listeners. The constructor seeds the subject from
 * storage, so getCurrentProduct always returns a product, with empty strings when nothing was
 * chosen. prepareSwitch notifies listeners before a switch. setCurrentProduct then stores the
 * product synchronously, emits it to observers and notifies the listeners.
 */
package com.tellenix.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tellenix.contract.AppComponent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 当前科目，保存在SharedPreferences中；未选择时科目类型为空串
 */
public class ProductManager {
    private static final String PREFS_NAME = "product";
    private static ProductManager instance;

    private final SharedPreferences preferences;
    /**
     * Copy-on-write, so listeners may add or remove themselves while being notified.
     */
    private final List<ProductChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final BehaviorSubject<AppProduct> productSubject = BehaviorSubject.create();

    private ProductManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Seeding here means every new subscriber receives a value at once.
        productSubject.onNext(readProduct());
    }

    public static synchronized ProductManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProductManager(context);
        }
        return instance;
    }

    /**
     * For callers without a context; it takes the context from AppComponent.
     */
    public static ProductManager getInstance() {
        return getInstance(AppComponent.getInstance().getContext());
    }

    public static AppProduct getCurrentProduct() {
        return getInstance().productSubject.getValue();
    }

    private AppProduct readProduct() {
        return new AppProduct(preferences.getString("type", ""), preferences.getString("name", ""),
                preferences.getString("id", ""));
    }

    public boolean hadSelectedProduct() {
        // The unselected state is stored as an empty type rather than null, so this check covers
        // it.
        return !TextUtils.isEmpty(getCurrentProduct().getProductType());
    }

    /**
     * 发出已选的科目，之后每次切换再发出
     */
    public Observable<AppProduct> observeProduct() {
        // Filters out the unselected placeholder, so subscribers see nothing until a subject is
        // chosen.
        return productSubject.filter(product -> !TextUtils.isEmpty(product.getProductType()));
    }

    /**
     * 切换开始前通知监听者
     */
    public void prepareSwitch() {
        for (ProductChangeListener listener : listeners) {
            listener.onBeforeProductChange();
        }
    }

    public void setCurrentProduct(AppProduct product) {
        preferences.edit()
                .putString("type", product.getProductType())
                .putString("name", product.getProductName())
                .putString("id", product.getProductId())
                .commit();
        // The subject emits before the listeners run, so a listener that calls getCurrentProduct
        // sees the new product.
        productSubject.onNext(product);
        for (ProductChangeListener listener : listeners) {
            listener.onProductChange(product);
        }
    }

    public void addProductChangeListener(ProductChangeListener listener) {
        listeners.add(listener);
    }

    public void removeProductChangeListener(ProductChangeListener listener) {
        listeners.remove(listener);
    }

    public interface ProductChangeListener {
        void onBeforeProductChange();

        void onProductChange(AppProduct newProduct);
    }
}

/*
 * Static shortcuts that fetch the current product and the user-info manager through the
 * application context held by AppComponent, so callers need not look up the context themselves.
 */
package com.tellenix.global;

import com.tellenix.contract.AppComponent;

@Deprecated
public class DeprecatedGlobals {

    @Deprecated
    public static AppProduct getAppProduct() {
        return ProductManager.getInstance(AppComponent.getInstance()
                                                      .getContext())
                             .getCurrentProduct();
    }

    @Deprecated
    public static UserInfoManager getUserInfoManager() {
        return UserInfoManager.getInstance(AppComponent.getInstance()
                                                       .getContext());
    }
}

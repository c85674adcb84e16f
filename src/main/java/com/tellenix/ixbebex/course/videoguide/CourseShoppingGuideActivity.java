/*
 * Hosts the course purchase guide screen routed at /course/buy. It reads the course id and the
 * guide page URL from the launch intent, then places a CourseShoppingGuideFragment built from them
 * in fr_container.
 */
package com.tellenix.ixbebex.course.videoguide;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellenix.ui.activity.base.BaseActivity;
import com.tellenix.ixbebex.course.R;
import com.tellenix.ixbebex.course.binding.ShoppingGuideBinding;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 描述:课程购买引导页面
 */
@Route(path = "/course/buy", name = "购买课程", extras = 1)
public final class CourseShoppingGuideActivity extends BaseActivity {
    @Autowired(name = "id", desc = "课程id，也是产品id", required = true)
    @JvmField
    @NotNull
    public String priceId = "";
    @Autowired(name = "product_url", desc = "课程导购页面的H5地址", required = true)
    @JvmField
    @NotNull
    public String productUrl = "";
    private ShoppingGuideBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShoppingGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Reads the extras directly and replaces a missing one with an empty string, so both
        // fields end up non-null whatever was assigned to them earlier.
        String priceIdExtra = getIntent().getStringExtra("id");
        this.priceId = priceIdExtra == null ? "" : priceIdExtra;
        String productUrlExtra = getIntent().getStringExtra("product_url");
        this.productUrl = productUrlExtra == null ? "" : productUrlExtra;
        // Adds the fragment only on first creation: after recreation the fragment manager restores
        // the existing fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fr_container, CourseShoppingGuideFragment.Companion.newInstance(this.priceId, this.productUrl)).commit();
        }
    }
}

/*
 * Screen that shows the comments of one post, reached through the router path with a required feed
 * id. It sets up a toolbar whose back arrow acts like the back key. It then has ARouter fill
 * feedId and, unless one already exists, adds a CommentDetailFragment for that post.
 */
package com.tellenix.page.comment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytatia.escode.R;

import org.apache.commons.lang3.Validate;

@Route(path = "/basic_function/comment_detail", name = "评论详情页面", extras = 1)
public class CommentDetailActivity extends AppCompatActivity {
    @Autowired(name = "feed_id", required = true, desc = "帖子id")
    String feedId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setTitle("评论");
        // The injection must run before feedId is used. It reads the "feed_id" extra through the
        // generated Autowired class.
        ARouter.getInstance().inject(this);
        // Opening the activity without a "feed_id" extra throws a NullPointerException here, so
        // the screen never starts without a post id.
        Validate.notNull(feedId);

        // After the activity is recreated, the fragment manager restores the fragment tagged
        // "comment". Looking it up first keeps a second copy from being added on top.
        CommentDetailFragment fragment = (CommentDetailFragment) getSupportFragmentManager().findFragmentByTag("comment");
        if (fragment == null) {
            fragment = CommentDetailFragment.newInstance(feedId);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment, "comment").commit();
        }
    }

}

/*
 * Turns each LivePageBean into its item list after filling every item in place. fillItems first
 * indexes the page's test topics by id. It then stores the base path on each item, prefixes url
 * and surl with it, attaches the topic sharing the item's id and pulls the recommended price id
 * from the prefixed url. Last, it lets the item derive its broadcast status from the page's class
 * ids.
 */
package com.tellenix.shell_basic.live;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tellenix.shell_basic.bean.LivePageBean;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import rx.Observable;
import rx.functions.Func1;

public class LiveItemListTransformer implements Observable.Transformer<LivePageBean, List<LivePageBean.LiveItemBean>> {

    @Override
    public Observable<List<LivePageBean.LiveItemBean>> call(Observable<LivePageBean> liveItemObservable) {
        return liveItemObservable.map(new Func1<LivePageBean, List<LivePageBean.LiveItemBean>>() {
            @Override
            public List<LivePageBean.LiveItemBean> call(LivePageBean livePageBean) {
                fillItems(livePageBean);
                // The same list object is returned, now mutated; a null or empty list skips
                // filling and passes through as is.
                return livePageBean.getList();
            }
        });
    }

    
    void fillItems(LivePageBean livePageBean) {
        SparseArray<LivePageBean.LiveTestTopicBean> topicBeanSparseArray = new SparseArray<>();
        if (CollectionUtils.isNotEmpty(livePageBean.getKslist())) {
            for (LivePageBean.LiveTestTopicBean topicBean : livePageBean.getKslist()) {
                // A later topic with a duplicate id overwrites the earlier one.
                topicBeanSparseArray.put(topicBean.getId(), topicBean);
            }
        }

        if (CollectionUtils.isNotEmpty(livePageBean.getList())) {
            for (LivePageBean.LiveItemBean liveItemBean : livePageBean.getList()) {

                // Kept raw so enterBokeccLive can prefix the teacher image path with it.
                liveItemBean.baseUrl=livePageBean.getBasepath();

                if (!TextUtils.isEmpty(liveItemBean.getUrl())) {
                    liveItemBean.setUrl(livePageBean.getBasepath() + liveItemBean.getUrl());
                }

                if (!TextUtils.isEmpty(liveItemBean.getSurl())) {
                    liveItemBean.setSurl(livePageBean.getBasepath() + liveItemBean.getSurl());
                }

                // Null when no topic has this item's id; a non-null topic makes onItemClick refuse
                // replay.
                liveItemBean.setLiveTestTopicBean(topicBeanSparseArray.get(liveItemBean.getId()));

                // the recommended course price id is carried in the url's "id" query parameter
                String url = liveItemBean.getUrl();
                if (StringUtils.isNotEmpty(url)) {
                    // Runs after prefixing, so a url ending in ?id=7 yields price id 7; an empty
                    // url leaves the previous price id untouched.
                    liveItemBean.setRecommendEverstarPriceId(Uri.parse(url).getQueryParameter("id"));
                }

                liveItemBean.ensureTeachCastStatus(livePageBean.getClassIds());

            }
        }
    }
}

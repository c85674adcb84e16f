/*
 * Home tab built from HomeViewModel LiveData: product name, entries into question lists, wrong and
 * collected questions, a pager of per-PageSet progress cards, a course list and an ad banner.
 * Entry clicks go through ARouter paths; course and banner clicks go through the app's page
 * navigator. Pull-to-refresh reloads courses and question progress, but only the course load
 * drives the state page and the end of the refresh spinner; onResume reloads progress again.
 */
package com.tellenix.tuozhan.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pokercc.views.StateFrameLayout;
import com.squareup.picasso.Picasso;
import com.tellenix.contract.AppComponent;
import com.tellenix.ixbebex.topic.PageSet;
import com.tellenix.shell_basic.bean.CoursePageInfo;
import com.tellenix.tuozhan.ProductSelectActivity;
import com.tellenix.tuozhan.R;
import com.tellenix.tuozhan.binding.CourseGuideItemBinding;
import com.tellenix.tuozhan.binding.HomePageFragmentBinding;
import com.tellenix.tuozhan.binding.TopicItemBinding;
import com.tellenix.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页标签页：当前科目(tv_zhuanye为题库卡片上的科目名)与切换，题目入口，三类题目的进度，广告轮播与课程导购
 */
public class HomeFragment extends BaseFragment {
    private HomePageFragmentBinding binding;
    private HomeViewModel viewModel;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Subscribed in onCreate so it stays with the fragment rather than its view; each
        // user-or-product emission loads courses and progress.
        viewModel.subscribeUserAndProduct();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HomePageFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.tvChooseProduct.setOnClickListener(v -> ProductSelectActivity.start(requireContext()));
        // page_set carries the PageSet ordinal, so reordering PageSet changes what each entry
        // opens.
        opens(binding.tvBasisPractice, topicList(PageSet.FREE_TOPIC));
        opens(binding.tvSimulation, topicList(PageSet.PRACTICE_EXAMS));
        opens(binding.tvZhenti, topicList(PageSet.CALENDAR_YEARS_EXAMS));
        opens(binding.tvWrongTopic, () -> ARouter.getInstance().build("/tiku/cuoti"));
        opens(binding.tvCollection, () -> ARouter.getInstance().build("/tiku/shoucang_biji").withBoolean("is_collection_set", true));

        BaseQuickAdapter<HomeViewModel.TopicPage, BaseViewHolder> topics = new BaseQuickAdapter<HomeViewModel.TopicPage, BaseViewHolder>(R.layout.tz_item_topic) {
            @Override
            protected void convert(BaseViewHolder helper, HomeViewModel.TopicPage page) {
                TopicItemBinding item = TopicItemBinding.bind(helper.itemView);
                item.tvTitle.setText(page.title);
                item.tvTotal.setText("共" + page.total + "题");
                item.tvProgress.setText("已做" + page.done + "题");
                // Max is at least 1 so a bank with 0 questions still gets a valid range, e.g.
                // total 0 and done 0 give max 1 and an empty bar.
                item.progressBar.setMax(Math.max(page.total, 1));
                item.progressBar.setProgress(page.done);
                // Each card's button opens the list for that card's PageSet, the same route as the
                // matching entry above.
                item.btnInto.setOnClickListener(v -> topicList(page.pageSet).build().navigation(requireContext()));
            }
        };
        binding.topicViewPager.setAdapter(topics);

        BaseQuickAdapter<CoursePageInfo.Price, BaseViewHolder> courses = new BaseQuickAdapter<CoursePageInfo.Price, BaseViewHolder>(R.layout.tz_item_course_guide) {
            @Override
            protected void convert(BaseViewHolder helper, CoursePageInfo.Price price) {
                CourseGuideItemBinding item = CourseGuideItemBinding.bind(helper.itemView);
                item.courseTitleText.setText(price.getName());
                item.courseDescText.setText(price.getMemo());
                item.numText.setText(price.getBuyCount() + "人已购买");
                item.priceText.setText("¥" + price.getPrice());
                // Rows exist only after the coursePageLiveData observer has set data, so its value
                // is present here; the icon URL is basepath plus the item's adpic.
                Picasso.with(mContext).load(viewModel.coursePageLiveData.getValue().getBasepath() + price.getAdpic()).into(item.icon);
            }
        };
        courses.setOnItemClickListener((adapter, v, position) -> {
            CoursePageInfo.Price price = courses.getItem(position);
            AppComponent.obtain(requireContext()).getPageNavigator().startCourseShopGuide(requireContext(), price.getId(), price.getUrl(), null);
        });
        binding.courseGuideRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        courses.bindToRecyclerView(binding.courseGuideRecyclerView);

        binding.refreshLayout.setEnableLoadMore(false);
        // Only loadCourses sets the view state, so the spinner stops when courses finish, whatever
        // happens to the progress load.
        binding.refreshLayout.setOnRefreshListener(layout -> {
            viewModel.loadCourses();
            viewModel.loadTopics();
        });
        // The state page retries only the courses, the load that decides that page's state.
        binding.stateFrameLayout.setOnReloadListener(v -> viewModel.loadCourses());
        viewModel.productLiveData.observe(getViewLifecycleOwner(), product -> {
            binding.tvProductType.setText(product.getProductName());
            binding.tvZhuanye.setText(product.getProductName());
        });
        viewModel.viewStateLiveData.observe(getViewLifecycleOwner(), state -> {
            binding.stateFrameLayout.showViewState(state);
            if (state != StateFrameLayout.ViewState.LOADING) {
                binding.refreshLayout.finishRefresh();
            }
        });
        viewModel.topicPagesLiveData.observe(getViewLifecycleOwner(), topics::setNewData);
        viewModel.coursePageLiveData.observe(getViewLifecycleOwner(), info -> {
            courses.setNewData(info.getPrices());
            List<String> images = new ArrayList<>();
            // Banner image i is basepath plus ad i's pic, so a click at position i opens ad i's
            // url.
            for (CoursePageInfo.Ad ad : info.getAds()) {
                images.add(info.getBasepath() + ad.getPic());
            }
            binding.banner.setImages(images, position -> AppComponent.obtain(requireContext()).getPageNavigator()
                    .startBrowser(requireContext(), info.getAds().get(position).getUrl()));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 做题回来后更新进度
        viewModel.loadTopics();
    }

    /**
     * Defers building the Postcard to click time, so each click gets a new one.
     */
    private interface Route {
        Postcard build();
    }

    private static Route topicList(PageSet pageSet) {
        return () -> ARouter.getInstance().build("/tiku/topic_list").withInt("page_set", pageSet.ordinal());
    }

    private void opens(View entry, Route route) {
        entry.setOnClickListener(v -> route.build().navigation(requireContext()));
    }
}

/*
 * Builds the chapter list from a layout and closes itself when the close icon is tapped or the
 * back key is released. It fills the list once the shared VideoClassViewModel holds both class
 * data and a current chapter. Each refill makes a new ChapterAdapter holding the current chapter
 * id, which highlights the matching row, and scrolls the list to that row. A tap reads the chapter
 * by position from the current class data, stores it in the shared chapter LiveData and removes
 * the fragment.
 */
package com.tellenix.ixbebex.course.videoclass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellenix.bean.VideoClass;
import com.sytatia.escode.R;

import java.util.List;

/**
 * Overlay listing the chapters of the class in the activity-scoped VideoClassViewModel. Picking a
 * chapter sets chapter and closes the overlay.
 */
public class ChapterSelectionFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Assigned in onViewCreated; nothing in onCreateView uses it.
     */
    private VideoClassViewModel viewModel;


    private void dismiss() {
        // There is no null check on getFragmentManager here, so this must only run while the
        // fragment is attached.
        getFragmentManager().beginTransaction()
                .remove(this).commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pop_video_list_choose, container, false);
        recyclerView = rootView.findViewById(R.id.rv_chapter);

        ImageView closeImageView = rootView.findViewById(R.id.iv_close_pop);

        //关闭弹层
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));

        // The empty listener makes the overlay background consume taps, so they do not fall
        // through to the screen underneath.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The root needs focus for the key listener below to receive the back key while the
        // overlay is shown.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP dismisses and returns true, so one press closes the overlay once,
                // and the down event is left unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() ==KeyEvent.ACTION_UP){
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Activity scope shares this ViewModel with the screens that set videoClass and
        // chapter.
        final VideoClassViewModel viewModel = ViewModelProviders.of(requireActivity()).get(VideoClassViewModel.class);
        this.viewModel = viewModel;
        viewModel.videoClass.observe(this, new Observer<VideoClass>() {
            @Override
            public void onChanged(@Nullable final VideoClass videoClass) {


                // Both the class data and the current chapter are needed. Only videoClass is
                // observed, so a later chapter change alone does not rebuild the list.
                final VideoClass.Chapter selectedChapter = viewModel.chapter.getValue();
                if (videoClass == null || selectedChapter == null) {
                    return;
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                ChapterAdapter chapterAdapter = new ChapterAdapter(selectedChapter.chapterId, videoClass.classBean.chapters);
                recyclerView.setAdapter(chapterAdapter);
                // Linear search for the selected chapter by id. If it is the third entry, i = 2
                // and the list scrolls to position 2. If no id matches, the list stays at the top.
                for (int i = 0; i < videoClass.classBean.chapters.size(); i++) {
                    if (TextUtils.equals(selectedChapter.chapterId, videoClass.classBean.chapters.get(i).chapterId)) {
                        recyclerView.scrollToPosition(i);
                        break;
                    }
                }
                chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the LiveData again instead of the captured videoClass, so position
                        // indexes whatever class data is current when the row is tapped.
                        VideoClass videoClass = viewModel.videoClass.getValue();
                        if (videoClass != null) {
                            VideoClass.Chapter chapter = videoClass.classBean.chapters.get(position);
                            viewModel.chapter.setValue(chapter);
                        }

                        // Dismisses even when no class data is present, so a tap always closes the
                        // overlay.
                        dismiss();
                    }
                });

            }
        });

    }

    /**
     * Row holder whose fields are filled by the generated view binding through ButterKnife.bind.
     */
    static class ChapterViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_chapter_name)
        TextView tvChapterName;
        @BindView(R.id.rl_chapter)
        RelativeLayout rlChapter;
        @BindView(R.id.iv_selected)
        View mIvSelected;

        private ChapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(String title, boolean selected) {
            tvChapterName.setText(title);
            rlChapter.setTag(getAdapterPosition());
            // Selected state drives the text and background selectors and shows the check view.
            // The else branch resets all three because holders are reused across rows.
            if (selected) {
                tvChapterName.setSelected(true);
                rlChapter.setSelected(true);
                mIvSelected.setVisibility(View.VISIBLE);

            } else {
                tvChapterName.setSelected(false);
                rlChapter.setSelected(false);
                mIvSelected.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Marks each row whose chapterId equals the id given at construction. TextUtils.equals also
     * treats two null ids as equal.
     */
    private static class ChapterAdapter extends BaseQuickAdapter<VideoClass.Chapter, ChapterViewHolder> {

        private final String chapterId;

        private ChapterAdapter(String chapterId, List<VideoClass.Chapter> chapters) {
            super(R.layout.item_class_chapter, chapters);
            this.chapterId = chapterId;
        }

        @Override
        protected void convert(ChapterViewHolder holder, VideoClass.Chapter item) {
            holder.bind(item.title, TextUtils.equals(chapterId, item.chapterId));
        }
    }
}

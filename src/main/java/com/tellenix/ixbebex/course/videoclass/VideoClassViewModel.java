/*
 * Loads a video class through UserApi using the stored user, product and class parameters. It
 * rejects expired, disabled, failed or empty responses with a VideoClassException and stamps every
 * video with its chapter and class ids and names. It then publishes the loading, error or content
 * state, the class and the selected chapter through LiveData. setUserApi and setClassParams must
 * be called before loadClassInfo. The subscriptions are gathered in one CompositeDisposable and
 * disposed of in onCleared.
 */
package com.tellenix.ixbebex.course.videoclass;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.bean.VideoClass;
import com.tellenix.contract.widget.HideInputMethodFrameLayout;
import com.tellenix.net.api.UserApi;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import pokercc.android.cvplayer.VideoPlayer;

public class VideoClassViewModel extends AndroidViewModel {
    /**
     * The same player instance the fragment creates and attaches to its PlayerView.
     */
    public VideoPlayer player;
    /**
     * The selected chapter; in the shown code only selectChapter sets it, and it only ever holds
     * objects taken from videoClass.
     */
    public final MutableLiveData<VideoClass.Chapter> chapter = new MutableLiveData<>();

    public final MutableLiveData<VideoClass> videoClass = new MutableLiveData<>();

    /**
     * State plus an optional message; only OTHER_ERROR carries a message, taken from the
     * VideoClassException.
     */
    public final MutableLiveData<Pair<StateFrameLayout.ViewState, String>> viewState = new MutableLiveData<>();

    private String username;
    private String productType;
    private String classId;

    private String chapterId;

    private int isOpen;

    /**
     * Null until setUserApi is called; loadClassInfo uses it directly.
     */
    UserApi userApi;

    // 输入法收起的事件
    public HideInputMethodFrameLayout inputMethodLayout;

    public VideoClassViewModel(@NonNull final Application application) {
        super(application);
    }

    void setClassParams(String username, String productType, String classId, String chapterId, int isOpen) {
        this.username = username;
        this.productType = productType;
        this.classId = classId;
        this.chapterId = chapterId;
        this.isOpen = isOpen;
    }

    void setUserApi(UserApi userApi) {
        this.userApi = userApi;
    }

    public void setPlayer(VideoPlayer player) {
        this.player = player;
    }

    /**
     * Does nothing before a class has loaded; the ids are compared with TextUtils.equals, so a
     * null id matches only a chapter whose id is null. The reference check keeps observers from
     * being notified again for the same chapter. For example, with chapters "a" and "b", a request
     * for "c" and nothing selected, chapter "a" is chosen; if "b" was already selected, "b" stays.
     * get(0) cannot fail here, because loadClassInfo rejects empty chapter lists before it stores
     * a class.
     */
    public void selectChapter(String chapterId) {
        VideoClass videoClass = this.videoClass.getValue();
        if (videoClass == null) {
            return;
        }
        for (VideoClass.Chapter chapter : videoClass.classBean.chapters) {
            if (TextUtils.equals(chapterId, chapter.chapterId)) {
                if (this.chapter.getValue() != chapter) {
                    this.chapter.setValue(chapter);
                }
                break;
            }
        }
        if (this.chapter.getValue() == null) {
            // 没找到默认使用第一节
            VideoClass.Chapter chapter = videoClass.classBean.chapters.get(0);
            if (this.chapter.getValue() != chapter) {
                this.chapter.setValue(chapter);
            }
        }
    }

    void loadClassInfo() {
        userApi.showClassInfoV2(username, productType, classId, isOpen)
                .doOnSuccess(new Consumer<VideoClass>() {
                    @Override
                    public void accept(VideoClass videoClass) throws Exception {
                        // Checked before the 200 check, so code 8945 or a disabled class gets its
                        // own expired-or-disabled message instead of the generic failure text;
                        // classBean is null-checked inline because the null rejection comes later.
                        if (videoClass.code == 8945 || (videoClass.classBean != null && !videoClass.classBean.status)) {
                            throw new VideoClassException(videoClass.code, "课程过期或者已经被停用");
                        }
                        if (videoClass.code != 200) {
                            throw new VideoClassException(videoClass.code, "请求失败 code：" + videoClass.code);
                        }

                        if (videoClass.classBean == null) {
                            throw new VideoClassException(videoClass.code, "返回数据错误");
                        }
                        if (videoClass.classBean.chapters == null || videoClass.classBean.chapters.isEmpty()) {
                            throw new VideoClassException(videoClass.code, "章节为空");
                        }
                    }
                })
                .map(new Function<VideoClass, VideoClass>() {

                    @Override
                    public VideoClass apply(VideoClass videoClass) throws Exception {
                        // 把他和他的儿子修饰一下
                        for (VideoClass.Chapter chapter : videoClass.classBean.chapters) {
                            for (VideoClass.Video video : chapter.videos) {
                                video.setChapterId(chapter.chapterId);
                                video.setChapterName(chapter.title);
                                video.setClassId(videoClass.classBean.classId);
                                video.setClassName(videoClass.classBean.className);
                            }
                        }
                        return videoClass;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<VideoClass>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        viewState.postValue(Pair.create(StateFrameLayout.ViewState.LOADING, null));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Validation failures thrown in doOnSuccess arrive here as
                        // VideoClassException and show their message; any other error is shown as
                        // a network error.
                        if (e instanceof VideoClassException) {
                            viewState.postValue(Pair.create(StateFrameLayout.ViewState.OTHER_ERROR, e.getMessage()));
                        } else {
                            viewState.postValue(Pair.create(StateFrameLayout.ViewState.NET_ERROR, null));
                        }
                    }

                    @Override
                    public void onSuccess(VideoClass videoClass) {
                        viewState.setValue(Pair.create(StateFrameLayout.ViewState.CONTENT, null));
                        // The class is set before selectChapter, because selectChapter reads it
                        // and the fragment's chapter observer needs it.
                        VideoClassViewModel.this.videoClass.setValue(videoClass);
                        // Uses the chapterId from setClassParams, so a reload tries the requested
                        // chapter again, and a chapter that is already selected stays if that id
                        // is not found.
                        selectChapter(VideoClassViewModel.this.chapterId);
                    }
                });
    }

    /**
     * Each loadClassInfo call adds its subscription here; all of them are disposed together when
     * the ViewModel is cleared.
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    /**
     * Carries the response code alongside the message shown to the user.
     */
    static class VideoClassException extends RuntimeException {
        final int code;

        VideoClassException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

}

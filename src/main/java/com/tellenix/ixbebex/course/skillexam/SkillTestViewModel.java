/*
 * Loads a practical skills test and submits answers through a UserApi, publishing the results to
 * observers as LiveData. Both requests subscribe on the io scheduler and deliver on the main
 * thread. Every subscription goes into one CompositeDisposable that onCleared disposes, so a
 * response arriving after the ViewModel is cleared is dropped. loadSkillTest moves viewState from
 * LOADING to CONTENT, OTHER_ERROR or NET_ERROR, while submitAnswer reduces every outcome to a
 * single Boolean on examResult.
 */
package com.tellenix.ixbebex.course.skillexam;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.bean.Code;
import com.tellenix.bean.skilltest.SkillTestBean;
import com.tellenix.net.api.UserApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the skill-test screen state. setRepository and setExamParams must be called before
 * loadSkillTest or submitAnswer, because repository stays null until then.
 */
public class SkillTestViewModel extends AndroidViewModel {

    /**
     * Set only when a load succeeds, right after viewState has become CONTENT.
     */
    public final MutableLiveData<SkillTestBean> skillTestData = new MutableLiveData<>();
    public final MutableLiveData<StateFrameLayout.ViewState> viewState = new MutableLiveData<>();
    /**
     * True only when the submit response carries code 200. Any other code or a thrown error posts
     * false, so observers cannot tell a rejected answer from a network failure.
     */
    public final MutableLiveData<Boolean> examResult = new MutableLiveData<>();
    private String username;
    private String productType;
    private UserApi repository;
    private CompositeDisposable disposables = new CompositeDisposable();

    public SkillTestViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * results is passed unchanged as the answer payload, and username and productType come from
     * the last setExamParams call.
     */
    public void submitAnswer(String results) {

        disposables.add(repository.addPracticalSkillsTest(username, productType, results)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Code>() {
                    @Override
                    public void accept(Code code) throws Exception {
                        if (code.code == 200) {
                            examResult.postValue(true);
                        } else {
                            examResult.postValue(false);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        examResult.postValue(false);
                    }
                }));
    }

    public void loadSkillTest() {
        // The screen stays in loading until one of the two consumers below replaces this state.
        viewState.postValue(StateFrameLayout.ViewState.LOADING);
        disposables.add(repository.getPracticalSkillsTests(username, productType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SkillTestBean>() {
                    @Override
                    public void accept(SkillTestBean s) throws Exception {
                        // Here the status code is a String compared with "200", unlike the int
                        // code checked in submitAnswer. A null bean counts as OTHER_ERROR, not as
                        // a network error.
                        if (s == null || !s.code.equals("200")) {
                            viewState.postValue(StateFrameLayout.ViewState.OTHER_ERROR);
                        } else {
                            viewState.postValue(StateFrameLayout.ViewState.CONTENT);
                            skillTestData.postValue(s);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Any Throwable from the request, whatever its cause, is shown as
                        // NET_ERROR.
                        viewState.postValue(StateFrameLayout.ViewState.NET_ERROR);
                    }
                }));
    }

    public void setExamParams(String username, String productType) {
        this.username = username;
        this.productType = productType;
    }


    public void setRepository(UserApi repository) {
        this.repository = repository;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing, rather than clearing, also makes the container dispose anything added later,
        // so calling submitAnswer or loadSkillTest after this point starts nothing that lasts.
        disposables.dispose();
    }
}

/*
 * Posts a user's advice on a question and chapter, or general feedback, to the submitAdvice
 * endpoint and reports whether the server accepted it. Each constructor fixes the form values up
 * front. execute() then adds the username, product type and resource version, and blocks on the
 * post. It returns false when any step fails.
 */
package com.tellenix.net.task;

import android.content.Context;

import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.resource.ResourceManager;
import com.tellenix.util.Logger;
import com.tellenix.util.NetUtil;
import com.tellenix.util.ResponseParser;

import org.apache.commons.lang3.Validate;
import okhttp3.FormBody;

public class SubmitAdviceTask extends NetTask<Boolean> {
    private final Context context;
    /**
     * 问题Id
     */
    private String questionId;
    /**
     * 教程Id
     */
    private String chapterId;
    /**
     * 习题建议
     */
    private String advice;
    private String extraInfo;

    // 参数：产品类型(productType)、问题Id(questionId)、教程Id(chapterId)、建议(advice)、资源版本号


    public SubmitAdviceTask(Context context, String questionId, String chapterId, String advice, String extraInfo) {
        this.context = context;
        // The context is stored before it is checked, but a null context still throws here, so no
        // task is built without one.
        Validate.notNull(context);
        this.questionId = questionId;
        this.chapterId = chapterId;
        this.advice = advice;
        this.extraInfo = extraInfo;
    }


    /**
     * For general feedback that is tied to no exercise: questionId and chapterId are both sent as
     * "-1".
     */
    public SubmitAdviceTask(Context context, String advice, String extraInfo) {
        this.context = context;
        Validate.notNull(context);
        this.advice = advice;
        this.extraInfo = extraInfo;
        this.questionId = "-1";
        this.chapterId = "-1";
    }

    @Override
    public Boolean execute() {
        // Stays false when anything in the try block throws, for example when a form value is null
        // or the post fails. Each such exception is logged instead of being passed to the caller.
        Boolean result=false;
        try {
            FormBody.Builder builder = new FormBody.Builder();
            String url = "http://mobile.example/mobileUser/submitAdvice.do";
            builder.add("username",  UserInfoManager.getInstance(context).getUsername())
                    .add("questionId", questionId)
                    .add("advice", advice)
                    .add("chapterId", chapterId)
                    .add("productType", ProductManager.getCurrentProduct().getProductType())
                    .add("resourceVersion", String.valueOf(ResourceManager.getInstance(context).getVersion()))
                    .add("extraInfo", extraInfo);
            String responseJson = NetUtil.getInstance(context).post(url, builder.build());
            // The result comes from ResponseParser.parse. Its callback supplies true when the
            // response counts as a success, and the data it is handed is ignored.
            result = ResponseParser.parse(responseJson, new ResponseParser.Callback<Boolean>() {
                @Override
                public Boolean onSuccess(String data) {
                    return true;
                }
            });
        } catch (Exception e) {
            Logger.logException(getClass(), e);
        }
        return result;
    }

}

/*
 * Loads truth-question entries from the bundled asset truth_question.json into an in-memory list
 * held by one shared instance. preload does the asset read and Gson parse on a new single-thread
 * executor, and the parsed list then replaces the current one.
 */
package com.lanlanex.ubchat.msg.data.remote;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.JsonUtils;
import com.lanlanex.ubchat.msg.data.model.TruthQuestionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class TruthQuestionManager {

    /**
     * Starts empty, so its size is 0 until a load succeeds.
     */
    private List<TruthQuestionEntity> questions = new ArrayList<>();
    private static final String QUESTION_FILE_NAME = "truth_question.json";

    /**
     * The holder class is initialized on the first getInstance call. The instance is therefore
     * created lazily and only once, and JVM class initialization guards against concurrent
     * creation.
     */
    static class SingletonHolder {
        static TruthQuestionManager INSTANCE = new TruthQuestionManager();
    }

    public static TruthQuestionManager getInstance() {
        return TruthQuestionManager.SingletonHolder.INSTANCE;
    }

    private TruthQuestionManager() {

    }

    /**
     * 预加载题目
     */
    public void preload(Context context) {
        Executors.newSingleThreadExecutor().execute(() -> {
            loadQuestions(context);
        });
    }

    /**
     * 加载真心话数据
     */
    private void loadQuestions(Context context) {
        String questionJson = JsonUtils.readAssetFile(context, QUESTION_FILE_NAME);
        // Null or empty file content returns early and leaves the current list unchanged.
        if (TextUtils.isEmpty(questionJson)) {
            return;
        }
        // The anonymous TypeToken subclass keeps the generic List<TruthQuestionEntity> type for
        // Gson. The result replaces the old list rather than being added to it.
        questions = GsonUtils.fromJson(questionJson, new TypeToken<List<TruthQuestionEntity>>() {
        }.getType());
        AppLogger.logDebug("ChatTruthManager", "初始化成功：" + questions.size());
    }

}

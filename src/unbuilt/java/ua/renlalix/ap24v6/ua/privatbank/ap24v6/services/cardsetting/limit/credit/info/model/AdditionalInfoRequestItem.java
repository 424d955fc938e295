/*
 * One answered question inside an AdditionalInfoRequest, serialized by Gson under the "answer" and
 * "questionId" keys. Both strings are set once in the constructor.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AdditionalInfoRequestItem {

    @SerializedName("answer")
    private final String answer;

    @SerializedName("questionId")
    private final String questionId;

    public AdditionalInfoRequestItem(String answer, String questionId) {
        // Neither value may be null; an empty string is accepted.
        Intrinsics.checkParameterIsNotNull(answer, "answer");
        Intrinsics.checkParameterIsNotNull(questionId, "questionId");
        this.answer = answer;
        this.questionId = questionId;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final String getQuestionId() {
        return this.questionId;
    }
}

/*
 * Callback through which survey tasks report results, errors, completion, and ids.
 */
package app.survey;

public interface SurveyCallback {
    void onResult(String response);

    void onError(Exception exception);

    void onFinished();

    void onSubmitted(long id);

    void onProgress(long id);
}

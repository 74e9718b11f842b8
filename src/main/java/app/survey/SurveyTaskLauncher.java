/*
 * Entry point that turns each survey operation into a new task object and calls execute() on it at
 * once. Every method that builds a task gets a fresh one, and the launcher keeps no per-request
 * state. Only the account token and the sdk object, both set at construction, are shared across
 * calls.
 */
package app.survey;

import config.SessionConfig;

import model.Session;
import model.Survey;
import model.SurveyResponse;

import tasks.FetchSurveyForUserTask;
import tasks.FetchSurveyTask;
import tasks.PostAnswerTask;
import tasks.PostCommentTask;
import tasks.PostEventTask;
import tasks.PostFeedbackTask;
import tasks.PostResponseTask;
import tasks.PostResponseWithOptionsTask;

public class SurveyTaskLauncher {
 /**
  * Passed to most tasks, but postResponseWithOptions, postFeedback and track do not use it.
  */
 private final String accountToken;
 private final com.wootric.androidsdk.a_2 sdk;
 public SurveyTaskLauncher(com.wootric.androidsdk.a_2 sdk, String accountToken) {
  this.sdk = sdk;
  this.accountToken = accountToken;
 }
 /**
  * Only response.getData() reaches the task, not the SurveyResponse itself.
  */
 public void postResponse(SurveyResponse response, SurveyCallback callback) {
  new PostResponseTask(response.getData(), accountToken, callback).execute();
 }
 /**
  * The result goes to the task's own Callback type rather than a SurveyCallback. The SessionConfig
  * arrives as the parameter named session2.
  */
 public void postResponseWithOptions(SurveyResponse response, Survey survey, Session session, SessionConfig session2, PostResponseWithOptionsTask.Callback surveyResponse) {
  new PostResponseWithOptionsTask(response, survey, session, session2, surveyResponse).execute();
 }
 public void postEvent(long objectId, long endUserId, long canTrackSurvey, int status, String action, String propertyName, String availableQuestionIds) {
  // Besides the token, this task is also handed the sdk object.
  new PostEventTask(objectId, endUserId, canTrackSurvey, status, propertyName, action, accountToken, sdk, availableQuestionIds).execute();
 }
 public void fetchSurvey(Survey survey, String language, SurveyCallback callback) {
  new FetchSurveyTask(survey, language, accountToken, callback).execute();
 }
 public void postAnswer(long responseId, long surveyObjectId, long questionId, String score, String url, int triggerType, int badge, String userAgent, String device) {
  // The score argument is placed later in the task's constructor than in this method's parameter
  // list.
  new PostAnswerTask(responseId, surveyObjectId, questionId, url, triggerType, badge, userAgent, score, accountToken, sdk, device).execute();
 }
 public void postComment(String comment, String userAgent, SurveyCallback callback) {
  new PostCommentTask(comment, userAgent, accountToken, callback).execute();
 }
 /**
  * This is the only task built from just its own arguments, with no account token or sdk.
  */
 public void postFeedback(SurveyResponse surveyResponse, PostFeedbackTask.Listener listener) {
  new PostFeedbackTask(surveyResponse, listener).execute();
 }
 public void track(String eventName) {
  // No task is built here; the launcher passes itself and the event name to sdk.b.
  sdk.b(this, eventName);
 }
 public void fetchSurveyForUser(Survey survey, String language, SurveyCallback callback) {
  // Takes the same arguments as fetchSurvey but runs a different task class.
  new FetchSurveyForUserTask(survey, language, accountToken, callback).execute();
 }
}

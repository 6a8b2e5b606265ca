/*
 * Sends the app's requests to a backend server and parses each reply into a model, in static
 * methods that block until done. JSON calls serialize a model with Gson and go through postJson,
 * which encrypts the body and decrypts a successful result whenever the URL contains "secure".
 * Single-file uploads go through postMultipart, while uploadLocalStorage builds its own multipart
 * request. Most public methods then read the reply's statusCode, parsing result into the wanted
 * model on 0 and into an ErrorResult otherwise. The request paths share one lazily built
 * HttpClient, and failures come back as null, false, empty or default results with the reason left
 * in lastErrorInfo.
 */
package com.rendator.doctor.common.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.account.accountinfo.model.PullDoctorScoreResult;
import com.rendator.doctor.account.login.model.LoginModel;
import com.rendator.doctor.account.register.model.RegisterSecondStepModel;
import com.rendator.doctor.archive.browse.model.ArchiveRecordBrowseItem;
import com.rendator.doctor.archive.browse.model.ArchiveRecordQueryParam;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordCommitParam;
import com.rendator.doctor.archive.common.model.ArchiveRecordCommitResult;
import com.rendator.doctor.archive.common.model.ArchiveRecordQueryModel;
import com.rendator.doctor.archive.common.model.PullDoctorClinicalArchiveTemplateResult;
import com.rendator.doctor.archive.common.model.PullRecordOrRemarkAfterSomeCaseParam;
import com.rendator.doctor.chat.model.PullGroupInfoResult;
import com.rendator.doctor.chat.model.PullGroupMemberResult;
import com.rendator.doctor.common.constants.FlagValues;
import com.rendator.doctor.common.model.CommonPullRequestModel;
import com.rendator.doctor.common.model.DeviceInfo;
import com.rendator.doctor.common.model.EncryptionData;
import com.rendator.doctor.common.model.ErrorResult;
import com.rendator.doctor.common.model.FileUploadResponseModel;
import com.rendator.doctor.common.model.PullArchiveRecordRemarkResult;
import com.rendator.doctor.common.model.PullTemplateCategoryListResult;
import com.rendator.doctor.common.model.ResultData;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.util.CryptoUtils;
import com.rendator.doctor.common.util.network.NetworkUtil;
import com.rendator.doctor.doctormanagement.model.DoctorPullResult;
import com.rendator.doctor.doctormanagement.options.Flags;
import com.rendator.doctor.followup.common.model.PullFollowUpRecordsResult;
import com.rendator.doctor.followup.common.model.PullFollowUpTemplatesResult;
import com.rendator.doctor.followup.plan.model.PullFollowUpPlanTemplatesResult;
import com.rendator.doctor.followup.plan.model.PullFollowUpPlansResult;
import com.rendator.doctor.patientmanagement.group.model.GroupPullResult;
import com.rendator.doctor.patientmanagement.personalinfo.model.PullPatientsResult;
import com.rendator.doctor.product.model.PullDictionaryResult;
import com.rendator.doctor.product.model.PullSystemConfigResult;
import com.rendator.doctor.schedule.model.PullTodoResult;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.photo.ImageBean;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器端API
 */
public class ServerApi {

    /**
     * Text of the most recent failure, for callers to show after a null, false or empty result. It
     * starts as a fixed server-fault message and is overwritten by the no-internet or timeout
     * texts on network trouble, and by the errorInfo of any rejected reply. Nothing clears it
     * before a call, so a failure whose path sets no text keeps an earlier message. Examples are
     * checkToken's rejected token, a secure call with no secret key, or a null upload file. Writes
     * take no lock, so concurrent calls overwrite each other's text.
     */
    public static String lastErrorInfo = "服务器故障";
    /**
     * Error code of the last rejected login or registration. Only loginUser and registerUser write
     * it, so every other failure leaves it unchanged, and it stays empty until the first such
     * rejection.
     */
    public static String lastErrorCode = "";
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * One client shared by every request path. It is created on first use under a lock on
     * ServerApi.class, so two threads making their first call at once still build only one. Its
     * ThreadSafeClientConnManager pools connections for http on port 80 and https on port 443,
     * which lets several threads send through it together. Whichever path runs first fixes its
     * settings: postMultipart and uploadLocalStorage also set the default content charset, but
     * postJson does not.
     */
    private static HttpClient httpClient;

    /**
     * Logs in with the given model and returns the user's PersonalModel, or null on any failure.
     * The URL holds no "secure", so postJson sends the body as plain JSON without the secret-key
     * wrapper, and this call works before any user data exists. On a non-zero statusCode both
     * errorInfo and errorCode are copied into the shared fields. A thrown exception only prints
     * its trace, so it leaves them as they were.
     */
    public static PersonalModel loginUser(LoginModel loginModel) {
        PersonalModel personalModel = null;
        try {
            // Device details must be filled in before serialization, or the JSON body would carry
            // those fields unset.
            loginModel.initDeviceInfo();
            String dataInString = new Gson().toJson(loginModel);
            String jsonData = postJson("https://www.server.example/mobile/user/doctor/login", dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                // A statusCode of 0 means result holds the user data; any other value means result
                // holds an ErrorResult. A missing statusCode key makes getInt throw JSONException,
                // which the catch turns into a null return.
                if (jsonObject.getInt("statusCode") == 0) {
                    personalModel = new Gson().fromJson(
                            jsonObject.get("result").toString(), PersonalModel.class);
                } else {
                    // The error result is parsed twice, once for each field. If that parse throws,
                    // the catch leaves both lastErrorInfo and lastErrorCode unchanged.
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                    lastErrorCode = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorCode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return personalModel;
    }

    /**
     * Finishes registration with the second-step model and returns the new user's PersonalModel,
     * or null. It follows the same steps as loginUser: device info first, plain JSON because the
     * URL has no "secure", and both error fields set on a rejection.
     */
    public static PersonalModel registerUser(RegisterSecondStepModel rssc) {
        PersonalModel personalModel = null;
        try {
            rssc.initDeviceInfo();
            String dataInString = new Gson().toJson(rssc);
            String jsonData = postJson("https://www.server.example/mobile/user/doctor/register/finish", dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    personalModel = new Gson().fromJson(
                            jsonObject.get("result").toString(), PersonalModel.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                    lastErrorCode = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorCode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return personalModel;
    }

    /**
     * Asks the server whether a saved uuid and token pair still holds, and returns the user's
     * PersonalModel if so. A non-zero statusCode returns null without writing lastErrorInfo or
     * lastErrorCode, so a rejected token leaves no reason in them.
     */
    public static PersonalModel checkToken(UuidToken uuidToken) {
        PersonalModel personalModel = null;
        try {
            uuidToken.initDeviceInfo();
            String dataInString = new Gson().toJson(uuidToken);
            String jsonData = postJson("https://www.server.example/mobile/user/doctor/checktoken", dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    personalModel = new Gson().fromJson(
                            jsonObject.get("result").toString(), PersonalModel.class);
                    // Stores the caller's own UuidToken instance on the parsed model, so code
                    // reading the token from this model sees the pair that passed the check.
                    personalModel.setUuidToken(uuidToken);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting here means any exception after the parse still returns null rather than a
            // partly built model. For example, setUuidToken would throw on a model parsed from a
            // JSON null result.
            personalModel = null;
        }
        return personalModel;
    }

    /**
     * Uploads one image file as a multipart form. The returned FileUploadResponseModel is never
     * null, and its remote name is set only on a status-0 reply, so callers must check that field
     * rather than the return value. A null file makes postMultipart return null with no message.
     * An empty or missing file is sent with the text fields but no file part.
     */
    public static FileUploadResponseModel uploadAvatar(File imageFile) {
        FileUploadResponseModel fileUploadResponseModel = new FileUploadResponseModel();
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("uuid", "test"));
            params.add(new BasicNameValuePair("token", "test"));
            String jsonData = postMultipart(imageFile, "http://www.server.example/image/uploadavatar", params);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    fileUploadResponseModel.setRemoteAvatarName(jsonObject.getString("result"));
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileUploadResponseModel;
    }

    /**
     * Uploads the images one after another, one blocking request per item, and collects the remote
     * URIs the server returns. A failed upload is dropped without a marker: with three inputs
     * where the second fails, the list holds two URIs, and positions no longer match the input.
     * Only JSONException is caught, and it ends the loop before setRemoteUris, so the URIs
     * gathered so far are not stored. Other exceptions, such as a null list or a null image path,
     * reach the caller.
     */
    public static FileUploadResponseModel uploadArchiveImages(List<ImageBean> imageBeans,
                                                              Context context) {
        FileUploadResponseModel fileUploadResponseModel = new FileUploadResponseModel();
        ArrayList<String> remoteUris = null;
        try {
            remoteUris = new ArrayList<String>();
            for (ImageBean item : imageBeans) {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("uuid", "test"));
                params.add(new BasicNameValuePair("token", "test"));

                if (!item.isOriginal()) {
                    params.add(new BasicNameValuePair("keepOriginal", Flags.FLAG_OFF));
                } else {
                    params.add(new BasicNameValuePair("keepOriginal", Flags.FLAG_ON));
                }
                String jsonData = postMultipart(new File(item.getPath()),
                        "http://www.server.example/image/uploadarchiveimage", params);
                // Reset for each image, so a failed upload cannot reuse the URI of the image
                // before it.
                String remoteUri = null;
                if (jsonData != null) {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    if (jsonObject.getInt("statusCode") == 0) {
                        remoteUri = jsonObject.getString("result");
                    } else {
                        lastErrorInfo = new Gson().fromJson(
                                jsonObject.get("result").toString(), ErrorResult.class)
                                .getErrorInfo();
                    }
                }
                // isEmpty rejects both null, from a failed upload, and an empty result string, so
                // neither enters the list.
                if (!TextUtils.isEmpty(remoteUri)) {
                    remoteUris.add(remoteUri);
                }
            }
            fileUploadResponseModel.setRemoteUris(remoteUris);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fileUploadResponseModel;
    }

    /**
     * Fetches the friend list described by the request model. The URL contains "secure", so
     * postJson encrypts the body with the signed-in user's secret key. With no personal model or
     * key it returns null and sets no message. Callers get the same null for that case, for a
     * network failure and for a rejected request.
     */
    public static DoctorPullResult pullFriends(CommonPullRequestModel commonPullRequestModel) {
        DoctorPullResult doctorPullResult = null;
        try {
            String dataInString = new Gson().toJson(commonPullRequestModel);
            String jsonData = postJson("http://www.server.example/secure/mobile/chat/friend/pull", dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    doctorPullResult = new Gson().fromJson(jsonObject.get("result").toString(), DoctorPullResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return doctorPullResult;
    }

    /**
     * Takes no caller input: a fresh DeviceInfo filled from the current device is the whole
     * request body. The URL has no "secure", so no personal model or secret key is needed. Returns
     * null on any failure.
     */
    public static PullSystemConfigResult pullSystemConfig() {
        PullSystemConfigResult pullSystemConfigResult = null;
        try {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.initDeviceInfo();
            String dataInString = new Gson().toJson(deviceInfo);
            String jsonData = postJson("http://www.server.example/mobile/product/android/pullsystemconfig",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    pullSystemConfigResult = new Gson().fromJson(
                            jsonObject.get("result").toString(), PullSystemConfigResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pullSystemConfigResult;
    }

    /**
     * Uploads one image and, on a status-0 reply, overwrites this bean's path in place with the
     * remote value, returning the same instance. On any failure the path stays local, so callers
     * can tell the outcome by whether the path changed. Before that, postMultipart has already
     * mapped the file's absolute local path to the same remote value in ImageCache.
     */
    public static ImageBean uploadArchiveImage(ImageBean imageBean) {
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("uuid", "test"));
            params.add(new BasicNameValuePair("token", "test"));

            if (!imageBean.isOriginal()) {
                params.add(new BasicNameValuePair("keepOriginal", FlagValues.FALSE_VALUE));
            } else {
                params.add(new BasicNameValuePair("keepOriginal", FlagValues.TRUE_VALUE));
            }
            String jsonData = postMultipart(new File(imageBean.getPath()),
                    "http://www.server.example/image/uploadarchiveimage", params);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    imageBean.setPath(jsonObject.getString("result"));
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageBean;
    }

    /**
     * Sends one file plus text fields as a multipart POST and returns the raw reply body, or null.
     * The network check runs first and sets the no-internet text, then the shared client is built,
     * and only then is a null file rejected, with no message. Unlike postJson, the reply is never
     * decrypted. On statusCode 0, the file's absolute path is mapped to the returned result in
     * ImageCache for every upload that passes through here.
     */
    private static String postMultipart(File uploadFile, String url, List<NameValuePair> params) {
        String messageInString = null;
        if (!NetworkUtil.isNetworkAvailable()) {
            lastErrorInfo = MFileApplication.getInstance().getApplicationContext()
                    .getString(R.string.no_internet);
            return messageInString;
        }
        synchronized (ServerApi.class) {
            if (httpClient == null) {

                HttpParams httpServerParams = new BasicHttpParams();
                HttpProtocolParams.setVersion(httpServerParams, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(httpServerParams, HTTP.DEFAULT_CONTENT_CHARSET);
                HttpProtocolParams.setUseExpectContinue(httpServerParams, true);

                SchemeRegistry schReg = new SchemeRegistry();
                schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
                ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
                        httpServerParams, schReg);

                httpClient = new DefaultHttpClient(conMgr, httpServerParams);

            }
        }
        if (null == uploadFile) {
            return null;
        }

        HttpPost httpPost = new HttpPost(url);
        MultipartEntity multipartEntity = new MultipartEntity();
        // A file of length 0 adds no file part, and so does a file that does not exist, whose
        // length also reads as 0. The request still goes out carrying only the text fields.
        if (uploadFile != null && uploadFile.length() > 0) {
            FileBody bin = new FileBody(uploadFile);
            multipartEntity.addPart("file", bin);
        }
        try {
            // Each pair becomes a UTF-8 text part named after the pair, so non-ASCII values keep
            // their characters.
            for (int index = 0; index < params.size(); index++) {
                StringBody body = new StringBody(params.get(index).getValue(),
                        Charset.forName("UTF-8"));
                multipartEntity.addPart(params.get(index).getName(), body);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        httpPost.setEntity(multipartEntity);

        try {

            // Both timeouts are written to the shared client's parameters on every call: 3000 ms
            // to open a connection and 60000 ms, one minute, of read silence before failing. Every
            // path writes these same two values, so concurrent callers end up with the same
            // limits.
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 3000);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60000);
            HttpResponse response = httpClient.execute(httpPost);

            // A non-200 reply has its entity consumed, which frees the pooled connection for
            // reuse. Null is then returned with no message.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                if (response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }
                return null;
            }
            messageInString = EntityUtils.toString(response.getEntity());
            // An empty body yields null. A non-empty body that is not JSON throws in the
            // JSONObject constructor below and ends in the generic catch.
            if (messageInString == null || messageInString.equals("")) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(messageInString);
            // Only a successful reply is cached, but the raw body is returned either way, and
            // callers parse the status and error from it themselves.
            if (jsonObject.getInt("statusCode") == 0) {
                ImageCache.getInstance().cacheImage(uploadFile.getAbsolutePath(),
                        jsonObject.getString("result"));
            }
        } catch (ConnectTimeoutException e) {
            // All three catches set the same timeout text. A malformed reply or a failure inside
            // ImageCache is therefore reported as a network timeout too.
            lastErrorInfo = MFileApplication.getInstance().getApplicationContext()
                    .getString(R.string.network_time_out);
            e.printStackTrace();
            return null;
        } catch (ConnectException e) {
            lastErrorInfo = MFileApplication.getInstance().getApplicationContext()
                    .getString(R.string.network_time_out);
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            lastErrorInfo = MFileApplication.getInstance().getApplicationContext()
                    .getString(R.string.network_time_out);
            e.printStackTrace();
            return null;
        }
        return messageInString;
    }

    /**
     * Uploads a chat image and returns the remote result string, or null on any failure. The
     * boolean is sent as keepOriginal "1" or "0". A rejected reply sets lastErrorInfo, while a
     * network failure sets it inside postMultipart. A null file gives null with no new message.
     */
    public static String uploadChatImage(File imageFile, boolean isOriginal) {
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            if (isOriginal) {
                params.add(new BasicNameValuePair("keepOriginal", "1"));
            } else {
                params.add(new BasicNameValuePair("keepOriginal", "0"));
            }
            params.add(new BasicNameValuePair("uuid", "test"));
            params.add(new BasicNameValuePair("token", "test"));
            String jsonData = postMultipart(imageFile, "http://www.server.example/image/uploadchatimage",
                    params);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    return jsonObject.getString("result");
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * POSTs a JSON string and returns the reply re-serialized as JSON, or null. The shared client
     * is built before the network check, so it exists even when the call then returns with the
     * no-internet text. For a URL containing "secure", the body is swapped for an encrypted
     * wrapper, and a successful result is decrypted with the same key. Any exception sets the
     * timeout text and yields null, including a failed decrypt, an unparsable reply or a null
     * application token.
     */
    private static String postJson(String url, String content) {
        String messageInString = null;
        try {
            synchronized (ServerApi.class) {
                if (httpClient == null) {
                    SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();
                    HttpParams params = new BasicHttpParams();
                    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setUseExpectContinue(params, true);
                    SchemeRegistry schReg = new SchemeRegistry();
                    schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                    schReg.register(new Scheme("https", sslFactory, 443));
                    ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
                    httpClient = new DefaultHttpClient(conMgr, params);
                }
            }
            if (!NetworkUtil.isNetworkAvailable()) {
                lastErrorInfo = MFileApplication.getInstance().getApplicationContext()
                        .getString(R.string.no_internet);
                return null;
            }
            // key is filled only in the secure branch below, and the decrypt also runs only for
            // secure URLs, so it always uses the key set there.
            String key = "";

            // Requests to secure endpoints are encrypted with the user's secret key
            if (url.contains("secure")) {
                // Without a personal model or its secret key, a secure call returns null at once
                // and sets no message. lastErrorInfo may therefore still show an earlier error.
                // The application's UuidToken must also be present, or the NullPointerException
                // below is caught and reported as a timeout.
                if (MFileApplication.getInstance().getPersonalModel() == null
                        || MFileApplication.getInstance().getPersonalModel().getSecretKey() == null) {
                    return null;
                }
                key = MFileApplication.getInstance().getPersonalModel().getSecretKey();

                // The server receives only this wrapper. It holds the original JSON as ciphertext
                // under content, next to the uuid from the application's UuidToken, which stays
                // outside the encryption.
                EncryptionData data = new EncryptionData();
                data.setContent(CryptoUtils.encrypt(content, key));
                data.setUuid(MFileApplication.getInstance().getUuidToken().getUuid());

                content = new Gson().toJson(data);
            }

            HttpPost httpPost = new HttpPost(url);
            httpPost.addHeader("Accept", "application/json");
            httpPost.addHeader("Content-Type", "application/json");

            // The entity is encoded as UTF-8, so non-ASCII text in the request survives. The JSON
            // Content-Type header is set separately above.
            StringEntity stringEntity = new StringEntity(content, "utf-8");
            httpPost.setEntity(stringEntity);

            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 3000);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60000);
            HttpResponse response = httpClient.execute(httpPost);
            int status = response.getStatusLine().getStatusCode();

            // Only HTTP 200 is read. Any other status is logged with the URL, its entity is
            // consumed to free the pooled connection, and null is returned with no message.
            if (status == HttpStatus.SC_OK) {
                messageInString = EntityUtils.toString(response.getEntity());
                // A 200 reply with an empty or null body skips this block and reaches the final
                // null, again without a message.
                if (messageInString != null && !messageInString.equals("")) {

                    // The reply is parsed into ResultData rather than JSONObject so that its
                    // result can be replaced by the decrypted text. Only a zero status is
                    // decrypted. An error reply keeps its result as received, and callers read
                    // that as an ErrorResult.
                    ResultData data = new Gson().fromJson(messageInString, ResultData.class);
                    if (data.getStatusCode() == 0 && url.contains("secure")) {
                        data.setResult(CryptoUtils.decrypt(data.getResult().toString(), key));
                    }
                    // Only the URL and statusCode are logged here, not the body.
                    android.util.Log.i("httpclient", url + ":"
                            + data.getStatusCode());

                    // Re-serializing gives callers one JSON string of the same shape for plain and
                    // secure calls. Each caller then reads statusCode and turns result back into
                    // text with toString before passing it to Gson.
                    return new Gson().toJson(data);
                }
            } else {
                android.util.Log.i("httpclient", url + ":" + status);
                if (response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }
                return null;
            }
        } catch (Exception e) {
            lastErrorInfo = MFileApplication.getInstance().getApplicationContext()
                    .getString(R.string.network_time_out);

            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Queries archive browse items for a patient through an encrypted call. The list starts empty
     * and is replaced only on status 0. On failure callers therefore get an empty list rather than
     * null, and can only tell no records from an error through lastErrorInfo. A JSON null result
     * makes Gson return null instead.
     */
    public static List<ArchiveRecordBrowseItem> pullArchiveRecordsByPatient(
            ArchiveRecordQueryParam archiveRecordQueryModel) {
        List<ArchiveRecordBrowseItem> archiveRecords = new ArrayList<ArchiveRecordBrowseItem>();
        try {
            String dataInString = new Gson().toJson(archiveRecordQueryModel);
            String jsonData = postJson("http://www.server.example/secure/mobile/archive/record/querybypatientid",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    // The Type taken from the type-token object tells Gson the element type of the
                    // list, which a plain Class cannot carry past generic erasure.
                    archiveRecords = new Gson().fromJson(jsonObject.get("result").toString(),
                            new ArchiveRecordBrowseItemListTypeToken().getType());
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return archiveRecords;
    }

    /**
     * Commits clinical archive records through an encrypted call and returns the commit results
     * the server lists. It returns null on any failure, unlike the pull methods that default to an
     * empty list, so callers must null-check before iterating.
     */
    public static List<ArchiveRecordCommitResult> commitClinicalRecords(
            ArchiveRecordCommitParam archiveRecordCommitParam) {
        List<ArchiveRecordCommitResult> results = null;
        try {
            String payload = new Gson().toJson(archiveRecordCommitParam);
            String jsonData = postJson("http://www.server.example/secure/mobile/archive/doctor/record/clinical/commit",
                    payload);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    results = new Gson().fromJson(jsonObject.get("result").toString(),
                            new ArchiveRecordCommitResultArrayTypeToken().getType());
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    public static List<ArchiveRecord> pullArchiveRecords(ArchiveRecordQueryModel payload) {
        List<ArchiveRecord> records = new ArrayList<ArchiveRecord>();
        try {
            // The query is serialized twice: once to print it to standard output, once for the
            // request.
            System.out.println(new Gson().toJson(payload).toString());
            String dataInString = new Gson().toJson(payload);
            String jsonData = postJson("http://www.server.example/secure/mobile/archive/doctor/record/pull",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    records = new Gson().fromJson(
                            jsonObject.get("result").toString(),
                            new ArchiveRecordArrayListTypeToken().getType());
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records;
    }

    /**
     * Fetches archive records selected by the PullRecordOrRemarkAfterSomeCaseParam through an
     * encrypted call. Returns null on failure. A rejection's errorInfo is also written to the log
     * under the tag FAN.
     */
    public static List<ArchiveRecord> pullRecordsBeforeAddCase(
            PullRecordOrRemarkAfterSomeCaseParam payload) {
        List<ArchiveRecord> records = null;
        try {
            String dataInString = new Gson().toJson(payload);
            String jsonData = postJson(
                    "http://www.server.example/secure/mobile/archive/doctor/record/beforeaddcase/pull",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    records = new Gson().fromJson(jsonObject.get("result").toString(),
                            new ArchiveRecordListTypeToken().getType());
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                    Log.i("FAN", lastErrorInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records;
    }

    /**
     * Sends a crash file and returns true only when the server answers status 0. A null file
     * returns false at once. An empty file is deleted and false returned without a request. Only
     * an empty file is deleted here; a file that was sent stays on disk. A null token, or one
     * missing its uuid or token, is replaced whole by one whose fields are both the literal
     * default, so the upload can still go out with no signed-in user.
     */
    public static boolean uploadCrashFile(File crashFile, UuidToken uuidToken) {
        if (crashFile == null)
            return false;

        try {
            if (crashFile.length() == 0) {
                crashFile.delete();
                return false;
            }
            if (uuidToken == null || uuidToken.getUuid() == null || uuidToken.getToken() == null) {
                uuidToken = new UuidToken();
                uuidToken.setUuid("default");
                uuidToken.setToken("default");
            }

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("platform", "0"));
            params.add(new BasicNameValuePair("userType", "1"));
            params.add(new BasicNameValuePair("uuid", uuidToken.getUuid()));
            params.add(new BasicNameValuePair("token", uuidToken.getToken()));

            // Going through postMultipart means a successful crash upload also gets an ImageCache
            // entry, and a network failure sets lastErrorInfo there.
            String jsonData = postMultipart(crashFile,
                    "http://www.server.example/crashfile/upload", params);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    return true;
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uploads a database file and a preferences file in one multipart request built here rather
     * than through postMultipart, so no ImageCache entry is made. A null or empty file is left
     * out, so with both missing the request still sends the uuid, token and userType text parts.
     * Returns true only for HTTP 200, a non-empty body and statusCode 0. A null uuidToken throws
     * inside the try, and that is reported with the timeout text.
     */
    public static boolean uploadLocalStorage(File databaseFile, File preferenceFile,
                                      UuidToken uuidToken) {
        boolean isSuccessful = false;
        try {
            if (!NetworkUtil.isNetworkAvailable()) {
                lastErrorInfo = MFileApplication.getInstance().getApplicationContext()
                        .getString(R.string.no_internet);
                return isSuccessful;
            }
            synchronized (ServerApi.class) {
                if (httpClient == null) {

                    HttpParams httpServerParams = new BasicHttpParams();
                    HttpProtocolParams.setVersion(httpServerParams, HttpVersion.HTTP_1_1);
                    HttpProtocolParams.setContentCharset(httpServerParams, HTTP.DEFAULT_CONTENT_CHARSET);
                    HttpProtocolParams.setUseExpectContinue(httpServerParams, true);

                    SchemeRegistry schReg = new SchemeRegistry();
                    schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                    schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
                    ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
                            httpServerParams, schReg);

                    httpClient = new DefaultHttpClient(conMgr, httpServerParams);

                }
            }
            // Unlike the other upload paths, the URL is fixed here and the file parts are named db
            // and sp instead of file.
            HttpPost httpPost = new HttpPost("https://www.server.example/android/localstorage/upload");
            MultipartEntity multipartEntity = new MultipartEntity();
            if (databaseFile != null && databaseFile.length() > 0) {
                FileBody bin = new FileBody(databaseFile);
                multipartEntity.addPart("db", bin);
            }
            if (preferenceFile != null && preferenceFile.length() > 0) {
                FileBody sp = new FileBody(preferenceFile);
                multipartEntity.addPart("sp", sp);
            }

            StringBody body = new StringBody(uuidToken.getUuid(),
                    Charset.forName("UTF-8"));
            multipartEntity.addPart("uuid", body);

            body = new StringBody(uuidToken.getToken(),
                    Charset.forName("UTF-8"));
            multipartEntity.addPart("token", body);

            body = new StringBody("0",
                    Charset.forName("UTF-8"));
            multipartEntity.addPart("userType", body);
            httpPost.setEntity(multipartEntity);
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 3000);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60000);

            HttpResponse response = httpClient.execute(httpPost);

            // A non-200 reply is drained so the pooled connection can be reused. A rejected
            // status-0-less reply sets no lastErrorInfo here, because its errorInfo is never read;
            // only the false return signals it.
            if (response.getStatusLine().getStatusCode() == 200) {
                String jsonData = EntityUtils.toString(response.getEntity());
                if (jsonData != null && !jsonData.equals("")) {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    if (jsonObject.getInt("statusCode") == 0) {
                        isSuccessful = true;
                    }
                }
            } else if (response.getEntity() != null) {
                response.getEntity().consumeContent();
            }
        } catch (ConnectTimeoutException e) {
            // Every exception reaches one of these catches and returns false with the same timeout
            // text: a connect timeout, a refused connection, an unparsable reply or a null token.
            lastErrorInfo = MFileApplication.getInstance().getApplicationContext()
                    .getString(R.string.network_time_out);
            e.printStackTrace();
        } catch (ConnectException e) {
            lastErrorInfo = MFileApplication.getInstance().getApplicationContext()
                    .getString(R.string.network_time_out);
            e.printStackTrace();
        } catch (Exception e) {
            lastErrorInfo = MFileApplication.getInstance().getApplicationContext()
                    .getString(R.string.network_time_out);
            e.printStackTrace();
        }
        return isSuccessful;
    }

    /**
     * Fetches to-do items for the request model through an encrypted call. Returns null on any
     * failure.
     */
    public static PullTodoResult pullDoctorTodos(CommonPullRequestModel commonPullRequestModel) {
        PullTodoResult pullTodoResult = null;
        try {
            String dataInString = new Gson().toJson(commonPullRequestModel);
            String jsonData = postJson("http://www.server.example/secure/mobile/schedule/doctor/todo/pull",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    pullTodoResult = new Gson().fromJson(
                            jsonObject.get("result").toString(), PullTodoResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pullTodoResult;
    }

    /**
     * Uses the same ArchiveRecordQueryParam type as pullArchiveRecordsByPatient, but another
     * endpoint and ArchiveRecord elements instead of browse items. Like it, it defaults to an
     * empty list on failure.
     */
    public static List<ArchiveRecord> pullArchiveRecordsByUpdateTime(
            ArchiveRecordQueryParam payload) {
        List<ArchiveRecord> archiveRecords = new ArrayList<ArchiveRecord>();
        try {
            String dataInString = new Gson().toJson(payload);
            String jsonData = postJson("http://www.server.example/secure/mobile/archive/record/querybyupdatetime",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    archiveRecords = new Gson().fromJson(jsonObject.get("result").toString(),
                            new ArchiveRecordUpdateTimeListTypeToken().getType());
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return archiveRecords;
    }

    /**
     * Takes the same request and returns the same result type as commitClinicalRecords, but posts
     * to the follow-up commit endpoint. Returns null on failure.
     */
    public static List<ArchiveRecordCommitResult> commitFollowUpRecords(
            ArchiveRecordCommitParam archiveRecordCommitParam) {
        List<ArchiveRecordCommitResult> results = null;
        try {
            String payload = new Gson().toJson(archiveRecordCommitParam);
            String jsonData = postJson("http://www.server.example/secure/mobile/archive/doctor/record/followup/commit",
                    payload);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    results = new Gson().fromJson(jsonObject.get("result").toString(),
                            new ArchiveRecordCommitResultListTypeToken().getType());
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Takes the same parameter type as pullRecordsBeforeAddCase and returns remarks instead of
     * records. Returns null on failure, and the rejection text is logged under FAN.
     */
    public static List<ArchiveRecordRemark> pullRemarksBeforeAddCase(
            PullRecordOrRemarkAfterSomeCaseParam payload) {
        List<ArchiveRecordRemark> remarks = null;
        try {
            String dataInString = new Gson().toJson(payload);
            String jsonData = postJson(
                    "http://www.server.example/secure/mobile/archive/doctor/remark/beforeaddcase/pull",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    remarks = new Gson().fromJson(jsonObject.get("result").toString(),
                            new ArchiveRecordRemarkListTypeToken().getType());
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                    Log.i("FAN", lastErrorInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remarks;
    }

    /**
     * Sends the token with fresh device info and ignores the reply, so the method gives no sign of
     * success. Failures only set lastErrorInfo inside postJson or print a trace, including the
     * NullPointerException from a null token.
     */
    public static void logout(UuidToken uuidToken) {
        try {
            uuidToken.initDeviceInfo();
            String dataInString = new Gson().toJson(uuidToken);
            postJson("https://www.server.example/mobile/user/doctor/logout", dataInString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the same request and returns the same result type as pullFriends, from the
     * unconfirmed-list endpoint. Encrypted, and null on any failure.
     */
    public static DoctorPullResult pullUnconfirmedFriends(CommonPullRequestModel commonPullRequestModel) {
        DoctorPullResult doctorPullResult = null;
        try {
            String dataInString = new Gson().toJson(commonPullRequestModel);
            String jsonData = postJson("http://www.server.example/secure/mobile/chat/friend/pullunconfirmedlist",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    doctorPullResult = new Gson().fromJson(jsonObject.get("result").toString(), DoctorPullResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return doctorPullResult;
    }

    /**
     * Fetches groups through an encrypted call and returns a GroupPullResult, or null on failure
     * or when no secret key is present.
     */
    public static GroupPullResult pullGroups(CommonPullRequestModel commonPullRequestModel) {
        GroupPullResult groupPullResult = null;
        try {
            String dataInString = new Gson().toJson(commonPullRequestModel);
            String jsonData = postJson("http://www.server.example/secure/mobile/patientmanage/doctor/group/pull",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    groupPullResult = new Gson().fromJson(jsonObject.get("result").toString(), GroupPullResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupPullResult;
    }

    /**
     * Fetches patients through an encrypted call. The raw statusCode is printed to standard output
     * before it is checked. The catch resets the result, so every failure returns null.
     */
    public static PullPatientsResult pullPatients(CommonPullRequestModel commonPullRequestModel) {
        PullPatientsResult pullPatientsResult = null;
        try {
            String dataInString = new Gson().toJson(commonPullRequestModel);
            String jsonData = postJson("http://www.server.example/secure/mobile/patientmanage/doctor/patient/pull",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                System.out.println(jsonObject.getInt("statusCode"));
                if (jsonObject.getInt("statusCode") == 0) {
                    pullPatientsResult = new Gson().fromJson(jsonObject.get("result").toString(), PullPatientsResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            pullPatientsResult = null;
        }
        return pullPatientsResult;
    }

    /**
     * Fetches follow-up templates through an encrypted call. Returns null on any failure, with the
     * rejection text in lastErrorInfo when the server refused.
     */
    public static PullFollowUpTemplatesResult pullFollowUpTemplates(CommonPullRequestModel commonPullRequestModel) {
        PullFollowUpTemplatesResult result = null;
        try {
            String dataInString = new Gson().toJson(commonPullRequestModel);
            String jsonData = postJson(
                    "http://www.server.example/secure/mobile/archive/V07/doctor/template/followup/pull",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    result = new Gson().fromJson(jsonObject.get("result").toString(), PullFollowUpTemplatesResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fetches follow-up records through an encrypted call. Returns null on any failure.
     */
    public static PullFollowUpRecordsResult pullFollowUpRecords(CommonPullRequestModel commonPullRequestModel) {
        PullFollowUpRecordsResult result = null;
        try {
            String dataInString = new Gson().toJson(commonPullRequestModel);
            String jsonData = postJson("http://www.server.example/secure/mobile/archive/doctor/record/followup/pull",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    result = new Gson().fromJson(jsonObject.get("result").toString(), PullFollowUpRecordsResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Starts from a new, empty result object, so a failure returns that object rather than null.
     * Callers must inspect its contents or lastErrorInfo to detect an error.
     */
    public static PullTemplateCategoryListResult pullTemplateCategories(CommonPullRequestModel commonPullRequestModel) {
        PullTemplateCategoryListResult result = new PullTemplateCategoryListResult();
        try {
            String dataInString = new Gson().toJson(commonPullRequestModel);
            String jsonData = postJson("http://www.server.example/secure/mobile/archive/doctor/template/category/pull",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    // A status-0 reply replaces the default object. If the result is JSON null,
                    // Gson returns null and so does this method.
                    result = new Gson().fromJson(jsonObject.get("result").toString(), PullTemplateCategoryListResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fetches a chat group's information through an encrypted call. Returns null on any failure.
     */
    public static PullGroupInfoResult pullGroupInfo(CommonPullRequestModel commonPullRequestModel) {
        PullGroupInfoResult result = null;
        try {
            String dataInString = new Gson().toJson(commonPullRequestModel);
            String jsonData = postJson("http://www.server.example/secure/mobile/chat/group/info/pull", dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    result = new Gson().fromJson(jsonObject.get("result").toString(),
                            PullGroupInfoResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fetches a chat group's members through an encrypted call. Returns null on any failure.
     */
    public static PullGroupMemberResult pullGroupMembers(CommonPullRequestModel commonPullRequestModel) {
        PullGroupMemberResult result = null;
        try {
            String dataInString = new Gson().toJson(commonPullRequestModel);
            String jsonData = postJson("http://www.server.example/secure/mobile/chat/group/member/pull", dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    result = new Gson().fromJson(jsonObject.get("result").toString(),
                            PullGroupMemberResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The URL has no "secure", so the request goes out as plain JSON and needs no personal model
     * or secret key. Returns null on any failure.
     */
    public static PullDictionaryResult pullDictionary(CommonPullRequestModel dictionaryPullRequestModel) {
        PullDictionaryResult result = null;
        try {
            String dataInString = new Gson().toJson(dictionaryPullRequestModel);
            String jsonData = postJson("http://www.server.example/mobile/basicinfo/dictionary/pull", dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    result = new Gson().fromJson(jsonObject.get("result").toString(), PullDictionaryResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Defaults to a new PullDoctorScoreResult, so a failure returns an empty object instead of
     * null, and a status-0 reply replaces it. The call is encrypted, so it needs the secret key.
     */
    public static PullDoctorScoreResult pullDoctorScore(CommonPullRequestModel pull) {
        PullDoctorScoreResult doctorScoreResult = new PullDoctorScoreResult();
        try {
            String dataInString = new Gson().toJson(pull);
            String jsonData = postJson("http://www.server.example/secure/mobile/user/doctor/score/pull", dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    doctorScoreResult = new Gson().fromJson(
                            jsonObject.get("result").toString(), PullDoctorScoreResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return doctorScoreResult;
    }

    /**
     * Fetches archive record remarks through an encrypted call. Returns null on any failure,
     * unlike the score and template-category pulls that return a default object.
     */
    public static PullArchiveRecordRemarkResult pullArchiveRecordRemarks(CommonPullRequestModel pull) {
        PullArchiveRecordRemarkResult remarkResult = null;
        try {
            String dataInString = new Gson().toJson(pull);
            String jsonData = postJson("http://www.server.example/secure/mobile/archive/doctor/remark/pull",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    remarkResult = new Gson().fromJson(
                            jsonObject.get("result").toString(), PullArchiveRecordRemarkResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remarkResult;
    }

    /**
     * Fetches clinical archive templates through an encrypted call. On success the whole decrypted
     * reply is logged under FAN, and a rejection's errorInfo is logged there too. The catch resets
     * the result, so every failure returns null.
     */
    public static PullDoctorClinicalArchiveTemplateResult pullClinicalTemplates(
            CommonPullRequestModel doctorClinicalArchiveTemplates) {
        PullDoctorClinicalArchiveTemplateResult result = null;
        try {
            String dataInString = new Gson().toJson(doctorClinicalArchiveTemplates);
            String jsonData = postJson(
                    "http://www.server.example/secure/mobile/archive/V07/doctor/template/clinical/pull",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    result = new Gson().fromJson(jsonObject.get("result").toString(),
                            PullDoctorClinicalArchiveTemplateResult.class);
                    Log.i("FAN", jsonObject.toString());
                } else {
                    lastErrorInfo = new Gson().fromJson(jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                    Log.i("FAN", lastErrorInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Defaults to a new PullFollowUpPlanTemplatesResult, so failures return an empty object and
     * not null. The call is encrypted.
     */
    public static PullFollowUpPlanTemplatesResult pullFollowUpPlanTemplates(
            CommonPullRequestModel commonPullRequestModel) {
        PullFollowUpPlanTemplatesResult result = new PullFollowUpPlanTemplatesResult();
        try {
            String dataInString = new Gson().toJson(commonPullRequestModel);
            String jsonData = postJson(
                    "http://www.server.example/secure/mobile/schedule/V142/doctor/plan/template/pull",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    result = new Gson().fromJson(jsonObject.get("result").toString(), PullFollowUpPlanTemplatesResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Defaults to a new PullFollowUpPlansResult, so failures return an empty object, and a
     * status-0 reply replaces it. If the reply's result is JSON null, the method returns null
     * after all.
     */
    public static PullFollowUpPlansResult pullFollowUpPlans(CommonPullRequestModel commonPullRequestModel) {
        PullFollowUpPlansResult result = new PullFollowUpPlansResult();
        try {
            String dataInString = new Gson().toJson(commonPullRequestModel);
            String jsonData = postJson("http://www.server.example/secure/mobile/schedule/doctor/plan/pull",
                    dataInString);
            if (jsonData != null) {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.getInt("statusCode") == 0) {
                    result = new Gson().fromJson(jsonObject.get("result").toString(), PullFollowUpPlansResult.class);
                } else {
                    lastErrorInfo = new Gson().fromJson(
                            jsonObject.get("result").toString(), ErrorResult.class)
                            .getErrorInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}

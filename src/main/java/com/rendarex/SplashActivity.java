package com.rendarex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.cocos.game.AppActivity;
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.codec.digest.DigestUtils;
import com.qianshao.topscholar.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends Activity {
  private static Activity currentActivity;
  private Timer timer = null;
  private String deviceId = "";
  private String baseUrl = "https://c.site.example/n";
  private String apiHost = "";
  private String serverName = "";
  private String gameName = "";
  private String appId = "";
  private String secretKey = "";
  private String version = "";
  private String channelId = "";
  private Dialog agreementDialog;
  private SpannableStringBuilder agreementText;

  private CharSequence linkifyAgreement(String text) {
    agreementText = new SpannableStringBuilder(text);
    Pattern userPattern = Pattern.compile("《用户协议》");
    Matcher urlMatcher = userPattern.matcher(agreementText);
    while (urlMatcher.find()) {
      setLink(agreementText, urlMatcher, "https://www.site.example/home/news/184.html");
    }

    Pattern policyPattern = Pattern.compile("《隐私政策》");
    urlMatcher = policyPattern.matcher(agreementText);
    while (urlMatcher.find()) {
      setLink(agreementText, urlMatcher, "https://www.site.example/home/news/185.html");
    }

    return agreementText;
  }

  private void requestAdParams() {
    // 当前时间（秒）
    long msgTime = (new Date().getTime()) / 1000;
    // 接口名称
    String url = apiHost + "/Api/v1/Game/GetAdParam";

    // 参数
    JSONObject jParams = new JSONObject();
    String MD5ForDeviceId = DigestUtils.md5Hex(deviceId);
    try {
      jParams.put("pakageName", appId);
      jParams.put("deviceId", MD5ForDeviceId);
      jParams.put("channel", channelId);
    } catch (Exception e) {
      // 错误
      Log.e("错误", e.getMessage());
    }

    // 签名 MD5(time+GameName+SecretKey+params)
    String sign = DigestUtils.md5Hex(msgTime + gameName + secretKey + jParams.toString());

    new Thread(() -> requestRoute(jParams, msgTime, sign, MD5ForDeviceId, url)).start();
  }

  private String readAsset(String path) {
    StringBuilder sb = new StringBuilder();

    AssetManager assetManager = currentActivity.getAssets();

    try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(path)))) {
      String line;

      while ((line = bf.readLine()) != null) {
        sb.append(line);
      }
    } catch (IOException e) {
      sb.delete(0, sb.length());
    }

    return sb.toString().trim();
  }

  private void loadConfig() {
    String text = "";
    JSONObject info = null;
    try {
      text = readAsset("qsBuildCfg.json");
      info = new JSONObject(text);

      appId = info.optString("appId");
      gameName = info.optString("gameName");
      serverName = info.optString("serverName");
      secretKey = info.optString("serverSecretKey");
      channelId= info.optString("channelID");
      version = info.optString("ver");
      baseUrl = info.optString("baseUrl", baseUrl);
    } catch (Exception e) {
    }

    String url = baseUrl + "/" + serverName + "/" + gameName + "/main.json";
    OkHttpClient client = new OkHttpClient();
    Request request = new Request.Builder()
            .url(url)
            .build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        Log.i("SplashActivity###", e.toString());
        enterApp("app");
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
          response.close();
          enterApp("app");
          throw new IOException("Unexpected code " + response);
        }

        String result = response.body().string();
        JSONObject jObj;
        try {
          jObj = new JSONObject(result);
          JSONArray entries= jObj.optJSONArray("entries");
          if (entries == null) {
            enterApp("app");
            return;
          }
          apiHost = entries.getString(0);

          initDeviceId();
        } catch (Exception e) {
          enterApp("app");
        }
      }
    });
  }

  private void checkAgreement() {
    currentActivity=this;
    SharedPreferences sp = getSharedPreferences("userAgreementResult", 0);
    boolean hasAgree = sp.getBoolean("userAgreementResult", false);

    if (hasAgree) {
      loadConfig();
    } else {
      showAgreementDialog();
    }
  }

  private void requestRoute(JSONObject jParams, long msgTime, String sign, String deviceId, String url) {
    try {
      OkHttpClient client = new OkHttpClient();
      MediaType JSON = MediaType.Companion.parse("application/json; charset=utf-8");
      RequestBody body = RequestBody.Companion.create(jParams.toString(), JSON);
      Request request = new Request.Builder()
        .addHeader("Content-type", "application/json")
        .addHeader("Game", gameName)
        .addHeader("MsgTime", "" + msgTime)
        .addHeader("Sign", sign)
        .addHeader("DeviceId", deviceId)
        .url(url)
        .post(body)
        .build();
      Response response = client.newCall(request).execute();
      String result = Objects.requireNonNull(response.body()).string();
      Log.i("SplashActivity###", "result: " + result);

      JSONObject jObj = new JSONObject(result);
      try {
        boolean adFlag = jObj.optBoolean("a");
        if (adFlag) {
          enterApp("app");
        } else {
          enterApp("game");
        }
      } catch (Exception e) {
        Log.e("错误", e.getMessage());
        enterApp("app");
      }
    } catch (Exception e) {
      Log.e("SplashActivity###", "error: " + e);
      enterApp("app");
    }
  }

  private void postAgreementLog(JSONObject jParams, long msgTime, String sign, String deviceId, String url) {
    try {
      OkHttpClient client = new OkHttpClient();
      MediaType JSON = MediaType.Companion.parse("application/json; charset=utf-8");
      RequestBody body = RequestBody.Companion.create(jParams.toString(), JSON);
      Request request = new Request.Builder()
        .addHeader("Content-type", "application/json")
        .addHeader("Game", gameName)
        .addHeader("MsgTime", "" + msgTime)
        .addHeader("Sign", sign)
        .addHeader("DeviceId", deviceId)
        .url(url)
        .post(body)
        .build();
      Response response = client.newCall(request).execute();
      Objects.requireNonNull(response.body()).string();
    } catch (Exception e) {
      Log.e("SplashActivity###", "error: " + e);
    }
  }

  private void postDeviceLog(JSONObject jParams, long msgTime, String sign, String deviceId, String url) {
    try {
      OkHttpClient client = new OkHttpClient();
      MediaType JSON = MediaType.Companion.parse("application/json; charset=utf-8");
      RequestBody body = RequestBody.Companion.create(jParams.toString(), JSON);
      Request request = new Request.Builder()
        .addHeader("Content-type", "application/json")
        .addHeader("Game", gameName)
        .addHeader("MsgTime", "" + msgTime)
        .addHeader("Sign", sign)
        .addHeader("DeviceId", deviceId)
        .url(url)
        .post(body)
        .build();
      Response response = client.newCall(request).execute();
      Objects.requireNonNull(response.body()).string();
    } catch (Exception e) {
      Log.e("SplashActivity###", "error: " + e);
    }
  }

  private void logAgreement(boolean agreed) {
      Date now = new Date();
      // 当前时间（格式 yyyy-MM-dd HH:mm:ss）
      String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(now);
      // 当前时间（秒）
      long msgTime = (now.getTime()) / 1000;

    // 接口名称
    String url = apiHost + "/Api/v1/Logs/Put";

    // 参数
    JSONObject jParams = new JSONObject();
    JSONArray logArray = new JSONArray();
    String logField = !agreed ? "B" : "A";

    String log = time + ";10086" + ";1200;" + logField;
    logArray.put(log);

    String MD5ForDeviceId = DigestUtils.md5Hex(deviceId);
    try {
      // 应用名称
      jParams.put("app", gameName);
      // 版本
      jParams.put("ver", version);
      // 渠道ID
      jParams.put("channel", Integer.parseInt(channelId));
      // 玩家ID
      jParams.put("uid", 0);
      // 日志内容
      jParams.put("logs", logArray);
      // 设备ID MD5
      jParams.put("udid", MD5ForDeviceId);
    } catch (Exception e) {
      // 错误
      Log.e("错误", e.getMessage());
    }

    // 签名 MD5(time+GameName+SecretKey+params)
    String sign = DigestUtils.md5Hex(msgTime + gameName + secretKey + jParams.toString());

    new Thread(() -> postAgreementLog(jParams, msgTime, sign, MD5ForDeviceId, url)).start();
  }

  private void logDeviceInfo() {
    Date now = new Date();
    // 当前时间（格式 yyyy-MM-dd HH:mm:ss）
    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(now);
    // 上网方式
    ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
    int netType = -1;
    if (networkInfo != null) {
      netType = networkInfo.getType();
    }
    // 当前时间（秒）
    long msgTime = (now.getTime()) / 1000;

    // 接口名称
    String url = apiHost + "/Api/v1/Logs/Put";

    // 参数
    JSONObject jParams = new JSONObject();
    JSONArray logArray = new JSONArray();
    String log = time + ";10086" + ";1001;" + Build.MODEL + ";" + Build.VERSION.RELEASE + ";" + netType;
    logArray.put(log);

    String MD5ForDeviceId = DigestUtils.md5Hex(deviceId);
    try {
      // 应用名称
      jParams.put("app", gameName);
      // 版本
      jParams.put("ver", version);
      // 渠道ID
      jParams.put("channel", Integer.parseInt(channelId));
      // 玩家ID
      jParams.put("uid", 0);
      // 日志内容
      jParams.put("logs", logArray);
      // 设备ID MD5
      jParams.put("udid", MD5ForDeviceId);
    } catch (Exception e) {
      // 错误
      Log.e("错误", e.getMessage());
    }

    // 签名 MD5(time+GameName+SecretKey+params)
    String sign = DigestUtils.md5Hex(msgTime + gameName + secretKey + jParams.toString());

    new Thread(() -> postDeviceLog(jParams, msgTime, sign, MD5ForDeviceId, url)).start();
  }

  private void initDeviceId() {
    String savedId = PrefsHelper.get(currentActivity, "kOAId", null);

    if (savedId == null) {
      v2.SdkInitializer.init(this);
      MdidSdkHelper.InitSdk(getApplication(), false, new IIdentifierListener() {
        @Override
        public void OnSupport(boolean isSupport, IdSupplier _supplier) {
          if (_supplier == null) {
            Random rand = new Random();
            Date date = new Date();
            deviceId = "" + (rand.nextFloat() * date.getTime());
          } else {
            deviceId = _supplier.getOAID();
          }
          PrefsHelper.put(currentActivity, "kOAId", deviceId);
          logDeviceInfo();
          requestAdParams();
        }
      });
    } else {
      deviceId = savedId;
      logDeviceInfo();
      requestAdParams();
    }
  }

  private void setLink(SpannableStringBuilder builder, Matcher matcher, String url) {
      int start = matcher.start();
      int end = matcher.end();

      ClickableSpan clickableSpan = new ClickableSpan() {
          @Override
          public void onClick(View widget) {
              Uri uri = Uri.parse(url);
              Intent intent = new Intent(Intent.ACTION_VIEW, uri);
              startActivity(intent);
          }

          @Override
          public void updateDrawState(TextPaint ds) {
              ds.setUnderlineText(true);
          }
      };
      builder.setSpan(new ForegroundColorSpan(Color.rgb(255, 126, 0)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
  }

  private void showAgreementDialog() {
    View view = LayoutInflater.from(this).inflate(R.layout.g, null);
    TextView agreementLinkTV = view.findViewById(R.id.h0);
    agreementLinkTV.setText(linkifyAgreement(agreementLinkTV.getText().toString()));
    agreementLinkTV.setMovementMethod(LinkMovementMethod.getInstance());

    agreementDialog = new Dialog(this);

    agreementDialog.setContentView(view);
    agreementDialog.show();
    agreementDialog.setCancelable(false);

    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    WindowManager.LayoutParams params = agreementDialog.getWindow().getAttributes();
    params.width = dm.widthPixels * 90 / 100;
    params.height = dm.heightPixels * 90 / 100;

    agreementDialog.getWindow().setAttributes(params);
    agreementDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
  }

  private void enterApp(String which) {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }

    SharedPreferences gameSharedPreferences = getSharedPreferences("GameSharedPreferences", 0);
    if (!gameSharedPreferences.getBoolean("permissionsRequested", false)) {
      SharedPreferences.Editor editor = gameSharedPreferences.edit();
      editor.putBoolean("permissionsRequested", true);
      editor.apply();
    }

    Intent intent;
    if (which.equals("game")) {
      logAgreement(false);
      intent = new Intent(SplashActivity.currentActivity, AppActivity.class);
    } else {
      logAgreement(true);
      intent = new Intent(SplashActivity.currentActivity, AppAActivity.class);
    }

    startActivity(intent);
    SplashActivity.currentActivity.finish();
  }

  public void onClickAgree(View v) {
      agreementDialog.dismiss();

      SharedPreferences sp = getSharedPreferences("userAgreementResult", 0);
      SharedPreferences.Editor editor = sp.edit();
      editor.putBoolean("userAgreementResult", true);
      editor.apply();

      loadConfig();
  }

  public void onClickDisagree(View v) {
      agreementDialog.dismiss();
      android.os.Process.killProcess(android.os.Process.myPid());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);

    if (!isTaskRoot()) {
      finish();
      return;
    }

    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    setContentView(R.layout.d);

    checkAgreement();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}

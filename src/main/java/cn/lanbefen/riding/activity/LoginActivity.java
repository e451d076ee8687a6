/*
 * Runs the app's entry screen, from a startup notice through permissions, an update check and
 * login. The notice's two buttons both request location and storage permissions, and once all are
 * granted the app asks APIModel.checkUpdate whether a newer build exists. A newer versionCode
 * opens an update prompt that can download the package on background threads and hand it to the
 * system installer; every other outcome of that check falls through to login(), which re-logs a
 * stored non-guest user without a tap. The login button goes through UMShareAPI's WEIXIN profile
 * request and umAuthListener, while the skip button logs in as a guest. Both end in gotoHome or a
 * failure toast, with showLoadingDialog and hideLoadingDialog from BaseActivity around each
 * attempt.
 */
package cn.lanbefen.riding.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.CheckUpdateRequest;
import cn.lanbefen.riding.net.bean.CheckUpdateResult;
import cn.lanbefen.riding.utils.DownloadUtils;
import cn.lanbefen.riding.utils.NetWorkUtils;
import cn.lanbefen.riding.utils.SDcardUtils;
import cn.lanbefen.riding.utils.SharePrefrenceUtils;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.utils.toast.CPToast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class LoginActivity extends BaseActivity {
    /**
     * Recreated on every rx() call, so only the latest request instance is kept.
     */
    private RxPermissions rxPermission;
    /**
     * Notice dialog built in onCreate; kept as a field so onDestroy can dismiss it if the activity
     * ends while it is still showing.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        // Created and shown before the login buttons are wired, so the permission request and
        // update check only begin after the user taps one of its buttons.
        dialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View view = View.inflate(this, R.layout.dialog_warm, null);
        // Both notice buttons do the same thing: start the permission request, then close the
        // notice, and the permission flow carries on without the dialog.
        view.findViewById(R.id.btn_dialogwarm_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rx();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_dialogwarm_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rx();
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
        // Shows the loading dialog first; umAuthListener hides it on error or cancel, and gotoHome
        // hides it on success.
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog();
                UMShareAPI.get(BaseApplication.get()).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        });
        findViewById(R.id.skip_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Guest login passes the value from getLocalMacAddressFromIp both as the first
                // argument and in the unionid position, with a fixed guest name, avatar URL and
                // gender "1"; success passes isGuest=true, so gotoHome never opens the profile
                // editor.
                UserUtils.loginUser(UserUtils.getLocalMacAddressFromIp(LoginActivity.this), Constants.Channel, "游客", "http://pic.qiantucdn.com/58pic/16/06/95/47x58PICpyg_1024.jpg", "1", UserUtils.getLocalMacAddressFromIp(LoginActivity.this), new UserUtils.LoginResult() {
                    @Override
                    public void onSuccess() {
                        gotoHome(true);
                    }

                    @Override
                    public void onFaliue() {
                        loginFailue();
                        hideLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * Requests all four permissions in one batch; RxPermissions emits a single Boolean that is
     * true only when every one is granted, so a single denial skips both the update check and
     * login() and only shows a warning toast.
     */
    private void rx() {
        rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean permission) throws Exception {
                        if (permission) {
                            getBanBen();
                        } else {
                            ToastLong("拒绝权限可能导致应用不能正常使用");
                        }
                    }
                });
    }

    /**
     * Sends the channel and the installed versionCode to the update endpoint. The prompt appears
     * only when the returned versionCode is strictly greater: with 12 installed, a server value of
     * 13 prompts and 12 goes straight to login(). A null body or a failed request also goes to
     * login(), so the update check never stops the flow from reaching it.
     */
    private void getBanBen() {
        CheckUpdateRequest request = new CheckUpdateRequest();
        request.channel = Constants.Channel;
        request.versionCode = getAppVersionCode();
        APIModel.checkUpdate(request, new Callback<CheckUpdateResult>() {
            @Override
            public void onResponse(final Response<CheckUpdateResult> response, Retrofit retrofit) {
                if (response.body() != null && response.body().versionCode > getAppVersionCode()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setTitle(String.format("发现新版本:%1$s：", response.body().versionName));
                    builder.setMessage(response.body().comment);
                    // Not cancelable, so the user must pick one of the two buttons; both paths end
                    // in login() unless a download succeeds.
                    builder.setCancelable(false);
                    builder.setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            login();
                        }
                    });
                    builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Horizontal, determinate progress with a maximum of 100, so the
                            // values given to setProgress are read on a 0 to 100 scale.
                            final ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setIndeterminate(false);
                            progressDialog.setTitle("下载中");
                            progressDialog.setMax(100);
                            progressDialog.show();
                            // Without external storage nothing is downloaded: the progress dialog
                            // is closed and the flow continues to login().
                            if (!SDcardUtils.existSDCard()) {
                                CPToast.toastLong(LoginActivity.this, "未插入SD卡");
                                progressDialog.dismiss();
                                login();
                            } else {
                                // Probes the file size on a worker thread because Android does not
                                // allow network connections on the main thread.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            HttpURLConnection conn = (HttpURLConnection) new URL(response.body().url).openConnection();
                                            // Integer division rounds the byte count down to whole
                                            // mebibytes: 5,500,000 bytes gives 5, and an unknown
                                            // length of -1 gives 0.
                                            int length = conn.getContentLength() / 1024 / 1024;
                                            conn.disconnect();
                                            // If the free size is at or below that figure, the
                                            // user is told and sent to login() on the UI thread,
                                            // and the return keeps the download from starting.
                                            if (SDcardUtils.getSDFreeSize() <= length) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        CPToast.toastLong(LoginActivity.this, "存储空间不足");
                                                        progressDialog.dismiss();
                                                        login();
                                                    }
                                                });
                                                return;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Starts a second worker thread for the transfer; this
                                        // thread only did the size check.
                                        download(response.body(), progressDialog);
                                    }
                                }.start();
                            }
                        }
                    });
                    builder.show();
                }else{
                    login();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                login();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives the result of getPlatformInfo. onComplete reads screen_name, profile_image_url,
     * gender and unionid from the returned map and logs in with them, using the device identifier
     * as the first argument; onError and onCancel only report and hide the loading dialog.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            UserUtils.loginUser(UserUtils.getLocalMacAddressFromIp(LoginActivity.this), Constants.Channel, data.get("screen_name"), data.get("profile_image_url"), data.get("gender"), data.get("unionid"), new UserUtils.LoginResult() {
                @Override
                public void onSuccess() {
                    gotoHome(false);
                }

                @Override
                public void onFaliue() {
                    loginFailue();
                    hideLoadingDialog();
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            loginFailue();
            hideLoadingDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "取消登录", Toast.LENGTH_SHORT).show();
            hideLoadingDialog();

        }
    };

    /**
     * Guests always go to HomeActivity. Other users go to EditUserActivity while the per-character
     * flag stored under characterId + "isFirstLogin" is absent or true, so character 42 reads the
     * key "42isFirstLogin". The activity then finishes, so Back does not return to the login
     * screen.
     */
    private void gotoHome(boolean isGuest) {
        Intent intent = new Intent();
        if (SharePrefrenceUtils.getBooleanValue(this, UserUtils.getUser(this).character.characterId + "isFirstLogin", true) && !isGuest) {
            intent.setClass(this, EditUserActivity.class);
            intent.putExtra("isFromUserCenter", false);
        } else {
            intent.setClass(this, HomeActivity.class);
        }
        startActivity(intent);
        hideLoadingDialog();
        finish();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Logs the saved user in again without a tap only when a user is stored, its wx_id differs
     * from the device identifier (the value the guest path passes in that position), and its
     * characterName is not the guest name. Otherwise it does nothing and the user picks a login
     * button.
     */
    private void login() {
        if (UserUtils.getUser(this) != null && !UserUtils.getLocalMacAddressFromIp(this).equals(UserUtils.getUser(this).character.wx_id) && !UserUtils.getUser(this).character.characterName.equals("游客")) {
            showLoadingDialog();
            // Resends the stored profile fields, converting sex to a string, and treats success as
            // a non-guest login.
            UserUtils.loginUser(UserUtils.getLocalMacAddressFromIp(this), Constants.Channel, UserUtils.getUser(this).character.name, UserUtils.getUser(this).character.headUrl, UserUtils.getUser(this).character.sex + "", UserUtils.getUser(this).character.wx_id, new UserUtils.LoginResult() {
                @Override
                public void onSuccess() {
                    gotoHome(false);
                }

                @Override
                public void onFaliue() {
                    loginFailue();
                    hideLoadingDialog();
                }
            });

        }
    }


    /**
     * Returns 0 when the package lookup fails, so any positive server versionCode then counts as
     * newer.
     */
    private int getAppVersionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Builds the target name from the package name, versionName and ".apk"; wrapping it in File
     * and taking getName() keeps only the last path segment. The file goes under
     * BaseApplication.filePath, and an existing file of that name is deleted first so an older
     * copy is not left in place.
     */
    private void download(final CheckUpdateResult updateResult, final ProgressDialog progressDialog) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                final String fileName = new File(getPackageName() + updateResult.versionName + ".apk").getName();
                final String filePath = BaseApplication.filePath + File.separator + fileName;
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                String apkUrl = updateResult.url;
                DownloadUtils downloadUtil = new DownloadUtils(new DownloadUtils.DownListener() {
                    @Override
                    public void onChanged(int progress) {
                        progressDialog.setProgress(progress);
                    }

                    // Closes the progress dialog, shows a toast on the UI thread and launches the
                    // system installer for the downloaded path; login() is not called on this
                    // path.
                    @Override
                    public void onSuccess(String path) {
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastLong("下载完成");
                            }
                        });
                        File apkfile = new File(path);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri uri = FileProvider.getUriForFile(LoginActivity.this, "cn.lanbefen.riding.fileProvider", apkfile);
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
                            // Before 7.0 the plain file URI is used together with
                            // FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onFail() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastLong("下载失败");
                                progressDialog.dismiss();
                                login();
                            }
                        });
                    }
                });
                downloadUtil.down(apkUrl, filePath);
            }
        }.start();

    }

    /**
     * Chooses the message from NetWorkUtils.isNetOk, so an offline device gets the network hint
     * instead of the plain failure text.
     */
    private void loginFailue() {
        if (!NetWorkUtils.isNetOk(this)) {
            ToastLong("登录失败,请检查当前网络状态");
        } else {
            ToastLong("登录失败");
        }
    }

    @Override
    public String getActivitName() {
        return "LoginActivity";
    }

    /**
     * Forwarding the result to UMShareAPI is how the WEIXIN authorization result reaches
     * umAuthListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dismisses the notice if it is still showing, so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

/*
 * Collects app-wide Android helpers: inset padding for the navigation bar, sharing and opening
 * files through a FileProvider, readable file sizes, WeChat API setup, a second-by-second
 * countdown, app-store launching, and a server-supplied app-info JSON record. The app-info path is
 * central. getAppInfo returns the "appInfo" string held in StringCache or requests it through
 * RetrofitUtils. The success handler appInfoParser stores the string and copies keys into
 * NetConfig, and the failure handler falls back to the cached copy. checkVersion and the get*Url
 * methods all call getAppInfo, wrapping their listener in a numbered DispatchAction or
 * MultiDispatchFunction1 value, and the @JvmStatic handlers each read one field from the JSON;
 * toWeb passes those URLs on to openPage.
 */
package com.weltetra.wslib

import app.functional.DispatchAction
import app.functional.DispatchMapper
import com.weltetra.wslib.net.ResponseWrapper
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.toast.Toaster
import com.weltetra.wslib.net.JUtils
import com.weltetra.wslib.net.MMKVUtils
import com.weltetra.wslib.net.NetConfig
import com.weltetra.wslib.net.RetrofitUtils
import com.weltetra.wslib.net.StringCache
import com.weltetra.wslib.net.api.Api
import com.weltetra.wslib.net.get
import com.weltetra.wslib.ui.AgentwebAct
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.json.JSONObject

object WSUtils {

    /**
     * Chooses between two inset strategies by API level: below VANILLA_ICE_CREAM it uses the
     * platform listener, otherwise the compat listener in applyNavigationBarInsets.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun applyNavigationBarPadding(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val view = activity.window.decorView.findViewById<View>(android.R.id.content)
            // This branch overwrites all four paddings, so any left, top or right padding on the
            // content view becomes 0, and the consumed insets are not passed on to child views.
            view?.setOnApplyWindowInsetsListener { view, insets ->
                // 只设置底部内边距，解决手机内容显示到导航画面底下的问题
                view.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
                insets.consumeSystemWindowInsets()
            }
        } else {
            val view = activity.window.decorView.findViewById<View>(android.R.id.content)
            if (view != null) {
                applyNavigationBarInsets(view)
            }
        }
    }

    /**
     * Adds the system-bar bottom inset to the view's own bottom padding whenever insets are
     * dispatched.
     */
    fun applyNavigationBarInsets(view: View) {
        // Read once, before any listener runs, so repeated inset dispatches do not pile up: with
        // an original padding of 16 and a bar of 48, every pass sets 64, never 112.
        val navigationBarHeight = view.paddingBottom
        val listener = OnApplyWindowInsetsListener { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                navigationBarHeight + systemBars.bottom
            )
            // Returned unconsumed, so child views still receive the same insets.
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }

    /**
     * Matching is case-sensitive and by suffix only, so "report.PDF" or a name with no known
     * extension falls through to the wildcard type; ".docx", ".xlsx" and ".pptx" share the older
     * Office types.
     */
    private fun getMimeType(fileName: String): String {
        return when {
            fileName.endsWith(".pdf") -> "application/pdf"
            fileName.endsWith(".ppt") || fileName.endsWith(".pptx") -> "application/vnd.ms-powerpoint"
            fileName.endsWith(".doc") || fileName.endsWith(".docx") -> "application/msword"
            fileName.endsWith(".xls") || fileName.endsWith(".xlsx") -> "application/vnd.ms-excel"
            fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") -> "image/jpeg"
            fileName.endsWith(".png") -> "image/png"
            else -> "*/*"
        }
    }

    /**
     * Sends the file through an ACTION_SEND chooser target, optionally restricted to one app by
     * packageName; if no activity can take the intent, it shows a short failure toast instead of
     * throwing.
     */
    fun share(context: Context, file: File, packageName: String? = null) {
        val uri = getFileUri(context, file)
        val mTmpIntent = Intent(Intent.ACTION_SEND)
        mTmpIntent.putExtra(Intent.EXTRA_STREAM, uri)
        val absolutePath = file.absolutePath
        // 文件名
        val fileName = if (StringUtils.isSpace(absolutePath)) {
            ""
        } else {
            // The name is the part after the last separator: "/data/x/report.pdf" gives
            // "report.pdf" and therefore "application/pdf".
            val lastIndexOf = absolutePath.lastIndexOf(File.separator)
            if (lastIndexOf == -1) absolutePath
            else absolutePath.substring(lastIndexOf + 1)
        }
        mTmpIntent.type = getMimeType(fileName) //MIME类型
        // NEW_TASK is set so the share can start from a non-Activity context.
        mTmpIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mTmpIntent.addCategory(Intent.CATEGORY_DEFAULT)
        if (packageName != null) mTmpIntent.setPackage(packageName)
        // Checking resolution first avoids an ActivityNotFoundException when no app, or not the
        // requested package, can handle the type.
        if (mTmpIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(mTmpIntent)
        } else {
            ToastUtils.showShort("分享失败")
        }
    }

    /**
     * The authority is the app package plus ".fileprovider", so the manifest must declare a
     * FileProvider under that exact authority; FileProvider throws IllegalArgumentException for a
     * file outside its configured paths.
     */
    fun getFileUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider", file
        )
    }

    /**
     * Divides by 1024 until the value drops below one unit, then rounds to two places half-up:
     * 1536.0 gives 1.5 KB, printed "1.50KB"; 500.0 stays below 1 KB and prints "500.0Byte".
     */
    fun getFormatSize(size: Double): String? {
        var kiloByte = size / 1024
        if (kiloByte < 1) {
            return java.lang.String.valueOf(size) + "Byte"
        }
        var megaByte = kiloByte / 1024
        if (megaByte < 1) {
            // The double goes through its string form so BigDecimal rounds the printed value and
            // not the full binary expansion.
            return BigDecimal(kiloByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        var gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        var teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return BigDecimal(gigaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        return BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }

    /**
     * The third createWXAPI argument turns on signature checking; the API is returned and
     * registered even when WeChat is missing, and the toast is the only signal of that.
     */
    fun createWXApi(context: Context): IWXAPI {
        val iwxapi = WXAPIFactory.createWXAPI(context, NetConfig.getInstance()?.weChatId(), true)
        iwxapi.registerApp(NetConfig.getInstance()?.weChatId())
        if (!iwxapi.isWXAppInstalled) {
            ToastUtils.showShort("未检测到微信应用，请安装微信后再试~")
        }
        return iwxapi
    }

    /**
     * isLoad forces a network request; without it a cached string is parsed locally, and a string
     * that is not valid JSON yields null instead of an exception.
     */
    fun getAppInfo(isLoad:Boolean=false,infoListener: (JSONObject?) -> Unit) {
        val info = StringCache.get<String>("appInfo", String::class.java)
        if(isLoad || info==null){
            // On success the raw string goes to appInfoParser. On failure, appInfoResponseHandler
            // receives the cached info captured at this point, which may be null.
            RetrofitUtils.api(Api::class.java).appInfo().get(
                successCallBack = MultiDispatchFunction1(5, infoListener) as (String) -> Unit,
                errorCallBack = BoundDispatchFunction1(infoListener, info) as (ResponseWrapper) -> Unit)
        }
        else{
            try {
                infoListener(JSONObject(info))
            }
            catch (e:Exception){
               infoListener(null)
            }

        }
    }

    /** The app info's answer (MultiDispatchFunction1 kind 5): kept, its keys handed to NetConfig, then reported. */
    @JvmStatic
    fun appInfoParser(infoListener: (JSONObject?) -> Unit, it: String): Any {
        // Written to both the in-memory StringCache and MMKV before the keys are read, so later
        // getAppInfo calls find it without a request.
        StringCache.put("appInfo", it)
        MMKVUtils.put("appInfo", it)
        // Missing keys become empty strings, so NetConfig is always given a non-null value.
        NetConfig.getInstance()?.setWxAppId(JUtils.parse<String>(it,String::class.java,"wxAppId")?:"")
        NetConfig.getInstance()?.setOnKeyId(JUtils.parse<String>(it,String::class.java,"txAppId")?:"")
        NetConfig.getInstance()?.setUmengKey((JUtils.parse<String>(it,String::class.java,"umengKey")?:""),(JUtils.parse<String>(it,String::class.java,"umengSecretKey")?:""))
        infoListener(JSONObject(it))
        return Unit
    }

    /** The app info's failure (BoundDispatchFunction1 kind 5): the cached info, or null. */
    @JvmStatic
    fun appInfoResponseHandler(infoListener: (JSONObject?) -> Unit, info: String?, it: ResponseWrapper): Any {
        // 请求失败时回退到缓存
        infoListener(if (info != null) JSONObject(info) else null)
        return Unit
    }

    /**
     * Always requests fresh app info, because a cached record would repeat the old version data.
     */
    fun checkVersion(versionListener: (Boolean, String?, Boolean) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        getAppInfo(isLoad = true, infoListener = DispatchAction(4, versionListener) as (JSONObject?) -> Unit)
    }

    /** The app info's answer to checkVersion (DispatchAction 4). */
    @JvmStatic
    fun checkVersionHandler(versionListener: (Boolean, String?, Boolean) -> Unit, it: JSONObject?): Any {
        if (it != null) {
            val appVersion = JUtils.getJStr(it, "appVersion")
            // Compared by string inequality with the installed version name, so any differing
            // name, older or newer, counts as an update.
            val isUpdate = appVersion != AppUtils.getAppVersionName()
            // Only updatePolicy 1 marks a forced update; any other number or a missing value is
            // treated as optional.
            val isForceUpdate = JUtils.getJNum(it, "updatePolicy") == 1
            versionListener(isUpdate, appVersion, isForceUpdate)
        }
        return Unit
    }

    /**
     * Uses cached app info when present; the listener gets the "userUrl" field or null.
     */
    fun getUserUrl(userUrl: (String?) -> Unit) {
        getAppInfo(infoListener = MultiDispatchFunction1(6, userUrl) as (JSONObject?) -> Unit)
    }

    /** getUserUrl's info (MultiDispatchFunction1 kind 6). */
    @JvmStatic
    fun userUrlHandler(userUrl: (String?) -> Unit, info: JSONObject?): Any {
        // Null comes either from a failed request with no cache or from cached text that is not
        // valid JSON.
        if (info != null){
            val url = JUtils.getJStr(info, "userUrl")
            userUrl(url)
        } else {
            userUrl(null)
        }
        return Unit
    }

    /**
     * Same flow as getUserUrl but for the "privacyUrl" field.
     */
    fun getPrivacyUrl(privacyUrl: (String?) -> Unit) {
        getAppInfo(infoListener = MultiDispatchFunction1(7, privacyUrl) as (JSONObject?) -> Unit)
    }

    /** getPrivacyUrl's info (MultiDispatchFunction1 kind 7). */
    @JvmStatic
    fun privacyUrlHandler(privacyUrl: (String?) -> Unit, it: JSONObject?): Any {
        if (it != null) {
            val url = JUtils.getJStr(it, "privacyUrl")
            privacyUrl(url)
        } else {
            privacyUrl(null)
        }
        return Unit
    }

    /**
     * Same flow for the "sdkUrl" field.
     */
    fun getSdkUrl(sdkUrl: (String?) -> Unit) {
        getAppInfo(infoListener = MultiDispatchFunction1(4, sdkUrl) as (JSONObject?) -> Unit)
    }

    /** getSdkUrl's info (MultiDispatchFunction1 kind 4). */
    @JvmStatic
    fun sdkUrlHandler(sdkUrl: (String?) -> Unit, it: JSONObject?): Any {
        if (it != null){
            val url = JUtils.getJStr(it, "sdkUrl")
            sdkUrl(url)
        } else {
            sdkUrl(null)
        }
        return Unit
    }

    /**
     * Same flow for the "memberServiceUrl" field.
     */
    fun getMemberServiceUrl(memberServiceUrl: (String?) -> Unit) {
        getAppInfo(infoListener = MultiDispatchFunction1(8, memberServiceUrl) as (JSONObject?) -> Unit)
    }

    /** getMemberServiceUrl's info (MultiDispatchFunction1 kind 8). */
    @JvmStatic
    fun memberServiceUrlHandler(memberServiceUrl: (String?) -> Unit, info: JSONObject?): Any {
        if (info != null){
            val url = JUtils.getJStr(info, "memberServiceUrl")
            memberServiceUrl(url)
        } else {
            memberServiceUrl(null)
        }
        return Unit
    }

    /**
     * 0 is privacy, 1 is user terms, 2 is member terms, and any other value, including negatives,
     * opens the third-party SDK list.
     */
    fun toWeb(type: Int) {
        if (type == 0) {
            //隐私协议
            getPrivacyUrl(DispatchMapper(11) as (String?) -> Unit)
        } else if (type == 1) {
            //用户协议
            getUserUrl(DispatchMapper(12) as (String?) -> Unit)
        } else if (type == 2) {
            //会员协议
            getMemberServiceUrl(DispatchMapper(13) as (String?) -> Unit)
        } else {
            //第三方SDK
            getSdkUrl(DispatchMapper(14) as (String?) -> Unit)
        }
    }

    /** toWeb's pages (DispatchMapper 11 to 14): the page at url in the in-app browser, or a notice. */
    @JvmStatic
    fun openPrivacyPage(it: String?): Any = openPage("隐私协议", it, "隐私协议未获取到~")

    @JvmStatic
    fun openUserAgreement(it: String?): Any = openPage("用户协议", it, "用户协议未获取到~")

    @JvmStatic
    fun openMemberAgreement(it: String?): Any = openPage("会员服务协议", it, "会员服务协议未获取到~")

    @JvmStatic
    fun openSdkListPage(it: String?): Any = openPage("第三方SDK收集个人信息列表", it, "链接未获取到~")

    /**
     * Always returns Unit, so the handlers above can serve as values of type Any.
     */
    private fun openPage(title: String, url: String?, missing: String): Any {
        if (url != null) {
            AgentwebAct.start(title, url)
        } else {
            Toaster.show(missing)
        }
        return Unit
    }

    /**
     * Counts down from count to 0 on the main thread, once per second starting at once: for count
     * 3 the listener gets (false,3), (false,2), (false,1), (false,0) and then (true,0). The caller
     * must dispose the returned Disposable to stop it early or when the screen goes away.
     */
    fun interval(count:Long,codeListener: (Boolean, Long) -> Unit):Disposable{
        return Observable.interval(
                0,
                1,
                TimeUnit.SECONDS,
                Schedulers.computation()
            ).take(count+1).observeOn(AndroidSchedulers.mainThread()).subscribe{
                codeListener(false,count-it)
                // The last tick, it equal to count, fires both calls, so the finished signal
                // follows the (false,0) call directly.
                if(it>=count){
                    codeListener(true,0)
                }
            }
    }

    /**
     * Opens the file in a viewer app. If the file is missing, a toast is shown. If no viewer
     * matches or any step throws, it opens the public Downloads folder instead.
     */
    fun openFile(path: String){
        try {
            val file: File = File(path)
            if (!file.exists()) {
                Toaster.show("文件不存在~")
                return
            }
            val application = Utils.getApp()
            val packageName = Utils.getApp().packageName
            // 获取应用信息以得到包名
            val appInfo: AppUtils.AppInfo? = try {
                val packageManager = Utils.getApp().packageManager
                if (packageManager != null) {
                    AppUtils.getAppInfo(packageName)
                } else {
                    null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
            // The authority is built from the package name found by AppUtils, matching the
            // ".fileprovider" authority used by getFileUri.
            val fileUri = FileProvider.getUriForFile(
                application,
                appInfo?.packageName
                        + ".fileprovider", file
            )
            val intent = Intent(Intent.ACTION_VIEW)
            // Read permission is granted on the content URI so the viewer can open a file private
            // to this app.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The MIME type comes from the provider's own lookup, not from getMimeType.
            intent.setDataAndType(fileUri, Utils.getApp().contentResolver.getType(fileUri))
            if (intent.resolveActivityInfo(Utils.getApp().packageManager, 0) != null) {
                ActivityUtils.startActivity(intent)
            }
            else{
                val downloadsPath =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                openFolder(downloadsPath)
            }
        }
        catch (e: Exception){
            val downloadsPath =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
            openFolder(downloadsPath)
        }
    }



    /**
     * Builds a documents-provider URI for the primary storage volume and asks a file picker to
     * start there.
     */
    fun openFolder(absolutePath:String) {

        // 将路径字符串编码成 Uri 合适的格式
        val encodedPath = if (absolutePath.startsWith("/storage/emulated/0")) {
            // The emulated-storage prefix is removed and each slash is encoded:
            // "/storage/emulated/0/Download" becomes "%2fDownload", giving the document id
            // "primary:%2fDownload".
            absolutePath.substring("/storage/emulated/0".length).replace("/", "%2f")
        } else {
            absolutePath.replace("/", "%2f")
        }

        // 构造 Uri
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary:$encodedPath")

        // ACTION_GET_CONTENT with a wildcard type opens a picker. The INITIAL_URI extra only
        // suggests where it should start.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type  = "*/*"
            putExtra("android.provider.extra.INITIAL_URI", uri)
        }
        ActivityUtils.startActivity(intent)
    }

    fun openMarket(){
        val packName = Utils.getApp().packageName
        // 1. 尝试打开应用市场中的应用详情页面
        var uri: Uri = Uri.parse("market://details?id=$packName")
        var goToMarket: Intent? = Intent(Intent.ACTION_VIEW, uri)
        // Resolving before starting avoids an ActivityNotFoundException on devices with no store
        // app installed.
        if (goToMarket!!.resolveActivity(Utils.getApp().packageManager) != null) {
            ActivityUtils.startActivity(goToMarket)
            return
        }

        // 2. 如果没有可用的应用市场，尝试打开腾讯应用宝中的应用详情页面
        uri = Uri.parse("https://android.myapp.com/myapp/detail.htm?apkName=$packName")
        goToMarket = Intent(Intent.ACTION_VIEW, uri)
        if (goToMarket!!.resolveActivity(Utils.getApp().packageManager) != null) {
            ActivityUtils.startActivity(goToMarket)
            return
        }

        return
    }
}

/*
 * Hands an APK file to the system installer through an ACTION_VIEW intent. It shows a short toast
 * and returns when the file is missing or no content URI can be made. On Android 7.0 and above the
 * file is passed as a FileProvider content URI with a temporary read grant; older versions get a
 * plain file URI.
 */
package cn.norrilix.tea_upgrade_plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

class UpdateUtil {
    companion object {
        fun installApp(context: Context, apkFile: File) {

            if (!apkFile.exists()) {
                Toast.makeText(context, "安装包不存在，请重新下载，或去官网下载", Toast.LENGTH_SHORT).show()
                return
            }
            // 修改APK权限为所有用户可读
            apkFile.setReadable(true, false)
            val intent = Intent()
            // Needed because the intent is started from the application context, not from an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Intent.ACTION_VIEW
            val data: Uri
            // 判断版本大于等于7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // getUriForFile throws when the authority is not declared for this package or when
                // the file lies outside the provider's configured paths.
                try {
                    // authority为包名加".fileProvider"
                    data = FileProvider.getUriForFile(context, context.packageName + ".fileProvider", apkFile)
                    //修改临时授权
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(context, "安装过程中出现异常，请去官网下载", Toast.LENGTH_SHORT).show()
                    return
                }
            } else {
                data = Uri.fromFile(apkFile)
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive")
            // 执行意图进行安装
            context.applicationContext.startActivity(intent)
        }
    }
}

/*
 * Shows a poster with the signed-in user's avatar and nickname, taken from basePreferences. As
 * soon as the screen opens, it asks in a confirm dialog whether to save the poster. Confirming
 * requests the write-storage permission through PermissionGen with request code 101. The system
 * result goes back into PermissionGen, which calls the method annotated with that same code to
 * save the poster layout as a bitmap. Cancelling the dialog closes the activity.
 */
package com.welretra.wuhan.jade.activity

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView

import com.makeramen.roundedimageview.RoundedImageView
import com.welretra.wuhan.jade.BaseApplication
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.base.BaseActivity
import com.welretra.wuhan.jade.dialog.AffirmDialog
import com.welretra.wuhan.jade.utils.ConverUtils
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.PropertyUtils
import com.welretra.wuhan.jade.utils.SaveViewToBitmapTool
import com.fenrilio.helper.glide.GlideLoader

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

class DownloadPosterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_poster_layout)
        initView()

    }

    fun initView() {
        // Sizes the status-bar spacer view to the device's status-bar height.
        ConverUtils.setStatusBarHeight(findViewById(R.id.v_status_bar), PropertyUtils.getStatusBarHeight(context))

        // The default avatar is passed both as placeholder and as the fallback image.
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(BaseApplication.basePreferences.readAvatar()), findViewById<RoundedImageView>(R.id.riv_avatar), R.mipmap.avatar_default, R.mipmap.avatar_default)
        findViewById<TextView>(R.id.tv_name).text = BaseApplication.basePreferences.readNickname()
                var tipMsg = resources.getString(R.string.Are_you_sure_to_save_the_poster_to_album)

                // The dialog is shown straight from initView during onCreate, so the prompt
                // appears when the screen opens, not on a button press.
                object : AffirmDialog(context, tipMsg) {
                    override fun onAffirm() {
                        // The code 101 must match the @PermissionSuccess annotation on
                        // onCreateFile, or the save is never triggered.
                        PermissionGen.with(this@DownloadPosterActivity)
                                .addRequestCode(101)
                                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .request()

                    }

                    override fun onCancle() {
                       finish()
                    }
                }.show()


    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Forwarding the result is what lets PermissionGen dispatch to the annotated method;
        // without it, onCreateFile would never run.
        PermissionGen.onRequestPermissionsResult(
                this,
                requestCode,
                permissions,
                grantResults
        )
    }

    /**
     * Called only when the permission is granted. There is no handler here for denial, so the
     * activity just stays open.
     */
    @PermissionSuccess(requestCode = 101)
    fun onCreateFile() {
        Log.e("保存图片", "保存图片----")
        // Captures share_poster_layout as it is laid out at the moment of the call.
        SaveViewToBitmapTool.getInstans().saveBitmap(context, findViewById<LinearLayout>(R.id.share_poster_layout))
    }

}

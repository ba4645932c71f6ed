/*
 * Bottom dialog that offers an app update, downloads the APK through DownloadManager and installs
 * it only when its signing certificate matches a fixed value. Builder setters supply the URL, file
 * name, text and whether the update is forced. A click on the upgrade button calls startDownload,
 * whose listener callbacks set the downloading flag and post view and notification updates. On
 * completion the file is checked both in showCompleted and in verifyAndInstall, which deletes a
 * file that fails the check. The download listener reaches the dialog's fields through the static
 * accessors.
 */
package app.upgrade;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.dialog.BaseDialog;
import app.download.DownloadListener;
import app.download.DownloadManager;
import app.gallery.FileSignatures;

import com.soltetia.jss.R;
import com.soltetia.jss.app.App;

import java.io.File;

import androidx.core.app.NotificationCompat;

public final class UpgradeDialog extends BaseDialog.Builder<UpgradeDialog> {
   public String apkName;
   public String apkUrl;
   public final TextView cancelButton;
   public final TextView contentView;
   /**
    * Set true by onStart and false on completion or error; while it is true, upgrade clicks are
    * ignored.
    */
   public boolean downloading;
   /**
    * When true, the dialog stays non-cancelable, including after a successful download.
    */
   public boolean forceUpdate;
   public final ProgressBar progressBar;
   public final TextView upgradeButton;

   /**
    * The dialog always starts non-cancelable, and setForceUpdate decides later. Both buttons are
    * routed to onClick.
    */
   public UpgradeDialog(Context context) {
      super(context);
      this.setContentView(R.layout.dialog_app_upgrade);
      this.setStyle(R.style.BottomAnimStyle);
      this.setCancelable(false);
      this.setCanceledOnTouchOutside(false);
      this.contentView = this.findViewById(R.id.upgrade_content);
      this.progressBar = this.findViewById(R.id.upgrade_progress);
      this.upgradeButton = this.findViewById(R.id.upgrade_button);
      this.cancelButton = this.findViewById(R.id.cancel_button);
      this.setOnClickListeners(this.upgradeButton, this.cancelButton);
   }

   public static Intent createInstallIntent(UpgradeDialog dialog, String path) {
      return dialog.buildInstallIntent(path);
   }

   public static TextView getUpgradeButton(UpgradeDialog dialog) {
      return dialog.upgradeButton;
   }

   public static void installApk(UpgradeDialog dialog, String path) {
      dialog.verifyAndInstall(path);
   }

   /**
    * Returns the value it stores.
    */
   public static boolean setDownloading(UpgradeDialog dialog, boolean downloading) {
      dialog.downloading = downloading;
      return downloading;
   }

   public static TextView getCancelButton(UpgradeDialog dialog) {
      return dialog.cancelButton;
   }

   public static boolean isForceUpdate(UpgradeDialog dialog) {
      return dialog.forceUpdate;
   }

   public static ProgressBar getProgressBar(UpgradeDialog dialog) {
      return dialog.progressBar;
   }

   /**
    * From Android N on, the APK is shared through the FileProvider whose authority is the package
    * name plus ".fileprovider", with temporary read permission granted to the installer. Earlier
    * releases get a plain file Uri. NEW_TASK lets the intent be started from a non-activity
    * context, such as the notification.
    */
   public final Intent buildInstallIntent(String path) {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      Uri uri;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         StringBuilder authority = new StringBuilder();
         authority.append(App.requireInstance().getPackageName());
         authority.append(".fileprovider");
         uri = FileProvider.getUriForFile(this.getContext(), authority.toString(), new File(path));
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      } else {
         uri = Uri.fromFile(new File(path));
      }

      // The APK MIME type lets the system package installer handle the intent.
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      return intent;
   }

   public final void startDownload() {
      // Cancel stays off for the whole download; showFailed turns it back on, and showCompleted
      // does so unless the update is forced.
      this.setCancelable(false);
      NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
      // The app's uid is used as the notification id, so every progress update replaces the same
      // notification and the failure path can cancel it.
      int notificationId = this.getContext().getApplicationInfo().uid;
      String channelId;
      // Channels exist only from Android O on. This one has low importance with lights, vibration
      // and sound off; older releases ignore the empty channel id.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         NotificationChannel channel = new NotificationChannel(this.getString(R.string.upgrade_notification_channel_id), this.getString(R.string.upgrade_notification_channel_name), NotificationManager.IMPORTANCE_LOW);
         channel.enableLights(false);
         channel.enableVibration(false);
         channel.setVibrationPattern(new long[]{0L});
         channel.setSound(null, null);
         notificationManager.createNotificationChannel(channel);
         channelId = channel.getId();
      } else {
         channelId = "";
      }

      // One builder is shared by all callbacks and changed in place on each update; sound and
      // vibration are turned off here too.
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getContext(), channelId).setWhen(System.currentTimeMillis()).setContentTitle(this.getString(R.string.app_name)).setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)).setDefaults(8).setVibrate(new long[]{0L}).setSound(null).setPriority(NotificationCompat.PRIORITY_DEFAULT);
      DownloadManager.getInstance().download(this.apkUrl, this.apkName, new DownloadListener() {
         // After a failure the dialog becomes cancelable regardless of forceUpdate, the button
         // shows the failure text and the notification is removed.
         private void showFailed(NotificationManager manager, int id) {
            UpgradeDialog.this.setCancelable(true);
            UpgradeDialog.getUpgradeButton(UpgradeDialog.this).setText(R.string.upgrade_status_failed);
            manager.cancel(id);
         }

         // The same formatted text, for example with 42 filled into the progress format, goes to
         // both the button and the notification. The notification bar uses a maximum of 100.
         private void showProgress(int progress, NotificationManager manager, int id, NotificationCompat.Builder notificationBuilder) {
            UpgradeDialog.getProgressBar(UpgradeDialog.this).setProgress(progress);
            String format = UpgradeDialog.this.getString(R.string.upgrade_status_progress);
            TextView statusView = UpgradeDialog.getUpgradeButton(UpgradeDialog.this);
            Object[] args = new Object[] {progress};
            String text = String.format(format, args);
            statusView.setText(text);
            // Ongoing and without auto-cancel, so the notification cannot be swiped away during
            // the download.
            manager.notify(id, notificationBuilder.setContentText(text).setProgress(100, progress, false).setAutoCancel(false).setOngoing(true).build());
         }

         // Shows the bar and hides the cancel button once the download has begun.
         private void showStarted() {
            UpgradeDialog.getProgressBar(UpgradeDialog.this).setVisibility(View.VISIBLE);
            UpgradeDialog.getUpgradeButton(UpgradeDialog.this).setText(R.string.upgrade_status_start);
            UpgradeDialog.getCancelButton(UpgradeDialog.this).setVisibility(View.GONE);
         }

         // The success text also serves as the format for the notification text, with 100 as its
         // argument.
         private void showCompleted(NotificationManager manager, int id, NotificationCompat.Builder notificationBuilder, String path) {
            if (!UpgradeDialog.isForceUpdate(UpgradeDialog.this)) {
               UpgradeDialog.this.setCancelable(true);
            }

            UpgradeDialog.getProgressBar(UpgradeDialog.this).setProgress(0);
            UpgradeDialog.getProgressBar(UpgradeDialog.this).setVisibility(View.GONE);
            UpgradeDialog.getUpgradeButton(UpgradeDialog.this).setText(R.string.upgrade_status_successful);
            String format = UpgradeDialog.this.getString(R.string.upgrade_status_successful);
            Object[] args = new Object[] {100};
            // Tapping the notification installs only when the file passes the signature check;
            // otherwise the notification has no tap action.
            if (UpgradeDialog.this.hasExpectedSignature(new File(path))) {
               notificationBuilder.setContentIntent(PendingIntent.getActivity(UpgradeDialog.this.getContext(), 1, UpgradeDialog.createInstallIntent(UpgradeDialog.this, path), PendingIntent.FLAG_IMMUTABLE));
            }
            // The finished notification can be dismissed and clears itself when tapped.
            manager.notify(id, notificationBuilder.setContentText(String.format(format, args)).setProgress(100, 100, false).setAutoCancel(true).setOngoing(false).build());
            // Installation starts at once; verifyAndInstall checks the signature again and deletes
            // a bad file.
            UpgradeDialog.installApk(UpgradeDialog.this, path);
         }

         // The downloading flag changes directly in the callback, while the view and notification
         // work goes through post.
         @Override
         public void onComplete(String path, Bundle result) {
            UpgradeDialog.setDownloading(UpgradeDialog.this, false);
            UpgradeDialog.this.post(() -> showCompleted(notificationManager, notificationId, builder, path));
         }

         @Override
         public void onError(Bundle result) {
            UpgradeDialog.setDownloading(UpgradeDialog.this, false);
            UpgradeDialog.this.post(() -> showFailed(notificationManager, notificationId));
         }

         // Progress updates leave the downloading flag unchanged.
         @Override
         public void onProgress(int progress) {
            UpgradeDialog.this.post(() -> showProgress(progress, notificationManager, notificationId, builder));
         }

         @Override
         public void onStart() {
            UpgradeDialog.setDownloading(UpgradeDialog.this, true);
            UpgradeDialog.this.post(() -> showStarted());
         }
      });
   }

   /**
    * On a mismatch the user sees a short toast and the downloaded file is deleted.
    */
   public final void verifyAndInstall(String path) {
      File file = new File(path);
      if (this.hasExpectedSignature(file)) {
         Intent intent = this.buildInstallIntent(path);
         this.startActivity(intent);
      } else {
         Toast.makeText(this.getContext(), R.string.upgrade_not_valid_apk, Toast.LENGTH_SHORT).show();
         file.delete();
      }
   }

   /**
    * Compares the certificate string that FileSignatures returns for the file with a fixed string;
    * a null result never matches.
    */
   private boolean hasExpectedSignature(File file) {
      // install only when the downloaded APK carries the expected signing certificate
      if ("308203753082025da00302010202044e5f2bdf300d06092a864886f70d01010b0500306a310b300906035504061302434e31123010060355040813094775616e67446f6e6731123010060355040713094775616e675a686f75310d300b060355040a1304636875373111300f060355040b1308706c617974616c6b3111300f060355040313086f64696e7a686f753020170d3231303832343036323535395a180f32313231303733313036323535395a306a310b300906035504061302434e31123010060355040813094775616e67446f6e6731123010060355040713094775616e675a686f75310d300b060355040a1304636875373111300f060355040b1308706c617974616c6b3111300f060355040313086f64696e7a686f7530820122300d06092a864886f70d01010105000382010f003082010a0282010100baa8e9b3647817e4de727dea66d07ef436c7bc016fc2d0f71b297c84507f1c8eda8f84a0e7091bf853b9307449d0500c095f65c85c2c6d5eb6e5b8bc3af4193c3e92ee65bf733f0bf5bda8345b544593992b505372bf116aa1c9167347ee1aae7ec938dd93c52de8449702e9a09ba45f32a71557f08d295316dbb15a17f514e5c142a8c9eef69465d56672c710f2a8a06216d6d6aa2a4c465ecdaf86e0d147327c56f21177399d9a4fb70691a050accadd39fc8dd9c8c160d4ab7f1f1ee8c416861d7b438cc4d15fde4e1eefed4b229773d1d088351055ddf68619fd10dfbee66832f5e3da4b69ba1ac671bbfcf0f88ca411940e925ad9fac9d09f51e862977f0203010001a321301f301d0603551d0e041604146c115b789a8d0b8e30f6387e4dad3571947000a1300d06092a864886f70d01010b050003820101000923f1cfdd72d91eefda3f6392a4e7e62694065310e080b8b5b4945148bdacc32eb1bfdae5041514a0c3058b8b12ba4e6d732699c8d4a91c7f18adde8c560ed6599ab6ce32d4c9ef7be10ea873733689998c472daf97f087217200b68f729b12470762d7cd202627824839adf015f5513b2bfe1cced9f829292d5d08d5121f9b5fd3cdda93d56f9f8cdb5ddb57f008c245752b3e904d9e803b65710b2905201b8ff6709fb9da903ba2fc553135ca0a8573f58776372f017ef80f36512bbc25aa354778063dfe47a2010d264a278138847805b4477a8a9e29eb1f891fb5ebd872ba22919e9c97128b823279068a078e82919d8f2513145124d8f598b098ab14d2".equals(FileSignatures.getSignature(this.getContext(), file))) {
         return true;
      } else {
         return false;
      }
   }

   public UpgradeDialog setApkName(String apkName) {
      this.apkName = apkName;
      return this;
   }

   public UpgradeDialog setApkUrl(String apkUrl) {
      this.apkUrl = apkUrl;
      return this;
   }

   /**
    * Null content hides the text view; any other value, even an empty one, shows it.
    */
   public UpgradeDialog setContent(CharSequence content) {
      this.contentView.setText(content);
      int visibility;
      if (content == null) {
         visibility = View.GONE;
      } else {
         visibility = View.VISIBLE;
      }

      this.contentView.setVisibility(visibility);
      return this;
   }

   /**
    * A forced update hides the cancel button and makes the dialog non-cancelable; false restores
    * both.
    */
   public UpgradeDialog setForceUpdate(boolean forceUpdate) {
      this.forceUpdate = forceUpdate;
      int visibility;
      if (forceUpdate) {
         visibility = View.GONE;
      } else {
         visibility = View.VISIBLE;
      }

      this.cancelButton.setVisibility(visibility);
      this.setCancelable(!forceUpdate);
      return this;
   }

   /**
    * Cancel always dismisses the dialog; upgrade starts a download only when none is running.
    */
   @Override
   public void onClick(View view) {
      if (view == this.cancelButton) {
         this.dismiss();
      } else if (view == this.upgradeButton && !this.downloading) {
         this.startDownload();
      }

   }
}

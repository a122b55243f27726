/*
 * Receives broadcasts carrying a serialized MsgInfo. A new push is posted on the EventBus as type
 * 1 and shown as a notification whose tap comes back here as NOTIFY_CLICKED_ACTION with the same
 * message. That tap is posted as type 2 and opens the message player, or restarts from the splash
 * screen when no activity is current. Notification IDs and PendingIntent request codes both come
 * from MsgInfo.hashCode, so one message maps to one notification.
 */
package com.misavo.receiver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.sc.api.utils.Log;
import com.misavo.R;
import com.misavo.MisaVoApplication;
import com.misavo.common.entity.Device;
import com.misavo.common.entity.MsgInfo;
import com.misavo.ui.homepage.msgdetail.MsgFilePlay1Activity;
import com.misavo.ui.user.SplashActivity;
import com.misavo.utils.Utils;
import com.misavo.utils.eventbus.EventMsgInfo;
import com.misavo.utils.manager.AppManager;
import com.misavo.utils.manager.DeviceManager;

import org.greenrobot.eventbus.EventBus;

public class PushMessageReceiver extends BroadcastReceiver {
    public static final String PUSHMSG_ACTION = "com.sc.pushmsg.action";
    public static final String NOTIFY_CLICKED_ACTION = "com.goscam.pushmsg.notify.clicked";
    public static final String NOTIFY_DELETED_ACTION = "com.goscam.pushmsg.notify.deleted";
    public static final String EXTRA_PUSH_MSG = "EXTRA_PUSH_MSG";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read before the switch because both handled actions use it; any other action leaves the
        // switch with nothing done.
        MsgInfo msgInfo = (MsgInfo) intent.getSerializableExtra(EXTRA_PUSH_MSG);
        switch (intent.getAction()) {
            case PUSHMSG_ACTION:
                EventMsgInfo eventMsgInfo = new EventMsgInfo();
                eventMsgInfo.type = 1;
                eventMsgInfo.msgInfo = msgInfo;
                EventBus.getDefault().post(eventMsgInfo);
                pushMsgNotification(msgInfo);
                break;
            case NOTIFY_CLICKED_ACTION:
                EventMsgInfo eventMsgInfo2 = new EventMsgInfo();
                eventMsgInfo2.type = 2;
                eventMsgInfo2.msgInfo = msgInfo;
                EventBus.getDefault().post(eventMsgInfo2);
                // With an activity open, the player is launched from it directly. Otherwise the
                // app starts over in a new, cleared task, since starting an activity from a
                // receiver's context needs FLAG_ACTIVITY_NEW_TASK.
                Activity activity = AppManager.INSTANCE.currentActivity();
                if (activity != null) {
                    MsgFilePlay1Activity.startActivity(activity, msgInfo);
                } else {
                    Intent intent2 = new Intent(context, SplashActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent2);
                }
                break;
        }
    }

    protected void pushMsgNotification(MsgInfo msgInfo) {
        // Uses the application-wide context, since no Context is passed in.
        Context context = MisaVoApplication.app;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String packageName = context.getPackageName();
        // Channels exist only from Android 8 on; the channel ID is the package name, the same ID
        // given to the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(packageName, packageName, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
        }
        Intent intent = new Intent(context, PushMessageReceiver.class);
        intent.setAction(NOTIFY_CLICKED_ACTION);
        intent.putExtra(EXTRA_PUSH_MSG, msgInfo);

        PendingIntent pendingIntent;
        // Android 12 and later require an explicit mutability flag, so the intent is immutable
        // there; older versions use FLAG_UPDATE_CURRENT, which replaces the extras of a matching
        // pending intent. The hashCode request code keeps different messages from sharing one
        // PendingIntent, since extras alone do not tell pending intents apart.
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getBroadcast(context, msgInfo.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, msgInfo.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Device device = DeviceManager.INSTANCE.findDeviceById(msgInfo.DeviceId);
        String title = Utils.getMsyTypeDescription(context, msgInfo.Type);
        String contentTitle = context.getString(R.string.app_name);
        // Names the device by its known name, or by the raw DeviceId when DeviceManager does not
        // find it.
        String contentText = title + "[" + context.getString(R.string.from) + (device == null ? msgInfo.DeviceId : device.deviceName) + "]";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, packageName);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setTicker(title);
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setOngoing(false);
        builder.setDefaults(Notification.DEFAULT_SOUND);

        Bitmap ava = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_logo);
        builder.setLargeIcon(ava);

        builder.setSmallIcon(R.mipmap.ic_logo_notification);
        builder.setChannelId(packageName);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Assignment leaves auto-cancel as the only flag, so the notification is removed when
        // tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        Log.D("PushMsgDao", "----::" + msgInfo);
        // With DeviceId as tag and hashCode as ID, an equal message arriving again replaces its
        // notification instead of adding another.
        manager.notify(msgInfo.DeviceId, msgInfo.hashCode(), notification);
    }

}

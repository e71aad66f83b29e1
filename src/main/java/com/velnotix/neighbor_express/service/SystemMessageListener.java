package com.velnotix.neighbor_express.service;

import android.app.PendingIntent;
import android.content.Intent;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.ReceivedSendActivity_;

import unnamed.AckCallback;
import unnamed.JsonParser;
import unnamed.JsonResult;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.SocketEventListener;
import unnamed.TaskStackHelper;

class SystemMessageListener implements SocketEventListener {
    final SocketService service;

    SystemMessageListener(SocketService socketService) {
        this.service = socketService;
    }

    @Override
    public void call(Object... args) {
        if (args.length > 0) {
            try {
                JsonResult json = new JsonParser().parse(args[0].toString()).asObject().getObject("msg");
                Intent onClickIntent;
                int deliveryId;
                NotificationBuilder builder;
                switch (json.get("type").asInt()) {
                    case 12:
                        String subject = json.getPrimitive("subject").asString();
                        onClickIntent = new Intent(this.service, ReceivedSendActivity_.class);
                        deliveryId = json.getPrimitive("delivery_id").asInt();
                        onClickIntent.putExtra("time", json.getPrimitive("date_added").asString());
                        onClickIntent.putExtra("delivery_id", deliveryId);
                        onClickIntent.putExtra("address", json.getPrimitive("address").asString());
                        onClickIntent.putExtra("telephone", json.getPrimitive("telephone").asString());
                        onClickIntent.putExtra("orderTime", json.getPrimitive("pickup_time").asString());
                        onClickIntent.putExtra("status", json.getPrimitive("status").asString());
                        TaskStackHelper stackBuilder = TaskStackHelper.create(this.service);
                        stackBuilder.addNextIntentWithParentStack(onClickIntent);
                        Intent[] resultIntents = stackBuilder.getIntents();
                        for (Intent resultIntent : resultIntents) {
                            resultIntent.setAction("android.intent.action.MAIN");
                            resultIntent.addCategory("android.intent.category.LAUNCHER");
                            resultIntent.setFlags(268435456);
                        }
                        PendingIntent pendingIntent = PendingIntent.getActivities(this.service, subject.hashCode(), resultIntents, 134217728);
                        builder = new NotificationBuilder(this.service);
                        builder.setAutoCancel(true);
                        builder.setSmallIcon(R.drawable.ic_notification);
                        builder.setContentTitle(subject);
                        if (!(json.getPrimitive("subtitle") == null || json.getPrimitive("subtitle").asString().isEmpty())) {
                            builder.setContentText(json.getPrimitive("subtitle").asString());
                        }
                        builder.setContentIntent(pendingIntent);
                        builder.setDefaults(-1);
                        NotificationHelper.from(this.service).notifyTagged(subject, deliveryId, builder.build());
                        break;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            Object lastArg = args[args.length - 1];
            if (lastArg instanceof AckCallback) {
                ((AckCallback) lastArg).reply(args[0]);
            }
        }
    }
}

/*
 * Handles system_receive socket events. It parses the first argument as JSON, and for msg.type 12
 * posts a notification that opens ReceivedSendActivity_ with the request's fields as extras; any
 * other type posts nothing. Parse and field errors are caught and printed, and in either case the
 * event is acknowledged through a trailing Ack.
 */
package com.velnotix.neighbor_express.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.velnotix.neighbor_express.R;
import com.velnotix.neighbor_express.ui.ReceivedSendActivity_;

import io.socket.client.Ack;
import io.socket.emitter.Emitter;

class SystemMessageListener implements Emitter.Listener {
    final SocketService service;

    SystemMessageListener(SocketService socketService) {
        this.service = socketService;
    }

    @Override
    public void call(Object... args) {
        if (args.length > 0) {
            try {
                // Expects an object with a msg object inside. Missing fields throw runtime
                // exceptions, which the catch below absorbs.
                JsonObject json = new JsonParser().parse(args[0].toString()).getAsJsonObject().getAsJsonObject("msg");
                Intent onClickIntent;
                int deliveryId;
                NotificationCompat.Builder builder;
                switch (json.get("type").getAsInt()) {
                    case 12:
                        String subject = json.getAsJsonPrimitive("subject").getAsString();
                        onClickIntent = new Intent(this.service, ReceivedSendActivity_.class);
                        // delivery_id is also the notification id, with the subject as tag. A
                        // later event with the same delivery and subject therefore replaces the
                        // earlier notification instead of adding another.
                        deliveryId = json.getAsJsonPrimitive("delivery_id").getAsInt();
                        onClickIntent.putExtra("time", json.getAsJsonPrimitive("date_added").getAsString());
                        onClickIntent.putExtra("delivery_id", deliveryId);
                        onClickIntent.putExtra("address", json.getAsJsonPrimitive("address").getAsString());
                        onClickIntent.putExtra("telephone", json.getAsJsonPrimitive("telephone").getAsString());
                        onClickIntent.putExtra("orderTime", json.getAsJsonPrimitive("pickup_time").getAsString());
                        onClickIntent.putExtra("status", json.getAsJsonPrimitive("status").getAsString());
                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.service);
                        // The activity's declared parent chain is added under it, so Back has
                        // somewhere to go after a launch from the notification.
                        stackBuilder.addNextIntentWithParentStack(onClickIntent);
                        Intent[] resultIntents = stackBuilder.getIntents();
                        // setFlags replaces any flags the stack builder set, making every intent
                        // in the stack a new-task launcher entry.
                        for (Intent resultIntent : resultIntents) {
                            resultIntent.setAction("android.intent.action.MAIN");
                            resultIntent.addCategory("android.intent.category.LAUNCHER");
                            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // One request code per request, so each notification keeps its own extras.
                        PendingIntent pendingIntent = PendingIntent.getActivities(this.service, deliveryId, resultIntents, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder = new NotificationCompat.Builder(this.service);
                        builder.setAutoCancel(true);
                        builder.setSmallIcon(R.drawable.ic_notification);
                        builder.setContentTitle(subject);
                        // subtitle is optional; if it is absent or empty, the content text stays
                        // unset.
                        if (!(json.getAsJsonPrimitive("subtitle") == null || json.getAsJsonPrimitive("subtitle").getAsString().isEmpty())) {
                            builder.setContentText(json.getAsJsonPrimitive("subtitle").getAsString());
                        }
                        builder.setContentIntent(pendingIntent);
                        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                        NotificationManagerCompat.from(this.service).notify(subject, deliveryId, builder.build());
                        break;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // This runs even after a caught parse failure, so the server still gets an
            // acknowledgement. The Ack must be the last argument, and args[0] is sent back through
            // it.
            Object lastArg = args[args.length - 1];
            if (lastArg instanceof Ack) {
                ((Ack) lastArg).call(args[0]);
            }
        }
    }
}

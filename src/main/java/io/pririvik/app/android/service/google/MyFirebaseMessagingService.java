/*
 * Handles incoming Firebase push messages. It reads title, body and badge from a JSON string
 * stored under the data key notification, and date, time and pushType from the data map itself. It
 * broadcasts a launcher badge update, then stops unless shared preferences hold a uid. pushType
 * decides which extras go into an Intent for PopUpActivity, AlarmListActivity or
 * TradeGraphActivity. Types 1 and 3 only post a notification; every other type opens the popup
 * directly when the app object has a uid and running activities, and otherwise posts a
 * notification carrying the same Intent through NotificationService.
 */
package io.pririvik.app.android.service.google;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.NotificationService;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.view.AlarmListActivity;
import io.pririvik.app.android.view.PopUpActivity;
import io.pririvik.app.android.view.TradeGraphActivity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    int mLastId = 0;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);

        // A missing notification payload is only logged with a stack trace; handling carries on,
        // because every field below is read from the data map.
        if (remoteMessage.getNotification() == null) {
            try {
                throw new NullPointerException();
            } catch (NullPointerException e) {
                e.printStackTrace();
                System.err.println("FirebaseMessaging nullPointException 발생");
            }
        }

        // Empty-string defaults mean each extra has a value when its key is absent; pushType left
        // empty falls through to the default branch.
        String messageTitle0 = "";
        String messageBody0 = "";
        String badge = "";
        String date = "";
        String time = "";
        String pushType = "";

        // The notification entry in the data map holds a JSON object read as String to String. If
        // that entry is missing, Gson returns null, and the first map.get throws a
        // NullPointerException that the outer catch handles.
        Map map = new Gson().fromJson(remoteMessage.getData().get("notification"), new TypeToken<Map<String, String>>() {
        }.getType());

        try {
            messageTitle0 = map.get("title") == null ? "" : (String) map.get("title");
            messageBody0 = map.get("body") == null ? "" : (String) map.get("body");
            badge = map.get("badge") == null ? "" : (String) map.get("badge");
            // date, time and pushType sit directly in the data map, not inside the notification
            // JSON.
            date = remoteMessage.getData().get("date") == null ? "" : (String) remoteMessage.getData().get("date");
            time = remoteMessage.getData().get("time") == null ? "" : (String) remoteMessage.getData().get("time");
            pushType = remoteMessage.getData().get("pushType") == null ? "" : (String) remoteMessage.getData().get("pushType");

            LogService.d("badge :  " + badge + " pushType : " + pushType + " messageBody :" + messageBody0 + " messageTitle : " + messageTitle0);

            /** BADGE 설정*/

            try {
                // An empty or non-numeric badge makes Integer.valueOf throw NumberFormatException;
                // for example, an absent badge gives the empty string. Only this broadcast is
                // skipped and the message is still handled.
                Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                badgeIntent.putExtra("badge_count", Integer.valueOf(badge));
                badgeIntent.putExtra("badge_count_package_name", "io.pririvik.app.android");
                badgeIntent.putExtra("badge_count_class_name", "io.pririvik.app.android.view.IntroActivity");
                sendBroadcast(badgeIntent);
            } catch (NumberFormatException nfe) {
                LogService.e("badge 값 오류 : " + badge);
            }

            NotificationService notificationService = NotificationService.getInstance(getApplicationContext());
            GlobalApplication globalApplication = GlobalApplication.getInstance();

            SharedPreferenceService sharedPreferenceService = SharedPreferenceService.getInstance(MyFirebaseMessagingService.this);
            // This check runs after the badge broadcast, so a device without a stored uid still
            // gets the badge update but sees no popup or notification.
            if (sharedPreferenceService.getUid() == null || "".equals(sharedPreferenceService.getUid())) {
                LogService.e("uid 가 폰 내부에 존재하지 않아 알림을 받을 수 없다.");
                return;
            }

            /**
             * 1 : 입금
             * 2 : 체결
             * 3 : 차트
             * 4 : 전송
             * 5 : 스왑
             * 6 : 테스트
             * 7 : KDA 전송
             * 99 : 응급 신고
             *
             */
            switch (pushType) {
                // Type 1 always posts a notification that opens AlarmListActivity with date and
                // time and never opens a popup.
                case "1" :

                    Intent intent = new Intent(this, AlarmListActivity.class);

                    intent.putExtra("date",date);
                    intent.putExtra("time",time);
                    notificationService.createNotification("small", R.drawable.noti_icon, messageTitle0, messageBody0, 1, 2, intent);

                    break;

                case "2" :

                    // Trade fields are taken from the data map unchecked and may be null; the data
                    // key simbol is put under the extra key symbol.
                    String orderType = (String) remoteMessage.getData().get("orderType");
                    String orderPrice = (String) remoteMessage.getData().get("orderPrice");
                    String orderQty = (String) remoteMessage.getData().get("orderQty");
                    String priceType = (String) remoteMessage.getData().get("priceType");
                    String simbol = (String) remoteMessage.getData().get("simbol");
                    Intent trade = new Intent(this, PopUpActivity.class)
                            .putExtra("notiType", "trade")
                            .putExtra("orderType", orderType)
                            .putExtra("orderPrice", orderPrice)
                            .putExtra("symbol", simbol)
                            .putExtra("orderQty", orderQty)
                            .putExtra("messageTitle", messageTitle0)
                            .putExtra("messageBody", messageBody0)
                            .putExtra("date", date)
                            .putExtra("priceType", priceType)
                            .putExtra("time", time)
                            .putExtra("messageId", NotificationService.getMessageId());
                    // NotificationService.getMessageId is read again here for the log, separately
                    // from the value already put into the Intent.
                    LogService.d("거래 symbol : " + simbol);
                    LogService.d("메시지 아이디 구글 :  " + NotificationService.getMessageId());

                    /** PUSH 팝업창 (앱이 실행되고 있는 상황일 경우)*/
                    if (globalApplication.getUid() != null && globalApplication.getRunActivities() > 0) {
                        // Foreground case: the application object has a uid and at least one
                        // running activity, so the popup opens at once; FLAG_ACTIVITY_NEW_TASK is
                        // required to start an activity from a service.
                        startActivity(trade.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        /** PUSH 알림  (앱이 실행되고 있지 않는 상황일 경우 혹은 백그라운드 일 경우)*/
                    } else if (globalApplication.getUid() == null || globalApplication.getRunActivities() == 0) {
                        // Background case: no uid in the application object or zero running
                        // activities, so the same Intent is passed to createNotification instead
                        // of being started.
                        LogService.d(" app : " + globalApplication.getUid() + " activities : " + globalApplication.getRunActivities());

                        notificationService.createNotification("small", R.drawable.noti_icon, messageTitle0, messageBody0, 1, 2, trade);
                    }

                    break;

                case "3" :


                    // Type 3 stores the symbol in the application object before notifying and also
                    // passes it to TradeGraphActivity as the symbol extra; this type never opens a
                    // popup and uses a different small icon.
                    String chart_simbol = (String) remoteMessage.getData().get("simbol");
                    globalApplication.setSymbol(chart_simbol);

                    notificationService.createNotification("small", R.drawable.ic_noti, messageTitle0, messageBody0, 1, 2, new Intent(this, TradeGraphActivity.class).putExtra("symbol", chart_simbol));

                    break;

                case "4" :

                    // Transfer fields come from the data map as they are; any missing key leaves a
                    // null extra.
                    String send_simbol = (String) remoteMessage.getData().get("simbol");
                    String sendAddr = (String) remoteMessage.getData().get("sendAddr");
                    String sendQty = (String) remoteMessage.getData().get("sendQty");
                    String sendFee = (String) remoteMessage.getData().get("sendFee");
                    String sendGasLimit = (String) remoteMessage.getData().get("sendGasLimit");
                    String sendGwei = (String) remoteMessage.getData().get("sendGwei");

                    Intent send = new Intent(this, PopUpActivity.class)
                            .putExtra("notiType", "send")
                            .putExtra("symbol", send_simbol)
                            .putExtra("sendAddr", sendAddr)
                            .putExtra("sendQty", sendQty)
                            .putExtra("sendFee", sendFee)
                            .putExtra("sendGasLimit", sendGasLimit)
                            .putExtra("sendGwei", sendGwei)
                            .putExtra("date", date)
                            .putExtra("time", time)
                            .putExtra("messageTitle", messageTitle0)
                            .putExtra("messageBody", messageBody0);

                    /** PUSH 팝업창 (앱이 실행되고 있는 상황일 경우)*/
                    if (globalApplication.getUid() != null && globalApplication.getRunActivities() > 0) {
                        // Same foreground rule as the trade type: uid present and activities
                        // running.
                        startActivity(send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        /** PUSH 알림  (앱이 실행되고 있지 않는 상황일 경우 혹은 백그라운드 일 경우)*/
                    } else if (globalApplication.getUid() == null || globalApplication.getRunActivities() == 0) {
                        // Otherwise the transfer Intent is posted as a notification.
                        LogService.d(" app : " + globalApplication.getUid() + " activities : " + globalApplication.getRunActivities());
                        notificationService.createNotification("small", R.drawable.noti_icon, messageTitle0, messageBody0, 1, 2, send);
                    }

                    break;

                case "5" :

                    // The symbol extra and fromSymbol both come from the fromSimbol key, so the
                    // popup's main symbol is the source side of the swap.
                    String exchange_simbol = (String) remoteMessage.getData().get("fromSimbol");
                    String fromSimbol = (String) remoteMessage.getData().get("fromSimbol");
                    String toSimbol = (String) remoteMessage.getData().get("toSimbol");
                    String exQty = (String) remoteMessage.getData().get("exQty");
                    String exRate = (String) remoteMessage.getData().get("exRate");

                    Intent exchange = new Intent(this, PopUpActivity.class)
                            .putExtra("notiType", "exchange")
                            .putExtra("symbol", exchange_simbol)
                            .putExtra("fromSymbol", fromSimbol)
                            .putExtra("toSymbol", toSimbol)
                            .putExtra("exQty", exQty)
                            .putExtra("exRate", exRate)
                            .putExtra("date", date)
                            .putExtra("time", time)
                            .putExtra("messageTitle", messageTitle0)
                            .putExtra("messageBody", messageBody0);

                    /** PUSH 팝업창 (앱이 실행되고 있는 상황일 경우)*/
                    if (globalApplication.getUid() != null && globalApplication.getRunActivities() > 0) {
                        // Foreground: the swap popup opens directly.
                        startActivity(exchange.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        /** PUSH 알림  (앱이 실행되고 있지 않는 상황일 경우 혹은 백그라운드 일 경우)*/
                    } else if (globalApplication.getUid() == null || globalApplication.getRunActivities() == 0) {
                        // Background or no uid: the swap Intent goes into a notification.
                        LogService.d(" app : " + globalApplication.getUid() + " activities : " + globalApplication.getRunActivities());
                        notificationService.createNotification("small", R.drawable.noti_icon, messageTitle0, messageBody0, 1, 2, exchange);
                    }

                    break;

                case "6" :

                    // Type 6 uses the function value itself as notiType, so the sender chooses
                    // which popup behaviour runs; it is null if the key is absent.
                    String test_function = (String) remoteMessage.getData().get("function");

                    // deviceId defaults to an empty string, unlike function, which stays null when
                    // missing.
                    String deviceId = remoteMessage.getData().get("deviceId") == null ? "" : (String) remoteMessage.getData().get("deviceId");
                    LogService.d("테스트 : " + test_function);
                    Intent test = new Intent(this, PopUpActivity.class)
                            .putExtra("time", time)
                            .putExtra("date", date)
                            .putExtra("notiType", test_function)
                            .putExtra("deviceId", deviceId)
                            .putExtra("messageTitle", messageTitle0)
                            .putExtra("messageBody", messageBody0);
                    /** PUSH 팝업창 (앱이 실행되고 있는 상황일 경우)*/
                    if (globalApplication.getUid() != null && globalApplication.getRunActivities() > 0) {
                        // Foreground: the test popup opens directly.
                        startActivity(test.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        /** PUSH 알림  (앱이 실행되고 있지 않는 상황일 경우 혹은 백그라운드 일 경우)*/
                    } else if (globalApplication.getUid() == null || globalApplication.getRunActivities() == 0) {
                        // Background or no uid: the test Intent is posted as a notification.
                        LogService.d(" app : " + globalApplication.getUid() + " activities : " + globalApplication.getRunActivities());
                        notificationService.createNotification("small", R.drawable.noti_icon, messageTitle0, messageBody0, 1, 2, test);
                    }
                    break;

                case "7" :

                    // Type 7 reuses the variables declared in case 4, since all cases share the
                    // switch's scope; they are assigned here before use, and the symbol is fixed
                    // to KDA rather than read from the data.
                    sendAddr = (String) remoteMessage.getData().get("sendAddr");


                    sendQty = (String) remoteMessage.getData().get("sendQty");
                    sendFee = (String) remoteMessage.getData().get("sendFee");
                    sendGasLimit = (String) remoteMessage.getData().get("sendGasLimit");
                    sendGwei = (String) remoteMessage.getData().get("sendGwei");

                    Intent kda = new Intent(this, PopUpActivity.class)
                            .putExtra("notiType", "kda")
                            .putExtra("symbol", "KDA")
                            .putExtra("sendAddr", sendAddr)
                            .putExtra("sendQty", sendQty)
                            .putExtra("sendFee", sendFee)
                            .putExtra("sendGasLimit", sendGasLimit)
                            .putExtra("sendGwei", sendGwei)
                            .putExtra("date", date)
                            .putExtra("time", time)
                            .putExtra("messageTitle", messageTitle0)
                            .putExtra("messageBody", messageBody0);

                    /** PUSH 팝업창 (앱이 실행되고 있는 상황일 경우)*/
                    if (globalApplication.getUid() != null && globalApplication.getRunActivities() > 0) {
                        // Foreground: the KDA transfer popup opens directly.
                        startActivity(kda.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        /** PUSH 알림  (앱이 실행되고 있지 않는 상황일 경우 혹은 백그라운드 일 경우)*/
                    } else if (globalApplication.getUid() == null || globalApplication.getRunActivities() == 0) {
                        // Background or no uid: the KDA Intent is posted as a notification.
                        LogService.d(" app : " + globalApplication.getUid() + " activities : " + globalApplication.getRunActivities());
                        notificationService.createNotification("small", R.drawable.noti_icon, messageTitle0, messageBody0, 1, 2, kda);
                    }
                    break;


                case "99" :
                    String lang;

                    // lang defaults to an empty string when the sender omits it, and it is passed
                    // to the emergency popup.
                    lang = remoteMessage.getData().get("lang") == null ? "" : (String) remoteMessage.getData().get("lang");

                    Intent emergency = new Intent(this, PopUpActivity.class)
                            .putExtra("notiType", "emergency")
                            .putExtra("messageTitle", messageTitle0)
                            .putExtra("messageBody", messageBody0)
                            .putExtra("date", date)
                            .putExtra("time", time)
                            .putExtra("lang", lang);

                    /** PUSH 팝업창 (앱이 실행되고 있는 상황일 경우)*/
                    if (globalApplication.getUid() != null && globalApplication.getRunActivities() > 0) {
                        // Foreground: the emergency popup opens directly.
                        startActivity(emergency.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        /** PUSH 알림  (앱이 실행되고 있지 않는 상황일 경우 혹은 백그라운드 일 경우)*/
                    } else if (globalApplication.getUid() == null || globalApplication.getRunActivities() == 0) {
                        // Background or no uid: the emergency Intent is posted as a notification.
                        LogService.d(" app : " + globalApplication.getUid() + " activities : " + globalApplication.getRunActivities());
                        notificationService.createNotification("small", R.drawable.noti_icon, messageTitle0, messageBody0, 1, 2, emergency);
                    }

                    break;

                default: {

                    // Any other pushType, including the empty default when the key is missing,
                    // gets a plain popup carrying only the title and body.
                    Intent push = new Intent(this, PopUpActivity.class)
                            .putExtra("notiType", "default")
                            .putExtra("messageTitle", messageTitle0)
                            .putExtra("messageBody", messageBody0);

                    /** PUSH 팝업창 (앱이 실행되고 있는 상황일 경우)*/
                    if (globalApplication.getUid() != null && globalApplication.getRunActivities() > 0) {
                        // Foreground: the plain popup opens directly.
                        startActivity(push.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        /** PUSH 알림  (앱이 실행되고 있지 않는 상황일 경우 혹은 백그라운드 일 경우)*/
                    } else if (globalApplication.getUid() == null || globalApplication.getRunActivities() == 0) {
                        LogService.d(" app : " + globalApplication.getUid() + " activities : " + globalApplication.getRunActivities());
                        // Background or no uid: the plain Intent is posted as a notification.
                        notificationService.createNotification("small", R.drawable.noti_icon, messageTitle0, messageBody0, 1, 2, push);
                    }
                }
            }
        } catch (NullPointerException npe) {
            // Catches NullPointerExceptions from parsing or dispatch, such as a missing
            // notification JSON; the message is dropped after logging.
            LogService.e("푸쉬 메세지 null");
            System.err.println("FirebaseMessaging nullPointException 발생");
        }


    }

}

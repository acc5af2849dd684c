/*
 * Drives sign-in from a password, a saved session or a social account through to the main screen,
 * using one shared instance handed out by getInstance. Each entry point shows the attached view's
 * progress dialog and calls the repository. On an "OK" result it starts TmsService and hands off
 * to checkMainDevice. A main device goes straight to getPrivateKeyYn, while any other device first
 * goes through checkDeleteDevice, which either wipes local user data or continues to
 * getPrivateKeyYn. When this device has no private key, the key sync writes the server's keys into
 * local wallet rows and reports the outcome through checkWalletResult and setDevicePk, with the
 * context and disposable fields shared by all these callbacks.
 */
package io.pririvik.app.android.service;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.http.item.CheckWalletPkItem;
import io.pririvik.app.android.service.http.item.DeviceListItem;
import io.pririvik.app.android.service.http.item.WalletSymbolListItem;
import io.pririvik.app.android.view.LoginActivity;
import io.pririvik.app.android.view.MainActivity;
import io.pririvik.app.android.view.RegisterActivity;
import io.pririvik.app.android.view.contract.LoginContract;
import io.pririvik.app.android.view.domain.Device;
import io.pririvik.app.android.view.domain.SocialUser;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LoginService {

   /**
    * Set by attachView and may stay null, so each progress call is null-checked and ignores the
    * BadTokenException that is thrown when the window is no longer valid.
    */
   private LoginContract.View view;
   private DataRepository repository;
   /**
    * Used to start services and activities and cast to Activity on several callback paths, so it
    * must be an Activity whenever those paths run; getInstance replaces it with the latest
    * Activity it is given.
    */
   private Context context;
   private SqliteService sqliteService;
   /**
    * Created lazily by getInstance and set back to null by deleteAllUserData, so the next
    * getInstance call builds a fresh service.
    */
   private static LoginService loginService;
   private boolean loginOk = false;


   /**
    * Holds the Rx subscriptions of the key steps; getPrivateKeyYn always puts a new one here,
    * while the later steps create one only when it is null or already disposed.
    */
   private CompositeDisposable disposable;

   private LoginService(Context context, DataRepository repository) {
      this.context = context;
      this.repository = repository;
      this.sqliteService = SqliteService.getInstance(context);
      disposable = new CompositeDisposable();
   }

   /**
    * Only the first call uses the repository argument. Later calls update the context only when it
    * is an Activity, so an application context passed later never replaces the screen context.
    */
   public static LoginService getInstance(Context context, DataRepository repository) {
      if (loginService == null) {
         loginService = new LoginService(context, repository);
      } else if (context instanceof Activity) {
         loginService.setContext(context);
      }

      return loginService;
   }

   public void attachView(LoginContract.View loginView) {
      this.view = loginView;
   }


   public void setContext(Context context) {
      this.context = context;
   }

   /**
    * The device id is read before the call because the callback needs it for checkMainDevice.
    */
   public void autologin(String uid, Device device, String sessionId) {
      String deviceId = device.getDeviceId();

      if (view != null) {
         try {
            // A dialog shown on a window that is no longer valid throws BadTokenException; it is
            // swallowed so the sign-in goes on without the dialog.
            view.Progress();
         } catch (WindowManager.BadTokenException e) {
         }
      }

      // The callback's boolean tells whether the call reached the server, and data carries uid,
      // sessionId, resultCode and resultMsg.
      repository.autologin(uid, sessionId, device, context, (result, data) -> {
         if (result) {
            String uuid = data.get("uid");
            String sessionId2 = data.get("sessionId");
            String resultCode = data.get("resultCode");

            // Written as "OK".equals so that a missing resultCode takes the error branch instead
            // of throwing.
            if ("OK".equals(resultCode)) {
               context.startService(new Intent(context, TmsService.class));
               // Continues with the uid and session id returned by the server, not the ones passed
               // in.
               checkMainDevice(uuid, sessionId2, deviceId); // 메인 디바이스인지 체크

            } else {
               String errorMsg;
               // A missing or empty resultMsg falls back to the generic login error string.
               if (TextUtils.isEmpty(data.get("resultMsg"))) {
                  errorMsg = context.getString(R.string.login_error_msg);
               } else {
                  errorMsg = data.get("resultMsg");
               }

               // Two known server messages, compared with their surrounding quote characters, are
               // mapped to the localized id and password failure strings; any other message is
               // shown as received.
               if (errorMsg.equals("\"해당 사용자ID가 존재하지 않습니다.\"")) {
                  Toast.makeText(GlobalApplication.getInstance(), R.string.login_fail_id, Toast.LENGTH_LONG).show();

               } else if (errorMsg.equals("\"로그인 암호가 일치하지 않습니다.\"")) {
                  Toast.makeText(GlobalApplication.getInstance(), R.string.login_fail_pw, Toast.LENGTH_LONG).show();

               } else {
                  Toast.makeText(GlobalApplication.getInstance(), errorMsg, Toast.LENGTH_LONG).show();
               }

               // SINGLE_TOP reuses the login screen when it is already on top, instead of stacking
               // a second copy.
               context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
               if (view != null)
                  try {
                     view.ProgressClose();
                  } catch (WindowManager.BadTokenException e) {
                  }
            }
         } else {
            // This branch means the call itself failed, and it finishes the current screen, so
            // context has to be an Activity here.
            Toast.makeText(context, context.getString(R.string.common_server_inform), Toast.LENGTH_LONG).show();
            ((Activity) context).finish();

            if (view != null)
               try {
                  view.ProgressClose();
               } catch (WindowManager.BadTokenException e) {
               }
         }
      });
   }

   /**
    * Same result handling as autologin, except that the server is given the id, password and FCM
    * id instead of a saved session.
    */
   public void login(String id, String pw, Device device, String fcmId) {
      String deviceId = device.getDeviceId();

      if (view != null) {
         try {
            view.Progress();
         } catch (WindowManager.BadTokenException e) {
         }
      }

      repository.login(id, pw, fcmId, device, context, (result, data) -> {
         if (result) {
            String uid = data.get("uid");
            String sessionId = data.get("sessionId");
            String resultCode = data.get("resultCode");

            if ("OK".equals(resultCode)) {
               context.startService(new Intent(context, TmsService.class));
               checkMainDevice(uid, sessionId, deviceId); // 메인 디바이스인지 체크

            } else {
               String errorMsg;
               if (TextUtils.isEmpty(data.get("resultMsg"))) {
                  errorMsg = context.getString(R.string.login_error_msg);
               } else {
                  errorMsg = data.get("resultMsg");
               }

               if (errorMsg.equals("\"해당 사용자ID가 존재하지 않습니다.\"")) {
                  Toast.makeText(GlobalApplication.getInstance(), R.string.login_fail_id, Toast.LENGTH_LONG).show();

               } else if (errorMsg.equals("\"로그인 암호가 일치하지 않습니다.\"")) {
                  Toast.makeText(GlobalApplication.getInstance(), R.string.login_fail_pw, Toast.LENGTH_LONG).show();

               } else {
                  Toast.makeText(GlobalApplication.getInstance(), errorMsg, Toast.LENGTH_LONG).show();
               }

               context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
               if (view != null)
                  try {
                     view.ProgressClose();
                  } catch (WindowManager.BadTokenException e) {
                  }
            }
         } else {
            Toast.makeText(context, context.getString(R.string.common_server_inform), Toast.LENGTH_LONG).show();
            ((Activity) context).finish();

            if (view != null)
               try {
                  view.ProgressClose();
               } catch (WindowManager.BadTokenException e) {
               }
         }
      });
   }

   /**
    * The social callback reads its outcome from the "result" key, not "resultCode", and adds a
    * third outcome, "JOIN", that sends the user to registration.
    */
   public void socialLogin(String loginGb, Device device, SocialUser user) {
      // Naver signs in on a worker thread, so the progress is shown on the main thread.
      new Handler(Looper.getMainLooper()).post(() -> {
         if (view != null)
            try {
               view.Progress();
            } catch (WindowManager.BadTokenException e) {
            }
      });

      // The lambda parameter loginOk hides the field of the same name; only the parameter is read
      // here.
      repository.socialLogin(context, loginGb, device, user, (loginOk, data) -> {
         if (loginOk) {
            String resultCode = data.get("result");

            // "OK" signs in, "JOIN" opens registration, and every other value is treated as a
            // login error.
            if (resultCode.equals("OK")) {
               String uid = data.get("uid");
               String sessionId = data.get("sessionId");
               String deviceId = device.getDeviceId();

               String id = data.get("userId");
               String socialUniqueId = data.get("socialUniqueId");

               final GlobalApplication application = GlobalApplication.getInstance();
               final SharedPreferenceService sharedPreferenceService = SharedPreferenceService.getInstance(context);

               // The session is kept in memory on the application object and also written to
               // shared preferences, with the social unique id saved in the password slot.
               application.setSessionId(sessionId);
               application.setUid(uid);
               application.setUserId(id);
               sharedPreferenceService.saveUid(uid);
               sharedPreferenceService.saveSessionId(sessionId);
               sharedPreferenceService.saveUserId(id);
               sharedPreferenceService.saveUserPassword(socialUniqueId);

               LogService.d("uid : " + sharedPreferenceService.getUid());
               LogService.d("소셜 로그인 성공 ");

               context.startService(new Intent(context, TmsService.class));
               checkMainDevice(uid, sessionId, deviceId); // 메인 디바이스인지 체크

            } else if (resultCode.equals("JOIN")) {

               String id = data.get("userId");
               String socialUniqueId = data.get("socialUniqueId");
               String nickName = data.get("nickName");

               String msg = data.get("resultMsg");

               // Registration is opened with type "social" and the server-provided id, unique id
               // and nickname, so the form can be prefilled for this account.
               context.startActivity(new Intent(context, RegisterActivity.class)
                     .putExtra("type", "social")
                     .putExtra("userId", id)
                     .putExtra("socialUniqueId", socialUniqueId)
                     .putExtra("nickName", nickName));

               Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

               if (view != null)
                  try {
                     view.ProgressClose();
                  } catch (WindowManager.BadTokenException e) {
                  }

            } else {
               String errorMsg;
               if (TextUtils.isEmpty(data.get("resultMsg"))) {
                  errorMsg = context.getString(R.string.login_error_msg);
               } else {
                  errorMsg = data.get("resultMsg");
               }

               if (errorMsg.equals("\"해당 사용자ID가 존재하지 않습니다.\"")) {
                  Toast.makeText(GlobalApplication.getInstance(), R.string.login_fail_id, Toast.LENGTH_LONG).show();

               } else if (errorMsg.equals("\"로그인 암호가 일치하지 않습니다.\"")) {
                  Toast.makeText(GlobalApplication.getInstance(), R.string.login_fail_pw, Toast.LENGTH_LONG).show();

               } else {
                  Toast.makeText(GlobalApplication.getInstance(), errorMsg, Toast.LENGTH_LONG).show();
               }

               // Unlike the other two entry points, this error path opens LoginActivity without
               // SINGLE_TOP and also finishes the current Activity.
               context.startActivity(new Intent(context, LoginActivity.class));
               ((Activity) context).finish();

               if (view != null)
                  try {
                     view.ProgressClose();
                  } catch (WindowManager.BadTokenException e) {
                  }
            }
         } else {
            Toast.makeText(context, context.getString(R.string.common_server_inform), Toast.LENGTH_LONG).show();
            ((Activity) context).finish();

            if (view != null)
               try {
                  view.ProgressClose();
               } catch (WindowManager.BadTokenException e) {
               }
         }

      });
   }

   // 메인 디바이스 여부 체크

   private void checkMainDevice(String uid, String sessionId, String deviceId) {
      // The progress dialog closes as soon as this check answers, and every later step runs from
      // nested callbacks.
      repository.checkMainDevice(uid, sessionId, deviceId, (loginOk, data) -> {

         GlobalApplication globalApplication = GlobalApplication.getInstance();

         if (loginOk) {
            if (view != null)
               try {
                  view.ProgressClose();
               } catch (WindowManager.BadTokenException e) {
               }

            String result;

            // A missing result counts as "N"; any value other than "Y" or "N" ends the flow with
            // no screen change.
            if (TextUtils.isEmpty(data.get("result"))) {
               result = "N";
            } else {
               result = data.get("result");
            }

            if ("Y".equals(result)) { // 메인 디바이스일 때
               globalApplication.setMainDevice(true);
               // A main device passes isCheckSync true, so a missing key on this device starts the
               // key sync.
               getPrivateKeyYn(uid, sessionId, deviceId, true);
            } else if ("N".equals(result)) { // 메인 디바이스가 아닐 때
               globalApplication.setMainDevice(false);

               // Any other device passes false, so a missing key only adds the "PK" extra to
               // MainActivity.
               checkDeleteDevice(uid, sessionId, deviceId, false);
            }
         } else {
            // If the check cannot reach the server, the device is treated as not main and the flow
            // stops.
            globalApplication.setMainDevice(false);
            LogService.e("checkMainDevice 실패 통신장애");

            if (view != null)
               try {
                  view.ProgressClose();
               } catch (WindowManager.BadTokenException e) {
               }
         }
      });
   }


   // 서버에 지갑이 있는지 확인
   private void getWalletSymbolList(String uid, String sessionId, String deviceId, boolean isLogin) {
      // Matches the server's wallet list against local rows by both wallet number and symbol.
      repository.getWalletSymbolList(uid, sessionId, (result, data) -> {

         if (result) {
            // 서버에 있는 지갑 리스트
            List<WalletSymbolListItem> serverWltList = data;
            LogService.d( " 서버에서 온 지갑 리스트  : " + serverWltList.toString() );
            // Collects the numbers of server wallets that have a matching local row; for example,
            // local rows W1/BTC and W2/ETH against server wallets W1/BTC and W3/ETH give ["W1"].
            List<String> dbTempWalletNo = new ArrayList<>();

            // 디비 지갑 리스트
            String[] columns = {"walletNo", "walletSymbol"};
            // Null selection arguments read every local wallet row, with only these two columns.
            Cursor cursor = sqliteService.selectWallet(columns, null, null, null, null, null);

            // DB에 저장된 지갑
            while (cursor.moveToNext()) {
               String dbWalletNo = cursor.getString(0);
               String dbWalletSymbol = cursor.getString(1);

               for (WalletSymbolListItem walletSymbolListItem : serverWltList) {
                  String pWletNo = walletSymbolListItem.getWletNo();
                  String pSimbol = walletSymbolListItem.getSimbol();

                  // 서버에 있는 지갑이 DB에 저장되어 있는지 비교
                  if (dbWalletNo.equals(pWletNo) && dbWalletSymbol.equals(pSimbol)) {
                     dbTempWalletNo.add(pWletNo);
                  }
               }
            }

            // 로그인 시 서버에 PK값이 있는지 체크
            if (isLogin) {
               checkWalletPk(uid, sessionId, deviceId, dbTempWalletNo);
            } else {
               // Otherwise the number of matches must equal the server count: two server wallets
               // with two matches reports "Y", while any shortfall, or no matches at all, opens
               // MainActivity with the "PK" extra.
               if (dbTempWalletNo.size() == 0 || dbTempWalletNo.size() != serverWltList.size()) {
                  context.startActivity(new Intent(context, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("PK", "PK"));
                  ((Activity) context).finish();
               } else {
                  setDevicePk(uid, sessionId, deviceId, "Y");

                  context.startActivity(new Intent(context, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
               }
               ((Activity) context).finish();
            }

         }
      });
   }

   /**
    * Stores the server wallets that are missing locally, together with their private keys, and
    * reports the outcome with setDevicePk.
    */
   private void checkWalletPk(String uid, String sessionId, String deviceId, List<String> dbTempWalletNo) {
      repository.checkWalletPk(uid, sessionId, deviceId, (result, data) -> {
         if (result) {
            // With no local matches, every wallet the server returns is inserted.
            if (dbTempWalletNo.size() == 0) { // 지갑이 아예 없는 경우
               List<CheckWalletPkItem> walletPkItems = data;
               ContentValues cv;

               String devicePkResult = "Y";

               // 기기에 지갑이 없지만 클스터에 존재하는 경우 지갑들을 세팅함
               for (CheckWalletPkItem item : walletPkItems) {
                  cv = new ContentValues();

                  String walletNo = item.getWletNo();
                  String walletPk = item.getWletPrikey();
                  String walletType = item.getWletTp();
                  String walletSymbol = item.getSimbol();

                  cv.put("walletNo", walletNo);
                  cv.put("walletPk", walletPk);
                  cv.put("walletType", walletType);
                  cv.put("walletSymbol", walletSymbol);

                  LogService.d("추가된 값  walletNo : " + walletNo + " walletType : " + walletType + " walletSymbol : " + walletSymbol);

                  // Each insert overwrites devicePkResult, so the value reported follows the last
                  // insert only: results 5, -1, 7 report "Y".
                  devicePkResult = sqliteService.insertWallet(cv) == -1 ? "N" : "Y";
               }

               // An empty server list inserts nothing and reports "Y".
               setDevicePk(uid, sessionId, deviceId, devicePkResult);
            } else {
               String devicePkResult = "Y";
               // 이미 동기화된 지갑은 Private key를 넣지 않고 동기화 되지 않는 지갑들만 넣어줌
               for (CheckWalletPkItem item : (List<CheckWalletPkItem>) data) {
                  String serverWalletNo = item.getWletNo();
                  ContentValues values = new ContentValues();

                  boolean isSm = false;
                  for (int i = 0; i < dbTempWalletNo.size(); i++) {
                     if (serverWalletNo.equals(dbTempWalletNo.get(i))) {
                        isSm = true;
                        break;
                     }
                  }
                  if (!isSm) {
                     String walletNo = item.getWletNo();
                     String walletPk = item.getWletPrikey();
                     String walletType = item.getWletTp();
                     String walletSymbol = item.getSimbol();

                     values.put("walletNo", walletNo);
                     values.put("walletPk", walletPk);
                     values.put("walletType", walletType);
                     values.put("walletSymbol", walletSymbol);

                     LogService.d("추가된 값  walletNo : " + walletNo + " walletType : " + walletType + " walletSymbol : " + walletSymbol);

                     devicePkResult = sqliteService.insertWallet(values) == -1 ? "N" : "Y";
                  }
               }
               setDevicePk(uid, sessionId, deviceId, devicePkResult);
            }
         } else {
            LogService.d("Privatekey 복사 실패");
         }
         // Runs after a success or a failure alike, and setDevicePk has only been started at this
         // point, not finished.
         context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
         ((Activity) context).finish();
      });
   }

   /**
    * Sends "Y" or "N" for this device's key state; the outcome is only logged.
    */
   private void setDevicePk(String uid, String sessionId, String deviceId, String devicePkResult) {
      repository.setDevicePk(uid, sessionId, deviceId, devicePkResult, (result, data) -> {
         if (result) {
            LogService.d("setDevicePk  성공");
         } else {
            LogService.d("setDevicePk  실패");
         }
      });
   }

   /**
    * Asks the server whether this device was removed; a missing result counts as "N".
    */
   private void checkDeleteDevice(String uid, String sessionId, String deviceId, boolean isSynchronize) {
      repository.checkDeleteDevice(uid, sessionId, deviceId, (result, data) -> {
         if (result) {
            String deleteDevice;
            if (TextUtils.isEmpty(data.get("result"))) {
               deleteDevice = "N";
            } else {
               deleteDevice = data.get("result");
            }

            if ("Y".equals(deleteDevice)) {
               // "Y" wipes the local account and returns to login, ending the flow.
               deleteAllUserData(context);
            } else if ("N".equals(deleteDevice)) {
               getPrivateKeyYn(uid, sessionId, deviceId, isSynchronize);
            }
         } else {
            LogService.e("checkDeleteDevice 실패 통신오류");
         }
      });
   }

   /**
    * Clears preferences and every wallet row (null where clause), resets the shared instance, then
    * restarts at a login screen in a new, cleared task.
    */
   public void deleteAllUserData(Context context) {
      // A null context returns before anything is cleared.
      if (context == null) return;

      // 저장된 사용자 정보와 지갑 삭제
      SharedPreferenceService.getInstance(context).removeSharedPreference();
      SqliteService.getInstance(context).deleteWallet(null, null);

      loginService = null;

      Toast.makeText(context, context.getString(R.string.login_delete_device_msg), Toast.LENGTH_SHORT).show();

      context.startActivity(new Intent(context, LoginActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
   }


   /**
    * Fetches the user's device list and emits the privateKeyYn value of each entry whose id equals
    * this device.
    */
   private void getPrivateKeyYn(String uid, String sessionId, String deviceId, boolean isCheckSync) {
      Observable<List<DeviceListItem>> deviceList = repository.getDeviceList(uid, sessionId);

      disposable = new CompositeDisposable();
      disposable.add(
            deviceList.subscribeOn(Schedulers.io())
                  .flatMap(Observable::fromIterable)
                  .filter(item -> isCheckSync && deviceId.equals(item.getDeviceId()) || !isCheckSync && deviceId.equals(item.getDeviceId()))
                  .map(DeviceListItem::getPrivateKeyYn)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(data -> {
                     if (disposable != null) { // before the PK sync, whose steps take a new CompositeDisposable
                        disposable.dispose();
                     }
                     // For each emitted value MainActivity opens; "N" with isCheckSync starts the
                     // key sync first, and "N" without it adds the "PK" extra.
                     Intent intent = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                     if ("N".equals(data)) {
                        if (isCheckSync) {
                           checkWalletPk(uid, sessionId, deviceId);
                        } else {
                           intent.putExtra("PK", "PK");
                        }
                     }
                     context.startActivity(intent);
                     ((Activity) context).finish();
                  }, error -> {
                     // An error only logs and disposes, so no screen is opened.
                     LogService.e("getPrivateKeyYn :" + error.getMessage());

                     if (disposable != null) {
                        disposable.dispose();
                     }
                  })
      );
   }

   /**
    * PK sync 시작
    */

   private void checkWalletPk(String uid, String sessionId, String deviceId) {
      // Emits the server's wallets together with their private keys for this device.
      Observable<List<CheckWalletPkItem>> walletPkList = repository.checkWalletPkList(uid, sessionId, deviceId);

      // Reuses the live container, or makes a new one when the previous step has already disposed
      // it.
      if (disposable == null || disposable.isDisposed()) {
         disposable = new CompositeDisposable();
      }

      disposable.add(walletPkList
            .subscribeOn(Schedulers.io())
            .filter(data -> data != null)
            .filter(data -> {
               List<Integer> status = new ArrayList<>();

               for (CheckWalletPkItem walletPkItem : data) {
                  SqliteService sqloh = SqliteService.getInstance(context);
                  ContentValues cv = new ContentValues();

                  String walletNo = walletPkItem.getWletNo();
                  String walletPk = walletPkItem.getWletPrikey();
                  String walletType = walletPkItem.getWletTp();
                  String walletSymbol = walletPkItem.getSimbol();

                  // 쿼리문 파라미터
                  String whereClause = "walletSymbol=? AND walletNo=?";
                  String[] whereArgs = new String[]{walletSymbol, walletNo};

                  cv.put("walletNo", walletNo);
                  cv.put("walletPk", walletPk);
                  cv.put("walletType", walletType);
                  cv.put("walletSymbol", walletSymbol);

                  LogService.d("변경된 값  walletNo : " + walletNo + " walletType : " + walletType + " walletSymbol : " + walletSymbol);

                  int result = sqloh.updateWallet(cv, whereClause, whereArgs);

                  status.add(result);
               }

               return !status.contains(-1);

            })
            .filter(data -> data != null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> {
               LogService.d("내려온 CheckWalletPkItem : " + data);
               // Disposing here makes checkWalletResult create a new container, since it checks
               // isDisposed.
               if (disposable != null) {
                  disposable.dispose();
               }
               checkWalletResult(uid, sessionId, deviceId, data);
            }, error -> {
               LogService.e("checkWalletPKList : " + error.getMessage());

               if (disposable != null) {
                  disposable.dispose();
               }
            })
      );
   }

   /**
    * Tells the server, wallet by wallet, that the sync succeeded with "Y", then combines the
    * replies into one device result.
    */
   private void checkWalletResult(String uid, String sessionId, String deviceId, List<CheckWalletPkItem> data) {
      List<Single<String>> singleList = new ArrayList<>();

      if (disposable == null || disposable.isDisposed()) {
         disposable = new CompositeDisposable();
      }

      for (CheckWalletPkItem walletPkItem : data) {
         String serverSymbol = walletPkItem.getSimbol();
         String serverType = walletPkItem.getWletTp();
         String serverWalletNo = walletPkItem.getWletNo();

         // Each Single is only built here; they are subscribed together by the zip below.
         Single<String> checkWalletResult = repository.checkWalletResult(uid, sessionId, serverSymbol, serverType, serverWalletNo, "Y");
         singleList.add(checkWalletResult);
      }

      // zip waits for every reply, and the combiner returns "FAIL" at the first one that is not
      // "OK": [OK, OK] gives "OK", [OK, ERR] gives "FAIL".
      disposable.add(Single.zip(singleList, objects -> {
         String result = "FAIL";

         for (Object resultStr : objects) {
            result = (String) resultStr;
            if (!"OK".equals(result)) return "FAIL";
         }

         return result;
      })
            .subscribeOn(Schedulers.io())
            .map(result -> "OK".equals(result) ? "Y" : "N")
            .filter(data1 -> data1 != null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data2 -> {
               LogService.e("checkWalletResult : " + data2);
               setDevicePk(uid, sessionId, deviceId, data2);

               if (disposable != null) {
                  disposable.dispose();
               }
            }, error -> {
               // An error in any single reply fails the zip, so setDevicePk is not called on this
               // path.
               LogService.e("checkWalletResult : " + error.getMessage());

               if (disposable != null) {
                  disposable.dispose();
               }
            }));
   }
}

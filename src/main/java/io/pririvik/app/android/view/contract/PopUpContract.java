package io.pririvik.app.android.view.contract;

import android.app.ProgressDialog;

import io.pririvik.app.android.callback.ReceiveCallback;

/**
 * 팝업 계약자
 */
public interface PopUpContract {
    interface View {
        void showToast(String message); // 토스트 표시
        void visibleCertTxt();
        void makeCertNo(String temp, String email); // 인증번호 생성
        void setMyEthAddr(String ethAddr);
        void finishActivity(String status); // 엑티비티 종료
    }

    interface Presenter {
        void attachView(View view); // 계약자 뷰 참조
        void sendPrivateKeyToDB(String ethAddr, String password); // 데이터베이스로 개인키 보내기
        void exchangeOrder(String fromSymbol, String toSymbol, String qty, String price, String waysType); // 주문 교환하기
        void deleteDevice(String ethAddr, String userId, String deviceId); // 기기 삭제
        void changeMainDevice(String ethAddr, String userId, String deviceId); // 기기 변경
        void orderAdd(String priceType, String orderType, String waysType, String orderQty, String orderPrice, String saveKeyType); // 주문 추가
        void setReadLog(String alarmId); // 읽음 로그 설정
        void getMyEthAddr(); // 내 이더 주소 가져오기
        void checkCertNo(String userInputNum, ReceiveCallback receiveCallback); // 인증번호 비교
        void deleteTempPrivateKeyFromDB(String ethAddr, String userId); // 개인키 삭제
        void cancelOrder(); // 주문 취소
        void sendOrder(String success, String status, String price, String amount, String ethAddr, String userId, String orderId); // 주문 보내기
        void createPrivateKeyCopyCert(String userId, String ethAddr, ProgressDialog progressDialog); // 복호키 복사 인증 생성

        void detachView(); // 계약자 뷰 참조 해제
    }
}

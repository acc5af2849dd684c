package io.pririvik.app.android.view.domain;

public class BroadCastCode {
    public static final String ALARM_UPDATE  = "99";    //정기거래 수정
    public static final String ALARM_REFRESH = "98";    // 정기거래 잔액 부족으로 비활성화

    public static final String DEVICE_ALARM = "133";    // 단말기가 바뀌었을때



    public static final String TMS_ACTION = "broadcast.tmsservice.broken";
}

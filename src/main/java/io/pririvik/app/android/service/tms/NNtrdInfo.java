package io.pririvik.app.android.service.tms;

/**
 * R_NTRD 실시간 체결 알림 (내 주문의 체결)
 */
public class NNtrdInfo extends NRecord
{
    public NString  timestamp     = new NString(20) ;    // 체결 일자 yyyyMMddHHmmss 20byte
    public NString  account_no    = new NString(15) ;    // account no 15byte
    public NString  symbol        = new NString(32) ;    // symbol code 32byte
    public NString  order_no      = new NString(15) ;    // 주문 번호 15byte
    public NString  order_type    = new NString(1) ;    // 1: 매수, 2: 매도 1byte
    public NString  exec_price    = new NString(15) ;    // 체결 가격 15byte
    public NString  exec_volume   = new NString(15) ;    // 체결 수량 15byte
    public NString  remain_volume = new NString(15) ;    // 미체결 수량 15byte

    @Override
    protected NString[] Fields()
    {
        return new NString[] { timestamp, account_no, symbol, order_no, order_type, exec_price, exec_volume, remain_volume } ;
    }
}

package io.pririvik.app.android.service.tms;

/**
 * R_TRAD 실시간 체결 정보
 */
public class NTradInfo extends NRecord
{
    public NString  timestamp     = new NString(20) ;    // 체결 일자 yyyyMMddHHmmss 20byte
    public NString  symbol        = new NString(32) ;    // symbol code 32byte
    public NString  trade_type    = new NString(1) ;    // 1: 매수, 2: 매도 1byte
    public NString  trade_price   = new NString(15) ;    // 체결 가격 15byte
    public NString  trade_volume  = new NString(15) ;    // 체결 수량 15byte
    public NString  trade_amount  = new NString(20) ;    // 체결 금액 20byte

    @Override
    protected NString[] Fields()
    {
        return new NString[] { timestamp, symbol, trade_type, trade_price, trade_volume, trade_amount } ;
    }
}

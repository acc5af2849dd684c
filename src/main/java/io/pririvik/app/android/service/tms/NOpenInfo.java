package io.pririvik.app.android.service.tms;

/**
 * R_OPEN 실시간 가격 정보
 */
public class NOpenInfo extends NRecord
{
    public NString  timestamp     = new NString(20) ;    // 일자 yyyyMMddHHmmss 20byte
    public NString  symbol        = new NString(32) ;    // symbol code 32byte
    public NString  open_price    = new NString(15) ;    // open price 15byte
    public NString  high_price    = new NString(15) ;    // high price 15byte
    public NString  low_price     = new NString(15) ;    // low price 15byte
    public NString  close_price   = new NString(15) ;    // 전일 close price 15byte

    @Override
    protected NString[] Fields()
    {
        return new NString[] { timestamp, symbol, open_price, high_price, low_price, close_price } ;
    }
}

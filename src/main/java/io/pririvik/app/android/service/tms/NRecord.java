/*
 * Splits a byte buffer into the subclass's fixed-width fields in the order Fields() lists them,
 * and joins those fields back into one string in that same order.
 */
package io.pririvik.app.android.service.tms;

/**
 * 고정 길이 NString 항목이 차례로 이어진 실시간 데이터 (R_NTRD, R_TRAD, R_OPEN)
 */
public abstract class NRecord
{
    protected abstract NString[] Fields() ;

    public void ParseData(byte[] bBuffer)
    {
        int nCurrSize = 0 ;
        for (NString field : Fields()) {
            byte [] b = new byte[field.GetSize()];
            // Throws if the buffer is shorter than the summed field widths, since each field
            // copies exactly its own size.
            System.arraycopy(bBuffer, nCurrSize, b, 0, field.GetSize());
            nCurrSize += field.GetSize();
            field.SetValue(b);
        }
    }

    @Override
    public String toString()
    {
        String strData = "" ;
        for (NString field : Fields())
            strData += field.toString() ;
        return strData;
    }
}

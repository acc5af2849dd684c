/*
 * Holds one fixed-width byte field: its width is set at construction, Reset fills it with spaces,
 * and SetValue copies input left-aligned over that padding, dropping bytes past the width;
 * toString decodes the whole padded buffer.
 */
package io.pririvik.app.android.service.tms;

import java.util.Arrays;

/**
 * 고정 길이 문자열 필드 (전문의 한 항목). 값은 왼쪽 정렬, 남는 자리는 공백으로 채움
 */
public class NString
{
    private final byte[] value ;

    public NString(int size)
    {
        this.value = new byte[size] ;
        Reset() ;
    }

    public int GetSize()
    {
        return value.length ;
    }

    public void Reset()
    {
        Arrays.fill(value, (byte) ' ') ;
    }

    public void SetValue(String str)
    {
        SetValue(str == null ? new byte[0] : str.getBytes()) ;
    }

    public void SetValue(byte[] b)
    {
        Reset() ;
        System.arraycopy(b, 0, value, 0, Math.min(b.length, value.length)) ;
    }

    @Override
    public String toString()
    {
        return new String(value) ;
    }
}

package io.pririvik.app.android.service.tms;

/**
 * 사용자 헤더 (TMS 헤더 뒤 210byte)
 */
public class NHeader
{
    public String len 		= "" ;	// length                   10byte
    public String zip 		= "" ;	// 압축 여부                  1byte
    public String uid 		= "" ;	// user id                  10byte
    public String tr  		= "" ;	// tr code                  10byte
    public String errtp		= "" ;	// error type                1byte
    public String errcd		= "" ;	// error code                5byte
    public String ctinfo	= "" ;	// context info             20byte
    public String seg_nbr	= "" ;	// segment number            5byte
    public String seg_key	= "" ;	// segment key             128byte
    public String dat_len	= "" ;	// data length              10byte
    public String zip_len	= "" ;	// 압축 데이터 length         10byte
}

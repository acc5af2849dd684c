package io.pririvik.app.android.service.tms;

public class NSvcInfo
{
    public String len 		= "" ;	// length
    public String tr  		= "" ;	// tr code
    public String service   = "" ;	// 거래 번호
    public String clid      = "" ;  // client id
    public String cd        = "" ;	// return code
    public String errcd     = "" ;	// error code
    public String sreserved = "" ;	// packet reserved
    public String creserved = "" ;	// contract reserved
}

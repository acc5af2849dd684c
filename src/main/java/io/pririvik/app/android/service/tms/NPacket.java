/*
 * Builds outgoing TMS request text and reads the fixed-width fields of incoming packets.
 * MakePacket pads each value into a 100-byte TMS header and a 210-byte user header and appends the
 * data. ParseSvcInfo reads the TMS header at offset 0 and ParseHeader reads the user header at
 * offset 100; each Field call cuts a slice and trims its padding. toString returns the last built
 * packet, or "" before any build.
 */
package io.pririvik.app.android.service.tms;

/**
 * TMS 전문 = TMS 헤더(100byte) + 사용자 헤더(210byte) + 데이터.
 * 두 헤더의 길이 항목은 길이 항목(10byte) 뒤에 오는 byte 수
 */
public class NPacket
{
    private static final int    TMSHDR_SIZE 			= 100;
    private static final int    USRHDR_SIZE 			= 210;
    private static final int    TMSHDR_SZ_LEN 			= 10;
    private static final String TMS_HEADER_FORMAT = "%010d%-5s%-6s%-10s%-10s%-5s%-44s%-10s";
    private static final String USR_HEADER_FORMAT = "%010d%01d%-10s%-10s%-1s%-5s%-20s%05d%-128s%010d%010d";
    private static final String TMS_SERVICE_TR = "SVC_I";   // 일반 요청 (응답은 SVC_O)

    private String strPacket = "" ;

    public void MakePacket(String tr, String ctinfo, String clid, String data, int zip, int seg_nbr)
    {
        // Counts bytes in the platform default charset.
        int dat_len = data.getBytes().length ;
        // User header length = 210 - 10 + data length. With 50 bytes of data this is 250. Field
        // widths add up to 210 only when clid and tr fit in 10 characters and ctinfo in 20,
        // because %-10s pads but does not cut.
        String usrhdr = String.format(USR_HEADER_FORMAT, USRHDR_SIZE - TMSHDR_SZ_LEN + dat_len, zip, clid, tr,
                " ", "00000", ctinfo, seg_nbr, " ", dat_len, 0) ;
        // TMS header length = 100 - 10 + 210 + data length. With 50 bytes of data this is 350, and
        // the whole packet is 360 bytes, the 10-byte length field plus 350. The format widths add
        // up to 100.
        String tmshdr = String.format(TMS_HEADER_FORMAT, TMSHDR_SIZE - TMSHDR_SZ_LEN + USRHDR_SIZE + dat_len,
                TMS_SERVICE_TR, tr, clid, " ", "00000", " ", " ") ;
        // Replaces any earlier packet built by this object.
        strPacket = tmshdr + usrhdr + data ;
    }

    /**
     * Reads bytes 0-99, so b must hold at least 100 bytes; the offsets follow TMS_HEADER_FORMAT's
     * widths.
     */
    public NSvcInfo ParseSvcInfo(byte[] b)
    {
        NSvcInfo info = new NSvcInfo() ;
        info.len       = Field(b, 0, 10) ;
        info.tr        = Field(b, 10, 5) ;
        info.service   = Field(b, 15, 6) ;
        info.clid      = Field(b, 21, 10) ;
        info.cd        = Field(b, 31, 10) ;
        info.errcd     = Field(b, 41, 5) ;
        info.sreserved = Field(b, 46, 44) ;
        info.creserved = Field(b, 90, 10) ;
        return info ;
    }

    /**
     * Reads bytes 100-309, so b must hold at least 310 bytes; each offset is the sum of the
     * preceding widths in USR_HEADER_FORMAT, so seg_key, for example, starts at 100 + 62.
     */
    public NHeader ParseHeader(byte[] b)
    {
        NHeader header = new NHeader() ;
        header.len     = Field(b, TMSHDR_SIZE, 10) ;
        header.zip     = Field(b, TMSHDR_SIZE + 10, 1) ;
        header.uid     = Field(b, TMSHDR_SIZE + 11, 10) ;
        header.tr      = Field(b, TMSHDR_SIZE + 21, 10) ;
        header.errtp   = Field(b, TMSHDR_SIZE + 31, 1) ;
        header.errcd   = Field(b, TMSHDR_SIZE + 32, 5) ;
        header.ctinfo  = Field(b, TMSHDR_SIZE + 37, 20) ;
        header.seg_nbr = Field(b, TMSHDR_SIZE + 57, 5) ;
        header.seg_key = Field(b, TMSHDR_SIZE + 62, 128) ;
        header.dat_len = Field(b, TMSHDR_SIZE + 190, 10) ;
        header.zip_len = Field(b, TMSHDR_SIZE + 200, 10) ;
        return header ;
    }

    private static String Field(byte[] b, int offset, int size)
    {
        // Decodes with the platform default charset and trims the space padding that the format
        // strings add.
        return new String(b, offset, size).trim() ;
    }

    @Override
    public String toString()
    {
        return strPacket ;
    }
}

/*
 * Sends real-time subscribe and unsubscribe requests over one socket that the caller supplies. The
 * price-tick methods build an MI0020 packet and send it on a new thread for each call. The account
 * methods build an MI0030 packet and send it on the calling thread. Failures are printed to
 * standard output and never reach the caller.
 */
package io.pririvik.app.android.service.tms;

import io.pririvik.app.android.service.LogService;

import java.io.DataOutputStream;
import java.net.Socket;

class NTcsReal
{
    Socket socket ;
    NTcsReal(Socket socket)
    {
        this.socket = socket ;
    }

    /**
     * The packet body is 39 characters: the 1-character flag, the 6-character "R_TICK" tag and the
     * 32-character symbol. A null symbol makes the thread exit without sending anything.
     */
    public void subscribeRealSise(final String strClid, final String strSymbol )
    {
        Thread thread = new Thread(()->{
            if(strSymbol==null)
                return ;

            try
            {
                DataOutputStream dos = new DataOutputStream(socket.getOutputStream());

                NPacket packet = new NPacket() ;

                NString R_CD          		= new NString(1) ;
                NString MARKET_DESC   		= new NString(6) ;
                NString SYMBOL_CODE         = new NString(32) ;

                R_CD.SetValue("1");   // 실시간 등록/해제 사용
                MARKET_DESC.SetValue("R_TICK");
                SYMBOL_CODE.SetValue(strSymbol);

                packet.MakePacket("MI0020","00000000000000000000",strClid,R_CD.toString()+MARKET_DESC.toString()+ SYMBOL_CODE.toString(),0,0) ;

                dos.write(packet.toString().getBytes());
                dos.flush();

                LogService.d("실시간 시작 symbol  : " + strSymbol);

            }catch(Exception e){System.out.println( e.getMessage() ) ;}
        });
        // Each call starts its own thread, so a subscribe followed quickly by an unsubscribe can
        // reach the socket in either order.
        thread.start();
    }

    public void unsubscribeRealSise(final String strClid, final String strSymbol )
    {
        Thread thread = new Thread(()->{
            if(strSymbol==null)
                return ;

            try
            {
                DataOutputStream dos = new DataOutputStream(socket.getOutputStream());

                NPacket packet = new NPacket() ;

                NString R_CD          		= new NString(1) ;
                NString MARKET_DESC   		= new NString(6) ;
                NString SYMBOL_CODE         = new NString(32) ;

                // The flag "0" requests release, while the same MI0020 packet with "1" requests
                // registration.
                R_CD.SetValue("0");   // 실시간 등록/해제 사용
                MARKET_DESC.SetValue("R_TICK");
                SYMBOL_CODE.SetValue(strSymbol);

                packet.MakePacket("MI0020","00000000000000000000",strClid,R_CD.toString()+MARKET_DESC.toString()+ SYMBOL_CODE.toString(),0,0) ;
                dos.write(packet.toString().getBytes());
                dos.flush();

                LogService.d("실시간 종료 symbol  : " + strSymbol);

            }catch(Exception e){System.out.println( e.getMessage() ) ;}
        });
        thread.start();
    }

    /**
     * Runs on the calling thread, so it blocks the caller until the write and flush finish. The
     * body is the 1-character flag followed by the 15-character account number.
     */
    public void subscribeRealAcct(String _clid, String _acct)
    {
        try
        {
            DataOutputStream dos = new DataOutputStream(socket.getOutputStream());

            NPacket packet = new NPacket() ;

            NString R_CD 			= new NString(1) ;
            NString ACCOUNT_NO 		= new NString(15) ;

            R_CD.SetValue("1");   // 실시간 등록/해제 사용
            ACCOUNT_NO.SetValue(_acct);

            packet.MakePacket("MI0030","00000000000000000000",_clid,R_CD.toString()+	 ACCOUNT_NO.toString(),0,0) ;

            dos.write(packet.toString().getBytes());
            dos.flush();
        }catch(Exception e){System.out.println( e.getMessage() ) ;}
    }

    public void unsubscribeRealAcct(String _clid, String _acct)
    {
        try
        {
            DataOutputStream dos = new DataOutputStream(socket.getOutputStream());

            NPacket packet = new NPacket() ;

            NString R_CD 			= new NString(1) ;
            NString ACCOUNT_NO 		= new NString(15) ;

            // Differs from subscribeRealAcct only in this flag.
            R_CD.SetValue("0");
            ACCOUNT_NO.SetValue(_acct);

            packet.MakePacket("MI0030","00000000000000000000",_clid,R_CD.toString()+	 ACCOUNT_NO.toString(),0,0) ;

            dos.write(packet.toString().getBytes());
            dos.flush();
        }catch(Exception e){System.out.println( e.getMessage() ) ;}
    }
}

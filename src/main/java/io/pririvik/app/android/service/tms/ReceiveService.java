/*
 * Runs on its own thread and reads length-prefixed packets from an already open socket. Each
 * packet is sorted by the transaction code and error code in its service info, and real-time tick
 * and quote payloads become Android Handler messages. The loop reads a 10-character length, then
 * that many bytes, parses the service info and, for real-time packets, the user header, then
 * copies the body after both headers into a byte array for the matching parser. The handler and
 * message-what value come from setters; the message-what value picks which screen's branch posts,
 * and with no handler set, parsed data is only logged. Heartbeats are answered on the same socket,
 * and a broken read or an exception sends the "broadcast.tmsservice.broken" intent.
 */
package io.pririvik.app.android.service.tms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.callback.ReceiveCallback;
import io.pririvik.app.android.enums.TmsId;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.view.adapater.Item.TradeGraphItem;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.Socket;
import java.util.List;
import java.util.Map;

public class ReceiveService extends Thread {
    /**
     * Together with USRHDR_SIZE this gives 310, the offset where a real-time body starts, counted
     * from the first character of the length prefix.
     */
    private static final int    TMSHDR_SIZE 			= 100;
    private static final int    USRHDR_SIZE 			= 210;
    /**
     * Total count of zero-length reads StreamNRead accepts in one call before it gives up and
     * returns "0".
     */
    private static final int INTPUTSTREAM_READ_RETRY_COUNT = 10;
    // 수신구분
    private static final String TPMSG_SUCCESS_TR 			= "00000";
    /**
     * Compared against tmsInfo.errcd only in the failure branch of run, where each case is just
     * logged.
     */
    private static final String TPMSG_UNKNOWN_TR 			= "90001";
    private static final String TPMSG_TRXFAIL_TR 			= "99999";
    // 수신 서비스 id 구분
    private static final String R_QUOT    = "R_QUOT";//호가정보
    private static final String R_TICK  = "R_TICK";//체결정보
    // 실시간 서비스 구분
    private static final String RTS_NOTI = "R_NOTI";//실시간 알림 정보
    private static final String RTS_NTRD = "R_NTRD";//실시간 체결 알림
    private static final String RTS_TRAD = "R_TRAD";//실시간 체결 정보
    private static final String RTS_OPEN = "R_OPEN";//실시간 가격 정보
    private static final String RTS_ORDR = "R_ORDR";//실시간 주문
    private static final String RTS_EARN = "R_EARN";//실시간 잔고
    private static final String RTS_EQTY = "R_ASET";//실시간 총잔고

    private Socket socket;
    /**
     * Loop flag for run. It is set true only when the constructor gets a non-null socket, and
     * disconnect clears it.
     */
    private boolean isConnect    =false;
    private Handler handler;
    private Context context;
    private ReceiveCallback callback;
    /**
     * Compared against TmsId ids in handleTickData and handleQUOTData to choose which message, if
     * any, is posted.
     */
    private int handlerMsgWhat;

    private NTcsReal       nTcsReal;

    /**
     * With a null socket every field stays unset and isConnect stays false.
     */
    public ReceiveService(Socket socket,Context context) {
        if(socket != null){
            this.socket = socket;
            this.context = context;
            this.isConnect = true;
            nTcsReal = new NTcsReal(socket);
        }
    }

    public void setHandler(Handler handler){
        this.handler = handler;
    }

    public void setHandlerMsgWhat(int __what){
        this.handlerMsgWhat = __what;
    }

    public void setCallback(ReceiveCallback callback){
        this.callback = callback;
    }

    /**
     * Reads until isConnect is cleared, the stream breaks or an exception ends the thread. The
     * parser objects are created once and reused for every packet.
     */
    public void run() {
        LogService.i(" Receiver Thread run....");

        NSvcInfo       tmsInfo     = new NSvcInfo();

        try {
            InputStream in = socket.getInputStream();

            NHeader usrinfo   = new NHeader();
            NPacket packet      = new NPacket();

            NPriceTick tick = new NPriceTick();
            NPriceInfo info   = new NPriceInfo();
            NNtrdInfo ntrd = new NNtrdInfo();
            NTradInfo trad = new NTradInfo();
            NOpenInfo open = new NOpenInfo();

            while(isConnect) {
                LogService.i(" reading....");
                LogService.i(isConnect+"");
                // 10-byte length prefix
                String tmslen
                        = StreamNRead(in, 10);

                LogService.d(" reading....: "+tmslen);
                // StreamNRead returns "0" on EOF or after too many empty reads, so this marks a
                // broken stream: the broken intent is sent and the thread ends.
                if("0".equals(tmslen)) {
                    context.sendBroadcast(new Intent("broadcast.tmsservice.broken"));
                    break;
                }
                // trim drops the padding, so "       120" gives 120. A prefix that is not a number
                // throws NumberFormatException, which ends the loop through the catch below.
                int pktlen
                        = Integer.parseInt(tmslen.trim());
                LogService.i("pktlen = " + pktlen);
                if(pktlen < 0) {
                    LogService.e("invalid packet length : " + pktlen);
                    continue;
                }
                // Keeps the length prefix at the front of the packet, which is why the body offset
                // of 310 below counts those 10 characters.
                String output
                        = tmslen.concat(StreamNRead(in, pktlen));
                LogService.i("Output => [" + output + "]");
                byte[] tmspkt = output.getBytes();

                tmsInfo
                        = packet.ParseSvcInfo(tmspkt);

                LogService.i("tmslen     =  [" + tmsInfo.len        + "]");
                LogService.i("tmstr      =  [" + tmsInfo.tr         + "]");
                LogService.i("tmsservice =  [" + tmsInfo.service    + "]");
                LogService.i("tmserrcd   =  [" + tmsInfo.errcd      + "]");

                // A heartbeat is forced to the success code so it always reaches the reply branch,
                // whatever error code it carries.
                if(tmsInfo.tr.equals("HBPKT")) {
                    tmsInfo.errcd="00000";
                }
                if(tmsInfo.errcd.equals(TPMSG_SUCCESS_TR) == true) {
                    LogService.i(" DEBUG 1");
                    if(tmsInfo.tr.equals("HBPKT")) { //Heart Beat Packet...
                        LogService.i("Heat Beat received!!");
                        sendHeatBeat();
                    } else if(tmsInfo.tr.equals("BROAD")) { //브로드 캐스트 정보
                        LogService.i("Broadcasting msg received!!");
                    } else if(tmsInfo.tr.equals("SVC_O")) { //일반 응답
                        usrinfo
                                = packet.ParseHeader(tmspkt);
                        LogService.i("len        =  [" + usrinfo.len         + "]");
                        LogService.i("zip        =  [" + usrinfo.zip         + "]");
                        LogService.i("uid        =  [" + usrinfo.uid         + "]");
                        LogService.i("tr         =  [" + usrinfo.tr          + "]");
                        LogService.i("errtp      =  [" + usrinfo.errtp       + "]");
                        LogService.i("errcd      =  [" + usrinfo.errcd       + "]");
                        LogService.i("ctinfo     =  [" + usrinfo.ctinfo      + "]");
                        LogService.i("seg_nbr    =  [" + usrinfo.seg_nbr     + "]");
                        LogService.i("seg_key    =  [" + usrinfo.seg_key     + "]");
                        LogService.i("dat_len    =  [" + usrinfo.dat_len     + "]");
                        LogService.i("zip_len    =  [" + usrinfo.zip_len     + "]");
                    } else if(tmsInfo.tr.equals("RDPKT")) { //실시간 응답
                        usrinfo
                                = packet.ParseHeader(tmspkt);
                        LogService.i("len        =  [" + usrinfo.len         + "]");
                        LogService.i("tr         =  [" + usrinfo.tr          + "]");
                        // The body length is msglen minus 300. For example, msglen 420 gives a
                        // 120-byte body copied from offset 310. The check skips a packet when
                        // msglen is below 300 or the body would run past the bytes read: with a
                        // 400-byte packet, only 90 bytes follow offset 310, so msglen can be at
                        // most 390.
                        int msglen = Integer.parseInt(tmsInfo.len    .trim());
                        LogService.i("msglen     = " + msglen);
                        if(msglen < 300 || msglen - 300 > tmspkt.length - (TMSHDR_SIZE + USRHDR_SIZE)) {
                            LogService.e("invalid message length : " + msglen);
                            continue;
                        }
                        byte[] msg = new byte[msglen - 300];
                        System.arraycopy(tmspkt, TMSHDR_SIZE + USRHDR_SIZE, msg, 0, msg.length);


                        // tick keeps the last tick parsed, and quote handling reads its last
                        // price, so a quote can pair with a tick from an earlier packet.
                        if(usrinfo.tr.equals(R_TICK)) {
                            //체결시세 정보
                            tick.ParseData(msg);
                            LogService.d(tick.toString());

                            handleTickData(this.handlerMsgWhat,tick);

                        } else if(usrinfo.tr.equals(R_QUOT)) {
                            //호가정보
                            info.ParseData(msg);
                            LogService.d("호가 데이터 : "+info.toString());

                            // The tick passed here may still be in its initial state if no R_TICK
                            // packet has arrived yet.
                            handleQUOTData(this.handlerMsgWhat,info,tick);

                        } else if(usrinfo.tr.equals(RTS_NTRD)) {
                            // Real-time trade notices, trades and openings are only parsed and
                            // logged; nothing is posted to the handler.
                            ntrd.ParseData(msg);
                            LogService.d(ntrd.toString());
                        } else if(usrinfo.tr.equals(RTS_TRAD)) {
                            trad.ParseData(msg);
                            LogService.d(trad.toString());
                        } else if(usrinfo.tr.equals(RTS_OPEN)) {
                            open.ParseData(msg);
                            LogService.d(open.toString());
                        }
                    }
                } else {
                    LogService.i(" DEBUG 2");
                    // Failure codes are only logged, and the loop goes on to read the next packet.
                    if(tmsInfo.errcd.equals(TPMSG_UNKNOWN_TR) == true) {
                        LogService.i("unknown tr!!");
                    } else if(tmsInfo.errcd.equals(TPMSG_TRXFAIL_TR) == true) {
                        LogService.i("transaction failed!!");
                    } else {
                        LogService.i("other case error!!");
                    }
                }

            }

        } catch(Exception e) {
            LogService.e("ReceiveService Exception: "+e.getMessage());
            // disconnect clears isConnect before closing the socket, so the exception that close
            // causes here ends the thread without a broken broadcast.
            if(isConnect) {
                context.sendBroadcast(new Intent("broadcast.tmsservice.broken"));
            }
        }
    }

    // Heart Beat Packet...
    private void sendHeatBeat() {
        // Answers a heartbeat with a TR0099 packet that carries the user id. Any failure is
        // printed and swallowed, so the receive loop keeps running.
        try {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());

            NPacket packet      = new NPacket();
            NString    msg        = new NString(0x08);

            GlobalApplication globalApplication = GlobalApplication.getInstance();
            SharedPreferenceService sharedPreferenceService = SharedPreferenceService.getInstance(context);

            // The id held by GlobalApplication wins when it is non-null and non-empty; otherwise
            // the id stored in shared preferences is used.
            String uid = (globalApplication.getUid() != null && !"".equals(globalApplication.getUid()))? globalApplication.getUid() : sharedPreferenceService.getUid();
            msg.SetValue(uid);

            LogService.d("sendHeatBeat uid : "+uid);

            packet.MakePacket("TR0099", "00000000000000000000", uid, msg.toString(), 0, 0);

            out.write(packet.toString().getBytes());
            out.flush();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Reads exactly len bytes, in chunks of at most 4096, and returns them as text. For len 5000,
     * it asks for 4096 and then for the remaining 904, and loops again whenever a read returns
     * fewer bytes. With len 0 the loop never runs and an empty string comes back.
     */
    private String StreamNRead(InputStream in, int len) throws Exception {
        LogService.d(" i n     : "+in);
        ByteArrayOutputStream ostream = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];

        int sz, bcount = 0;
        int readRetry = 0;
        while(bcount < len) {

        	LogService.d(" len     : "+len);
        	LogService.d(" bcount  : "+bcount);


            // Caps each request at the buffer size, so a read never goes past the 4096-byte buffer
            // or past the bytes still owed.
            sz = len - bcount >= 4096 ? 4096 : len - bcount;

            sz = in.read(buf, 0, sz);
            LogService.d("buf   :  "+buf);

            try{
                if (sz == -1)
                    throw (new IOException("inputstream has returned an unexpected EOF"));
                // readRetry is never reset, so ten zero-length reads anywhere in one call end it,
                // not only ten in a row.
                if (sz == 0 && ++readRetry == INTPUTSTREAM_READ_RETRY_COUNT)
                    throw (new IOException("inputstream-read-retry-count( " + INTPUTSTREAM_READ_RETRY_COUNT + ") exceed !"));
                if (sz != 0) {
                    bcount += sz;
                    ostream.write(buf, 0, sz);
                }
            }catch(IOException e){
                LogService.e(e.getMessage());
                // The IOException is turned into "0", which run treats as a broken stream.
                return "0";
            }


        }

        ostream.flush();

        return(ostream.toString());
    }

    /**
     * Delegates to the NTcsReal created over the same socket in the constructor.
     */
    public void subscribeRealTime(String __reqType,String __id){
       nTcsReal.subscribeRealSise(__reqType,__id);
    }

    /**
     * Posts nothing when no handler is set, the tick is null, or it yields no market item. Ids
     * such as FAVORITE, KRW and WALLET post the TradeMarketItem, TRADEGRAPH posts a graph item,
     * and any other id posts nothing.
     */
    private void handleTickData(int __what,NPriceTick __nPriceTick){

        if(handler == null || __nPriceTick == null) return;
        TradeMarketItem tradeMarketItem = __nPriceTick.getMarketItem(context);

        if(tradeMarketItem == null) return;

        Message msg = Message.obtain();
        msg.what = __what;

        if(__what == TmsId.FAVORITE.getId()){
            msg.obj = tradeMarketItem;
            handler.sendMessage(msg);
        }else if(__what == TmsId.KRW.getId()){
            msg.obj = tradeMarketItem;
            handler.sendMessage(msg);
        }else if(__what == TmsId.BTC.getId()){
            msg.obj = tradeMarketItem;
            handler.sendMessage(msg);
        }else if(__what == TmsId.ETH.getId()){
            msg.obj = tradeMarketItem;
            handler.sendMessage(msg);
        }else if(__what == TmsId.TRADEGRAPH.getId()){
            // The graph branch posts only when both the top map and the graph item exist, with the
            // map placed in the Bundle under "map".
            Map<String,String> top = __nPriceTick.getTradeGraphTopItem();
            TradeGraphItem item = __nPriceTick.getTradeGraphItem();

            if(item != null && top != null) {
                msg.obj = item;
                Bundle b = new Bundle();
                b.putSerializable("map", (Serializable) top);
                msg.setData(b);
                handler.sendMessage(msg);
            }
        }else if(__what == TmsId.WALLET.getId()){
            msg.obj = tradeMarketItem;
            handler.sendMessage(msg);
        }else if(__what == TmsId.MANAGE.getId()){
            msg.obj = tradeMarketItem;
            handler.sendMessage(msg);
        }else if(__what == TmsId.MYASSET.getId()){
            msg.obj = tradeMarketItem;
            handler.sendMessage(msg);
        }
    }

    /**
     * Only TRADE_BUY and TRADE_SELL post. Each sends the order-book list built around the last
     * tick price, with the quote's symbol in the Bundle under "symbol".
     */
    private void handleQUOTData(int __what,NPriceInfo __nPriceInfo,NPriceTick __nPriceTick){
        if(__nPriceInfo == null || handler == null || __nPriceTick == null) return;

        String lastPrice = __nPriceTick.last_price.toString();

        if(__what == TmsId.TRADE_BUY.getId()) {
            Message msg = Message.obtain();
            msg.what = __what;
            msg.obj = __nPriceInfo.getList(lastPrice);

            List<?> data = (List<?>) msg.obj;

            Bundle b = new Bundle();
            String symbol = __nPriceInfo.getSymbol();
            b.putString("symbol",symbol);
            msg.setData(b);

            LogService.d("핸들러로 보낼 리스트  : "+data.toString()+"symbol : "+symbol);

            handler.sendMessage(msg);
        }

        if(__what == TmsId.TRADE_SELL.getId()) {
            Message msg = Message.obtain();
            msg.what = __what;
            msg.obj = __nPriceInfo.getList(lastPrice);

            List<?> data = (List<?>) msg.obj;
            String symbol = __nPriceInfo.getSymbol();
            Bundle b = new Bundle();
            b.putString("symbol",symbol);
            msg.setData(b);
            LogService.d("핸들러로 보낼 리스트  : "+data.toString()+"symbol : "+symbol);
            handler.sendMessage(msg);
        }
    }

    /**
     * The flag is cleared before the close, so the blocked read in run fails quietly, without a
     * broken broadcast. Close errors are ignored, and the socket is nulled only when it was
     * connected.
     */
    public void disconnect(){
        isConnect = false;
        if(socket != null && socket.isConnected()){
            try{
                socket.close();
            }catch (Exception e){}
            socket= null;
        }
    }
}

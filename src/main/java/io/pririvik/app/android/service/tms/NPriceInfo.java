/*
 * Holds one order-book snapshot as a fixed-width text record of 68 fields: a header with
 * timestamp, symbol, two precision fields and four side totals, then ten levels that each carry
 * ask price, volume and count followed by bid price, volume and count. ParseData slices a received
 * byte array into those fields in declaration order, Reset clears them, and toString, ToBytes and
 * toJSON join them back in that same order, so the field list, ParseData, Reset and the three
 * joins must change together. getList turns whatever the fields currently hold into twenty display
 * rows, ten asks from level 10 down to level 1 and then ten bids from level 1 to level 10. Each
 * row gets a bar percentage from getPercent and a change-from-open percentage from getPricePer,
 * and both read the GlobalApplication singleton at call time.
 */
package io.pririvik.app.android.service.tms;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.Item.TradeActItem;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class NPriceInfo {

	/**
	 * Text last built by ToBytes; only ToBytes writes it, and each call replaces the previous
	 * value, so it holds a copy of the record as it was at that moment.
	 */
	private String strBuffer;
	/**
	 * Divisor for getPercent. A level reaches the 100 cap once price times volume times the market
	 * multiplier is 10,000,000 or more; e.g. price 50,000 and volume 2 with no multiplier give
	 * 50,000*2*100/10,000,000 = 1.0.
	 */
	private int standardPrice = 10000000;

	/**
	 * Builds twenty rows from the fields as they stand, so the result reflects the last ParseData
	 * call. trnKey is only written to the log and has no effect on the rows. The volume and price
	 * lists are filled in the same level order, so index i of each list describes the same book
	 * level, and both loops below rely on that pairing.
	 */
	public List<TradeActItem> getList(String trnKey) {
		LogService.d("getList : "+trnKey);
		List<String> volList = new ArrayList<>();
		List<String> priceList  = new ArrayList<>();
		List<String> volPer  = new ArrayList<>();
		List<String> priceper  = new ArrayList<>();

		List<TradeActItem> list = new ArrayList<>();

		// Open price read once from the application singleton and used as the base for every row's
		// change percentage; if it is null, getPricePer returns "0" for every row.
		String lastPrice = GlobalApplication.getInstance().getOpenPrice();

		// Asks are added from level 10 down to level 1, so ask level 10 sits at index 0 and ask
		// level 1 at index 9, directly above bid level 1 at index 10.
		volList.add(ConverterService.addComma(ask_vol10.toString()));
		volList.add(ConverterService.addComma(ask_vol9.toString()));
		volList.add(ConverterService.addComma(ask_vol8.toString()));
		volList.add(ConverterService.addComma(ask_vol7.toString()));
		volList.add(ConverterService.addComma(ask_vol6.toString()));
		volList.add(ConverterService.addComma(ask_vol5.toString()));
		volList.add(ConverterService.addComma(ask_vol4.toString()));
		volList.add(ConverterService.addComma(ask_vol3.toString()));
		volList.add(ConverterService.addComma(ask_vol2.toString()));
		volList.add(ConverterService.addComma(ask_vol1.toString()));

		// Bids follow in ascending level order and fill indices 10 to 19.
		volList.add(ConverterService.addComma(bid_vol1.toString()));
		volList.add(ConverterService.addComma(bid_vol2.toString()));
		volList.add(ConverterService.addComma(bid_vol3.toString()));
		volList.add(ConverterService.addComma(bid_vol4.toString()));
		volList.add(ConverterService.addComma(bid_vol5.toString()));
		volList.add(ConverterService.addComma(bid_vol6.toString()));
		volList.add(ConverterService.addComma(bid_vol7.toString()));
		volList.add(ConverterService.addComma(bid_vol8.toString()));
		volList.add(ConverterService.addComma(bid_vol9.toString()));
		volList.add(ConverterService.addComma(bid_vol10.toString()));

		// Prices use exactly the same level order as the volumes; reordering one list without the
		// other would pair a volume with another level's price.
		priceList.add(ConverterService.addComma(ask_prc10.toString()));
		priceList.add(ConverterService.addComma(ask_prc9.toString()));
		priceList.add(ConverterService.addComma(ask_prc8.toString()));
		priceList.add(ConverterService.addComma(ask_prc7.toString()));
		priceList.add(ConverterService.addComma(ask_prc6.toString()));
		priceList.add(ConverterService.addComma(ask_prc5.toString()));
		priceList.add(ConverterService.addComma(ask_prc4.toString()));
		priceList.add(ConverterService.addComma(ask_prc3.toString()));
		priceList.add(ConverterService.addComma(ask_prc2.toString()));
		priceList.add(ConverterService.addComma(ask_prc1.toString()));

		priceList.add(ConverterService.addComma(bid_prc1.toString()));
		priceList.add(ConverterService.addComma(bid_prc2.toString()));
		priceList.add(ConverterService.addComma(bid_prc3.toString()));
		priceList.add(ConverterService.addComma(bid_prc4.toString()));
		priceList.add(ConverterService.addComma(bid_prc5.toString()));
		priceList.add(ConverterService.addComma(bid_prc6.toString()));
		priceList.add(ConverterService.addComma(bid_prc7.toString()));
		priceList.add(ConverterService.addComma(bid_prc8.toString()));
		priceList.add(ConverterService.addComma(bid_prc9.toString()));
		priceList.add(ConverterService.addComma(bid_prc10.toString()));


		// Commas added for display are stripped again before any number is parsed; e.g. a price
		// shown as "12,345" becomes "12345" for the calculations, while the row keeps the comma
		// form.
		for(int i=0;i<volList.size();i++) {
			String price = ConverterService.deleteComma(priceList.get(i)) ;
			LogService.d("getList Price : " + price);
			// Volume goes in getPercent's first argument and price in its second; the result is a
			// bar width from 0 to 100, or "0" when either value cannot be parsed.
			volPer.add(getPercent(volList.get(i), price));
			// Row price goes first and the open price second; e.g. a row price of 10,500 against
			// an open of 10,000 gives "5.00000000".
			priceper.add(getPricePer(price , lastPrice));
		}

		// The index alone decides the side label: indices 0 to 9 came from the ask fields and 10
		// to 19 from the bid fields, matching the fill order above.
		for(int i=0;i<volList.size();i++) {
			if(i<10)
				list.add(new TradeActItem(volList.get(i), priceList.get(i), volPer.get(i), "ask",priceper.get(i)));
			else
				list.add(new TradeActItem(volList.get(i), priceList.get(i), volPer.get(i), "bid" ,priceper.get(i)));
		}

		LogService.d("percentList : "+volPer.toString());
		LogService.d(list.toString());

		// A new list of new items is built on every call, so a caller can hold it while this
		// object is parsed again.
		return list;
	}
	
	/**
	 * ParseData reads the fields in exactly this declaration order, taking GetSize() bytes for
	 * each. The sizes passed here add up to 132 for the header (20+32+10+10+4*15) and 900 for the
	 * ten levels (10*6*15), 1,032 in all.
	 */
	private NString timestamp      		= new NString(20);
	private NString symbol         		= new NString(32);
	private NString prc_precision  		= new NString(10);
	private NString qty_precision  		= new NString(10);
	private NString ask_total_vol  		= new NString(15);
	private NString ask_total_cnt  		= new NString(15);
	private NString bid_total_vol  		= new NString(15);
	private NString bid_total_cnt  		= new NString(15);
	/**
	 * Each level groups ask price, ask volume, ask count, then bid price, bid volume, bid count;
	 * ParseData, Reset and the three joining methods all follow this per-level order.
	 */
	private NString ask_prc1       		= new NString(15);
	private NString ask_vol1       		= new NString(15);
	private NString ask_cnt1       		= new NString(15);
	private NString bid_prc1       		= new NString(15);
	private NString bid_vol1       		= new NString(15);
	private NString bid_cnt1       		= new NString(15);
	private NString ask_prc2       		= new NString(15);
	private NString ask_vol2       		= new NString(15);
	private NString ask_cnt2       		= new NString(15);
	private NString bid_prc2       		= new NString(15);
	private NString bid_vol2       		= new NString(15);
	private NString bid_cnt2       		= new NString(15);
	private NString ask_prc3       		= new NString(15);
	private NString ask_vol3       		= new NString(15);
	private NString ask_cnt3       		= new NString(15);
	private NString bid_prc3       		= new NString(15);
	private NString bid_vol3       		= new NString(15);
	private NString bid_cnt3       		= new NString(15);
	private NString ask_prc4       		= new NString(15);
	private NString ask_vol4       		= new NString(15);
	private NString ask_cnt4       		= new NString(15);
	private NString bid_prc4       		= new NString(15);
	private NString bid_vol4       		= new NString(15);
	private NString bid_cnt4       		= new NString(15);
	private NString ask_prc5       		= new NString(15);
	private NString ask_vol5       		= new NString(15);
	private NString ask_cnt5       		= new NString(15);
	private NString bid_prc5       		= new NString(15);
	private NString bid_vol5       		= new NString(15);
	private NString bid_cnt5       		= new NString(15);
	private NString ask_prc6       		= new NString(15);
	private NString ask_vol6       		= new NString(15);
	private NString ask_cnt6       		= new NString(15);
	private NString bid_prc6       		= new NString(15);
	private NString bid_vol6       		= new NString(15);
	private NString bid_cnt6       		= new NString(15);
	private NString ask_prc7       		= new NString(15);
	private NString ask_vol7       		= new NString(15);
	private NString ask_cnt7       		= new NString(15);
	private NString bid_prc7       		= new NString(15);
	private NString bid_vol7       		= new NString(15);
	private NString bid_cnt7       		= new NString(15);
	private NString ask_prc8       		= new NString(15);
	private NString ask_vol8       		= new NString(15);
	private NString ask_cnt8       		= new NString(15);
	private NString bid_prc8       		= new NString(15);
	private NString bid_vol8       		= new NString(15);
	private NString bid_cnt8       		= new NString(15);
	private NString ask_prc9       		= new NString(15);
	private NString ask_vol9       		= new NString(15);
	private NString ask_cnt9       		= new NString(15);
	private NString bid_prc9       		= new NString(15);
	private NString bid_vol9       		= new NString(15);
	private NString bid_cnt9       		= new NString(15);
	private NString ask_prc10      		= new NString(15);
	private NString ask_vol10      		= new NString(15);
	private NString ask_cnt10      		= new NString(15);
	private NString bid_prc10      		= new NString(15);
	private NString bid_vol10      		= new NString(15);
	private NString bid_cnt10      		= new NString(15);

	/**
	 * trim removes leading and trailing whitespace, so a symbol padded with spaces to fill its
	 * slot comes back bare.
	 */
	public String getSymbol() {
		return symbol.toString().trim();
	}

	/**
	 * Calls Reset on each of the 68 fields; a field left out here would keep its old value after
	 * Reset.
	 */
	public void Reset() {
		timestamp      	.Reset();
		symbol         	.Reset();
		prc_precision  	.Reset();
		qty_precision  	.Reset();
		ask_total_vol  	.Reset();
		ask_total_cnt  	.Reset();
		bid_total_vol  	.Reset();
		bid_total_cnt  	.Reset();
		ask_prc1       	.Reset();
		ask_vol1       	.Reset();
		ask_cnt1       	.Reset();
		bid_prc1       	.Reset();
		bid_vol1       	.Reset();
		bid_cnt1       	.Reset();
		ask_prc2       	.Reset();
		ask_vol2       	.Reset();
		ask_cnt2       	.Reset();
		bid_prc2       	.Reset();
		bid_vol2       	.Reset();
		bid_cnt2       	.Reset();
		ask_prc3       	.Reset();
		ask_vol3       	.Reset();
		ask_cnt3       	.Reset();
		bid_prc3       	.Reset();
		bid_vol3       	.Reset();
		bid_cnt3       	.Reset();
		ask_prc4       	.Reset();
		ask_vol4       	.Reset();
		ask_cnt4       	.Reset();
		bid_prc4       	.Reset();
		bid_vol4       	.Reset();
		bid_cnt4       	.Reset();
		ask_prc5       	.Reset();
		ask_vol5       	.Reset();
		ask_cnt5       	.Reset();
		bid_prc5       	.Reset();
		bid_vol5       	.Reset();
		bid_cnt5       	.Reset();
		ask_prc6       	.Reset();
		ask_vol6       	.Reset();
		ask_cnt6       	.Reset();
		bid_prc6       	.Reset();
		bid_vol6       	.Reset();
		bid_cnt6       	.Reset();
		ask_prc7       	.Reset();
		ask_vol7       	.Reset();
		ask_cnt7       	.Reset();
		bid_prc7       	.Reset();
		bid_vol7       	.Reset();
		bid_cnt7       	.Reset();
		ask_prc8       	.Reset();
		ask_vol8       	.Reset();
		ask_cnt8       	.Reset();
		bid_prc8       	.Reset();
		bid_vol8      	.Reset();
		bid_cnt8       	.Reset();
		ask_prc9       	.Reset();
		ask_vol9       	.Reset();
		ask_cnt9       	.Reset();
		bid_prc9       	.Reset();
		bid_vol9       	.Reset();
		bid_cnt9        .Reset();
		ask_prc10 		.Reset();
		ask_vol10 		.Reset();
		ask_cnt10 		.Reset();
		bid_prc10 		.Reset();
		bid_vol10 		.Reset();
		bid_cnt10 		.Reset();
	}

	/**
	 * Copies consecutive slices of recvData into the fields, each slice as long as that field's
	 * GetSize(), in declaration order. offset always points one past the slice just read, which is
	 * why each copy starts at offset minus the size. recvData must hold at least the sum of all
	 * sizes; a shorter array makes System.arraycopy throw IndexOutOfBoundsException partway
	 * through, leaving earlier fields updated and later ones with their previous values. Bytes
	 * past that length are ignored, and no field is reset first.
	 */
	public void ParseData(byte[] recvData) {


		byte[] timestampByte = new byte[timestamp.GetSize()];
		// The first field starts at 0, so offset is set to its end and the copy reads from 0
		// directly instead of from offset minus size.
		int offset = 0 + timestamp.GetSize();
		System.arraycopy(recvData, 0, timestampByte, 0, timestamp.GetSize());
		timestamp.SetValue(timestampByte);

		byte[] symbolByte = new byte[symbol.GetSize()];
		// Advance first, then copy from offset minus size; e.g. with sizes 20 and 32, symbol comes
		// from bytes 20 to 51 and offset ends at 52.
		offset += symbol.GetSize();
		System.arraycopy(recvData, offset - symbol.GetSize(), symbolByte, 0, symbol.GetSize());
		symbol.SetValue(symbolByte);

		byte[] prc_precisionByte = new byte[prc_precision.GetSize()];
		offset += prc_precision.GetSize();
		System.arraycopy(recvData, offset - prc_precision.GetSize(), prc_precisionByte, 0, prc_precision.GetSize());
		prc_precision.SetValue(prc_precisionByte);

		byte[] qty_precisionByte = new byte[qty_precision.GetSize()];
		offset += qty_precision.GetSize();
		System.arraycopy(recvData, offset - qty_precision.GetSize(), qty_precisionByte, 0, qty_precision.GetSize());
		qty_precision.SetValue(qty_precisionByte);

		byte[] ask_total_volByte = new byte[ask_total_vol.GetSize()];
		offset += ask_total_vol.GetSize();
		System.arraycopy(recvData, offset - ask_total_vol.GetSize(), ask_total_volByte, 0, ask_total_vol.GetSize());
		ask_total_vol.SetValue(ask_total_volByte);

		byte[] ask_total_cntByte = new byte[ask_total_cnt.GetSize()];
		offset += ask_total_cnt.GetSize();
		System.arraycopy(recvData, offset - ask_total_cnt.GetSize(), ask_total_cntByte, 0, ask_total_cnt.GetSize());
		ask_total_cnt.SetValue(ask_total_cntByte);

		byte[] bid_total_volByte = new byte[bid_total_vol.GetSize()];
		offset += bid_total_vol.GetSize();
		System.arraycopy(recvData, offset - bid_total_vol.GetSize(), bid_total_volByte, 0, bid_total_vol.GetSize());
		bid_total_vol.SetValue(bid_total_volByte);

		byte[] bid_total_cntByte = new byte[bid_total_cnt.GetSize()];
		offset += bid_total_cnt.GetSize();
		System.arraycopy(recvData, offset - bid_total_cnt.GetSize(), bid_total_cntByte, 0, bid_total_cnt.GetSize());
		bid_total_cnt.SetValue(bid_total_cntByte);

		// Level fields begin here, right after the eight header fields, and the same six-field
		// step repeats for levels 1 to 10.
		byte[] ask_prc1Byte = new byte[ask_prc1.GetSize()];
		offset += ask_prc1.GetSize();
		System.arraycopy(recvData, offset - ask_prc1.GetSize(), ask_prc1Byte, 0, ask_prc1.GetSize());
		ask_prc1.SetValue(ask_prc1Byte);

		byte[] ask_vol1Byte = new byte[ask_vol1.GetSize()];
		offset += ask_vol1.GetSize();
		System.arraycopy(recvData, offset - ask_vol1.GetSize(), ask_vol1Byte, 0, ask_vol1.GetSize());
		ask_vol1.SetValue(ask_vol1Byte);

		byte[] ask_cnt1Byte = new byte[ask_cnt1.GetSize()];
		offset += ask_cnt1.GetSize();
		System.arraycopy(recvData, offset - ask_cnt1.GetSize(), ask_cnt1Byte, 0, ask_cnt1.GetSize());
		ask_cnt1.SetValue(ask_cnt1Byte);

		byte[] bid_prc1Byte = new byte[bid_prc1.GetSize()];
		offset += bid_prc1.GetSize();
		System.arraycopy(recvData, offset - bid_prc1.GetSize(), bid_prc1Byte, 0, bid_prc1.GetSize());
		bid_prc1.SetValue(bid_prc1Byte);

		byte[] bid_vol1Byte = new byte[bid_vol1.GetSize()];
		offset += bid_vol1.GetSize();
		System.arraycopy(recvData, offset - bid_vol1.GetSize(), bid_vol1Byte, 0, bid_vol1.GetSize());
		bid_vol1.SetValue(bid_vol1Byte);

		byte[] bid_cnt1Byte = new byte[bid_cnt1.GetSize()];
		offset += bid_cnt1.GetSize();
		System.arraycopy(recvData, offset - bid_cnt1.GetSize(), bid_cnt1Byte, 0, bid_cnt1.GetSize());
		bid_cnt1.SetValue(bid_cnt1Byte);

		byte[] ask_prc2Byte = new byte[ask_prc2.GetSize()];
		offset += ask_prc2.GetSize();
		System.arraycopy(recvData, offset - ask_prc2.GetSize(), ask_prc2Byte, 0, ask_prc2.GetSize());
		ask_prc2.SetValue(ask_prc2Byte);

		byte[] ask_vol2Byte = new byte[ask_vol2.GetSize()];
		offset += ask_vol2.GetSize();
		System.arraycopy(recvData, offset - ask_vol2.GetSize(), ask_vol2Byte, 0, ask_vol2.GetSize());
		ask_vol2.SetValue(ask_vol2Byte);

		byte[] ask_cnt2Byte = new byte[ask_cnt2.GetSize()];
		offset += ask_cnt2.GetSize();
		System.arraycopy(recvData, offset - ask_cnt2.GetSize(), ask_cnt2Byte, 0, ask_cnt2.GetSize());
		ask_cnt2.SetValue(ask_cnt2Byte);

		byte[] bid_prc2Byte = new byte[bid_prc2.GetSize()];
		offset += bid_prc2.GetSize();
		System.arraycopy(recvData, offset - bid_prc2.GetSize(), bid_prc2Byte, 0, bid_prc2.GetSize());
		bid_prc2.SetValue(bid_prc2Byte);

		byte[] bid_vol2Byte = new byte[bid_vol2.GetSize()];
		offset += bid_vol2.GetSize();
		System.arraycopy(recvData, offset - bid_vol2.GetSize(), bid_vol2Byte, 0, bid_vol2.GetSize());
		bid_vol2.SetValue(bid_vol2Byte);

		byte[] bid_cnt2Byte = new byte[bid_cnt2.GetSize()];
		offset += bid_cnt2.GetSize();
		System.arraycopy(recvData, offset - bid_cnt2.GetSize(), bid_cnt2Byte, 0, bid_cnt2.GetSize());
		bid_cnt2.SetValue(bid_cnt2Byte);

		byte[] ask_prc3Byte = new byte[ask_prc3.GetSize()];
		offset += ask_prc3.GetSize();
		System.arraycopy(recvData, offset - ask_prc3.GetSize(), ask_prc3Byte, 0, ask_prc3.GetSize());
		ask_prc3.SetValue(ask_prc3Byte);

		byte[] ask_vol3Byte = new byte[ask_vol3.GetSize()];
		offset += ask_vol3.GetSize();
		System.arraycopy(recvData, offset - ask_vol3.GetSize(), ask_vol3Byte, 0, ask_vol3.GetSize());
		ask_vol3.SetValue(ask_vol3Byte);

		byte[] ask_cnt3Byte = new byte[ask_cnt3.GetSize()];
		offset += ask_cnt3.GetSize();
		System.arraycopy(recvData, offset - ask_cnt3.GetSize(), ask_cnt3Byte, 0, ask_cnt3.GetSize());
		ask_cnt3.SetValue(ask_cnt3Byte);

		byte[] bid_prc3Byte = new byte[bid_prc3.GetSize()];
		offset += bid_prc3.GetSize();
		System.arraycopy(recvData, offset - bid_prc3.GetSize(), bid_prc3Byte, 0, bid_prc3.GetSize());
		bid_prc3.SetValue(bid_prc3Byte);

		byte[] bid_vol3Byte = new byte[bid_vol3.GetSize()];
		offset += bid_vol3.GetSize();
		System.arraycopy(recvData, offset - bid_vol3.GetSize(), bid_vol3Byte, 0, bid_vol3.GetSize());
		bid_vol3.SetValue(bid_vol3Byte);

		byte[] bid_cnt3Byte = new byte[bid_cnt3.GetSize()];
		offset += bid_cnt3.GetSize();
		System.arraycopy(recvData, offset - bid_cnt3.GetSize(), bid_cnt3Byte, 0, bid_cnt3.GetSize());
		bid_cnt3.SetValue(bid_cnt3Byte);

		byte[] ask_prc4Byte = new byte[ask_prc4.GetSize()];
		offset += ask_prc4.GetSize();
		System.arraycopy(recvData, offset - ask_prc4.GetSize(), ask_prc4Byte, 0, ask_prc4.GetSize());
		ask_prc4.SetValue(ask_prc4Byte);

		byte[] ask_vol4Byte = new byte[ask_vol4.GetSize()];
		offset += ask_vol4.GetSize();
		System.arraycopy(recvData, offset - ask_vol4.GetSize(), ask_vol4Byte, 0, ask_vol4.GetSize());
		ask_vol4.SetValue(ask_vol4Byte);

		byte[] ask_cnt4Byte = new byte[ask_cnt4.GetSize()];
		offset += ask_cnt4.GetSize();
		System.arraycopy(recvData, offset - ask_cnt4.GetSize(), ask_cnt4Byte, 0, ask_cnt4.GetSize());
		ask_cnt4.SetValue(ask_cnt4Byte);

		byte[] bid_prc4Byte = new byte[bid_prc4.GetSize()];
		offset += bid_prc4.GetSize();
		System.arraycopy(recvData, offset - bid_prc4.GetSize(), bid_prc4Byte, 0, bid_prc4.GetSize());
		bid_prc4.SetValue(bid_prc4Byte);

		byte[] bid_vol4Byte = new byte[bid_vol4.GetSize()];
		offset += bid_vol4.GetSize();
		System.arraycopy(recvData, offset - bid_vol4.GetSize(), bid_vol4Byte, 0, bid_vol4.GetSize());
		bid_vol4.SetValue(bid_vol4Byte);

		byte[] bid_cnt4Byte = new byte[bid_cnt4.GetSize()];
		offset += bid_cnt4.GetSize();
		System.arraycopy(recvData, offset - bid_cnt4.GetSize(), bid_cnt4Byte, 0, bid_cnt4.GetSize());
		bid_cnt4.SetValue(bid_cnt4Byte);

		byte[] ask_prc5Byte = new byte[ask_prc5.GetSize()];
		offset += ask_prc5.GetSize();
		System.arraycopy(recvData, offset - ask_prc5.GetSize(), ask_prc5Byte, 0, ask_prc5.GetSize());
		ask_prc5.SetValue(ask_prc5Byte);

		byte[] ask_vol5Byte = new byte[ask_vol5.GetSize()];
		offset += ask_vol5.GetSize();
		System.arraycopy(recvData, offset - ask_vol5.GetSize(), ask_vol5Byte, 0, ask_vol5.GetSize());
		ask_vol5.SetValue(ask_vol5Byte);

		byte[] ask_cnt5Byte = new byte[ask_cnt5.GetSize()];
		offset += ask_cnt5.GetSize();
		System.arraycopy(recvData, offset - ask_cnt5.GetSize(), ask_cnt5Byte, 0, ask_cnt5.GetSize());
		ask_cnt5.SetValue(ask_cnt5Byte);

		byte[] bid_prc5Byte = new byte[bid_prc5.GetSize()];
		offset += bid_prc5.GetSize();
		System.arraycopy(recvData, offset - bid_prc5.GetSize(), bid_prc5Byte, 0, bid_prc5.GetSize());
		bid_prc5.SetValue(bid_prc5Byte);

		byte[] bid_vol5Byte = new byte[bid_vol5.GetSize()];
		offset += bid_vol5.GetSize();
		System.arraycopy(recvData, offset - bid_vol5.GetSize(), bid_vol5Byte, 0, bid_vol5.GetSize());
		bid_vol5.SetValue(bid_vol5Byte);

		byte[] bid_cnt5Byte = new byte[bid_cnt5.GetSize()];
		offset += bid_cnt5.GetSize();
		System.arraycopy(recvData, offset - bid_cnt5.GetSize(), bid_cnt5Byte, 0, bid_cnt5.GetSize());
		bid_cnt5.SetValue(bid_cnt5Byte);

		byte[] ask_prc6Byte = new byte[ask_prc6.GetSize()];
		offset += ask_prc6.GetSize();
		System.arraycopy(recvData, offset - ask_prc6.GetSize(), ask_prc6Byte, 0, ask_prc6.GetSize());
		ask_prc6.SetValue(ask_prc6Byte);

		byte[] ask_vol6Byte = new byte[ask_vol6.GetSize()];
		offset += ask_vol6.GetSize();
		System.arraycopy(recvData, offset - ask_vol6.GetSize(), ask_vol6Byte, 0, ask_vol6.GetSize());
		ask_vol6.SetValue(ask_vol6Byte);

		byte[] ask_cnt6Byte = new byte[ask_cnt6.GetSize()];
		offset += ask_cnt6.GetSize();
		System.arraycopy(recvData, offset - ask_cnt6.GetSize(), ask_cnt6Byte, 0, ask_cnt6.GetSize());
		ask_cnt6.SetValue(ask_cnt6Byte);

		byte[] bid_prc6Byte = new byte[bid_prc6.GetSize()];
		offset += bid_prc6.GetSize();
		System.arraycopy(recvData, offset - bid_prc6.GetSize(), bid_prc6Byte, 0, bid_prc6.GetSize());
		bid_prc6.SetValue(bid_prc6Byte);

		byte[] bid_vol6Byte = new byte[bid_vol6.GetSize()];
		offset += bid_vol6.GetSize();
		System.arraycopy(recvData, offset - bid_vol6.GetSize(), bid_vol6Byte, 0, bid_vol6.GetSize());
		bid_vol6.SetValue(bid_vol6Byte);

		byte[] bid_cnt6Byte = new byte[bid_cnt6.GetSize()];
		offset += bid_cnt6.GetSize();
		System.arraycopy(recvData, offset - bid_cnt6.GetSize(), bid_cnt6Byte, 0, bid_cnt6.GetSize());
		bid_cnt6.SetValue(bid_cnt6Byte);

		byte[] ask_prc7Byte = new byte[ask_prc7.GetSize()];
		offset += ask_prc7.GetSize();
		System.arraycopy(recvData, offset - ask_prc7.GetSize(), ask_prc7Byte, 0, ask_prc7.GetSize());
		ask_prc7.SetValue(ask_prc7Byte);

		byte[] ask_vol7Byte = new byte[ask_vol7.GetSize()];
		offset += ask_vol7.GetSize();
		System.arraycopy(recvData, offset - ask_vol7.GetSize(), ask_vol7Byte, 0, ask_vol7.GetSize());
		ask_vol7.SetValue(ask_vol7Byte);

		byte[] ask_cnt7Byte = new byte[ask_cnt7.GetSize()];
		offset += ask_cnt7.GetSize();
		System.arraycopy(recvData, offset - ask_cnt7.GetSize(), ask_cnt7Byte, 0, ask_cnt7.GetSize());
		ask_cnt7.SetValue(ask_cnt7Byte);

		byte[] bid_prc7Byte = new byte[bid_prc7.GetSize()];
		offset += bid_prc7.GetSize();
		System.arraycopy(recvData, offset - bid_prc7.GetSize(), bid_prc7Byte, 0, bid_prc7.GetSize());
		bid_prc7.SetValue(bid_prc7Byte);

		byte[] bid_vol7Byte = new byte[bid_vol7.GetSize()];
		offset += bid_vol7.GetSize();
		System.arraycopy(recvData, offset - bid_vol7.GetSize(), bid_vol7Byte, 0, bid_vol7.GetSize());
		bid_vol7.SetValue(bid_vol7Byte);

		byte[] bid_cnt7Byte = new byte[bid_cnt7.GetSize()];
		offset += bid_cnt7.GetSize();
		System.arraycopy(recvData, offset - bid_cnt7.GetSize(), bid_cnt7Byte, 0, bid_cnt7.GetSize());
		bid_cnt7.SetValue(bid_cnt7Byte);

		byte[] ask_prc8Byte = new byte[ask_prc8.GetSize()];
		offset += ask_prc8.GetSize();
		System.arraycopy(recvData, offset - ask_prc8.GetSize(), ask_prc8Byte, 0, ask_prc8.GetSize());
		ask_prc8.SetValue(ask_prc8Byte);

		byte[] ask_vol8Byte = new byte[ask_vol8.GetSize()];
		offset += ask_vol8.GetSize();
		System.arraycopy(recvData, offset - ask_vol8.GetSize(), ask_vol8Byte, 0, ask_vol8.GetSize());
		ask_vol8.SetValue(ask_vol8Byte);

		byte[] ask_cnt8Byte = new byte[ask_cnt8.GetSize()];
		offset += ask_cnt8.GetSize();
		System.arraycopy(recvData, offset - ask_cnt8.GetSize(), ask_cnt8Byte, 0, ask_cnt8.GetSize());
		ask_cnt8.SetValue(ask_cnt8Byte);

		byte[] bid_prc8Byte = new byte[bid_prc8.GetSize()];
		offset += bid_prc8.GetSize();
		System.arraycopy(recvData, offset - bid_prc8.GetSize(), bid_prc8Byte, 0, bid_prc8.GetSize());
		bid_prc8.SetValue(bid_prc8Byte);

		byte[] bid_vol8Byte = new byte[bid_vol8.GetSize()];
		offset += bid_vol8.GetSize();
		System.arraycopy(recvData, offset - bid_vol8.GetSize(), bid_vol8Byte, 0, bid_vol8.GetSize());
		bid_vol8.SetValue(bid_vol8Byte);

		byte[] bid_cnt8Byte = new byte[bid_cnt8.GetSize()];
		offset += bid_cnt8.GetSize();
		System.arraycopy(recvData, offset - bid_cnt8.GetSize(), bid_cnt8Byte, 0, bid_cnt8.GetSize());
		bid_cnt8.SetValue(bid_cnt8Byte);

		byte[] ask_prc9Byte = new byte[ask_prc9.GetSize()];
		offset += ask_prc9.GetSize();
		System.arraycopy(recvData, offset - ask_prc9.GetSize(), ask_prc9Byte, 0, ask_prc9.GetSize());
		ask_prc9.SetValue(ask_prc9Byte);

		byte[] ask_vol9Byte = new byte[ask_vol9.GetSize()];
		offset += ask_vol9.GetSize();
		System.arraycopy(recvData, offset - ask_vol9.GetSize(), ask_vol9Byte, 0, ask_vol9.GetSize());
		ask_vol9.SetValue(ask_vol9Byte);

		byte[] ask_cnt9Byte = new byte[ask_cnt9.GetSize()];
		offset += ask_cnt9.GetSize();
		System.arraycopy(recvData, offset - ask_cnt9.GetSize(), ask_cnt9Byte, 0, ask_cnt9.GetSize());
		ask_cnt9.SetValue(ask_cnt9Byte);

		byte[] bid_prc9Byte = new byte[bid_prc9.GetSize()];
		offset += bid_prc9.GetSize();
		System.arraycopy(recvData, offset - bid_prc9.GetSize(), bid_prc9Byte, 0, bid_prc9.GetSize());
		bid_prc9.SetValue(bid_prc9Byte);

		byte[] bid_vol9Byte = new byte[bid_vol9.GetSize()];
		offset += bid_vol9.GetSize();
		System.arraycopy(recvData, offset - bid_vol9.GetSize(), bid_vol9Byte, 0, bid_vol9.GetSize());
		bid_vol9.SetValue(bid_vol9Byte);

		byte[] bid_cnt9Byte = new byte[bid_cnt9.GetSize()];
		offset += bid_cnt9.GetSize();
		System.arraycopy(recvData, offset - bid_cnt9.GetSize(), bid_cnt9Byte, 0, bid_cnt9.GetSize());
		bid_cnt9.SetValue(bid_cnt9Byte);

		byte[] ask_prc10Byte = new byte[ask_prc10.GetSize()];
		offset += ask_prc10.GetSize();
		System.arraycopy(recvData, offset - ask_prc10.GetSize(), ask_prc10Byte, 0, ask_prc10.GetSize());
		ask_prc10.SetValue(ask_prc10Byte);

		byte[] ask_vol10Byte = new byte[ask_vol10.GetSize()];
		offset += ask_vol10.GetSize();
		System.arraycopy(recvData, offset - ask_vol10.GetSize(), ask_vol10Byte, 0, ask_vol10.GetSize());
		ask_vol10.SetValue(ask_vol10Byte);

		byte[] ask_cnt10Byte = new byte[ask_cnt10.GetSize()];
		offset += ask_cnt10.GetSize();
		System.arraycopy(recvData, offset - ask_cnt10.GetSize(), ask_cnt10Byte, 0, ask_cnt10.GetSize());
		ask_cnt10.SetValue(ask_cnt10Byte);

		byte[] bid_prc10Byte = new byte[bid_prc10.GetSize()];
		offset += bid_prc10.GetSize();
		System.arraycopy(recvData, offset - bid_prc10.GetSize(), bid_prc10Byte, 0, bid_prc10.GetSize());
		bid_prc10.SetValue(bid_prc10Byte);

		byte[] bid_vol10Byte = new byte[bid_vol10.GetSize()];
		offset += bid_vol10.GetSize();
		System.arraycopy(recvData, offset - bid_vol10.GetSize(), bid_vol10Byte, 0, bid_vol10.GetSize());
		bid_vol10.SetValue(bid_vol10Byte);

		byte[] bid_cnt10Byte = new byte[bid_cnt10.GetSize()];
		offset += bid_cnt10.GetSize();
		System.arraycopy(recvData, offset - bid_cnt10.GetSize(), bid_cnt10Byte, 0, bid_cnt10.GetSize());
		bid_cnt10.SetValue(bid_cnt10Byte);
	}

	/**
	 * 가상화폐 기반 퍼센트 변환
	 */
	private String getPercent(String percent , String dValue) {
		// Parses volume (first argument) and price (second) after stripping commas, multiplies
		// them by 100 and by the multiplier for the current market, divides by standardPrice and
		// clamps to the range 0 to 100. Example for a market other than BTC or ETH: volume 3 and
		// price 200,000 give 200,000*3*100/10,000,000 = 6.0, returned as "6.0"; volume 200 at the
		// same price gives 400, clamped to "100.0".
		double percentD;
		double dValueD;
		double baseValue = 100D;

		try {
			percentD = Double.parseDouble(ConverterService.deleteComma(percent));
			dValueD = Double.parseDouble(ConverterService.deleteComma(dValue));

			// Market and both multipliers are read on every call, so a change in the singleton
			// shows up on the next getList without parsing again.
			String market = GlobalApplication.getInstance().getMarket();
			int btcG = GlobalApplication.getInstance().getBtc();
			int btcForEth = GlobalApplication.getInstance().getEth();

			// 계산 (가격 * 호가수량 * 100) / standardPrice(기준가격), 0 ~ 100 범위로 제한
			double allLimitPrice;
			// BTC scales by getBtc() and ETH by getEth(); any other market, including null, uses
			// the plain product, and writing "BTC".equals(market) keeps a null market from
			// throwing.
			if ("BTC".equals(market)) {
				allLimitPrice = (dValueD * percentD * baseValue) * btcG / (double) standardPrice;
			} else if ("ETH".equals(market)) {
				allLimitPrice = (dValueD * percentD * baseValue) * btcForEth / (double) standardPrice;
			} else {
				allLimitPrice = (dValueD * percentD * baseValue) / (double) standardPrice;
			}

			// The upper branch makes 100 the widest bar; the lower branch maps zero and negative
			// results, including -0.0, to 0. A NaN result fails both tests and is returned as
			// "NaN".
			if (allLimitPrice > 100D)
				allLimitPrice = 100D;
			else if (allLimitPrice <= 0)
				allLimitPrice = 0;

			// Results come back as Double text such as "0.0", "6.0" or "100.0", unlike the bare
			// "0" returned from the catch below.
			return String.valueOf(allLimitPrice);

		} catch (NumberFormatException e) {
			// Either operand failing to parse, an empty string included, is logged and reported as
			// "0".
			LogService.e("getPercent  : " + e.getMessage());
			return "0";
		}

	}

	/**
	 * 시가 기준 등락율 퍼센트
	 */
	public String getPricePer(String percent , String dValue) {
		// In getList, percent receives the row price and dValue the open price; the result is the
		// percent change of the row price from the open price, formatted with eight decimals.
		double percentD;
		double dValueD;

        // Null on either side returns "0" before parsing, which covers a missing open price.
        if(percent == null || dValue == null){
            return "0";
        }

		try {
			percentD = Double.parseDouble(ConverterService.deleteComma(percent));
			dValueD = Double.parseDouble(ConverterService.deleteComma(dValue));

			// Only a positive row price is compared; zero or negative prices return "0". Example:
			// row 9,800 against open 10,000 gives (9,800-10,000)/10,000*100 = -2. With an open
			// price of 0 and a positive row price the division gives positive infinity, which
			// formats as "Infinity".
			if (percentD > 0)
				dValueD = ((percentD - dValueD) / dValueD) * 100;
			else
				return "0";


			// String.format uses the default locale, so the decimal separator follows the device
			// settings; e.g. -2 prints as "-2.00000000" where the separator is a period.
			return String.format("%.8f",dValueD);

		} catch (NumberFormatException e) {
			// Unparsable text on either side is logged and reported as "0", the same value as the
			// null and non-positive cases.
			LogService.e("getPricePer : " + e.getMessage());
			return "0";
		}

	}

	/**
	 * Joins every field's text with no separators, in the same order ParseData reads them.
	 */
	public String toString() {
		return timestamp.toString() + symbol.toString() + prc_precision.toString() + qty_precision.toString() + ask_total_vol.toString()
				+ ask_total_cnt.toString() + bid_total_vol.toString() + bid_total_cnt.toString() + ask_prc1.toString()
				+ ask_vol1.toString() + ask_cnt1.toString() + bid_prc1.toString() + bid_vol1.toString() + bid_cnt1.toString()
				+ ask_prc2.toString() + ask_vol2.toString() + ask_cnt2.toString() + bid_prc2.toString() + bid_vol2.toString()
				+ bid_cnt2.toString() + ask_prc3.toString() + ask_vol3.toString() + ask_cnt3.toString() + bid_prc3.toString()
				+ bid_vol3.toString() + bid_cnt3.toString() + ask_prc4.toString() + ask_vol4.toString() + ask_cnt4.toString()
				+ bid_prc4.toString() + bid_vol4.toString() + bid_cnt4.toString() + ask_prc5.toString() + ask_vol5.toString()
				+ ask_cnt5.toString() + bid_prc5.toString() + bid_vol5.toString() + bid_cnt5.toString() + ask_prc6.toString()
				+ ask_vol6.toString() + ask_cnt6.toString() + bid_prc6.toString() + bid_vol6.toString() + bid_cnt6.toString()
				+ ask_prc7.toString() + ask_vol7.toString() + ask_cnt7.toString() + bid_prc7.toString() + bid_vol7.toString()
				+ bid_cnt7.toString() + ask_prc8.toString() + ask_vol8.toString() + ask_cnt8.toString() + bid_prc8.toString()
				+ bid_vol8.toString() + bid_cnt8.toString() + ask_prc9.toString() + ask_vol9.toString() + ask_cnt9.toString()
				+ bid_prc9.toString() + bid_vol9.toString() + bid_cnt9.toString() + ask_prc10.toString() + ask_vol10.toString()
				+ ask_cnt10.toString() + bid_prc10.toString() + bid_vol10.toString() + bid_cnt10.toString();

	}

	/**
	 * writeChars writes each character as two bytes, so the stream holds toString's text in UTF-16
	 * rather than in the byte form ParseData reads.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeChars(toString());
	}

	/**
	 * Builds the same join as toString, keeps it in strBuffer and returns its encoded bytes.
	 */
	public byte[] ToBytes() {

		strBuffer = timestamp.toString() + symbol.toString() + prc_precision.toString() + qty_precision.toString() + ask_total_vol.toString()
				+ ask_total_cnt.toString() + bid_total_vol.toString() + bid_total_cnt.toString() + ask_prc1.toString()
				+ ask_vol1.toString() + ask_cnt1.toString() + bid_prc1.toString() + bid_vol1.toString() + bid_cnt1.toString()
				+ ask_prc2.toString() + ask_vol2.toString() + ask_cnt2.toString() + bid_prc2.toString() + bid_vol2.toString()
				+ bid_cnt2.toString() + ask_prc3.toString() + ask_vol3.toString() + ask_cnt3.toString() + bid_prc3.toString()
				+ bid_vol3.toString() + bid_cnt3.toString() + ask_prc4.toString() + ask_vol4.toString() + ask_cnt4.toString()
				+ bid_prc4.toString() + bid_vol4.toString() + bid_cnt4.toString() + ask_prc5.toString() + ask_vol5.toString()
				+ ask_cnt5.toString() + bid_prc5.toString() + bid_vol5.toString() + bid_cnt5.toString() + ask_prc6.toString()
				+ ask_vol6.toString() + ask_cnt6.toString() + bid_prc6.toString() + bid_vol6.toString() + bid_cnt6.toString()
				+ ask_prc7.toString() + ask_vol7.toString() + ask_cnt7.toString() + bid_prc7.toString() + bid_vol7.toString()
				+ bid_cnt7.toString() + ask_prc8.toString() + ask_vol8.toString() + ask_cnt8.toString() + bid_prc8.toString()
				+ bid_vol8.toString() + bid_cnt8.toString() + ask_prc9.toString() + ask_vol9.toString() + ask_cnt9.toString()
				+ bid_prc9.toString() + bid_vol9.toString() + bid_cnt9.toString() + ask_prc10.toString() + ask_vol10.toString()
				+ ask_cnt10.toString() + bid_prc10.toString() + bid_vol10.toString() + bid_cnt10.toString();
		
		// getBytes() without an argument encodes with the platform default charset.
		return strBuffer.getBytes(); 
	}

	/**
	 * Returns the same flat join as toString, with no JSON syntax such as braces, keys or quotes
	 * added.
	 */
	public String toJSON() {
		return timestamp.toString() + symbol.toString() + prc_precision.toString() + qty_precision.toString() + ask_total_vol.toString()
				+ ask_total_cnt.toString() + bid_total_vol.toString() + bid_total_cnt.toString() + ask_prc1.toString()
				+ ask_vol1.toString() + ask_cnt1.toString() + bid_prc1.toString() + bid_vol1.toString() + bid_cnt1.toString()
				+ ask_prc2.toString() + ask_vol2.toString() + ask_cnt2.toString() + bid_prc2.toString() + bid_vol2.toString()
				+ bid_cnt2.toString() + ask_prc3.toString() + ask_vol3.toString() + ask_cnt3.toString() + bid_prc3.toString()
				+ bid_vol3.toString() + bid_cnt3.toString() + ask_prc4.toString() + ask_vol4.toString() + ask_cnt4.toString()
				+ bid_prc4.toString() + bid_vol4.toString() + bid_cnt4.toString() + ask_prc5.toString() + ask_vol5.toString()
				+ ask_cnt5.toString() + bid_prc5.toString() + bid_vol5.toString() + bid_cnt5.toString() + ask_prc6.toString()
				+ ask_vol6.toString() + ask_cnt6.toString() + bid_prc6.toString() + bid_vol6.toString() + bid_cnt6.toString()
				+ ask_prc7.toString() + ask_vol7.toString() + ask_cnt7.toString() + bid_prc7.toString() + bid_vol7.toString()
				+ bid_cnt7.toString() + ask_prc8.toString() + ask_vol8.toString() + ask_cnt8.toString() + bid_prc8.toString()
				+ bid_vol8.toString() + bid_cnt8.toString() + ask_prc9.toString() + ask_vol9.toString() + ask_cnt9.toString()
				+ bid_prc9.toString() + bid_vol9.toString() + bid_cnt9.toString() + ask_prc10.toString() + ask_vol10.toString()
				+ ask_cnt10.toString() + bid_prc10.toString() + bid_vol10.toString() + bid_cnt10.toString();
	}
}

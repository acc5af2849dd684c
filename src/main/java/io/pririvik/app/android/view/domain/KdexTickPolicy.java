/*
 * Picks the minimum price step for an order from its market and price, and returns it as a decimal
 * string.
 */
package io.pririvik.app.android.view.domain;

import io.pririvik.app.android.service.ConverterService;

public class KdexTickPolicy {

    /**
     * [매수금액 조건]
     * 원화                 - 0.01, 0.1, 1, 5, 10, 50, 100, 500, 1000
     * 비트코인, 이더리움     - 0.00000001
     */
    public static String getTickSize(String market, String buyPrice) {

        String pricePoint;         //최소 단위
        // For these two markets buyPrice is never read, so any value, even one that is not a
        // number, gives the same step.
        if("BTC".equals(market) || "ETH".equals(market)) {
            pricePoint = "0.00000001";
        } else {

            // Commas are removed before parsing; text that is still not a number throws
            // NumberFormatException.
            Double val = Double.parseDouble(ConverterService.deleteComma(buyPrice));
            // Each lower bound is inclusive: 1,500,000 fails this test and matches the next to get
            // "500", as does exactly 1,000,000.
            if(val >= 2000000){
                pricePoint = "1000";
            }else if(val >= 1000000){
                pricePoint = "500";
            }else if(val >= 500000){
                pricePoint = "100";
            }else if(val >= 100000){
                pricePoint = "50";
            }else if(val >= 10000){
                pricePoint = "10";
            }else if (val >= 1000) {
                pricePoint = "5";
            }else if (val >= 100){
                pricePoint = "1";
            }else if(val >= 10){
                pricePoint = "0.1";
            }else{
                pricePoint = "0.01";
            }

        }

        return pricePoint;
    }
}

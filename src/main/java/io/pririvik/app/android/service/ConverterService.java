/*
 * Static helpers turn numeric strings and coin symbols into display text, block-explorer URLs,
 * icon resources and SHA-256 hex strings, and they configure WebViews. The number formatters share
 * one pattern: input that already contains a comma comes back untouched, empty input gives a zero
 * string, and parse failures are caught and mapped to a zero string. The symbol helpers cut a pair
 * such as "BTC_KRW" at the underscore and switch on the base code, with a fallback for unknown
 * codes. Each webViewSetting overload applies its settings and installs clients that handle
 * JavaScript alerts and popup windows before it loads the URL.
 */
package io.pririvik.app.android.service;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.pririvik.app.android.R;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Iterator;

public final class ConverterService {
    /**
     * The private constructor together with the final class means nothing outside can instantiate
     * or subclass this type.
     */
    private ConverterService() {
    }

    /**
     * Formats a plain numeric string with grouping commas and up to eight fraction digits,
     * dropping trailing zeros: "1234567.50" parses to 1234567.5 and formats as "1,234,567.5".
     * Input that already contains a comma is treated as formatted and returned as is. Empty input,
     * unparseable text and a parsed value of zero all give "0".
     */
    public static String addComma(String price) {
        String result = "0";
        try {
            if (!TextUtils.isEmpty(price) && price.contains(",")) {
                return price;
            }

            if (!TextUtils.isEmpty(price)) {
                double amount = Double.parseDouble(price);
                DecimalFormat formatter = new DecimalFormat("#,###.########");

                // -0.0 also compares equal to 0, so a negative zero returns the plain "0" default
                // rather than a signed result.
                if (amount != 0) {
                    result = formatter.format(amount);
                }
            }

            return result;
        } catch (NullPointerException e) {
            LogService.e("CoverterService addComma  NullPointerException : " + e.getMessage());
            return "0";
        } catch (NumberFormatException e) {
            LogService.e("CoverterService addComma  NullPointerException : " + e.getMessage());
            return "0";
        }
    }


    /**
     * Like addComma(String), but flags 1 to 8 fix the number of fraction digits and pad with
     * zeros, so "1234.5" with flag 2 gives "1,234.50". Extra digits are rounded half-even,
     * DecimalFormat's default, so "0.125" with flag 2 gives "0.12". A zero amount still returns a
     * bare "0", not "0.00".
     */
    public static String addComma(String price, int flag) {
        String result = "0";
        try {
            if (!TextUtils.isEmpty(price) && price.contains(",")) {
                return price;
            }

            if (!TextUtils.isEmpty(price)) {
                double amount = Double.parseDouble(price);
                DecimalFormat formatter = null;

                if (flag == 1) {
                    formatter = new DecimalFormat("#,##0.0");
                } else if (flag == 2) {
                    formatter = new DecimalFormat("#,##0.00");
                } else if (flag == 3) {
                    formatter = new DecimalFormat("#,##0.000");
                } else if (flag == 4) {
                    formatter = new DecimalFormat("#,##0.0000");
                } else if (flag == 5) {
                    formatter = new DecimalFormat("#,##0.00000");
                } else if (flag == 6) {
                    formatter = new DecimalFormat("#,##0.000000");
                } else if (flag == 7) {
                    formatter = new DecimalFormat("#,##0.0000000");
                } else if (flag == 8) {
                    formatter = new DecimalFormat("#,##0.00000000");
                } else {
                    // Any flag outside 1 to 8 falls back to the unpadded eight-digit format and
                    // its "0" defaults.
                    return addComma(price);
                }

                if (amount != 0) {
                    result = formatter.format(amount);
                }
            }

            return result;
        } catch (NullPointerException e) {
            LogService.e("CoverterService addComma  NullPointerException : " + e.getMessage());
            return "0";
        } catch (NumberFormatException e) {
            LogService.e("CoverterService addComma  NullPointerException : " + e.getMessage());
            return "0";
        }
    }

    /**
     * Uses the same flag-to-pattern table as addComma(String, int), but the zero defaults differ.
     * A zero amount and a parse failure give "0.00000000" whatever the flag is, and empty input
     * gives "0". Flags outside 1 to 8 still go through addComma(String), so they get its "0"
     * defaults instead.
     */
    public static String addDecimalComma(String price, int flag) {
        // This eight-place default survives when the amount is zero, so "0" with flag 2 returns
        // "0.00000000" rather than "0.00".
        String result = "0.00000000";
        try {
            if (!TextUtils.isEmpty(price) && price.contains(",")) {
                return price;
            }

            if (!TextUtils.isEmpty(price)) {
                double amount = Double.parseDouble(price);
                DecimalFormat formatter = null;

                if (flag == 1) {
                    formatter = new DecimalFormat("#,##0.0");
                } else if (flag == 2) {
                    formatter = new DecimalFormat("#,##0.00");
                } else if (flag == 3) {
                    formatter = new DecimalFormat("#,##0.000");
                } else if (flag == 4) {
                    formatter = new DecimalFormat("#,##0.0000");
                } else if (flag == 5) {
                    formatter = new DecimalFormat("#,##0.00000");
                } else if (flag == 6) {
                    formatter = new DecimalFormat("#,##0.000000");
                } else if (flag == 7) {
                    formatter = new DecimalFormat("#,##0.0000000");
                } else if (flag == 8) {
                    formatter = new DecimalFormat("#,##0.00000000");
                } else {
                    return addComma(price);
                }
                if (amount != 0) {
                    result = formatter.format(amount);
                }
            } else {
                // Empty input replaces the eight-place default with a bare zero.
                result = "0";
            }


            return result;
        } catch (NullPointerException e) {
            LogService.e("CoverterService addComma  NullPointerException : " + e.getMessage());
            return "0.00000000";
        } catch (NumberFormatException e) {
            LogService.e("CoverterService addComma  NullPointerException : " + e.getMessage());
            return "0.00000000";
        }
    }

    /**
     * Strips the commas, then prints the number with the requested count of fraction digits and no
     * grouping, so "1,234.5" with decimal "2" gives "1234.50". The decimal value is pasted into
     * the format pattern, so it has to be a digit string. Non-numeric price text throws
     * NumberFormatException to the caller, because nothing here catches it. String.format uses the
     * default locale, so the decimal separator follows the device locale.
     */
    public static String makeDemical(String _price, String decimal) {
        if (TextUtils.isEmpty(_price)) {
            return "0.00000000";
        } else {
            String price = deleteComma(_price);
            double tmp = Double.parseDouble(price);
            return String.format("%." + decimal + "f", tmp);
        }
    }

    /**
     * Joins the pieces between the commas, so "1,234,567" becomes "1234567". Null or empty input
     * gives "0" rather than "".
     */
    public static String deleteComma(String str) {
        String result = "0";
        if (!TextUtils.isEmpty(str)) {
            result = "";
            String[] temp = str.split(",");

            for (String t : temp) {
                result += t;
            }
        }

        return result;
    }

    /**
     * Rounds a numeric string to digit fraction places; %f rounds half-up, so "3.14159" with 2
     * gives "3.14". A digit of zero or less, or empty input, returns the input unchanged, so digit
     * 0 does not strip the fraction. Unparseable text throws NumberFormatException to the caller.
     */
    public static String deleteDot(String _price, int digit) {
        String price = _price;
        if (!TextUtils.isEmpty(price) && digit > 0) {
            double tmp = Double.parseDouble(price);
            price = String.format("%." + digit + "f", tmp);
        }

        return price;
    }

    /**
     * Null and empty input give "0" without the unit; any other text gets " KRW" appended with no
     * number formatting.
     */
    public static String addKrw(String krw) {
        if (krw == null) {
            return "0";
        } else if ("".equals(krw)) {
            return "0";
        } else {
            return krw + " KRW";
        }
    }

    /**
     * Builds the coin icon URL from the symbol and has Picasso load it asynchronously into the
     * view, showing the local placeholder meanwhile. Because the view arrives through a
     * WeakReference, the call does nothing once that view has been collected.
     */
    public static void setSymbolImgSrc(final Context context, final WeakReference<ImageView> weakReference, String symbol) {
        ImageView imageView = weakReference.get();
        if (imageView == null) return;

        String imgUrl = "https://coin-images.example/assets/img/coin/" + symbol + ".png";
        LogService.d("setSymbolImgSrc : imgUrl : " + imgUrl);
        Picasso.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.icon_kdp)
                .into(imageView);
    }


    // 거래/지갑 조회 주소 생성.
    public static String makeWalletUrl(String txType, String symbol, String address) {
        // The path segment depends on txType: "tx" gives "tx" except for TRX, which uses
        // "transaction"; "wallet" gives "address" except for ETC, which uses "addr". Any other
        // txType leaves the path empty. BCH and XRP ignore the path. KDA and every unknown symbol
        // go to the Ethereum explorer with a token-transfer anchor. A null symbol or address
        // returns "".
        String url = "";
        String path = "";
        if (symbol != null && address != null) {
            if ("tx".equals(txType)) {
                if ("TRX".equals(symbol)) {
                    path = "transaction";
                } else {
                    path = "tx";
                }
            }
            if ("wallet".equals(txType)) {
                if ("ETC".equals(symbol)) {
                    path = "addr";
                } else {
                    path = "address";
                }
            }

            // The null check above is needed here, because switching on a null String throws
            // NullPointerException.
            switch (symbol) {
                case "BTC":
                    url = "https://blockchain.info/" + path + "/" + address;//비트코인
                    break;

                case "ETH":
                    url = "https://etherscan.io/" + path + "/" + address;//이더리움
                    break;

                case "BCH":
                    url = "https://bch.btc.com/" + address; //BCH
                    break;

                case "LTC":
                    // For LTC the address goes after ".dws?" as a query string rather than as a
                    // path segment.
                    url = "https://chainz.cryptoid.info/ltc/" + path + ".dws?" + address;//LTC
                    break;

                case "ETC":
                    url = "http://gastracker.io/" + path + "/" + address;//ETC
                    break;

                case "TRX":
                    url = "https://tronscan.org/#/" + path + "/" + address;//TRX
                    break;

                case "XRP":
                    url = "https://bithomp.com/explorer/" + address;//XRP
                    break;

                case "KDA":
                    url = "https://etherscan.io/" + path + "/" + address + "#tokentxns";
                    break;

                case "QTUM":
                    url = "https://explorer.qtum.org/" + path + "/" + address;
                    break;

                default:
                    url = "https://etherscan.io/" + path + "/" + address + "#tokentxns";
                    break;
            }

            LogService.d("보낼 주소 값 :" + url);
        }
        return url;
    }

    // 슬러시 문자 변환.
    public static String makeSlush(String str) {
        // Turns a pair code into a display pair: "BTC_KRW" gives "BTC/KRW", and a code without an
        // underscore gets KRW as the quote, so "ETH" gives "ETH/KRW". Only the first two pieces
        // are used, so "A_B_C" gives "A/B". Empty input gives "".
        String result = "";
        if (TextUtils.isEmpty(str)) {
            return result;
        }

        if (str.contains("_")) {
            String[] temp = str.split("_");
            result = temp[0] + "/" + temp[1];
        } else {
            result = str + "/" + "KRW";
        }

        return result;
    }


    // 점(.) 제거하기
    public static String delDot(String str) {
        // Removes every dot; split takes a regex, hence the escaped dot. "1.234.5" gives "12345",
        // and a lone "." gives "" because split drops all the trailing empty pieces.
        String result = "";
        if (TextUtils.isEmpty(str)) {
            return result;
        }

        String[] temp = str.split("\\.");
        for (String t : temp) {
            result += t;
        }

        return result;
    }


    /**
     * A null or empty symbol, or a null context, gives "". Known base codes map to string
     * resources or fixed Korean names.
     */
    public static String makeSymbolName(final Context context, final String inputSymbol) {
        String symbol = inputSymbol;
        String result = "";
        if (symbol == null || "".equals(symbol) || context == null) return result;

        if (symbol.contains("_")) {
            symbol = symbol.split("_")[0];
        }

        switch (symbol) {
            case "KRW":
                result = context.getString(R.string.krw);
                break;

            case "KDP":
                result = context.getString(R.string.kdp);
                break;

            case "BTC":
                result = context.getString(R.string.btc);
                break;

            case "ETH":
                result = context.getString(R.string.eth);
                break;

            case "BCH":
                result = context.getString(R.string.bch);
                break;

            case "LTC":
                result = context.getString(R.string.ltc);
                break;

            case "ETC":
                result = context.getString(R.string.etc);
                break;

            case "XRP":
                result = context.getString(R.string.xrp);
                break;

            case "QTUM":
                result = context.getString(R.string.qtum);
                break;

            case "DASH":
                result = "대시";
                break;

            case "XMR":
                result = "모네로";
                break;

            case "TRX":
                result = "트론";
                break;

            case "OMG":
                result = "오미세고";
                break;

            case "VEN":
                result = "비체인";
                break;

            case "ICX":
                result = "아이콘";
                break;

            case "REP":
                result = "어거";
                break;

            case "MKR":
                result = "메이커";
                break;

            default:
                // The fallback returns the whole input, not the cut code, so "ABC_KRW" comes back
                // unchanged.
                result = inputSymbol;
                break;
        }

        return result;
    }

    // 비트코인(BTC) 텍스트 표시
    public static String textChangeToCoinText(String inputSymbol) {
        // Builds the Korean coin name followed by the pair in parentheses, so "ETH_BTC" gives the
        // Ethereum name plus "(ETH/BTC)" and a bare "ETH" gives "(ETH/KRW)". Unknown codes use the
        // cut code as the name, so "ABC_KRW" gives "ABC(ABC/KRW)".
        if (inputSymbol == null || "".equals(inputSymbol)) return "";
        String result = "";
        String symbol = inputSymbol;

        if (symbol.contains("_")) {
            symbol = symbol.split("_")[0];
        }
        // The pair is built from the full input, so the quote currency is kept after the base is
        // cut off.
        String slush = makeSlush(inputSymbol);
        switch (symbol) {
            case "KRW":
                result = "원화(";
                break;

            case "KDP":
                result = "케이덱스포인트(";
                break;

            case "BTC":
                result = "비트코인(";
                break;

            case "ETH":
                result = "이더리움(";
                break;

            case "BCH":
                result = "비트코인캐시(";
                break;

            case "LTC":
                result = "라이트코인(";
                break;

            case "ETC":
                result = "이더리움클래식(";
                break;

            case "XRP":
                result = "리플(";
                break;

            case "QTUM":
                result = "퀀텀(";
                break;

            case "DASH":
                result = "대시(";
                break;

            case "XMR":
                result = "모네로(";
                break;

            case "TRX":
                result = "트론(";
                break;

            case "OMG":
                result = "오미세고(";
                break;

            case "VEN":
                result = "비체인(";
                break;

            case "ICX":
                result = "아이콘(";
                break;

            case "REP":
                result = "어거(";
                break;

            case "MKR":
                result = "메이커(";
                break;

            default:
                result = symbol + "(";
                break;
        }
        result = result + slush + ")";

        return result;
    }

    /**
     * Replaces every underscore with a slash, so "A_B_C" gives "A/B/C". Unlike makeSlush, it does
     * not add a KRW quote, so "BTC" stays "BTC". Either argument being empty gives "".
     */
    public static String textChangeToCoinText2(String symbol, String name) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(symbol)) {
            return "";
        }

        String coinSymbol = symbol;
        if (symbol.contains("_")) {
            coinSymbol = symbol.replace("_", "/");
        }

        return name + "(" + coinSymbol + ")";
    }

    public static String addBracket(String str) {
        // Empty input gives "" rather than "()".
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        return "(" + str + ")";
    }

    public static String addPercent(String str) {
        return str + "%";
    }


    public static String makeSymbolSrcUrl(String symbol) {
        // The same URL pattern as setSymbolImgSrc, but it only builds the URL and loads nothing.
        String srcUrl = "https://coin-images.example/assets/img/coin/" + symbol + ".png";
        LogService.d("makeSymbolSrcUrl   : " + srcUrl);
        return srcUrl;
    }

    public static void setImageResource(Context context, WeakReference<ImageView> weakRef, String src) {
        // A null reference or an empty source returns early, and so does a view that has already
        // been collected.
        if (weakRef == null || TextUtils.isEmpty(src)) {
            return;
        }

        ImageView imageView = weakRef.get();
        if (imageView == null) return;

        Picasso.with(context)
                .load(src)
                .placeholder(R.drawable.icon_kdp)
                .into(imageView);
    }

    /**
     * Returns a drawable id for the base code: empty input gives 0, meaning no resource, and
     * unknown codes fall back to the KDP icon.
     */
    public static int getSymbolResource(String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return 0;
        }

        if (symbol.contains("_")) {
            symbol = symbol.split("_")[0];
        }

        int result;
        switch (symbol) {
            case "KRW":
                result = R.drawable.icon_krw;
                break;

            case "KDP":
                result = R.drawable.icon_kdp;
                break;

            case "BTC":
                result = R.drawable.icon_btc;
                break;

            case "ETH":
                result = R.drawable.icon_eth;
                break;

            case "BCH":
                result = R.drawable.icon_bch;
                break;

            case "LTC":
                result = R.drawable.icon_ltc;
                break;

            case "ETC":
                result = R.drawable.icon_etc;
                break;

            case "XRP":
                result = R.drawable.icon_btc;
                break;

            case "QTUM":
                result = R.drawable.icon_btc;
                break;

            case "DASH":
                result = R.drawable.icon_dash;
                break;

            case "XMR":
                result = R.drawable.icon_xmr;
                break;

            case "TRX":
                result = R.drawable.icon_trx;
                break;

            case "OMG":
                result = R.drawable.icon_omg;
                break;

            case "VEN":
                result = R.drawable.icon_ven;
                break;

            case "ICX":
                result = R.drawable.icon_icx;
                break;

            case "REP":
                result = R.drawable.icon_rep;
                break;

            case "MKR":
                result = R.drawable.icon_mkr;
                break;

            default:
                result = R.drawable.icon_kdp;
                break;
        }

        return result;
    }

    /**
     * Hashes the UTF-8 bytes of source with SHA-256 and returns 64 lowercase hex characters. Any
     * exception, including one from a null source, is logged and gives null.
     */
    public static String encryptToSha256(String source) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] byteData = digest.digest(source.getBytes("UTF-8"));

            StringBuilder builder = new StringBuilder();
            for (byte b : byteData) {
                // Masking with 0xFF turns the signed byte into 0 to 255, so byte -1 gives "ff"
                // rather than "ffffffff". Values below 16 give a single digit, hence the padding:
                // 0x0A gives "a", then "0a".
                String s = Integer.toHexString(b & 0xFF);
                if (s.length() == 1) {
                    builder.append('0');
                }

                builder.append(s);
            }
            return builder.toString();

        } catch (Exception e) {
            LogService.e("sha256 에러");
            return null;
        }
    }

    /**
     * Appends each key=value pair to baseUrl, using "?" before the first and "&" before the rest,
     * in keySet order, which ContentValues does not specify. Values are not URL-encoded. A
     * "simbol" value without an underscore gets "_KRW" appended, so "BTC" becomes
     * "simbol=BTC_KRW". An empty baseUrl, or any exception such as a non-String value, gives "".
     * An empty map returns baseUrl unchanged.
     */
    public static String makeChartUrl(String baseUrl, ContentValues contentValues) {
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        StringBuilder builder = new StringBuilder(baseUrl);
        boolean isFirst = true;
        String value;
        for (Iterator<String> iterator = contentValues.keySet().iterator(); iterator.hasNext();) {
            try {
                if (isFirst) {
                    builder.append("?");
                    isFirst = false;
                } else {
                    builder.append("&");
                }
                String key = iterator.next();
                value = (String) contentValues.get(key);

                if ("simbol".equals(key)) {
                    if (!value.contains("_")) {
                        value = value + "_KRW";
                    }
                }
                builder.append(key).append("=").append(value);
            } catch (Exception e) {
                LogService.e("makeChart Url : " + e.getMessage());
                return "";
            }

        }

        LogService.d("chartUrl  : " + builder.toString());

        return builder.toString();
    }


    /**
     * Joins pairs the same way as makeChartUrl, but does not check baseUrl or rewrite the symbol.
     * It is an instance method, unlike the rest.
     */
    public String makeUrl(String baseUrl, ContentValues contentValues) {
        StringBuilder builder = new StringBuilder(baseUrl);
        boolean isFirst = true;
        try {
            for (Iterator<String> iterator = contentValues.keySet().iterator(); iterator.hasNext(); ) {
                if (isFirst) {
                    isFirst = false;
                    builder.append("?");

                } else {
                    builder.append("&");
                }

                String key = iterator.next();
                String value = (String) contentValues.get(key);

                builder.append(key).append("=").append(value);
            }
        } catch (Exception e) {
            LogService.e("makeUrl Exception : " + e.getMessage());
            return "";
        }

        return builder.toString();
    }

    /**
     * Styles only the first occurrence of findValue: "Total 5 BTC" with "BTC" gives index 8 and an
     * end of 11. colorId goes straight into ForegroundColorSpan, so it must be a resolved ARGB
     * color rather than a resource id. A value of 0 returns early. Bold is added only when value
     * is exactly "BOLD".
     */
    public static void changeTxtColor(WeakReference<TextView> WtextView, String textValue, String findValue, String value, int colorId) {
        if (WtextView == null || TextUtils.isEmpty(textValue)
                || TextUtils.isEmpty(findValue) || colorId == 0) {
            return;
        }
        TextView textView;

        try {
            int length = findValue.length();
            int index = textValue.indexOf(findValue);
            int lastIndex = index + length;
            // The missing-match check runs before either index is used in a span.
            if (index == -1) return;

            // A reference that has already been cleared yields null here, and the
            // NullPointerException from setText is caught and logged below.
            textView = WtextView.get();

            SpannableStringBuilder spannable = new SpannableStringBuilder(textValue);
            if ("BOLD".equals(value)) {
                spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), index, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from inheriting the color.
            spannable.setSpan(new ForegroundColorSpan(colorId), index, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        } catch (NullPointerException npe) {
            LogService.e("changeTxtColor  NullPointerException: " + npe.getMessage());
        } catch (IndexOutOfBoundsException ie) {
            LogService.e("changeTxtColor  IndexOutOfBoundsException: " + ie.getMessage());
        }
    }

    /**
     * Applies the settings, installs both clients and loads the URL last, so the first page
     * already runs with JavaScript, zoom and popup support. The context parameter is not read.
     */
    public static void webViewSetting(Context context, String url, final WebView webView) {

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);                                                // 자바스크립트 사용.
        settings.setSupportZoom(true);                                                    // 줌 사용.
        settings.setBuiltInZoomControls(true);                                            // 줌 컨트롤 사용.

        settings.setJavaScriptCanOpenWindowsAutomatically(true) ;                        // window.open(); 같은 동작 허용.
        settings.setSupportMultipleWindows(true);                                        // 다중팝업 허용.

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);                        // 플러그인을 사용하기 위한 함수 호출.
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);                                        // 사용자에 맞게 최적화.
        // With LOAD_NO_CACHE every load goes to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE) ;                                    // 캐시 사용 여부.

        // 웹뷰 클라이언트 세팅.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // 웹크롬 클라이언트 세팅.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
                // Returning true tells the WebView the app shows the alert itself. The page script
                // stays paused until result.confirm() runs. The dialog cannot be cancelled, so the
                // OK button is the only way out, and pressing it confirms.
                new AlertDialog.Builder(webView.getContext())
                        .setTitle("AlertDialog")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new AlertDialog.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }

            // 다중 팝업 허용
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The popup WebView is added as a child view of the original WebView and passed
                // back through WebViewTransport. sendToTarget completes the window.open call, and
                // returning true reports that a window was created.
                WebView newWebView = new WebView(view.getContext());
                WebSettings webSettings = newWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSupportMultipleWindows(true);

                newWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        window.setVisibility(View.GONE);
                        // Closing a popup hides it and detaches it from the captured outer
                        // WebView.
                        webView.removeView(window);
                    }
                });

                webView.addView(newWebView);

                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);

                webView.removeView(window);
            }

        });

        webView.loadUrl(url);
    }

    /**
     * A lighter variant: it applies only the JavaScript and zoom settings, and it shows popup
     * windows in a Dialog built from linearLayout's context instead of nesting them in the
     * WebView.
     */
    public static void webViewSetting(Context context, String url, final WebView webView, final LinearLayout linearLayout) {

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);                        // 자바스크립트 사용.
        settings.setSupportZoom(true);                            // 줌 사용.
        settings.setBuiltInZoomControls(true);                    // 줌 컨트롤 사용.

        // 웹뷰 클라이언트 세팅.
        webView.setWebViewClient(new WebViewClient());

        // 웹크롬 클라이언트 세팅.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
                new AlertDialog.Builder(webView.getContext())
                        .setTitle("AlertDialog")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new AlertDialog.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }

            // 다중 팝업 허용
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Each popup gets its own WebView and Dialog. The Dialog is shown before the
                // transport is filled in, and the popup's close callback dismisses it.
                final WebView newWebView = new WebView(linearLayout.getContext());
                WebSettings webSettings = newWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

                final Dialog dialog = new Dialog(linearLayout.getContext());
                dialog.setContentView(newWebView);

                dialog.show();

                // 다중 팝업 지우기
                newWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        System.out.println("qqqqqq");
                        dialog.dismiss();
                    }
                });

                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                System.out.println("22222222222");
                super.onCloseWindow(window);

                // When the page closes a window, that window is removed from linearLayout rather
                // than from the WebView.
                linearLayout.removeView(window);

            }

        });

        webView.loadUrl(url);
    }
}

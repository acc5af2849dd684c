/*
 * Draws wallet holdings as a donut pie chart with the MPAndroidChart library. The constructor
 * styles the given PieChart once. setDataSet turns WalletItem rows into one slice per coin, sized
 * by rounded last price times quantity, and setColor picks each slice's color from its symbol
 * label. setCenterVal writes the total-assets caption into the hole. Both setters act on the
 * shared pieChart field that the constructor sets up.
 */
package io.pririvik.app.android.service;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import io.pririvik.app.android.R;
import io.pririvik.app.android.view.adapater.Item.WalletItem;
import io.pririvik.app.android.view.domain.ColorArray;

import java.util.List;

import rx.Observable;

public class ChartService {
    private PieChart pieChart;
    private Context context;
    private String centerVal;

    public ChartService(PieChart pieChart, Context context) {
        this.pieChart = pieChart;
        this.context = context;
        // Calling toString here means a null chart throws NullPointerException before any styling
        // is done.
        LogService.d(pieChart.toString());

        // Slice values become percentages of the total, though setDataSet later turns value
        // drawing off.
        this.pieChart.setUsePercentValues(true);
        this.pieChart.getDescription().setEnabled(false);
        this.pieChart.setExtraOffsets(5, 10, 5, 5);

        this.pieChart.setDragDecelerationFrictionCoef(0.95f);

        //원형 차트 구멍
        this.pieChart.setDrawHoleEnabled(true);
        // Both radii are percentages of the chart radius, 60 for the hole and 80 for the
        // transparent circle.
        this.pieChart.setHoleRadius(60f);
        this.pieChart.setTransparentCircleRadius(80f);
        this.pieChart.setHoleColor(ColorArray.rgb("#F4F4F4"));
        this.pieChart.setDrawSliceText(false);


        //투명 원
        this.pieChart.setTransparentCircleColor(Color.WHITE);
        this.pieChart.setTransparentCircleAlpha(255);

        // An empty no-data text keeps the chart blank instead of showing a message before data
        // arrives.
        this.pieChart.setNoDataText("");

        //범례
        Legend l = this.pieChart.getLegend();
        l.setTextSize(10);
        l.setFormSize(10);
        l.setXEntrySpace(5);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);



    }

    /**
     * No scheduler is applied to the Observable chain, so the slices are built on the calling
     * thread. A null list gives an empty PieData, and an empty or fully filtered list gives one
     * placeholder slice.
     */
    public void setDataSet(List<WalletItem> list){
        if(list != null){
            LogService.d("chartService 들어가기전 List : " + list.toString());
            Observable.from(list)
                    .filter(walletItem ->{
                        // Drops items whose coin type is the string "2" and items with zero
                        // quantity, and getQty must parse as a double.
                        if("2".equals(walletItem.getCoinType()))
                            return false;
                        if(Double.parseDouble(walletItem.getQty()) == 0){
                            return false;
                        }
                        return true;
                    })
                    .map(walletItem -> {
                        String symbol = walletItem.getSymbol();
                        // The slice value is the price after ConverterService.deleteComma, rounded
                        // to a whole number, times the quantity: price 1234.6 with qty 0.5 gives
                        // 1235 × 0.5 = 617.5.
                        double lastPrice = Math.round(Double.parseDouble(ConverterService.deleteComma(walletItem.getLastPrice())));
                        double qty = Double.parseDouble(walletItem.getQty());
                        LogService.d("symbol : " + symbol);
                        PieEntry pieEntry = new PieEntry(
                                (float) (lastPrice * qty)
                                , symbol
                        );
                        return pieEntry;
                    }).toList()
                    .subscribe(pieEntries -> {
                        PieData data;
                        if(pieEntries.size() != 0){
                            LogService.d(pieEntries.toString());
                            PieDataSet dataSet = new PieDataSet(pieEntries, "");
                            dataSet.setSliceSpace(3f);
                            dataSet.setSelectionShift(5f);
                            dataSet.setDrawValues(false);

                            dataSet.setColors(setColor(pieEntries));

                            data = new PieData(dataSet);
                            data.setValueTextSize(10f);
                            data.setValueTextColor(Color.YELLOW);
                            LogService.d("pieData  : " + data.toString());
                            pieChart.setData(data);
                            pieChart.notifyDataSetChanged();
                            pieChart.invalidate();
                            //애니메이션
                            pieChart.animateY(1200, Easing.EasingOption.Linear);
                        }else{
                            // When nothing is left, a single entry of 100 with an empty label
                            // fills the whole ring, and the empty label gets setColor's default
                            // "#E5E5E5".
                            pieEntries.add(new PieEntry(100, ""));

                            PieDataSet dataSet = new PieDataSet(pieEntries, "");

                            dataSet.setDrawValues(false);
                            dataSet.setColors(setColor(pieEntries));


                            data = new PieData(dataSet);

                        }


                        // Both branches end here: the data is attached, the chart recomputes and
                        // redraws, and the 1.2 second linear Y animation plays.
                        pieChart.setData(data);
                        pieChart.notifyDataSetChanged();
                        pieChart.invalidate();

                        //애니메이션
                        pieChart.animateY(1200, Easing.EasingOption.Linear);
                    });
        }else{
            // For a null list, an empty PieData replaces any slices and only the animation is
            // started.
            PieData data = new PieData();
            pieChart.setData(data);

            //애니메이션
            pieChart.animateY(1200, Easing.EasingOption.Linear);
        }

    }

    public void setCenterVal(String centerVal){
        this.centerVal = centerVal;
        // The center text is the resource caption, a line break, and then centerVal formatted by
        // ConverterService.addKrw.
        pieChart.setCenterText(context.getString(R.string.chart_service_total_assets) + "\n" + ConverterService.addKrw(centerVal));
    }

    /**
     *
     * @param list
     * @return
     * circle 기본 color 받기
     */
    private int[] setColor(List<PieEntry> list){
        // Returns null for a null list, and the labels must be non-null because a string switch on
        // null throws NullPointerException.
        if(list == null){
            return null;
        }

        int[] colors = new int[list.size()];
        String resString = "#00b9b2";
        for (int i = 0 ; i< list.size(); i++){
            // Reset on each pass so that KDP and KDMP, which break without assigning, get
            // "#00b9b2" rather than the previous slice's color.
            resString = "#00b9b2";
            switch (list.get(i).getLabel()){
                case "BTC":
                    resString = "#FF9B00";
                    break;
                case "ETH":
                    resString = "#719E71";
                    break;
                case "BCH":
                    resString = "#FFB914";
                    break;
                case "LTC":
                    resString = "#46B4B4";
                    break;
                case "ETC":
                    resString = "#006400";
                    break;
                case "KDP":
                case "KDMP":
                    break;
                case "QTUM":
                    resString = "#3fa8da";
                    break;
                case "KRW":
                    resString = "#21509b";
                    break;
                case "KDA":
                    resString = "#17afa9";
                    break;
                default:
                    // Any label not listed, including an empty one, gets "#E5E5E5".
                    resString = "#E5E5E5";


            }
            colors[i] = ColorArray.rgb(resString);
        }


        return colors;
    }
}

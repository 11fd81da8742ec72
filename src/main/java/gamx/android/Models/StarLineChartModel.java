/*
 * One result row of a Starline chart: the day, the market time and that slot's result, all as
 * text.
 */
package gamx.android.Models;

public class StarLineChartModel {
    private String chart_date;
    private String market_time;
    private String result;

    public String getChart_date() {
        return chart_date;
    }

    public String getMarket_time() {
        return market_time;
    }

    public String getResult() {
        return result;
    }
}

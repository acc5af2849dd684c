/*
 * Carries one alarm list entry as fifteen String values, all set by the single constructor and
 * exposed only through getters, so an entry never changes after creation. Every value is kept as
 * raw text, with no parsing, validation or null checks here. Callers that format alarmDay,
 * alarmTime or sortTime must handle null or malformed strings themselves.
 */
package io.pririvik.app.android.view.adapater.Item;

public class AlarmListItem {

    private String alarmDay;
    private String alarmTime;
    private String alarmType;
    private String alarmTitle;
    private String alarmMsg;
    private String sortTime;
    private String readYn;
    private String resultCode;
    private String resultMsg;
    /**
     * val1 through val6 are stored and returned exactly as given; nothing in this class gives them
     * a meaning.
     */
    private String val1;
    private String val2;
    private String val3;
    private String val4;
    private String val5;
    private String val6;

    public String getAlarmDay() {
        return alarmDay;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getAlarmTitle() {
        return alarmTitle;
    }

    public String getAlarmMsg() {
        return alarmMsg;
    }

    public String getSortTime() {
        return sortTime;
    }

    public String getReadYn() {
        return readYn;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getVal1() {
        return val1;
    }

    public String getVal2() {
        return val2;
    }

    public String getVal3() {
        return val3;
    }

    public String getVal4() {
        return val4;
    }

    public String getVal5() {
        return val5;
    }

    public String getVal6() {
        return val6;
    }

    /**
     * All fifteen parameters are Strings, so the compiler cannot catch two arguments passed in
     * swapped order; callers must follow this exact sequence, which matches the field order.
     */
    public AlarmListItem(String alarmDay, String alarmTime, String alarmType, String alarmTitle, String alarmMsg, String sortTime, String readYn, String resultCode, String resultMsg, String val1, String val2, String val3, String val4, String val5, String val6) {
        this.alarmDay = alarmDay;
        this.alarmTime = alarmTime;
        this.alarmType = alarmType;
        this.alarmTitle = alarmTitle;
        this.alarmMsg = alarmMsg;
        this.sortTime = sortTime;
        this.readYn = readYn;
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.val1 = val1;
        this.val2 = val2;
        this.val3 = val3;
        this.val4 = val4;
        this.val5 = val5;
        this.val6 = val6;
    }
}
